/*
 * Lists recent news items with a title, date and image, and opens NewsDetailsActivity for the
 * tapped item. Rows are inflated without a parent and bound from the list by position. A tap sends
 * the item's HTML link together with the fixed from tag "recentNewsTemplate1".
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
import com.caltelix.universalbroadcasterapp.news.template3.details.NewsDetailsActivity;
import com.caltelix.universalbroadcasterapp.util.NewsDatum;

import java.util.List;

import timber.log.Timber;

public class RecentNewsAdapter extends RecyclerView.Adapter<RecentNewsAdapter.ViewHolder> {
    private final Activity context;
    /**
     * Read on every count, bind and tap, so it must stay non-null while the adapter is attached.
     */
    public List<NewsDatum> newsDatumList;
    public RecentNewsAdapter(Activity context, List<NewsDatum> newsDatumList) {
        this.context = context;
        this.newsDatumList=newsDatumList;
    }
    @Override
    public RecentNewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent given, the row's root layout parameters from XML are not applied.
        View view = LayoutInflater.from(context).inflate( R.layout.custom_news_list_item,null);
        RecentNewsAdapter.ViewHolder viewHolder=new RecentNewsAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecentNewsAdapter.ViewHolder holder, int position) {
        holder.txtTitle.setText(newsDatumList.get(position).getTitle());
        holder.txtDate.setText(newsDatumList.get(position).getDate());

        try {
            // An exception from the image load is caught and printed, and the row keeps the title
            // and date already set.
            UrlImageViewHelper.setUrlDrawable(holder.imageView, newsDatumList.get(position).getImg(),R.drawable.template_placeholder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Of the text fields, only txtTitle and txtDate are assigned. txtItemsCount and txtViews
         * stay null.
         */
        public TextView txtTitle,txtItemsCount,txtViews,txtDate;
        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);


            itemView.setClickable(true);
            itemView.setOnClickListener(this);

            imageView= (ImageView) view.findViewById(R.id.news_image);
            txtTitle= (TextView)view.findViewById(R.id.news_title);
            txtDate = (TextView) view.findViewById(R.id.news_date);
        }



        @Override
        public void onClick(View v) {
            // A tap while the list is being refreshed has no position and opens nothing.
            int position= getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            String from="recentNewsTemplate1";
            // The log line is labelled news_url, but the value it writes is the item's title.
            Timber.d("news_url in adapter %s",newsDatumList.get(position).getTitle());
            Intent intent=new Intent(context,NewsDetailsActivity.class);
            // The details screen gets the link and the tag, not the title or date shown in the
            // row.
            intent.putExtra("news_url", newsDatumList.get(position).getLinkhtml());
            intent.putExtra("from",from);
            context.startActivity(intent);


        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public int getItemCount() {
return newsDatumList.size();    }
}
