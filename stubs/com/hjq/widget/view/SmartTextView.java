// Stand-in for the AndroidProject widget module (not served by any registry): TextView that hides itself while its text is empty.
package com.hjq.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SmartTextView extends AppCompatTextView {
    public SmartTextView(Context context) { this(context, null); }

    public SmartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshVisibility();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        refreshVisibility();
    }

    private void refreshVisibility() {
        boolean empty = TextUtils.isEmpty(getText());
        if (empty && getVisibility() != GONE) setVisibility(GONE);
        else if (!empty && getVisibility() != VISIBLE) setVisibility(VISIBLE);
    }
}
