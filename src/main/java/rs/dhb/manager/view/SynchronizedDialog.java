/*
 * Runs an incremental data sync inside a dialog the user can't cancel. On creation it starts five
 * independent request chains through ZenviDexNet: goods, goods prices, categories, clients and
 * common addresses. One syncCallback answers all of them and tells them apart by request code.
 * Each paged chain saves a page through RxDataHelper, updates that stage's row in the list, stores
 * the page number, and then asks for the next page with the last row's id as cursor until the
 * server marks the end. Each finished chain calls decrementPending, and the dialog dismisses
 * itself after the fifth, or when its host activity is destroyed; the server's action_time saved
 * at the end of a chain becomes that stage's last_time in the next run.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.RxDataHelper;
import com.zenvidex.dhbplugin.animation.AnimationUtils2;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.ActivityStack;
import com.zenvidex.dhbplugin.util.PrefsStore;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.home.model.SynDataResult;
import rs.dhb.manager.veltevel.model.BaseAddressResult;
import rs.dhb.manager.veltevel.model.BaseClientResult;
import rs.dhb.manager.veltevel.model.BasePriceResult;
import rs.dhb.manager.veltevel.model.MBaseCategoryResult;

/**
 * Progress state lives in instance fields that are set once and never reset, so one instance
 * performs one run; Android calls a Dialog's onCreate only the first time it is shown.
 */
public class SynchronizedDialog extends Dialog implements LifecycleObserver {

    /**
     * The five stage keys; updateProgress switches on them and updateItem matches rows by
     * reference, so callers must pass these fields rather than equal strings built elsewhere.
     */
    private final  String goodsStage="base_goods";
    private final  String goodsPriceStage="base_goods_price";
    private final  String addressStage="common_addr";
    private final  String clientStage="base_client";
    private final  String categoryStage="category";


    //加载商品的时候传
    private String lastGoodsId="";
    /**
     * Pages start at 1 and cursors at "", so the first request of each chain sends page "1" and an
     * empty last_id.
     */
    private int goodsPage=1;
    /**
     * Kept as a double so count / pageSize divides without truncation; String.valueOf(10.0) gives
     * "10.0", which is what each request sends as step.
     */
    private double pageSize=10;

    private String lastPriceId="";
    private int pricePage=1;


    private String lastClientId="";
    private int clientPage = 1;
    private int pricePageCount = 0;
    private int clientPageCount=0;

    private int addressPageCount = 0;
    private int addressPage = 1;
    private String lastAddressId = "";
    private int goodsPageCount = 0;

    /**
     * One per stage started in onCreate; each stage lowers it once after its last page is saved,
     * and reaching 0 dismisses the dialog.
     */
    private int pendingCount = 5;
    private ResponseCallback syncHost;
    private String title;
    private Drawable icon;
    private List<SyncItem> items = new ArrayList<>();
    private SyncItemAdapter itemAdapter;
    /**
     * Shared by all five chains and never cleared: once any one stage has used the retry, the next
     * failure of any stage dismisses the dialog.
     */
    private boolean retried;

