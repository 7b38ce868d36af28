// Stand-in for custom-vg list (not served by any registry): view group that wraps its children into rows.
package com.custom.vg.list;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

public class CustomListView extends FlowLayout {
    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
