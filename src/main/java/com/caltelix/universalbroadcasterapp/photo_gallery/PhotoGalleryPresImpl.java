/*
 * Presenter between the gallery view and PhotoGalleryModel. getPhotosFromInsta and
 * getMorePhotosFromInsta start a model request and then show progress. The model calls back
 * takeDataFromInsta for the first page or takeMoreDataFromInsta for later pages. Each callback
 * hands the items to the view, which either replaces or appends them, and then hides progress.
 */
package com.caltelix.universalbroadcasterapp.photo_gallery;

import com.caltelix.universalbroadcasterapp.util.InstaItem;

import java.util.List;

public class PhotoGalleryPresImpl implements PhotoGalleryApiInterface.GalleryListener,
        PhotoGalleryApiInterface.GalleryPresenter {

    PhotoGalleryApiInterface.GalleryView mGalleryView;
    PhotoGalleryApiInterface.GalleryInteractor mGalleryInteractor;

    public PhotoGalleryPresImpl(PhotoGalleryApiInterface.GalleryView galleryView) {
        this.mGalleryView = galleryView;
        // The presenter passes itself as the model's listener, so results arrive through the two
        // take methods.
        mGalleryInteractor = new PhotoGalleryModel(this);
    }

    @Override
    public void takeDataFromInsta(List<InstaItem> instaItems) {
        mGalleryView.setDataInGrid(instaItems);
        mGalleryView.hideProgress();
    }

    @Override
    public void takeMoreDataFromInsta(List<InstaItem> instaItems) {
        // Later pages go to setMoreDataInGrid, which appends them, while the first page replaces
        // the grid contents.
        mGalleryView.setMoreDataInGrid(instaItems);
        mGalleryView.hideProgress();
    }

    @Override
    public void getPhotosFromInsta(String url) {
        mGalleryInteractor.askPhotosFromInsta(url);
        mGalleryView.showProgress();
    }

    @Override
    public void getMorePhotosFromInsta(String url, String lastPostId) {
        // The last post id is passed through unchanged for the model to use as the paging key.
        mGalleryInteractor.askMorePhotosFromInsta(url, lastPostId);
        mGalleryView.showProgress();
    }
}
