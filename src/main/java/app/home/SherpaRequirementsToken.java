/*
 * Gson type token for ArrayList<SherpaRequirement>; it keeps the TripRiskTask given to its
 * constructor.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.selvilio.app.model.SherpaRequirement;

import java.util.ArrayList;

class SherpaRequirementsToken extends TypeToken<ArrayList<SherpaRequirement>> {
    final TripRiskTask tripRiskTask;

    SherpaRequirementsToken(TripRiskTask tripRiskTask) {
        this.tripRiskTask = tripRiskTask;
    }
}
