/*
 * Lets the user register a bank card for a whitelist from three inputs: the card number, the
 * owner's name and a bank chosen either by a card-bin lookup or from a popup list. Each server
 * call posts a command and action plus a JSON "val" object holding the session key. It also tags
 * the request with an id (812 submit, 813 card bin, 1041 bank list), and networkSuccess switches
 * on that id. The chosen bank's code is kept in card_name_edit's tag, not its text, and the tag is
 * what submit sends. The skipBankLookup flag and the bank field's focus together decide whether an
 * edit of that field opens the bank popup.
 */
package com.rs.dhb.pay.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.pay.model.BankResult;
import com.rs.dhb.pay.model.CardBinResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.BankPopupWindow;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.view.DHBDialog;

/**
 * 登记银行卡白名单
 */
public class AddDistinguishCartActivity extends DHBActivity implements RequestCallback {

    @BindView(R.id.card_edit)
    EditText card_edit;
    @BindView(R.id.name_edit)
    EditText name_edit;
    @BindView(R.id.card_name_edit)
    EditText card_name_edit;
    @BindView(R.id.tips)
    TextView tipsV;
    @BindView(R.id.get_bank)
    ImageButton get_bankV;

    /**
     * Replaced on each showBankPopup call; the previous popup is dismissed first, so at most one
     * is on screen.
     */
    private BankPopupWindow bankPopup;
    /**
     * True after the bank field was filled by code, so the text change this causes does not open
     * the popup; reset to false when the bank field gains focus.
     */
    private boolean skipBankLookup = false;

    /**
     * Request 812; its reply is handled by the default branch of networkSuccess. bankCode is the
     * tag stored by fillBank.
     */
    private void submitWhitelist(String bankCode, String name, String card) {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> valMap1 = new HashMap<>();
        valMap1.put("skey", AppUtils.skey);

        valMap1.put("bank_code", bankCode);
        valMap1.put("card_owner", name);
        valMap1.put("card_no", card);

        Map<String, String> param = new HashMap<>();
        param.put("c", "ZhongjinPayApi");
        param.put("a", "createWhitelist");
        param.put("val", JsonUtils.mapToJsonObjectString(valMap1));

        ZenviDexNet.doPostWithHandleError(this, url, 812, param);
    }

    /**
     * Only a card type equal to exactly "DEBIT" passes; an empty type or any other value counts as
     * not debit. The caller must already have checked getData() for null.
     */
    private boolean isDebitCard(CardBinResult result) {
        return !StringUtils.isEmpty(result.getData().getCard_type()) && result.getData().getCard_type().equals("DEBIT");
    }

    /**
     * Also drops the tag, so submitting is refused until a bank is filled in again.
     */
    private void clearInputs() {
        card_edit.setText("");
        name_edit.setText("");
        card_name_edit.setText("");
        card_name_edit.setTag(null);
    }

    /**
     * Request 813, sent when the card field loses focus; its reply either fills the bank field or
     * rejects the card.
     */
    private void queryCardBin(String card) {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> valMap1 = new HashMap<>();
        valMap1.put("skey", AppUtils.skey);

        valMap1.put("card_no", card);

        Map<String, String> param = new HashMap<>();
        param.put("c", "ZhongjinPayApi");
        param.put("a", "getCardBin");
        param.put("val", JsonUtils.mapToJsonObjectString(valMap1));

        ZenviDexNet.doPostWithHandleError(this, url, 813, param, false);
    }

    /**
     * Uses the list cached under "dhb_bank_list" when it is non-empty and filters it by name. Only
     * when nothing is cached does it fetch request 1041, whose reply is cached and shown with a
     * null filter instead of name.
     */
    private void loadBankList(String name) {
        // 优先使用缓存的银行列表
        String cachedList = PrefsStore.getString(this, "dhb_bank_list");
        if (!StringUtils.isEmpty(cachedList)) {
            showBankPopup(cachedList, name);
            return;
        }
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> valMap1 = new HashMap<>();
        valMap1.put("skey", AppUtils.skey);
        Map<String, String> param = new HashMap<>();
        param.put("c", "pay");
        param.put("a", "bankList");
        param.put("val", JsonUtils.mapToJsonObjectString(valMap1));

        ZenviDexNet.doPostWithHandleError(this, url, 1041, param);
    }

    /**
     * Returns silently when the JSON does not parse or the list is empty. A pick in the popup
     * arrives as a CardBinResult.DataBean and fills the bank field.
     */
    private void showBankPopup(String json, String name) {
        if (!StringUtils.isEmpty(json)) {
            BankResult bankResult = JsonUtils.fromJson(json, BankResult.class);
            if (bankResult == null || bankResult.getData() == null || ListUtils.isNullOrEmpty(bankResult.getData().getList())) {
                return;
            }
            if (bankPopup != null && bankPopup.isShowing()) {
                bankPopup.dismiss();
            }
            bankPopup = new BankPopupWindow(this, bankResult.getFilterData(name), new ResponseCallback() {
                @Override
                public void callBack(int viewId, Object o) {
                    if (o instanceof CardBinResult.DataBean) {
                        CardBinResult.DataBean bean = (CardBinResult.DataBean) o;
                        // Focus is cleared before fillBank, so the bank field's afterTextChanged
                        // also returns early because the field no longer has focus.
                        card_name_edit.clearFocus();
                        fillBank(bean.getBank_name(), bean.getBank_code());
                    }
                }
            });
            // Opens above the field when the keyboard seems to cover the lower part of the window.
            if (isKeyboardShown()) {
                bankPopup.showAbove(card_name_edit);
            } else {
                bankPopup.showBelow(card_name_edit);
            }
        }
    }

