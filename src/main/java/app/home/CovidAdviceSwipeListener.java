/*
 * Gesture listener that drives the trip detail fragment through tripRiskTask. Vertical swipes page
 * the fragment and then notify its swipeListener. A tap logs an analytics click and then opens
 * either the travel documents or the COVID advice dialog. Swipes are ignored for past trips unless
 * the trip is a demo trip.
 */
package app.home;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.selvilio.app.activity.dialog.DialogCovidAdvice;

import app.sync.AnalyticsLogger;
import app.sync.TripStatus;

import gesture.SwipeGestureListener;

class CovidAdviceSwipeListener extends SwipeGestureListener {

    final TripRiskTask tripRiskTask;

    CovidAdviceSwipeListener(TripRiskTask tripRiskTask, Context ctx) {
            super(ctx);
            this.tripRiskTask = tripRiskTask;
            }

@Override
public void onSwipeDown() {
            // A past trip cannot page unless it is a demo trip; any status other than PAST always
            // goes on to page.
            if (this.tripRiskTask.tripDetailFragment.tripStatus.equals(TripStatus.PAST) && !tripRiskTask.tripDetailFragment.isDemoTrip(tripRiskTask.tripDetailFragment.trip)) {
            return;
            }
            // The page moves first, then the swipeListener receives the current preference value,
            // and super runs last.
            this.tripRiskTask.tripDetailFragment.moveToPreviousPage();
            this.tripRiskTask.tripDetailFragment.swipeListener.swipedDown(this.tripRiskTask.tripDetailFragment.getPreferenceValue());
            super.onSwipeDown();
            }

@Override
public void onSwipeUp() {
            // The same past-trip guard as onSwipeDown applies to upward swipes.
            if (this.tripRiskTask.tripDetailFragment.tripStatus.equals(TripStatus.PAST) && !tripRiskTask.tripDetailFragment.isDemoTrip(tripRiskTask.tripDetailFragment.trip)) {
            return;
            }
            this.tripRiskTask.tripDetailFragment.moveToNextPage();
            this.tripRiskTask.tripDetailFragment.swipeListener.swipedUp(this.tripRiskTask.tripDetailFragment.getPreferenceValue());
            super.onSwipeUp();
            }

@Override
public void onTap() {
            // A fresh AnalyticsLogger is created on each tap and stored on the fragment before the
            // click is logged.
            this.tripRiskTask.tripDetailFragment.tracker = AnalyticsLogger.create(this.tripRiskTask.tripDetailFragment.context);
            this.tripRiskTask.tripDetailFragment.tracker.logClickCovidStatusHome();
            // When travelDocs is present it takes priority: the document view opens and no dialog
            // is built.
            if (this.tripRiskTask.tripDetailFragment.travelDocs != null) {
            this.tripRiskTask.tripDetailFragment.openTravelDocWithAlert(this.tripRiskTask.tripDetailFragment.travelDocs);
            return;
            }

            FragmentManager fm = this.tripRiskTask.tripDetailFragment.activity.getSupportFragmentManager();
            DialogCovidAdvice dialog = DialogCovidAdvice.newInstance(this.tripRiskTask.tripDetailFragment.cityTag, this.tripRiskTask.tripDetailFragment.advisoryText, tripRiskTask.tripDetailFragment.isDemoTrip(tripRiskTask.tripDetailFragment.trip));
            // With no travelDoc, the dialog is shown only for a demo trip; otherwise the tap ends
            // after logging.
            if (this.tripRiskTask.tripDetailFragment.travelDoc != null) {
            dialog.setTravelDoc(this.tripRiskTask.tripDetailFragment.travelDoc);
            dialog.show(fm, "dialog_covid_advice");
            } else if (tripRiskTask.tripDetailFragment.isDemoTrip(tripRiskTask.tripDetailFragment.trip)) {
            dialog.show(fm, "dialog_covid_advice");
            }
            }
            }
