/*
 * Wraps a server reply as code, message, action time and a GoodsDetail data payload, with plain
 * accessors only. It is package-private, so only classes in this package can refer to it.
 */
package com.rs.dhb.goods.model;

/**
 * @className：com.rs.dhb.goods.model.GoodsDetailResult
 * @classDescription：商品详情返回结果
 */

class GoodsDetailResult {
    private String action_time;
    private String code;
    /**
     * Null until setData is called. Nothing here ties its presence to the value of code.
     */
    private GoodsDetail data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public GoodsDetail getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(GoodsDetail data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
