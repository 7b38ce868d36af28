package com.rs.dhb.tools.okhttp.request

/** Body of the Alipay H5 pay-URL request. */
class AlipayURLRequest
