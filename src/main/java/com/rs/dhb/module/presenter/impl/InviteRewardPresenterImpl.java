/*
 * Adds nothing but a constructor that passes the view to InviteRewardPresenter.
 */
package com.rs.dhb.module.presenter.impl;

import com.rs.dhb.daggerbase.PresenterView;
import com.rs.dhb.me.presenter.InviteRewardPresenter;

/** The invite-reward presenter as the activity names it; the work is in InviteRewardPresenter. */
public class InviteRewardPresenterImpl extends InviteRewardPresenter {

    public InviteRewardPresenterImpl(PresenterView view) {
        super(view);
    }
}
