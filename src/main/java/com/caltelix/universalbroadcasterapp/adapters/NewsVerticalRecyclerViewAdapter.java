/*
 * Shows news items in a vertical list, each with a title, content text and an image, and opens
 * NewsDetailsActivity for the tapped item. The details screen receives the item's HTML link and
 * the fixed from tag "recentws".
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

public class NewsVerticalRecyclerViewAdapter extends RecyclerView.Adapter<NewsVerticalRecyclerViewAdapter.ViewHolder> {
    private final Activity context;
    /**
     * Read on every count, bind and tap. The list is held as passed, so later changes show only
     * after the adapter is notified.
     */
    public List<NewsDatum> newsDatumList;
    public NewsVerticalRecyclerViewAdapter(Activity context, List<NewsDatum> newsDatumList) {
        this.context = context;
        this.newsDatumList=newsDatumList;
    }
    @Override
    public NewsVerticalRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so its root layout parameters from XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate( R.layout.news_vertical_layout,null);
        NewsVerticalRecyclerViewAdapter.ViewHolder viewHolder=new NewsVerticalRecyclerViewAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NewsVerticalRecyclerViewAdapter.ViewHolder holder, int position) {
        holder.txtTitle.setText(newsDatumList.get(position).getTitle());
        holder.txtContent.setText(newsDatumList.get(position).getContent());

        try {
            // The placeholder resource stands in until the URL loads. A thrown exception is
            // printed, and the title and content stay in place.
            UrlImageViewHelper.setUrlDrawable(holder.imageView, newsDatumList.get(position).getImg(),R.drawable.template_placeholder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Only imageView, txtTitle and txtContent are assigned. The other two text fields stay null.
         */
        public TextView txtTitle,txtItemsCount,txtViews,txtContent;
        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);


            itemView.setClickable(true);
            itemView.setOnClickListener(this);

            imageView= (ImageView) view.findViewById(R.id.news_image);
            txtTitle= (TextView)view.findViewById(R.id.news_title);
            txtContent = (TextView) view.findViewById(R.id.news_content);
        }



        @Override
        public void onClick(View v) {
            // getAdapterPosition maps the tap to the item's current place in the data rather than
            // the position it had when bound.
            int position= getAdapterPosition();
            String from="recentws";
            Intent intent=new Intent(context,NewsDetailsActivity.class);
            // The details screen gets only the item's HTML link and the from tag, not the title or
            // content shown in the row.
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
