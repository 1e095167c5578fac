/*
 * Runs once the fragment has deleted the passport images the user removed, and then hands the
 * saved passport, the stored local row and the server response to the fragment's
 * `onPassportSaved`. It completes the existing-row branch of `PassportSaveCallback`.
 */
package com.selvilio.app.fragment.profile.v2;

import android.util.Log;

import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.networks.response.profile.PassportSingleResponse;

class ImageDeleteCallback implements FragmentProfilePassportDetailEdtV2.ImagesDeletedCallback {
    final ProfilePassport passport;
    final PassportSingleResponse response;
    final PassportSaveCallback saveCallback;

    ImageDeleteCallback(PassportSaveCallback saveCallback, ProfilePassport passport, PassportSingleResponse response) {
        this.saveCallback = saveCallback;
        this.passport = passport;
        this.response = response;
    }

    @Override
    public void onFinished() {
        Log.i("uploading", "Delete Profile passport image success");
        // Logs whether either image id on the passport being saved is empty. `equals` is called on
        // each getter result, so a null id here would throw before the fragment is notified.
        Log.e("check1st: ", String.valueOf(saveCallback.profilePassport.getPassportImage_first_id().equals("") || saveCallback.profilePassport.getPassportImage_second_id().equals("")));
        // Uses the same argument order as the no-deletion branch: first the passport the fragment
        // submitted, then the stored row, then the response.
        this.saveCallback.fragment.onPassportSaved(saveCallback.profilePassport, passport, response);
    }
}
