/*
 * A guide screen for following an account. It can open WeChat through the API held by
 * WxLoginManager, copy the string resource dinghuobao_p42 to the clipboard, or close. ButterKnife
 * injects the four views, and all of them use this activity as their click listener.
 */
package com.rs.dhb.redpack;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

/**
 * 去关注指南
 */
public class FollowUsInstruction extends DHBActivity implements View.OnClickListener {
    @BindView(R.id.red_pack_page_back)
    ImageButton pageBack;
    @BindView(R.id.open_wx)
    TextView openWX;
    @BindView(R.id.copy_public_account)
    TextView copyAccount;
    @BindView(R.id.account_name)
    TextView accountName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_us_instruction);
        // Binding must come after setContentView so the views exist, and before the listeners are
        // set, or the fields are still null.
        ButterKnife.bind(this);
        pageBack.setOnClickListener(this);
        openWX.setOnClickListener(this);
        copyAccount.setOnClickListener(this);
        accountName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 打开微信
            case R.id.open_wx:
                // Uses the API that WxLoginManager holds, which RedPackPopup.showRedPackPopup sets
                // through registerWxApi.
                WxLoginManager.getInstance().api.openWXApp();
                break;
            // 复制公众号
            case R.id.account_name:
            // Tapping the account name copies the same text as the copy button.
            case R.id.copy_public_account:
                StringUtils.copyToClipboard(FollowUsInstruction.this, AppUtils.appContext.getString(R.string.dinghuobao_p42));
                break;
            // 页面返回
            case R.id.red_pack_page_back:
                finish();
                break;
            default:
                break;
        }
    }
}
