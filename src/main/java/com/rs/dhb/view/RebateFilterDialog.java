/*
 * A full-screen filter dialog that edits a shared map of query parameters: a selected filter type
 * and an optional begin and end date. The caller's map, type list and callback come in through the
 * constructor. onCreate wires one click listener to every control and then fills the form from the
 * map. The dialog swaps between an input panel and a type list, and a slide-in date picker fills
 * the two date fields. OK writes the form back into the same map and hands it to the callback.
 * Calling setTitleForKey before the first show decides which map key the type choice uses.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import com.rs.dhb.me.bean.BudgetFilterResult;
import com.zenvidex.dhbplugin.animation.AnimationUtils2;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.picker.DatePicker;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The form state lives in selectedIndex, the two date fields and filterParams. The views hold what
 * the user sees, and filterParams holds what the caller gets back.
 */
public class RebateFilterDialog extends Dialog
{
    @BindView(R.id.budget_filter_title) TextView mFilterTitleV;
    @BindView(R.id.budget_filter_layout) RelativeLayout layout;
    @BindView(R.id.budget_filter_layout2) RelativeLayout layout2;
    @BindView(R.id.budget_filter_btn_layout) LinearLayout btnLayout;

    @BindView(R.id.budget_filter_pp) RelativeLayout budgetStatusLayout;

    @BindView(R.id.budget_filter_btn_cancel) Button cancel;
    @BindView(R.id.budget_filter_btn_ok)     SkinTextView ok;

    @BindView(R.id.budget_filter_order_listv) ListView budgetLV;
    @BindView(R.id.budget_filter_pp_stv)      TextView budgetStatusTV;

    @BindView(R.id.budget_filter_price1) EditText startTime;
    @BindView(R.id.budget_filter_price2) EditText endTime;

    @BindView(R.id.budget_filter_datePicker_l)      RelativeLayout timeLayout;
    @BindView(R.id.budget_filter_datePicker_cancel) TextView cancelBtn;
    @BindView(R.id.budget_filter_datePicker_ok)     TextView okBtn;
    @BindView(R.id.budget_filter_datePicker)        DatePicker datePicker;

    @BindView(R.id.budget_filter_sc1) RelativeLayout inputLayout;

    /**
     * Position 0 is treated as "no type filter": cancel resets to it, and OK removes the type key
     * when it is selected.
     */
    private List<BudgetFilterResult.BudgetFilterType> filterTypes;

    /**
     * Tells the date picker's OK handler which field to fill: 1 for the start field, 2 for the end
     * field. It is set by the field click just before the picker opens. At its initial 0 the
     * picker OK only hides the picker.
     */
    private int pickTarget;
    /**
     * Last seen on-screen top of btnLayout. 0 means no position has been recorded yet.
     */
    private int lastTop;
    private int selectedIndex = 0;
    /**
     * Doubles as the type-list heading and as the switch for the parameter key. Comparing it with
     * the zhuangtai_eam string selects "rebate_record_status", otherwise "rebate_incexp_id".
     */
    private String title = AppUtils.appContext.getString(R.string.leixing_l5j);
    private ResponseCallback callback;

    /**
     * Replaced by the constructor with the caller's own map, so clear, put and remove here change
     * the caller's map in place.
     */
    private Map<String, String> filterParams = new HashMap<String, String>();

    public RebateFilterDialog(Context context)
    {
        super(context);
    }

    public RebateFilterDialog(List<BudgetFilterResult.BudgetFilterType> filterTypes,
                                ResponseCallback callback,
                                Map<String, String> params,
                                Context context,
                                int themeResId)
    {
        super(context, themeResId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The reference is stored, so later edits in this dialog are visible to whoever passed the
        // map.
        filterParams = params;
        this.filterTypes = filterTypes;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rebate_filter_layout);

        // Makes the window fill the screen so the outer layout can act as a tap-to-dismiss
        // backdrop.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);

        // The date fields only open the picker. Blocking the keyboard means the text can change
        // only through a validated picker choice or restoreFilters.
        datePicker.validateDate = true;

        disableSoftInput(startTime);
        disableSoftInput(endTime);

        FilterClickListener listener = new FilterClickListener();
        layout.setOnClickListener(listener);
        layout2.setOnClickListener(listener);
        startTime.setOnClickListener(listener);
        endTime.setOnClickListener(listener);
        cancelBtn.setOnClickListener(listener);
        okBtn.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        ok.setOnClickListener(listener);
        budgetStatusLayout.setOnClickListener(listener);

        // Restoring runs after binding because it writes into the bound views. It reads title, so
        // setTitleForKey must be called before the dialog is first shown.
        listenLayoutChanges();
        restoreFilters();
    }

