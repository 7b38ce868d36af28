/*
 * Hosts the feedback screens in one container. It fetches page 1 of the feedback messages on
 * create and shows the list with that page, or the new-message form if there are none. The public
 * listener switches screens: index 100 pops the form and replaces the container with a fresh list
 * that loads its own data, and any other index slides the form in over the list with a back-stack
 * entry. The back button and the back key both go through goBack, which pops while more than one
 * fragment is present and otherwise finishes the activity.
 */
package com.rs.dhb.message.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.message.model.MessageFadeResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.DhbLog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 意见反馈消息列表页面
 */

public class FadeBackMessageActivity extends DHBActivity implements RequestCallback {

    /**
     * Shared with the fragments, which read it back through the host when they don't hold their
     * own reference.
     */
    public IndexedCallback listener = new IndexedCallback() {
        @Override
        public void onValueSet(int index, int totalCount, Object value) {
            if(index == 100){
                try {
                    // The immediate pop removes the form before the new list goes in; a failure is
                    // only logged so the replace still runs.
                    getSupportFragmentManager().popBackStackImmediate();
                }catch (Exception ex){
                    DhbLog.info(TAG,"popBackStackImmediate error ",ex);
                }
                // Null messages make the new list fetch page 1 itself.
                showFragment(new FadeBackListMsgFragment(listener, null), true);
            }else{
                showFragment(new FadeBackNewFragment(), false);
            }
        }
    };
    @BindView(R.id.fdb_msg_back)
    ImageButton backBtn;


    @SuppressLint("RestrictedApi")
    private void goBack(){
        // Counts the non-null fragments the manager holds. Example: list with the form on top
        // gives 2 and pops the form; the list alone gives 1 and the activity finishes.
        int count = 0;
        List<Fragment> fs = getSupportFragmentManager().getFragments();
        for(Fragment f : fs){
            if(f != null){
                count +=1;
            }
        }
        if(count > 1){
            getSupportFragmentManager().popBackStack();
        }else{
            finish();
        }
    }



    private void showMessageList(MessageFadeResult.MessageFadeData data){
        // An unparsed response, a missing list or an empty list put the form in with replace and
        // no back entry, so back then finishes the activity.
        if(data == null || data.getMsgPost() == null || data.getMsgPost().size() == 0){
            showFragment(new FadeBackNewFragment(),true);
        }else{
            // The first page is handed to the list fragment, which shows it without fetching it
            // again.
            showFragment(new FadeBackListMsgFragment(listener, data.getMsgPost()),true);
        }
    }



    private final static int RESULT_MSG_FADE_LIST = 704;
    private int pageSize = 10;
    /**
     * loadMessages runs only from onCreate, so the pre-increment always sends page 1.
     */
    private int pageIndex = 0;
    private void loadMessages(){
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("step", String.valueOf(pageSize));
        params.put("page", String.valueOf(++pageIndex));

        Map<String, String> p = new HashMap<>();
        p.put("c", "DingHuo");
        p.put("a", "msgPostList");
        p.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(this, url,RESULT_MSG_FADE_LIST,p);
    }

    /**
     * Replace swaps the content with no back-stack entry. Add keeps the current fragment
     * underneath and records "back", so popBackStack returns to it. commitAllowingStateLoss lets a
     * late network reply commit even after the state has been saved.
     */
    private void showFragment(Fragment f, boolean isReplace) {
        if (isReplace) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fdb_msg_f_layout, f).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right)
                    .add(R.id.fdb_msg_f_layout, f)
                    .addToBackStack("back").commitAllowingStateLoss();
        }
    }

    @Override
    public void networkSuccess(int requestType, Object obj) {
        if(requestType == RESULT_MSG_FADE_LIST){
            MessageFadeResult mfr = JsonUtils.fromJsonSafe(obj.toString(),MessageFadeResult.class);
            showMessageList(mfr == null ? null : mfr.getData());
        }
    }

    @Override
    public void networkFailure(int requestType, Object obj) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fadeback_msg);
        ButterKnife.bind(this);
        loadMessages();

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private static final String TAG = "FadeBackMessageActivity";
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not run as well.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            goBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }


    public void onContainerClick(View view){

    }
    private static final String PAGE_NAME = "OrderMessageActivity";
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        MobclickAgent.onResume(this);
    }
}
