package com.rs.dhb.view

import android.app.Dialog
import android.content.Context

/** Plain alert dialog of the app. */
class DHBAlertDialog(context: Context) : Dialog(context)
