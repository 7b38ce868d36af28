/*
 * Screen that binds a bank card through three server calls, each posted to the base URL with a
 * controller, an action and a JSON "val", with the replies handled in networkSuccess by tag. On
 * start it fetches the bank list (1041), which fills the popup the user picks a bank from.
 * Requesting an SMS (1043) sends the card holder's details and stores the returned bind ID in
 * bindBankCard. Confirming (1044) sends that bind ID with the typed SMS code; on success it shows
 * a toast, sets result 200 and finishes. selectedBankCode, bindBankCard, agreementChecked and
 * smsCountingDown carry state between these steps.
 */
package com.rs.dhb.pay.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.BankCardListAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.pay.model.BankCardResult;
import com.rs.dhb.pay.model.BindBankCardResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddBankCardActivity extends DHBActivity implements View.OnClickListener, RequestCallback, PopupWindow.OnDismissListener {

    @BindView(R.id.im_bank_list)
    View mImBankList;
    @BindView(R.id.yzm_btn)
    TextView yzmBtn;
    @BindView(R.id.tv_confirm)
    TextView btnConfirm;
    @BindView(R.id.check_agreement)
    ImageView checkAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * True from an SMS request until the countdown reaches zero, and blocks a second SMS
     * meanwhile.
     */
    private boolean smsCountingDown;
    /**
     * Set only by choosing a bank in the popup, and sent as bank_code with the SMS request.
     */
    private String selectedBankCode;
    private boolean agreementChecked;

    private BankCardListAdapter bankCardAdapter;
    /**
     * Stays null until the 1041 reply is parsed.
     */
    private List<BankCardResult.BankCard> bankCards;
    private ListView bankListView;
    private PopupWindow popupWindow;

    /**
     * Starts as an empty object, so submitBindCard can read a bind ID even before any SMS reply.
     */
    private BindBankCardResult.BindBankCard bindBankCard = new BindBankCardResult.BindBankCard();

    @BindView(R.id.bank_name) TextView bankName;
    @BindView(R.id.edit_bank_code) EditText editBankCode;
    @BindView(R.id.edit_id_card_name) EditText editIdCardName;
    @BindView(R.id.edit_id_card_num) EditText editIdCardNum;
    @BindView(R.id.edit_phone_num) EditText edtPhone;
    @BindView(R.id.edt_vld) EditText yzmV;
    @BindView(R.id.back) View back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
        initView();
        getBankList();
    }

    private void initView() {
        mImBankList.setOnClickListener(this);
        yzmBtn.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        checkAgreement.setOnClickListener(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A raw input type switches these fields to a number keyboard without filtering what gets
        // typed.
        setNumericInput(editBankCode, edtPhone, yzmV);
    }

    private void setNumericInput(EditText... inputs) {
        for (EditText input : inputs) {
            input.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    public void permissionDenied( JSONObject resultObj, int requestType, String ptype, String notauthTip )
    {
        PermissionHelper2.showPermissionDeniedTip(AddBankCardActivity.this, resultObj, requestType, ptype, notauthTip);
    }

    @Override
    public void networkFailure(int urlTag, Object msg) {

    }

    @Override
    public void networkSuccess(int urlTag, Object response) {
        switch (urlTag) {
            case 1041:
                // A null parse leaves bankCards unchanged.
                BankCardResult result = JsonUtils.fromJsonSafe(response.toString(), BankCardResult.class);
                if (result != null) {
                    setBankCards(result.getData());
                }
                break;
            case 1043:
                BindBankCardResult bindCardResult = JsonUtils.fromJsonSafe(response.toString(), BindBankCardResult.class);
                // Only a reply with data replaces bindBankCard; otherwise any earlier bind ID is
                // kept.
                if(bindCardResult!=null&&bindCardResult.getData() != null){
                    bindBankCard = bindCardResult.getData();
                }
                break;
            case 1044:
                IntentUtils.showToast(this, getString(R.string.bangqiachenggong_x84));
                // Result code 200 tells the calling screen that the card was bound.
                setResult(200);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_bank_list:
                hideKeyboard();
                showBankListPopup(v);
                break;
            case R.id.yzm_btn:
                //发送短信验证码
                requestSmsCode();
                break;
            case R.id.tv_confirm:
                submitBindCard();
                break;
            case R.id.tv_agreement:
                openAgreement();
                break;
            case R.id.check_agreement:
            // tv_tip shares the toggle with the check box image.
            case R.id.tv_tip:
                toggleAgreement();
                break;
            default:
                break;
        }
    }

    private void submitBindCard() {
        if(!validateBindInput())  return;

        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> postParams = new HashMap<>();
        postParams.put("skey", AppUtils.skey);
        // The bind ID comes from the 1043 reply, or is empty if a bank was chosen after the last
        // SMS.
        postParams.put("bind_id", bindBankCard.getBindID());
        postParams.put("verify_sms_code", yzmV.getText().toString());

        Map<String, String> postValues = new HashMap<>();
        postValues.put("c", "ZhongjinPayApi");
        postValues.put("a", "verifyAndBindCard");
        postValues.put("val", JsonUtils.mapToJsonObjectString(postParams));
        ZenviDexNet.doPostWithHandleError(this, url, 1044, postValues);
    }

    /**
     * Only the SMS code and the agreement box are checked here; the card details were checked when
     * the SMS was requested.
     */
    private boolean validateBindInput() {
        if (!allFieldsFilled(yzmV)) {
            IntentUtils.showToast(this, getString(R.string.qingtianxie_l72));
            return false;
        }
        if (!agreementChecked) {
            IntentUtils.showToast(this, getString(R.string.qinggouxuan_eay));
            return false;
        }
        return true;
    }

    private void hideKeyboard() {
        // peekDecorView returns null before the window's decor exists, and in that case no
        // keyboard is shown to hide.
        View _view = getWindow().peekDecorView();
        if (_view != null) {
            InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMgr.hideSoftInputFromWindow(_view.getWindowToken(), 0);
        }
    }

    /**
     * 打开协议详情页面
     */
    private void openAgreement() {
        Intent intent = new Intent(AddBankCardActivity.this, AgreementDetailActivity.class);
        AppUtils.startActivityForResultWithAnim(intent, AddBankCardActivity.this, 100);
    }

    /**
     * 点击选择阅读协议
     */
    private void toggleAgreement() {
        agreementChecked = !agreementChecked;
        // The selected state lets the image's drawable show checked or unchecked.
        checkAgreement.setSelected(agreementChecked);
        checkAgreement.invalidate();
    }

    private void requestSmsCode() {
        // bankName counts as filled only after a bank is picked, since picking a bank is what sets
        // its text.
        if (!allFieldsFilled(bankName, editBankCode, editIdCardName, editIdCardNum, edtPhone)) {
            IntentUtils.showToast(this, getString(R.string.biaodanwei_qxm));
            return;
        }
        if (!smsCountingDown) {
            smsCountingDown = true;
            yzmBtn.setEnabled(false);
            // Counts from 59 down to 0 over 60 seconds; the SMS is sent right after the timer
            // starts.
            startSmsCountdown(59, 0, 1000 * 60);
            sendBindCardSms();
        }
    }

    private void setupBankList(View popView) {
        popView.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        bankListView = (ListView) popView.findViewById(R.id.listView_bank_card);
        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bankName.setText(bankCards.get(position).getBankName());
                selectedBankCode = bankCards.get(position).getBankCode();
                // Clearing the bind ID means a bind ID from an SMS sent for the previous bank is
                // not submitted.
                bindBankCard.setBindID("");
                popupWindow.dismiss();
            }
        });
        // If the bank list has not arrived yet, the list gets no adapter and shows no rows.
        if (bankCards != null) {
            bankCardAdapter = new BankCardListAdapter(this, bankCards);
            bankListView.setAdapter(bankCardAdapter);
        }
    }

    /**
     * Dims the whole activity window behind the popup; 0.5 on show, and onDismiss restores 1.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = bgAlpha;
        getWindow().setAttributes(params);
    }

    /**
     * 判断全部的输入框是否为空
     * @param editTexts 输入框组
     * @return 全部非空返回 true ，否则返回 false
     */
    private boolean allFieldsFilled(TextView... editTexts) {
        // TextUtils.isEmpty treats null and zero length as empty, so text made only of spaces
        // counts as filled.
        for (TextView editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取银行列表
     */
    private void getBankList() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> postParams = new HashMap<>();
        postParams.put("skey", AppUtils.skey);

        Map<String, String> postValues = new HashMap<>();
        postValues.put("c", "ZhongjinPayApi");
        postValues.put("a", "getBankList");
        postValues.put("val", JsonUtils.mapToJsonObjectString(postParams));
        ZenviDexNet.doPostWithHandleError(AddBankCardActivity.this,url, 1041, postValues);
    }

    /**
     * 绑定银行卡，发送短信
     */
    private void sendBindCardSms() {
        String bankCode = selectedBankCode;
        String cardName = editIdCardName.getText().toString();
        String cardNum = editBankCode.getText().toString();
        String phone = edtPhone.getText().toString();
        String idNum = editIdCardNum.getText().toString();

        String url = C.BaseUrl;
        Map<String, String> postParams = new HashMap<>();
        postParams.put("bank_code", bankCode);
        postParams.put("card_name", cardName);
        postParams.put("card_num", cardNum);
        postParams.put("phone", phone);
        postParams.put("id_card", idNum);
        postParams.put("skey", AppUtils.skey);

        Map<String, String> postValues = new HashMap<>();
        postValues.put("c", "ZhongjinPayApi");
        postValues.put("a", "sendBindCardSms");
        postValues.put("val", JsonUtils.mapToJsonObjectString(postParams));
        ZenviDexNet.doPostWithHandleError(AddBankCardActivity.this, url, 1043, postValues);
    }

    private void setBankCards( List<BankCardResult.BankCard> bankCards )
    {
        this.bankCards = bankCards;
    }

    private void showBankListPopup( View v )
    {
        // The guard stops a second tap from stacking popups while one is visible; a fresh
        // PopupWindow is built each time it opens.
        if (popupWindow == null || !popupWindow.isShowing())
        {
            View popView = LayoutInflater.from(this).inflate(R.layout.layout_bank_card_list, null);
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is needed for outside touches to dismiss the popup on older
            // Android versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.PopupWindow);
            popupWindow.setOnDismissListener(this);
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            // List wiring runs after showing, on the same inflated view.
            setupBankList(popView);
            setWindowAlpha(0.5f);
        }
    }

    private void startSmsCountdown(int start, int end, int time) {
        ValueAnimator animator = new ValueAnimator();
        // The int evaluator truncates, so 30 s in the label reads 29 ((int) 29.5), and it reaches
        // 0 only once more than 58/59 of the 60 s has passed, about 59 s in.
        animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int num = (Integer) animation.getAnimatedValue();
                // Reaching 0 ends the countdown: the button is enabled again and shows its
                // original label and color.
                if (num == 0) {
                    smsCountingDown = false;
                    yzmBtn.setEnabled(true);
                    yzmBtn.setText(getString(R.string.huoquyan_sw6));
                    yzmBtn.setTextColor(getResources().getColor(R.color.new_logo_text_color));
                } else {
                    // Many frames per second yield the same whole number, so the same text is set
                    // repeatedly between ticks.
                    yzmBtn.setText(animation.getAnimatedValue() + getString(R.string.miaohouzhong_kzg));
                    yzmBtn.setTextColor(getResources().getColor(R.color.edit_hit_text_color));
                }

            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(time);
        animator.start();
    }

    @Override
    public void onDismiss() {
        // Runs for every way the popup closes shown here, whether the close button, picking a bank
        // or an outside touch, so the dimming is undone.
        setWindowAlpha(1f);
    }

}
