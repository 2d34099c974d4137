/*
 * Shows recent news. On creation, if the device is online, it asks a `NewsPresImpl` for the recent
 * feed of the first source of the first news entry. The result arrives in `setRecentNews`, which
 * features one randomly chosen story with image and title above a vertical list of all stories.
 * Tapping the featured image opens `NewsDetailsActivity` for that story. `onDestroyView` detaches
 * the presenter, so a late response cannot reach the unbound views.
 */
package com.caltelix.universalbroadcasterapp.news.template1;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.adapters.NewsVerticalRecyclerViewAdapter;
import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;
import com.caltelix.universalbroadcasterapp.news.NewsInterface;
import com.caltelix.universalbroadcasterapp.news.template3.details.NewsDetailsActivity;
import com.caltelix.universalbroadcasterapp.util.NetworkUtil;
import com.caltelix.universalbroadcasterapp.util.NewsDatum;

import java.util.List;
import java.util.Random;

public class NewsFragment extends Fragment implements NewsInterface.NewsView {

    /**
     * A new presenter, and with it a new model, is created on every `onCreateView`.
     */
    NewsPresImpl newsPresImpl;

    @BindView(R.id.news_recyclerView)
    RecyclerView newsRecyclerView;

    @BindView(R.id.text_view)
    TextView txtTop;


    @BindView(R.id.image_view)
    ImageView imageViewTop;

    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.news_fragment, container, false);
        ButterKnife.bind(this, view);

        newsPresImpl = new NewsPresImpl(this);
        if (NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.TYPE_WIFI
                || NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.TYPE_MOBILE) {

            // The feed is always the "recent" URL of the first source of the first news entry; no
            // position is read here.
            newsPresImpl.getRecentNews(MainActivity.mainData.getNews().get(0).getSources().get(0).getRecent());
        } else {
            Snackbar snackbar = Snackbar
                    .make(getActivity().findViewById(android.R.id.content), "No Internet Connection", Snackbar.LENGTH_LONG);
            snackbar.show();
        }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending request so `setRecentNews` is not called after the views are gone.
        newsPresImpl.detachView();
    }

    @Override
    public void setRecentNews(final List<NewsDatum> newsList) {

        // nextInt needs a positive bound. A list of 50 yields an index from 0 to 19, and a list of
        // 8 yields 0 to 7. An empty list shows nothing.
        if (newsList.isEmpty()) return;
        Random random = new Random();
        // pick a random top story among the first 20 entries
        final int i = random.nextInt(Math.min(20, newsList.size()));
        try {

            // An image load failure is printed and swallowed, so the title and the list still
            // show.
            UrlImageViewHelper.setUrlDrawable(imageViewTop, newsList.get(i).getImg());
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtTop.setText(newsList.get(i).getTitle());
        // The listener captures the chosen index and list. The details screen gets that story's
        // `linkhtml` as "news_url" and the marker "recentws" as "from".
        imageViewTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String from = "recentws";
                Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                intent.putExtra("news_url", newsList.get(i).getLinkhtml());
                intent.putExtra("from", from);
                getActivity().startActivity(intent);
            }
        });

        newsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The list shows every story, including the featured one.
        NewsVerticalRecyclerViewAdapter newsAdapter = new NewsVerticalRecyclerViewAdapter(getActivity(), newsList);
        newsRecyclerView.setAdapter(newsAdapter);
    }

    @Override
    public void onError(String error) {
        // Error text from the presenter appears as a long snackbar.
        Snackbar.make(getActivity().findViewById(android.R.id.content), error, Snackbar.LENGTH_LONG).show();
    }
}
