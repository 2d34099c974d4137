/*
 * Fills a grid with either channels or news sources, depending on from, which must be "channels"
 * or "news" in any letter case. The count, each bind and each tap read only the list that matches
 * from, so the other list may be null. Each tile shows a name and a logo loaded from its URL, with
 * a placeholder. A tap opens ChannelActivity with the channel's stream URL, or NewsActivity with
 * the first source's home link.
 */
package com.caltelix.universalbroadcasterapp.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.channel.ChannelActivity;
import com.caltelix.universalbroadcasterapp.news.NewsActivity;
import com.caltelix.universalbroadcasterapp.util.Channel;
import com.caltelix.universalbroadcasterapp.util.News;

import java.util.ArrayList;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {
    private final Activity context;
    public ArrayList<Channel> channelList;
    public ArrayList<News> newsArrayList;
    /**
     * name and imageUrl are scratch fields shared by all binds. The count is zero when from
     * matches neither value, so every bind sets them before they are used.
     */
    String name,imageUrl,from;
    private static final String TAG="GRID ADAPTER %s";

    public GridAdapter(Activity context, ArrayList<Channel> channelList, ArrayList<News> newsArrayList, String from) {
          this.context = context;
          this.channelList = channelList;
          this.newsArrayList = newsArrayList;
          this.from=from;
    }

    @Override
    public int getItemCount() {
        int length=0;
        // Any other value of from gives zero items, so nothing is bound or tapped.
        if(from.equalsIgnoreCase("channels")){
            length=channelList.size();
        }else if(from.equalsIgnoreCase("news")){
            length=newsArrayList.size();
        }
        return length;

    }

    @Override
    public void onBindViewHolder(GridAdapter.ViewHolder holder, int position) {
        if(from.equalsIgnoreCase("channels")){
            name=channelList.get(position).getName();
            imageUrl=channelList.get(position).getLogo();

        }else if(from.equalsIgnoreCase("news")){
            name=newsArrayList.get(position).getName();
            imageUrl=newsArrayList.get(position).getLogo();

        }
        holder.tvChannelName.setText(name);
        try {
            // A failure here is caught and printed, and the name already set stays on the tile.
            UrlImageViewHelper.setUrlDrawable(holder.imageView, imageUrl,R.drawable.template_placeholder,5000L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    public GridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The tile is inflated against parent without being attached, so the grid's layout
            // parameters apply to it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_single_item, parent, false);
            ViewHolder viewHolder = new ViewHolder((view));
            return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected ImageView imageView;
        protected TextView tvChannelName;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);

            imageView = (ImageView) itemView.findViewById(R.id.videoIcon);
            tvChannelName = (TextView) itemView.findViewById(R.id.tvChannelName);


        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if(from.equalsIgnoreCase("channels")) {
                Intent intent = new Intent(context, ChannelActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("stream_url",channelList.get(position).getStreamUrl());
                context.startActivity(intent);
            }else if(from.equalsIgnoreCase("news")){
                Intent intent = new Intent(context, NewsActivity.class);
                intent.putExtra("position",position);
                // Only the first source is used, so each news item needs at least one source or
                // this line throws.
                intent.putExtra("news_url",newsArrayList.get(position).getSources().get(0).getHome());
                context.startActivity(intent);

            }
        }
    }

}
