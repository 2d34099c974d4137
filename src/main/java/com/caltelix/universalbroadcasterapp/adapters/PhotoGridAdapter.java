/*
 * Shows photo items in a grid and opens FullScreenImageActivity for a tapped photo. Each tile
 * loads the standard-resolution image URL through Picasso, with a placeholder. A tap passes the
 * position and that same URL.
 */
package com.caltelix.universalbroadcasterapp.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.photo_gallery.FullScreenImageActivity;
import com.caltelix.universalbroadcasterapp.util.InstaItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.ViewHolder> {
    /**
     * The list is static, so every PhotoGridAdapter shares it. Constructing a new adapter replaces
     * the list seen by all existing ones, and the list stays referenced after the adapter is gone.
     */
    public static List<InstaItem> instaItemList;
    private final Activity context;

    public PhotoGridAdapter(Activity context, List<InstaItem> instaItemList) {
        this.context = context;
        PhotoGridAdapter.instaItemList = instaItemList;
    }

    @Override
    public int getItemCount() {
        return instaItemList.size();
    }

    @Override
    public PhotoGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_single_item_photo, parent, false);
        PhotoGridAdapter.ViewHolder viewHolder = new PhotoGridAdapter.ViewHolder((view));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PhotoGridAdapter.ViewHolder holder, int position) {
        // Picasso fetches the image in the background and swaps it in for the placeholder. A
        // recycled tile's earlier request is replaced by this one.
        Picasso.with(context).load(instaItemList.get(position).getImages().getStandardResolution().getUrl())
        .placeholder(R.drawable.template_placeholder).into(holder.imageView);

    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);

            imageView = (ImageView) itemView.findViewById(R.id.videoIcon);

        }
        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A tap during a data change has no adapter position and is ignored rather than
            // indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(context, FullScreenImageActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("url",instaItemList.get(position).getImages().getStandardResolution().getUrl());
                context.startActivity(intent);

        }
    }

}
