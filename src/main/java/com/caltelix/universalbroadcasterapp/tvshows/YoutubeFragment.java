/*
 * Lists the videos of one YouTube playlist in a vertical list. onCreateView reads the playlist id
 * from the fragment arguments, builds a YoutubePresImpl with this fragment as its view, and
 * requests up to 20 playlist items when the device has a Wi-Fi or mobile connection, otherwise it
 * shows a Snackbar. The presenter passes a fetched playlist to setPlaylistDataToList, which
 * installs the list adapter, and onDestroyView detaches the presenter.
 */
package com.caltelix.universalbroadcasterapp.tvshows;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.adapters.ActualPlaylistCustomListAdapter;
import com.caltelix.universalbroadcasterapp.util.NetworkUtil;
import com.caltelix.universalbroadcasterapp.util.VerticalSpaceItemDecoration;
import com.caltelix.universalbroadcasterapp.util.YoutubeChannelData;
import com.caltelix.universalbroadcasterapp.util.YoutubePlaylistData;

import timber.log.Timber;

/**
 * Fragment to show the videos of a Youtube playlist
 */

public class YoutubeFragment extends Fragment implements
        YoutubeInterface.YoutubeShowView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    YoutubePresImpl youtubePresImpl;
    String mPlaylistId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_youtube_content, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        youtubePresImpl = new YoutubePresImpl(this);

        // Set as playlist_id by fragment_youtube_video's ViewPagerAdapter; if the fragment has no
        // arguments, getArguments() returns null and this line throws.
        mPlaylistId = getArguments().getString("playlist_id");
        // Only Wi-Fi or mobile status counts as online; any other value from NetworkUtil means no
        // request is made.
        if (NetworkUtil.getConnectivityStatus(getActivity()) ==
                NetworkUtil.TYPE_WIFI || NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.TYPE_MOBILE) {

            // maxResults travels as the string 20, not a number.
            youtubePresImpl.sendYoutubePlaylistdata(mPlaylistId, "20");
        } else {

            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content),
                    "No Internet Connection", Snackbar.LENGTH_LONG);
            snackbar.show();

        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        youtubePresImpl.detachView();
    }

    @Override
    public void setYoutubeChannelPlaylistToTab(YoutubeChannelData youtubeChannelPlaylist) {
        // FYI: No use here.
    }

    @Override
    public void setPlaylistDataToList(YoutubePlaylistData featuredPlaylist) {
        Timber.d("LIST %s", featuredPlaylist.getItems().size());
        // The adapter receives the whole playlist object along with the activity as context.
        ActualPlaylistCustomListAdapter actualPlaylistCustomListAdapter =
                new ActualPlaylistCustomListAdapter(getActivity(), featuredPlaylist);
        recyclerView.setAdapter(actualPlaylistCustomListAdapter);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(15));
    }
}
