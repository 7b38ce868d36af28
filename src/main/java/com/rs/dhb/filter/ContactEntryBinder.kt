/*
 * Shows or hides a contact-entry button based on isContactCustomerService. When it is shown, a
 * click opens ContactProviderActivity. applySkinBackground also sets the skin drawable named by
 * key before delegating to showContactEntry.
 */
@file:JvmName("ContactEntryBinder")

package com.rs.dhb.filter

import android.view.View
import com.rs.dhb.me.activity.ContactProviderActivity
import com.rs.dhb.utils.isContactCustomerService
import com.rs.dhb.utils.SkinManager

fun showContactEntry(btn : View?) {
    // A null view is ignored without any effect.
    btn ?: return
    if (isContactCustomerService) {
        val context = btn.context
        btn.visibility = View.VISIBLE
        btn.setOnClickListener {
            ContactProviderActivity.start(context)
        }
    } else
        btn.visibility = View.GONE
}

fun applySkinBackground(btn: View?) {
    btn?:return

    if (isContactCustomerService) {
        btn.setBackground(SkinManager.getInstance().drawables
            .get("skin_bottom_round_rect"))
        showContactEntry(btn)
    } else
        btn.visibility = View.GONE
}
