package com.rs.dhb.ui.listener;

/**
 * 状态监听器
 */
public interface StateListener {

    /**
     * 当状态变化
     */
    void onStateChanged(boolean oldState, boolean newState);

}
