/*
 * Finds the nineteen row views of a FullDiscountsRuleAdapter holder by resource id in the inflated
 * row and stores them in the holder's fields, one lookup per field. The adapter then reads these
 * fields on every bind to set text, images and visibility. unbind is the reverse step: it drops
 * the holder and sets every field to null. It can run only once per binding.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;

public class FullDiscountsRuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FullDiscountsRuleAdapter.ViewHolder target;

  @UiThread
  public FullDiscountsRuleAdapter$ViewHolder_ViewBinding(FullDiscountsRuleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another type throws at once, with the
    // quoted field name in the message, so layout and holder must stay in step.
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", LinearLayout.class);
    // Gift and rule images use SimpleDraweeView, so the adapter can load them straight from a
    // parsed URI.
    target.imgV = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgV'", SimpleDraweeView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.optionV = Utils.findRequiredViewAsType(source, R.id.option_name, "field 'optionV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.money, "field 'priceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unitV'", TextView.class);
    target.countV = Utils.findRequiredViewAsType(source, R.id.count, "field 'countV'", TextView.class);
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tips_layout, "field 'tipsLayout'", LinearLayout.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    target.lineV = Utils.findRequiredViewAsType(source, R.id.line, "field 'lineV'", TextView.class);
    // info_layout is the container for the self-goods and coupon sections. The adapter toggles it
    // as a whole, and the rule_p views below sit inside it.
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", ConstraintLayout.class);
    // infoLayout2 is typed as SkinTextView because the adapter calls bindSkinBackground on it for
    // coupon rows.
    target.infoLayout2 = Utils.findRequiredViewAsType(source, R.id.rule_p_layout2, "field 'infoLayout2'", SkinTextView.class);
    target.ruleImgV = Utils.findRequiredViewAsType(source, R.id.rule_p_img, "field 'ruleImgV'", SimpleDraweeView.class);
    target.ruleValueV = Utils.findRequiredViewAsType(source, R.id.rule_p_value, "field 'ruleValueV'", TextView.class);
    target.ruleValueTipsV = Utils.findRequiredViewAsType(source, R.id.rule_p_value_tips, "field 'ruleValueTipsV'", TextView.class);
    target.ruleNameV = Utils.findRequiredViewAsType(source, R.id.rule_p_name, "field 'ruleNameV'", TextView.class);
    target.ruleTips1V = Utils.findRequiredViewAsType(source, R.id.rule_p_tips1, "field 'ruleTips1V'", TextView.class);
    target.ruleTips2V = Utils.findRequiredViewAsType(source, R.id.rule_p_tips2, "field 'ruleTips2V'", TextView.class);
    // This is the last of the nineteen lookups, and unbind below clears the same fields.
    target.ruleCountV = Utils.findRequiredViewAsType(source, R.id.rule_p_count, "field 'ruleCountV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullDiscountsRuleAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer points at the holder even once
    // unbind returns.
    this.target = null;

    // Setting each field to null drops the holder's references to the row views.
    target.goodsLayout = null;
    target.imgV = null;
    target.nameV = null;
    target.optionV = null;
    target.priceV = null;
    target.unitV = null;
    target.countV = null;
    target.tipsLayout = null;
    target.tipsV = null;
    target.lineV = null;
    target.infoLayout = null;
    target.infoLayout2 = null;
    target.ruleImgV = null;
    target.ruleValueV = null;
    target.ruleValueTipsV = null;
    target.ruleNameV = null;
    target.ruleTips1V = null;
    target.ruleTips2V = null;
    target.ruleCountV = null;
  }
}
