/*
 * Plays the beep resource once through a new MediaPlayer per call; each player releases itself
 * when playback completes, and a failed creation plays nothing.
 */
package com.rs.dhb.utils;

import android.media.MediaPlayer;

import com.rs.dhb.base.app.AppUtils;
import com.rs.ipc.R;

public class SoundPlayer {

    /** Plays the scan beep once. */
    public static void play() {
        MediaPlayer player = MediaPlayer.create(AppUtils.appContext, R.raw.beep);
        if (player == null) return;
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
