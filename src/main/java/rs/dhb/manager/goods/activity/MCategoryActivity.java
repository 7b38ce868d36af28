/*
 * Hosts a drill-down category picker: it loads categories either from the local store through
 * RxDataHelper or from the server with a GoodsManager/goodsCategory POST, and shows them in a
 * first-level fragment. Child fragments report back through onValueSet. Code 203 pushes a
 * second-level fragment onto the back stack, and the other handled codes pass a String[] selection
 * to returnResult. backStackDepth mirrors how many fragments were added with addToBackStack, so
 * the back button pops those before it finishes the activity. needReload is cleared when the
 * request fails, which makes onResume retry the load. The extras read in onCreate and onNewIntent
 * decide where the selection is sent.
 */
package rs.dhb.manager.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.CategoryItem;
import com.rs.dhb.goods.model.CategoryResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.RxDataHelper;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import data.dhb.db.BaseCategory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.base.MFragmentContainerActivity;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.veltevel.activity.MNewVelteVelActivity;

public class MCategoryActivity extends DHBActivity implements IndexedCallback, RequestCallback {
    /**
     * Page name passed to the MobclickAgent page start and end calls in onResume and onPause.
     */
    private static final String pageName = "CategoryActivity";
    @BindView(R.id.act_category_title)
    TextView titleView;
    @BindView(R.id.act_category_back)
    ImageButton backBtn;

