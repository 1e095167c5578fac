/*
 * Handles a successful travel-advice response for ForecastLoadTask. It stores the response data on
 * the trip detail fragment, parses its sherpa_requirements, and starts a StatusDelayThread for the
 * entry-restriction status. Unlike the cached callback, it writes nothing to the response cache.
 */
package app.home;

import android.content.Context;

import com.google.gson.Gson;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.model.SherpaRequirement;
import com.selvilio.app.networks.response.TravelAdviceSherpaResponse;

import app.home.TripDetailFragment.ForecastLoadTask;
import app.sync.BaseRetrofitCallback;

import java.util.List;

import dialogs.LoadingDialog;

class TravelAdviceCallback extends BaseRetrofitCallback<TravelAdviceSherpaResponse> {

    final ForecastLoadTask forecastLoadTask;

    TravelAdviceCallback(ForecastLoadTask forecastLoadTask, Context context, TravellerBuddy app, LoadingDialog loader) {
            super(context, app, loader);
            this.forecastLoadTask = forecastLoadTask;
            }

    @Override
    protected void onRequestSuccess(TravelAdviceSherpaResponse data) {
            List<SherpaRequirement> requirements;
            // travelDoc must be set before parsing because the requirement list is read back from
            // it.
            forecastLoadTask.tripDetailFragment.travelDoc = data.data;

        Gson gson = new Gson();
            // RequirementListToken supplies the ArrayList<SherpaRequirement> type that Gson needs
            // for generic parsing.
            requirements = gson.fromJson(forecastLoadTask.tripDetailFragment.travelDoc.sherpa_requirements, new RequirementListToken(this).getType());

            // Only the first entry_restriction requirement is handled; the return stops the loop,
            // and if none matches nothing happens.
            for (SherpaRequirement requirement : requirements) {
        if (requirement.name.equals("entry_restriction")) {
            forecastLoadTask.tripDetailFragment.entryRestrictionStatus = requirement.status;
            new StatusDelayThread(this, requirement).start();
            return;
        }
        }
        }

@Override
protected void onRequestFinished() {
        }
        }
