/*
 * Binds a collaborator row of the cart list: the selector and the row container are passed true
 * through setClickEnabled, then the collaborator name and the plan-money text are filled from the
 * item.
 */
package com.rs.dhb.base.adapter.cart.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.shoppingcar.model.NewCartResult;

public class CollaboratorHolder extends BaseCartViewHolder {
    public CollaboratorHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onBindItem(NewCartResult.DataBean.ListBean item) {
        setClickEnabled(R.id.collaborator_sel, true);
        setClickEnabled(R.id.id_cart_collaborator, true);
        setText(R.id.collaborator_name, item.getCollaborator_name());
        setText(R.id.collaborator_tips, item.getPlan_money_content());
    }
}
