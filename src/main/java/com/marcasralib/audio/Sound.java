/*
 * Plays the ping-pong hit sound on each call, creating a fresh MediaPlayer from the raw resource
 * that releases itself once playback completes; the constructor keeps nothing.
 */
package com.marcasralib.audio;

import android.content.Context;
import android.media.MediaPlayer;

public class Sound {

    public Sound(Context context) {
    }

    public void playSound_pingponghit(Context context) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.pingponghit);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();
    }
}
