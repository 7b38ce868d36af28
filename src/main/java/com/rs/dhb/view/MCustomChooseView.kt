/*
 * Two clickable text rows, customer first and staff second, are built in code and redrawn by
 * refresh whenever the online flag or the customer changes. The setters return the view so calls
 * can be chained. Click listeners attach to rows that already exist, because the constructor
 * always runs init.
 */
package com.rs.dhb.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import rs.dhb.manager.home.model.CommonMCustom

/** Header rows showing the chosen customer and its staff; each row opens its chooser. */
class MCustomChooseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var customerTv: TextView? = null
    private var staffTv: TextView? = null
    /**
     * Chooses the customer row's placeholder: the order prompt when true, the return prompt when
     * false.
     */
    private var onLine = true
    private var customer: CommonMCustom? = null

    init {
        orientation = VERTICAL
        init()
    }

    fun init() {
        // Makes init safe to call again: a second call does not add a second pair of rows.
        if (customerTv != null) return
        customerTv = addRow()
        staffTv = addRow()
        refresh()
    }

    private fun addRow(): TextView {
        val tv = TextView(context)
        tv.gravity = Gravity.CENTER_VERTICAL
        // Converts 12dp of padding to pixels for the current screen density.
        val pad = (12 * resources.displayMetrics.density).toInt()
        tv.setPadding(pad, pad, pad, pad)
        addView(tv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        return tv
    }

    fun setOnLine(onLine: Boolean): MCustomChooseView {
        this.onLine = onLine
        refresh()
        return this
    }

    fun setCustomer(customer: CommonMCustom?): MCustomChooseView {
        this.customer = customer
        refresh()
        return this
    }

    fun setOnCustomerClick(listener: () -> Unit): MCustomChooseView {
        customerTv?.setOnClickListener { listener() }
        return this
    }

    fun setOnStaffClick(listener: () -> Unit): MCustomChooseView {
        staffTv?.setOnClickListener { listener() }
        return this
    }

    private fun refresh() {
        // An empty client name counts as missing and falls back to the placeholder chosen by
        // onLine.
        customerTv?.text = "客户：" + (customer?.client_name?.takeIf { it.isNotEmpty() } ?: if (onLine) "请选择下单客户" else "请选择退货客户")
        // The staff placeholder does not depend on onLine.
        staffTv?.text = "业务员：" + (customer?.default_staff_name?.takeIf { it.isNotEmpty() } ?: "请选择业务员")
    }
}
