/*
 * Speaks text aloud with the platform TextToSpeech engine, and raises the notification stream to
 * full volume while remembering its earlier level. speak creates a fresh engine whose InitListener
 * sets the Chinese locale, speaks the text, and shuts the engine down when it is done.
 * getAudioManager, on its first call only, saves the current notification volume and sets the
 * maximum; restoreVolume writes the saved level back. The singleton and the static audio fields
 * are shared by every caller.
 */
package com.rs.dhb.notify;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.util.Locale;

public class SpeechHelper {

    private static SpeechHelper instance;
    private static AudioManager audioManager;
    private static int maxVolume;
    /**
     * Holds -1 until the first getAudioManager call records the real level. restoreVolume always
     * goes through that call first, so it never writes -1.
     */
    private static int savedVolume = -1;
    private TextToSpeech tts;

    public static synchronized SpeechHelper getInstance() {
        if (instance == null) {
            instance = new SpeechHelper();
        }
        return instance;
    }

    public void speak(Context context, String textMessage) {
        // A new engine is built only when none exists or the current one is idle, so a call made
        // while speaking drops the new text.
        if (tts == null || !tts.isSpeaking()) {
            InitListener initListener = new InitListener(textMessage);
            // Speaking happens later, in onInit; the text is carried in the listener.
            tts = new TextToSpeech(context, initListener);
            tts.setPitch(1.0F);
            tts.setSpeechRate(1.0F);
        }
    }

    public AudioManager getAudioManager(Context context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
            // Side effect of the first call: the notification stream jumps to its maximum. For
            // example, with a saved level of 3 and a maximum of 7, the volume is now 7.
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, maxVolume, AudioManager.FLAG_PLAY_SOUND);
        }
        return audioManager;
    }

    public void restoreVolume(Context context) {
        // If this is the first audio call, getAudioManager saves the level and sets the maximum
        // first, so the write below returns the stream to the level it had before.
        AudioManager audioManager = getAudioManager(context);
        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, savedVolume, AudioManager.FLAG_PLAY_SOUND);
    }

    private class InitListener implements TextToSpeech.OnInitListener {

        private String text;

        public InitListener(String text) {
            this.text = text;
        }

        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                int result = tts.setLanguage(Locale.CHINA);
                // Missing or unsupported language data only shows a toast; nothing is spoken.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    IntentUtils.showToast(AppUtils.appContext, AppUtils.appContext.getString(R.string.shujudiu_io3));
                } else {
                    // The four-argument speak exists from API 21, so older devices initialise the
                    // engine but stay silent.
                    if (Build.VERSION.SDK_INT >= 21) {
                        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                            public void onDone(String utteranceId) {
                                // Shutting down after each utterance is why speak builds a new
                                // engine every time.
                                tts.shutdown();
                            }

                            public void onError(String utteranceId) {
                            }

                            public void onStart(String utteranceId) {
                            }
                        });
                        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "ttsId");
                    }
                }
            }
        }
    }

}
