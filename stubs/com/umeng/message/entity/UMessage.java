// Stand-in for Umeng Push's message (see com.umeng.message.PushAgent).
package com.umeng.message.entity;

public class UMessage {
    public String custom;
}
