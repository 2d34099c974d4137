package com.caltelix.universalbroadcasterapp;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays the radio stream in the background. It is started with the "time_stamp" and "stream" URLs
 * as extras, and stopped with stopService.
 */
public class BackgroundAudioService extends Service {

    /**
     * Static, so RadioFragment can ask whether the stream is playing. Null until the service has
     * started playing.
     */
    public static MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
