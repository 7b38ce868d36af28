/*
 * Numeric keypad view that types into a bound EditText in place of the system soft keyboard.
 * bindEditText turns off soft input for a field and shows the pad each time a touch is released on
 * it. show moves focus from the previously attached field to the new one with select-all on focus,
 * so the first key press replaces the whole value. Digit and point keys insert their own label
 * text, the delete key removes the character before the cursor or the selected range, and the
 * close key is hidden, so dismissal goes through hide().
 */
package com.zenvidex.dhbplugin.keyboard;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidex.dhbplugin.util2.R;

import java.lang.reflect.Method;

public class DHBDialogKeyBoardView extends RelativeLayout implements View.OnClickListener {
    private static final String logTag = DHBDialogKeyBoardView.class.getSimpleName();

    /**
     * Field that currently receives key presses. It stays set after hide, so the listener is told
     * which field was last attached.
     */
    private EditText editText;
    private OnKeyboardVisibilityListener listener;

    public DHBDialogKeyBoardView(Context context) {
        this(context, null);
    }

    public DHBDialogKeyBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DHBDialogKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void clearEditFocus() {
        // Turning select-all off first means the old field no longer selects everything if it is
        // focused again later.
        if (editText != null) {
            editText.setSelectAllOnFocus(false);
            editText.clearFocus();
        }
    }

    private void deleteChar() {
        if (editText == null) {
            return;
        }
        final Editable edit = editText.getText();
        final int start = editText.getSelectionStart();
        final int end = editText.getSelectionEnd();
        if (edit == null || edit.length() <= 0) {
            return;
        }
        // For example, in "123" with the cursor at 3, "3" is removed. With the cursor at 0 nothing
        // happens. With "12" selected, "12" is removed.
        if (start == end) {
            if (start > 0) {
                edit.delete(start - 1, start);
            }
        } else {
            edit.delete(start, end);
        }
    }

    public static void disableSoftInput(EditText editText) {
        try {
            // setShowSoftInputOnFocus is looked up reflectively. If the call fails, the error is
            // only printed, and focus may still raise the system keyboard.
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Clearing existing children first keeps exactly one inflated keypad layout inside this
        // view.
        removeAllViews();
        addView(View.inflate(getContext(), R.layout.layout_keyboard_dhb, null));
        bindActionButtons();
    }

    private void bindNumberKeys() {
        findViewById(R.id.id_kb_0).setOnClickListener(this);
        findViewById(R.id.id_kb_1).setOnClickListener(this);
        findViewById(R.id.id_kb_2).setOnClickListener(this);
        findViewById(R.id.id_kb_3).setOnClickListener(this);
        findViewById(R.id.id_kb_4).setOnClickListener(this);
        findViewById(R.id.id_kb_5).setOnClickListener(this);
        findViewById(R.id.id_kb_6).setOnClickListener(this);
        findViewById(R.id.id_kb_7).setOnClickListener(this);
        findViewById(R.id.id_kb_8).setOnClickListener(this);
        findViewById(R.id.id_kb_9).setOnClickListener(this);
        findViewById(R.id.id_kb_point).setOnClickListener(this);
    }

    private void bindActionButtons() {
        final View closeView = findViewById(R.id.id_kb_close);
        closeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
			}
        });
        // The close key gets a listener but is hidden, so in this view the pad is dismissed only
        // by calling hide().
        closeView.setVisibility(View.GONE);
        final View deleteView = findViewById(R.id.id_kb_delete);
        deleteView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteChar();
			}
        });

        bindNumberKeys();

    }

    private void insertText(String source) {
        if (editText != null) {
            final Editable edit = editText.getText();
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            // With a non-empty selection the whole text is cleared, not just the selected range,
            // and the insertion point is read again. For example, "12" fully selected after show
            // plus key "5" gives "5".
            if (end - start > 0) {
                edit.clear();
                start = editText.getSelectionStart();
            }
            edit.insert(start, source);
        }

    }

    private void attachEditText(final EditText editText) {
        this.editText = editText;
        // Select-all on focus together with insertText means the first key press after show
        // replaces the field's content.
        this.editText.setSelectAllOnFocus(true);
        this.editText.requestFocus();
    }

    public void bindEditText(final EditText editText) {
        disableSoftInput(editText);
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    show(editText);
                }
                // Returning false lets the EditText still handle the touch itself, so focus and
                // cursor placement still happen.
                return false;
            }
        });
    }

    public void hide() {
        clearEditFocus();
        // The listener fires only on a real visible-to-gone change, so repeated hide calls report
        // once.
        if (getVisibility() != GONE) {
            setVisibility(GONE);
            if (listener != null) {
                listener.onVisibilityChanged(editText, false);
            }
        }
    }

    public interface OnKeyboardVisibilityListener {
        public void onVisibilityChanged(EditText editText, boolean isVisibility);
    }

    public void setOnKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public void show(final EditText editText) {
        clearEditFocus();
        attachEditText(editText);
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        // Unlike hide, the listener is told on every show, even when the pad was already visible
        // and only the target field changed.
        if (listener != null) {
            listener.onVisibilityChanged(this.editText, true);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the digit and point keys use this listener, so each click inserts that key's label
        // text.
        TextView tv = (TextView) v;
        String cs = tv.getText().toString();
        insertText(cs);
    }


}
