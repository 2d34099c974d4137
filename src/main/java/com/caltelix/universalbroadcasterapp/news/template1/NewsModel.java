/*
 * Fetches the recent news list for a presenter. Each call builds a Retrofit client and issues a
 * GET for the given URL on the IO scheduler, then delivers on the Android main thread. Failed
 * attempts are retried, and the list or the final error message is passed to the listener. The
 * subscription is kept in a `CompositeSubscription`, so `unsubscribe` can cancel it.
 */
package com.caltelix.universalbroadcasterapp.news.template1;

import com.caltelix.universalbroadcasterapp.news.NewsInterface;
import com.caltelix.universalbroadcasterapp.util.NewsDatum;
import com.caltelix.universalbroadcasterapp.util.SetupRetrofit;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NewsModel implements NewsInterface.NewsInteractor {

    SetupRetrofit setupRetrofit;
    NewsInterface.NewsListener newsListener;
    /** The request in flight; unsubscribe drops it. */
    CompositeSubscription subscriptions = new CompositeSubscription();


    public NewsModel(NewsInterface.NewsListener newsListener) {
        this.newsListener = newsListener;
        setupRetrofit = new SetupRetrofit();
    }

    @Override
    public void sendRecentNewsToPresentor(String url) {
        // The base URL matters only when the passed URL is relative; an absolute URL replaces it.
        Retrofit retrofit = setupRetrofit.getRetrofit("http://api.example/");
        NewsInterface news = retrofit.create(NewsInterface.class);
        Observable<List<NewsDatum>> observable = news.getRecentNews(url);
        // `retry(3)` resubscribes up to three times after a failure, so one call makes at most
        // four attempts before `onError` runs.
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .retry(3).subscribe(new Subscriber<List<NewsDatum>>() {
            @Override
            public void onCompleted() {

            }

            // The last error, after the retries, reaches the view through the listener.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                newsListener.onError(e.getMessage());
            }

            @Override
            public void onNext(List<NewsDatum> newsList) {
                // Runs on the main thread, so the listener can touch views directly.
                newsListener.onRecentNewsFetched(newsList);
            }
        }));
    }

    @Override
    public void unsubscribe() {
        // `clear()` unsubscribes pending requests without closing the composite. `unsubscribe()`
        // would close it, so that any later `add` would be cancelled at once.
        subscriptions.clear();
    }
}
