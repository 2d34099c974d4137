/*
 * Fetches MainData for a user and app version over Retrofit and passes the result, or the failure
 * message, to the listener given at construction.
 */
package com.caltelix.universalbroadcasterapp.apilist;

import com.caltelix.universalbroadcasterapp.util.MainData;
import com.caltelix.universalbroadcasterapp.util.SetupRetrofit;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ApiListModel implements ApiListInterface.ApiListInteractor {

    ApiListInterface.ApiListListener apiListListener;
    SetupRetrofit setupRetrofit;
    Retrofit retrofit;


    public ApiListModel(ApiListInterface.ApiListListener apiListListener)
    {
        this.apiListListener = apiListListener;
        setupRetrofit = new SetupRetrofit();
        // One Retrofit instance is built per model from a fixed base URL, and the endpoint's
        // relative path is resolved against it.
        retrofit = setupRetrofit.getRetrofit("http://broadcast-api.example/");

    }


    @Override
    public void getMainDataFromModel(String userId, String appVersion) {
        Timber.d("in getMainDataFromModel");
        // A fresh service proxy is created on every request from the shared Retrofit instance.
        ApiListInterface apiListInterface = retrofit.create(ApiListInterface.class);
        Observable<MainData> mainDataObservable = apiListInterface.getMainData(userId,appVersion);
        // The request runs on an IO thread and its callbacks arrive on the Android main thread, so
        // the listener may touch views. retry(3) resubscribes up to three more times after a
        // failure, so one call can send up to four requests before onError.
        mainDataObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .retry(3)
                .subscribe(new Subscriber<MainData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the retries run out, the listener is told.
                        e.printStackTrace();
                        apiListListener.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(MainData mainData) {

                        apiListListener.takeMainDataToView(mainData);
                    }
                });


    }
}
