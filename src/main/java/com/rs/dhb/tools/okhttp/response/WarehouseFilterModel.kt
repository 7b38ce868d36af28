/*
 * A warehouse choice for list filters: its id and name.
 */
package com.rs.dhb.tools.okhttp.response

import java.io.Serializable

data class WarehouseFilterModel(var stock_id: String? = null, var stock_name: String? = null) : Serializable
