/*
 * Handles a successful travel-advice response: it writes the response to the ResponseCache table,
 * stores it on the trip detail fragment, and scans its requirements for the entry restriction. The
 * cache row is keyed by the API name "getTravelAdviceSherpa" plus the JSON of the fragment's
 * travelAdvice, so a repeat request with the same params reuses the same entity. When
 * entry_restriction is found, its status is saved on the fragment and a CachedStatusThread applies
 * it later on the UI thread.
 */
package app.home;

import android.content.Context;

import com.google.gson.Gson;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.ResponseCache;
import com.selvilio.app.entity.ResponseCacheDao;
import com.selvilio.app.model.SherpaRequirement;
import com.selvilio.app.networks.response.TravelAdviceSherpaResponse;

import app.sync.BaseRetrofitCallback;

import java.util.List;

import dialogs.LoadingDialog;

class CachedTravelAdviceCallback extends BaseRetrofitCallback<TravelAdviceSherpaResponse> {

    final TripRiskTask tripRiskTask;

    CachedTravelAdviceCallback(TripRiskTask tripRiskTask, Context context, TravellerBuddy app, LoadingDialog loader) {
            super(context, app, loader);
            this.tripRiskTask = tripRiskTask;
            }

    @Override
    protected void onRequestSuccess(TravelAdviceSherpaResponse data) {
            List<SherpaRequirement> requirements;
            // Looks up the row that has the same API name and serialized params; unique() gives
            // null when none matches, and limit(1) caps the result at one row.
            ResponseCache cachedResponse = this.tripRiskTask.tripDetailFragment.daoSession.getResponseCacheDao().queryBuilder().where(ResponseCacheDao.Properties.Api_name.eq("getTravelAdviceSherpa"), ResponseCacheDao.Properties.Params.eq(new Gson().toJson(tripRiskTask.tripDetailFragment.travelAdvice))).limit(1).unique();
            if (cachedResponse == null) {
                // With no cached row yet, a new entity is filled in below and stored by
                // insertOrReplace.
                cachedResponse = new ResponseCache();
            }
            // The API name and params are set again so that a new entity gets the same lookup key
            // the query above used.
            cachedResponse.setTimestamp(System.currentTimeMillis());
            cachedResponse.setApi_name("getTravelAdviceSherpa");
            cachedResponse.setParams(new Gson().toJson(this.tripRiskTask.tripDetailFragment.travelAdvice));
            cachedResponse.setResponse(new Gson().toJson(data));
            this.tripRiskTask.tripDetailFragment.daoSession.getResponseCacheDao().insertOrReplace(cachedResponse);
            this.tripRiskTask.tripDetailFragment.travelDoc = data.data;

            Gson gson = new Gson();
            // The token supplies the generic list type that erasure would otherwise lose, so Gson
            // builds SherpaRequirement objects.
            requirements = gson.fromJson(this.tripRiskTask.tripDetailFragment.travelDoc.sherpa_requirements, new CachedRequirementListToken(this).getType());

            // Only the first requirement named entry_restriction is used, and the return ends the
            // scan; if none matches, no status is stored and no thread starts.
            for (SherpaRequirement requirement : requirements) {
        if (requirement.name.equals("entry_restriction")) {
            this.tripRiskTask.tripDetailFragment.entryRestrictionStatus = requirement.status;
            new CachedStatusThread(this, requirement).start();
            return;
        }
        }
        }

@Override
protected void onRequestFinished() {
        }
        }
