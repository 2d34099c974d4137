/*
 * Fetches the broadcaster status for a user ID through Retrofit on the io scheduler. The status is
 * stored in Realm as the only cached one, and it or the error message is reported to the listener
 * on the main thread. The listener is fixed at construction, and the Retrofit instance is built
 * once per model.
 */
package com.caltelix.universalbroadcasterapp.mainactivity;

import com.caltelix.universalbroadcasterapp.util.ApiStatus;
import com.caltelix.universalbroadcasterapp.util.SetupRetrofit;

import io.realm.Realm;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Asks the broadcaster's status for a user ID and hands it to the listener on the main thread.
 */
public class MainModel implements MainInterface.MainInteractor {

    MainInterface.MainListener mainListener;
    SetupRetrofit setupRetrofit;
    Retrofit retrofit;

    public MainModel(MainInterface.MainListener mainListener) {
        this.mainListener = mainListener;
        setupRetrofit = new SetupRetrofit();
        // Built once and reused for each request; only the service interface is created on each
        // call.
        retrofit = setupRetrofit.getRetrofit("http://broadcast-api.example/");
    }

    @Override
    public void getApiStatusFromModel(final String userId) {
        Timber.d("in getApiStatusFromModel");
        MainInterface mainInterface = retrofit.create(MainInterface.class);
        Observable<ApiStatus> apiStatusObservable = mainInterface.getApiStatus(userId);
        apiStatusObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ApiStatus>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The listener gets only the message, which is null for exceptions that
                        // carry none.
                        mainListener.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(ApiStatus apiStatus) {
                        // The status cache keeps only the latest status; MainActivity reads it when the
                        // request fails.
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        // Deleting every cached status in the same transaction as the insert means
                        // readers see either the old status or the new one, never none.
                        realm.delete(ApiStatus.class);
                        realm.copyToRealm(apiStatus);
                        realm.commitTransaction();
                        // The view is told only after the commit, so it can read the cache at
                        // once.
                        mainListener.takeApiStatusToView(apiStatus, userId);
                    }
                });
    }
}
