/*
 * Fetches YouTube data through Retrofit and RxJava and reports it to the listener given at
 * construction. Each request builds a Retrofit instance for the googleapis base URL and creates
 * the YoutubeInterface service. The call runs on the io scheduler and onNext is delivered on the
 * Android main thread. Every subscription goes into the shared CompositeSubscription, so
 * unsubscribe cancels whatever is still running, and later requests can still be added afterwards.
 */
package com.caltelix.universalbroadcasterapp.tvshows;

import android.support.v4.app.Fragment;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.util.SetupRetrofit;
import com.caltelix.universalbroadcasterapp.util.YoutubeChannelData;
import com.caltelix.universalbroadcasterapp.util.YoutubePlaylistData;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Model for Youtube Video Section: asks the YouTube Data API for a channel's playlists and for a
 * playlist's videos, and hands the results to the listener.
 */
public class YoutubeModel implements YoutubeInterface.YoutubeInteractor {

    /**
     * Retrofit resolves the service paths in YoutubeInterface against this base, which is why it
     * keeps its trailing slash.
     */
    private static final String YOUTUBE_BASE_URL = "https://www.googleapis.com/";

    /**
     * Receives both kinds of result; apiKey also casts it to YoutubePresImpl, so the listener must
     * be that presenter.
     */
    YoutubeInterface.YoutubeListener youtubeListener;
    SetupRetrofit setupRetrofit;
    /** The requests in flight; unsubscribe drops them. */
    CompositeSubscription subscriptions = new CompositeSubscription();

    public YoutubeModel(YoutubeInterface.YoutubeListener youtubeListener) {
        this.youtubeListener = youtubeListener;
        setupRetrofit = new SetupRetrofit();
    }

    /** The API key (R.string.youtube_api_key), read through the fragment the presenter shows in. */
    private String apiKey() {
        // Requires the presenter's youtubeShowView to be a Fragment attached to a context;
        // otherwise the cast or getString throws before any request is built.
        return ((Fragment) ((YoutubePresImpl) youtubeListener).youtubeShowView).getString(R.string.youtube_api_key);
    }

    /**
     * The caller's fields ("items") select the response fields; the snippet is the part asked,
     * since the playlist titles are read from it.
     */
    @Override
    public void sendYoutubeDataToPresenter(String channelId, String maxResult, String pageToken, String fields, int pageNumber) {
        Timber.d("playlists of %s, page %s", channelId, pageNumber);
        Retrofit retrofit = setupRetrofit.getRetrofit(YOUTUBE_BASE_URL);
        YoutubeInterface youtubeInterface = retrofit.create(YoutubeInterface.class);
        Observable<YoutubeChannelData> observable = youtubeInterface.getYoutubeChannelPlaylist(
                "snippet", channelId, maxResult, pageToken, fields, apiKey());
        // subscribeOn moves the HTTP call onto the io pool, and observeOn puts the callbacks on
        // the main thread so the listener may touch views. unsubscribeOn keeps cancellation of the
        // network call off the main thread.
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<YoutubeChannelData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed; the listener hears nothing, so the screen
                        // keeps whatever it showed before.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(YoutubeChannelData youtubeChannelData) {
                        youtubeListener.onYoutubeDataFetched(youtubeChannelData);
                    }
                }));
    }

    @Override
    public void sendYoutubePlaylistDataToPresenter(String playlistId, String maxResult) {
        // Same pipeline as the playlist request, but with no page token or field filter, so only
        // the first maxResult items of the playlist are asked for.
        Retrofit retrofit = setupRetrofit.getRetrofit(YOUTUBE_BASE_URL);
        YoutubeInterface youtubeInterface = retrofit.create(YoutubeInterface.class);
        Observable<YoutubePlaylistData> observable = youtubeInterface.getYoutubePlaylistData(
                "snippet", playlistId, maxResult, apiKey());
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<YoutubePlaylistData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(YoutubePlaylistData youtubePlaylistData) {
                        youtubeListener.onPlaylistDataFetched(youtubePlaylistData);
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        // clear rather than unsubscribe: calls in flight are cancelled, but the composite stays
        // open, so later requests can still be added to it.
        subscriptions.clear();
    }
}
