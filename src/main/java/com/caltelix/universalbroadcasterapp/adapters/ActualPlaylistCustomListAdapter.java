/*
 * Shows the items of a YouTube playlist as RecyclerView rows and opens PlaylistPlayerActivity when
 * a row is tapped. Each row shows the item's snippet title, its published-at text and its
 * high-quality thumbnail. Both texts are tinted with the template's primary color from
 * MainActivity.mainData. A tap passes the whole item list to the player, along with the tapped
 * position and that item's ids.
 */
package com.caltelix.universalbroadcasterapp.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;
import com.caltelix.universalbroadcasterapp.util.YoutubePlaylistData;

import java.util.ArrayList;

import timber.log.Timber;

public class ActualPlaylistCustomListAdapter extends RecyclerView.Adapter<ActualPlaylistCustomListAdapter.ViewHolder> {
    private final Activity context;
    /**
     * Read on every bind, count and tap, so its items list must stay non-null while the adapter is
     * in use. Changes to it show only after the RecyclerView is notified.
     */
    public YoutubePlaylistData youtubePlaylist;
    public ActualPlaylistCustomListAdapter(Activity context, YoutubePlaylistData youtubePlaylist) {
        this.context = context;
        this.youtubePlaylist=youtubePlaylist;
    }
    @Override
    public ActualPlaylistCustomListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so its root layout parameters from XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate( R.layout.youtube_playlist_single_item,null);
        ActualPlaylistCustomListAdapter.ViewHolder viewHolder=new ActualPlaylistCustomListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ActualPlaylistCustomListAdapter.ViewHolder holder, int position) {

        Timber.d("HOLDER %s",youtubePlaylist.getItems().get(position).getEtag());
        holder.txtTitle.setText(youtubePlaylist.getItems().get(position).getSnippet().getTitle());
        // Color.parseColor throws IllegalArgumentException if the template color is not a
        // recognised color string such as "#RRGGBB", which stops the bind at this point.
        holder.txtTitle.setTextColor(Color.parseColor(MainActivity.mainData.getTemplates().getAppTemplatePrimaryColor()));
        holder.txtDate.setText(youtubePlaylist.getItems().get(position).getSnippet().getPublishedAt());
        holder.txtDate.setTextColor(Color.parseColor(MainActivity.mainData.getTemplates().getAppTemplatePrimaryColor()));

        // Any failure while reading the thumbnail chain or loading the image is caught and
        // printed. The row stays bound, with its title and date set and no image.
        try {
            UrlImageViewHelper.setUrlDrawable(holder.imageView, youtubePlaylist.getItems().get(position).getSnippet().getThumbnails().getHigh().getUrl());
        } catch (Exception e) {
            e.printStackTrace();
            holder.imageView.setImageDrawable(null);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * txtItemsCount and txtViews are never assigned here and stay null.
         */
        public TextView txtTitle,txtItemsCount,txtViews,txtDate;
        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);


            itemView.setClickable(true);
            itemView.setOnClickListener(this);

            imageView= (ImageView) view.findViewById(R.id.videoIcon);
            txtTitle= (TextView)view.findViewById(R.id.videoTitleTV);
            txtDate = (TextView) view.findViewById(R.id.videoDateTV);
        }



        @Override
        public void onClick(View v) {
            int position= getAdapterPosition();
            Intent intent=new Intent(context,PlaylistPlayerActivity.class);
            // The items list must be an ArrayList of Parcelable entries for this cast and extra to
            // work. The player receives the full list, not only the tapped item.
            intent.putParcelableArrayListExtra("playlist", (ArrayList<? extends Parcelable>) youtubePlaylist.getItems());
            intent.putExtra("position",position);
            // The playlist id extra is taken from the tapped item's own id.
            intent.putExtra("playlistId",youtubePlaylist.getItems().get(position).getId() );
            intent.putExtra("videoId", youtubePlaylist.getItems().get(position).getSnippet().getResourceId().getVideoId());
            context.startActivity(intent);


        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public int getItemCount() {
return youtubePlaylist.getItems().size();    }
}
