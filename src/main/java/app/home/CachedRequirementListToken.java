/*
 * Gson type token whose getType() yields ArrayList<SherpaRequirement>, used by
 * CachedTravelAdviceCallback to parse the response's requirement list.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.selvilio.app.model.SherpaRequirement;

import java.util.ArrayList;

class CachedRequirementListToken extends TypeToken<ArrayList<SherpaRequirement>> {
    final CachedTravelAdviceCallback cachedTravelAdviceCallback;

    CachedRequirementListToken(CachedTravelAdviceCallback cachedTravelAdviceCallback) {
        this.cachedTravelAdviceCallback = cachedTravelAdviceCallback;
    }

}
