/*
 * Screen for editing the settings of one goods item: shop name, contact, mobile, and which of
 * three options is the default, plus two price values. On creation it binds views, attaches click
 * listeners and posts a load request tagged 456; the reply fills the fields and highlights the
 * saved option. Tapping okBtn validates the value of the chosen option and posts a save request
 * tagged 455. That reply returns the new price to the caller and closes the screen. The tags are
 * how networkSuccess tells the two replies apart.
 */
package com.rs.dhb.goods.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsShareActivity extends DHBActivity implements RequestCallback {

    private static final String TAG = "GoodsShareActivity";

    @BindView(R.id.arrow1)
    ImageView arrawV;

    @BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
    ImageButton backBtn;

    /**
     * Each of the three options has a row layout, a selectable button and a label. selectOption
     * and resetCheckBoxes style all three together, and the save path reads each button's selected
     * state.
     */
    @BindView(R.id.check1_layout)
    RelativeLayout check1Layout;

    @BindView(R.id.invoice_check1)
    TextView check1btn;

    @BindView(R.id.check1_tv)
    TextView check1tv;

    @BindView(R.id.check2_layout)
    RelativeLayout check2Layout;

    @BindView(R.id.invoice_check2)
    TextView check2btn;

    @BindView(R.id.check2_tv)
    TextView check2tv;

    @BindView(R.id.check3_layout)
    RelativeLayout check3Layout;

    @BindView(R.id.invoice_check3)
    TextView check3btn;

    @BindView(R.id.check3_tv)
    TextView check3tv;

    @BindView(R.id.edt_new_password)
    ClearEditText contactV;

    /**
     * Read from the launching intent under goodsId and sent as goods_id on save; it is null if the
     * extra is absent.
     */
    private String goodsId;

    /**
     * mkPriceEt holds sell_price and odPriceEt holds whole_price. Both are sent on save whichever
     * option is chosen.
     */
    @BindView(R.id.scj_perc)
    EditText mkPriceEt;

    @BindView(R.id.dhj_perc)
    EditText odPriceEt;

    @BindView(R.id.logout_btn)
    SkinTextView okBtn;

    @BindView(R.id.percent_layout)
    RelativeLayout percentLayout;

    @BindView(R.id.percent_layout2)
    LinearLayout percentLayout2;

    @BindView(R.id.edt_confirm_password)
    ClearEditText phoneV;

    @BindView(R.id.edt_old_password)
    ClearEditText shopNameV;

    /**
     * One listener class handles every clickable control by dispatching on view id. Labels and
     * buttons share cases, so tapping either one selects the option.
     */
    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Stays N unless the first or second option is selected and its value passes
            // validation.
            String choice = "N";
            switch (view.getId()) {
                case R.id.check1_tv:
                case R.id.invoice_check1:
                    // Clearing all three first keeps exactly one option highlighted.
                    resetCheckBoxes();
                    selectOption("S");
                    return;
                case R.id.check2_tv:
                case R.id.invoice_check2:
                    resetCheckBoxes();
                    selectOption("W");
                    return;
                case R.id.check3_tv:
                case R.id.invoice_check3:
                    resetCheckBoxes();
                    selectOption("N");
                    return;
                case com.rs.hongfubaicao.com.R.id.ibtn_back:
                    finish();
                    return;
                case R.id.logout_btn:
                    // Empty text fields are still collected here; saveShareSettings drops them
                    // before sending.
                    Map<String, String> shopInfo = new HashMap<>();
                    shopInfo.put("shop_name", shopNameV.getText().toString());
                    shopInfo.put("contact", contactV.getText().toString());
                    shopInfo.put("mobile", phoneV.getText().toString());
                    // Only the value of the selected option is checked. Example: with option one
                    // selected and an empty sell value, a toast is shown and the method returns
                    // without saving; with 12.5 the choice becomes S. The second option follows
                    // the same path with odPriceEt and W.
                    if (check1btn.isSelected()) {
                        if (TextUtils.isEmpty(mkPriceEt.getText())) {
                            IntentUtils.showToast(getApplicationContext(), getString(R.string.baifenbi_pqw));
                            return;
                        } else if (isNegativeOrNotNumber(mkPriceEt.getText().toString())) {
                            IntentUtils.showToast(getApplicationContext(), getString(R.string.baifenbi_jpu));
                            return;
                        } else {
                            choice = "S";
                        }
                    } else if (check2btn.isSelected()) {
                        if (TextUtils.isEmpty(odPriceEt.getText())) {
                            IntentUtils.showToast(getApplicationContext(), getString(R.string.baifenbi_pqw));
                            return;
                        } else if (isNegativeOrNotNumber(odPriceEt.getText().toString())) {
                            IntentUtils.showToast(getApplicationContext(), getString(R.string.baifenbi_jpu));
                            return;
                        } else {
                            choice = "W";
                        }
                    }

                    // If neither the first nor the second option is selected, N is sent, no value
                    // is checked, and both values still go out as typed.
                    shopInfo.put("default_chose", choice);
                    Map<String, String> data = new HashMap<>();
                    data.put("sell_price", mkPriceEt.getText().toString());
                    data.put("whole_price", odPriceEt.getText().toString());
                    saveShareSettings(shopInfo, data);
                    return;
                // Toggles the value panel and swaps the arrow image to match its new visibility.
                case R.id.percent_layout:
                    if (percentLayout2.getVisibility() == View.VISIBLE) {
                        percentLayout2.setVisibility(View.GONE);
                        arrawV.setImageResource(R.drawable.arrow);
                        return;
                    }
                    percentLayout2.setVisibility(View.VISIBLE);
                    arrawV.setImageResource(R.drawable.shang);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Sends the load request, whose reply reaches networkSuccess with code 456. skey is wrapped as
     * a JSON string under val, next to the c and a entries.
     */
    private void loadShareSettings() {
        LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        Map<String, String> p = new HashMap<>();
        p.put("c", "DingHuo");
        p.put("a", "shareGoodsSet");
        p.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(this, url, 456, p);
    }

    @Override
    public void networkFailure(int responseCode, Object obj) {
    }

    @Override
    public void networkSuccess(int responseCode, Object obj) {
        switch (responseCode) {
            // Code 455 is the reply to saveShareSettings. The returned "price" is passed back to
            // the caller with RESULT_OK.
            case 455:
                Intent result = new Intent();
                result.putExtra("price", JsonUtils.getJsonValue(obj.toString(), "data", "price").toString());
                IntentUtils.showToast(getApplicationContext(), getString(R.string.xiugaichenggong_cgx));
                setResult(RESULT_OK, result);
                finish();
                return;
            // Reply to loadShareSettings. data carries the text fields, the default option letter
            // and price_chose, which is itself a JSON string holding the two values.
            case 456:
                String shopName = JsonUtils.getJsonValue(obj.toString(), "data", "shop_name").toString();
                String contact = JsonUtils.getJsonValue(obj.toString(), "data", "contact").toString();
                String mobile = JsonUtils.getJsonValue(obj.toString(), "data", "mobile").toString();
                String choice = JsonUtils.getJsonValue(obj.toString(), "data", "default_chose").toString();
                String price = JsonUtils.getJsonValue(obj.toString(), "data", "price_chose").toString();
                String mkPrice = null;
                String odPrice = null;
                try {
                    JSONObject jsonObject = new JSONObject(price);
                    mkPrice = jsonObject.getString("sell_price");
                    odPrice = jsonObject.getString("whole_price");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                shopNameV.setText(shopName);
                contactV.setText(contact);
                phoneV.setText(mobile);
                mkPriceEt.setText(mkPrice);
                odPriceEt.setText(odPrice);
                // Highlights the saved option without resetting the others; a letter other than S,
                // W or N changes nothing.
                selectOption(choice);
                return;
            default:
                return;
        }
    }

    @Override
    public void permissionDenied(JSONObject jsonObject, int requestCode, String message, String operName) {
        // Delegates to PermissionHelper2 to show the denial tip with the request details.
        PermissionHelper2.showPermissionDeniedTip(this, jsonObject, requestCode, message, operName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_set);
        ButterKnife.bind(this);
        // The listener instances hold no state, so giving each view its own behaves the same as
        // sharing one.
        this.backBtn.setOnClickListener(new ClickListener());
        this.percentLayout.setOnClickListener(new ClickListener());
        this.check1btn.setOnClickListener(new ClickListener());
        this.check1tv.setOnClickListener(new ClickListener());
        this.check2btn.setOnClickListener(new ClickListener());
        this.check2tv.setOnClickListener(new ClickListener());
        this.check3btn.setOnClickListener(new ClickListener());
        this.check3tv.setOnClickListener(new ClickListener());
        this.okBtn.setOnClickListener(new ClickListener());
        // The load starts before goodsId is read. goodsId is only used when saving, which needs a
        // later tap.
        loadShareSettings();
        this.goodsId = getIntent().getStringExtra("goodsId");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing started in onResume, so analytics records each period the screen is
        // visible.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    /**
     * True for negative or unparsable text. Example: -3 and abc give true, while 0 and 12.5 give
     * false.
     */
    private static boolean isNegativeOrNotNumber(String text) {
        try {
            return Double.valueOf(text) < 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Returns all three options to white rows with #333333 text and no selected button.
     */
    private void resetCheckBoxes() {
        this.check1Layout.setBackgroundColor(Color.parseColor("#ffffff"));
        this.check1btn.setSelected(false);
        this.check1tv.setTextColor(Color.parseColor("#333333"));
        this.check2Layout.setBackgroundColor(Color.parseColor("#ffffff"));
        this.check2btn.setSelected(false);
        this.check2tv.setTextColor(Color.parseColor("#333333"));
        this.check3Layout.setBackgroundColor(Color.parseColor("#ffffff"));
        this.check3btn.setSelected(false);
        this.check3tv.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Builds the save request. skey and goods_id are always sent. Each shop field and
     * default_chose is sent only when non-empty, and price_chose is sent as a JSON string of the
     * two values. The reply reaches networkSuccess with code 455.
     */
    private void saveShareSettings(Map<String, String> shopInfo, Map<String, String> priceChoice) {
        LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("goods_id", this.goodsId);
        if (!StringUtils.isEmpty(shopInfo.get("shop_name"))) {
            params.put("shop_name", shopInfo.get("shop_name"));
        }
        if (!StringUtils.isEmpty(shopInfo.get("contact"))) {
            params.put("contact", shopInfo.get("contact"));
        }
        if (!StringUtils.isEmpty(shopInfo.get("mobile"))) {
            params.put("mobile", shopInfo.get("mobile"));
        }
        if (!StringUtils.isEmpty(shopInfo.get("default_chose"))) {
            params.put("default_chose", shopInfo.get("default_chose"));
        }
        if (priceChoice != null) {
            params.put("price_chose", JsonUtils.mapToJsonObjectString(priceChoice));
        }
        Map<String, String> p = new HashMap<>();
        p.put("c", "DingHuo");
        p.put("a", "shareGoodsSetSave");
        p.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(this, url, 455, p);
    }

    /**
     * Applies the selected style to one option: S is the first, W the second and N the third. It
     * does not clear the others, so callers reset first when switching.
     */
    private void selectOption(String choice) {
        switch (choice) {
            case "S":
                this.check1Layout.setBackgroundColor(Color.parseColor("#f8f8f8"));
                this.check1btn.setSelected(true);
                this.check1tv.setTextColor(Color.parseColor("#fe4600"));
                return;
            case "W":
                this.check2Layout.setBackgroundColor(Color.parseColor("#f8f8f8"));
                this.check2btn.setSelected(true);
                this.check2tv.setTextColor(Color.parseColor("#fe4600"));
                return;
            case "N":
                this.check3Layout.setBackgroundColor(Color.parseColor("#f8f8f8"));
                this.check3btn.setSelected(true);
                this.check3tv.setTextColor(Color.parseColor("#fe4600"));
                return;
            default:
                return;
        }
    }
}
