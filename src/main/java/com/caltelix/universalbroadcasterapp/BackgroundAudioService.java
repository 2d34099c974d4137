/*
 * Streams live audio from a started service. Each start command cancels any earlier request and
 * player, fetches a server timestamp, signs the stream request with an MD5 of a string resource
 * plus that timestamp, and plays the stream URL the server returns. The network chain runs on the
 * io scheduler and the player is built on the main thread. The static player and the subscription
 * are the state that stopPlayer tears down, both on a new start and in onDestroy. A failure at any
 * step is logged and stops the service.
 */
package com.caltelix.universalbroadcasterapp;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;

import com.caltelix.universalbroadcasterapp.radio.RadioApiInterface;
import com.caltelix.universalbroadcasterapp.util.SetupRetrofit;
import com.caltelix.universalbroadcasterapp.util.Streaming;
import com.caltelix.universalbroadcasterapp.util.TimeStamp;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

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

    /**
     * Handle on the pending timestamp and stream request, kept so a newer start or onDestroy can
     * cancel it before its result arrives.
     */
    private Subscription subscription;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses any binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String stream = intent.getStringExtra("stream");
        final RadioApiInterface radioApiInterface = new SetupRetrofit().getRetrofit("http://stream-api.example/")
                .create(RadioApiInterface.class);
        // Clears the previous request and player first, so a second start never leaves the earlier
        // stream playing alongside the new one.
        stopPlayer();
        // As for a live channel: the server's timestamp, then the stream URL signed with
        // md5(secret + timestamp).
        subscription = radioApiInterface.getTimeStamp(intent.getStringExtra("time_stamp"))
                .flatMap(new Func1<TimeStamp, Observable<Streaming>>() {
                    @Override
                    public Observable<Streaming> call(TimeStamp timeStamp) {
                        // The same timestamp goes into the hash and into the utc parameter, so the
                        // two always match in one request.
                        String hash = md5(getString(R.string.secret) + timeStamp.getTimestamp());
                        return radioApiInterface.getStreamUrl(stream + "?hash=" + hash + "&utc=" + timeStamp.getTimestamp());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Streaming>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "radio stream");
                        // Stopping the service also runs onDestroy, which releases whatever player
                        // exists.
                        stopSelf();
                    }

                    @Override
                    public void onNext(Streaming streaming) {
                        try {
                            // Runs on the main thread because of observeOn. The player is stored
                            // in the static field before preparation, so stopPlayer can release it
                            // even while it is still preparing.
                            player = new MediaPlayer();
                            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            player.setDataSource(BackgroundAudioService.this, Uri.parse(streaming.getStream()));
                            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mp.start();
                                }
                            });
                            // Preparation does not block here; playback begins in onPrepared
                            // above.
                            player.prepareAsync();
                        } catch (Exception e) {
                            // A setDataSource failure takes the same path as a network failure: it
                            // is logged, then the service stops.
                            onError(e);
                        }
                    }
                });
        // The system does not restart the service after killing it, so onStartCommand never gets a
        // null intent from a restart.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayer();
    }

    /**
     * Unsubscribing drops a result still in flight, so onNext cannot create a player afterwards.
     * Setting player to null lets the static check see that nothing is playing.
     */
    private void stopPlayer() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private static String md5(String s) {
        try {
            // A BigInteger with signum 1 reads the 16 digest bytes as a non-negative number, and
            // %032x pads with leading zeros. A digest starting with byte 0x0a therefore yields
            // "0a..." with all 32 hex digits, not a 31-digit string.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes())));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on Java platforms, so this is not reached
            // in practice; rethrowing unchecked lets md5 be called without a checked exception.
            throw new IllegalStateException(e);
        }
    }
}
