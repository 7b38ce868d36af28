/*
 * A base fragment for scan results that holds the scanned bar code, an optional state listener,
 * and a disposable container that is disposed when its view is destroyed.
 */
package rs.dhb.manager.business.scan

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class DHBScanResultFragment(
    var barCode: String = "",
    var listener: OnResultFragStateListener? = null,
) : Fragment() {

    val compositeDisposable = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.dispose()
    }
}
