/*
 * Binds the widgets of the add-goods screen to fields of MAddGoodsActivity and later releases
 * them, in the ButterKnife `Unbinder` pattern. The two-argument constructor looks up each view by
 * resource id under a root view, casts it to the field's declared type and writes it straight into
 * the activity. `unbind` reverses this by setting every one of those fields back to null. The two
 * are meant to be paired: construct once when the layout is ready, then unbind once when the views
 * are no longer needed.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.hongfubaicao.com.R;

public class MAddGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until `unbind`; null afterwards, which `unbind` reads as
   * the sign that the bindings were already cleared.
   */
  private MAddGoodsActivity boundActivity;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the activity's content must already be set, or the required lookups below fail.
   */
  @UiThread
  public MAddGoodsActivity_ViewBinding(MAddGoodsActivity caseActivity) {
    this(caseActivity, caseActivity.getWindow().getDecorView());
  }

  @UiThread
  public MAddGoodsActivity_ViewBinding(MAddGoodsActivity caseActivity, View contentView) {
    // Stored before any lookup, so if a lookup throws, the binding object still refers to the
    // activity.
    this.boundActivity = caseActivity;
    // Each `findRequiredViewAsType` call finds the view by id, throws `IllegalStateException` when
    // the id is absent, and casts the view to the given class. The quoted field description
    // appears in those error messages. A layout missing any one of these ids therefore stops
    // construction partway, leaving only the earlier fields assigned. This back-button id comes
    // from the imported `R`; all later ids come from `com.rs.dhb.R`.
    caseActivity.mBackBtn = Utils.findRequiredViewAsType(contentView, R.id.ibtn_back, "field 'mBackBtn'", ImageButton.class);
    caseActivity.mTitlV = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.home_title, "field 'mTitlV'", TextView.class);
    caseActivity.mSaveBtn2 = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.home_right2, "field 'mSaveBtn2'", TextView.class);
    caseActivity.mNameEdt = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.edt_name, "field 'mNameEdt'", EditText.class);
    caseActivity.mNumEdit = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.edt_num, "field 'mNumEdit'", EditText.class);
    caseActivity.mImgRV = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.img_list, "field 'mImgRV'", RecyclerView.class);
    caseActivity.mCategoryBtn = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.category, "field 'mCategoryBtn'", TextView.class);
    caseActivity.mBrandBtn = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.pinpai, "field 'mBrandBtn'", TextView.class);
    caseActivity.goodsType = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.new_goods_type, "field 'goodsType'", TextView.class);
    caseActivity.goodsTypeLayout = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.type_layout, "field 'goodsTypeLayout'", RelativeLayout.class);
    caseActivity.mModelEdt = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.edt_model, "field 'mModelEdt'", EditText.class);
    caseActivity.mTagRV = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.tag_list, "field 'mTagRV'", RecyclerView.class);
    // The sale switch and the three `force` entries are typed as `TextView`, so the layout may use
    // any `TextView` subclass for them.
    caseActivity.mSaleSwitch = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.sale_switch, "field 'mSaleSwitch'", TextView.class);
    caseActivity.mLimitNormalBtn = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.force1, "field 'mLimitNormalBtn'", TextView.class);
    caseActivity.mLimitAdvanceBtn = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.force2, "field 'mLimitAdvanceBtn'", TextView.class);
    caseActivity.mLimitStopBtn = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.force3, "field 'mLimitStopBtn'", TextView.class);
    caseActivity.mKeyWordsEdt = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.edt_keyWords, "field 'mKeyWordsEdt'", EditText.class);
    caseActivity.mDescEdt = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.edt_descr, "field 'mDescEdt'", EditText.class);
    caseActivity.mNameLayout = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.name_layout, "field 'mNameLayout'", RelativeLayout.class);
    caseActivity.mNumLayout = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.num_layout, "field 'mNumLayout'", RelativeLayout.class);
    caseActivity.mCategoryLayout = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.category_layout, "field 'mCategoryLayout'", RelativeLayout.class);
    caseActivity.mBrandLayout = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.brand_layout, "field 'mBrandLayout'", RelativeLayout.class);
    caseActivity.mChaidanleixin = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.id_chaidanleixin_rl, "field 'mChaidanleixin'", RelativeLayout.class);
    caseActivity.mChaidanleixinTv = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.id_chaidanleixin_tv, "field 'mChaidanleixinTv'", TextView.class);
    caseActivity.mLimitedLayout = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.limit_layout, "field 'mLimitedLayout'", RelativeLayout.class);
    caseActivity.mUnitLayout = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.unit_layout, "field 'mUnitLayout'", RelativeLayout.class);
    // Unlike `mSaveBtn2`, this field is cast to `Button`, so the layout element with `save_btn`
    // must be a `Button` or a subclass, or the cast fails.
    caseActivity.mSaveBtn = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.save_btn, "field 'mSaveBtn'", Button.class);
    caseActivity.mOptionSwitchBtn = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.options_switch, "field 'mOptionSwitchBtn'", TextView.class);
    caseActivity.mSwitchLine = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.switch_line, "field 'mSwitchLine'", TextView.class);
    caseActivity.mSwitchLayout = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.switch_layout, "field 'mSwitchLayout'", RelativeLayout.class);
    caseActivity.mSinglePriceLayout = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.price_layout, "field 'mSinglePriceLayout'", RelativeLayout.class);
    // Last binding; the field list here must match the list nulled in `unbind` so that nothing
    // stays referenced.
    caseActivity.unitInfoV = Utils.findRequiredViewAsType(contentView, com.rs.dhb.R.id.unit, "field 'unitInfoV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MAddGoodsActivity caseActivity = this.boundActivity;
    // A second call finds null here and throws. The field is cleared right after the check, so
    // exactly one `unbind` succeeds for each construction.
    if (caseActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }this.boundActivity = null;

    // Nulling each field drops the activity's references to the view tree, so the views can be
    // collected even while the activity object lives on; any activity code run after this point
    // sees null in every field below.
    caseActivity.mBackBtn = null;
    caseActivity.mTitlV = null;
    caseActivity.mSaveBtn2 = null;
    caseActivity.mNameEdt = null;
    caseActivity.mNumEdit = null;
    caseActivity.mImgRV = null;
    caseActivity.mCategoryBtn = null;
    caseActivity.mBrandBtn = null;
    caseActivity.goodsType = null;
    caseActivity.goodsTypeLayout = null;
    caseActivity.mModelEdt = null;
    caseActivity.mTagRV = null;
    caseActivity.mSaleSwitch = null;
    caseActivity.mLimitNormalBtn = null;
    caseActivity.mLimitAdvanceBtn = null;
    caseActivity.mLimitStopBtn = null;
    caseActivity.mKeyWordsEdt = null;
    caseActivity.mDescEdt = null;
    caseActivity.mNameLayout = null;
    caseActivity.mNumLayout = null;
    caseActivity.mCategoryLayout = null;
    caseActivity.mBrandLayout = null;
    caseActivity.mChaidanleixin = null;
    caseActivity.mChaidanleixinTv = null;
    caseActivity.mLimitedLayout = null;
    caseActivity.mUnitLayout = null;
    caseActivity.mSaveBtn = null;
    caseActivity.mOptionSwitchBtn = null;
    caseActivity.mSwitchLine = null;
    caseActivity.mSwitchLayout = null;
    caseActivity.mSinglePriceLayout = null;
    caseActivity.unitInfoV = null;
  }
}
