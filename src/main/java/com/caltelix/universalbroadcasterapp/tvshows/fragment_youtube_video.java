/*
 * Shows the playlists of a YouTube channel as tabs, one page per playlist, with each page a
 * YoutubeFragment listing that playlist's videos. onCreateView reads channel_id from the arguments
 * and, on Wi-Fi or mobile data, asks YoutubePresImpl for the channel's playlists, which the
 * presenter hands to setYoutubeChannelPlaylistToTab. A non-empty list fills the ViewPager through
 * ViewPagerAdapter and links it to the TabLayout. An empty one hides the progress bar and tabs and
 * shows a toast. The progress bar is also hidden when the adapter creates a page.
 */
package com.caltelix.universalbroadcasterapp.tvshows;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.util.Item;
import com.caltelix.universalbroadcasterapp.util.NetworkUtil;
import com.caltelix.universalbroadcasterapp.util.YoutubeChannelData;
import com.caltelix.universalbroadcasterapp.util.YoutubePlaylistData;

import java.util.List;

/**
 * Fragment to show all playlist on tabs
 */

public class fragment_youtube_video extends Fragment implements YoutubeInterface.YoutubeShowView {

	/**
	 * Hidden only when a page fragment is created or when no playlist is found; offline, nothing
	 * here hides it.
	 */
	@BindView(R.id.tv_show_progress)
	ProgressBar progressBar;

	@BindView(R.id.youtube_tab_layout)
	TabLayout youtubeTabLayout;

	@BindView(R.id.youtube_tab_viewpager)
	ViewPager youtubeTabViewPager;
	YoutubePresImpl youtubePresImpl;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_youtube_video, container, false);
		ButterKnife.bind(this, view);
		youtubePresImpl = new YoutubePresImpl(this);

		String channelId = getArguments().getString("channel_id");
		// Offline, only a Snackbar is shown and no tabs are ever filled.
		if (NetworkUtil.getConnectivityStatus(getActivity()) ==
				NetworkUtil.TYPE_WIFI || NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.TYPE_MOBILE) {
			// First request: 10 results, an empty page token, fields "items" and page 0.
			youtubePresImpl.sendYoutubeData(channelId, "10", "", "items", 0);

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

		if (youtubeChannelPlaylist.getItems().size() != 0) {
			// The playlist pages are this fragment's own, in its child fragment manager.
			ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), youtubeChannelPlaylist.getItems());
			youtubeTabViewPager.setAdapter(viewPagerAdapter);
			youtubeTabLayout.setVisibility(View.VISIBLE);
			// The same tab_selector color serves as the tab text colors and the selected-tab
			// indicator.
			youtubeTabLayout.setTabTextColors(ContextCompat.getColorStateList(getActivity(), R.color.tab_selector));
			youtubeTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(), R.color.tab_selector));
			youtubeTabViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(youtubeTabLayout));
			// setupWithViewPager builds the tabs from the adapter, titling each with getPageTitle,
			// the playlist's snippet title.
			youtubeTabLayout.setupWithViewPager(youtubeTabViewPager);
		} else {
			progressBar.setVisibility(View.GONE);
			youtubeTabLayout.setVisibility(View.GONE);
			Toast.makeText(getActivity(), "No Playlist Found", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void setPlaylistDataToList(YoutubePlaylistData featuredPlaylist) {
		// FYI: No use here.
	}

	/**
	 * Holds the playlist items, building page i from item i; FragmentStatePagerAdapter calls
	 * getItem only when a page is needed.
	 */
	public class ViewPagerAdapter extends FragmentStatePagerAdapter {

		List<Item> youtubeItemsList;

		public ViewPagerAdapter(FragmentManager fm, List<Item> youtubeItemsList) {
			super(fm);
			this.youtubeItemsList = youtubeItemsList;
		}

		@Override
		public Fragment getItem(int position) {

			// Each page gets only its playlist id, under the argument name playlist_id that
			// YoutubeFragment reads.
			YoutubeFragment tvShowsFragment = new YoutubeFragment();
			Bundle basket1 = new Bundle();
			basket1.putString("playlist_id", youtubeItemsList.get(position).getId());
			tvShowsFragment.setArguments(basket1);
			progressBar.setVisibility(View.GONE);
			return tvShowsFragment;
		}

		@Override
		public int getCount() {
			// Equals the playlist count, which is above zero here because the adapter is built
			// only for a non-empty list.
			return youtubeItemsList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {

			return youtubeItemsList.get(position).getSnippet().getTitle();
		}
	}
}
