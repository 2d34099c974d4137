/*
 * Shows the `News` list passed in the "news" argument as a three-column grid through
 * `GridAdapter`. It does no loading of its own, so its content depends entirely on what the
 * creator of the fragment puts in its arguments.
 */
package com.caltelix.universalbroadcasterapp.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.adapters.GridAdapter;
import com.caltelix.universalbroadcasterapp.util.News;

import java.util.ArrayList;

import timber.log.Timber;

public class NewsFragmentMultiple extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.channel_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // The creator must set arguments holding a parcelable `ArrayList` of `News` under "news";
        // its size is logged.
        ArrayList<News> newsArrayList = getArguments().getParcelableArrayList("news");
        Timber.e("NEWS %s", newsArrayList.size());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The final "news" argument is passed to `GridAdapter` together with this list.
        GridAdapter gridAdapter = new GridAdapter(getActivity(),null,newsArrayList,"news");
        recyclerView.setAdapter(gridAdapter);
        return rootView;
    }
}
