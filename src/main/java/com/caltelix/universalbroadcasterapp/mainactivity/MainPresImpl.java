package com.caltelix.universalbroadcasterapp.mainactivity;

import com.caltelix.universalbroadcasterapp.util.ApiStatus;

/**
 * Acts as both the presenter and the listener for the model, so the status comes back here and
 * goes on to the view.
 */
public class MainPresImpl implements MainInterface.MainPresenter, MainInterface.MainListener {

    MainInterface.MainView mainView;
    MainInterface.MainInteractor mainInteractor;

    public MainPresImpl(MainInterface.MainView mainView) {
        this.mainView = mainView;
        mainInteractor = new MainModel(this);
    }

    @Override
    public void takeUserIdToModelForApiStatus(String userId) {
        mainView.showProgress();
        mainInteractor.getApiStatusFromModel(userId);
    }

    @Override
    public void takeApiStatusToView(ApiStatus apiStatus, String userId) {
        mainView.setApiStatus(apiStatus, userId);
    }

    @Override
    public void onError(String message) {
        mainView.showError(message);
    }
}
