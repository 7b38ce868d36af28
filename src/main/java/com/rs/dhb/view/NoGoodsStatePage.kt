/*
 * Supplies a "no goods" page for a multi-state container. The page inflates its layout and looks
 * up its message text, its image and its button. Button clicks are forwarded to a listener that
 * can be set at any time. The image and message setters work only after onMultiStateViewCreate has
 * run.
 */
package com.rs.dhb.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.rs.ipc.R
import com.zy.multistatepage.MultiStateContainer
import com.zy.multistatepage.MultiState

class NoGoodsStatePage : MultiState() {

    /**
     * These views are bound in onMultiStateViewCreate; calling the setters before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvErrorMsg: TextView
    private lateinit var imgError: ImageView
    private lateinit var tvButton: TextView
    private var buttonClickListener: ButtonClickListener? = null

    override fun onCreateMultiStateView(context: Context, inflater: LayoutInflater, container: MultiStateContainer): View {
        val view = inflater.inflate(R.layout.zenvidex_mult_state_no_goods, container, false)
        return view
    }

    override fun onMultiStateViewCreate(view: View) {
        tvErrorMsg = view.findViewById(R.id.tv_error_msg)
        imgError = view.findViewById(R.id.img_error)
        tvButton = view.findViewById(R.id.tvButton)
        // The listener is read when the click happens, so it may be set after the view exists;
        // with no listener set, a click does nothing.
        tvButton.setOnClickListener {
            buttonClickListener?.onClick()
        }
    }

    fun setButtonClickListener(onButtonClickListener: ButtonClickListener){
        buttonClickListener = onButtonClickListener
    }
    fun setErrorImageRes(@DrawableRes res: Int) {
        imgError.setImageResource(res)
    }

    fun setErrorMessage(errorMsg: String) {
        tvErrorMsg.setText(errorMsg)
    }
}
