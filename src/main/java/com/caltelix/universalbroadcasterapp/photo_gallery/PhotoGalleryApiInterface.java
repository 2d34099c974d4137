package com.caltelix.universalbroadcasterapp.photo_gallery;

import com.caltelix.universalbroadcasterapp.util.InstaItem;
import com.caltelix.universalbroadcasterapp.util.Instagram;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Contract for the photo gallery screen. Four nested interfaces divide the work among view,
 * presenter, model and the callback the model reports through, and two Retrofit GET calls return
 * the Instagram feed as Observables. The first call loads the initial page, and the second fetches
 * a later page relative to a post id.
 */
public interface PhotoGalleryApiInterface {

    interface GalleryView {
        void setDataInGrid(List<InstaItem> instaItems);

        void setMoreDataInGrid(List<InstaItem> instaItems);

        void showProgress();

        void hideProgress();
    }

    interface GalleryPresenter {
        void getPhotosFromInsta(String url);

        void getMorePhotosFromInsta(String url, String lastPostId);
    }

    interface GalleryInteractor {
        void askPhotosFromInsta(String url);

        void askMorePhotosFromInsta(String url, String last_post_id);
    }

    /**
     * The model reports results back through this interface, one method for the first page and one
     * for appended pages.
     */
    interface GalleryListener {
        void takeDataFromInsta(List<InstaItem> instaItems);

        void takeMoreDataFromInsta(List<InstaItem> instaItems);
    }

    @GET
    Observable<Instagram> getInstagramData(@Url String url);

    @GET
    Observable<Instagram> getMoreInstagramData(@Url String url, @Query("max_id") String lastPostId);

}
