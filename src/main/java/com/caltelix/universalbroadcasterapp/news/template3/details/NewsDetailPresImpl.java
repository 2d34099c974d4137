/*
 * Connects the news detail screen to NewsDetailModel. It creates the model with itself as
 * listener, shows progress before asking for a URL's news, and passes either the post list or an
 * error to the view, hiding progress in both cases.
 */
package com.caltelix.universalbroadcasterapp.news.template3.details;

import com.caltelix.universalbroadcasterapp.news.NewsInterface;
import com.caltelix.universalbroadcasterapp.util.NewsDatum;

import java.util.List;

public class NewsDetailPresImpl implements NewsInterface.NewsDetailListener, NewsInterface.NewsDetailPresenter {

    NewsInterface.NewsDetailView mNewsDetailView;
    NewsInterface.NewsDetailInteractor mNewsDetailInteractor;

    public NewsDetailPresImpl(NewsInterface.NewsDetailView mNewsDetailView) {
        this.mNewsDetailView = mNewsDetailView;
        mNewsDetailInteractor = new NewsDetailModel(this);
    }

    @Override
    public void sendNewsToPres(List<NewsDatum> postList) {
        // The whole list goes to the view, which decides what to show.
        mNewsDetailView.setNewsDetails(postList);
        mNewsDetailView.hideProgress();
    }

    @Override
    public void onError(String error) {
        mNewsDetailView.onError(error);
        mNewsDetailView.hideProgress();
    }

    @Override
    public void askModelForNews(String url) {
        mNewsDetailView.showProgress();
        mNewsDetailInteractor.getNews(url);
    }
}
