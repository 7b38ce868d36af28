/*
 * Passes each candidate point that ZXing's decoder reports through ResultPointCallback on to a
 * ViewfinderView, which collects it and draws it as a dot.
 */
package com.zenvidex.dhbplugin.scan.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ResultPointForwarder implements ResultPointCallback {

    private final ViewfinderView view;

    public ResultPointForwarder(ViewfinderView view) {
        this.view = view;
    }

    @Override
    public void foundPossibleResultPoint(
            ResultPoint point
                                        ) {
        view.addPossibleResultPoint(point);
    }

}
