/*
 * Handles a travel-stat popup response for a PageHomeTripPie: when data.view is true, it posts a
 * ShowTierDialogTask to the page's uiHandler, and that task reads the page and the yearly stats
 * back from this object.
 */
package com.selvilio.app.activity.home;

import android.content.Context;
import android.os.Handler;

import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.TravelStatYearly;
import com.selvilio.app.networks.response.TravelStatPopupResponse;

import app.sync.BaseRetrofitCallback;

import dialogs.LoadingDialog;

class TravelStatPopupCallback extends BaseRetrofitCallback<TravelStatPopupResponse> {
    final PageHomeTripPie pie;
    final TravelStatYearly yearly;

    TravelStatPopupCallback(final PageHomeTripPie pie, final Context context, final TravellerBuddy travellerBuddy, final LoadingDialog loadingDialog, final TravelStatYearly yearly) {
        super(context, travellerBuddy, loadingDialog);
        this.pie = pie;
        this.yearly = yearly;
    }

    @Override
    protected void onRequestSuccess(TravelStatPopupResponse response) {
        if(response.data.view) {
            // Read once into a local, so that the null check and the post use the same handler;
            // when it is null, no dialog is shown.
            Handler handler = pie.uiHandler;
            // Show the tier dialog shortly after, on the page's handler
            if (handler != null) handler.postDelayed(new ShowTierDialogTask(this), 100);
        }
    }

    @Override
    protected void onRequestFinished() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
