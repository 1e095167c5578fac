/*
 * Gson type token whose getType() yields ArrayList<SherpaRequirement>; it holds the TripRiskTask
 * passed at construction.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.selvilio.app.model.SherpaRequirement;

import java.util.ArrayList;

class SherpaRequirementArrayToken extends TypeToken<ArrayList<SherpaRequirement>> {
    final TripRiskTask tripRiskTask;

    SherpaRequirementArrayToken(TripRiskTask tripRiskTask) {
        this.tripRiskTask = tripRiskTask;
    }
}
