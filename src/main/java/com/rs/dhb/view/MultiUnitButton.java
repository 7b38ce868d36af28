/*
 * Implements a dropdown button for picking a goods unit: the face shows the current unit text with
 * an arrow, and tapping it opens a popup listing up to three unit rows (base, middle, container),
 * each with its price and, for the larger units, the conversion rate. setUnits stores the data and
 * marks the popup stale, showPopup inflates or rebinds the popup content through bindPopupViews,
 * and a row tap goes through onClick to the OnUnitSelectedListener before the popup is dismissed.
 * The popup opens only after setChangeListener has been called, and setCompact must run before the
 * popup is built to affect row heights.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rs.ipc.R;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.SkinManager;

import java.util.List;

public class MultiUnitButton extends FrameLayout implements View.OnClickListener {
    /**
     * 橙色箭头样式
     */
    public final static int TYPE_ORANGE = 0;
    /**
     * 蓝色箭头样式
     */
    public final static int TYPE_BLUE = 1;

    /**
     * Rotated to 180 degrees while the popup is showing and back to 0 when it is dismissed.
     */
    protected ImageView arrowImage;
    protected TextView contentText;
    protected LinearLayout unitLayout;
    protected List<MultiUnitsBean> units;
    /**
     * Plain text view shown instead of unitLayout by showUnitLayout(false), which turns the
     * control into a static label.
     */
    TextView singerUnitContent;
    private String unitSymbol;
    private boolean compact;
    /**
     * Set to null in the dismiss listener, so every open after a dismissal inflates and binds a
     * fresh popup.
     */
    PopupWindow popupWindow;
    View smallUnitLayout;
    TextView smallUnit;
    TextView smallUnitPrice;
    View normalUnitLayout;
    TextView normalUnit;
    TextView normalUnitChange;
    TextView normalUnitPrice;
    TextView normalUnitLine;
    View bigUnitLayout;
    TextView bigUnit;
    TextView bigUnitChange;
    TextView bigUnitPrice;
    TextView bigUnitLine;

    /**
     * Unit type keys compared against MultiUnitsBean.getUnits_type() to pick a popup row; they are
     * also the values passed to OnUnitSelectedListener.
     */
    public static final String BASE_UNITS = "base_units"; // 小单位
    public static final String MIDDLE_UNITS = "middle_units"; // 中单位
    public static final String CONTAINER_UNITS = "container_units"; // 大单位
    private int popupWidth = 0;
    private int popupHeight = 0;
    /**
     * Width in pixels for three units; showPopup scales the popup width by units.size() / 3 of
     * this value.
     */
    private final int maxWidth = CommonUtil.getDimens(R.dimen.dimen_700_dip);
    private int type = TYPE_ORANGE;
    /**
     * Set by setUnits so that a popup which still exists is rebound and re-measured on its next
     * show instead of showing old data.
     */
    private boolean needsRefresh = false;

    public MultiUnitButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Looks up every popup child, fills one row per unit from units, and then hides rows for unit
     * types that are missing. Each row is made visible when its type is found, so rebinding an
     * existing view is correct. Min heights come from the compact flag, which is either 0 or
     * 70dip. Units whose type matches none of the three keys are skipped.
     */
    private void bindPopupViews(View view) {
        smallUnitLayout = view.findViewById(R.id.pop_small_unit_layout);
        smallUnit = view.findViewById(R.id.pop_small_unit);
        smallUnitPrice = view.findViewById(R.id.pop_small_unit_price);
        normalUnitLayout = view.findViewById(R.id.pop_normal_unit_layout);
        normalUnit = view.findViewById(R.id.pop_normal_unit);
        normalUnitChange = view.findViewById(R.id.pop_normal_unit_change);
        normalUnitPrice = view.findViewById(R.id.pop_normal_unit_price);
        normalUnitLine = view.findViewById(R.id.pop_normal_unit_line);
        bigUnitLayout = view.findViewById(R.id.pop_big_unit_layout);
        bigUnit = view.findViewById(R.id.pop_big_unit);
        bigUnitChange = view.findViewById(R.id.pop_big_unit_change);
        bigUnitPrice = view.findViewById(R.id.pop_big_unit_price);
        bigUnitLine = view.findViewById(R.id.pop_big_unit_line);
        smallUnitLayout.setOnClickListener(this);
        bigUnitLayout.setOnClickListener(this);
        normalUnitLayout.setOnClickListener(this);
        if (compact) {
            smallUnit.setMinHeight(0);
            normalUnit.setMinHeight(0);
            bigUnit.setMinHeight(0);
            normalUnitChange.setMinHeight(0);
            bigUnitChange.setMinHeight(0);
        } else {
            int height = getResources().getDimensionPixelSize(R.dimen.dimen_70_dip);
            smallUnit.setMinHeight(height);
            normalUnit.setMinHeight(height);
            bigUnit.setMinHeight(height);
            normalUnitChange.setMinHeight(height);
            bigUnitChange.setMinHeight(height);
        }
        // These flags record which types exist, so that rows left visible by an earlier bind are
        // hidden when their type is no longer present.
        boolean baseUnit = false;
        boolean middleUnit = false;
        boolean containerUnit = false;
        for (MultiUnitsBean unitsBean : units) {
            if (BASE_UNITS.equals(unitsBean.getUnits_type())) {
                baseUnit = true;
            } else if (MIDDLE_UNITS.equals(unitsBean.getUnits_type())) {
                middleUnit = true;
            } else if (CONTAINER_UNITS.equals(unitsBean.getUnits_type())) {
                containerUnit = true;
            }
            // An empty price hides the price view, and a non-empty price is rounded through
            // CommonUtil with 1 as its second argument and then styled as a span.
            String price = unitsBean.getWhole_price();
            if (BASE_UNITS.equals(unitsBean.getUnits_type())) {
                smallUnitLayout.setVisibility(VISIBLE);
                smallUnit.setText(unitsBean.getUnits_name());
                if (!TextUtils.isEmpty(price))
                    smallUnitPrice.setText(CommonUtil.getSpanPrice(CommonUtil.roundBySystemNoZeroEnd(price, 1), R.dimen.dimen_22_dip));
                else
                    smallUnitPrice.setVisibility(GONE);
            } else if (MIDDLE_UNITS.equals(unitsBean.getUnits_type())) {
                normalUnitLayout.setVisibility(VISIBLE);
                normalUnit.setText(unitsBean.getUnits_name());
                if (!TextUtils.isEmpty(price))
                    normalUnitPrice.setText(CommonUtil.getSpanPrice(CommonUtil.roundBySystemNoZeroEnd(price, 1), R.dimen.dimen_22_dip));
                else
                    normalUnitPrice.setVisibility(GONE);
                // The conversion text is "=" plus the rate, rounded through CommonUtil with 0 as
                // its second argument, plus unitSymbol. The symbol passed to setUnits is expected
                // to be the base unit's name.
                normalUnitChange.setText("=" + CommonUtil.roundBySystemNoZeroEnd(unitsBean.getRate_number(), 0) + unitSymbol);
            } else if (CONTAINER_UNITS.equals(unitsBean.getUnits_type())) {
                bigUnitLayout.setVisibility(VISIBLE);
                bigUnit.setText(unitsBean.getUnits_name());
                if (!TextUtils.isEmpty(price))
                    bigUnitPrice.setText(CommonUtil.getSpanPrice(CommonUtil.roundBySystemNoZeroEnd(price, 1), R.dimen.dimen_22_dip));
                else
                    bigUnitPrice.setVisibility(GONE);
                bigUnitChange.setText("=" + CommonUtil.roundBySystemNoZeroEnd(unitsBean.getRate_number(), 0) + unitSymbol);
            }
        }

        if (!baseUnit) {
            smallUnitLayout.setVisibility(GONE);
        }

        if (!middleUnit) {
            normalUnitLayout.setVisibility(GONE);
        }

        if (!containerUnit) {
            bigUnitLayout.setVisibility(GONE);
        }

        // A separator line sits above the middle and container rows only when a row is visible
        // above them.
        if (normalUnitLayout.getVisibility() == VISIBLE && smallUnitLayout.getVisibility() == VISIBLE) {
            normalUnitLine.setVisibility(VISIBLE);
        }

        if (bigUnitLayout.getVisibility() == VISIBLE && normalUnitLayout.getVisibility() == VISIBLE) {
            bigUnitLine.setVisibility(VISIBLE);
        }

        // With no middle row, the container row follows the base row directly, so it also needs
        // its separator.
        if (smallUnitLayout.getVisibility() == VISIBLE && bigUnitLayout.getVisibility() == VISIBLE) {
            bigUnitLine.setVisibility(VISIBLE);
        }
    }

    /**
     * Uses the skin's "skin_stroke_round_rect" only for the orange type. newDrawable() gives this
     * view its own instance, so state set on it is not shared with other users of the cached skin
     * drawable. Returns false when there is no skin drawable or the type is blue, and callers then
     * fall back to their own resource.
     */
    private boolean applySkinBackground() {
        Drawable drawable = SkinManager.getInstance().drawables.get("skin_stroke_round_rect");
        if (drawable != null && type == TYPE_ORANGE) {
            Drawable newDrawable = drawable.getConstantState().newDrawable();
            unitLayout.setBackground(newDrawable);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Toggles the popup. A null or empty unit list does nothing, and otherwise the popup is
     * created or refreshed, sized, and then dismissed if it is showing or shown if it is not.
     */
    private void showPopup() {
        if (units == null || units.size() < 1)
            return;
        if (popupWindow == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_multi_unit_layout, null);
            bindPopupViews(view);
            // MeasureSpec 0 is UNSPECIFIED, so this gives the content's natural height, which is
            // later used to decide whether the popup fits below the button.
            view.measure(0, 0);
            popupHeight = view.getMeasuredHeight();
            // focusable=true together with outside touch lets a tap outside close the popup.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //设置点击外部消失
            popupWindow.setOutsideTouchable(true);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                    arrowImage.animate().rotation(0);
                }
            });
            if (type != TYPE_ORANGE) {
                view.setBackgroundResource(R.drawable.common_multiunit_popbg);
            } else {
                view.setBackgroundResource(R.drawable.common_multiunit_popbg);
            }
        } else if (needsRefresh) {
            needsRefresh = false;
            View view = popupWindow.getContentView();
            bindPopupViews(view);
            view.measure(0, 0);
            popupHeight = view.getMeasuredHeight();
        }

        //计算宽度
        int wide = maxWidth * units.size() / 3;
        if (units.size() == 1) {
            wide = (int) (wide * 1.5);
        }
        popupWindow.setWidth(wide);
        popupWidth = popupWindow.getWidth();
        if (popupWindow.isShowing())
            popupWindow.dismiss();

        else {
            int[] location = new int[2];
            unitLayout.getLocationOnScreen(location);
            // The popup is placed below the button when the space under it, screen height minus
            // the button's top and height, exceeds popupHeight; otherwise the y offset of -(button
            // height + popupHeight) moves it above. The x offset centers it: a 200px button and a
            // 400px popup give 100 - 200 = -100.
            if (Build.VERSION.SDK_INT > 24) {
                if (CommonUtil.getScreenHeight(getContext()) - location[1] - unitLayout.getHeight() > popupHeight)
                    popupWindow.showAsDropDown(unitLayout, unitLayout.getWidth() / 2 - popupWidth / 2, 0);
                else
                    popupWindow.showAsDropDown(unitLayout, unitLayout.getWidth() / 2 - popupWidth / 2, -(unitLayout.getHeight() + popupHeight));
            } else
                popupWindow.showAtLocation(unitLayout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1] + unitLayout.getHeight() / 2);
            arrowImage.animate().rotation(180);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setUnits(List<MultiUnitsBean> units, String unitSymbol) {
        this.units = units;
        this.unitSymbol = unitSymbol;
        needsRefresh = true;
    }

    protected void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_multi_unit_button, this);
        contentText = findViewById(R.id.multi_unit_content);
        arrowImage = findViewById(R.id.multi_unit_arrow);
        unitLayout = findViewById(R.id.multi_unit_layout);
        singerUnitContent = findViewById(R.id.singer_unit_content);
        // Taps open the popup only once a listener is set, which also keeps onClick from calling a
        // null listener.
        unitLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != changeListener) {
                    showPopup();
                }
            }
        });
    }

    /**
     * Must be called before the popup is first built or rebuilt, because bindPopupViews reads the
     * flag to zero the row min heights.
     */
    public void setCompact() {
        compact = true;
    }

    public interface OnUnitSelectedListener {
        void onUnitSelected(MultiUnitButton button, String unitType);
    }

    private OnUnitSelectedListener changeListener;

    public void setBackgroundAndArrow(@DrawableRes int res, @DrawableRes int arrowRes) {
        showUnitLayout(true);
        unitLayout.setBackgroundResource(res);
        arrowImage.setImageResource(arrowRes);
    }

    private void showUnitLayout(boolean isShow) {
        if (isShow) {
            unitLayout.setVisibility(VISIBLE);
            singerUnitContent.setVisibility(GONE);
        } else {
            singerUnitContent.setVisibility(VISIBLE);
            unitLayout.setVisibility(GONE);
        }
    }

    public CharSequence getText() {
        return contentText.getText();
    }

    public TextView getUnitText() {
        return contentText;
    }

    /**
     * The skin drawable wins over res when applySkinBackground succeeds, which happens only for
     * the orange type; the arrow always comes from arrowRes.
     */
    public void setSkinBackgroundAndArrow(@DrawableRes int res, @DrawableRes int arrowRes) {
        showUnitLayout(true);
        if (!applySkinBackground()) {
            unitLayout.setBackgroundResource(res);
        }
        arrowImage.setImageResource(arrowRes);
    }

    public void setIconPadding() {
        int heightPadding = (int) getResources().getDimension(R.dimen.dimen_6_dip);
        int leftPadding = (int) getResources().getDimension(R.dimen.dimen_14_dip);
        int rightPadding = (int) getResources().getDimension(R.dimen.dimen_7_dip);
        unitLayout.setPadding(leftPadding, heightPadding, rightPadding, heightPadding);
    }

    /**
     * Receives taps on the three popup rows registered in bindPopupViews, reports the matching
     * unit type, and then closes the popup, which resets the arrow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_normal_unit_layout:
                changeListener.onUnitSelected(MultiUnitButton.this, MIDDLE_UNITS);
                break;
            case R.id.pop_small_unit_layout:
                changeListener.onUnitSelected(MultiUnitButton.this, BASE_UNITS);
                break;
            case R.id.pop_big_unit_layout:
                changeListener.onUnitSelected(MultiUnitButton.this, CONTAINER_UNITS);
                break;
        }
        if (popupWindow.isShowing())
            popupWindow.dismiss();
    }

    public void setBackgroundProxy(@DrawableRes int res) {
        showUnitLayout(true);
        if (!applySkinBackground()) {
            unitLayout.setBackgroundResource(res);
        }
    }

    public void setChangeListener(OnUnitSelectedListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * 设置在线管理默认按钮样式
     *
     * @param compact 是否使用小尺寸样式
     */
    public void setManagerOnLineDefaultBackground(boolean compact) {

        // Starts from the normal input height and font size; compact swaps both for the small
        // variants.
        int h = getResources().getDimensionPixelOffset(R.dimen.common_m_input_height);

        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.common_font_size));

        if (compact) {
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.common_font_size_small));
            h = getResources().getDimensionPixelOffset(R.dimen.common_m_input_small_height);
        }
        // The type must be set to blue first so that applySkinBackground declines and the
        // online-manager background resource is used. This call also sets the blue arrow, which
        // the next line replaces with the online arrow.
        setType(TYPE_BLUE);
        setSkinBackgroundAndArrow(R.drawable.btn_rect_round_m_online, R.drawable.ic_arrow_down_m_online);
        int padding = getResources().getDimensionPixelOffset(R.dimen.dimen_12_dip);
        unitLayout.setPadding(padding, 0, padding, 0);
        unitLayout.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams lp = unitLayout.getLayoutParams();
        lp.height = h;
        unitLayout.setLayoutParams(lp);
    }

    /**
     * Copies the current unit text into the plain label and hides the button face.
     */
    public void setNoBackground(Drawable drawable) {
        showUnitLayout(false);
        singerUnitContent.setText(contentText.getText());
    }

    public MultiUnitButton(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setText(CharSequence text) {
        contentText.setText(text);
    }

    /**
     * @param type
     * @see #TYPE_ORANGE
     * @see #TYPE_BLUE
     */
    public void setType(int type) {
        this.type = type;
        switch (type) {
            case TYPE_ORANGE:
                arrowImage.setImageResource(R.drawable.orange_arrow_down);
                break;
            case TYPE_BLUE:
                arrowImage.setImageResource(R.drawable.blue_arrow_down);
                break;
            default:
                break;
        }
    }
}
