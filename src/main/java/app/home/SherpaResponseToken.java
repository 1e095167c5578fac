/*
 * Gson type token for TravelAdviceSherpaResponse; it keeps the TripRiskTask given to its
 * constructor.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.selvilio.app.networks.response.TravelAdviceSherpaResponse;

class SherpaResponseToken extends TypeToken<TravelAdviceSherpaResponse> {
    final TripRiskTask tripRiskTask;

    SherpaResponseToken(TripRiskTask tripRiskTask) {
        this.tripRiskTask = tripRiskTask;
    }
}
