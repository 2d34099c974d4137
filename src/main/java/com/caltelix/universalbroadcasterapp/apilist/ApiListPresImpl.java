/*
 * Presenter for the API-list screen that also serves as the model's listener. It builds its own
 * ApiListModel with itself as callback, forwards requests to it, and relays data and errors to the
 * view.
 */
package com.caltelix.universalbroadcasterapp.apilist;

import com.caltelix.universalbroadcasterapp.util.MainData;

public class ApiListPresImpl implements ApiListInterface.ApiListPresenter , ApiListInterface.ApiListListener {

    ApiListInterface.ApiListView apiListView;
    ApiListInterface.ApiListInteractor apiListInteractor;

    public ApiListPresImpl(ApiListInterface.ApiListView apiListView)
    {
        this.apiListView = apiListView;
        apiListInteractor = new ApiListModel(this);
    }

    @Override
    public void takeMainDataToView(MainData mainData) {
        // Data is set before the spinner is hidden, so the view never shows an empty, idle state
        // in between.
        apiListView.setMainData(mainData);
        apiListView.hideProgress();
    }

    @Override
    public void onError(String message) {
        apiListView.onError(message);
    }

    @Override
    public void getMainData(String userId,String appVersion) {
        apiListInteractor.getMainDataFromModel(userId,appVersion);
        // Called on the main thread, this shows progress before any result can arrive, because
        // results are posted to the main thread afterwards.
        apiListView.showProgress();
    }


}
