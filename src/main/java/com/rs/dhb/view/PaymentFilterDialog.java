/*
 * Shows a full-screen filter dialog for a payment list: a status pick list and a type pick list,
 * both filled from the PaymentFilterData, plus a start and end date chosen through an embedded
 * DatePicker while the soft keyboard stays suppressed. In onCreate the caller's current filter map
 * is read back to preselect options and dates. The confirm button writes the choices into that
 * same map and hands it to the ResponseCallback. Tapping a status or type row swaps the form for a
 * ListView, and tapping a list item records its index and swaps back through refreshSelection.
 * Position 0 in either list means no filter for that key.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import android.view.animation.AnimationSet;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.me.bean.PaymentFilterResult;
import com.zenvidex.dhbplugin.animation.AnimationUtils2;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.picker.DatePicker;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentFilterDialog extends Dialog{
    @BindView(R.id.budget_filter_layout)
    RelativeLayout layout;
    @BindView(R.id.budget_filter_layout2)
    RelativeLayout layout2;
    @BindView(R.id.budget_filter_btn_layout)
    LinearLayout btnLayout;

    @BindView(R.id.budget_filter_pp) RelativeLayout budgetStatusLayout;
    @BindView(R.id.budget_filter_pay) RelativeLayout payStatusLayout;

    @BindView(R.id.budget_filter_btn_cancel) Button cancel;
    @BindView(R.id.budget_filter_btn_ok) SkinTextView ok;

    @BindView(R.id.budget_filter_pay_listv) ListView payLV;
    @BindView(R.id.budget_filter_order_listv) ListView budgetLV;

    @BindView(R.id.budget_filter_pp_stv) TextView budgetStatusTV;
    @BindView(R.id.budget_filter_pay_stv) TextView payStatusTV;

    @BindView(R.id.budget_filter_price1) EditText startTime;
    @BindView(R.id.budget_filter_price2) EditText endTime;

    @BindView(R.id.budget_filter_datePicker_l) RelativeLayout timeLayout;
    @BindView(R.id.budget_filter_datePicker_cancel) TextView cancelBtn;
    @BindView(R.id.budget_filter_datePicker_ok) TextView okBtn;
    @BindView(R.id.budget_filter_datePicker) DatePicker datePicker;

    @BindView(R.id.budget_filter_sc1) RelativeLayout inputLayout;
    /**
     * Source of both option lists. It must be non-null before onCreate, because restoreFilters,
     * the adapters, refreshSelection and the OK button all index into it.
     */
    private PaymentFilterResult.PaymentFilterData filterData;

    private int pickTarget;   //1 开始时间选择器   2 结束时间选择器
    /**
     * Index into filterData.getStatus_id(). While it is 0, OK removes status_id from the map
     * instead of putting a value.
     */
    private int selectedStatusIndex=0;
    /**
     * Index into filterData.getType_id(). While it is 0, OK removes type_id from the map.
     */
    private int selectedTypeIndex=0;
    private ResponseCallback callback;
    /**
     * The constructor replaces this with the caller's map, so the dialog reads and mutates the
     * caller's own object. It becomes null if the caller passes null, which Cancel and OK both
     * check.
     */
    private Map<String,String> filters=new HashMap<>();

    /**
     * Last on-screen Y of btnLayout seen by the global layout listener. 0 means no measurement has
     * been taken yet.
     */
    private int lastBtnTop;

    /**
     * Leaves filterData and callback unset, while the list adapters, refreshSelection and the OK
     * handler read them.
     */
    public PaymentFilterDialog(Context context) {
        super(context);
    }

    /**
     * Keeps a reference to the caller's filter map rather than a copy, and allows dismissal by
     * back press or by touching outside the window.
     */
    public PaymentFilterDialog(PaymentFilterResult.PaymentFilterData filterData, ResponseCallback callback, Map<String,String> filters, Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.filters=filters;
        this.filterData = filterData;
        this.callback=callback;
    }

    /**
     * Called after a list item is tapped. It hides both lists, brings back the form and its
     * buttons, and shows the name at the newly selected index: type 0 updates the status label,
     * type 1 the type label, and any other value only restores visibility.
     */
    private void refreshSelection(int type){
        budgetLV.setVisibility(View.GONE);
        payLV.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
        btnLayout.setVisibility(View.VISIBLE);
        switch (type){
            case 0: budgetStatusTV.setText(filterData.getStatus_id().get(selectedStatusIndex).getName());break;
            case 1: payStatusTV.setText(filterData.getType_id().get(selectedTypeIndex).getName());break;
            default:;
        }
    }

    /**
     * Keeps the keyboard from opening when a date field gains focus, so taps open the date picker
     * instead.
     */
    private void disableSoftInput(EditText t){
        // On API level 10 and below, the field's input type is cleared.
        if (Build.VERSION.SDK_INT <= 10) {
            t.setInputType(InputType.TYPE_NULL);

        } else {
            try {
                // Looked up by reflection; any exception, including a missing method, is
                // swallowed, so the second name below is tried as well.
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(t, false);
            } catch (Exception e) {

            }

            try {
                // Alternative method name, tried the same way and also failing silently.
                Method method = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(t, false);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_budget_filter_layout);
        // Set after setContentView so the dialog window fills the screen instead of wrapping its
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding has to come after setContentView; every @BindView field stays null until this
        // line, and everything below uses them.
        ButterKnife.bind(this);

        datePicker.validateDate=true;
        disableSoftInput(startTime);
        disableSoftInput(endTime);

        // Each listener is a new ClickHandler. It holds no state of its own and dispatches on the
        // clicked view's id.
        layout.setOnClickListener(new ClickHandler());
        layout2.setOnClickListener(new ClickHandler());
        payStatusLayout.setOnClickListener(new ClickHandler());
        startTime.setOnClickListener(new ClickHandler());
        endTime.setOnClickListener(new ClickHandler());
        cancelBtn.setOnClickListener(new ClickHandler());
        okBtn.setOnClickListener(new ClickHandler());
        cancel.setOnClickListener(new ClickHandler());
        ok.setOnClickListener(new ClickHandler());
        budgetStatusLayout.setOnClickListener(new ClickHandler());

        adjustLayoutForKeyboard();
        // Runs last, once the labels and date fields exist, so restored values overwrite the
        // layout defaults.
        restoreFilters();
    }
    /**
     * Matches each stored value against the option values, and the first match sets both the label
     * and the selected index. A value with no match leaves the index at 0 and the label unchanged.
     * A null or empty map skips all of it.
     */
    private void restoreFilters(){
        if(filters!=null&&filters.size()>0){
            if (filters.get("status_id")!=null) {
                for (int i = 0; i < filterData.getStatus_id().size(); i++) {
                    if (filters.get("status_id").equals(filterData.getStatus_id().get(i).getValue())) {
                        budgetStatusTV.setText(filterData.getStatus_id().get(i).getName());
                        selectedStatusIndex = i;
                        break;
                    }
                }
            }
            if (filters.get("type_id")!=null) {
                for (int i = 0; i < filterData.getType_id().size(); i++) {
                    if (filters.get("type_id").equals(filterData.getType_id().get(i).getValue())) {
                        payStatusTV.setText(filterData.getType_id().get(i).getName());
                        selectedTypeIndex = i;
                        break;
                    }
                }
            }
            if (filters.get("begin_date") != null) {
                startTime.setText(filters.get("begin_date"));
            }
            if (filters.get("end_date") != null) {
                endTime.setText(filters.get("end_date"));
            }
        }
    }
    /**
     * Shifts the form up while something such as the keyboard pushes the button bar up. For
     * example, if the bar is first seen at Y 1800 and later at 1100, layout gets a top margin of
     * -100; when it returns to 1800 the margin goes back to 0.
     */
    private void adjustLayoutForKeyboard(){
        btnLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                int[]l=new int[2];
                btnLayout.getLocationOnScreen(l);
                // The first callback only records the starting position.
                if(lastBtnTop==0){
                    lastBtnTop=l[1];
                }
                // A smaller Y means the bar moved up. lastBtnTop is updated in both branches so
                // that each move is acted on only once.
                if(lastBtnTop>l[1]){
                    ((FrameLayout.LayoutParams)layout.getLayoutParams()).setMargins(0,-100,0,0);
                    layout.requestLayout();
                    lastBtnTop=l[1];
                }else if(lastBtnTop<l[1]){
                    ((FrameLayout.LayoutParams)layout.getLayoutParams()).setMargins(0,0,0,0);
                    layout.requestLayout();
                    lastBtnTop=l[1];
                }
            }
        });
    }
    /**
     * Mode 0 with isBudget true keeps the status list and the status index paired; a fresh adapter
     * also redraws the current highlight.
     */
    private void showBudgetList(){
        FilterListAdapter adapter=new FilterListAdapter(0,true);
        budgetLV.setAdapter(adapter);
    }

    /**
     * Mode 1 with isBudget false pairs the type list with the type index.
     */
    private void showPayList(){
        FilterListAdapter adapter=new FilterListAdapter(1,false);
        payLV.setAdapter(adapter);
    }

    private class ClickHandler implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // The outer root layout acts as the tap-outside area and closes the dialog without
                // calling back.
                case R.id.budget_filter_layout:
                    dismiss();
                    break;
                // Replaces the form and its buttons with the status list; refreshSelection
                // reverses this.
                case R.id.budget_filter_pp:
                    budgetLV.setVisibility(View.VISIBLE);
                    payLV.setVisibility(View.GONE);
                    btnLayout.setVisibility(View.GONE);
                    inputLayout.setVisibility(View.GONE);
                    showBudgetList();
                    break;
                case R.id.budget_filter_pay:
                    payLV.setVisibility(View.VISIBLE);
                    budgetLV.setVisibility(View.GONE);
                    btnLayout.setVisibility(View.GONE);
                    inputLayout.setVisibility(View.GONE);
                    showPayList();
                    break;
                // Resets every choice and clears the caller's map in place, but neither dismisses
                // the dialog nor calls the callback; OK is still needed to apply the reset.
                case R.id.budget_filter_btn_cancel:
                    budgetStatusTV.setText(AppUtils.appContext.getString(R.string.quanbu_jps));
                    payStatusTV.setText(AppUtils.appContext.getString(R.string.quanbu_jps));
                    selectedStatusIndex=0;
                    selectedTypeIndex=0;
                    startTime.setText(null);
                    endTime.setText(null);
                    toggleTimePicker(false);
                    if (filters != null) {
                        filters.clear();
                    }
                    break;
                // Builds the result in the shared map: each key is put when a choice exists and
                // removed otherwise, so stale keys from earlier runs do not survive.
                case R.id.budget_filter_btn_ok:
                    if(filters==null) {
                        filters=new HashMap<>();
                    }
                    if(selectedStatusIndex!=0){
                        String statusId=filterData.getStatus_id().get(selectedStatusIndex).getValue();
                        filters.put("status_id",statusId);
                    }else{
                        filters.remove("status_id");
                    }
                    if(selectedTypeIndex!=0){
                        String type=filterData.getType_id().get(selectedTypeIndex).getValue();
                        filters.put("type_id",type);
                    }else{
                        filters.remove("type_id");
                    }
                    // A date field that is empty or whitespace-free blank text removes its key
                    // rather than sending an empty value.
                    if(startTime.getText()!=null&&!startTime.getText().toString().equals("")){
                        filters.put("begin_date",startTime.getText().toString());
                    }else{
                        filters.remove("begin_date");
                    }
                    if(endTime.getText()!=null&&!endTime.getText().toString().equals("")){
                        filters.put("end_date",endTime.getText().toString());
                    }else{
                        filters.remove("end_date");
                    }
                    // Result code 0 along with the same map instance the caller passed in, unless
                    // it was null and a new one was made above.
                    callback.callBack(0,filters);
                    dismiss();
                    break;

                // pickTarget records which field the picker's OK will fill.
                case R.id.budget_filter_price1:
                    pickTarget=1;
                    toggleTimePicker(true);
                    break;
                case R.id.budget_filter_price2:
                    pickTarget=2;
                    toggleTimePicker(true);
                    break;

                case R.id.budget_filter_datePicker_cancel:toggleTimePicker(false);break;
                case R.id.budget_filter_datePicker_ok:
                    // Joins year, month and day with dashes in that order; no zero padding is
                    // added here.
                    StringBuilder b=new StringBuilder();b.append(datePicker.getYear()).append("-").append(datePicker.getMonth()).append("-").append(datePicker.getDay());
                    String dateStr=b.toString();
                    // Start date: if an end date is already set and compareDate returns 1 against
                    // it, a toast is shown and the picker stays open without setting the field.
                    if(pickTarget==1){
                        String endDateStr=endTime.getText().toString();
                        if(!StringUtils.isEmpty(endDateStr)) {
                            int res = DateUtil.compareDate(dateStr, endDateStr);
                            if(res==1){
                                IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.kaishishi_f9o));
                                return;
                            }
                        }
                        startTime.setText(dateStr);
                    }else if(pickTarget==2){
                        String startDateStr=startTime.getText().toString();
                        // Today's date in the same dash pattern, used as the upper bound for the
                        // end date.
                        String todayStr= DateUtil.formatNow("yyyy-MM-dd");
                        // Both end-date checks run only when a start date is present. A
                        // compareDate result of -1 against the start date, or 1 against today,
                        // shows a toast and keeps the picker open.
                        if(!StringUtils.isEmpty(startDateStr)){
                            int res=DateUtil.compareDate(dateStr,startDateStr);
                            if(res==-1) {
                                IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.kaishishi_f9o));
                                return;
                            }
                            int res2=DateUtil.compareDate(dateStr,todayStr);
                            if(res2==1){
                                IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.budeda_weg));
                                return;
                            }

                        }
                        endTime.setText(dateStr);
                    }
                    // Reached only when the chosen date was accepted.
                    toggleTimePicker(false);
                    break;
                default:break;
            }
        }
    }

    /**
     * Acts only when the visibility actually changes, so repeated show or hide calls start no new
     * animation. Showing pairs a fade-in with a move from AppUtils.screenHeight to 0, and hiding
     * does the reverse.
     */
    private void toggleTimePicker(boolean show){
        AnimationSet set=null;
        if(show){
            if(timeLayout.getVisibility()==View.GONE) {
                timeLayout.setVisibility(View.VISIBLE);
                set= AnimationUtils2.createAnimationSet(AnimationUtils2.alphaAnimation(0, 1, 500, 0), AnimationUtils2.translateAnimation(0, 0, AppUtils.screenHeight, 0, 500, 0));
            }
        }else{
            if(timeLayout.getVisibility()==View.VISIBLE) {
                timeLayout.setVisibility(View.GONE);
                set= AnimationUtils2.createAnimationSet(AnimationUtils2.alphaAnimation(1, 0, 500, 0), AnimationUtils2.translateAnimation(0, 0, 0, AppUtils.screenHeight, 500, 0));
            }
        }
        if(set!=null) {
            timeLayout.startAnimation(set);
        }
    }

    /**
     * Serves one option list at a time and highlights the entry whose position equals the dialog's
     * current index for that list.
     */
    private class FilterListAdapter extends BaseAdapter {
        List<PaymentFilterResult.PaymentFilterType> statusItems;
        List<PaymentFilterResult.PaymentFilterType> typeItems;
        int mode;
        boolean isBudget;

        /**
         * A direction of 1 loads the type options and anything else the status options. Only the
         * matching list field is set and the other stays null; every method branches on mode the
         * same way.
         */
        public FilterListAdapter(int direction,boolean isBudget) {
            this.isBudget=isBudget;
            this.mode=direction;
            if(mode==1){
                typeItems=filterData.getType_id();
            }else{
                statusItems=filterData.getStatus_id();
            }
        }

        @Override
        public int getCount() {
            if(mode==1){
                return typeItems.size();
            }else{
                return statusItems.size();
            }
        }

        @Override
        public Object getItem(int i) {
            if(mode==1){
                return typeItems.get(i);
            }else{
                return statusItems.get(i);
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            String titleStr=null;
            String filterValue=null;
            if(mode==1){//type_id
                titleStr=typeItems.get(position).getName();
                filterValue=typeItems.get(position).getValue();
            }else {     //status_id
                titleStr=statusItems.get(position).getName();
                filterValue=statusItems.get(position).getValue();
            }
            ItemViewHolder holder=null;
            // Reuses a recycled row through its ItemViewHolder tag; only a new row is inflated and
            // looked up.
            if(view==null){
                holder=new ItemViewHolder();
                view= LayoutInflater.from(PaymentFilterDialog.this.getContext()).inflate(R.layout.od_filter_lv_layout,null);
                holder.titleView=view.findViewById(R.id.pp_lv_tv);
                holder.likeView=view.findViewById(R.id.pp_lv_like);
                view.setTag(holder);
            }else {
                holder=(ItemViewHolder)view.getTag();
            }
            if(titleStr!=null){
                holder.titleView.setText(titleStr);
                // isBudget picks which selected index to compare against, so only one row shows as
                // selected.
                if(position==(isBudget?selectedStatusIndex:selectedTypeIndex)){
                    holder.titleView.setTextColor(Color.parseColor("#fe4600"));
                    holder.likeView.setSelected(true);
                }else{
                    holder.titleView.setTextColor(Color.parseColor("#333333"));
                    holder.likeView.setSelected(false);
                }
            }else {
                if(position==0){
                    holder.titleView.setTextColor(Color.parseColor("#fe4600"));
                    holder.likeView.setSelected(true);
                }else{
                    holder.titleView.setTextColor(Color.parseColor("#333333"));
                    holder.likeView.setSelected(false);
                }
            }
            // Set again on every bind, because a recycled row may now stand for a different
            // position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isBudget) {
                        outerDialog().selectedStatusIndex = position;
                        refreshSelection(0);
                    }else {
                        outerDialog().selectedTypeIndex=position;
                        refreshSelection(1);
                    }
                }
            });
            return view;
        }

        class ItemViewHolder{
            TextView titleView;
            TextView likeView;
        }
        final PaymentFilterDialog outerDialog(){
            return PaymentFilterDialog.this;
        }
    }

    /**
     * Pins the window to the top-left and applies the given window animation resource.
     */
    public void setWindowAnimation(int resId){
        Window w=getWindow();
        WindowManager.LayoutParams params=w.getAttributes();
        w.setGravity( Gravity.LEFT | Gravity.TOP );
        w.setWindowAnimations(resId);
        w.setAttributes(params);
    }
}