    // 可见区域底部高于窗口高度的 2/3 时视为软键盘已弹出
    private boolean isKeyboardShown() {
        // Example: a decor height of 1800 gives a threshold of 1200. A visible frame ending at
        // 1000 counts as keyboard up; one ending at 1800 counts as keyboard down.
        int screenHeight = getWindow().getDecorView().getHeight();
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int bottomBarHeight = screenHeight * 2 / 3;
        return (bottomBarHeight > frame.bottom);
    }

    /**
     * The flag is set before setText because setText runs the TextWatcher at once; the bank code
     * goes into the tag for submitWhitelist.
     */
    private void fillBank(String bank, String code) {
        skipBankLookup = true;
        card_name_edit.setText(bank);
        card_name_edit.setTag(code);
    }


    private void initView() {
        card_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Looks the card up only when the field loses focus, and only for non-empty text.
                if (!b) {
                    String string = card_edit.getText().toString();
                    if (!StringUtils.isEmpty(string)) {
                        queryCardBin(string);
                    }
                }
            }
        });
        card_name_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus means the user may now type a bank name, so lookups by text are
                // allowed again.
                if (b) {
                    skipBankLookup = false;
                }
            }
        });
        card_name_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String name = editable != null ? editable.toString() : null;
                // Skips changes made by fillBank and any change while the field is unfocused;
                // otherwise each keystroke reloads and refilters the popup.
                if (skipBankLookup || !card_name_edit.hasFocus()) {
                    return;
                }
                loadBankList(name);
            }
        });
        card_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit of the card number hides an earlier server message.
                if (tipsV.isShown()) {
                    tipsV.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void networkFailure(int id, Object errorResult) {
        IntentUtils.showToastMessage("登记失败，请检查填写信息是否正确");
    }

    @Override
    public void networkSuccess(int id, Object result) {
        switch (id) {
            case 813:// 查询卡bin
                if (result != null) {
                    CardBinResult cardBinResult = JsonUtils.fromJson(result.toString(), CardBinResult.class);
                    if (cardBinResult == null || cardBinResult.getData() == null) {
                        return;
                    }
                    // A debit card fills the bank field from the lookup; anything else shows a
                    // dialog whose two buttons both dismiss it and clear all inputs.
                    if (isDebitCard(cardBinResult)) {
                        fillBank(cardBinResult.getData().getBank_name(), cardBinResult.getData().getBank_code());
                    } else {
                        DHBDialog dhbDialog = DialogUtils.createConfirmDialog(this, new DHBDialog.ButtonClickListener() {
                            @Override
                            public void onPositiveClick(DHBDialog dialog, View button, Object data) {
                                dialog.dismiss();
                                clearInputs();
                            }

                            @Override
                            public void onNegativeClick(DHBDialog dialog, View button, Object data) {
                                dialog.dismiss();
                                clearInputs();
                            }
                        }, getString(R.string.string_check_card));
                        dhbDialog.show();
                    }
                }
                break;
            // Handles 812 and any other unlisted id; Java still matches case 1041 even though it
            // comes after default. A non-empty message is shown in the tip view and the screen
            // stays open; no message counts as success and closes the screen.
            default:
                // 提交登记白名单
                if (result != null) {
                    String msg = JsonUtils.getJsonString(result.toString(), "message");
                    if (!StringUtils.isEmpty(msg)) {
                        tipsV.setVisibility(View.VISIBLE);
                        tipsV.setText(msg);
                    } else {
                        IntentUtils.showToastMessage("登记成功");
                        finish();
                    }
                }
                break;
            case 1041:
                // 查询银行列表
                if (result != null) {
                    // Cached so later loadBankList calls skip the network.
                    PrefsStore.putString(this, "dhb_bank_list", result.toString());
                    showBankPopup(result.toString(), null);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distinguish_add);
        ButterKnife.bind(this);
        initView();
    }


    @OnClick({R.id.btn_back, R.id.pay_finish, R.id.get_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // 返回
                finish();
                break;
            case R.id.get_bank:
                // 获取银行列表
                loadBankList(null);
                break;
            case R.id.pay_finish:
                // 完成登记
                String type = card_name_edit.getTag() != null ? card_name_edit.getTag().toString() : null;
                String name = name_edit.getText().toString();
                String card = card_edit.getText().toString();
                // All three values must be non-empty before request 812 is sent.
                if (StringUtils.isEmpty(type) || StringUtils.isEmpty(name) || StringUtils.isEmpty(card)) {
                    IntentUtils.showToastMessage("请填写完整信息");
                    return;
                }
                submitWhitelist(type, name, card);
                break;
        }
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

}
