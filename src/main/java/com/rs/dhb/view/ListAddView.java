/*
 * Quantity stepper view made of a minus button, a center number and an add button, inflated from
 * the layout that getLayoutId returns. The add and minus clicks do not compute quantities
 * themselves: they ask the OnViewClickListener for the new value and pass it to setNum, which
 * formats it or blanks it. Center clicks are throttled and forwarded to the listener on the main
 * thread. The constructor must run initView before initColors and initDrawables, because both of
 * those style child views that initView looks up.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rs.ipc.R;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.SkinManager;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

public class ListAddView extends LinearLayout {

    ImageView minusButton;
    ImageView addButton;
    TextView centerTextView;
    LinearLayout rootLayout;
    /**
     * Background of the add button in its normal state; addToCartDrawable is the alternative that
     * setBackgroundState(true) applies.
     */
    protected Drawable addDrawable;
    protected Drawable addToCartDrawable;
    /**
     * While this is null, add, minus and center clicks are all ignored; it is set through
     * setOnViewClickListener.
     */
    private OnViewClickListener listener;
    public static final int CLICK_DEBOUNCE_MS = 1000;
    public static final double LIMIT_VALUE = 99999999.0d;

    public ListAddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListAddView(Context context) {
        this(context, null);
    }

    public ListAddView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        initColors(getContext(), attrs);
        initDrawables(context, attrs);
    }

    /**
     * Returns a new instance built from the drawable's constant state, so this view gets its own
     * drawable object; a null drawable, or one without a constant state, is returned as is.
     */
    private Drawable copyDrawable(Drawable drawable) {
        if (drawable == null || drawable.getConstantState() == null) {
            return drawable;
        }
        return drawable.getConstantState().newDrawable();
    }

    private void useAddToCartBackground() {
        addButton.setBackground(addToCartDrawable);
    }

    private void useAddBackground() {
        addButton.setBackground(addDrawable);
    }

    public void setBackgroundState(boolean useAddToCartBackground) {
        if (useAddToCartBackground) {
            useAddToCartBackground();
        } else {
            useAddBackground();
        }
    }

    /**
     * The minus background comes from ButtonBackground attribute index 0 and falls back to
     * bg_minus_new. The add background is the skin-themed bg_add_new when SkinManager returns one,
     * else the plain resource. The view starts with the add background; the add-to-cart drawable
     * is only prepared here and shows once setBackgroundState(true) is called.
     */
    protected void initDrawables(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ButtonBackground);
        Drawable minusDrawable = arr.getDrawable(0);
        if (minusDrawable == null) {
            minusDrawable = getResources().getDrawable(R.drawable.bg_minus_new);
        }
        minusDrawable = copyDrawable(minusDrawable);
        minusButton.setBackground(minusDrawable);

        addDrawable = SkinManager.getInstance().getThemedDrawable(context, R.drawable.bg_add_new);
        if (addDrawable == null)
            addDrawable = getResources().getDrawable(R.drawable.bg_add_new);
        addDrawable = copyDrawable(addDrawable);
        useAddBackground();

        addToCartDrawable = getResources().getDrawable(R.drawable.addtocart_single_none);
        addToCartDrawable = copyDrawable(addToCartDrawable);
    }

    /**
     * Attribute index 0 of BackgroundColor sets the center view's background, defaulting to
     * bg_new_input; index 1 sets the root color, and its default of 0 is fully transparent.
     */
    protected void initColors(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.BackgroundColor);
        Drawable centerDrawable = arr.getDrawable(0);
        if (centerDrawable == null) {
            centerDrawable = context.getResources().getDrawable(R.drawable.bg_new_input);
        }
        centerTextView.setBackgroundDrawable(centerDrawable);
        int rootColor = arr.getColor(1, 0);
        rootLayout.setBackgroundColor(rootColor);
    }

    /**
     * Hook for subclasses to swap the layout. It is called during construction, so an override
     * must not rely on subclass fields, and the layout must contain the minus, add, root and
     * centerView ids.
     */
    protected int getLayoutId() {
        return R.layout.layout_dialog_input;
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getLayoutId(), this);
        minusButton = findViewById(R.id.minus);
        addButton = findViewById(R.id.add);
        centerTextView = getCenterView();
        rootLayout = findViewById(R.id.root);

        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: if getPlusNum returns "3", the center shows the formatted 3; a negative
                // result such as "-1" leaves the display unchanged.
                if (listener != null) {
                    String str = listener.getPlusNum();
                    if (NumberUtils.parseDouble(str) >= 0) {
                        setNum(str);
                    }
                }
            }
        });
        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String str = listener.getMinusNum();
                    if (NumberUtils.parseDouble(str) >= 0) {
                        setNum(str);
                    }
                }
            }
        });
        // 中间数量点击，1 秒内只响应一次
        RxView.clicks(centerTextView)
                .throttleFirst(CLICK_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) listener.onCenterClick();
                    }
                });
    }

    /**
     * Each call empties the centerView container, inflates layout_common_add_list_tv into it and
     * returns the mpet_e TextView of that fresh inflation.
     */
    public TextView getCenterView() {
        ViewGroup root = (ViewGroup) findViewById(R.id.centerView);
        root.removeAllViews();
        return (TextView) LinearLayout.inflate(getContext(), R.layout.layout_common_add_list_tv, root).findViewById(R.id.mpet_e);
    }

    /**
     * Returns null rather than an empty string when nothing is shown, which is also the state
     * setNum leaves for zero.
     */
    public String getNum() {
        String str = null;
        if (centerTextView.getText() != null && !centerTextView.getText().toString().equals("")) {
            str = centerTextView.getText().toString();
        }
        return str;
    }

    /**
     * The cast requires the center view's layout params to be LinearLayout.LayoutParams; any other
     * type throws ClassCastException.
     */
    public void setInputCenterViewSize(int width) {
        if (centerTextView != null) {
            LayoutParams layoutParams = (LayoutParams) centerTextView.getLayoutParams();
            layoutParams.width = width;
            centerTextView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only numeric, non-zero input is rounded by CommonUtil and shown. "0", "0.0" or non-numeric
     * text clears the field, so a zero quantity appears blank.
     */
    public void setNum(String charSequence) {
        if (StringUtils.isNumeric(charSequence) && Double.valueOf(charSequence) != 0.0) {
            charSequence = CommonUtil.roundBySystemNoZeroEnd(charSequence);
        } else {
            charSequence = "";
        }

        centerTextView.setText(charSequence);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both getters supply the already computed new quantity as a string; the view only checks that
     * it is not negative before displaying it.
     */
    public interface OnViewClickListener {

        /**
         * 点击加号时返回新的数量
         */
        @Nullable
        String getPlusNum();

        /**
         * 点击减号时返回新的数量
         */
        @Nullable
        String getMinusNum();

        /**
         * 点击中间数量时回调
         */
        void onCenterClick();
    }
}
