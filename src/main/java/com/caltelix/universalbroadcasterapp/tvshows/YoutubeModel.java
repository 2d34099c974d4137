package com.caltelix.universalbroadcasterapp.tvshows;

import com.caltelix.universalbroadcasterapp.util.SetupRetrofit;
import com.caltelix.universalbroadcasterapp.util.YoutubeChannelData;
import com.caltelix.universalbroadcasterapp.util.YoutubePlaylistData;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Model for Youtube Video Section: asks the YouTube Data API for a channel's playlists and for a
 * playlist's videos, and hands the results to the listener.
 */
public class YoutubeModel implements YoutubeInterface.YoutubeInteractor {

    private static final String YOUTUBE_BASE_URL = "https://www.googleapis.com/";
    private static final String YOUTUBE_API_KEY = "uba-youtube-data-key";

    YoutubeInterface.YoutubeListener youtubeListener;
    SetupRetrofit setupRetrofit;

    public YoutubeModel(YoutubeInterface.YoutubeListener youtubeListener) {
        this.youtubeListener = youtubeListener;
        setupRetrofit = new SetupRetrofit();
    }

    /**
     * The caller's part ("items") selects the response fields; the snippet is the part asked,
     * since the playlist titles are read from it.
     */
    @Override
    public void sendYoutubeDataToPresenter(String channelId, String maxResult, String pageToken, String part, int pageNumber) {
        Timber.d("playlists of %s, page %s", channelId, pageNumber);
        Retrofit retrofit = setupRetrofit.getRetrofit(YOUTUBE_BASE_URL);
        YoutubeInterface youtubeInterface = retrofit.create(YoutubeInterface.class);
        Observable<YoutubeChannelData> observable = youtubeInterface.getYoutubeChannelPlaylist(
                "snippet", channelId, maxResult, pageToken, part, YOUTUBE_API_KEY);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<YoutubeChannelData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(YoutubeChannelData youtubeChannelData) {
                        youtubeListener.onYoutubeDataFetched(youtubeChannelData);
                    }
                });
    }

    @Override
    public void sendYoutubePlaylistDataToPresenter(String playlistId, String maxResult) {
        Retrofit retrofit = setupRetrofit.getRetrofit(YOUTUBE_BASE_URL);
        YoutubeInterface youtubeInterface = retrofit.create(YoutubeInterface.class);
        Observable<YoutubePlaylistData> observable = youtubeInterface.getYoutubePlaylistData(
                "snippet", playlistId, maxResult, YOUTUBE_API_KEY);
        observable.subscribeOn(Schedulers.io())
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
                });
    }
}
