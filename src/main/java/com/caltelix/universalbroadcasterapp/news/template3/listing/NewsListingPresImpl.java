/*
 * Presenter between the news list view and NewsListingModel. askModelForNewsList shows progress
 * and starts the fetch. The model calls back sendListToPres or onError, and each updates the view
 * and then hides progress. detachView cancels the pending request so no callback reaches the view
 * afterwards.
 */
package com.caltelix.universalbroadcasterapp.news.template3.listing;

import com.caltelix.universalbroadcasterapp.news.NewsInterface;
import com.caltelix.universalbroadcasterapp.util.NewsDatum;

import java.util.List;

public class NewsListingPresImpl implements NewsInterface.NewsListingPresenter, NewsInterface.NewsListingListener {

    NewsInterface.NewsListingView mNewsListingView;
    NewsInterface.NewsListingInteractor mNewsListingInteractor;

    public NewsListingPresImpl(NewsInterface.NewsListingView newsListingView){
        this.mNewsListingView = newsListingView;
        // The presenter passes itself as the model's listener, so the model's results come back
        // through sendListToPres and onError.
        mNewsListingInteractor = new NewsListingModel(this);
    }

    @Override
    public void sendListToPres(List<NewsDatum> newsList) {
        mNewsListingView.setNewsInList(newsList);
        mNewsListingView.hideProgress();
    }

    @Override
    public void onError(String errorMessage) {
        mNewsListingView.onError(errorMessage);
        mNewsListingView.hideProgress();
    }

    @Override
    public void askModelForNewsList(String url) {
        mNewsListingView.showProgress();
        mNewsListingInteractor.getNewsList(url);
    }

    @Override
    public void detachView() {
        mNewsListingInteractor.unsubscribe();
    }
}
