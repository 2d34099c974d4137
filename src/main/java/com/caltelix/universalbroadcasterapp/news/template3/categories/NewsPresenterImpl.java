/*
 * Sits between the category view and NewsModel. It creates the model with itself as the model's
 * listener, starts requests for the view, and turns the model's result or error into view calls,
 * hiding the progress bar in both cases.
 */
package com.caltelix.universalbroadcasterapp.news.template3.categories;

import com.caltelix.universalbroadcasterapp.news.NewsInterface;
import com.caltelix.universalbroadcasterapp.util.NewsNrn;

public class NewsPresenterImpl implements NewsInterface.NewsCateogryPresenter, NewsInterface.NewsCategoryListerner {

    NewsInterface.NewsCategoryInteractor newsCategoryInteractor;

    NewsInterface.NewsCategoryView newsCategoryView;

    public NewsPresenterImpl(NewsInterface.NewsCategoryView newsCategoryView) {
        this.newsCategoryView = newsCategoryView;
        newsCategoryInteractor = new NewsModel(this);
    }

    @Override
    public void sendCategoriesToPres(NewsNrn newsNrn) {
        newsCategoryView.setNewsCategory(newsNrn);
        newsCategoryView.hideProgress();
    }

    @Override
    public void onError(String error) {
        newsCategoryView.onError(error);
        newsCategoryView.hideProgress();
    }

    @Override
    public void askModelForCategories(String url, String publisherName) {
        newsCategoryInteractor.getCategories(url, publisherName);
        // Called after the request starts, but the model delivers on a later main-thread pass, so
        // this still runs before hideProgress.
        newsCategoryView.showProgress();
    }

}
