/*
 * Adapts a server column row to NestedColumnsAdapter.IColumnModel by returning its own fields.
 * name defaults to an empty string, while value and bold may be null.
 */
package com.rs.dhb.tools.okhttp.response

import rs.dhb.manager.business.outstock.adapter.NestedColumnsAdapter

/** One "name: value" row of a list card, as the server's column settings give it. */
data class ColumnFieldModel(var name: String = "", var value: String? = null, var bold: Boolean? = null) :
    NestedColumnsAdapter.IColumnModel {
    override fun fieldName() = name
    override fun fieldValue() = value
    override fun fieldBold() = bold
}
