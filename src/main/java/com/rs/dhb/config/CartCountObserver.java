/*
 * Observer that copies a numeric notification argument onto a badge button as the cart count.
 */
package com.rs.dhb.config;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.view.BadgeButton;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * 购物车数量观察者
 */

public class CartCountObserver implements Observer {
    BadgeButton badgeButton;

    public CartCountObserver(BadgeButton badgeButton) {
        this.badgeButton = badgeButton;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg != null && StringUtils.isNumeric(arg.toString())) {//更新购物车数量
            // For example, argument "3" with an offset of 2 sets the badge to 5. A null or
            // non-numeric argument leaves the badge unchanged.
            badgeButton.setNum(Double.valueOf(arg.toString()) + AppUtils.cartNumOffset);
        }
    }
}
