// Stand-in for Umeng Push's tag manager (see com.umeng.message.PushAgent): tags kept in memory.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TagManager {
    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> result);
    }

    private final Set<String> tags = new LinkedHashSet<>();

    public void addTags(TCallBack callBack, String... add) {
        tags.addAll(Arrays.asList(add));
        // The callback runs at once on the caller's thread with an empty result, while Umeng Push
        // answers later, after its server replies.
        callBack.onMessage(true, new ITagManager.Result());
    }

    public void deleteTags(TCallBack callBack, String... remove) {
        tags.removeAll(Arrays.asList(remove));
        callBack.onMessage(true, new ITagManager.Result());
    }

    public void getTags(TagListCallBack callBack) {
        callBack.onMessage(true, new ArrayList<>(tags));
    }
}
