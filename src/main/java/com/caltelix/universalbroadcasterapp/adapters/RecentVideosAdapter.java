/*
 * Shows the items of a YouTube playlist data object as RecyclerView rows, each with title, publish
 * date and high-resolution thumbnail, and opens PlaylistPlayerActivity when a row is tapped.
 * Count, bind and click all read youtubePlaylist.getItems() at the moment they run. If the public
 * field is replaced or its list changes, later passes see the new data once the adapter is
 * notified. A tap sends the whole item list along with the tapped position, the item id and the
 * video id as intent extras.
 */
package com.caltelix.universalbroadcasterapp.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.caltelix.universalbroadcasterapp.PlaylistPlayerActivity;
import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.util.Item;
import com.caltelix.universalbroadcasterapp.util.YoutubePlaylistData;

import java.util.ArrayList;

import timber.log.Timber;

public class RecentVideosAdapter extends RecyclerView.Adapter<RecentVideosAdapter.ViewHolder> {
	private final Activity context;
	public YoutubePlaylistData youtubePlaylist;

	public RecentVideosAdapter(Activity context, YoutubePlaylistData youtubePlaylist) {
		
		this.context = context;
		this.youtubePlaylist = youtubePlaylist;
	}


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With no parent, the layout_* attributes on the row's root are not applied, and
		// RecyclerView gives the row default layout params.
		View view = LayoutInflater.from(context).inflate(R.layout.custom_news_list_item, null);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Only a debug trace of the bound item's etag; it has no effect on the row.
		Timber.d("HOLDER %s",youtubePlaylist.getItems().get(position).getEtag());
		holder.txtTitle.setText(youtubePlaylist.getItems().get(position).getSnippet().getTitle());
		holder.txtDate.setText(youtubePlaylist.getItems().get(position).getSnippet().getPublishedAt());

		// Any exception on the getter chain, such as an item without a high thumbnail, is caught
		// and printed. The row still shows its title and date, and the image view is left as it
		// was.
		try {
			UrlImageViewHelper.setUrlDrawable(holder.imageView ,youtubePlaylist.getItems().get(position).getSnippet().getThumbnails().getHigh().getUrl(), R.drawable.template_placeholder);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
	}

	@Override
	public int getItemCount() {
		return youtubePlaylist.getItems().size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		public ImageView imageView;
		public TextView txtTitle;
		public TextView txtItemsCount;
		public TextView txtViews;
		public TextView txtDate;

		public ViewHolder(View itemView) {
			super(itemView);
			itemView.setClickable(true);
			itemView.setOnClickListener(this);
			imageView = (ImageView)itemView.findViewById(R.id.news_image);
			txtTitle = (TextView) itemView.findViewById(R.id.news_title);
			txtDate = (TextView) itemView.findViewById(R.id.news_date);

		}

		@Override
		public void onClick(View v) {
			// The adapter position is NO_POSITION while the holder is being removed or a data
			// change is pending, so such a click is dropped rather than indexing the list.
			int position = getAdapterPosition();
			if (position == RecyclerView.NO_POSITION) return;
			Intent intent = new Intent(context, PlaylistPlayerActivity.class);
			// The cast requires the item list to be an ArrayList of Parcelable items. The full
			// list travels with the tapped index, so the receiver gets both the list and the place
			// to start in it.
			intent.putParcelableArrayListExtra("playlist", (ArrayList<? extends Parcelable>) youtubePlaylist.getItems());
			intent.putExtra("position", position);
			intent.putExtra("playlistId", youtubePlaylist.getItems().get(position).getId());
			intent.putExtra("videoId",youtubePlaylist.getItems().get(position).getSnippet().getResourceId().getVideoId());
			context.startActivity(intent);
		}
	}
}
