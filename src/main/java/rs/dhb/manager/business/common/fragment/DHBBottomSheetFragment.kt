/*
 * Base for bottom-sheet dialogs. onCreateView inflates the subclass's layout, and onViewCreated
 * then runs initView followed by initData. Every onStart hands the sheet's behaviour to
 * configBehavior and, when a maximum height has been set, shrinks the sheet to that height after
 * layout. Dismissal is reported to every registered listener; the single listener property
 * replaces only its own earlier value in that list, while the other methods add listeners.
 */
package rs.dhb.manager.business.common.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Bottom sheet base: inflates [getImpLayoutId], runs [initView]/[initData], reports dismissal to its listeners. */
abstract class DHBBottomSheetFragment : BottomSheetDialogFragment() {

    interface DialogListener {
        fun onDismiss(dialogFragment: DHBBottomSheetFragment, dialogInterface: DialogInterface?)
    }

    interface Listener : DialogListener
    interface OnDialogListener : DialogListener

    /**
     * All dismiss listeners, notified in the order they were added.
     */
    private val dialogListeners = mutableListOf<DialogListener>()

    /**
     * Setting a new value removes only the previous value of this property; listeners added in
     * other ways stay.
     */
    var listener: Listener? = null
        set(value) {
            field?.let { dialogListeners.remove(it) }
            field = value
            value?.let { dialogListeners.add(it) }
        }

    /**
     * Adds a listener, so a second call registers a second one instead of replacing the first.
     */
    fun setOnDialogListener(l: OnDialogListener) = addDialogListener(l)

    fun addDialogListener(l: DialogListener) {
        dialogListeners.add(l)
    }

    abstract fun getImpLayoutId(): Int

    open fun initView(rootView: View) {}

    open fun initData() {}

    open fun configBehavior(behavior: BottomSheetBehavior<*>) {}

    /**
     * A value of zero or less means no limit.
     */
    private var sheetMaxHeight = -1

    /** Highest the sheet may open, in px (material 1.4's behaviour has no maxHeight); applied to the sheet in onStart. */
    protected var BottomSheetBehavior<*>.maxHeight: Int
        get() = sheetMaxHeight
        set(value) {
            sheetMaxHeight = value
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getImpLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // initData runs after initView, so it can fill views that are already set up.
        initData()
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            // configBehavior runs before the height limit is applied, so a limit set inside it
            // takes effect on this same start.
            configBehavior(BottomSheetBehavior.from(it))
            // Posting waits until the sheet has been laid out; with a limit of 800 px a 1200 px
            // sheet is set to 800, while a 600 px sheet is left as it is.
            if (sheetMaxHeight > 0) it.post {
                if (it.height > sheetMaxHeight) it.layoutParams = it.layoutParams.apply { height = sheetMaxHeight }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Iterating over a copy lets a listener remove itself during the callback without
        // disturbing the loop.
        dialogListeners.toList().forEach { it.onDismiss(this, dialog) }
    }
}
