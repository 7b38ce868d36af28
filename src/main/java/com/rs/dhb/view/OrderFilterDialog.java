/*
 * Full-screen dialog for narrowing an order list by order status, payment status, a start/end date
 * range and an is_attention flag, returning the choices through a ResponseCallback. onCreate binds
 * the views, gives every control a FilterClickListener and fills the form from the caller's
 * filterParams through initFilterValues. Tapping a status row hides the form and shows a ListView
 * backed by FilterAdapter; picking an item stores its position in statusIndex or payStatusIndex
 * and brings the form back through onFilterChosen. The date fields open an animated DatePicker
 * panel whose confirm step checks the range, and OK writes every choice into filterParams, calls
 * the callback and dismisses.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.order.model.OrderScreeningItem;
import com.rs.dhb.order.model.SimpleOrderItem.OrderPaystatus;
import com.rs.dhb.order.model.SimpleOrderItem.OrderStatus;
import com.zenvidex.dhbplugin.util.TimeUtil;
import com.zenvidex.dhbplugin.animation.AnimationUtils2;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.picker.DatePicker;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFilterDialog extends Dialog {
    /**
     * Last date the DatePicker reported, as year-month-day with no zero padding; reset to today
     * when a date field is tapped and copied into the start or end field when the panel is
     * confirmed.
     */
    private String pickedDate;
    /**
     * Screen Y of the button bar at the previous global layout pass; 0 means no position has been
     * recorded yet.
     */
    private int lastButtonY;

    private ResponseCallback callback;

    /**
     * The first constructor replaces this with the caller's map, so writes here, including clear()
     * on reset, land in the caller's map; OK creates a new map if it is null.
     */
    private Map<String, String> filterParams = new HashMap<>();

    /**
     * Captured once when the dialog is built and used as today for every default date.
     */
    private Calendar calendar = Calendar.getInstance();

    @BindView(R.id.order_filter_layout)
    RelativeLayout layout;

    @BindView(R.id.order_filter_layout2)
    RelativeLayout layout2;

    @BindView(R.id.order_filter_btn_layout)
    LinearLayout btnLayout;

    @BindView(R.id.order_filter_pp)
    RelativeLayout orderStatusLayout;
    @BindView(R.id.order_filter_pay)
    RelativeLayout payStatusLayout;

    @BindView(R.id.order_filter_btn_cancel)
    Button cancel;

    @BindView(R.id.order_filter_btn_ok)
    SkinTextView ok;

    @BindView(R.id.order_filter_order_listv)
    ListView orderLV;
    @BindView(R.id.order_filter_pay_listv)
    ListView payLV;

    @BindView(R.id.order_filter_pp_stv)
    TextView orderStatusTV;

    @BindView(R.id.order_filter_pay_stv)
    TextView payStatusTV;

    @BindView(R.id.order_filter_sc1)
    RelativeLayout scr1Layout;

    @BindView(R.id.order_filter_price1)
    EditText startTime;
    @BindView(R.id.order_filter_price2)
    EditText endTime;

    @BindView(R.id.order_filter_datePicker_l)
    RelativeLayout timeLayout;
    @BindView(R.id.order_filter_datePicker_cancel)
    TextView cancelBtn;
    @BindView(R.id.order_filter_datePicker_ok)
    TextView okBtn;
    @BindView(R.id.order_filter_datePicker)
    DatePicker datePicker;

    @BindView(R.id.order_filter_tag)
    RelativeLayout checkLayout;
    @BindView(R.id.order_filter_like)
    TextView checkBtn;



    //筛选条件数据
    private OrderScreeningItem.OrderScreeningData screeningData;

    /**
     * Selected positions in the status and pay-status lists; position 0 is the entry OK sends as
     * an empty string, and reset or a failed match in initFilterValues leaves the index at 0.
     */
    private int statusIndex = 0;
    private int payStatusIndex = 0;

    //1 start date, 2 end date
    private int pickerMode;


    /**
     * The dialog closes on back and on touches outside it. The screening data must hold the status
     * and pay-status lists, because the adapters, onFilterChosen and OK index into them.
     */
    public OrderFilterDialog(OrderScreeningItem.OrderScreeningData dt, ResponseCallback callback,Map<String, String> filterParams, Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.filterParams=filterParams;
        this.screeningData=dt;
        this.callback=callback;
    }

    /**
     * Leaves screeningData and callback unset and filterParams as its own empty map, so the list,
     * label and OK paths that read them need the other constructor.
     */
    public OrderFilterDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_filter);
        // Makes the dialog cover the whole screen, so taps anywhere outside the inner views reach
        // order_filter_layout, whose click dismisses the dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding must follow setContentView, because the views are looked up in the window
        // content, and must come before any bound field is used below.
        ButterKnife.bind(this);
        datePicker.validateDate=true;
        // The date fields get their values only from the picker panel, so the keyboard is
        // suppressed and a click opens the panel instead.
        disableSoftKeyboard(startTime);
        disableSoftKeyboard(endTime);
        layout.setOnClickListener(new FilterClickListener());
        layout2.setOnClickListener(new FilterClickListener());

        orderStatusLayout.setOnClickListener(new FilterClickListener());
        payStatusLayout.setOnClickListener(new FilterClickListener());
        startTime.setOnClickListener(new FilterClickListener());
        endTime.setOnClickListener(new FilterClickListener());

        cancelBtn.setOnClickListener(new FilterClickListener());
        okBtn.setOnClickListener(new FilterClickListener());
        checkLayout.setOnClickListener(new FilterClickListener());


        cancel.setOnClickListener(new FilterClickListener());

        ok.setOnClickListener(new FilterClickListener());
        // Every wheel change overwrites pickedDate; only the panel's confirm button reads it.
        datePicker.setOnChangeListener(new DatePicker.OnDateChangeListener() {
            @Override
            public void onDateChanged(String year, String month, String day) {
                pickedDate=year+"-"+month+"-"+day;
            }
        });

        // initFilterValues runs last because it writes into the bound views.
        adjustLayoutOnResize();
        initFilterValues();
    }

    /**
     * Serves either status list: type 0 reads getStatus() and any other type reads
     * getPay_status(), while orderMode picks which selection index is highlighted and written on
     * click. Both call sites pair type 0 with true and type 1 with false.
     */
    private class FilterAdapter extends BaseAdapter {

        List<OrderStatus> statusList;
        List<OrderPaystatus> payStatusList;
        boolean statusMode;
        // 0 为订单状态, 1 为支付状态
        int listType;

        public FilterAdapter(int type, boolean orderMode) {
            this.statusMode = orderMode;
            this.listType=type;
            if (type == 0) {
                statusList = screeningData.getStatus();
            } else {
                payStatusList = screeningData.getPay_status();
            }


        }

        @Override
        public int getCount() {
            if (listType == 0) {
                return statusList.size();
            } else {
                return payStatusList.size();

            }
        }

        @Override
        public Object getItem(int position) {
            if (listType == 0) {
                return statusList.get(position);
            }else {
                return payStatusList.get(position);
            }

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Highlights the row whose position equals the current selection index. A row with a null
         * name gets no text and is highlighted only at position 0. Rows are recycled through a
         * FilterItemHolder kept in the view tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            String key = null;
            String value = null;

            if (listType == 0) {
                key = statusList.get(position).getName();
                value = statusList.get(position).getValue();
            } else {
                key = payStatusList.get(position).getName();
                value =payStatusList.get(position).getValue();
            }

            FilterItemHolder holder = null;
            View view = null;
            if (convertView == null) {
                holder = new FilterItemHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.od_filter_lv_layout, null);
                holder.titleView = (SkinTextView) view.findViewById(R.id.pp_lv_tv);
                holder.markView = (TextView) view.findViewById(R.id.pp_lv_like);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (FilterItemHolder) view.getTag();
            }
            if (key != null) {
                holder.titleView.setText(key);
                if (position == (statusMode ? statusIndex : payStatusIndex)) {
                    holder.titleView.setSkinTextColor(R.color.skin_logo);
                    holder.markView.setSelected(true);
                } else {
                    holder.titleView.setSkinTextColor(R.color.skin_text_gray2);
                    holder.markView.setSelected(false);
                }
            } else {
                if (position == 0) {
                    holder.titleView.setSkinTextColor( R.color.skin_logo);
                    holder.markView.setSelected(true);
                } else {
                    holder.titleView.setSkinTextColor(R.color.skin_text_gray2);
                    holder.markView.setSelected(false);
                }
            }
            // A new listener is set on each bind so it captures this row's position; a click
            // stores that position in the dialog and closes the list through onFilterChosen.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (statusMode) {
                        getOrderFilterDialog().statusIndex = position;
                        onFilterChosen(0);
                    } else {
                        getOrderFilterDialog().payStatusIndex = position;
                        onFilterChosen(1);
                    }
                }
            });
            return view;
        }

        final class FilterItemHolder {
            SkinTextView titleView;
            TextView markView;
        }

        /**
         * Lets the row listener reach the outer dialog's index fields.
         */
        final OrderFilterDialog getOrderFilterDialog() {
            return OrderFilterDialog.this;
        }
    }


    /**
     * One listener class for every control, dispatching on the clicked view's id; any other id
     * does nothing.
     */
    private class FilterClickListener implements View.OnClickListener {
        public void onClick(View view) {
            switch (view.getId()) {
                // Reset: clears the flag and both statuses, moves the start date back to one year
                // before the captured calendar and empties the end date. It clears the shared map
                // but neither calls the callback nor dismisses.
                case R.id.order_filter_btn_cancel :
                    checkBtn.setSelected(false);

                    orderStatusTV.setText(AppUtils.appContext.getString(R.string.quanbu_jps));
                    payStatusTV.setText(AppUtils.appContext.getString(R.string.quanbu_jps));

                    statusIndex = 0;
                    payStatusIndex = 0;

                    // Calendar months are 0-based, hence +1, and nothing is zero-padded, so month
                    // index 2 prints as 3, not 03.
                    String tag = (calendar.get(Calendar.YEAR) - 1) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                    startTime.setText(tag);
                    endTime.setText(null);
                    toggleTimePicker(false);
                    if(filterParams!=null)
                        filterParams.clear();
                    break;
                case R.id.order_filter_layout :
                    dismiss();
                    break;
                // Opening a list hides the form and the button bar; the animation from
                // onFilterChosen makes them visible again once an item is picked.
                case R.id.order_filter_pp :
                    // 订单筛选
                    orderLV.setVisibility(View.VISIBLE);
                    scr1Layout.setVisibility(View.GONE);
                    payLV.setVisibility(View.GONE);
                    btnLayout.setVisibility(View.GONE);
                    showOrderList();
                    break;

                case R.id.order_filter_pay :
                    // 支付筛选
                    payLV.setVisibility(View.VISIBLE);
                    scr1Layout.setVisibility(View.GONE);
                    orderLV.setVisibility(View.GONE);
                    btnLayout.setVisibility(View.GONE);

                    showPayList();
                    break;

                // pickerMode tells the confirm step which field to fill; pickedDate is reset to
                // today, so confirming without touching the wheels writes today's date.
                case R.id.order_filter_price1 :
                    pickerMode = 1;
                    pickedDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                    toggleTimePicker(true);
                    break;

                case R.id.order_filter_price2 :
                    pickerMode = 2;
                    pickedDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                    toggleTimePicker(true);
                    break;
                case R.id.order_filter_datePicker_cancel :
                    toggleTimePicker(false);
                    break;

                // Nothing is written until the order checks pass: a start date is refused when
                // compareDate(picked, end) returns 1, and an end date when compareDate(picked,
                // start) returns -1 or compareDate(picked, today) returns 1. Each refusal shows a
                // toast and leaves the panel open.
                case R.id.order_filter_datePicker_ok :
                    if (pickerMode == 1) {
                        String endTimeTag = endTime.getText().toString();
                        if (endTimeTag != null && DateUtil.compareDate(pickedDate, endTimeTag) == 1) {
                            IntentUtils.showToast(getContext(),AppUtils.appContext.getString(R.string.kaishishi_f9o));
                            return;
                        }
                        startTime.setText(pickedDate);
                    } else if (pickerMode == 2) {
                        String startTimeTag = startTime.getText().toString();
                        String currentDate = DateUtil.formatNow("yyyy-MM-dd");

                        if (startTimeTag != null) {
                            if (DateUtil.compareDate(pickedDate, startTimeTag) == -1) {
                                IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.kaishishi_f9o));
                                return;
                            }
                            if (DateUtil.compareDate(pickedDate, currentDate) == 1) {
                                IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.budeda_weg));
                                return;
                            }
                        }
                        endTime.setText(pickedDate);
                    }
                    toggleTimePicker(false);
                    break;
                case R.id.order_filter_tag :
                    // Flips the is_attention mark; the mark is only read back when OK is pressed.
                    checkBtn.setSelected(checkBtn.isSelected() ? false : true);
                    break;
                // Builds the result: is_attention is put as T or removed, status and pay_status
                // carry the chosen item's value or an empty string for position 0, and begin_date
                // and end_date are added only when their fields are not empty. The map then goes
                // to the callback with code 0.
                case R.id.order_filter_btn_ok :
                    if (filterParams == null) {
                        filterParams = new HashMap<String, String>();
                    }
                    if (checkBtn.isSelected()) {
                        filterParams.put("is_attention", "T");
                    } else {
                        filterParams.remove("is_attention");
                    }
                    if (statusIndex != 0) {
                        // For example, statusIndex 2 sends the value of the third getStatus()
                        // item.
                        String key = screeningData.getStatus().get(statusIndex).getValue();
                        filterParams.put("status", key);
                    }else{
                        filterParams.put("status", "");
                    }
                    if (payStatusIndex != 0) {
                        String key = screeningData.getPay_status().get(payStatusIndex).getValue();
                        filterParams.put("pay_status", key);
                    }else{
                        filterParams.put("pay_status", "");
                    }

                    if (startTime.getText() != null && !startTime.getText().toString().equals("")) {
                        filterParams.put("begin_date", startTime.getText().toString());
                    }

                    if (endTime.getText() != null && !endTime.getText().toString().equals("")) {
                        filterParams.put("end_date", endTime.getText().toString());
                    }

                    callback.callBack(0,filterParams);

                    dismiss();
                    break;
                default :
                    break;
            }
        }
    }

    /**
     * Pins the window to the top-left corner and sets its window animation style, then writes the
     * attributes back to the window.
     */
    public void setWindowAnimation(int animationId) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setWindowAnimations(animationId);
        window.setAttributes(params);
    }

    /**
     * A new adapter is set each time the list opens, so its rows reflect the current selection
     * index.
     */
    private void showOrderList() {
        orderLV.setAdapter(new FilterAdapter(0, true));
    }

    private void showPayList() {
        payLV.setAdapter(new FilterAdapter(1, false));
    }

    /**
     * Does nothing unless the panel's visibility actually changes, so repeated show or hide calls
     * start no animation. Each direction combines an alpha animation with a translate animation
     * that uses AppUtils.screenHeight, in opposite directions for show and hide.
     */
    private void toggleTimePicker(boolean show) {
        AnimationSet set = null;
        if (show) {
            if (timeLayout.getVisibility() == View.GONE) {
                timeLayout.setVisibility(View.VISIBLE);
                Animation start=AnimationUtils2.alphaAnimation(0,1,500,0);
                Animation end=AnimationUtils2.translateAnimation(0,0,AppUtils.screenHeight,0,500,0);
                set=AnimationUtils2.createAnimationSet(start,end);
            }
        } else {
            if (timeLayout.getVisibility() == View.VISIBLE) {
                timeLayout.setVisibility(View.GONE);
                Animation start=AnimationUtils2.alphaAnimation(1,0,500,0);
                Animation end=AnimationUtils2.translateAnimation(0,0,0,AppUtils.screenHeight,500,0);
                set=AnimationUtils2.createAnimationSet(start,end);
            }
        }
        if (set != null) {
            timeLayout.startAnimation(set);
        }
    }


    /**
     * Runs after a list row is picked: it hides both lists, starts the fade animation on the form
     * and button bar, and copies the chosen item's name into the matching label; type 0 is order
     * status and type 1 is pay status.
     */
    private void onFilterChosen(int type) {
        Animation anim = createFadeAnimation(0,150);
        orderLV.setVisibility(View.GONE);
        payLV.setVisibility(View.GONE);
        scr1Layout.startAnimation(anim);
        btnLayout.startAnimation(anim);
        switch (type) {
            case 0 :
                orderStatusTV.setText(screeningData.getStatus().get(statusIndex).getName());
                break;
            case 1 :
                payStatusTV.setText(screeningData.getPay_status().get(payStatusIndex).getName());
                break;
            default :
                break;
        }
    }

    /**
     * Builds the animation used by onFilterChosen. Its end listener makes scr1Layout and btnLayout
     * visible again after a list has hidden them; without it the form would stay hidden.
     */
    @NonNull
    private Animation createFadeAnimation(int from,int to) {
        Animation anim = AnimationUtils2.alphaAnimation(from, to, 150, 0);
        anim.setFillAfter(false);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                scr1Layout.setVisibility(View.VISIBLE);
                btnLayout.setVisibility(View.VISIBLE);
            }
        });
        return anim;
    }

    // Keeps the soft keyboard from showing when the date fields get focus
    private void disableSoftKeyboard(EditText editText) {
        // On API 10 and below the input type becomes TYPE_NULL. On later levels
        // setShowSoftInputOnFocus and then setSoftInputShownOnFocus are called through reflection,
        // each in its own try block, so a missing method only skips that attempt. The fields can
        // still be filled with setText.
        if (Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method setShowSoftInputOnFocus =EditText.class.
                        getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            }catch (Exception n){}
            try {
                Method setSoftInputShownOnFocus =EditText.class.
                        getMethod("setSoftInputShownOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(editText, false);
            }catch (Exception n){}
        }
    }

    private void initFilterValues() {
        // Sets the default start date one year back. If the caller passed a non-empty map, its
        // flag, statuses and dates then replace the defaults.
        Calendar instanceTag = TimeUtil.INSTANCE.addYears(calendar, -1);
        String tag = (instanceTag.get(Calendar.YEAR)) + "-" + (instanceTag.get(Calendar.MONTH) + 1) + "-" + instanceTag.get(Calendar.DAY_OF_MONTH);
        startTime.setText(tag);

        if (filterParams == null || filterParams.size() <= 0) {
            return;
        }
        if (!StringUtils.isEmpty(filterParams.get("is_attention")) && filterParams.get("is_attention").equals("T")) {
            checkBtn.setSelected(true);
        }

        if (filterParams.get("status")!=null) {
            // Finds the position whose value equals the stored status by counting mismatches; a
            // match on the third item gives statusIndex 2. With no match the label and index keep
            // their defaults.
            int index = 0;
            for (OrderStatus item : screeningData.getStatus()) {
                if (!filterParams.get("status").equals(item.getValue())) {
                    index++;
                    continue;
                }
                orderStatusTV.setText(item.getName());
                statusIndex = index;
                break;
            }
        }

        if (filterParams.get("pay_status")!=null) {
            int index = 0;
            for (OrderPaystatus item : screeningData.getPay_status()) {
                if (!filterParams.get("pay_status").equals(item.getValue())) {
                    index++;
                    continue;
                }
                payStatusTV.setText(item.getName());
                payStatusIndex = index;
                break;
            }
        }

        // pickedDate starts as today so the confirm button has a value before any wheel moves.
        pickedDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        if (filterParams.get("begin_date")!=null ) {
            startTime.setText(filterParams.get("begin_date"));
        }
        if (filterParams.get("end_date")!=null) {
            endTime.setText(filterParams.get("end_date"));
        }
    }

    // Shifts the layout up while the button bar is pushed up (e.g. by the keyboard) and back afterwards
    private void adjustLayoutOnResize() {
        // lastButtonY of 0 means nothing has been recorded, so the first pass only stores the
        // position. After that, a rise of the bar (for example from 1800 to 1000) sets a -100 top
        // margin on layout, a fall restores 0, and an unchanged position does nothing. The cast
        // requires layout's parent to be a FrameLayout.
        btnLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                int btnLocationY[] = new int[2];
                btnLayout.getLocationOnScreen(btnLocationY);
                if (lastButtonY == 0) {
                    lastButtonY = btnLocationY[1];
                }
                if (lastButtonY > btnLocationY[1]) {
                    FrameLayout.LayoutParams params0 = (FrameLayout.LayoutParams) layout.getLayoutParams();
                    params0.setMargins(0, -100, 0, 0);
                    layout.requestLayout();
                    lastButtonY = btnLocationY[1];
                } else if (lastButtonY < btnLocationY[1]) {
                    FrameLayout.LayoutParams params0 = (FrameLayout.LayoutParams) layout.getLayoutParams();
                    params0.setMargins(0, 0, 0, 0);
                    layout.requestLayout();
                    lastButtonY = btnLocationY[1];
                }


            }
        });
    }


}
