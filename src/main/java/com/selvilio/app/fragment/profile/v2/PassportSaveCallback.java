/*
 * Handles a successful passport save response for the edit fragment and stores the result in the
 * local database through the fragment's `daoSession`. On data it flags the home page for refresh,
 * starts both sync runs, counts the save and looks up a local row by server id. If the row exists
 * it updates its timestamps and sync flag, and then either deletes removed images (continuing in
 * `ImageDeleteCallback`) or reports the save. Otherwise it builds a new row with encrypted
 * sensitive fields and either uploads new images or closes the dialog. All state it touches (image
 * lists, dialog, profile reference, save counter) lives on the fragment.
 */
package com.selvilio.app.fragment.profile.v2;

import android.content.Context;
import android.util.Log;

import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.networks.response.profile.PassportSingleResponse;

import app.sync.Crypto;
import app.sync.ErrorDialogCallback;
import app.sync.SyncManager;

import dialogs.LoadingDialog;

import java.util.Date;

class PassportSaveCallback extends ErrorDialogCallback<PassportSingleResponse> {
  /**
   * The passport the fragment submitted. It is kept separate from the database row found or
   * created in `onData`, and both are passed on.
   */
  final ProfilePassport profilePassport;
  final FragmentProfilePassportDetailEdtV2 fragment;

  PassportSaveCallback(FragmentProfilePassportDetailEdtV2 fragment, Context context, TravellerBuddy app, LoadingDialog loadingDialog, ProfilePassport pp) {
    super(context, app, loadingDialog);
    this.fragment = fragment;
    this.profilePassport = pp;
  }

  /**
   * Before the request proceeds, syncs the profile that the fragment's profile reference points
   * to.
   */
  @Override
  protected void onStartRequest() {
    fragment.syncProfile(fragment.networkService, fragment.profileReference.getProfileId());
  }

  @Override
  protected void onDismissed() {
    fragment.dismissDialogAndGoBack(fragment.loadingDialog);
  }

  @Override
  protected void onData(PassportSingleResponse body) {
    // Marks the home page for refresh before any local storage, so the flag is set even if
    // encryption later fails.
    PageHomeTripPie.setShouldRefresh(true);

    SyncManager.startSyncTnc(fragment.getActivity(), fragment.app);
    SyncManager.runFullSync(fragment.getActivity(), fragment.app);
    // Counts one completed save step on the fragment for every response that reaches here.
    fragment.saveStep++;
    // `limit(1)` means `unique()` returns at most one row even if duplicates share the server id,
    // and it returns null when none match.
    ProfilePassport lstPp = fragment.daoSession.getProfilePassportDao().queryBuilder().where(ProfilePassportDao.Properties.Id_server.eq(body.data.id)).limit(1).unique();
    if (lstPp != null) {
      lstPp.setId_server(body.data.id);
      // The `(int)` cast keeps only the low 32 bits of `last_updated` when the value is outside
      // int range. The `Date` field keeps the full value, read as milliseconds since the epoch.
      lstPp.setLast_updated((int) (body.data.last_updated));
      lstPp.setLast_updated_new(new Date(body.data.last_updated));
      lstPp.setSync(true);

      fragment.daoSession.getProfilePassportDao().insertOrReplace(lstPp);
      // Only the existing-row branch deletes removed images, and the save is reported after that
      // deletion finishes.
      if (fragment.removedImages.size() > 0) {
        fragment.deleteRemovedImages(new ImageDeleteCallback(this, lstPp, body));
      } else {
        fragment.onPassportSaved(profilePassport, lstPp, body);
      }
    } else {
      ProfilePassport profilePassport = new ProfilePassport();
      profilePassport.setId_server(body.data.id);

      // If any encryption call throws, the error is printed, no local row is stored and the
      // dialog closes.
      try {
        profilePassport.setCode(Crypto.encrypt(body.data.code));
        profilePassport.setPassport_no(Crypto.encrypt(body.data.passport_no));
        profilePassport.setGender(Crypto.encrypt(body.data.gender));
        profilePassport.setNationality(Crypto.encrypt(body.data.nationality));
        profilePassport.setNationality_country_code(Crypto.encrypt(body.data.nationality_country_code));
        profilePassport.setPlace_of_birth(Crypto.encrypt(body.data.place_of_birth));
        profilePassport.setCountry_of_birth(Crypto.encrypt(body.data.country_of_birth));
        profilePassport.setCountry_of_birth_code(Crypto.encrypt(body.data.country_of_birth_code));
        profilePassport.setIssuing_authority(Crypto.encrypt(body.data.issuing_authority));
        profilePassport.setPlace_of_issue(Crypto.encrypt(body.data.place_of_issue));
        // The plain date columns are set to 0 and to the epoch `Date`, and the real value is
        // stored only in the encrypted `_e` column.
        profilePassport.setDate_of_birth(0);
        profilePassport.setDate_of_birth_new(new Date(0));
        // Concatenating with an empty string turns the numeric date into its decimal text before
        // encryption.
        profilePassport.setDate_of_birth_e(Crypto.encrypt(body.data.date_of_birth + ""));
        profilePassport.setIssue_date(0);
        profilePassport.setIssue_date_new(new Date(0));
        profilePassport.setIssue_date_e(Crypto.encrypt(body.data.issue_date + ""));
        profilePassport.setExpiry_date(0);
        profilePassport.setExpiry_date_new(new Date(0));
        profilePassport.setExpiry_date_e(Crypto.encrypt(body.data.expiry_date + ""));
      } catch (Exception e) {
        e.printStackTrace();
        fragment.dismissDialogAndGoBack(fragment.loadingDialog);
        return;
      }

      // Names, flags and ids are copied unencrypted, unlike the fields in the block above.
      profilePassport.setFirst_name(body.data.first_name);
      profilePassport.setLast_name(body.data.last_name);
      profilePassport.setAllow_pretravel(body.data.allow_pretravel);
      profilePassport.setLast_updated((int) (body.data.last_updated));
      profilePassport.setLast_updated_new(new Date(body.data.last_updated));
      profilePassport.setMobile_id(body.data.mobile_id);
      profilePassport.setSync(true);
      profilePassport.setProfile_id(fragment.profileReference.getProfileId());
      // Image paths and ids start as empty strings, not null, which is the form the empty-id check
      // in `ImageDeleteCallback` compares against.
      profilePassport.setPassportImage_first("");
      profilePassport.setPassportImage_second("");
      profilePassport.setPassportImage_first_id("");
      profilePassport.setPassportImage_second_id("");

      // The row is written once as synced. When new images are pending, it is rewritten with sync
      // false so it stays marked unsynced until the upload runs.
      fragment.daoSession.getProfilePassportDao().insertOrReplace(profilePassport);
      if (fragment.newImages.size() > 0) {
        profilePassport.setSync(false);
        fragment.daoSession.getProfilePassportDao().insertOrReplace(profilePassport);
        // The upload receives the submitted passport (the field) and the server id, not the newly
        // stored row.
        fragment.uploadPassportImages(this.profilePassport, body.data.id);
      } else
        fragment.dismissDialogAndGoBack(fragment.loadingDialog);
    }
    // Logged on every path except the encryption failure, which returns earlier.
    Log.i("uploading", "Upload Profile passport success");
  }
}
