/*
 * Static getter and setter over MOrderValetActivity.isOrderMode, so every caller in the process
 * shares one value.
 */
package app.order.valet;

import rs.dhb.manager.order.activity.MOrderValetActivity;

/**
 * 代客下单模式存储
 */
public class ValetModeHolder {
    //获取是否时代客模式
    public static boolean isValet() {
        return MOrderValetActivity.isOrderMode;
    }

    //设置是否时代客模式
    public static void setValet(boolean isValet) {
        MOrderValetActivity.isOrderMode = isValet;
    }
}
