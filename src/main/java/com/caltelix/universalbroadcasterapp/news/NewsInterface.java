/*
 * Declares the Retrofit endpoints and the view, presenter, interactor and listener contracts for
 * four news features: recent news, categories, listing and details. Data flows one way in each
 * feature. The UI calls its presenter, the presenter calls the interactor, the interactor reports
 * back through the listener the presenter implements, and the presenter forwards the result to the
 * view.
 */
package com.caltelix.universalbroadcasterapp.news;

import com.caltelix.universalbroadcasterapp.util.NewsDatum;
import com.caltelix.universalbroadcasterapp.util.NewsNrn;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface NewsInterface {
    @GET
    public Observable<List<NewsDatum>> getRecentNews(@Url String url);
    @GET
    public Observable<List<NewsDatum>> getNewsDetaily(@Url String url);

    @GET
    public Observable<NewsNrn> getTemplate3News(@Url String url);

    interface NewsView {
        void setRecentNews(List<NewsDatum> newsList);

        void onError(String error);
    }

    /**
     * Implementations fetch the URL and must report through a `NewsListener`. `unsubscribe`
     * cancels a fetch still in flight.
     */
    interface NewsInteractor {
        void sendRecentNewsToPresentor(String url);

        void unsubscribe();
    }

    interface NewsListener {
        void onRecentNewsFetched(List<NewsDatum> newsList);

        void onError(String error);
    }

    interface NewsPresenter {
        void getRecentNews(String url);

        /** Drops the request in flight, so no result reaches a view that has gone. */
        void detachView();
    }

    /**
     * The "from" value is passed through unchanged to `NewsCategoryInteractor.getCategories`.
     */
    interface NewsCateogryPresenter {
        void askModelForCategories(String url, String from);
    }

    interface NewsCategoryView {
        void setNewsCategory(NewsNrn newsNrn);

        void hideProgress();

        void showProgress();

        void onError(String error);
    }

    interface NewsCategoryListerner {
        void sendCategoriesToPres(NewsNrn newsNrn);

        void onError(String error);
    }

    interface NewsCategoryInteractor {
        void getCategories(String url, String from);
    }

    interface NewsListingView {
        void setNewsInList(List<NewsDatum> newsList);

        void hideProgress();

        void showProgress();

        void onError(String error);
    }

    interface NewsListingPresenter {
        void askModelForNewsList(String url);

        /** Drops the request in flight, so no result reaches a view that has gone. */
        void detachView();
    }

    interface NewsListingInteractor {
        /**
         * Results go back through `NewsListingListener`; `unsubscribe` is what `detachView` relies
         * on.
         */
        void getNewsList(String url);

        void unsubscribe();
    }

    interface NewsListingListener {
        void sendListToPres(List<NewsDatum> newsList);

        void onError(String error);
    }

    interface NewsDetailView {
        void setNewsDetails(List<NewsDatum> newsList);

        void hideProgress();

        void showProgress();

        void onError(String error);
    }

    interface NewsDetailPresenter {
        /**
         * The detail flow has no detach or unsubscribe step in its contracts.
         */
        void askModelForNews(String url);
    }

    interface NewsDetailInteractor {
        void getNews(String url);
    }

    interface NewsDetailListener {
        void sendNewsToPres(List<NewsDatum> newsList);

        void onError(String error);
    }
}