    /**
     * Pins the window to the top-left corner and sets its enter and exit animation resource. The
     * attributes object is read and written back without other changes.
     */
    public void applyWindowStyle(int animationStyle)
    {
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();

        win.setGravity(Gravity.LEFT | Gravity.TOP);
        win.setWindowAnimations(animationStyle);
        win.setAttributes(lp);
    }

    public void setTitleForKey(String key)
    {
        // Any other key leaves the default title, and with it the "rebate_incexp_id" key.
        if(key.equals("rebate_record")){
            title = AppUtils.appContext.getString(R.string.zhuangtai_eam);
        }
    }

    private class FilterClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.budget_filter_layout:
                    RebateFilterDialog.this.dismiss();
                    break;
                case R.id.budget_filter_pp:
                    // Shows the type list and hides the input panel and buttons. A fresh adapter
                    // is set each time, so the highlighted row matches the current selectedIndex.
                    setPanelVisibility(View.VISIBLE, View.GONE);
                    populateList();
                    break;
                // Resets the form and empties the shared map, but does not call the callback or
                // dismiss. The caller only sees the change through its own map, or after OK is
                // pressed.
                case R.id.budget_filter_btn_cancel:
                    budgetStatusTV.setText(AppUtils.appContext.getString(R.string.quanbu_jps));
                    selectedIndex = 0;
                    startTime.setText(null);
                    endTime.setText(null);

                    animateDatePicker(false);

                    if(filterParams != null) {
                        filterParams.clear();
                    }

                    break;
                case R.id.budget_filter_btn_ok:
                    // A null map from the constructor is replaced here so OK can still report
                    // results.
                    if(filterParams == null){
                        filterParams = new HashMap<String, String>();
                    }

                    String key;
                    if(title.equals(AppUtils.appContext.getString(R.string.zhuangtai_eam))){
                        key = "rebate_record_status";
                    }else {
                        key = "rebate_incexp_id";
                    }

                    // For example, with selectedIndex 2 the map gets the key mapped to
                    // filterTypes.get(2).getValue(). With 0 the key is removed so no type filter
                    // is sent.
                    if(selectedIndex != 0) {
                        String value = filterTypes.get(selectedIndex).getValue();
                        filterParams.put(key, value);
                    }else {
                        filterParams.remove(key);
                    }

                    // An empty field removes the date key instead of storing an empty string, so
                    // cleared dates drop out of the request.
                    if(startTime.getText() == null || startTime.getText().toString().equals("")){
                        filterParams.remove("begin_date");
                    }else {
                        filterParams.put("begin_date", startTime.getText().toString());
                    }

                    if(endTime.getText() == null || endTime.getText().toString().equals("")){
                        filterParams.remove("end_date");
                    }else {
                        filterParams.put("end_date", endTime.getText().toString());
                    }

                    // The map goes to the callback before dismissing, with 0 as the first
                    // argument.
                    callback.callBack(0, filterParams);

                    RebateFilterDialog.this.dismiss();

