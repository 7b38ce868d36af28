/*
 * Shows the password-edit layout and nothing else. It has no bound fields, its network callbacks
 * are empty, and it only reports page views to MobclickAgent under the TAG "MAccountInfoFragment".
 */
package rs.dhb.manager.me.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class MPassWordFragment extends DHBFragment implements RequestCallback {
    private static final String TAG = "MAccountInfoFragment";


    public static MPassWordFragment newInstance() {
        return new MPassWordFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null root, so the container's layout params are not applied, then binds
        // the view with ButterKnife.
        View view = inflater.inflate(R.layout.fgm_m_edit_password, null);
        ButterKnife.bind(this, view);

        return view;
    }




    /**
     * Both network callbacks are empty, so a reply to this fragment changes nothing.
     */
    @Override
    public void networkSuccess(int requestCode, Object o) {

    }

    @Override
    public void networkFailure(int requestCode, Object o) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }


    /**
     * Passes the refused request's arguments to PermissionHelper2, the same way MMeFragment does.
     */
    @Override
    public void permissionDenied(JSONObject postArgs, int requestCode, String action, String reason) {
        PermissionHelper2.showPermissionDeniedTip(this, postArgs, requestCode, action, reason);
    }
}
