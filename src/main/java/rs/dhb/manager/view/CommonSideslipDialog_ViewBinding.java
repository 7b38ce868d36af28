/*
 * Connects CommonSideslipDialog's view fields and click handlers to views found under a root view,
 * and undoes both in unbind. The constructor looks up each bound id, casts it to the declared
 * field type and stores it on the dialog. Clickable views get a debouncing listener that forwards
 * to the dialog's onClick methods, and they are also kept here so unbind can later detach those
 * listeners.
 */
package rs.dhb.manager.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.ipc.R;

/**
 * ButterKnife.bind in the dialog's onCreate creates this binder.
 */
public class CommonSideslipDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws instead of clearing twice.
   */
  private CommonSideslipDialog target;

  /**
   * References to the clickable views, held only so unbind can remove their listeners.
   */
  private View backBtnView;

  private View tagSelectedView;

  private View optionsAddView;

  private View unitAddView;

  private View btnView;

  private View rootLayoutView;

  /**
   * Uses the dialog window's decor view as the root for every lookup.
   */
  @UiThread
  public CommonSideslipDialog_ViewBinding(CommonSideslipDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public CommonSideslipDialog_ViewBinding(final CommonSideslipDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // methods, for that error message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn', method 'onClick', and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
    backBtnView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks. For back_btn it runs the
    // no-argument onClick first, then onClick(View) with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
        target.onClick(p0);
      }
    });
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mLineWBLine1 = Utils.findRequiredViewAsType(source, R.id.line_w_b_line1, "field 'mLineWBLine1'", TextView.class);
    target.mLineWBLine2 = Utils.findRequiredViewAsType(source, R.id.line_w_b_line2, "field 'mLineWBLine2'", TextView.class);
    target.mTitleV = Utils.findRequiredViewAsType(source, com.lihang.R.id.title, "field 'mTitleV'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.rv, "field 'mRv'", RecyclerView.class);
    // Same pattern as back_btn, but only onClick(View) is bound; options_add_btn, unit_add_btn,
    // btn and root_layout below follow it too.
    view = Utils.findRequiredView(source, R.id.tag_selected, "field 'mTagSelected' and method 'onClick'");
    target.mTagSelected = Utils.castView(view, R.id.tag_selected, "field 'mTagSelected'", TextView.class);
    tagSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", LinearLayout.class);
    target.mOptionsEdt = Utils.findRequiredViewAsType(source, R.id.options_edt, "field 'mOptionsEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.options_add_btn, "field 'mOptionsAddBtn' and method 'onClick'");
    target.mOptionsAddBtn = Utils.castView(view, R.id.options_add_btn, "field 'mOptionsAddBtn'", ImageView.class);
    optionsAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOptionsLayout = Utils.findRequiredViewAsType(source, R.id.options_layout, "field 'mOptionsLayout'", RelativeLayout.class);
    target.mUnitEdt = Utils.findRequiredViewAsType(source, R.id.unit_edt, "field 'mUnitEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.unit_add_btn, "field 'mUnitAddBtn' and method 'onClick'");
    target.mUnitAddBtn = Utils.castView(view, R.id.unit_add_btn, "field 'mUnitAddBtn'", ImageView.class);
    unitAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUnitLayout = Utils.findRequiredViewAsType(source, R.id.unit_layout, "field 'mUnitLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout' and method 'onClick'");
    target.mRootLayout = Utils.castView(view, R.id.root_layout, "field 'mRootLayout'", FrameLayout.class);
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSideslipDialog target = this.target;
    // Guards against a repeated unbind, which would otherwise dereference listeners already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to its views.
    target.mBackBtn = null;
    target.mTitleLayout = null;
    target.mLineWBLine1 = null;
    target.mLineWBLine2 = null;
    target.mTitleV = null;
    target.mRv = null;
    target.mTagSelected = null;
    target.mTagLayout = null;
    target.mOptionsEdt = null;
    target.mOptionsAddBtn = null;
    target.mOptionsLayout = null;
    target.mUnitEdt = null;
    target.mUnitAddBtn = null;
    target.mUnitLayout = null;
    target.mBtn = null;
    target.mRootLayout = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the dialog.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tagSelectedView.setOnClickListener(null);
    tagSelectedView = null;
    optionsAddView.setOnClickListener(null);
    optionsAddView = null;
    unitAddView.setOnClickListener(null);
    unitAddView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
