/*
 * Singleton that computes the scan frame rectangle from the system display metrics and caches it,
 * and records a flashlight flag set by openFlashlight and closeFlashlight.
 */
package com.zenvidex.dhbplugin.sm.camera;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Scan camera (a device: plain stand-in). Gives the scan frame, a centred square of 5/8 of the
 * screen width, and keeps the flashlight state; no camera is opened.
 */
public final class CameraManager {

    private static final CameraManager INSTANCE = new CameraManager();
    private Rect framingRect;
    private boolean flashlightOn;

    public static CameraManager get() {
        return INSTANCE;
    }

    /** Scan screen with the bottom bar (back / flashlight) and the toast in the frame. */
    public static boolean isNewStyle() {
        return true;
    }

    public Rect getFramingRect() {
        // The rectangle is computed on first use and cached, so later rotation or size changes do
        // not alter it.
        if (framingRect == null) {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            int size = dm.widthPixels * 5 / 8;
            int left = (dm.widthPixels - size) / 2;
            // The frame is centred horizontally, and its top is a third of the free height down.
            // For a 1080 x 1920 screen this gives size 675, left 202 and top 415.
            int top = (dm.heightPixels - size) / 3;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    public void openFlashlight() {
        flashlightOn = true;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

}
