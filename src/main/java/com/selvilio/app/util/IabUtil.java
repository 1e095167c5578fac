package com.selvilio.app.util;

import android.content.Intent;

/**
 * Activity results of in-app billing. The Play Billing library delivers purchases to the billing
 * client's purchase listener, never through an activity result, so no result is taken here and
 * nothing is granted from one.
 */
public class IabUtil {

    /** Always false: the result is left to the activity's own handling. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
