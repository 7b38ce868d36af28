package com.rs.dhb.tools.okhttp.request

/** Body of the Alipay H5 pay-URL request: the trans order to pay, its order and amount. */
class AlipayURLRequest(val pay_sn: String?, val orders_num: String?, val amount: String?)
