/*
 * Fetches the template-3 category data for a given address and hands it to a listener. The
 * constructor stores the listener and builds one SetupRetrofit helper. Each getCategories call
 * then makes a Retrofit client for a fixed base address, asks the NewsInterface proxy for an
 * Observable and subscribes to it. The request runs on the IO scheduler, while results and errors
 * come back on the Android main thread, so the listener can touch views directly.
 */
package com.caltelix.universalbroadcasterapp.news.template3.categories;

import com.caltelix.universalbroadcasterapp.news.NewsInterface;
import com.caltelix.universalbroadcasterapp.util.NewsNrn;
import com.caltelix.universalbroadcasterapp.util.SetupRetrofit;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NewsModel implements NewsInterface.NewsCategoryInteractor {



     /**
      * Receives either the parsed NewsNrn or an error message; it is set once in the constructor.
      */
     NewsInterface.NewsCategoryListerner newsCategoryListerner;
    SetupRetrofit setupRetrofit;

    public NewsModel(NewsInterface.NewsCategoryListerner newsCategoryListerner) {
        this.newsCategoryListerner = newsCategoryListerner;
        setupRetrofit = new SetupRetrofit();
    }


    @Override
    public void getCategories(String url, String publisherName) {

        Retrofit restAdapter = setupRetrofit.getRetrofit("http://api.example/");
        NewsInterface newsApiInterface = restAdapter.create(NewsInterface.class);
        Observable<NewsNrn> observable = newsApiInterface.getTemplate3News(url);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                // Resubscribes after up to three failures, as the other models do; the fourth
                // goes on to onError.
                .retry(3)
                .subscribe(new Subscriber<NewsNrn>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        newsCategoryListerner.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(NewsNrn newsNrn) {

                        Timber.d("onNext");
                        // Each emitted NewsNrn is forwarded unchanged.
                        newsCategoryListerner.sendCategoriesToPres(newsNrn);
                    }
                });
    }





}
