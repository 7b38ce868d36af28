/*
 * A web page activity with an optional header title bar, built on BaseAgentWebActivity. onCreate
 * picks one of two layouts by the current process name, and setting the layout triggers the
 * AgentWeb setup. ButterKnife then binds the header views, and initView hides the header when
 * getHeadTitle is empty.
 */
package com.rs.dhb.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.utils.CommonUtil;

public abstract class BaseWebActivity extends BaseAgentWebActivity implements View.OnClickListener{

  @BindView(R.id.header_title)
  TextView headTitle;

  @BindView(R.id.header_root)
  RelativeLayout headLayout;

  @BindView(R.id.base_web_container)
  LinearLayout base_web_container;

  
  
  @Override
  @OnClick(R.id.header_back)
  public void onClick(View v) {
    int id = v.getId();
    switch (id) {
      case R.id.header_back:
        finish();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if ("com.rs.sampleshop".equals(CommonUtil.getCurrentProcessName())) {
      setContentView(R.layout.activity_base_web);
    } else
      setContentView(R.layout.activity_m_base_web);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    // A null or empty title hides the whole header; any other title is shown as the header text.
    if (TextUtils.isEmpty(getHeadTitle())) {
      headLayout.setVisibility(View.GONE);
    } else {
      headTitle.setText(getHeadTitle());
    }
  }

  @Override
  @NonNull
  protected ViewGroup getWebContainer() {
    // Looks the container up directly because this method runs from setContentView, before
    // ButterKnife.bind has filled base_web_container.
    return (ViewGroup) findViewById(R.id.base_web_container);
  }

  protected abstract String getHeadTitle();
}
