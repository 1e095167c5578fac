/*
 * Gson type token for ArrayList<SherpaRequirement> that TravelAdviceCallback uses to parse the
 * response's sherpa_requirements.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.selvilio.app.model.SherpaRequirement;

import java.util.ArrayList;

class RequirementListToken extends TypeToken<ArrayList<SherpaRequirement>> {
    final TravelAdviceCallback travelAdviceCallback;

    RequirementListToken(TravelAdviceCallback travelAdviceCallback) {
        this.travelAdviceCallback = travelAdviceCallback;
    }
}
