/*
 * Gesture listener for the travel-risk view of the trip detail fragment. Vertical swipes page the
 * fragment and notify its swipeListener, except on past trips that are not demo trips. A tap
 * deduplicates the fragment's countries and then opens either a multi-destination risk dialog or a
 * single-country one. It reads fragment state and the task's risk through tripRiskTask.
 */
package app.home;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.selvilio.app.activity.dialog.DialogMultipleTravelRiskBlur;
import com.selvilio.app.activity.dialog.DialogPVCTravelRiskBlur;

import app.sync.TripStatus;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import gesture.SwipeGestureListener;

class SherpaSwipeListener extends SwipeGestureListener  {
    final TripRiskTask tripRiskTask;

    SherpaSwipeListener(TripRiskTask tripRiskTask, Context ctx) {
            super(ctx);
            this.tripRiskTask = tripRiskTask;
            }

@Override
public void onSwipeDown() {
            // A past real trip stays on its page; demo trips and all other statuses page normally.
            if (this.tripRiskTask.tripDetailFragment.tripStatus.equals(TripStatus.PAST) && !tripRiskTask.tripDetailFragment.isDemoTrip(tripRiskTask.tripDetailFragment.trip)) {
            return;
            }
            // The page changes before the listener is told, and the listener is passed the current
            // preference value.
            this.tripRiskTask.tripDetailFragment.moveToPreviousPage();
            this.tripRiskTask.tripDetailFragment.swipeListener.swipedDown(this.tripRiskTask.tripDetailFragment.getPreferenceValue());
            super.onSwipeDown();
            }

@Override
public void onSwipeUp() {
            // The same past-trip guard as onSwipeDown applies here.
            if (this.tripRiskTask.tripDetailFragment.tripStatus.equals(TripStatus.PAST) && !tripRiskTask.tripDetailFragment.isDemoTrip(tripRiskTask.tripDetailFragment.trip)) {
            return;
            }
            this.tripRiskTask.tripDetailFragment.moveToNextPage();
            this.tripRiskTask.tripDetailFragment.swipeListener.swipedUp(this.tripRiskTask.tripDetailFragment.getPreferenceValue());
            super.onSwipeUp();
            }

@Override
public void onTap() {
            DialogFragment sherpaDialog;
            FragmentManager fm = this.tripRiskTask.tripDetailFragment.activity.getSupportFragmentManager();
            LinkedHashSet<String> riskListD = new LinkedHashSet<>(tripRiskTask.tripDetailFragment.countries);//called to remove duplicates
            // Because LinkedHashSet keeps first-seen order, the countries [FR, DE, FR] become the
            // list [FR, DE], of size 2.
            ArrayList<String> destinationList = new ArrayList<>(riskListD);
            // Two or more distinct countries show the multiple dialog with the whole list; one or
            // zero countries fall back to the single-country dialog for risk's country.
            if (destinationList.size() > 1) {
                sherpaDialog = DialogMultipleTravelRiskBlur.newInstance(destinationList, this.tripRiskTask.risk.getCountry());
            } else {
                sherpaDialog = DialogPVCTravelRiskBlur.newInstance(this.tripRiskTask.risk.getCountry(), tripRiskTask.tripDetailFragment.isDemoTrip(tripRiskTask.tripDetailFragment.trip));
            }

            // The tag repeats the same size test, so it always matches the dialog type built
            // above.
            sherpaDialog.show(fm, destinationList.size() > 1 ? "dialog_pvc_multiple_travel_risk" : "dialog_pvc_travel_risk");
            }
            }
