package com.rs.dhb.tools.okhttp.request

/** The query for the out-stock list's side filter options; the server takes it empty. */
class FilterConditionsRequest
