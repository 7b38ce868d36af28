/*
 * Full-screen dialog that shows an order summary from a CheckResult.CheckItem and collects a
 * shipping method, delivery date and remark, then hands a SubmitItem to the caller's
 * ResponseCallback. onCreate binds the views, attaches the click handler and a layout listener,
 * then fills the views from the check item and from three draft values kept in PrefsStore. The
 * click handler dispatches by view id. It shows or hides a date picker panel, opens a
 * delivery-method popup, or validates and submits. It can also save the draft and report code 900
 * or 1001 through the same callback. A global-layout listener tracks an anchor view's screen
 * position to infer keyboard changes and shifts the info block while the remark field has focus.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.shoppingcar.model.SubmitItem;
import com.zenvidex.dhbplugin.animation.AnimationUtils2;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.picker.DatePicker;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.ClearEditText;

import java.util.Calendar;

/**
 * 会话框，显示加入进货单
 */
class Add2OrderDialog extends Dialog{

    /**
     * Its screen y is compared with lastAnchorY in setupKeyboardListener. It is looked up by id in
     * initListeners, not bound.
     */
    RelativeLayout anchorLayout;//用来监听布局大小变化

    @BindView(R.id.addod_extra_info)
    ClearEditText extraET;
    @BindView(R.id.addod_gds_sd_method_et)
    TextView sdMethod;
    @BindView(R.id.addod_layout1)
    RelativeLayout infoLayout;
    @BindView(R.id.addod_datePicker)
    DatePicker datePicker;
    @BindView(R.id.addod_datePicker_l)
    RelativeLayout pickeLayout;
    @BindView(R.id.addod_datePicker_cancel)
    TextView pickerCancel;
    @BindView(R.id.addod_datePicker_ok)
    TextView pickerOk;
    @BindView(R.id.addod_layout1_info_3)
    RelativeLayout pickeDateLayout;
    @BindView(R.id.addod_layout)
    LinearLayout layout;
    @BindView(R.id.addod_cleran_bg)
    TextView closeV;
    @BindView(R.id.addod_ok)
    TextView submit;

    @BindView(R.id.addod_gds_rcv_time)
    TextView timeV;
    @BindView(R.id.addod_gds_price)
    TextView wholePrice;
    @BindView(R.id.addod_rcv_person_name)
    TextView personName;
    @BindView(R.id.addod_rcv_person_phone)
    TextView personPhone;
    @BindView(R.id.addod_gds_rcv_addr)
    TextView personAddr;
    @BindView(R.id.addod_all_price_price)
    TextView realPrice;
    @BindView(R.id.addod_gds_tax)
    TextView billType;
    @BindView(R.id.addod_rcv_add)
    TextView choisePerson;//选择收货人
    @BindView(R.id.addod_layout1_info_2)
    RelativeLayout invoiceL;
    @BindView(R.id.addod_layout1_info_4)
    LinearLayout addrViewLayout;

    private Context context;
    /**
     * Zero means not yet measured; the first layout pass stores the anchor's top here as the
     * baseline.
     */
    private int lastAnchorY; //用来监听键盘的弹出与收起

    private ResponseCallback resultCallback;

    private CheckResult.CheckItem checkItem;
    /**
     * These three keys hold a draft in PrefsStore, so the values outlive this dialog instance
     * until saveDraft overwrites them.
     */
    private final String sendMethodKey = "str_sendMethod";
    private final String sendTimeKey = "str_sendTime";
    private final String remarkKey = "str_remark";
    /**
     * Created on the first tap of the method field and reused afterwards, so it keeps the delivery
     * list read at that first tap.
     */
    private SpinnerPopupWindow sendMethodPopup;
    /**
     * Read once at construction; onCreate uses it only for the picker's default date.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Held as year-month-day without zero padding, set either from calendar or from the picker
     * listener; the OK button compares it with today.
     */
    private String selectedDate;//时间选择器选择的时间
    /**
     * Set only from the default address in fillData. It stays null when no address is marked
     * default, and submit sends it as is.
     */
    private String consignee;

