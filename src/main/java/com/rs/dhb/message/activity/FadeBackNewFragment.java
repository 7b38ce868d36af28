/*
 * Lets the user write and submit one feedback message. A text watcher updates a length counter and
 * enables the submit button only while the box holds text. The click handler trims the text, stops
 * blank input with a toast, and posts it. On success it shows a toast and calls the host's
 * listener with RESULT_SUCCESS, which makes the host swap this form for a refreshed list.
 */
package com.rs.dhb.message.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint({"NewApi", "ValidFragment"})
public class FadeBackNewFragment extends DHBFragment implements RequestCallback{
    // Index the host listener treats as a completed submit: it pops this form and shows a fresh
    // list.
    public static final int RESULT_SUCCESS = 100;
    @BindView(R.id.fd_msg_remak)
    EditText reasonV;
    @BindView(R.id.fd_msg_remak_count)
    TextView countV;
    @BindView(R.id.fd_msg_ok)
    SkinTextView okBtn;
    private IndexedCallback listener;

    View rootView;
    private static final String PAGE_NAME = "FadeBackNewFragment";

    // Trimmed text from the last click; submitContent sends this field, so the click handler sets
    // it first.
    private String content;
    private void submitContent(){
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("content", content);

        Map<String, String> p = new HashMap<>();
        p.put("c", "DingHuo");
        p.put("a", "msgPostSubmit");
        p.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(this, url,RESULT_MSG_FADE_NEW,p);
    }
    // Tag that matches submit replies in the callbacks.
    private final static int RESULT_MSG_FADE_NEW = 705;
    @Override
    public void networkSuccess(int requestType, Object obj) {
        if(requestType == RESULT_MSG_FADE_NEW){
            IntentUtils.showToast(getContext().getApplicationContext(),getString(R.string.tijiaochenggong_csk));
            // Only a successful reply leads here; networkFailure does nothing, so the form keeps
            // its text after a failed post.
            listener.onValueSet(RESULT_SUCCESS,0,null);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_fd_msg_new,null);
        ButterKnife.bind(this,rootView);
        // The cast requires the host to be FadeBackMessageActivity; any other host throws
        // ClassCastException.
        if(getHostActivity() != null) {
            listener = ((FadeBackMessageActivity) getHostActivity()).listener;
        }
        initView();
        return rootView;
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

    private void initView(){
        reasonV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts raw characters, spaces included, so text made only of spaces enables the
                // button. Example: two spaces show "2/200" and enable it, and the trim in the
                // click handler then stops the submit with a toast.
                int count = reasonV.getText().toString().length();
                countV.setText(count + "/200");
                if(count == 0){
                    okBtn.setEnabled(false);
                }else{
                    okBtn.setEnabled(true);
                }
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = reasonV.getText().toString().trim();
                if(StringUtils.isEmpty(content)){
                    IntentUtils.showToast(getContext(),getString(R.string.qingshuru_ky0));
                    return;
                }
                submitContent();
            }
        });
    }

    @Override
    public void networkFailure(int requestType, Object obj) {

    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}
