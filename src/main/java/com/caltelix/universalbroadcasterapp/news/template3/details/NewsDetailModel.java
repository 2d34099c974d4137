/*
 * Runs the detail request off the main thread and delivers its outcome back on the main thread, so
 * the listener's callbacks run where views can be touched.
 */
package com.caltelix.universalbroadcasterapp.news.template3.details;

import com.caltelix.universalbroadcasterapp.news.NewsInterface;
import com.caltelix.universalbroadcasterapp.util.NewsDatum;
import com.caltelix.universalbroadcasterapp.util.SetupRetrofit;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches one news item (a list holding it) and hands it to the listener; a failure goes to the
 * listener's onError.
 */
public class NewsDetailModel implements NewsInterface.NewsDetailInteractor {

    NewsInterface.NewsDetailListener mNewsDetailListener;
    /**
     * Created once in the constructor and reused by every getNews call to build a Retrofit
     * instance.
     */
    SetupRetrofit setupRetrofit;

    public NewsDetailModel(NewsInterface.NewsDetailListener newsDetailListener) {
        this.mNewsDetailListener = newsDetailListener;
        setupRetrofit = new SetupRetrofit();
    }

    @Override
    public void getNews(String url) {
        // The base address is fixed. The url argument is passed whole to getNewsDetaily.
        Retrofit retrofit = setupRetrofit.getRetrofit("http://api.example/");
        NewsInterface newsApiInterface = retrofit.create(NewsInterface.class);
        Observable<List<NewsDatum>> observable = newsApiInterface.getNewsDetaily(url);
        // The request and unsubscription run on the io scheduler, while onNext and onError are
        // delivered on the main thread. The returned subscription is not kept.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<NewsDatum>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // e.getMessage() can be null, and it is passed on as it is.
                        mNewsDetailListener.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(List<NewsDatum> newsList) {
                        mNewsDetailListener.sendNewsToPres(newsList);
                    }
                });
    }
}
