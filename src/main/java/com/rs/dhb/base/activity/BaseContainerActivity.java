/*
 * Base for activities that show fragments in one shared frame below a title bar with a back
 * button. onCreate sets the container layout and binds the views through ButterKnife. It then
 * hands the frame id and the header views to subclasses through setContentFrameId and then
 * bindHeader, in that order. addFragment stacks fragments in the frame and records each one on the
 * back stack.
 */
package com.rs.dhb.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;

public abstract class BaseContainerActivity extends DHBActivity {
  @BindView(R.id.content_frameLayout)
	FrameLayout content_frameLayout;
	
  @BindView(R.id.company_info_nav)
	public View navBar;
	
    @BindView(R.id.company_info_title)
	 TextView title;

  @BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
	 ImageButton ibtn_back;
  
	/**
	 * Uses add rather than replace, so earlier fragments stay underneath. The back-stack entry
	 * lets a back press pop this fragment before the activity is left.
	 */
	public void addFragment(Fragment fragment){
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.addToBackStack("fadebackfgm");
		transaction.add(R.id.content_frameLayout, fragment);
		transaction.commit();
	}
		
	/**
	 * This works only after onCreate has bound the views, because title is null until then.
	 */
	public void setTitleText(String string){
		title.setText(string);
	}
  
  /**
   * 绑定标题栏
   * @param navBar
   * @param title
   * @param ibtn_back
   */
  protected abstract void bindHeader(View navBar, TextView title, ImageButton ibtn_back);
	
  /**
   * 绑定公共view容器id
   * @param id_
   */
  protected abstract void setContentFrameId(int id_);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_m_framelayout_container);
    // Binding has to come before bindHeader, since bindHeader receives the bound fields.
    ButterKnife.bind(this);
    setContentFrameId(R.id.content_frameLayout);
    bindHeader(navBar, title, ibtn_back);


    ibtn_back.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          onBackPressed();
        }
      });
  }
}
