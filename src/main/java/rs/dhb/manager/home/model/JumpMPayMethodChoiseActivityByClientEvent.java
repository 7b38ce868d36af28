/*
 * Carries a jump target type and a string payload for moving between M-side pages, as the class
 * comment says. type starts at TYPE_JUMP_M_HOME, and setType accepts any int without checking it
 * against the four constants.
 */
package rs.dhb.manager.home.model;

import java.io.Serializable;

/**
 * 跳转M端支付方式选择页面的事件
 */

public class JumpMPayMethodChoiseActivityByClientEvent implements Serializable{
    /**
     * 跳转目标：M端首页/订单/付款/客户
     */
    public static final int TYPE_JUMP_M_HOME = 0;
    public static final int TYPE_JUMP_M_ORDER = 1;
    public static final int TYPE_JUMP_M_PAY = 2;
    public static final int TYPE_JUMP_M_CUSTOMER = 3;

    /**
     * The key's value is the same as its own name.
     */
    public static final String KEY_JUMP_MPAY_PAGE_OBJECT = "KEY_JUMP_MPAY_PAGE_OBJECT";
    private  String json_data;
    private int type=TYPE_JUMP_M_HOME;

    public String getJson_data() {
        return json_data;
    }

    public int getType() {
        return type;
    }

    public void setJson_data(String json_data) {
        this.json_data = json_data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
