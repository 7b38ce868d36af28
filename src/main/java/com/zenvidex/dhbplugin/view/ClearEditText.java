/*
 * An EditText that puts a clear icon in its end compound-drawable slot. The icon's visibility
 * follows focus, text length and the iconOnTyping flag, all through updateIcon. Both text changes
 * and focus changes call updateIcon. A touch released over the icon empties the field, which in
 * turn hides the icon through the text-change path. The view registers itself as its own
 * TextWatcher and installs its own focus listener.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input field with a clear icon at its end: the icon shows while the focused field holds
 * text, and a tap on it empties the field and tells the OnClearClickListener.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    public interface OnClearClickListener {
        void onClearClick();
    }

    private Drawable clearIcon;
    private OnClearClickListener onClearClickListener;
    private boolean iconOnTyping = true;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Slot 2 of the relative drawables is the end position. An end drawable set in the layout
        // becomes the clear icon instead of the system one.
        clearIcon = getCompoundDrawablesRelative()[2];
        if (clearIcon == null) {
            clearIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            // setCompoundDrawablesRelative draws a drawable at its own bounds, so bounds must be
            // set. The fallback icon is sized to 1.2 times the text size, for example 48px text
            // gives a 57px icon.
            int size = (int) (getTextSize() * 1.2f);
            clearIcon.setBounds(0, 0, size, size);
        } else if (clearIcon.getBounds().isEmpty()) {
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        addTextChangedListener(this);
        // A caller that sets its own OnFocusChangeListener replaces this one, and the icon then no
        // longer follows focus.
        setOnFocusChangeListener((v, hasFocus) -> updateIcon());
    }

    public void setOnClearClickListener(OnClearClickListener listener) {
        this.onClearClickListener = listener;
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are passed back unchanged, so only the end slot is
        // swapped.
        setCompoundDrawablesRelative(d[0], d[1], visible ? clearIcon : null, d[3]);
    }

    /** Typing no longer brings the clear icon up (for fields the user may not change). */
    public void disableIconOnTyping() {
        iconOnTyping = false;
        setClearIconVisible(false);
    }

    /** Limits the input to a number with at most {digits} decimal places. */
    public void setInputFilter(int digits) {
        // setFilters replaces every filter already on the field, including a maximum length set in
        // the layout.
        setFilters(new InputFilter[]{new DecimalInputFilter(digits)});
    }

    private void updateIcon() {
        setClearIconVisible(iconOnTyping && hasFocus() && getText() != null && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon is read from the slot rather than the field, so a tap only counts while the
        // icon is showing.
        Drawable icon = getCompoundDrawablesRelative()[2];
        if (icon != null && event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // In left-to-right layouts, a width of 600, end padding of 20 and icon width of 48
            // make any release at x >= 532 a tap on the icon. In right-to-left layouts the icon
            // sits at the start edge instead.
            boolean onIcon = rtl ? x <= getPaddingStart() + icon.getBounds().width()
                    : x >= getWidth() - getPaddingEnd() - icon.getBounds().width();
            if (onIcon) {
                setText("");
                if (onClearClickListener != null) onClearClickListener.onClearClick();
                // Returning true consumes the release, so the tap does not also move the cursor or
                // open the keyboard.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This signature also overrides TextView's own onTextChanged, which the super constructor
        // can call while setting initial text before clearIcon is assigned. The null check covers
        // that early call.
        if (clearIcon != null) updateIcon();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