    /**
     * checkItem may be null; fillData and submit then show a toast instead of reading it.
     * resultCallback receives 0 with a SubmitItem, 900 with the check item, or 1001 with null.
     */
    public Add2OrderDialog(Context context, int themeResId, CheckResult.CheckItem checkItem, ResponseCallback resultCallback) {
        super(context, themeResId);
        this.context = context;
        this.resultCallback = resultCallback;
        this.checkItem = checkItem;
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // peekDecorView returns null before the window's decor exists; in that case nothing is
        // hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 动画
     */
    public void setWindowAnimation(int animRes){
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Top-left gravity anchors the window at the screen origin, which fits the full-screen
        // size set in onCreate.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setWindowAnimations(animRes);
        window.setAttributes(lp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, which looks the annotated views up
        // inside it.
        setContentView(R.layout.dialog_add2order_layout);
        //点击范围外不关闭Dialog
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        // Stretches the window to the whole screen so the dialog layout fills it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Listeners are attached before fillData, so they exist even when fillData returns early
        // on a null check item.
        initListeners();
        fillData();
        //时间选择器默认为今天
        selectedDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 初始化ui监听.
     */
    private void initListeners(){
        anchorLayout = (RelativeLayout) findViewById(R.id.addod_layout1_l_btn);

        // Each view gets its own ActionClickListener. The class holds no state and dispatches by
        // view id, so a single shared instance would act the same.
        pickeDateLayout.setOnClickListener(new ActionClickListener());
        closeV.setOnClickListener(new ActionClickListener());
        infoLayout.setOnClickListener(new ActionClickListener());
        submit.setOnClickListener(new ActionClickListener());
        pickerCancel.setOnClickListener(new ActionClickListener());
        pickerOk.setOnClickListener(new ActionClickListener());
        invoiceL.setOnClickListener(new ActionClickListener());
        addrViewLayout.setOnClickListener(new ActionClickListener());
        sdMethod.setOnClickListener(new ActionClickListener());

        //记录时间选择器选择的日期
        datePicker.setOnChangeListener(new DatePicker.OnDateChangeListener() {
            @Override
            public void onDateChanged(String year, String month, String day) {
                // Picker changes are only recorded here; the OK button is what copies selectedDate
                // into timeV.
                selectedDate = year + "-" + month + "-" + day;
            }
        });


        //隐藏发票
        APPConfigResult.APPConfigData config = DhbApplication.appConfigData;
        // The invoice row is hidden only when both the plain and value-added invoice settings are
        // "F". With a null config every row stays visible.
        if(config != null && "F".equals(config.getOrder_set().getPlain_invoice()) && "F".equals(config.getOrder_set().getAdded_tax_invoice())){
            invoiceL.setVisibility(View.GONE);
        }

        // The delivery date row is hidden when the config sets delivery_date to "F".
        if(config != null && "F".equals(config.getOrder_set().getDelivery_date())){
            pickeDateLayout.setVisibility(View.GONE);
        }

        setupKeyboardListener();
    }

    private void fillData(){
        // With no check item the dialog shows a toast and stays empty; submit shows the same toast.
        // The method popup still dereferences checkItem.
        if(null == checkItem){
            IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.shujuwuxiao_mdn));
            return;
        }

        // The total is shown as the raw string from the check item, with no formatting.
        wholePrice.setText(checkItem.getTotal_price());

        //税别
        if(checkItem.getClient().getInvoice_type() == null||checkItem.getClient().getInvoice_type().equals("") || checkItem.getClient().getInvoice_type().equals("F")){
            billType.setText(getContext().getString(R.string.buxuyao_m25));
            realPrice.setText(checkItem.getTotal_price());
        }else if(checkItem.getClient().getInvoice_type().equals("P")){//普通发票
            // The point is a percentage turned into a fraction. For example, total "100" with
            // point "6" gives rate 0.06, surcharge 6.0 and payable 106.0. Double.valueOf throws if
            // either string is not a number.
            double rate = Double.valueOf(checkItem.getCommon_set().getPlain_invoice_point());//普通发票税点
            rate = rate/100.0;
            double sdPrice = Double.valueOf(checkItem.getTotal_price())*rate;
            double realPriceD = Double.valueOf(checkItem.getTotal_price())+sdPrice;
            // The label shows the point string and the raw double surcharge, so 6.0 appears as
            // "6.0".
            billType.setText(getContext().getString(R.string.putongfapiao_wqj) + "(" + checkItem.getCommon_set().getPlain_invoice_point()+AppUtils.appContext.getString(R.string.shuidian_aoe)+sdPrice+")");
            realPrice.setText(""+realPriceD);
        }else if(checkItem.getClient().getInvoice_type().equals("Z")){//增值税发票
            // Same calculation as the plain invoice, using the value-added invoice point instead.
            double rate = Double.valueOf(checkItem.getCommon_set().getAdded_tax_invoice_point());//增值税发票税点
            rate = rate/100.0;
            double sdPrice = Double.valueOf(checkItem.getTotal_price())*rate;
            double realPriceD = Double.valueOf(checkItem.getTotal_price())+sdPrice;
            billType.setText(getContext().getString(R.string.zengzhishui_oai) + "("+checkItem.getCommon_set().getAdded_tax_invoice_point() + AppUtils.appContext.getString(R.string.shuidian_aoe)  + sdPrice + ")");
            realPrice.setText(""+realPriceD);
        }

        //收货地址
        if(checkItem.getClient().getAddress() != null && checkItem.getClient().getAddress().size()>0){
            choisePerson.setVisibility(View.GONE);
            personName.setVisibility(View.VISIBLE);
            personPhone.setVisibility(View.VISIBLE);
            personAddr.setVisibility(View.VISIBLE);
            CheckResult.CheckAddress address = null;
            // The first entry whose is_default equals "T" is used; any later defaults are ignored.
            for (CheckResult.CheckAddress a : checkItem.getClient().getAddress()) {
                if(a.getIs_default().equals("T")){
                    address = a;
                    consignee = a.getConsignee();
                    break;
                }
            }

            if(address != null){
                personName.setText(address.getContact());
                personPhone.setText(address.getPhone());
                personAddr.setText(address.getAddress());
                // The detail part is kept in the view tag and appended to the address text on
                // submit.
                personAddr.setTag(address.getAddress_detail());
            }else{
                choisePerson.setVisibility(View.VISIBLE);
                personName.setVisibility(View.GONE);
                personPhone.setVisibility(View.GONE);
                personAddr.setVisibility(View.GONE);
            }

        }else{
            choisePerson.setVisibility(View.VISIBLE);
            personName.setVisibility(View.GONE);
            personPhone.setVisibility(View.GONE);
            personAddr.setVisibility(View.GONE);
        }

        //草稿存储
        if(!StringUtils.isEmpty(PrefsStore.getString(getContext(), sendMethodKey))){
            sdMethod.setText(PrefsStore.getString(getContext(), sendMethodKey));
        }

        if(!StringUtils.isEmpty(PrefsStore.getString(getContext(), sendTimeKey))){
            timeV.setText(PrefsStore.getString(getContext(), sendTimeKey));
        }

        if(!StringUtils.isEmpty(PrefsStore.getString(getContext(), remarkKey))){
            extraET.setText(PrefsStore.getString(getContext(), remarkKey));
        }
    }


    //键盘布局监听
    private void setupKeyboardListener() {
        // Runs on every layout pass, not only on keyboard changes; an unchanged position matches
        // neither branch and does nothing.
        anchorLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //测量view所在位置
                int[] location = new int[2];
                anchorLayout.getLocationOnScreen(location);
                int top = location[1];

                // The first pass only records the baseline, so nothing moves on it.
                if(lastAnchorY==0){
                    lastAnchorY = top;
                }
                // An anchor moving up counts as the keyboard showing; for example, baseline 1800
                // and new top 1000.
                if (lastAnchorY > top) {
                    //键盘显示后重新布局
                    if(extraET.hasFocus()){//修改备注有焦点时才----
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) infoLayout.getLayoutParams();
                        // A negative top margin of screen height plus 150 pulls the info block up
                        // by more than a screen. Without remark focus nothing shifts, but the
                        // baseline is still updated.
                        lp.setMargins(0,-(AppUtils.screenHeight+150),0,0);
                        infoLayout.requestLayout();
                    }

                    lastAnchorY = top;
                } else if (lastAnchorY < top) {
                    AppEnv.logD("tag",AppUtils.appContext.getString(R.string.jianpanshou_hqs));
                    //键盘收起
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) infoLayout.getLayoutParams();
                    lp.setMargins(0,0,0,0);
                    infoLayout.requestLayout();
                    lastAnchorY = top;


                }
            }
        });
    }

    /**
     * Writes all three draft entries together; the submit path passes null for each.
     */
    private void saveDraft(String ship, String date, String remark){
        PrefsStore.putString(getContext(), sendMethodKey, ship);
        PrefsStore.putString(getContext(), sendTimeKey, date);
        PrefsStore.putString(getContext(), remarkKey, remark);
    }

    private class ActionClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Ids without a case fall through and are ignored.
            switch (v.getId()) {
                case R.id.addod_layout:
                case R.id.addod_cleran_bg:
                    Add2OrderDialog.this.dismiss();
                    break;
                case R.id.addod_gds_sd_method_et:
                    // The callback is replaced on every tap and writes the chosen item's text into
                    // the method field.
                    if(null == sendMethodPopup){
                        sendMethodPopup = new SpinnerPopupWindow(context, checkItem.getDelivery().toArray(new String[0]));
                    }

                    sendMethodPopup.setCallback(new ResponseCallback() {
                        @Override
                        public void callBack(int i, Object o) {
                            sdMethod.setText(o.toString());
                        }
                    });
                    sendMethodPopup.toggle(sdMethod, Gravity.CENTER);
                    break;
                case R.id.addod_ok:
                    if(null == checkItem){
                        IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.shujuwuxiao_mdn));
                        return;
                    }
                    SubmitItem item = new SubmitItem();
                    //发票
                    if(checkItem.getClient().getInvoice_type() == null || checkItem.getClient().getInvoice_type().equals("")){
                        item.setInvoice_type("F");
                    }else{
                        item.setInvoice_type(checkItem.getClient().getInvoice_type());
                    }

                    //送货日期
                    if(DhbApplication.appConfigData != null && !StringUtils.isEmpty(DhbApplication.appConfigData.getOrder_set().getDelivery_date()) && "T".equals(DhbApplication.appConfigData.getOrder_set().getDelivery_date()) && !StringUtils.isEmpty(DhbApplication.appConfigData.getOrder_set().getDelivery_date_option()) && !"optional".equals(DhbApplication.appConfigData.getOrder_set().getDelivery_date_option())){
                        if(StringUtils.isEmpty(timeV.getText().toString()) || AppUtils.appContext.getString(R.string.qingxuanze_l1b).equals(timeV.getText().toString())){
                            IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.qingxuanze_qs5));
                            return;
                        }
                    }

                    //若没选择送货日期，则不选择
                    if(StringUtils.isEmpty(timeV.getText().toString())){
                        item.setDelivery_date("");
                    }else{
                        item.setDelivery_date(timeV.getText().toString());
                    }

                    //送货地址
                    if((StringUtils.isEmpty(sdMethod.getText().toString()) || !AppUtils.appContext.getString(R.string.shangmenziqu_pie).equals(sdMethod.getText().toString())) && StringUtils.isEmpty(personAddr.getText().toString())){
                        IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.qingxuanze_rod));
                        return;
                    }
                    String detailAddress = "";
                    if(personAddr.getTag() != null){
                        detailAddress = personAddr.getTag().toString();
                    }
                    item.setConsignee(consignee);
                    item.setConsignee_contact(personName.getText().toString());
                    item.setConsignee_phone(personPhone.getText().toString());
                    // The tagged detail is appended directly to the visible address with no
                    // separator.
                    item.setConsignee_address(personAddr.getText().toString()+detailAddress);
                    item.setShips_type(sdMethod.getText().toString());

                    //发票抬头相关
                    item.setInvoice_title(checkItem.getClient().getInvoice_title());
                    item.setInvoice_content(checkItem.getClient().getInvoice_content());
                    item.setBank(checkItem.getClient().getBank());
                    item.setBank_account(checkItem.getClient().getBank_account());
                    item.setAccount_name(checkItem.getClient().getAccount_name());
                    item.setTaxpayer_number(checkItem.getClient().getTaxpayer_number());

                    // The caller gets code 0 with the filled item. The dialog is not dismissed
                    // here, and the draft is then overwritten with nulls.
                    resultCallback.callBack(0, item);
                    //草稿存储
                    saveDraft(null, null, null);
                    break;
                case R.id.addod_datePicker_cancel:
                    // The panel is set GONE first, then the 200 ms fade-out and a slide down by
                    // one screen height play on it.
                    pickeLayout.setVisibility(View.GONE);
                    AnimationSet set1 = AnimationUtils2.createAnimationSet(AnimationUtils2.alphaAnimation(1.0F, 0.1F, 200L, 0), AnimationUtils2.translateAnimation(0.0F, 0.0F, 0.0F, AppUtils.screenHeight, 200L, 0));
                    pickeLayout.startAnimation(set1);
                    break;
                case R.id.addod_datePicker_ok:
                    // A result of -1 from compareDate rejects the choice with a toast and leaves
                    // the panel open; any other result copies selectedDate into the time field.
                    int result = DateUtil.compareDate(selectedDate, DateUtil.formatNow("yyyy-MM-dd"));
                    if(result == -1){
                        IntentUtils.showToast(getContext(), AppUtils.appContext.getString(R.string.jiaohuori_i3o));
                        return;
                    }
                    timeV.setText(selectedDate);
                    pickeLayout.setVisibility(View.GONE);
                    AnimationSet set = AnimationUtils2.createAnimationSet(AnimationUtils2.alphaAnimation(1.0F, 0.1F, 200L, 0), AnimationUtils2.translateAnimation(0.0F, 0.0F, 0.0F, AppUtils.screenHeight, 200L, 0));
                    pickeLayout.startAnimation(set);
                    break;
                case R.id.addod_layout1_info_3:
                    // Hides the keyboard, then makes the panel visible as it fades in and slides
                    // up from one screen height below.
                    hideKeyboard();
                    pickeLayout.setVisibility(View.VISIBLE);
                    AnimationSet set2 = AnimationUtils2.createAnimationSet(AnimationUtils2.alphaAnimation(0.1F, 1.0F, 200L, 0), AnimationUtils2.translateAnimation(0.0F, 0.0F, AppUtils.screenHeight, 0.0F, 200L, 0));
                    pickeLayout.startAnimation(set2);
                    break;
                case R.id.addod_layout1_info_2:
                    // The draft is saved before leaving so fillData restores these fields in the
                    // next dialog. Code 900 passes the check item, and this dialog closes.
                    saveDraft(sdMethod.getText().toString(), timeV.getText().toString(), extraET.getText().toString());
                    //选择发票抬头
                    resultCallback.callBack(900, checkItem);
                    Add2OrderDialog.this.dismiss();
                    break;
                case R.id.addod_layout1_info_4:
                    // Same draft save, then code 1001 with null. Unlike the invoice row, this
                    // dialog stays open.
                    saveDraft(sdMethod.getText().toString(), timeV.getText().toString(), extraET.getText().toString());
                    resultCallback.callBack(1001, null);
                    break;
            }
        }
    }
}
