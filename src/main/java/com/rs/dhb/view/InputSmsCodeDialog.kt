/*
 * Asks for an SMS code before a payment, with a view built wholly in code. show() gives the dialog
 * its phone, pay method and callback by setting plain fields before the fragment is shown.
 * onCreate closes a dialog that comes back without its callback. The view stacks the method's
 * icon, a prompt naming the phone, a numeric field and a confirm button. The button passes the
 * dialog and the typed text to the callback.
 */
package com.rs.dhb.view

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.rs.dhb.pay.model.PayMethodsResult

/** Asks for the SMS code sent to [phone] before paying with [payMethod]; the code goes to the callback. */
class InputSmsCodeDialog : DialogFragment() {

    private var phone: String? = null
    private var payMethod: PayMethodsResult.PayMethods? = null
    private var onConfirm: ((InputSmsCodeDialog, String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Brought back after the activity was recreated, it has lost its callback, phone and pay method: close it.
        if (onConfirm == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        // Converts 16 dp to pixels. At a density of 2.0 this gives 32 px on every side.
        val pad = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
            // The icon is added only when the pay method has a non-zero resource id. A null method
            // or an id of 0 adds no image.
            payMethod?.imgIcon?.takeIf { it != 0 }?.let { addView(ImageView(ctx).apply { setImageResource(it) }) }
            // A null or empty phone shows a generic prompt instead of naming a number.
            addView(TextView(ctx).apply { text = if (phone.isNullOrEmpty()) "请输入短信验证码" else "验证码已发送至 $phone" })
            val codeEt = EditText(ctx).apply { inputType = InputType.TYPE_CLASS_NUMBER; hint = "短信验证码" }
            addView(codeEt)
            addView(Button(ctx).apply {
                text = "确定"
                // The text goes out as typed, possibly empty. Nothing here checks the code or
                // dismisses the dialog; the callback receives the dialog so it can do either.
                setOnClickListener { onConfirm?.invoke(this@InputSmsCodeDialog, codeEt.text.toString()) }
            })
        }
    }

    companion object {
        @JvmStatic
        fun show(
            fm: FragmentManager,
            phone: String?,
            payMethod: PayMethodsResult.PayMethods?,
            onConfirm: (InputSmsCodeDialog, String) -> Unit
        ): InputSmsCodeDialog = InputSmsCodeDialog().also {
            it.phone = phone
            it.payMethod = payMethod
            it.onConfirm = onConfirm
            // The fields are set before show(), so they are present when onCreate checks the
            // callback. The tag is the class's simple name.
            it.show(fm, InputSmsCodeDialog::class.java.simpleName)
        }
    }
}
