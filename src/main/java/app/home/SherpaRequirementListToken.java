/*
 * Gson type token whose getType() yields ArrayList<SherpaRequirement>; it holds the TripRiskTask
 * passed at construction.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.selvilio.app.model.SherpaRequirement;

import java.util.ArrayList;

class SherpaRequirementListToken extends TypeToken<ArrayList<SherpaRequirement>> {
    final TripRiskTask tripRiskTask;

    SherpaRequirementListToken(TripRiskTask tripRiskTask) {
        this.tripRiskTask = tripRiskTask;
    }
}
