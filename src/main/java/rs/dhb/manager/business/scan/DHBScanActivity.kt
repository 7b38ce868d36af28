/*
 * Scan page that runs a continuous camera scan. On the first result it pauses scanning and shows
 * the subclass's result fragment carrying the code. The fragment gets this activity as its
 * listener and calls onScanReset to remove itself and resume scanning. The scanning flag drops
 * results that arrive while scanning is paused.
 */
package rs.dhb.manager.business.scan

import android.os.Bundle
import android.widget.FrameLayout
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.rs.dhb.base.activity.DHBActivity

/** Scan page: a continuous camera scan whose code is handed to [myFragment]. */
abstract class DHBScanActivity : DHBActivity(), ScanListener {

    abstract val myFragment: DHBScanResultFragment

    private var remoteView: RemoteView? = null
    private var scanning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        remoteView = RemoteView.Builder().setContext(this).setContinuouslyScan(true).build()
        remoteView?.onCreate(savedInstanceState)
        // Only the first code in each callback is used, and only while scanning is true.
        remoteView?.setOnResultCallback { result: Array<HmsScan> ->
            if (scanning && result.isNotEmpty()) onCodeScanned(result[0].originalValue)
        }
        root.addView(remoteView, FrameLayout.LayoutParams(-1, -1))
        setContentView(root)
        onScanStart()
    }

    override fun onCodeScanned(code: String) {
        onScanStop()
        val tag = DHBScanResultFragment::class.java.simpleName
        val tx = supportFragmentManager.beginTransaction()
        // Any earlier result fragment is removed in the same transaction, so only one is shown at
        // a time.
        supportFragmentManager.findFragmentByTag(tag)?.let { tx.remove(it) }
        // myFragment is read once, so barCode and listener are set on the same instance that gets
        // added.
        val fragment = myFragment
        fragment.barCode = code
        fragment.listener = this
        // A state-loss commit lets a result arrive after state has been saved without throwing.
        tx.add(fragment, tag).commitAllowingStateLoss()
    }

    override fun onScanStart() {
        scanning = true
        remoteView?.resumeContinuouslyScan()
    }

    override fun onScanStop() {
        scanning = false
        remoteView?.pauseContinuouslyScan()
    }

    override fun onScanReset() {
        supportFragmentManager.findFragmentByTag(DHBScanResultFragment::class.java.simpleName)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        onScanStart()
    }

    override fun onStart() { super.onStart(); remoteView?.onStart() }
    override fun onResume() { super.onResume(); remoteView?.onResume() }
    override fun onPause() { super.onPause(); remoteView?.onPause() }
    override fun onStop() { super.onStop(); remoteView?.onStop() }
    override fun onDestroy() { super.onDestroy(); remoteView?.onDestroy() }
}
