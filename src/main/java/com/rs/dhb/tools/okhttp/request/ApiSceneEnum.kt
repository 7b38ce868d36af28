package com.rs.dhb.tools.okhttp.request

/** Which endpoint serves a table's column settings. */
enum class ApiSceneEnum { COMMON, INBOUND_LIST, INBOUND_GOODS }
