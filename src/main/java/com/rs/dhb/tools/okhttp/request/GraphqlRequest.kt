package com.rs.dhb.tools.okhttp.request

/** A GraphQL query or mutation with its variables. */
data class GraphqlRequest(val query: String, val variables: Map<String, Any?>? = null)
