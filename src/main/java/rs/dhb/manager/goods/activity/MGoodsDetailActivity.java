/*
 * Displays one goods record on the manager side. onCreate reads the goods id and the isUnion flag
 * from the Intent and posts the goodsContent request (code 405). networkSuccess parses that reply
 * into goodsDetail, which every render and price method then reads. renderGoodsDetail fills the
 * header, tags, option tag groups, extra fields and HTML WebView, then runs buildPriceParams into
 * updatePriceDisplay and showPrices; option taps re-run that chain, and updateOptionsState greys
 * out option pairs absent from options_data. Type "2" goods also load a price group (2033).
 * Sharing posts shareGoods (465), then a GoodsShareDialog whose callback may post
 * shareGoodsConfirm (458) and open MShareActivity.
 */
package rs.dhb.manager.goods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.OptionFlowAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.filter.GoodsCombinedPriceView;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.CombinedGoodsDetailResult;
import com.rs.dhb.goods.model.CombinedGoodsDetailResult.CombinedGoodsDetailData;
import com.rs.dhb.goods.model.GoodsDetail;
import com.rs.dhb.goods.model.GoodsItem.GoodsNewType;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.HtmlUtil;
import com.rs.dhb.view.FullPicPopupWindow;
import com.rs.dhb.view.replay.ImageIndicatorView;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.DensityUtil;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import rs.dhb.manager.goods.model.MGoodsDetailResult;
import rs.dhb.manager.goods.model.MGoodsDetailResult.MGoodsDetailData;
import rs.dhb.manager.goods.model.MGoodsDetailResult.MultiOptionsGoodsPrice;
import rs.dhb.manager.goods.model.MGoodsDetailResult.OptionsPrice;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.me.activity.MShareActivity;
import rs.dhb.manager.view.GoodsShareDialog;

/**
 * 商品详情界面
 */
public class MGoodsDetailActivity extends DHBActivity implements RequestCallback, View.OnClickListener {
    /**
     * Page name reported to the analytics agent in onResume and onPause; both calls use this same
     * value, so the start and end events pair up.
     */
    private static final String TAG = "GoodsDetailActivity";
    /**
     * Image carousel. onDestroy releases it and sets it to null, which is why initIndicator checks
     * for null before using it.
     */
    @BindView(R.id.goods_detail_indicate_view)
    com.rs.dhb.view.replay.ImageIndicatorView imgV;

    @BindView(R.id.gds_detail_name)
    TextView goodsName;
    @BindView(R.id.tag_layout)
    HorizontalScrollView tagLayout;
    @BindView(R.id.tag_group)
    LinearLayout tagGroup;
    @BindView(R.id.gds_detail_type)
    TextView goodsType;
    @BindView(R.id.gds_detail_num)
    TextView godosNumV;
    /**
     * Market price line. renderGoodsDetail first writes the raw selling_price here, then
     * updatePriceDisplay overwrites it with a price per base unit.
     */
    @BindView(R.id.gds_detail_price)
    TextView markPriceV;


    /**
     * Row holding goodsType; renderGoodsDetail makes it visible only when origin_type is non-empty
     * and not "0".
     */
    @BindView(R.id.gds_detail_type_father_ll)
    View gds_detail_type_father_ll;

    /**
     * Containers for the first and second option groups. renderGoodsDetail shows one, both or
     * neither, depending on how many groups multi_data holds.
     */
    @BindView(R.id.gds_dtl_layout5)
    LinearLayout gg1Layout;
    @BindView(R.id.gds_detail_a_sx1_tv)
    TextView GG1Tv;
    @BindView(R.id.gds_detail_a_sx1_cv)
    TagFlowLayout gg1_cv;

    @BindView(R.id.gds_dtl_layout6)
    LinearLayout gg2Layout;
    @BindView(R.id.gds_detail_a_sx2_tv)
    TextView GG2Tv;
    @BindView(R.id.gds_detail_a_sx2_cv)
    TagFlowLayout gg2_cv;

    /**
     * Divider made visible only when multi_data has at least one group.
     */
    @BindView(R.id.gds_dtl_line1)
    TextView line1V;

    /**
     * Base-unit price. showPrices writes it, and so does the tap handler while only one of two
     * groups is chosen, using the first options_data row's whole price.
     */
    @BindView(R.id.gds_dtl_a_price)
    TextView singlePriceV;

    @BindView(R.id.gds_dtl_a_unit)
    TextView singleUnitV;
    @BindView(R.id.gds_dtl_big_price)
    TextView bigPriceV;
    @BindView(R.id.gds_dtl_big_unit)
    TextView bigUnitV;
    @BindView(R.id.gds_dtl_middle_price)
    TextView middlePriceV;
    @BindView(R.id.gds_dtl_middle_unit)
    TextView middleUnitV;

    /**
     * Minimum order text: the min_order value, the chosen order unit, then a suffix string that
     * depends on is_double_sell.
     */
    @BindView(R.id.gds_dtl_a_nums_desc)
    TextView minOrderDesc;

    @BindView(R.id.gds_dtl_layout8_wv)
    WebView webv;// 商品详情内容
    /**
     * Normal parent of webv. exitFullScreen re-adds the WebView to this container when a
     * full-screen custom view closes.
     */
    @BindView(R.id.id_webview_father_fl)
    FrameLayout id_webview_father_fl;
    /**
     * Overlay for a page's custom full-screen view; it is visible only between enterFullScreen and
     * exitFullScreen.
     */
    @BindView(R.id.id_webview_full_fl)
    FrameLayout id_webview_full_fl;
    /**
     * Image URLs from the goods resource list. The carousel and its click handler both read this
     * field, so the preview opens over the same array the carousel shows.
     */
    private String[] resourceUrls;

    /**
     * Created only in loadPriceGroupIfNeeded for type "2" goods. The 2033 reply handler uses it
     * inside a try block.
     */
    private GoodsCombinedPriceView goodsPriceHelper;

    /**
     * Goods id from the "goodsItemId" extra. Every request sends it, and the edit, publish and
     * relaunch intents pass it on.
     */
    private String goodsId = null;

    @BindView(R.id.goodsdetail_back)
    ImageView back;
    @BindView(R.id.goodsdetail_nav)
    RelativeLayout navLayout;
    @BindView(R.id.goodsdetail_whole_view)
    RelativeLayout wholeViewLayout;
    @BindView(R.id.goodsdetail_publish)
    TextView tvPublish;
    @BindView(R.id.share_btn)
    TextView shareBtn;
    @BindView(R.id.goodsdetail_mdf)
    TextView modifyBtn;
    /**
     * Read from the "isUnion" extra (false when absent). It is forwarded again when the screen
     * relaunches after an edit.
     */
    private boolean isUnion;
    /**
     * Goods data from the 405 reply; null until that reply arrives. It stays null if the reply
     * carries no data, and then renderGoodsDetail only shows a toast.
     */
    private MGoodsDetailData goodsDetail;
    /**
     * Created on the first preview request and reused afterwards.
     */
    private FullPicPopupWindow imagePreviewDialog;
    /**
     * Built anew on each 465 reply. requestShareConfirm reads the title from it, and
     * onActivityResult writes an edited title back into it.
     */
    private GoodsShareDialog shareDialog;
    /**
     * Receives the share dialog's actions. Type 1 opens the title editor, whose result returns
     * with request code 100; type 2 opens the goods-share screen; type 3 confirms the share over
     * the network. Any other type is ignored.
     */
    private ResponseCallback shareCallback = new ResponseCallback() {
        @Override
        public void callBack(int type, Object obj) {
            switch (type) {
                case 1:
                    // obj carries the current share title, which the title editor receives as the
                    // "title" extra.
                    Intent intent = new Intent(MGoodsDetailActivity.this, MShareTitleSetActivity.class);
                    intent.putExtra("title", obj.toString());
                    AppUtils.startActivityForResultWithAnim(intent,MGoodsDetailActivity.this,100);
                    break;
                case 2:
                    AppUtils.startActivityWithAnim(new Intent(MGoodsDetailActivity.this,MGoodsShareActivity.class),MGoodsDetailActivity.this);
                    break;
                default:
                    break;
                case 3:
                    requestShareConfirm();
                    break;
            }
        }
    };

