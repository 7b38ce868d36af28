package com.rs.dhb.tools.okhttp

/** A REST reply whose code is not the success code. */
class ApiException(val code: Long?, val msg: String?) : RuntimeException(msg)
