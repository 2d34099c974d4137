package com.caltelix.universalbroadcasterapp.tvshows;

import com.caltelix.universalbroadcasterapp.util.YoutubeChannelData;
import com.caltelix.universalbroadcasterapp.util.YoutubePlaylistData;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/*
 *
 * Interface containing View, Presenter, Interactor and Listener used for Youtube Video Section
 */


public interface YoutubeInterface {

    // RETROFIT service
    @GET("youtube/v3/playlists")
    Observable<YoutubeChannelData> getYoutubeChannelPlaylist(
            @Query("part") String part,
            @Query("channelId") String channelId,
            @Query("maxResults") String maxResults,
            @Query("pageToken") String nextPageToken,
            @Query("fields") String fields,
            @Query("key") String apiKey);

    /**
     * Lists the videos of one playlist. As in the call above, all query values, maxResults
     * included, are Strings.
     */
    @GET("youtube/v3/playlistItems")
    Observable<YoutubePlaylistData> getYoutubePlaylistData(
            @Query("part") String part,
            @Query("playlistId") String playlistId,
            @Query("maxResults") String maxResults,
            @Query("key") String apiKey);

    // Listener for pres impl and model communication
    interface YoutubeListener {

        void onYoutubeDataFetched(YoutubeChannelData youtubeChannelPlaylist);

        void onPlaylistDataFetched(YoutubePlaylistData youtubePlaylistData);

    }

    // View - Pres initialization
    interface YoutubeShowView {

        void setYoutubeChannelPlaylistToTab(YoutubeChannelData youtubeChannelPlaylist);

        void setPlaylistDataToList(YoutubePlaylistData featuredPlaylist);

    }


    // Pres initialization
    interface YoutubePresenter {

        /**
         * Requests the playlists of a channel; the result comes back through
         * YoutubeListener.onYoutubeDataFetched.
         */
        void sendYoutubeData(String channelId, String maxResult, String pageToken, String fields, int pageNumber);

        /**
         * Requests the videos of a playlist; the result comes back through
         * YoutubeListener.onPlaylistDataFetched.
         */
        void sendYoutubePlaylistdata(String playlistId, String maxResult);

        /** Drops the requests in flight, so no result reaches a view that has gone. */
        void detachView();

    }

    // Presenter-Model communication
    interface YoutubeInteractor {

        void sendYoutubeDataToPresenter(String channelId, String maxResult, String pageToken, String fields, int pageNumber);

        void sendYoutubePlaylistDataToPresenter(String playlistId, String maxResult);

        void unsubscribe();

    }
}