    /**
     * 打开商品详情
     */
    public static void openGoodsDetail(Activity activity, String goodItemId) {
        // Starts this screen with only the goods id, so isUnion defaults to false and the publish
        // button stays hidden.
        Intent intent = new Intent(activity, MGoodsDetailActivity.class);
        intent.putExtra("goodsItemId", goodItemId);
        AppUtils.startActivityWithAnim(intent, activity);
    }


    /**
     * 加载价格组数据
     */
    private void requestGoodsPriceGroup() {
        // The payload is the skey and goods id, encoded as one JSON string under "val". c and a
        // select the server controller and action, and 2033 is the code networkSuccess dispatches
        // on.
        LoadingDialog.show(this, "加载中...");

        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);
        map.put("goods_id", goodsId);

        Map<String, String> params = new HashMap<>();
        String baseUrl = C.BaseUrl;
        params.put("c", "GoodsManager");
        params.put("a", "getGoodsPriceGroup");
        params.put("val", JsonUtils.mapToJsonObjectString(map));

        ZenviDexNet.doPostWithHandleError(this, baseUrl, 2033, params);
    }

    //***********************************************其他函数与事件*******************************************************************
    private void requestGoodsContent() {
        // Same request shape as the price-group call. The reply arrives in networkSuccess as code
        // 405 and drives the whole first render.
        LoadingDialog.show(this, "加载中...");
        Map<String, String> params = null;
        String contentUrl = C.BaseUrl;

        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);
        map.put("goods_id", goodsId);


        params = new HashMap<>();
        params.put("c", "GoodsManager");
        params.put("a", "goodsContent");
        params.put("val", JsonUtils.mapToJsonObjectString(map));

        ZenviDexNet.doPostWithHandleError(this, contentUrl, 405, params);
    }


    private void initView() {
        // The publish button is shown and wired only for union goods. Share and modify are always
        // wired here, but renderGoodsDetail may hide them later.
        tvPublish.setVisibility(isUnion ? View.VISIBLE : View.GONE);
        if (isUnion)
            tvPublish.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        modifyBtn.setOnClickListener(this);
    }

    private void requestShareConfirm() {
        // Sends the title currently held by the share dialog (null when no dialog exists) plus the
        // device source. The 458 reply carries the fields that become the share map.
        LoadingDialog.show(this, "加载中...");
        Map<String, String> params = null;
        String contentUrl = C.BaseUrl;

        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);
        map.put("share_title", shareDialog != null ? shareDialog.getGoodsName() : null);
        map.put("goods_id", goodsId);
        map.put("source_device", "android");

        params = new HashMap<>();
        params.put("c", "ShareManager");
        params.put("a", "shareGoodsConfirm");
        params.put("val", JsonUtils.mapToJsonObjectString(map));

        ZenviDexNet.doPostWithHandleError(this, contentUrl, 458, params);
    }

    private void requestShareGoods() {
        // First step of sharing. The 465 reply provides share_title and is_diy, and networkSuccess
        // builds the share dialog from them.
        LoadingDialog.show(this, "加载中...");
        Map<String, String> params = null;
        String contentUrl = C.BaseUrl;

        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);
        map.put("goods_id", goodsId);

        params = new HashMap<>();
        params.put("c", "ShareManager");
        params.put("a", "shareGoods");
        params.put("val", JsonUtils.mapToJsonObjectString(map));

        ZenviDexNet.doPostWithHandleError(this, contentUrl, 465, params);
    }

    private void setupWebView() {
        WebSettings webSettings = webv.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        webSettings.setDomStorageEnabled(true);

        // Null or empty content shows the "no details" text instead of loading anything. Otherwise
        // image URLs are resized, the HTML is formatted and loaded with a null base URL, and the
        // chrome client is set so that full-screen requests reach enterFullScreen.
        if (goodsDetail.getContent() != null && !goodsDetail.getContent().equals("")) {
            String resized = resizeHtmlImages(goodsDetail.getContent());
            webv.loadDataWithBaseURL(null, HtmlUtil.formatHtml(resized), "text/html", "UTF-8", null);
            webv.setWebChromeClient(new FullScreenChromeClient());
        } else {
            noRelationGoodsD.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The custom view currently shown full screen, or null. exitFullScreen does nothing while this
     * is null, so a hide event without a prior show changes nothing.
     */
    private View fullScreenView = null;

    /**
     * 设置“进入全屏”和“退出全屏”时的状态栏状态。
     */
    private void setFullScreenFlag() {
        // Hides the status bar while a page's custom view is full screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Undoes setFullScreenFlag by clearing FLAG_FULLSCREEN from the window attributes. It also
     * clears FLAG_LAYOUT_NO_LIMITS.
     */
    private void clearFullScreenFlag() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * HTML图片尺寸处理
     *
     * @param htmlCode html代码
     */
    private String resizeHtmlImages(String htmlCode) {
        // Jsoup is used only to find the img src values. The edit is done on the raw string with
        // String.replace, so every occurrence of that src text anywhere in the HTML is rewritten.
        for (Element e : Jsoup.parse(htmlCode).select("img")) {
            String src = e.attr("src");
            String urlSign = "img.store.example";
            if (src.contains(urlSign)) {
                // Cuts the URL at the first "?", or else at the first space. A cut point at index
                // 0, or no cut point at all, keeps the whole src. Example: ".../a.jpg?v=1" with
                // screenWidth 1080 becomes ".../a.jpg?x-oss-process=image/resize,w_1080"; with no
                // known screen width, the width is 800.
                int qIndex = src.indexOf("?");
                if (qIndex < 0) {
                    qIndex = src.indexOf(" ");
                }
                String url = qIndex > 0 ? src.substring(0, qIndex) : src;
                htmlCode = htmlCode.replace(src, url + "?x-oss-process=image/resize,w_" + (AppUtils.screenWidth > 0 ? AppUtils.screenWidth : 800));
            }
        }

        return htmlCode;
    }

    /**
     * Reverses enterFullScreen: drops the custom view from the overlay, puts webv back into
     * id_webview_father_fl, hides the overlay and restores the window flags. Exceptions are
     * printed and swallowed, so a failing step leaves the later steps undone.
     */
    private void exitFullScreen() {
        try {
            if (null != fullScreenView) {
                id_webview_full_fl.removeAllViews();

                id_webview_father_fl.addView(webv);

                id_webview_full_fl.setVisibility(View.GONE);
                fullScreenView = null;
                this.clearFullScreenFlag();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches webv from its current parent before showing the custom view. fullScreenView is then
     * set, so a later hide event knows there is something to restore.
     */
    private void enterFullScreen(View v) {
        try {
            ViewGroup webViewParentView = (ViewGroup) webv.getParent();
            webViewParentView.removeView(webv);
            id_webview_full_fl.addView(v);
            id_webview_full_fl.setVisibility(View.VISIBLE);
            fullScreenView = v;
            this.setFullScreenFlag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the WebView's custom-view show and hide events to enterFullScreen and
     * exitFullScreen, after the default handling has run.
     */
    public class FullScreenChromeClient extends WebChromeClient {
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            exitFullScreen();
        }


        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            enterFullScreen(view);
        }
    }


    private void initIndicator() {
        // imgV is null after onDestroy, so a late call returns here instead of failing.
        if (null == imgV) {
            return;
        }
        imgV.setIndicateStyle(0);
        // A null resource list keeps any earlier resourceUrls. A null or empty array falls back to
        // the single placeholder drawable.
        if (goodsDetail.getResource() != null) {
            resourceUrls = goodsDetail.getResource().toArray(new String[0]);
        }

        if (null == resourceUrls || resourceUrls.length == 0) {
            Integer[] resIds = new Integer[1];
            resIds[0] = R.drawable.invaild_good_detail;
            imgV.setupLayoutByDrawable(resIds);
        } else {
            imgV.setupLayoutByUrl(resourceUrls);
        }
        // Tapping an image opens the preview at that index over the same URL array. With the
        // placeholder shown, that array is null or empty.
        imgV.setOnItemClickListener(new ImageIndicatorView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showImagePreview(position, resourceUrls);
            }
        });
        imgV.show();
        imgV.start();
    }


    //*********************************************网络请求结果处理*******************************************************************
    @Override
    public void networkSuccess(int requestCode, Object object) {
        // Each case matches the request code passed to ZenviDexNet when the request was posted.
        switch (requestCode) {

            case 405:
                LoadingDialog.dismiss();
                // A reply that fails to parse shows a data-error toast and stops. A parsed reply
                // with null data still reaches renderGoodsDetail, which shows its own toast.
                MGoodsDetailResult detailResult = JsonUtils.fromJsonSafe(object.toString(), MGoodsDetailResult.class);
                if (detailResult == null) {
                    IntentUtils.showToast(this, getString(R.string.shujucuowu_jmv));
                    return;
                }
                goodsDetail = detailResult.getData();

                renderGoodsDetail();

                // Price groups are loaded after rendering and only when data is present;
                // loadPriceGroupIfNeeded further limits them to type "2".
                if (goodsDetail != null)
                    loadPriceGroupIfNeeded();
                break;
            case 2033:
                try {
                    // Any parse or display error is printed and ignored, leaving the rest of the
                    // screen as rendered.
                    CombinedGoodsDetailResult rv = JsonUtils.fromJsonSafe(object.toString(), CombinedGoodsDetailResult.class);
                    if (rv != null && rv.getData() != null) {
                        CombinedGoodsDetailData originData = rv.getData();
                        goodsPriceHelper.showCombinedPrices(originData.getList(), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 465:
                // A new dialog is built for every reply from share_title and is_diy, slides in
                // from the bottom and reports its actions to shareCallback.
                String share_title = JsonUtils.getJsonValue(object.toString(), "data", "share_title").toString();
                String isDiy = JsonUtils.getJsonValue(object.toString(), "data", "is_diy").toString();
                Map<String, String> shareMap = new HashMap<>();
                shareMap.put("is_diy", isDiy);
                shareMap.put("share_title", share_title);
                shareDialog = new GoodsShareDialog(this, R.style.Translucent_NoTitle, true, shareMap);
                shareDialog.applyWindowAnimation(com.lihang.R.anim.abc_slide_in_bottom);
                shareDialog.setCallback(shareCallback);
                shareDialog.show();

                break;
            case 458:

                // Missing data fields become empty strings. MShareActivity therefore always
                // receives all ten share keys plus the fixed button colour.
                Object title = JsonUtils.getJsonValue(object.toString(), "data", "title");
                Object subtitle = JsonUtils.getJsonValue(object.toString(), "data", "subtitle");
                Object share_link = JsonUtils.getJsonValue(object.toString(), "data", "share_link");
                Object picture = JsonUtils.getJsonValue(object.toString(), "data", "picture");
                Object end_date = JsonUtils.getJsonValue(object.toString(), "data", "end_date");
                Object store_name = JsonUtils.getJsonValue(object.toString(), "data", "store_name");
                Object contact = JsonUtils.getJsonValue(object.toString(), "data", "contact");
                Object phone = JsonUtils.getJsonValue(object.toString(), "data", "phone");
                Object base_units = JsonUtils.getJsonValue(object.toString(), "data", "base_units");
                Object price = JsonUtils.getJsonValue(object.toString(), "data", "price");

                Map<String, String> map = new HashMap<>();
                map.put("share_title", title != null ? title.toString() : "");
                map.put("share_content", subtitle != null ? subtitle.toString() : "");
                map.put("share_url", share_link != null ? share_link.toString() : "");
                map.put("share_img", picture != null ? picture.toString() : "");
                map.put("share_end_date", end_date != null ? end_date.toString() : "");
                map.put("share_store_name", store_name != null ? store_name.toString() : "");
                map.put("share_contact", contact != null ? contact.toString() : "");
                map.put("share_phone", phone != null ? phone.toString() : "");
                map.put("share_base_units", base_units != null ? base_units.toString() : "");
                map.put("share_price", price != null ? price.toString() : "");
                map.put("btn_color", "btn_blue");

                Intent intent = new Intent(this, MShareActivity.class);
                // HashMap is Serializable, so the whole map travels as one extra. isShareGoods
                // marks this as a goods share.
                intent.putExtra("share_map", (Serializable) map);
                intent.putExtra("isShareGoods", true);
                AppUtils.startActivityWithAnim(intent, this);
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object object) {
        // Only codes 405, 407 and 420 dismiss the loading dialog here, and 420 also shows a
        // failure toast. Other codes are ignored.
        switch (requestCode) {
            case 405:
                LoadingDialog.dismiss();
                break;
            case 407:
                LoadingDialog.dismiss();
                break;
            case 420:
                LoadingDialog.dismiss();
                IntentUtils.showToast(this, getString(R.string.guanzhushibai_clu));
                break;
            default:
        }
    }

    /**
     * Type-price rows, fed by stagePriceAdapter1.
     */
    @BindView(R.id.gds_detail_cx_lv)
    RealHeightListView stageListV;

    /**
     * Number-price rows, fed by stagePriceAdapter2.
     */
    @BindView(R.id.gds_detail_cx_lv2)
    RealHeightListView stageListV2;

    /**
     * Shown in place of the WebView content when the description is empty.
     */
    @BindView(R.id.gds_dtl_no__gds_details)
    TextView noRelationGoodsD;
    /**
     * Stock text built by buildPriceParams: the available number with its unit and any unit
     * conversions.
     */
    @BindView(R.id.gds_dtl_a_nums)
    TextView goodsCount;

    @BindView(R.id.gds_dtl_layout8)
    LinearLayout goodsInfoL;

    /**
     * Type-price section. updatePriceDisplay shows it only when both the selected row and the row
     * matched by price_id carry type prices.
     */
    @BindView(R.id.goods_detail_stage1_layout)
    LinearLayout stagePriceLayout;

    /**
     * Number-price section, governed by the same rule applied to number prices.
     */
    @BindView(R.id.goods_detail_stage1_layout2)
    LinearLayout stagePriceLayout2;
    /**
     * 标准化规格
     */
    private String firstOptionId;
    /**
     * Option ids chosen in the first and second groups (this field and the one above). Only option
     * taps set them, and they are matched against the comma-separated options_id of each
     * options_data row.
     */
    private String secondOptionId;

    /**
     * Extra name/value fields from the goods data. FieldDataAdapter reads this field directly, so
     * it must be set before that adapter is attached.
     */
    private List<GoodsDetail.FieldData> fieldDataList;


    @BindView(R.id.gds_dtl_layout8_options)
    RealHeightListView extraListV;

    /**
     * Created on the first price render and reused after that; later renders refill the backing
     * lists and notify, instead of replacing the adapter.
     */
    private BaseAdapter stagePriceAdapter1;
    private BaseAdapter stagePriceAdapter2;

    /**
     * Lists each extra field as its name plus a full-width colon, then its value. It reads
     * fieldDataList at call time.
     */
    private class FieldDataAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fieldDataList.size();
        }

        @Override
        public Object getItem(int position) {


            return fieldDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FieldViewHolder fieldViewHolder = null;
            // Rows are inflated once and then reused through the holder stored in the view tag.
            if (convertView == null) {
                fieldViewHolder = new FieldViewHolder();
                convertView = LayoutInflater.from(MGoodsDetailActivity.this).inflate(R.layout.goods_detail_info_options_layout, null);
                fieldViewHolder.titleV = (TextView) convertView.findViewById(R.id.gds_dtl_if_l_title);
                fieldViewHolder.valueV = (TextView) convertView.findViewById(R.id.gds_dtl_if_l_name);
                convertView.setTag(fieldViewHolder);

            } else {
                fieldViewHolder = (FieldViewHolder) convertView.getTag();
            }
            GoodsDetail.FieldData data = fieldDataList.get(position);

            String fieldNamePostifFix = "：";
            fieldViewHolder.titleV.setText(data.getName() + fieldNamePostifFix);
            fieldViewHolder.valueV.setText(data.getValue());
            return convertView;
        }

        class FieldViewHolder {
            TextView titleV;
            TextView valueV;
        }
    }

    ;

    /**
     * Group of the most recent tap: 0 for the first group and 1 for the second (the tap position
     * minus one).
     */
    private int selectedGroupIndex;
    /**
     * selling_price of the last matched options_data row. Once set, it replaces the goods-level
     * selling price in the market price line, and a later fallback lookup does not clear it.
     */
    private String sellingPrice;
    /**
     * Last option selected in each group. Tapping the same option again is treated as a deselect
     * that clears that group's marks.
     */
    private String previousFirstOptionId;
    private String previousSecondOptionId;
    /**
     * Backing lists owned by the two stage adapters. They are cleared and refilled in place, so
     * the adapters keep pointing at the same list objects.
     */
    private List<MGoodsDetailResult.OptionsPrice> typePriceList = new ArrayList<>();
    private List<MGoodsDetailResult.OptionsPrice> numberPriceList = new ArrayList<>();

    /**
     * One row per stage price. Type 1 shows the client type and its base-unit price; any other
     * type shows the name and the value.
     */
    public class StagePriceAdapter extends BaseAdapter {

        private List<MGoodsDetailResult.OptionsPrice> items;
        private int type = 0;

        public StagePriceAdapter(List<MGoodsDetailResult.OptionsPrice> items, int type) {
            this.items = items;
            this.type = type;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StageViewHolder holder = null;
            if (convertView == null) {
                holder = new StageViewHolder();
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_stageprice_layout, null);
                holder.priceNameV = (TextView) convertView.findViewById(
                        R.id.stage_price_tv1);
                holder.priceV = (TextView) convertView.findViewById(
                        R.id.stage_price_tv2);
                holder.lineV = (TextView) convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            } else {
                holder = (StageViewHolder) convertView.getTag();
            }
            // The divider is hidden under the last row only.
            if (position < items.size() - 1)
                holder.lineV.setVisibility(View.VISIBLE);
            else
                holder.lineV.setVisibility(View.GONE);


            MGoodsDetailResult.OptionsPrice tmp = items.get(position);
            if (this.type == 1) {
                holder.priceNameV.setText(tmp.getClient_type());
                holder.priceV.setText(tmp.getBase_units());
            } else {
                holder.priceNameV.setText(tmp.getName());
                holder.priceV.setText(tmp.getValue());
            }
            return convertView;
        }

        private class StageViewHolder {
            TextView priceNameV;
            TextView priceV;
            TextView lineV;
        }
    }

    /**
     * options_data row used for the stage-price sections. buildPriceParams sets it on a match or
     * on the first-row fallback, and leaves it unchanged when it returns null.
     */
    private MGoodsDetailResult.MultiOptionsGoodsPrice selectedPriceItem;


    @BindView(R.id.gds_detail_model)
    TextView markModelV;


    /**
     * True until an option is chosen through a real view. Calls with a null view keep it true,
     * which selects the initial branch in updateOptionsState.
     */
    private boolean isInitialSelection = true;

    /**
     * Kept so updateOptionsState can refresh each group after changing the choise and CanNotChoise
     * flags.
     */
    private OptionFlowAdapter firstTagAdapter;
    private OptionFlowAdapter secondTagAdapter;

    /**
     * 设置多属性规格的tag数据和样式
     */
    private void setupTagLayout(TagFlowLayout cv, MultiOptionsResult.MultiData multiData, int index) {
        // Index 1 fills the first group's label and adapter; any other index fills the second
        // group's. Both adapters share optionClickListener, which receives the group index as its
        // position.
        if (index == 1) {
            GG1Tv.setText(multiData.getName() + ":");
        } else {
            GG2Tv.setText(multiData.getName() + ":");
        }
        float density = DensityUtil.getScreenSize(this.getWindow().getWindowManager())[0];
        if (index == 1) {
            firstTagAdapter = new OptionFlowAdapter(multiData.getOptions(), optionClickListener, index);
            cv.setAdapter(firstTagAdapter);

        } else {
            secondTagAdapter = new OptionFlowAdapter(multiData.getOptions(), optionClickListener, index);
            cv.setAdapter(secondTagAdapter);
        }
    }

    /**
     * Handles option taps. position is the group number, 1 or 2, and goodsObj is the tapped
     * option; a null view means the call did not come from a tap.
     */
    private AdapterListener optionClickListener = new AdapterListener() {
        @Override
        public void valueChange(int position, Object goodsObj) {
        }

        @Override
        public void adapterViewClicked(int position, View v, Object goodsObj) {

            MultiOptionsResult.MultiOptions options = (MultiOptionsResult.MultiOptions) goodsObj;
            if (position == 1) {
                if (null != options)
                    firstOptionId = options.getOptions_id();
                if (null != v)
                    isInitialSelection = false;
                selectedGroupIndex = position - 1;
            } else if (position == 2) {
                if (null != options)
                    secondOptionId = options.getOptions_id();
                if (null != v)
                    isInitialSelection = false;
                selectedGroupIndex = position - 1;
            }
            // With both ids set, the combined row is priced. Otherwise the base price line shows
            // the first options_data row's whole price per base unit.
            if (firstOptionId != null && secondOptionId != null) {
                Map<String, String> priceData = buildPriceParams();
                updatePriceDisplay(priceData, options);
            } else {
                String price = ((MGoodsDetailResult.MultiOptionsGoodsPrice) goodsDetail.getOptions_data().get(0)).getWhole_price();
                singlePriceV.setText(price + "/" + goodsDetail.getBase_units());
            }

            // Single-group goods are priced again from the chosen option. With two or more groups,
            // the availability marks are refreshed instead.
            if (goodsDetail.getMulti_data().size() == 1) {
                Map<String, String> priceData = buildPriceParams();
                updatePriceDisplay(priceData, options);
            } else if (goodsDetail.getMulti_data().size() > 1) {
                updateOptionsState();
            }
        }
    };

    /**
     * Whole price from the last buildPriceParams run that reached the price stage. showPrices uses
     * it only when updatePriceDisplay receives a null options object.
     */
    private double basePrice;

    /**
     * Stock row; it is hidden for goods whose type string ends in "2".
     */
    @BindView(R.id.id_available_number_ll)
    View id_available_number_ll;

    /**
     * Finds the options_data row for the current selection and returns its price_id, goods_id and
     * options_id, also filling the stock text, basePrice, sellingPrice and selectedPriceItem. With
     * only the first id set, it matches index 0 of the split options_id; with only the second,
     * index 1; with both, the exact pair, then the reversed pair. Example: first "7" and second
     * "9" match "7,9", else "9,7".
     */
    private Map<String, String> buildPriceParams() {
        String priceId = null;
        double price = 0;
        String optionIds = null;
        String available_number = getString(R.string.wu_ote);
        String number = null;
        String units = null;
        MultiOptionsGoodsPrice selectedPrice = null;
        List<MultiOptionsGoodsPrice> multiOptionsList = goodsDetail.getOptions_data();
        if (firstOptionId != null || secondOptionId != null) {
            // 只有一组时的匹配
            if (secondOptionId == null) {
                for (MultiOptionsGoodsPrice optionsGoodsPrice : multiOptionsList) {
                    String[] options = optionsGoodsPrice.getOptions_id().split(",");
                    if (options[0].equals(firstOptionId)) {
                        selectedPrice = optionsGoodsPrice;
                        break;
                    }
                }
            } else if (firstOptionId == null) {
                for (MultiOptionsGoodsPrice optionsGoodsPrice : multiOptionsList) {
                    String[] options = optionsGoodsPrice.getOptions_id().split(",");
                    if (options[1].equals(secondOptionId)) {
                        selectedPrice = optionsGoodsPrice;
                        break;
                    }
                }
            } else {
                // 两组都有时的匹配
                for (MultiOptionsGoodsPrice optionsGoodsPrice : multiOptionsList) {
                    String[] options = optionsGoodsPrice.getOptions_id().split(",");
                    if (options[0].equals(firstOptionId) && options[1].equals(secondOptionId)) {
                        selectedPrice = optionsGoodsPrice;
                        break;
                    }
                }
                // 未匹配到时按相反的组顺序再匹配一次
                if (selectedPrice == null) {
                    for (MultiOptionsGoodsPrice optionsGoodsPrice : multiOptionsList) {
                        String[] options = optionsGoodsPrice.getOptions_id().split(",");
                        if (options[1].equals(firstOptionId) && options[0].equals(secondOptionId)) {
                            selectedPrice = optionsGoodsPrice;
                            break;
                        }
                    }
                }

            }
        }
        // No match: goods with no groups or one group fall back to the first options_data row.
        // Goods with no groups and no rows keep the defaults set above (null ids, price 0 and the
        // R.string.wu_ote stock text). Goods with two or more groups return null.
        if (selectedPrice == null) {
            if (goodsDetail.getMulti_data() == null || goodsDetail.getMulti_data().size() == 0) {
                if (goodsDetail.getOptions_data() != null && goodsDetail.getOptions_data().size() > 0) {

                    priceId = ((MultiOptionsGoodsPrice) goodsDetail.getOptions_data().get(0)).getPrice_id();
                    optionIds = ((MultiOptionsGoodsPrice) goodsDetail.getOptions_data().get(0)).getOptions_id();
                    price = Double.parseDouble(((MultiOptionsGoodsPrice) goodsDetail.getOptions_data().get(0)).getWhole_price());
                    available_number = ((MultiOptionsGoodsPrice) goodsDetail.getOptions_data().get(0)).getAvailable_number();
                    number = ((MultiOptionsGoodsPrice) goodsDetail.getOptions_data().get(0)).getNumber();
                    number = ((MultiOptionsGoodsPrice) goodsDetail.getOptions_data().get(0)).getNumber();
                    units = ((MultiOptionsGoodsPrice) goodsDetail.getOptions_data().get(0)).getUnits();
                    selectedPriceItem = ((MultiOptionsGoodsPrice) goodsDetail.getOptions_data().get(0));
                }
            } else if (goodsDetail.getMulti_data().size() == 1) {
                priceId = ((MultiOptionsGoodsPrice) goodsDetail.getOptions_data().get(0)).getPrice_id();
                optionIds = ((MultiOptionsGoodsPrice) goodsDetail.getOptions_data().get(0)).getOptions_id();
                price = Double.parseDouble(((MultiOptionsGoodsPrice) goodsDetail.getOptions_data().get(0)).getWhole_price());
                available_number = ((MultiOptionsGoodsPrice) goodsDetail.getOptions_data().get(0)).getAvailable_number();
                number = ((MultiOptionsGoodsPrice) goodsDetail.getOptions_data().get(0)).getNumber();
                number = ((MultiOptionsGoodsPrice) goodsDetail.getOptions_data().get(0)).getNumber();
                units = ((MultiOptionsGoodsPrice) goodsDetail.getOptions_data().get(0)).getUnits();
                selectedPriceItem = ((MultiOptionsGoodsPrice) goodsDetail.getOptions_data().get(0));
            } else {
                return null;
            }
        } else {
            price = Double.parseDouble(selectedPrice.getWhole_price());
            priceId = selectedPrice.getPrice_id();
            optionIds = selectedPrice.getOptions_id();
            available_number = selectedPrice.getAvailable_number();
            number = selectedPrice.getNumber();
            units = selectedPrice.getUnits();
            selectedPriceItem = selectedPrice;
        }
        // The stock text is the available number plus the base unit, followed by conversions in
        // full-width brackets. Example: available "100", base "pc", middle "box", rate "6" and no
        // container unit give "100pc（box=6pc）"; with only container "case" and conversion "24", it
        // gives "100pc（case=24pc）".
        available_number = available_number + goodsDetail.getBase_units();
        StringBuilder buffer = new StringBuilder(available_number);
        if (!StringUtils.isEmpty(goodsDetail.getMiddle_units())) {
            buffer.append("（").append(goodsDetail.getMiddle_units()).append("=").append(goodsDetail.getBase2middle_unit_rate())
                    .append(goodsDetail.getBase_units());
            if (StringUtils.isEmpty(goodsDetail.getContainer_units())) {
                buffer.append("）");
            }
        }
        if (!StringUtils.isEmpty(goodsDetail.getContainer_units())) {
            if (StringUtils.isEmpty(goodsDetail.getMiddle_units())) {
                buffer.append("（");
            }
            buffer.append(goodsDetail.getContainer_units()).append("=").append(goodsDetail.getConversion_number()).append(goodsDetail.getBase_units()).append("）");
        }
        goodsCount.setText(buffer.toString());
        // Only the last character is tested, so a type of "12" hides the stock row as well.
        if (goodsDetail.getType().endsWith("2")) {
            id_available_number_ll.setVisibility(View.GONE);
        } else {
            id_available_number_ll.setVisibility(View.VISIBLE);
        }
        Map<String, String> priceData = new HashMap<>();
        priceData.put("price_id", priceId);
        priceData.put("goods_id", goodsDetail.getGoods_id());
        priceData.put("options_id", optionIds);
        // basePrice is updated on a fallback too (0 when there is no row at all), but sellingPrice
        // changes only on a real match.
        basePrice = price;
        if (null != selectedPrice)
            sellingPrice = selectedPrice.getSelling_price();
        return priceData;
    }

    /**
     * 加载价格组数据
     */
    private void loadPriceGroupIfNeeded() {
        // Only type "2" goods create the combined price view and request their price group. Here
        // the whole type must equal "2", unlike the endsWith test in buildPriceParams.
        if (goodsDetail.getType().equals("2")) {
            goodsPriceHelper = new GoodsCombinedPriceView(this);
            requestGoodsPriceGroup();
        }
    }

    /**
     * 根据选择的商品规格，刷新选项状态
     */
    private void updateOptionsState() {
        // 第一次进入详情界面的时候，设置可选的规格
        if (isInitialSelection && selectedGroupIndex == 1) {
            // Initial pass, reached after a non-tap selection in the second group. Each
            // first-group option is marked unchoosable when the string "secondOptionId,optionId"
            // equals no options_id row. Nothing is unmarked in this branch.
            for (MultiOptionsResult.MultiOptions options : ((MultiOptionsResult.MultiData) goodsDetail.getMulti_data().get(0)).getOptions()) {
                boolean isContained = false;
                for (MGoodsDetailResult.MultiOptionsGoodsPrice price : goodsDetail.getOptions_data()) {
                    String selectedValue = this.secondOptionId + "," + options.getOptions_id();
                    if (price.getOptions_id().equals(selectedValue)) {
                        isContained = true;
                        break;
                    }
                }
                if (!isContained) {
                    options.setCanNotChoise(true);
                }
            }
            firstTagAdapter.notifyDataChanged();
        } else if (!isInitialSelection) {
            // 选择规格第一组时刷新第二组数据
            if (selectedGroupIndex == 0) {

                // 用户前后选择同一规格，去除所有选择的数据，重置规格可选状态
                MultiOptionsResult.MultiData firstData = (MultiOptionsResult.MultiData) goodsDetail.getMulti_data().get(0);
                // Tapping the previous first-group option again acts as a deselect. All
                // first-group marks clear, every second-group option becomes choosable and the
                // remembered id resets, while firstOptionId itself stays set.
                if (!StringUtils.isEmpty(previousFirstOptionId) && previousFirstOptionId.equals(firstOptionId)) {
                    for (MultiOptionsResult.MultiOptions options : firstData.getOptions()) {
                        options.setChoise(false);
                    }
                    for (MultiOptionsResult.MultiOptions options : ((MultiOptionsResult.MultiData) goodsDetail.getMulti_data().get(1)).getOptions()) {
                        options.setCanNotChoise(false);
                    }
                    if (null != firstTagAdapter)
                        firstTagAdapter.notifyDataChanged();
                    if (null != secondTagAdapter)
                        secondTagAdapter.notifyDataChanged();
                    previousFirstOptionId = null;
                    return;
                }
                // Marks exactly the tapped option as chosen in the first group.
                for (MultiOptionsResult.MultiOptions options : firstData.getOptions()) {
                    if (firstOptionId.equals(options.getOptions_id())) {
                        options.setChoise(true);
                    } else {
                        options.setChoise(false);
                    }
                }
                // Goods with fewer than two groups have no second group to refresh.
                if (goodsDetail.getMulti_data().size() < 2)
                    return;

                MultiOptionsResult.MultiData secondData = (MultiOptionsResult.MultiData) goodsDetail.getMulti_data().get(1);
                List<MultiOptionsGoodsPrice> optionsGoodsPriceList = new ArrayList<>();
                // 先获取对应第一组规格下可以选择的规格
                for (MultiOptionsGoodsPrice price : goodsDetail.getOptions_data()) {
                    if (price.getOptions_id().split(",")[0].equals(firstOptionId)) {
                        optionsGoodsPriceList.add(price);
                    }
                }
                // Net effect of the inner loop: a second-group option ends choosable if some
                // candidate row equals "first,option", else unchoosable. With no candidate rows,
                // the loop body never runs and the option keeps its earlier flag. Example: first
                // "7" with rows "7,9" and "7,10" leaves options "9" and "10" choosable and marks
                // "11" unchoosable.
                for (MultiOptionsResult.MultiOptions options : secondData.getOptions()) {
                    for (MultiOptionsGoodsPrice optionsGoodsPrice : optionsGoodsPriceList) {
                        String selectedRelationString = this.firstOptionId + "," + options.getOptions_id();
                        if (optionsGoodsPrice.getOptions_id().equals(selectedRelationString)) {
                            options.setCanNotChoise(false);
                            break;
                        } else {
                            options.setCanNotChoise(true);
                        }
                    }
                }

                if (null != secondTagAdapter)
                    secondTagAdapter.notifyDataChanged();
                previousFirstOptionId = firstOptionId;
            } else {
                // 选择第2组规格时刷新第一组数据
                if (goodsDetail.getMulti_data().size() < 2) {
                    return;
                }
                // 用户前后选择同一规格，去除所有选择的数据，重置规格可选状态
                MultiOptionsResult.MultiData secondData = (MultiOptionsResult.MultiData) goodsDetail.getMulti_data().get(1);
                if (!StringUtils.isEmpty(previousSecondOptionId) && previousSecondOptionId.equals(secondOptionId)) {
                    for (MultiOptionsResult.MultiOptions options : secondData.getOptions()) {
                        options.setChoise(false);
                    }
                    for (MultiOptionsResult.MultiOptions options : ((MultiOptionsResult.MultiData) goodsDetail.getMulti_data().get(0)).getOptions()) {
                        options.setCanNotChoise(false);
                    }
                    if (null != firstTagAdapter)
                        firstTagAdapter.notifyDataChanged();
                    if (null != secondTagAdapter)
                        secondTagAdapter.notifyDataChanged();
                    previousSecondOptionId = null;
                    return;
                }
                for (MultiOptionsResult.MultiOptions options : secondData.getOptions()) {
                    if (secondOptionId.equals(options.getOptions_id())) {
                        options.setChoise(true);
                    } else {
                        options.setChoise(false);
                    }
                }
                MultiOptionsResult.MultiData firstData = (MultiOptionsResult.MultiData) goodsDetail.getMulti_data().get(0);
                List<MultiOptionsGoodsPrice> optionsGoodsPriceList = new ArrayList<>();
                // 先获取对应第二组规格下可以选择的规格
                for (MultiOptionsGoodsPrice price : goodsDetail.getOptions_data()) {
                    // Reading index 1 after the split requires every options_data row to hold two
                    // comma-separated ids here.
                    if (price.getOptions_id().split(",")[1].equals(secondOptionId)) {
                        optionsGoodsPriceList.add(price);
                    }
                }
                // Same loop rule as above, with the pair built as "option,second".
                for (MultiOptionsResult.MultiOptions options : firstData.getOptions()) {
                    for (MultiOptionsGoodsPrice optionsGoodsPrice : optionsGoodsPriceList) {
                        String selectedRelationString = options.getOptions_id() + "," + this.secondOptionId;
                        if (optionsGoodsPrice.getOptions_id().equals(selectedRelationString)) {
                            options.setCanNotChoise(false);
                            break;
                        } else {
                            options.setCanNotChoise(true);
                        }
                    }
                }
                if (null != firstTagAdapter)
                    firstTagAdapter.notifyDataChanged();
                previousSecondOptionId = secondOptionId;
            }
        }
    }

    @BindView(R.id.gds_dtl_sc)
    ScrollView sv;

    /**
     * Header labels of the two stage-price sections; updatePriceDisplay sets their texts.
     */
    @BindView(R.id.stage_price_tv1)
    TextView stageName1V;

    @BindView(R.id.stage_price_tv2)
    TextView stageName2V;


    @BindView(R.id.goods_stage_price)
    TextView stagePriceV;

    @BindView(R.id.stage_price_tv12)
    TextView stageName1V2;

    @BindView(R.id.stage_price_tv22)
    TextView stageName2V2;


    @BindView(R.id.goods_stage_price2)
    TextView stagePriceV2;

    /**
     * 判断触摸点是否落在当前获取焦点的输入框之外
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Compares the event coordinates with the view's bounds taken from getLocationInWindow.
        // The comparisons are strict, so a touch exactly on an edge counts as outside. A focus
        // that is null or not an EditText always yields false.
        boolean result = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (!(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)) {
                // 点击位置在输入框之外
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, a touch outside the focused input hides the soft keyboard, and the event
        // is then dispatched normally without being consumed.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent. This is the order
        // the base Activity dispatch uses, apart from the onUserInteraction call it makes on
        // ACTION_DOWN.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * The popup is built with the URL array of the first call and reused afterwards, so later
     * calls change only the starting index. It is anchored to the nav bar.
     */
    private void showImagePreview(int pos, String... imgUrls) {
        if (null == imagePreviewDialog) {
            imagePreviewDialog = new com.rs.dhb.view.FullPicPopupWindow(this,imgUrls);
        }
        imagePreviewDialog.toggle(navLayout,pos);
    }

    @BindView(R.id.gds_detail_type_label)
    TextView goodsTypeLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Views must be bound before initView touches them, and goodsId must be read before
        // requestGoodsContent sends it. Everything else waits for the 405 reply.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_goodsdetail);
        ButterKnife.bind(this);
        goodsId = getIntent().getStringExtra("goodsItemId");
        isUnion = getIntent().getBooleanExtra("isUnion", false);
        initView();
        requestGoodsContent();

    }

    /**
     * Null or empty tags leave the row as laid out. Chips are added only while the group is empty,
     * so a second render does not duplicate them. Each chip takes getTags_color, with "#" prefixed
     * when it is missing (e.g. "ff6600" becomes "#ff6600"), or the default logo text colour when
     * the colour is empty.
     */
    private void renderTags(HorizontalScrollView view, LinearLayout group, List<String> tags) {
        if (ListUtils.isNullOrEmpty(tags)) {
            return;
        }
        List<GoodsNewType> newTypeList = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            GoodsNewType newType = new GoodsNewType();
            newType.setTags_name(tags.get(i));
            newTypeList.add(newType);
        }
        if (ListUtils.isNullOrEmpty(newTypeList)) {
            view.setVisibility(View.GONE);
        } else {
            if (group.getChildCount() == 0) {
                view.setVisibility(View.VISIBLE);
                for (GoodsNewType newType : newTypeList) {
                    TextView tv = new TextView(this);
                    tv.setText(newType.getTags_name());
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_18_dip));
                    if (StringUtils.isEmpty(newType.getTags_color())) {
                        tv.setTextColor(getResources().getColor(R.color.new_logo_text_color));
                    } else {
                        String tags_color = newType.getTags_color();
                        if (!tags_color.contains("#")) {
                            tags_color = "#" + tags_color;
                        }
                        tv.setTextColor(Color.parseColor(tags_color));
                    }
                    tv.setBackgroundResource(R.drawable.btn_rect_orange_round);
                    tv.setPadding(getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp), getResources().getDimensionPixelSize(R.dimen.dimen_4_dip),
                            getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp), getResources().getDimensionPixelSize(R.dimen.dimen_4_dip));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // Right margin only, which spaces the chips horizontally.
                    layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), 0);
                    tv.setLayoutParams(layoutParams);
                    group.addView(tv);
                }
            }
        }

    }

    /**
     * Fills every static part of the screen from goodsDetail and ends with the first price pass.
     * Once goodsDetail is non-null, it requires getType, getIs_share, getOptions_data,
     * getMulti_data and getOrder_units to be non-null.
     */
    private void renderGoodsDetail() {
        if (goodsDetail == null) {
            IntentUtils.showToast(this, "无该数据");
            return;
        }

        if (!StringUtils.isEmpty(goodsDetail.getType()) && goodsDetail.getType().equals("2")) {
            modifyBtn.setVisibility(View.GONE);
        }

        wholeViewLayout.setVisibility(View.VISIBLE);

        // Only the exact value "F" hides the share button.
        if (goodsDetail.getIs_share().equals("F")) {
            shareBtn.setVisibility(View.GONE);
        }

        initIndicator();

        if (StringUtils.isEmpty(goodsDetail.getGoods_model())) {
            goodsName.setText(goodsDetail.getGoods_name());
        } else {
            // A present model is appended in full-width brackets, e.g. "Tea（A1）".
            goodsName.setText(goodsDetail.getGoods_name() + "（" + goodsDetail.getGoods_model() + "）");
        }

        renderTags(tagLayout, tagGroup, goodsDetail.getTags());

        if (!StringUtils.isEmpty(goodsDetail.getOrigin_type()) && !"0".equals(goodsDetail.getOrigin_type())) {
            gds_detail_type_father_ll.setVisibility(View.VISIBLE);
            goodsType.setText(goodsDetail.getOrigin_type_name());
        }



        if (!StringUtils.isEmpty(goodsDetail.getGoods_model()))
            markModelV.setText(getString(R.string.xinghao_uzr) + goodsDetail.getGoods_model());

        markPriceV.setText(goodsDetail.getSelling_price());
        godosNumV.setText(getString(R.string.bianhao_stq) + goodsDetail.getGoods_num());

        String first_id = null;
        String second_id = null;
        // Preselects the options of the first options_data row: "11,22" gives first "11" and
        // second "22", while "11" gives only the first. Only the choise flags are set;
        // firstOptionId and secondOptionId stay null until a tap, so the first price pass uses the
        // fallback in buildPriceParams.
        if (goodsDetail.getOptions_data().size() > 0) {
            String optionsId = goodsDetail.getOptions_data().get(0).getOptions_id();
            if (optionsId.contains(",")) {
                first_id = optionsId.split(",")[0];
                second_id = optionsId.split(",")[1];
            } else {
                first_id = optionsId;
            }
        }

        if (goodsDetail.getMulti_data().size() > 1) {
            for (MultiOptionsResult.MultiOptions options : ((MultiOptionsResult.MultiData) goodsDetail.getMulti_data().get(0)).getOptions()) {
                if (options.getOptions_id().equals(first_id)) {
                    options.setChoise(true);
                } else {
                    options.setChoise(false);
                }
            }
            for (MultiOptionsResult.MultiOptions options : ((MultiOptionsResult.MultiData) goodsDetail.getMulti_data().get(1)).getOptions()) {
                if (options.getOptions_id().equals(second_id)) {
                    options.setChoise(true);
                } else {
                    options.setChoise(false);
                }
            }
        } else if (goodsDetail.getMulti_data().size() == 1) {
            for (MultiOptionsResult.MultiOptions options : ((MultiOptionsResult.MultiData) goodsDetail.getMulti_data().get(0)).getOptions()) {
                if (options.getOptions_id().equals(first_id)) {
                    options.setChoise(true);
                } else {
                    options.setChoise(false);
                }
            }
        }
        // Two or more groups show both tag rows, and only the first two groups are rendered. One
        // group shows only the first row, which gets a bottom margin of dimen_29_dip.
        if (goodsDetail.getMulti_data() != null && goodsDetail.getMulti_data().size() > 0) {
            line1V.setVisibility(View.VISIBLE);
            if (goodsDetail.getMulti_data().size() > 1) {
                setupTagLayout(gg1_cv, (MultiOptionsResult.MultiData) goodsDetail.getMulti_data().get(0),
                        1);
                gg1Layout.setVisibility(View.VISIBLE);
                setupTagLayout(gg2_cv, (MultiOptionsResult.MultiData) goodsDetail.getMulti_data().get(1),
                        2);
                gg2Layout.setVisibility(View.VISIBLE);
            } else if (goodsDetail.getMulti_data().size() == 1) {
                setupTagLayout(gg1_cv, (MultiOptionsResult.MultiData) goodsDetail.getMulti_data().get(0),
                        1);
                gg1Layout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) gg1Layout.getLayoutParams();
                par.bottomMargin = (int) this.getResources().getDimension(R.dimen.dimen_29_dip);
                gg1Layout.setLayoutParams(par);
                gg2Layout.setVisibility(View.GONE);
            }
        } else {
            gg1Layout.setVisibility(View.GONE);
            gg2Layout.setVisibility(View.GONE);
            line1V.setVisibility(View.GONE);
        }

        // The adapter is attached only when fields exist, because its getCount reads fieldDataList
        // directly.
        fieldDataList = goodsDetail.getField_data();
        if (fieldDataList != null && fieldDataList.size() > 0) {
            FieldDataAdapter fieldDataAdapter = new FieldDataAdapter();
            extraListV.setAdapter(fieldDataAdapter);
        }

        //webview
        setupWebView();

        // Any order_units value other than base_units or middle_units selects the container unit.
        String orderUnits = goodsDetail.getOrder_units();
        String unitsStr;
        if (orderUnits.equals("base_units")) {
            unitsStr = goodsDetail.getBase_units();
        } else if (orderUnits.equals("middle_units")) {
            unitsStr = goodsDetail.getMiddle_units();
        } else {
            unitsStr = goodsDetail.getContainer_units();
        }

        // is_double_sell "1" switches the suffix placed after the minimum order, e.g. "10" + "box"
        // + suffix.
        boolean luckyBag = "1".equals(goodsDetail.getIs_double_sell());
        minOrderDesc.setText(goodsDetail.getMin_order() + unitsStr + getString(luckyBag ? R.string.double_at_least_buy : R.string.qiding_zli));

        if (!StringUtils.isEmpty(goodsDetail.getMin_order())) {
            Double number = Double.valueOf(goodsDetail.getMin_order());
        }

        // First price pass with no ids chosen. buildPriceParams returns the first row for goods
        // with at most one group and null for two or more. With null, no row matches, so
        // showPrices is not called and the stage sections stay hidden.
        sv.smoothScrollTo(0, 0);
        Map<String, String> priceData = buildPriceParams();
        updatePriceDisplay(priceData, new MultiOptionsResult.MultiOptions());
    }

    /**
     * 更新价格显示
     */
    private void updatePriceDisplay(Map<String, String> priceData, MultiOptionsResult.MultiOptions options) {
        // Finds the row again by price_id to get its type and number price lists. A null
        // priceData, or no row with that id, leaves selectedPrice null.
        String price_id = null;// 搜索匹配后的结果priceid
        List<OptionsPrice> matchedTypePrices = null;
        List<OptionsPrice> matchedNumberPrices = null;
        if (priceData != null) {
            price_id = priceData.get("price_id");
        }
        MGoodsDetailResult.MultiOptionsGoodsPrice selectedPrice = null;
        if (goodsDetail.getOptions_data() != null) {
            for (MGoodsDetailResult.MultiOptionsGoodsPrice pri : goodsDetail.getOptions_data()) {
                if (price_id != null && pri.getPrice_id().equals(price_id)) {
                    selectedPrice = pri;
                    matchedNumberPrices = pri.getNumber_price();
                    matchedTypePrices = pri.getType_price();
                    break;
                }
            }
        }
        // The sections are driven by selectedPriceItem, then hidden again when the row matched by
        // price_id lacks that kind of list. When priceData is null, selectedPriceItem may still
        // hold an earlier row, but the matched lists are null, so any section shown is hidden
        // again.
        if (selectedPriceItem == null || (ListUtils.isNullOrEmpty(selectedPriceItem.getType_price())
                && ListUtils.isNullOrEmpty(selectedPriceItem.getNumber_price()))) {
            stagePriceLayout.setVisibility(View.GONE);
            stagePriceLayout2.setVisibility(View.GONE);
        } else {
            if (selectedPriceItem != null) {
                if (!ListUtils.isNullOrEmpty(selectedPriceItem.getType_price())) {
                    stagePriceLayout.setVisibility(View.VISIBLE);
                    stageName1V.setText(getString(R.string.kehudengji_ah4));
                    stageName2V.setText(getString(R.string.dinghuojia_l7n));
                    stagePriceV.setText(getString(R.string.dengjijia_br9));
                    // The list and adapter are filled on first use; later passes clear and refill
                    // the same list. For example, switching from a row with 3 type prices to one
                    // with 2 leaves 2 rows after notifyDataSetChanged.
                    if (stagePriceAdapter1 == null) {
                        typePriceList.addAll(selectedPriceItem.getType_price());
                        stagePriceAdapter1 = new StagePriceAdapter(typePriceList, 1);
                        stageListV.setAdapter(stagePriceAdapter1);
                    } else {
                        typePriceList.clear();
                        typePriceList.addAll(selectedPriceItem.getType_price());
                        stagePriceAdapter1.notifyDataSetChanged();
                    }
                    int typePriceCount = 0;
                    if (matchedTypePrices != null) {
                        typePriceCount = matchedTypePrices.size();
                    }
                    if (typePriceCount == 0) {
                        stagePriceLayout.setVisibility(View.GONE);
                    } else {
                        stagePriceLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (!ListUtils.isNullOrEmpty(selectedPriceItem.getNumber_price())) {
                    stagePriceLayout2.setVisibility(View.VISIBLE);
                    stageName1V2.setText(getString(R.string.shuliangfanwei_t8y));
                    stageName2V2.setText(getString(R.string.dinghuojia_l7n));
                    stagePriceV2.setText(getString(R.string.jietijia_dbw));
                    if (stagePriceAdapter2 == null) {
                        numberPriceList.addAll(selectedPriceItem.getNumber_price());
                        stagePriceAdapter2 = new StagePriceAdapter(numberPriceList, 2);
                        stageListV2.setAdapter(stagePriceAdapter2);
                    } else {
                        this.numberPriceList.clear();
                        this.numberPriceList.addAll(selectedPriceItem.getNumber_price());
                        stagePriceAdapter2.notifyDataSetChanged();
                    }
                    int numberPriceCount = 0;
                    if (matchedNumberPrices != null) {
                        numberPriceCount = matchedNumberPrices.size();
                    }
                    if (numberPriceCount == 0) {
                        stagePriceLayout2.setVisibility(View.GONE);
                    } else {
                        stagePriceLayout2.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        String baseUnitStr = goodsDetail.getBase_units();

        // A null options object uses basePrice with the goods-level middle and big prices. A
        // non-null one uses the matched row's prices; with no matched row, the price views keep
        // their previous text.
        if (null == options) {
            // 计算出的价格，不规格的时候
            showPrices(basePrice,
                    baseUnitStr,
                    NumberUtils.toDouble(goodsDetail.getMiddle_unit_whole_price()),
                    goodsDetail.getMiddle_units(),
                    NumberUtils.toDouble(goodsDetail.getBig_unit_whole_price()),
                    goodsDetail.getContainer_units());
        } else if (selectedPrice != null) {
            showPrices(NumberUtils.toDouble(selectedPrice.getWhole_price()),
                    baseUnitStr,
                    NumberUtils.toDouble(selectedPrice.getMiddle_unit_whole_price()),
                    goodsDetail.getMiddle_units(),
                    NumberUtils.toDouble(selectedPrice.getBig_unit_whole_price()),
                    goodsDetail.getContainer_units());
        }

        // The market price ends with "/" and the base unit, e.g. "12.00/pc", and prefers the last
        // matched row's selling price.
        if (sellingPrice != null) {
            markPriceV.setText(sellingPrice + "/" + baseUnitStr);
        } else {
            markPriceV.setText(goodsDetail.getSelling_price() + "/" + baseUnitStr);
        }
    }

    /**
     * Formats each price with the digit count taken from price_accuracy in the global system
     * settings, or 0 when the settings or goods set are missing; a fractional setting such as
     * "2.0" becomes 2. The middle and big rows are hidden whenever their unit string is empty,
     * whatever the price value.
     */
    private void showPrices(double basePrice,
                            String basePriceUnitStr,
                            double middlePrice,
                            String middlePriceUnitStr,
                            double bigPrice,
                            String bigPriceUnitStr) {
        int price_accuracy = 0;
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null) {
            price_accuracy = (int) (double) NumberUtils.toDouble(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
        }
        singlePriceV.setText(NumberUtils.formatFixed(basePrice, price_accuracy));
        singleUnitV.setText("/" + basePriceUnitStr);
        if (StringUtils.isEmpty(middlePriceUnitStr)) {
            middlePriceV.setVisibility(View.GONE);
            middleUnitV.setVisibility(View.GONE);
        } else {
            middlePriceV.setVisibility(View.VISIBLE);
            middleUnitV.setVisibility(View.VISIBLE);
            middlePriceV.setText(NumberUtils.formatFixed(middlePrice, price_accuracy));
            middleUnitV.setText("/" + middlePriceUnitStr);
        }
        if (StringUtils.isEmpty(bigPriceUnitStr)) {
            bigPriceV.setVisibility(View.GONE);
            bigUnitV.setVisibility(View.GONE);
        } else {
            bigPriceV.setVisibility(View.VISIBLE);
            bigUnitV.setVisibility(View.VISIBLE);
            bigPriceV.setText(NumberUtils.formatFixed(bigPrice, price_accuracy));
            bigUnitV.setText("/" + bigPriceUnitStr);
        }
    }


    @Override
    protected void onDestroy() {
        // Tears down the WebView and the carousel before the base call. imgV is set to null here,
        // which initIndicator checks for.
        webv.removeAllViews();
        webv.destroy();
        imgV.release();
        imgV = null;
        setContentView(R.layout.view_null);
        imagePreviewDialog = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page end and session pause pair with the start and resume calls in onResume, under
        // the same TAG.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 comes from the share-title editor and is applied only when data came back and a
        // dialog exists. Code 200 comes from the edit screen; whatever the result code, this
        // screen then restarts with the same id and isUnion. Publish results (request 0) are not
        // handled.
        if (requestCode == 100 && data != null && shareDialog != null) {
            String title = data.getStringExtra("title");
            shareDialog.setGoodsInfo(title, null);
        } else if (requestCode == 200) {
            // 重新打开当前商品详情
            Intent intent = new Intent(this, MGoodsDetailActivity.class);
            intent.putExtra("goodsItemId", goodsId);
            intent.putExtra("isUnion", isUnion);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Share starts the two-step share request, publish opens the union publish screen, and
        // modify opens the goods editor with request code 200.
        switch (view.getId()) {
            case R.id.share_btn:// 分享商品
                requestShareGoods();
                break;
            case R.id.goodsdetail_publish:
                Intent intent = new Intent(this, MUnionPublishActivity.class);
                intent.putExtra("goods_id", goodsId);
                startActivityForResult(intent, 0);
                break;
            case R.id.goodsdetail_mdf:
                final Intent editIntent = new Intent(this, MAddGoodsActivity.class);
                editIntent.putExtra("goods_id", goodsId);
                editIntent.putExtra("is_edit", true);
                AppUtils.startActivityForResultWithAnim(editIntent, MGoodsDetailActivity.this, 200);
                break;
            default:
                break;
        }
    }

    @Override
    public void permissionDenied(JSONObject parameterMap, int requestCode, String permission, String message) {
        // Passes the denial to PermissionHelper2 with the same arguments, so the tip it shows
        // covers this screen's requests.
        PermissionHelper2.showPermissionDeniedTip(this, parameterMap, requestCode, permission, message);
    }
}
