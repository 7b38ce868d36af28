/*
 * Numeric keypad view that types into a bound EditText in place of the system soft keyboard, and
 * scrolls a host view so the field stays above the pad. The pad starts hidden. bindEditText
 * disables soft input and shows the pad on touch release. show hides the system keyboard through
 * KeyboardAction, moves focus to the new field with select-all, notifies the listener, then
 * scrolls the root view set by bindRootView. Scroll amounts add up in totalScrolled, and hide
 * scrolls back by that sum, so bindRootView must be called before show for scrolling to happen.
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


import com.hjq.base.action.KeyboardAction;
import com.rs.dhb.utils.AppEnv;
import com.zenvidex.dhbplugin.util2.R;

import java.lang.reflect.Method;

public class DHBKeyBoardView extends RelativeLayout implements View.OnClickListener, KeyboardAction {
    private static final String logTag = DHBKeyBoardView.class.getSimpleName();

    private EditText editText;
    private View rootView;
    private OnStatusListener listener;
    /**
     * Scroll amount from the most recent show, in pixels.
     */
    private int keyboardScrollOffset;
    /**
     * Sum of all upward scrolls since the last hide. hide undoes exactly this amount.
     */
    private int totalScrolled;

    public DHBKeyBoardView(Context context) {
        this(context, null);
    }

    public DHBKeyBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DHBKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void clearEditFocus() {
        if (editText != null) {
            editText.setSelectAllOnFocus(false);
            editText.clearFocus();
        }
    }

    private void deleteChar() {
        // Errors are caught and printed. This covers a null editText, and a cursor at 0 with no
        // selection, where the range starts at -1 and the text is left unchanged. For example, in
        // "123" with the cursor at 3, "3" is removed.
        try {
            final Editable edit = editText.getText();
            final int start = editText.getSelectionStart();
            final int end = editText.getSelectionEnd();
            if (edit == null || edit.length() <= 0) {
                return;
            }
            if (start == end) {
                edit.delete(start - 1, start);
            } else {
                edit.delete(start, end);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void disableSoftInput(EditText editText) {
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        removeAllViews();
        addView(View.inflate(getContext(), R.layout.layout_keyboard_dhb, null));
        // Hidden until show is called, so the first show flips visibility and reports it.
        setVisibility(GONE);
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

    /**
     * Called from both initView and bindRootView. Each setOnClickListener replaces the earlier
     * listener, so keys still fire once.
     */
    private void bindActionButtons() {
        final View closeView = findViewById(R.id.id_kb_close);
        closeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
			}
        });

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
            // With a non-empty selection the whole text is cleared, not just the selected range.
            // For example, "12" fully selected after show plus key "5" gives "5".
            if (end - start > 0) {
                edit.clear();
                start = editText.getSelectionStart();
            }
            edit.insert(start, source);
        }

    }

    private void scrollToVisible(final EditText target) {
        if (rootView == null) {
            AppEnv.logI("rootView is null, please call #bindNeedRemoveRootView(View) first.");
            return;
        }

        // Positions are read 100 ms later, so the keypad, just made visible, has a laid-out
        // position on screen to compare against.
        rootView.postDelayed(new Runnable() {
			@Override
			public void run() {
				int editTextPosition[] = new int[2];
				target.getLocationOnScreen(editTextPosition);
				int editTextY = editTextPosition[1];

				int parent[] = new int[2];
                DHBKeyBoardView.this.getLocationOnScreen(parent);
				int parentY = parent[1];

				int scrollPadding = (int) rootView.getResources().getDimension(R.dimen.dimen_5_dip);
				// Distance from the keypad's top to the field's bottom plus padding. For example,
				// field top 800, keypad top 600, height 40 and padding 5 give 245, so the root
				// scrolls up 245. A field well above the pad gives a negative value, and nothing
				// scrolls.
				keyboardScrollOffset = (editTextY - parentY) + target.getMeasuredHeight() + scrollPadding;
				if (keyboardScrollOffset > 0) {
					rootView.scrollBy(0, keyboardScrollOffset);
					// Accumulated so that successive shows on different fields are all undone by
					// one hide.
					totalScrolled += keyboardScrollOffset;
				}
			}
        }, 100);
    }

    private void attachEditText(final EditText editText) {
        this.editText = editText;
        this.editText.setSelectAllOnFocus(true);
        this.editText.requestFocus();
    }

    public void bindEditText(final EditText editText) {
        disableSoftInput(editText);
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the EditText, so it still takes focus and
                // places its cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    show(editText);
                }
                return false;
            }
        });
    }

    /** 绑定需要滚动的rootView */
    public void bindRootView(View rootView){
        this.rootView = rootView;
        // Rebinds the action and key listeners, which only replaces the existing ones.
        bindActionButtons();
    }

    public void hide() {
        clearEditFocus();
        if (getVisibility() != GONE) {
            setVisibility(GONE);
            if (listener != null) {
                listener.onStatusChanged(editText, false);
            }
            // totalScrolled is positive only after a scroll on a non-null rootView, so this
            // reverse scroll always has a root to act on.
            if (totalScrolled > 0) {
                rootView.scrollBy(0, -totalScrolled);
                keyboardScrollOffset = 0;
                totalScrolled = 0;
            }
        }
    }

    public interface OnStatusListener {
        public void onStatusChanged(EditText editText, boolean isVisibility);
    }

    /** 设置状态改变监听器 */
    public void setOnDHBKeyBoardViewStatusListener(OnStatusListener listener) {
        this.listener = listener;
    }

    public void show(final EditText editText) {
        // The system keyboard is hidden through KeyboardAction's default before this pad is shown.
        hideKeyboard(rootView);
        clearEditFocus();
        attachEditText(editText);
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onStatusChanged(this.editText, true);
        }
        // Scrolling comes after attaching, so the measured field is the one just given focus.
        scrollToVisible(this.editText);
    }

    @Override
    public void onClick(View v) {
        TextView tv = (TextView) v;
        String cs = tv.getText().toString();
        insertText(cs);
    }

    /**
     * These overrides only forward to KeyboardAction's default methods.
     */
    @Override
    public void showKeyboard(View view) {
        KeyboardAction.super.showKeyboard(view);
    }

    @Override
    public void hideKeyboard(View view) {
        KeyboardAction.super.hideKeyboard(view);
    }

    @Override
    public void toggleSoftInput(View view) {
        KeyboardAction.super.toggleSoftInput(view);
    }

}