    /**
     * Single callback for every request of the dialog; the request code given to
     * ZenviDexNet.doPost (2002 goods, 2003 categories, 2004 prices, 2005 clients, 2006 addresses)
     * selects the branch.
     */
    private RequestCallback syncCallback=new RequestCallback() {
        @Override
        public void networkFailure(int requestCode, Object error) {


            // The first failed request of a run is retried immediately with the same cursor and
            // page, so a sync resumes where it stopped. Any further failure (offline, or a server
            // that keeps failing) closes the dialog and ends the run, instead of asking again at
            // once for ever.
            if (retried) {
                dismiss();
                return;
            }
            retried = true;
            // The retry reuses the current cursor and page fields, which move on only after a page
            // has been saved, so the failed page is asked for again; a category failure simply
            // repeats the single request.
            if(requestCode==2002){
                //商品同步
                requestGoods(lastGoodsId,String.valueOf(goodsPage),String.valueOf(pageSize));

            }else if(requestCode==2003){
                //分类同步
                requestCategories();


            }else if(requestCode==2004){
                //商品价格同步
                requestGoodsPrices(lastPriceId, String.valueOf(pricePage), String.valueOf(pageSize));

            }else if(requestCode==2005){
                //客户同步
                requestClients(lastClientId, String.valueOf(clientPage), String.valueOf(pageSize));

            }else if(requestCode==2006){
                //地址同步
                requestCommonAddresses(lastAddressId, String.valueOf(addressPage), String.valueOf(pageSize));

            }
        }

        @Override
        public void networkSuccess(int requestCode,final Object result) {
            // A null parse result or missing data leaves a branch without a further request and
            // without decrementPending, so that stage neither continues nor counts as finished.
            if(requestCode==2002){
                //商品同步
                final SynDataResult response = JsonUtils.fromJsonSafe(result.toString(), SynDataResult.class);
                if(response!=null&&response.getData()!=null){

                    // The page count is fixed from the first response only, so later pages do not
                    // change the percentage base. An empty count is treated as "0", and
                    // Integer.valueOf throws on a non-numeric count.
                    if (goodsPageCount == 0) {
                        double countNum = Integer.valueOf(TextUtils.isEmpty(response.getData().getCount()) ? "0" : response.getData().getCount());
                        // Example: count "25" with pageSize 10.0 gives ceil(2.5) = 3 pages.
                        // Because the guard tests for zero, a count of "0" is read again on every
                        // page.
                        goodsPageCount = (int) Math.ceil(countNum / pageSize);
                    }

                    // Rows the server lists as deleted since last_time are removed before this
                    // page's rows are saved.
                    String deleteStr = response.getData().getDelete_str();
                    if (!StringUtils.isEmpty(deleteStr)) {
                        RxDataHelper.deleteGoods(deleteStr);
                    }


                    // Saving is asynchronous; observeOn moves the callbacks to the main thread, so
                    // progress rows, page counters, cursors and pendingCount change on the UI
                    // thread. Only onComplete moves the chain forward.
                    RxDataHelper.saveGoods(response.getData().getList())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull Boolean success) {

                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    // A failed save is only logged: no next page is requested and
                                    // the stage never calls decrementPending.
                                    e.printStackTrace();

                                }

                                @Override
                                public void onComplete() {
                                    //更新完当前这页的数据
                                    if ("T".equals(response.getData().getIs_end())) {
                                        //当前已经是最后一页了
                                        updateProgress(goodsStage, "100%");
                                    }else{
                                        // Progress is pages done over the first response's page
                                        // count; e.g. page 1 of 3 gives 0.333…, which is
                                        // multiplied by 100 and passed to NumberUtils.formatFixed
                                        // with 2 digits.
                                        double percent = goodsPage /  (double)goodsPageCount;
                                        updateProgress(goodsStage, NumberUtils.formatFixed(percent * 100, 2) + "%");
                                    }
                                    // Stores the page just saved before the counter moves on to
                                    // the next one.
                                    PrefsStore.putInt(getContext(), "syn_base_goods", goodsPage);
                                    goodsPage++;
                                    //还有数据，接着请求
                                    if ("F".equals(response.getData().getIs_end())) {
                                        // The cursor is the id of the last row of this page, so a
                                        // page marked "F" must carry at least one row. Any is_end
                                        // other than "F" takes the finishing branch.
                                        lastGoodsId = response.getData().getList().get(response.getData().getList().size() - 1).getGoods_id();
                                        requestGoods(lastGoodsId, String.valueOf(goodsPage), String.valueOf(pageSize));
                                    } else {
                                        //说明是最后一页了
                                        decrementPending();
                                        // action_time is treated as seconds and turned into
                                        // milliseconds for formatting; requestGoods reads the
                                        // stored string back as last_time, and since it is written
                                        // only after the last page, every page of this run sends
                                        // the previous run's value.
                                        long millis = Long.parseLong(response.getAction_time()) * 1000;
                                        PrefsStore.putString(getContext(), "synBaseGoods", DateUtil.formatTime(millis, "yyyy-MM-dd HH:mm:ss"));
                                    }
                                }
                            });
                }
            }else if(requestCode==2003){
                //分类同步
                final MBaseCategoryResult response=JsonUtils.fromJsonSafe(result.toString(), MBaseCategoryResult.class);
                if(response!=null&&response.getData()!=null){
                    // Categories arrive in one unpaged response, so their row goes from 0%
                    // straight to 100% once the list is saved, and the stage finishes in the same
                    // step.
                    RxDataHelper.saveCategories(response.getData().getList())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull Boolean success) {

                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    e.printStackTrace();

                                }

                                @Override
                                public void onComplete() {
                                    updateProgress(categoryStage, "100%");
                                    decrementPending();
                                }
                            });
                }


            }else if(requestCode==2004){
                //商品价格同步
                final BasePriceResult response = JsonUtils.fromJsonSafe(result.toString(), BasePriceResult.class);
                if(response!=null&&response.getData()!=null){
                    // Same paging pattern as goods, with price_id as cursor,
                    // "syn_base_goods_price" as page key and "synBaseGoodsPrice" as the last_time
                    // key.
                    if (pricePageCount == 0) {
                        String count = TextUtils.isEmpty(response.getData().getCount()) ? "0" : response.getData().getCount();
                        double countNum = Integer.valueOf(count);
                        pricePageCount = (int) Math.ceil(countNum / pageSize);
                    }

                    String deleteStr = response.getData().getDelete_str();
                    if (!StringUtils.isEmpty(deleteStr)) {
                        RxDataHelper.deletePrices(deleteStr);
                    }

                    RxDataHelper.savePrices(response.getData().getList())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull Boolean success) {

                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    e.printStackTrace();

                                }

                                @Override
                                public void onComplete() {
                                    //更新完当前这页的数据
                                    if ("T".equals(response.getData().getIs_end())) {
                                        //当前已经是最后一页了
                                        updateProgress(goodsPriceStage, "100%");
                                    }else{
                                        // Same ratio as the goods stage, e.g. page 2 of 4 gives
                                        // 0.5, shown from 50.
                                        double percent = pricePage / (double)pricePageCount;
                                        updateProgress(goodsPriceStage, NumberUtils.formatFixed(percent * 100, 2) + "%");
                                    }
                                    PrefsStore.putInt(getContext(), "syn_base_goods_price", pricePage);
                                    pricePage++;
                                    //还有数据，接着请求
                                    if ("F".equals(response.getData().getIs_end())) {
                                        lastPriceId = response.getData().getList().get(response.getData().getList().size() - 1).getPrice_id();

                                        requestGoodsPrices(lastPriceId, String.valueOf(pricePage), String.valueOf(pageSize));
                                    } else {
                                        //说明是最后一页了
                                        decrementPending();
                                        long millis = Long.parseLong(response.getAction_time()) * 1000;
                                        PrefsStore.putString(getContext(), "synBaseGoodsPrice", DateUtil.formatTime(millis, "yyyy-MM-dd HH:mm:ss"));
                                    }
                                }
                            });
                }


            }else if(requestCode==2005){
                //客户同步
                final BaseClientResult response = JsonUtils.fromJsonSafe(result.toString(), BaseClientResult.class);
                if(response!=null&&response.getData()!=null){
                    // Same paging pattern again, with base_client_id as cursor, "syn_base_client"
                    // as page key and "synBaseClient" for last_time.
                    if (clientPageCount == 0) {
                        double countNum = Integer.valueOf(TextUtils.isEmpty(response.getData().getCount()) ? "0" : response.getData().getCount());
                        clientPageCount = (int) Math.ceil(countNum / pageSize);
                    }

                    String deleteStr = response.getData().getDelete_str();
                    if (!StringUtils.isEmpty(deleteStr)) {
                        RxDataHelper.deleteClients(deleteStr);
                    }


                    RxDataHelper.saveClients(response.getData().getList())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull Boolean success) {

                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    e.printStackTrace();

                                }

                                @Override
                                public void onComplete() {
                                    //更新完当前这页的数据
                                    if ("T".equals(response.getData().getIs_end())) {
                                        //当前已经是最后一页了
                                        updateProgress(clientStage, "100%");
                                    }else{
                                        double percent = clientPage / (double)clientPageCount;
                                        updateProgress(clientStage, NumberUtils.formatFixed(percent * 100, 2) + "%");
                                    }
                                    PrefsStore.putInt(getContext(), "syn_base_client", clientPage);
                                    clientPage++;
                                    //还有数据，接着请求
                                    if ("F".equals(response.getData().getIs_end())) {
                                        lastClientId = response.getData().getList().get(response.getData().getList().size() - 1).getBase_client_id();
                                        requestClients(lastClientId, String.valueOf(clientPage), String.valueOf(pageSize));
                                    } else {
                                        //说明是最后一页了
                                        decrementPending();
                                        long millis = Long.parseLong(response.getAction_time()) * 1000;
                                        PrefsStore.putString(getContext(), "synBaseClient", DateUtil.formatTime(millis, "yyyy-MM-dd HH:mm:ss"));
                                    }
                                }
                            });
                }


            }else if(requestCode==2006){
                //地址同步
                final BaseAddressResult response =JsonUtils.fromJsonSafe(result.toString(), BaseAddressResult.class);
                if(response!=null&&response.getData()!=null){
                    // Same paging pattern, with address_id as cursor and "synCommonAddress" for
                    // last_time; there is no delete step, so saving follows right after the page
                    // count.
                    if (addressPageCount == 0) {
                        double countNum = Integer.valueOf(TextUtils.isEmpty(response.getData().getCount()) ? "0" : response.getData().getCount());
                        addressPageCount = (int) Math.ceil(countNum / pageSize);
                    }
                    RxDataHelper.saveAddresses(response.getData().getList())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull Boolean success) {

                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    e.printStackTrace();

                                }

                                @Override
                                public void onComplete() {
                                    //更新完当前这页的数据
                                    if ("T".equals(response.getData().getIs_end())) {
                                        //当前已经是最后一页了
                                        updateProgress(addressStage, "100%");
                                    }else{
                                        double percent = addressPage / (double)addressPageCount;
                                        updateProgress(addressStage, NumberUtils.formatFixed(percent * 100, 2) + "%");
                                    }
                                    PrefsStore.putInt(getContext(), "syn_common_address", addressPage);
                                    addressPage++;
                                    //还有数据，接着请求
                                    if ("F".equals(response.getData().getIs_end())) {
                                        lastAddressId = response.getData().getList().get(response.getData().getList().size() - 1).getAddress_id();
                                        requestCommonAddresses(lastAddressId, String.valueOf(addressPage), String.valueOf(pageSize));
                                    } else {
                                        //说明是最后一页了
                                        decrementPending();
                                        long millis = Long.parseLong(response.getAction_time()) * 1000;
                                        PrefsStore.putString(getContext(), "synCommonAddress",  DateUtil.formatTime(millis, "yyyy-MM-dd HH:mm:ss"));
                                    }
                                }
                            });
                }


            }
        }

        @Override
        public void permissionDenied(JSONObject errorPerInfo, int requestCode, String urlStr, String error) {
            // Hands the permission failure to the shared helper, passing this callback along with
            // the refused request's code and URL.
            PermissionHelper2.showPermissionDeniedTip(this, errorPerInfo, requestCode, urlStr, error);
        }
    };

    /**
     * The short form takes no title or icon, so onCreate sets a null title text and a null
     * drawable.
     */
    public SynchronizedDialog(Context context, int theme, ResponseCallback callback) {
        super(context, theme);
        syncHost = callback;
        //注册生命周期，宿主销毁时关闭对话框
        registerLifecycle(context);
    }

    private void registerLifecycle(Context context) {
        // Only a ComponentActivity host can be observed; if none is found from the context, the
        // dialog isn't tied to a lifecycle and closes only through its stages or a failure.
        ComponentActivity act = ActivityStack.findAppCompatActivity(context);
        if (act != null)
            act.getLifecycle().addObserver(this);
    }

    /**
     * Title and drawable are only stored here; onCreate puts them on the views.
     */
    public SynchronizedDialog(Context context, int theme, ResponseCallback syncHost, String title, Drawable resId) {
        super(context, theme);
        this.syncHost = syncHost;
        this.title = title;
        this.icon = resId;
        //注册生命周期，宿主销毁时关闭对话框
        registerLifecycle(context);
    }

    /**
     * Centers the dialog window and sets the given style resource as its window animations; the
     * attributes object is written back after the setters.
     */
    public void applyWindowStyle(int style) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(style);
        window.setAttributes(lp);
    }

    TextView titleView;
    ListView listView;
    ImageView imageView;
    TextView timeView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog can't be cancelled by the user. It closes only when all stages finish, a
        // request fails after the run's one retry, or the host is destroyed.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_synchronized);

        titleView = (TextView)findViewById(R.id.alert_title);
        listView = (ListView)findViewById(R.id.lv);
        imageView = (ImageView)findViewById(R.id.img);
        timeView = (TextView)findViewById(R.id.tv_time);
        titleView.setText(this.title);

        imageView.setImageDrawable(this.icon);
        // The icon turns 0 to 360 degrees every 700 ms with Integer.MAX_VALUE repeats, so it keeps
        // spinning while the dialog is open.
        imageView.setAnimation(AnimationUtils2.rotateAnimation(0.0F, 360.0F, 700L, Integer.MAX_VALUE));
        listView.setAdapter(itemAdapter = new SyncItemAdapter());


        //显示上次同步的时间
        String loginName =PrefsStore.getString(this.getContext(), "login_name");
        // The last-sync time is kept per login name. Because Dialog.show() runs onCreate before
        // the overridden show() writes the new time, this reads the time of the previous run.
        String key = loginName+"lastest_synchronized_time";
        String time = PrefsStore.getString(this.getContext(), key);
        if(StringUtils.isEmpty(time)){
            //什么都不显示
            timeView.setVisibility(View.GONE);

        }else{
            timeView.setVisibility(View.VISIBLE);
            // The stored time is appended to a localized prefix read through the application
            // context.
            timeView.setText(AppUtils.appContext.getString(R.string.shangcitong_evq)+time);
        }

        //商品同步等几项的类型
        updateProgress(goodsStage,"0%");
        // The five stages start back to back without waiting for each other; each row is added at
        // 0% just before its request, which fixes the list order as goods, prices, categories,
        // clients, addresses.
        requestGoods(lastGoodsId,String.valueOf(goodsPage),String.valueOf(pageSize));


        updateProgress(goodsPriceStage,"0%");
        requestGoodsPrices(lastPriceId, String.valueOf(pricePage), String.valueOf(pageSize));


        updateProgress(categoryStage,"0%");
        requestCategories();


        updateProgress(clientStage,"0%");
        requestClients(lastClientId, String.valueOf(clientPage), String.valueOf(pageSize));


        updateProgress(addressStage,"0%");
        requestCommonAddresses(lastAddressId, String.valueOf(addressPage), String.valueOf(pageSize));
    }

    private void requestCommonAddresses(String lastId, String currentPage, String pageSize) {
        // Each request wraps its own parameters as a JSON string under "val" and names the server
        // handler with "c" and "a"; this outer map is what ZenviDexNet posts to C.BaseUrl.
        String url = C.BaseUrl;
        Map<String, String> params;
        params = new HashMap();
        params.put("skey", AppUtils.skey);
        params.put("page", currentPage);
        params.put("step", pageSize);
        params.put("last_id", lastId);
        // last_time is the server time saved when this stage's previous run ended, so the request
        // asks relative to that point; it is read on every page but rewritten only after the last
        // one.
        params.put("last_time", PrefsStore.getString(getContext(), "synCommonAddress"));

        Map<String, String> param2 = new HashMap<>();
        param2.put("c", "SynManager");
        param2.put("a", "synCommonAddress");
        param2.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPost(getContext(), syncCallback, url, 2006,param2);
    }

    private void requestClients(String lastId, String currentPage, String pageSize) {
        String url = C.BaseUrl;
        Map<String, String> rows;
        rows = new HashMap();
        rows.put("skey", AppUtils.skey);
        rows.put("page", currentPage);
        rows.put("step", pageSize);
        rows.put("last_id", lastId);
        rows.put("last_time", PrefsStore.getString(getContext(), "synBaseClient"));

        Map<String, String> param2 = new HashMap<>();
        param2.put("c", "SynManager");
        param2.put("a", "synBaseClient");
        param2.put("val", JsonUtils.mapToJsonObjectString(rows));
        ZenviDexNet.doPost(getContext(), syncCallback, url, 2005,param2);
    }

    /**
     * Categories send only skey: the request carries no page, cursor or last_time.
     */
    private void requestCategories() {
        String url = C.BaseUrl;
        Map<String, String> params;
        params = new HashMap();
        params.put("skey", AppUtils.skey);
        Map<String, String> param2 = new HashMap<>();
        param2.put("c", "SynManager");
        param2.put("a", "synBaseCategory");
        param2.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPost(getContext(), syncCallback, url, 2003,param2);
    }

    private void requestGoodsPrices(String lastId, String currentPage, String pageSize) {
        String url = C.BaseUrl;
        Map<String, String> rows;
        rows = new HashMap();
        rows.put("skey", AppUtils.skey);
        rows.put("page", currentPage);
        rows.put("step", pageSize);
        rows.put("last_id", lastId);
        rows.put("last_time", PrefsStore.getString(getContext(), "synBaseGoodsPrice"));

        Map<String, String> param2 = new HashMap<>();
        param2.put("c", "SynManager");
        param2.put("a", "synBaseGoodsPrice");
        param2.put("val", JsonUtils.mapToJsonObjectString(rows));
        ZenviDexNet.doPost(getContext(), syncCallback, url, 2004,param2);

    }

    /**
     * Same layout as requestCommonAddresses; only the action name, the last_time key and request
     * code 2002 differ.
     */
    private void requestGoods(String lastId, String currentPage, String pageSize) {
        String url = C.BaseUrl;
        Map<String, String> params;
        params = new HashMap();
        params.put("skey", AppUtils.skey);
        params.put("page", currentPage);
        params.put("step", pageSize);
        params.put("last_id", lastId);
        params.put("last_time", PrefsStore.getString(getContext(), "synBaseGoods"));
        Map<String, String> param = new HashMap<>();
        param.put("c", "SynManager");
        param.put("a", "synBaseGoods");
        param.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPost(getContext(), syncCallback, url, 2002,param);

    }


    /**
     * Builds a row for the stage with a localized label chosen by key; a key outside the five
     * would get a null label and show as "null...".
     */
    private void updateProgress(String key, String value) {
        SyncItem item = new SyncItem();
        item.key = key;
        item.value = value;
        String label = null;
        // Switching on these fields compiles because each is a final String initialized with a
        // literal, which makes it a constant usable as a case label.
        switch (key) {
            case goodsPriceStage:
                label = AppUtils.appContext.getString(R.string.jiagetongbu_ryq);
                break;
            case clientStage:
                label = AppUtils.appContext.getString(R.string.kehutongbu_gvj);
                break;
            case goodsStage:
                label = AppUtils.appContext.getString(R.string.shangpintongbu_ali);
                break;
            case categoryStage:
                label = AppUtils.appContext.getString(R.string.fenleitongbu_j3x);
                break;
            case addressStage:
                label = AppUtils.appContext.getString(R.string.dizhitongbu_won);
                break;
        }
        item.label = label;
        updateItem(item);
    }

    /**
     * Updates the row with the same key in place, or appends a new one, then redraws the list; the
     * first call per key (the 0% in onCreate) sets the row's position.
     */
    private void updateItem(SyncItem newItem) {
        boolean fined = false;
        for (SyncItem item : items) {
            // Reference comparison works because every key comes from the same constant fields;
            // only value is copied, so the label stays as first set.
            if (item.key == newItem.key) {
                item.value = newItem.value;
                fined = true;
                break;
            }
        }
        if (!fined) {
            items.add(newItem);
        }
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Shows items in list order, each row as its label followed by "..." and the current
     * percentage text.
     */
    private class SyncItemAdapter extends BaseAdapter {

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
            if (convertView == null) {
                // A row is inflated only when no recycled view is offered; either way it is
                // refilled from the item at this position.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_synchronazied_conmtent_layout, null, false);
            }
            TextView title = (TextView) convertView.findViewById(R.id.key);
            TextView measure = (TextView) convertView.findViewById(R.id.value);
            SyncItem item = items.get(position);
            title.setText(item.label+"...");
            measure.setText(item.value);
            return convertView;
        }
    }

    /**
     * One progress row: key identifies the stage, label is its display name, value the percentage
     * text.
     */
    private static class SyncItem {
        public String key;
        public String label;
        public String value;
    }

    /**
     * Each stage calls this once, after its last page or the category list is saved; the fifth
     * call dismisses. Exceptions thrown here are only logged.
     */
    private void decrementPending() {
        try {
            pendingCount--;
            if (pendingCount == 0) {
                //all in done
                SynchronizedDialog.this.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Dismissing when the host activity is destroyed keeps the dialog's window from outliving it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        this.dismiss();
    }

    @Override
    public void show() {
        // super.show() creates the dialog on its first call, so onCreate (reading the previous
        // time and starting the requests) runs before the new time is stored below.
        super.show();
        //记录本次同步的时间
        String loginName =PrefsStore.getString(this.getContext(), "login_name");
        String key = loginName+"lastest_synchronized_time";
        // The current time is stored as this run's sync time as soon as the dialog shows, before
        // any stage has finished.
        PrefsStore.putString(this.getContext(), key, DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
    }
}
