/*
 * Shows a list of playlist Items through an ArrayAdapter, each row with title, publish date and
 * high-resolution thumbnail.
 */
package com.caltelix.universalbroadcasterapp.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.util.Item;

import java.util.ArrayList;
import java.util.List;

public class YoutubePlaylistItemClickAdapter extends ArrayAdapter<Item> {
	private final Activity context;
	private List<Item> featuredPlaylist;
	private ArrayList<String> viewsList;
	private int pos, maxCount;

	/**
	 * The same list is handed to ArrayAdapter, so getCount and getItem come from it, while getView
	 * indexes featuredPlaylist directly.
	 */
	public YoutubePlaylistItemClickAdapter(Activity context, List<Item> featuredPlaylist) {
		super(context, R.layout.youtube_playlist_item_click, featuredPlaylist);
		this.context = context;
		this.featuredPlaylist = featuredPlaylist;
		this.viewsList = viewsList;
		this.pos = pos;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater=context.getLayoutInflater();
		// Each call inflates a fresh row and never reuses the passed-in view, so no state carries
		// over between rows. With a null root, attachToRoot has no effect.
		View rowView = inflater.inflate(R.layout.youtube_playlist_item_click, null,true);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.videoTitleTV);
		TextView txtDate = (TextView) rowView.findViewById(R.id.videoDateTV);
		TextView txtViews = (TextView) rowView.findViewById(R.id.videoViewsTV);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.videoIcon);
		txtTitle.setText(featuredPlaylist.get(position).getSnippet().getTitle());
		txtDate.setText(featuredPlaylist.get(position).getSnippet().getPublishedAt());
		// If any getter on the way to the thumbnail URL throws, the row is still returned with its
		// title and date and no image set.
		try {
			UrlImageViewHelper.setUrlDrawable(imageView, featuredPlaylist.get(position).getSnippet().getThumbnails().getHigh().getUrl());
		} catch (Exception e){
			e.printStackTrace();
		}

		
		return rowView;
	}
	@Override
	public int getPosition(Item item) {

		// Delegates to ArrayAdapter, which returns the item's index in the list by equality, or -1
		// if it is absent.
		return super.getPosition(item);
	}
}
