/*
 * Binds the notification settings screen. It fills the toolbar title, twelve notification
 * checkboxes and the home and menu image fields on the target. It also routes home, back and
 * refresh taps to the target's press methods through debounced listeners. The constructor binds to
 * a root view with the view finder. The unbinder that bind returns keeps the three clicked views
 * so their listeners can be detached. Unbinding clears every bound field and listener once; a
 * repeat call throws.
 */
package com.selvilio.app.activity.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvilio.app.R;

public class PageSettingNotification_ViewBinding<T extends PageSettingNotification> implements ViewBinder<T>, Unbinder {
    /**
     * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
     */
    private final Unbinder binding;

    public PageSettingNotification_ViewBinding(T target, View source) {
        binding = bind(Finder.VIEW, target, source);
    }

    @Override
    public void unbind() {
        binding.unbind();
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first so that each clickable view can be saved on it the moment its listener is
        // set.
        PageSettingNotification_ViewBinding.NotificationUnbinder<T> viewBinder = this.createUnbinder(target);
        // Every lookup follows the same two steps: findRequiredView throws if the id is missing,
        // and castView throws if the view is not the expected widget type. The explicit casts
        // match the field types.
        View view = (View)finder.findRequiredView(source, R.id.tbToolbar_lblTitle, "field \'tbToolbarTitle\'");
        target.tbToolbarTitle = (TextView)finder.castView(view, R.id.tbToolbar_lblTitle, "field \'tbToolbarTitle\'");
        // Some field names differ from their ids, for example chkProfileError is bound to the
        // profile-incomplete id. The description string carries the field name, so a failure
        // message points at the field.
        view = (View)finder.findRequiredView(source, R.id.settingNotif_chkProfileIncomplete, "field \'chkProfileError\'");
        target.chkProfileError = (CheckBox)finder.castView(view, R.id.settingNotif_chkProfileIncomplete, "field \'chkProfileError\'");
        view = (View)finder.findRequiredView(source, R.id.settingNotif_chkNewTripCreated, "field \'chkTripCreated\'");
        target.chkTripCreated = (CheckBox)finder.castView(view, R.id.settingNotif_chkNewTripCreated, "field \'chkTripCreated\'");
        view = (View)finder.findRequiredView(source, R.id.settingNotif_chkTripItemReceived, "field \'chkTripItemReceived\'");
        target.chkTripItemReceived = (CheckBox)finder.castView(view, R.id.settingNotif_chkTripItemReceived, "field \'chkTripItemReceived\'");
        view = (View)finder.findRequiredView(source, R.id.settingNotif_chkTravelDocLinked, "field \'chkTravelDocLinked\'");
        target.chkTravelDocLinked = (CheckBox)finder.castView(view, R.id.settingNotif_chkTravelDocLinked, "field \'chkTravelDocLinked\'");
        view = (View)finder.findRequiredView(source, R.id.settingNotif_chkUpcomingTrip, "field \'chkUpcomingTrip\'");
        target.chkUpcomingTrip = (CheckBox)finder.castView(view, R.id.settingNotif_chkUpcomingTrip, "field \'chkUpcomingTrip\'");
        // The missing-trip field is bound to the missing-trip-element checkbox. From here to the
        // QR code line, each of the twelve checkboxes is bound in the same order in which
        // clearFields nulls them.
        view = (View)finder.findRequiredView(source, R.id.settingNotif_chkMissingTripElement, "field \'chkMissingTrip\'");
        target.chkMissingTrip = (CheckBox)finder.castView(view, R.id.settingNotif_chkMissingTripElement, "field \'chkMissingTrip\'");
        view = (View)finder.findRequiredView(source, R.id.settingNotif_chkFlightCheckedIn, "field \'chkFlightCheckedIn\'");
        target.chkFlightCheckedIn = (CheckBox)finder.castView(view, R.id.settingNotif_chkFlightCheckedIn, "field \'chkFlightCheckedIn\'");
        view = (View)finder.findRequiredView(source, R.id.settingNotif_chkGateChange, "field \'chkGateChange\'");
        target.chkGateChange = (CheckBox)finder.castView(view, R.id.settingNotif_chkGateChange, "field \'chkGateChange\'");
        view = (View)finder.findRequiredView(source, R.id.settingNotif_chkFlightDelayed, "field \'chkFlightDelay\'");
        target.chkFlightDelay = (CheckBox)finder.castView(view, R.id.settingNotif_chkFlightDelayed, "field \'chkFlightDelay\'");
        view = (View)finder.findRequiredView(source, R.id.settingNotif_chkConveyorBeltNumber, "field \'chkConveyorBelt\'");
        target.chkConveyorBelt = (CheckBox)finder.castView(view, R.id.settingNotif_chkConveyorBeltNumber, "field \'chkConveyorBelt\'");
        view = (View)finder.findRequiredView(source, R.id.settingNotif_chkDocReady, "field \'chkDocReady\'");
        target.chkDocReady = (CheckBox)finder.castView(view, R.id.settingNotif_chkDocReady, "field \'chkDocReady\'");
        view = (View)finder.findRequiredView(source, R.id.settingNotif_chkQrCodeReady, "field \'chkQrCodeReady\'");
        target.chkQrCodeReady = (CheckBox)finder.castView(view, R.id.settingNotif_chkQrCodeReady, "field \'chkQrCodeReady\'");
        // One lookup supplies both the home field and its click handler. The view is also kept on
        // the unbinder so the listener can be removed after the field is nulled.
        view = (View)finder.findRequiredView(source, R.id.tbToolbar_btnHome, "field \'tbToolbarBtnHome\' and method \'homeLogoPress\'");
        target.tbToolbarBtnHome = (ImageView)finder.castView(view, R.id.tbToolbar_btnHome, "field \'tbToolbarBtnHome\'");
        viewBinder.homeButton = view;
        // The anonymous listener overrides doClick without the annotation. It captures the final
        // target parameter and calls homeLogoPress once a tap passes the debounce.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.homeLogoPress();
            }
        });
        // The menu view gets a field only, with no click method, so the unbinder does not need to
        // keep it.
        view = (View)finder.findRequiredView(source, R.id.tbToolbar_btnMenu, "field \'tbMenu\'");
        target.tbMenu = (ImageView)finder.castView(view, R.id.tbToolbar_btnMenu, "field \'tbMenu\'");
        // Back is bound only to backPress and has no target field. The unbinder's reference is the
        // only handle for removing its listener.
        view = (View)finder.findRequiredView(source, R.id.tbToolbar_btnBack, "method \'backPress\'");
        viewBinder.backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.backPress();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method \'refressPress\'");
        viewBinder.refreshButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.refressPress();
            }
        });
        return viewBinder;
    }

    /**
     * Protected factory; a subclass may return an unbinder that clears more fields, provided it
     * keeps the homeButton, backButton and refreshButton slots that bind fills.
     */
    protected PageSettingNotification_ViewBinding.NotificationUnbinder<T> createUnbinder(T target) {
        return new PageSettingNotification_ViewBinding.NotificationUnbinder<>(target);
    }

    protected static class NotificationUnbinder<T extends PageSettingNotification> implements Unbinder {
        private T target;
        View homeButton;
        View backButton;
        View refreshButton;

        protected NotificationUnbinder(T target) {
            this.target = target;
        }

        /**
         * The null target marks an unbinder that is already spent, so a second unbind throws
         * instead of clearing again.
         */
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // The target is passed in before the field is nulled, because clearFields needs it
                // to reset each bound field.
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * This nulls the title and all twelve checkbox fields, then detaches the three listeners
         * through the stored views. The menu field is only nulled, since it never had a listener.
         */
        protected void clearFields(T target) {
            target.tbToolbarTitle = null;
            target.chkProfileError = null;
            target.chkTripCreated = null;
            target.chkTripItemReceived = null;
            target.chkTravelDocLinked = null;
            target.chkUpcomingTrip = null;
            target.chkMissingTrip = null;
            target.chkFlightCheckedIn = null;
            target.chkGateChange = null;
            target.chkFlightDelay = null;
            target.chkConveyorBelt = null;
            target.chkDocReady = null;
            target.chkQrCodeReady = null;
            this.homeButton.setOnClickListener(null);
            target.tbToolbarBtnHome = null;
            target.tbMenu = null;
            this.backButton.setOnClickListener(null);
            this.refreshButton.setOnClickListener(null);
        }
    }
}
