package com.caltelix.universalbroadcasterapp.mainactivity;

import com.caltelix.universalbroadcasterapp.util.ApiStatus;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * View, presenter, interactor and listener contracts for the broadcaster status asked at login,
 * plus the Retrofit endpoint that serves it.
 */
public interface MainInterface {

    interface MainView {
        void setApiStatus(ApiStatus apiStatus, String userId);

        void setDeviceInfoStatus(String message);

        void showProgress();

        void hideProgress();

        void showError(String message);
    }

    interface MainPresenter {
        void takeUserIdToModelForApiStatus(String userId);
    }

    interface MainInteractor {
        void getApiStatusFromModel(String userId);
    }

    interface MainListener {
        void takeApiStatusToView(ApiStatus apiStatus, String userId);

        void onError(String message);
    }

    /**
     * With userId "7", the request is api/broadcasters/7/status.
     */
    @GET("api/broadcasters/{user_id}/status")
    Observable<ApiStatus> getApiStatus(@Path("user_id") String userId);
}
