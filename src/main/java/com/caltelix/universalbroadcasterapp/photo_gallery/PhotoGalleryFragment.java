/*
 * Shows photos in a three-column grid and uses the swipe-refresh spinner as its progress
 * indicator. On creation it checks connectivity, and only on wifi or mobile data asks
 * PhotoGalleryPresImpl for the first page. setDataInGrid stores the items in an Instagram holder,
 * sets the grid adapter and adds an endless-scroll listener that requests the next page by the
 * last item's id. setMoreDataInGrid appends to the held list and notifies both the grid and,
 * through its static adapter, an open full-screen pager.
 */
package com.caltelix.universalbroadcasterapp.photo_gallery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.adapters.PhotoGridAdapter;
import com.caltelix.universalbroadcasterapp.util.EndlessRecyclerOnScrollListener;
import com.caltelix.universalbroadcasterapp.util.InstaItem;
import com.caltelix.universalbroadcasterapp.util.Instagram;
import com.caltelix.universalbroadcasterapp.util.NetworkUtil;
import com.caltelix.universalbroadcasterapp.util.SpaceItemDecoration;

import java.util.List;

import timber.log.Timber;

public class PhotoGalleryFragment extends Fragment implements PhotoGalleryApiInterface.GalleryView {

    /**
     * Local Variables
     */
    Instagram mInstagram;
    List<InstaItem> mInstaItems;
    PhotoGridAdapter gridAdapter;
    String galleryUrl;
    int count = 0;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;
    PhotoGalleryPresImpl mGalleryPresenter;

    private boolean loading = true;

    /**
     * Value Injection
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.activity_main_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.photo_gallery_fragment, container, false);
        ButterKnife.bind(this, rootView);

        // Three columns, vertical. The endless-scroll listener later measures scrolling against
        // this same manager.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));

        // The holder keeps the current items; setDataInGrid replaces them and setMoreDataInGrid
        // appends to them.
        mInstagram = new Instagram();
        mGalleryPresenter = new PhotoGalleryPresImpl(this);

        galleryUrl = "https://www.instagram.com/examplemedia/media/";

        // With neither wifi nor mobile data, a snackbar is shown and no request is sent. The
        // refresh gesture below does not retry.
        if (!(NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.TYPE_WIFI ||
                NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.TYPE_MOBILE)) {

            // android.R.id.content is the activity's content root, used as the snackbar's anchor
            // view.
            final Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content),
                    "No Internet Connection", Snackbar.LENGTH_LONG);
            snackbar.show();

            hideProgress();

        } else {
            showProgress();
            mGalleryPresenter.getPhotosFromInsta(galleryUrl);
        }

        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorAccent,
                R.color.colorPrimaryDark
        );

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // Pulling to refresh only stops the spinner and does not reload anything.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );

        return rootView;
    }

    @Override
    public void setDataInGrid(List<InstaItem> instaItems) {

        mSwipeRefreshLayout.setRefreshing(false);

        mInstagram.setItems(instaItems);

        // The adapter receives the list returned by getItems, the same call setMoreDataInGrid
        // appends through.
        gridAdapter = new PhotoGridAdapter(getActivity(), mInstagram.getItems());
        mRecyclerView.setAdapter(gridAdapter);

        // addOnScrollListener adds rather than replaces, so each call to setDataInGrid registers
        // one more listener.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                Timber.d("current_page %s", current_page);

                try {
                    // The next page is keyed by the id of the last held item; with 20 items, index
                    // 19's id is sent. An empty list makes get(-1) throw, the catch prints it, and
                    // no request goes out.
                    mGalleryPresenter.getMorePhotosFromInsta(galleryUrl, mInstagram.getItems().get(mInstagram.getItems().size() - 1).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setMoreDataInGrid(List<InstaItem> instaItems) {

        // The grid is notified before the pager. If the full-screen pager is not open, its static
        // adapter is null, and the catch swallows that after the grid has already updated.
        try {
            // New items are appended in the order received, after the existing ones.
            for (InstaItem item : instaItems) {
                mInstagram.getItems().add(item);
            }
            gridAdapter.notifyDataSetChanged();
            FullScreenImageActivity.viewPagerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgress() {
        // The swipe layout's spinner doubles as the progress indicator, both when loading and when
        // refreshing.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

}
