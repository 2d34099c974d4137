/*
 * Loads gallery data through a Retrofit interface built on a fixed base address. Each request runs
 * on the io scheduler and its result is delivered on the main thread. The first load reaches the
 * listener through takeDataFromInsta, while a follow-up load with a post id goes through
 * takeMoreDataFromInsta, so the two kinds of result arrive by separate callbacks. Both pass on
 * only the response's items.
 */
package com.caltelix.universalbroadcasterapp.photo_gallery;

import com.caltelix.universalbroadcasterapp.util.Instagram;
import com.caltelix.universalbroadcasterapp.util.SetupRetrofit;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches a page of the gallery feed and hands its items to the listener. The next page is asked
 * with the id of the last post shown (max_id).
 */
public class PhotoGalleryModel implements PhotoGalleryApiInterface.GalleryInteractor {

    PhotoGalleryApiInterface.GalleryListener mGalleryListener;
    /**
     * Created once in the constructor and used by both request methods to build a Retrofit
     * instance on each call.
     */
    SetupRetrofit setupRetrofit;

    public PhotoGalleryModel(PhotoGalleryApiInterface.GalleryListener galleryListener) {
        this.mGalleryListener = galleryListener;
        setupRetrofit = new SetupRetrofit();
    }

    @Override
    public void askPhotosFromInsta(String url) {
        // Each call builds a new Retrofit and service proxy for the same base address. The url
        // argument is handed to getInstagramData as it is.
        Retrofit retrofit = setupRetrofit.getRetrofit("https://www.instagram.com/");
        PhotoGalleryApiInterface galleryApiInterface = retrofit.create(PhotoGalleryApiInterface.class);
        Observable<Instagram> observable = galleryApiInterface.getInstagramData(url);
        // subscribeOn moves the request onto the io scheduler, and observeOn brings onNext back to
        // the main thread, so the listener can update views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Instagram>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Instagram instagram) {
                        mGalleryListener.takeDataFromInsta(instagram.getItems());
                    }
                });
    }

    @Override
    public void askMorePhotosFromInsta(String url, String last_post_id) {
        Retrofit retrofit = setupRetrofit.getRetrofit("https://www.instagram.com/");
        PhotoGalleryApiInterface galleryApiInterface = retrofit.create(PhotoGalleryApiInterface.class);
        // Same chain as askPhotosFromInsta, except that last_post_id is also passed to
        // getMoreInstagramData and the items go to takeMoreDataFromInsta.
        Observable<Instagram> observable = galleryApiInterface.getMoreInstagramData(url, last_post_id);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Instagram>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Instagram instagram) {
                        mGalleryListener.takeMoreDataFromInsta(instagram.getItems());
                    }
                });
    }
}
