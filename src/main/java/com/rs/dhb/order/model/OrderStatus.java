/*
 * Builds fixed, ordered lists of filter options: eight order states and five payment states. Each
 * entry pairs an id with a label looked up from string resources through AppUtils.appContext when
 * the list is built. The setters are private, so filled entries come only from the two factory
 * methods, and each call returns a new list.
 */
package com.rs.dhb.order.model;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单状态实体类
 */
class OrderStatus {

    /**
     * Display label for the entry, resolved from a string resource when the list is built, not
     * when it is read.
     */
    private String status;
    /**
     * Id for the entry; ids are numbered in list order, so od1 is index 0 and od8 is index 7, and
     * likewise pay1 to pay5.
     */
    private String statusId;

    /**
     * 获取所有的订单状态列表
     */
    public static List<OrderStatus> getOrderStatus(){
        // A new list is built on every call, so callers may change it without affecting later
        // calls. AppUtils.appContext must already be set, since it is dereferenced for every
        // label.
        List<OrderStatus> statusList = new ArrayList<>();

        // The first entry uses the same resource, R.string.quanbu_jps, that OrderScreeningItem
        // checks for at the head of its lists.
        OrderStatus status = new OrderStatus();//全部
        status.setStatusId("od1");
        status.setStatus(AppUtils.appContext.getString(R.string.quanbu_jps));
        statusList.add(status);

        status = new OrderStatus();//待审核
        status.setStatusId("od2");
        status.setStatus(AppUtils.appContext.getString(R.string.daishenhe_rjk));
        statusList.add(status);

        status = new OrderStatus();//待出库
        status.setStatusId("od3");
        status.setStatus(AppUtils.appContext.getString(R.string.daichuku_g3s));
        statusList.add(status);

        status = new OrderStatus();//待发货
        status.setStatusId("od4");
        status.setStatus(AppUtils.appContext.getString(R.string.daifahuo_niu));
        statusList.add(status);

        status = new OrderStatus();//待收货
        status.setStatusId("od5");
        status.setStatus(AppUtils.appContext.getString(R.string.daishouhuo_mjk));
        statusList.add(status);

        status = new OrderStatus();//已取消
        status.setStatusId("od6");
        status.setStatus(AppUtils.appContext.getString(R.string.yiquxiao_gqz));
        statusList.add(status);

        status = new OrderStatus();//已收货
        status.setStatusId("od7");
        status.setStatus(AppUtils.appContext.getString(R.string.yishouhuo_uyy));
        statusList.add(status);

        status = new OrderStatus();//已完成
        status.setStatusId("od8");
        status.setStatus(AppUtils.appContext.getString(R.string.yiwancheng_i4g));
        statusList.add(status);

        return statusList;
    }

    /**
     * 获取所有的支付状态列表
     */
    public static List<OrderStatus> getPayStatus(){
        // Follows the same pattern as getOrderStatus but with pay-prefixed ids. Its first entry
        // shares its label resource with the first order-status entry, so the two lists can be
        // told apart only by id prefix.
        List<OrderStatus> statusList = new ArrayList<>();

        OrderStatus status = new OrderStatus();//全部
        status.setStatusId("pay1");
        status.setStatus(AppUtils.appContext.getString(R.string.quanbu_jps));
        statusList.add(status);

        status = new OrderStatus();//待付款
        status.setStatusId("pay2");
        status.setStatus(AppUtils.appContext.getString(R.string.daifukuan_kql));
        statusList.add(status);

        status = new OrderStatus();//部分付款
        status.setStatusId("pay3");
        status.setStatus(AppUtils.appContext.getString(R.string.bufenfukuan_q5l));
        statusList.add(status);

        status = new OrderStatus();//付款确认
        status.setStatusId("pay4");
        status.setStatus(AppUtils.appContext.getString(R.string.fukuanque_o3g));
        statusList.add(status);

        status = new OrderStatus();//已付款
        status.setStatusId("pay5");
        status.setStatus(AppUtils.appContext.getString(R.string.yifukuan_x84));
        statusList.add(status);

        return statusList;
    }

    /**
     * Private, so instances are filled only by the two factory methods above.
     */
    private void setStatus(String status) {
        this.status = status;
    }

    private void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusId() {
        return statusId;
    }
}
