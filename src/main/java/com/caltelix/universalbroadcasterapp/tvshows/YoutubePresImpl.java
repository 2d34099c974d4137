/*
 * Sits between a YouTube view and YoutubeModel. Requests from the view are passed unchanged to the
 * model, and results reported to this listener are passed unchanged to the view. The constructor
 * creates the model with this object as its listener, so each presenter owns its own model, and
 * detachView unsubscribes it.
 */
package com.caltelix.universalbroadcasterapp.tvshows;

import com.caltelix.universalbroadcasterapp.util.YoutubeChannelData;
import com.caltelix.universalbroadcasterapp.util.YoutubePlaylistData;

/**
 * Pres implementation for Youtube Video Section
 */

public class YoutubePresImpl implements YoutubeInterface.YoutubeListener, YoutubeInterface.YoutubePresenter {

    /**
     * Receives every result; fixed at construction.
     */
    YoutubeInterface.YoutubeShowView youtubeShowView;
    YoutubeInterface.YoutubeInteractor youtubeInteractor;

    public YoutubePresImpl(YoutubeInterface.YoutubeShowView youtubeShowView) {
        this.youtubeShowView = youtubeShowView;
        youtubeInteractor = new YoutubeModel(this);
    }

    @Override
    public void onYoutubeDataFetched(YoutubeChannelData youtubeChannelPlaylist) {
        youtubeShowView.setYoutubeChannelPlaylistToTab(youtubeChannelPlaylist);
    }

    @Override
    public void onPlaylistDataFetched(YoutubePlaylistData youtubePlaylistData) {
        youtubeShowView.setPlaylistDataToList(youtubePlaylistData);
    }

    @Override
    public void sendYoutubeData(String channelId, String maxResult, String pageToken, String fields, int pageNumber) {

        youtubeInteractor.sendYoutubeDataToPresenter(channelId, maxResult, pageToken, fields, pageNumber);
    }

    @Override
    public void sendYoutubePlaylistdata(String playlistId, String maxResult) {

        youtubeInteractor.sendYoutubePlaylistDataToPresenter(playlistId, maxResult);

    }

    @Override
    public void detachView() {
        youtubeInteractor.unsubscribe();
    }
}
