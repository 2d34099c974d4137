/*
 * Connects a `NewsView` with a `NewsModel`. It creates the model with itself as listener, passes
 * URL requests down and passes lists and error text up unchanged. `detachView` only cancels the
 * model's request and keeps the view reference.
 */
package com.caltelix.universalbroadcasterapp.news.template1;

import com.caltelix.universalbroadcasterapp.news.NewsInterface;
import com.caltelix.universalbroadcasterapp.util.NewsDatum;

import java.util.List;

public class NewsPresImpl implements NewsInterface.NewsListener, NewsInterface.NewsPresenter {

    NewsInterface.NewsView newsView;
    NewsInterface.NewsInteractor newsInteractor;

    public NewsPresImpl(NewsInterface.NewsView newsView) {
        this.newsView = newsView;
        // The model reports back through this presenter's `onRecentNewsFetched` and `onError`.
        newsInteractor = new NewsModel(this);
    }

    @Override
    public void onRecentNewsFetched(List<NewsDatum> newsList) {
        newsView.setRecentNews(newsList);
    }

    @Override
    public void onError(String error) {
        newsView.onError(error);
    }

    @Override
    public void getRecentNews(String url) {
        newsInteractor.sendRecentNewsToPresentor(url);
    }

    @Override
    public void detachView() {
        newsInteractor.unsubscribe();
    }


}
