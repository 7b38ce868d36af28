/*
 * Presenter that forwards every successful reply to its view's onDataLoaded, keyed by request
 * code, and does nothing while the view is null.
 */
package com.rs.dhb.daggerbase;

/** AbstractNetworkPresenter that hands every answer to its view's onDataLoaded. */
public class DefaultNetworkPresenter<T extends PresenterView> extends AbstractNetworkPresenter<T> {
    @Override
    public void parseData(int requestCode, Object data) {
        if (mActivity != null) mActivity.onDataLoaded(requestCode, data);
    }
}
