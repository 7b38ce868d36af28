// Stand-in for Umeng Push's tag result (see com.umeng.message.PushAgent).
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
    }
}
