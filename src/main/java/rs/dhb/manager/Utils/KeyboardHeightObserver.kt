/*
 * Tracks the soft keyboard by listening to every global layout pass of the activity content view.
 * On each pass it publishes, through a PublishSubject, the fraction of the content height that
 * lies below the visible window frame. The listener is added in the constructor and removed by
 * dispose, and subscribers get only values emitted after they subscribe.
 */
package rs.dhb.manager.Utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * SoftKeyboard Pops Up Monitoring Tool
 */
class KeyboardHeightObserver(private val activity: Activity) {
    companion object {
        const val KEYBOARD_RATIO = 0.15f
    }
    private val heightSubject = PublishSubject.create<Float>()
    private val contentView: View
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        publishKeyboardHeight(this)
    }

    init {
        contentView = activity.findViewById(android.R.id.content)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun publishKeyboardHeight(observer: KeyboardHeightObserver) {
        val displayFrame = Rect().apply {
            observer.contentView.getWindowVisibleDisplayFrame(this)
        }

        val displayHeight = observer.contentView.height
        val displayBottom = displayFrame.bottom
        // For example, a content height of 2000 and a frame bottom of 1400 give 600, so 0.3 is
        // published.
        val visibleHeight = displayHeight - displayBottom
        // This is float division, so a content view of height 0 gives NaN or an infinity rather
        // than throwing.
        observer.heightSubject.onNext(visibleHeight.toFloat() / displayHeight)
    }

    fun dispose() {
        // The subject is completed before the listener is removed, so subscribers see completion
        // and ignore any later layout pass.
        heightSubject.onComplete()
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    fun getHeightSubject(): PublishSubject<Float> {
        return heightSubject
    }
}
