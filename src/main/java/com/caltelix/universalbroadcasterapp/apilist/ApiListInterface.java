/*
 * Holds the contracts of the API-list screen, namely view, presenter, interactor and the listener
 * the interactor reports to. It also declares the Retrofit endpoint that fetches MainData as an
 * RxJava Observable. A presenter call goes to the interactor, which calls getMainData and hands
 * the data or an error message to the listener. The listener then updates the view.
 */
package com.caltelix.universalbroadcasterapp.apilist;

import com.caltelix.universalbroadcasterapp.util.MainData;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiListInterface {


    /**
     * Callback from interactor to presenter; errors reach it only as a message string.
     */
    interface ApiListListener{
        void takeMainDataToView(MainData mainData);

        void onError(String message);
    }

    interface ApiListInteractor{
        void getMainDataFromModel(String userId, String appVersion);
    }

    interface ApiListPresenter{
        void getMainData(String userId, String appVersion);
    }

    interface ApiListView{
        void setMainData(MainData mainData);
        void showProgress();
        void hideProgress();

        void onError(String message);
    }

    /**
     * With userId "7" and appVersion "1.2", the request is
     * api/broadcasters/7/newapilist?platform=android&currentAppVersion=1.2.
     */
    @GET("api/broadcasters/{user_id}/newapilist?platform=android")
    Observable<MainData> getMainData(@Path("user_id") String userId,@Query("currentAppVersion")String appVersion);

}