    /**
     * Stays true unless request 300 fails; onResume reloads only while it is false, so a failed
     * fetch is retried the next time the screen resumes.
     */
    private boolean needReload = true;
    /**
     * Number of fragments added by showFragment(..., false); case 203 increments it and the back
     * button decrements it, and it decides between popping the back stack and finishing.
     */
    private int backStackDepth;
    /**
     * When true, categories come from the local store instead of the network, and returnResult
     * sends the selection to MNewVelteVelActivity.
     */
    private boolean loadLocal = false;
    /**
     * Set from the home_fragment extra; returnResult uses it only when loadLocal is false, to
     * route the selection to MHomeActivity.
     */
    private boolean fromHome = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_category);
        // Binding must follow setContentView because it looks up titleView and backBtn in the
        // inflated layout.
        ButterKnife.bind(this);

        //更新数据
        if (getIntent() != null) {
            // Both flags default to false when the extras are absent.
            fromHome = getIntent().getBooleanExtra("home_fragment", false);
            loadLocal = getIntent().getBooleanExtra("loadlocaldata", false);
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero means only the first-level fragment is showing, and it was committed
                // without a back-stack entry, so back leaves the activity.
                if (backStackDepth == 0) {
                    finish();
                } else {
                    --backStackDepth;
                    getSupportFragmentManager().popBackStack();
                }
            }
        });

        // Runs after the flags are read because loadLocal chooses the data source.
        loadCategories();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Only the flags are refreshed and no reload is started. setIntent is not called, so
            // the isUnion checks still read the intent that started the activity.
            fromHome = intent.getBooleanExtra("home_fragment", false);
            loadLocal = intent.getBooleanExtra("loadlocaldata", false);
        }
    }

    private void loadCategories() {
        //判断加载仓库数据
        if (loadLocal){
            loadLocalCategories();
        }else {
            LoadingDialog.show(this, "加载中...");
            String url = C.BaseUrl;
            Map<String, String> params = new HashMap<>();

            params.put("skey", AppUtils.skey);
            // For union goods, the request is scoped to the company id read from the static
            // MHomeActivity.systemInfo.
            if (getIntent().getBooleanExtra("isUnion", false)) {
                params.put("company_id", MHomeActivity.systemInfo.getCompany_union_goods_id());
            }
            // The request envelope carries the controller in c and the action in a, with the real
            // parameters JSON-encoded as the val string.
            Map<String, String> signMap = new HashMap<>();
            signMap.put("c", "GoodsManager");
            signMap.put("a", "goodsCategory");
            String val = JsonUtils.mapToJsonObjectString(params);
            signMap.put("val", val);
            // 300 is the request code that networkSuccess and networkFailure switch on.
            ZenviDexNet.doPostWithHandleError(this, url, 300, signMap);
        }
    }

    /**
     * 加载本地数据
     */
    private void loadLocalCategories() {
        // Results are observed on the main thread because onNext shows toasts and commits
        // fragments.
        RxDataHelper.
                loadCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BaseCategory>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull List<BaseCategory> categories) {
                        // A null or empty store shows a toast and leaves the container without any
                        // fragment.
                        if (ListUtils.isNullOrEmpty(categories)){
                            IntentUtils.showToast(MCategoryActivity.this, getString(R.string.meiyoufen_ela));
                        }else{
                            // Wraps the local rows in the same CategoryResult shape the server
                            // returns, with code "100" and the current time, so MCategory1Fragment
                            // can take either source.
                            CategoryResult ar = new CategoryResult();
                            ar.setAction_time(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
                            ar.setCode("100");
                            List<CategoryItem> list1 = new ArrayList<CategoryItem>();
                            for (BaseCategory category: categories){
                                CategoryItem s = new CategoryItem();
                                s.setCategory_id(category.getCategory_id());
                                s.setParent_id(category.getParent_id());
                                s.setCategory_name(category.getCategory_name());
                                s.setLevel_num(category.getLevel_num());
                                s.setCategory_count(category.getCategory_count());
                                list1.add(s);
                            }
                            ar.setData(list1);
//        返回数据 生成一级列表
                            showFragment(MCategory1Fragment.newInstance(ar), true);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Delivers the chosen category path. In union mode it returns the path to the caller as an
     * activity result and finishes. Otherwise it starts the target chosen by loadLocal first, then
     * fromHome, falling back to MFragmentContainerActivity, and this activity stays open. values
     * can be null (case 208), in which case the category extra is null.
     */
    private void returnResult(String[] values) {
        if (getIntent().getBooleanExtra("isUnion", false)) {
            Intent data = new Intent();
            data.putExtra("category", values);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            Intent i;
            if (loadLocal){
                i = new Intent(this, MNewVelteVelActivity.class);
            }else if (fromHome){
                i = new Intent(this, MHomeActivity.class);
            }else{
                i = new Intent(this, MFragmentContainerActivity.class);
            }
            i.putExtra("category", values);
            AppUtils.startActivityWithAnim(i,this);
        }
    }

    /**
     * replace=true swaps in a root fragment with no back-stack entry. replace=false adds the
     * fragment on top with slide animations and a back-stack entry, which the caller must count in
     * backStackDepth. commitAllowingStateLoss lets this run from network or Rx callbacks even
     * after the state has been saved.
     */
    private void showFragment(Fragment fragment, boolean replace) {
        if (replace) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.category_framel, fragment)
                    .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.in_from_right,R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right)
                    .add(R.id.category_framel, fragment)
                    .addToBackStack("back")
                    .commitAllowingStateLoss();
        }
    }


    /**
     * Callback from child fragments, keyed by the code in index; subIndex is not read. Codes 200,
     * 201, 202, 204, 206, 207 and 208 all forward a String[] to returnResult, and other codes are
     * ignored.
     */
    @Override
    public void onValueSet(int index, int subIndex, Object value) {
        switch (index) {
            case 203:
                // value maps a title to its child list, and only the last entry the iterator
                // yields is used. For a one-entry map such as {"Drinks": [...]}, the title becomes
                // "Drinks" and that list is shown.
                Map<String, List<CategoryItem>> secondResults = (Map<String, List<CategoryItem>>) value;
                Iterator<String> itr = secondResults.keySet().iterator();
                String itemName = null;
                List<CategoryItem> lastValue = null;
                while (itr.hasNext()) {
                    itemName = itr.next();
                    lastValue = secondResults.get(itemName);
                }
                titleView.setText(itemName);
                showFragment(MCategory2Fragment.newInstance(lastValue), false);
                // Matches the back-stack entry added by showFragment(..., false), so the back
                // button pops this level instead of finishing.
                ++backStackDepth;
                break;
            case 200:
                String[] twoLevelResult = (String[]) value;
                returnResult(twoLevelResult);
                break;
            case 201:
                String[] threeLevelResult = (String[]) value;
                returnResult(threeLevelResult);
                break;
            case 202:
                String[] fourLevelResult = (String[]) value;
                returnResult(fourLevelResult);
                break;
            case 204:
                String[] fivelLevelResult = (String[]) value;
                returnResult(fivelLevelResult);
                break;
            case 207:
                String[] sevenLevelResult = (String[]) value;
                returnResult(sevenLevelResult);
                break;
            case 206:
                String[] sixLevelResult = (String[]) value;
                returnResult(sixLevelResult);
                break;
            case 208:
                // A null value is passed through, so returnResult puts a null category extra.
                if (value == null) {
                    returnResult(null);
                } else {
                    returnResult((String[]) value);
                }
                break;
        }
    }

    @Override
    public void permissionDenied(JSONObject params, int requestCode, String methodName, String permission) {
        PermissionHelper2.showPermissionDeniedTip(this, params, requestCode, methodName, permission);
    }

    @Override
    public void networkFailure(int reqCode, Object error) {
        switch (reqCode){
            case 300:
                // Marks the data as not loaded, so the next onResume calls loadCategories again.
                needReload = false;
                break;
        }

    }

    @Override
    public void networkSuccess(int reqCode, Object result) {
        switch (reqCode){
            case 300:
                CategoryResult ar = JsonUtils.fromJsonSafe(result.toString(), CategoryResult.class);
                // Restores the flag so later resumes do not refetch after a successful load.
                needReload = true;
//        返回数据 生成一级列表
                showFragment(MCategory1Fragment.newInstance(ar), true);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
        // Retries only after a failed load. The first resume after onCreate does not refetch
        // because needReload starts as true.
        if (!needReload) {
            loadCategories();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }
}
