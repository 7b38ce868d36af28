/*
 * Scanning screen that hands each scan result to a ScanGoodsListFragment shown in a bottom
 * container. handlerSetResult builds the fragment, sets its barcode and callback, and places it in
 * that container. The callback turns fragment outcomes into actions here: a toast and a restarted
 * scan, a restarted scan alone, showing the container's parent view, or removing the fragment. The
 * close view, a tap on the parent view and the back key each remove a shown fragment and restart
 * scanning.
 */
package com.rs.dhb.goods.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.util.IntentUtils;

import org.jetbrains.annotations.NotNull;

public class ScanNewActivity extends HwScanQRCodeActivity implements View.OnClickListener {

    private ScanGoodsListFragment scanFragment;
    private View bottomViewFather;
    private View closeView;

    public void onScanEmpty(String data)
    {

    }

    /**
     * Does nothing when no fragment is shown, so repeated close taps or back presses are harmless.
     * Otherwise it removes the fragment, clears the field and hides the bottom parent view.
     */
    private void removeScanFragment() {
        if(scanFragment!=null) {
            getSupportFragmentManager().beginTransaction().remove(scanFragment).commit();
            scanFragment = null;
            bottomViewFather.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces whatever is in the bottom container, so a new scan result takes the place of any
     * earlier fragment.
     */
    private void showScanFragment(String barcode) {
        scanFragment = createScanFragment();
        scanFragment.setBarcode(barcode);
        scanFragment.setCallback(new ScanGoodsListFragment.ScanGoodsListCallback() {
            @Override
            public void onMessage(String msg) {
                IntentUtils.showToastMessage(msg);
                restartScanQr();
            }

            @Override
            public void onDismissed() {
                restartScanQr();
            }

            @Override
            public void onShowFatherView() {
                showFatherView();
            }

            @Override
            public void onRemoveFragment() {
                removeScanFragment();
            }
        });
        // The barcode and callback are set before the commit, because the fragment posts its
        // search as soon as its view is created.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_fragment_dialog_scan_bottom_view, scanFragment).commit();
    }

    private void showFatherView() {
        bottomViewFather.setVisibility(View.VISIBLE);
    }

    @Override
    public void handlerSetResult(String res)
    {
        showScanFragment(res);
    }

    /**
     * Subclasses can override this to supply their own fragment subtype. The rest of the flow
     * stays the same.
     */
    @NotNull
    protected ScanGoodsListFragment createScanFragment() {
        return new ScanGoodsListFragment();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close view and the parent view of the bottom container share one handler, which
        // dismisses the results and starts scanning again.
        if (id == com.zenvidex.dhbplugin.R.id.closeTv || id == R.id.id_fragment_dialog_scan_bottom_view_father) {
            removeScanFragment();
            restartScanQr();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomViewFather = findViewById(R.id.id_fragment_dialog_scan_bottom_view_father);
        closeView = findViewById(com.zenvidex.dhbplugin.R.id.closeTv);
        closeView.setOnClickListener(this);
        bottomViewFather.setOnClickListener(this);

    }

    /**
     * With a fragment shown, back closes the results and resumes scanning instead of leaving the
     * screen. The event is consumed by returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(scanFragment != null) {
                removeScanFragment();
                restartScanQr();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
       return super.onKeyDown(keyCode, event);
    }
}
