/*
 * Holds the route path strings used by ARouter, grouped into nested classes by area. ManagerRoutes
 * paths begin with "/m"; the goods paths do not. Several of these constants are treated specially
 * in NavigationHelper.navigate and OrderRouter.handleOrderRoute, so changing a value changes which
 * permission check or rewrite applies.
 */
package rs.dhb.manager.Utils;

/**
 * @Desc: 路由常量
 */
public class RouteConstants {
    public static class GoodsRoutes {
        public static class GoodsDetailRoutes {
            public static final String GOODS_DETAIL = "/goods/detail";
            /**
             * Two CLIENT_INVITE constants exist with different values, this one and
             * ManagerRoutes.ClientRoutes.CLIENT_INVITE, so the enclosing class decides which path
             * is used.
             */
            public static final String CLIENT_INVITE = "/client/invite";
        }
    }

     public static class ManagerRoutes {
        public static final String FRAGMENT_CONTAINER = "/m/fragment/container";
        public static final String GOODS_ADD = "/m/goods/add";
         //存货盘点
        public static final String STOCK_INVENTORY = "/m/stock/inventory";
        //线上/线下订单
        public static class OrderRoutes {
            /**
             * VALET and VALET_RETURN go through a confirm dialog in OrderRouter. NavigationHelper
             * then checks order rights and sends both to VALET, with "scene" telling them apart.
             */
            public static final String VALET = "/m/order/valet"; //销售单
            public static final String VALET_RETURN = "/m/order/valet/return"; //退货单
            /**
             * MOCK is the route OrderRouter treats as the online order, showing its own confirm
             * dialog.
             */
            public static final String MOCK = "/m/order/mock"; //线上单
            public static final String ONLINE_TRANSITION = "/m/order/online/transition"; //线上过渡页
            /**
             * NavigationHelper never builds this path with ARouter; it opens the client chooser
             * instead.
             */
            public static final String OPEN_ORDER_ONLINE = "/m/order/openOrderOnline"; //线上单
            //订单收款
            public static final String RECEPTS = "/m/order/recepts";
            //(采购)单
            public static final String ORDER_STOCK = "/m/order/stock";
            //快驰报表
            public static final String QUICK_BI_TOKEN = "/m/quick-bi/token";
            //进出货/
            public static final String OUT_LIST = "/m/stock/outlist";
            //配送物流
            public static final String SHIPPING_LIST = "/m/stock/shippingList";
            //以下订单tab
            public static final String STATUS_PENDING = "/m/order/orderlist/status/pending"; //待审核
            public static final String STATUS_STOCK_UP = "/m/order/orderlist/status/stock_up";//待出库
            public static final String STATUS_SHIPPED = "/m/order/orderlist/status/shipped";//已出库
            public static final String PAY_STATUS_WAIT = "/m/order/orderlist/pay_status/wait"; //收款管理 待收款

        }
        //消息
        public static class MessageRoutes {
            public static final String COMPANY_PLACARD = "/m/message/company_placard";
            public static final String SYSTEM_PLACARD = "/m/message/system_placard";
            public static final String SYSTEM_DETAIL = "/m/message/system_detail";
            public static final String IM = "/m/message/im";
        }
        //客户
        public static class ClientRoutes {
            /**
             * CLIENT_ADD is refused in NavigationHelper when the add_client setting is "F".
             */
            public static final String CLIENT_ADD = "/m/client/add";
            public static final String CLIENT_INVITE = "/m/client/invite";
        }
        //存货
        public static class StockRoutes {
            //入库列表
            public static final String IN_STOCK_LIST = "/m/stock/inStockList";
        }

        /**
         * SALES_STAFF_REPORT is not built directly: NavigationHelper replaces it with
         * FRAGMENT_CONTAINER plus a "fragmentid" extra.
         */
        public static final String SALES_STAFF_REPORT = "/m/report/sales/staff";
        /**
         * STAFF_COMMISSION is allowed only when is_salesman is "T", and it opens with a generated
         * "url" and "title" in the bundle.
         */
        public static final String STAFF_COMMISSION = "/m/staff/commission";
        /**
         * UNION_MANAGEMENT is allowed only in the "coll_affiliate" business mode.
         */
        public static final String UNION_MANAGEMENT = "/m/union/managment";
        /**
         * Although marked deprecated, NavigationHelper still maps this route to the fragment
         * container.
         */
        @Deprecated
        public static final String SUGGESTION_FEEDBACK = "/m/suggestion/fadeback";
        //考勤蝴蝶
        public static final String CLIENT_KQHB = "/m/client/kqhb";
        //公司公告
        public static final String COMPANY_NOTICE = "/m/company/notice";
        //自定义报表
        public static final String CUSTOM_REPORT = "/m/report/custom/";

    }
}
