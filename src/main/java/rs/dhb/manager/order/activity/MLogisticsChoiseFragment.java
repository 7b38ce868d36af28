/*
 * Shows a letter-sorted list of logistics choices built from a map and a code list passed in as
 * fragment arguments, and forwards the chosen item to the host MOrderDetailActivity through
 * updateSendGoodsInfo. It implements RequestCallback but ignores network results, and acts only on
 * a permission denial by showing a tip through PermissionHelper2. With a null or empty map the
 * list is never built, given an adapter or wired for clicks.
 */
package rs.dhb.manager.order.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.adapter.LetterSortAdapter;
import rs.dhb.manager.view.LetterSortLayout;

/**
 * 物流列表fragment
 */
public class MLogisticsChoiseFragment extends DHBFragment implements RequestCallback {

    private final static String PAGE_NAME = "MLogisticsChoiseFragment";
    private LetterSortLayout logisticsLayout;
    private Map<String, List<Map<String, String>>> choiceMap;
    private List<String> codes;

    /**
     * Arguments are set only when choiceMap is non-null, so a null map yields a fragment with no
     * arguments. Both values are cast to Serializable, so the concrete map and list types must be
     * serializable or the cast throws.
     */
    public static MLogisticsChoiseFragment newInstance(Map<String, List<Map<String, String>>> choiceMap, List<String> codes) {
        MLogisticsChoiseFragment fragment = new MLogisticsChoiseFragment();
        if (choiceMap != null) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("map", (Serializable) choiceMap);
            bundle.putSerializable("code", (Serializable) codes);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void permissionDenied(JSONObject json, int requestCode, String oPration, String telephone) {
        PermissionHelper2.showPermissionDeniedTip(this,json,requestCode,oPration, telephone);
    }

    @Override
    public void networkSuccess(int code, Object response) {

    }

    @Override
    public void networkFailure(int code, Object error) {
    }

    private void initData() {
        if (getArguments() != null) {
            // Unchecked casts restore the same shapes newInstance stored; without arguments both
            // fields stay null.
            choiceMap = (Map<String, List<Map<String, String>>>) getArguments().getSerializable("map");
            codes = (List<String>) getArguments().getSerializable("code");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_logistics, null, false);
        logisticsLayout = view.findViewById(R.id.logitics_layout);
        initData();
        // buildItems runs before setAdapter with the same data; an empty map skips both and the
        // click listener too.
        if (choiceMap != null && choiceMap.size() > 0) {
            logisticsLayout.buildItems(choiceMap,codes);
            logisticsLayout.setAdapter(new LetterSortAdapter());
            logisticsLayout.setOnItemClickListener(new LetterSortLayout.ItemClickListener() {
                @Override
                public void onItemSelected(String data, String des) {
                    // Skips the callback when getHostActivity returns null; otherwise the host is
                    // cast, so it must be an MOrderDetailActivity.
                    if (getHostActivity() != null) {
                        ((MOrderDetailActivity) getHostActivity()).updateSendGoodsInfo(data, des);
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }
}