                    break;
                case R.id.budget_filter_pay:
                    setPanelVisibility(View.GONE, View.GONE);
                    break;
                case R.id.budget_filter_price1:
                    pickTarget = 1;
                    animateDatePicker(true);
                    break;
                case R.id.budget_filter_price2:
                    pickTarget = 2;
                    animateDatePicker(true);
                    break;
                case R.id.budget_filter_datePicker_cancel:
                    animateDatePicker(false);
                    break;
                case R.id.budget_filter_datePicker_ok:
                    // The picked date is built by joining the picker's year, month and day with
                    // dashes. The same string is compared with the other field and written into
                    // the target field.
                    String chooseDate = datePicker.getYear() + "-" + datePicker.getMonth() + "-" + datePicker.getDay();
                    if(pickTarget == 1){

                        //选择的开始时间大于结束时间
                        if(DateUtil.compareDate(chooseDate, endTime.getText().toString()) == 1){
                            IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.kaishishi_f9o));
                            return;
                        }

                        startTime.setText(chooseDate);

                    }else if(pickTarget == 2){

                        String start = startTime.getText().toString();
                        // Today is formatted as yyyy-MM-dd so it can go through the same string
                        // comparison as the picked date.
                        String today = DateUtil.formatNow("yyyy-MM-dd");
                        //选择的结束时间比开始时间小
                        if(DateUtil.compareDate(chooseDate, start) == -1){
                            IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.kaishishi_f9o));
                            return;
                        }

                        //选择结束时间大于当前时间的
                        if(DateUtil.compareDate(chooseDate, today) == 1){
                            IntentUtils.showToast(getContext(),AppUtils.appContext.getString(R.string.budeda_weg));
                            return;
                        }

                        endTime.setText(chooseDate);
                    }

                    // Reached only when the date was accepted, or when pickTarget is neither 1 nor
                    // 2.
                    animateDatePicker(false);

                    break;
            }
        }
    }

    /**
     * Lists filterTypes in order, so a row position is the same as a filterTypes index and can be
     * stored directly in selectedIndex.
     */
    private class FilterAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return filterTypes.size();
        }

        @Override
        public Object getItem(int position)
        {
            return filterTypes.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Rows are reused through the ViewHolder tag. Both color and selected state are set on
         * every call so a recycled row never keeps an old highlight.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            final String name = filterTypes.get(position).getName();
            filterTypes.get(position).getValue();

            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.od_filter_lv_layout, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.pp_lv_tv);
                holder.likeView = (TextView) convertView.findViewById(R.id.pp_lv_like);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            // A row with a null name gets no text set. Its highlight follows position 0 instead of
            // selectedIndex.
            if(name != null){
                holder.nameView.setText(name);
                if (position == selectedIndex)
                {
                    holder.nameView.setTextColor(Color.parseColor("#fe4600"));
                    holder.likeView.setSelected(true);
                }
                else
                {
                    holder.nameView.setTextColor(Color.parseColor("#333333"));
                    holder.likeView.setSelected(false);
                }
            }else{
                if(position == 0){
                    holder.nameView.setTextColor(Color.parseColor("#fe4600"));
                    holder.likeView.setSelected(true);
                }else{
                    holder.nameView.setTextColor(Color.parseColor("#333333"));
                    holder.likeView.setSelected(false);
                }
            }

            // Tapping a row stores its position and returns to the input panel, which shows the
            // chosen name. Nothing reaches filterParams until OK.
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    selectedIndex = position;

                    showStatus(0);
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            TextView likeView;
        }
    }

    /**
     * Switches back to the input panel. Only flag 0 copies the selected type's name into the
     * status label.
     */
    private void showStatus(int flag)
    {
        setPanelVisibility(View.GONE, View.VISIBLE);

        if (flag == 0)
        {
            budgetStatusTV.setText(filterTypes.get(selectedIndex).getName());

        }
    }

    /**
     * On API 10 and below the input type is cleared. Newer versions instead call, by reflection,
     * whichever of the two keyboard-suppressing setters exists. Each call has its own try, so a
     * missing method does not stop the other attempt, and failures are dropped silently.
     */
    private void disableSoftInput(EditText view)
    {
        if (Build.VERSION.SDK_INT <= 10)
        {
            view.setInputType(0);
        }
        else
        {
            try
            {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(view, false);
            }
            catch (Exception e)
            {}
            try
            {
                Class<EditText> cls = EditText.class;
                Method setSoftInputShownOnFocus = cls.getMethod("setSoftInputShownOnFocus", new Class[]{Boolean.TYPE});
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(view, false);
            }
            catch (Exception e)
            {}
        }
    }

    //恢复过滤条件
    private void restoreFilters(){
        // A null or empty map leaves the defaults: index 0 and blank dates.
        if(filterParams != null && filterParams.size() > 0){

            String key;
            if(title.equals(AppUtils.appContext.getString(R.string.zhuangtai_eam))){
                key = "rebate_record_status";
            }else {
                key = "rebate_incexp_id";
            }

            // Finds the first type whose value equals the stored one and selects it. If none
            // matches, selectedIndex stays 0 and the label is left as it is.
            if(filterParams.get(key) != null){
                int index = 0;
                for(BudgetFilterResult.BudgetFilterType t : filterTypes){
                    if(filterParams.get(key).equals(t.getValue())){
                        budgetStatusTV.setText(t.getName());
                        selectedIndex = index;
                        break;
                    }
                    index++;
                }
            }

            // Dates are copied back as stored, with no check against each other or today.
            if(filterParams.get("begin_date") != null){
                startTime.setText(filterParams.get("begin_date"));
            }

            if(filterParams.get("end_date") != null){
                endTime.setText(filterParams.get("end_date"));
            }
        }
    }

    /**
     * Moves the main layout up while the button row moves up on screen, and back when it moves
     * down. The listener stays registered and runs on every global layout pass.
     */
    private void listenLayoutChanges()
    {
        ViewTreeObserver vto = btnLayout.getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                int[] location = new int[2];
                btnLayout.getLocationOnScreen(location);
                // The first pass only records a baseline, so it never triggers a shift by itself.
                if (lastTop == 0)
                {
                    lastTop = location[1];
                }

                // For example, if lastTop is 1500 and the buttons now sit at 900, the layout gets
                // a -100 top margin and 900 becomes the new baseline. A later top of 1500 restores
                // the zero margin.
                if (lastTop > location[1])
                {
                    //按钮上移时布局随之上移
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)layout.getLayoutParams();
                    layoutParams.setMargins(0, -100, 0, 0);
                    layout.requestLayout();
                    lastTop = location[1];
                }
                else if (lastTop < location[1])
                {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)layout.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    layout.requestLayout();
                    lastTop = location[1];
                }
            }
        };
        vto.addOnGlobalLayoutListener(globalLayoutListener);
    }

    private void populateList()
    {
        FilterAdapter adapter = new FilterAdapter();
        budgetLV.setAdapter(adapter);
    }

    /**
     * listV controls the type list. inputLayV controls both the form and the button row, so the
     * buttons are hidden whenever the form is.
     */
    private void setPanelVisibility(int listV, int inputLayV)
    {
        budgetLV.setVisibility(listV);
        inputLayout.setVisibility(inputLayV);
        btnLayout.setVisibility(inputLayV);
        // The heading shows title while the list is up, and the shaixuan_y5v string while the form
        // is up.
        if (listV == View.VISIBLE)
        {
            mFilterTitleV.setText(title);
        }
        else
        {
            mFilterTitleV.setText(AppUtils.appContext.getString(R.string.shaixuan_y5v));
        }
    }

    /**
     * Acts only when visibility actually changes, so repeated show or hide calls do nothing.
     * Showing fades in and slides up from the screen height over 500 ms. Hiding sets GONE at once,
     * then runs the reverse fade and slide.
     */
    private void animateDatePicker(boolean show)
    {
        AnimationSet animationSet = null;
        if(show){
            if(timeLayout.getVisibility() == View.GONE){
                timeLayout.setVisibility(View.VISIBLE);

                animationSet = AnimationUtils2.createAnimationSet(
                        AnimationUtils2.alphaAnimation(0f, 1f, 500L, 0),
                        AnimationUtils2.translateAnimation(0f, 0f, AppUtils.screenHeight, 0f, 500L, 0)
                );
            }

        }else{
            if(timeLayout.getVisibility() == View.VISIBLE){
                timeLayout.setVisibility(View.GONE);

                animationSet = AnimationUtils2.createAnimationSet(
                        AnimationUtils2.alphaAnimation(1f, 0f, 500L, 0),
                        AnimationUtils2.translateAnimation(0f, 0f, 0f, AppUtils.screenHeight, 500L, 0)
                );

            }
        }

        if(animationSet != null){
            timeLayout.startAnimation(animationSet);
        }
    }

}
