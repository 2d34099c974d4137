/*
 * Shows one news category as a vertical list. onCreateView binds the views, builds a
 * NewsListingPresImpl for this fragment and asks it for the list at the url argument. The
 * presenter calls back through the NewsListingView methods to toggle the progress bar, fill the
 * list or show an error in a snackbar. Each delivered list gets a new NewsListAdapter, and a tap
 * on a row opens NewsDetailsActivity with that article's link and the fragment's from value.
 * onDestroyView detaches the fragment from the presenter.
 */
package com.caltelix.universalbroadcasterapp.news.template3.listing;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.news.NewsInterface;
import com.caltelix.universalbroadcasterapp.news.template3.details.NewsDetailsActivity;
import com.caltelix.universalbroadcasterapp.util.NewsDatum;

import java.util.List;

/**
 * Lists the news of one category. Its arguments hold "from" and "url", the category's feed.
 */
public class NewsTabFragment extends Fragment implements NewsInterface.NewsListingView {

    @BindView(R.id.newsListRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * Created anew in each onCreateView, so a recreated view gets a fresh presenter and a fresh
     * request.
     */
    NewsListingPresImpl mNewsListingPres;
    /**
     * Read from the arguments in onCreateView and passed on unchanged in the intent of every row
     * tap.
     */
    String from;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.news_tab_fragment, container, false);
        // Must run before any use of recyclerView or progressBar, which stay null until this
        // binding is made.
        ButterKnife.bind(this, rootView);
        from = getArguments().getString("from");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The model rewrites each date into a relative label before the list arrives here.
        mNewsListingPres = new NewsListingPresImpl(this);
        // Called last, after the layout manager is set, so the RecyclerView is ready before any
        // callback can reach setNewsInList.
        mNewsListingPres.askModelForNewsList(getArguments().getString("url"));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mNewsListingPres.detachView();
    }

    @Override
    public void setNewsInList(List<NewsDatum> newsList) {
        // Installs a new adapter on every delivery instead of updating the old one, so a second
        // list fully replaces the first.
        recyclerView.setAdapter(new NewsListAdapter(newsList));
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String error) {
        Snackbar.make(recyclerView, error, Snackbar.LENGTH_LONG).show();
    }

    /** Rows of image, title and date; a tap opens the article's linkhtml in NewsDetailsActivity. */
    class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> {
        /**
         * Held by reference as passed in. The row count and each row's data come straight from
         * this list.
         */
        List<NewsDatum> newsList;

        NewsListAdapter(List<NewsDatum> newsList) {
            this.newsList = newsList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_tab_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.txtTitle.setText(newsList.get(position).getTitle());
            holder.txtDate.setText(newsList.get(position).getDate());
            // A failure from the image helper is printed and swallowed, so the row still shows its
            // title and date.
            try {
                UrlImageViewHelper.setUrlDrawable(holder.imageView, newsList.get(position).getImg(), R.drawable.template_placeholder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return newsList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView txtTitle, txtDate;
            ImageView imageView;

            ViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);
                imageView = (ImageView) view.findViewById(R.id.news_image);
                txtTitle = (TextView) view.findViewById(R.id.news_title);
                txtDate = (TextView) view.findViewById(R.id.news_date);
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                // getAdapterPosition gives the row's current place in the list, which can differ
                // from the position it was bound at.
                intent.putExtra("news_url", newsList.get(getAdapterPosition()).getLinkhtml());
                intent.putExtra("from", from);
                startActivity(intent);
            }
        }
    }
}
