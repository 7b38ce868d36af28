package com.rs.dhb.daggerbase;

/** Presenter of the manager's newer screens; requests and answers as in AbstractNetworkPresenter. */
public abstract class NewBasePresenter<T extends PresenterView> extends AbstractNetworkPresenter<T> {
}
