/*
 * Fills PageSettingNotifications's view fields from its inflated layout and clears them again on
 * unbind. The constructor first lets BaseHomeActivity_ViewBinding do its binding, then looks up
 * each view by id and assigns it to the matching field, with every lookup required and
 * type-checked. Only the back button gets a click handler, which forwards to backPress. unbind
 * works once: it nulls this class's fields, removes the back listener and then hands off to the
 * base binder's unbind, so subclass teardown always precedes base teardown.
 */
package com.selvilio.app.activity.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;
import me.grantland.widget.AutofitTextView;

/**
 * Binds PageSettingNotifications's view fields and click handlers to its layout, and clears them again on
 * unbind. ButterKnife.bind finds this class by its name.
 */
public class PageSettingNotifications_ViewBinding extends BaseHomeActivity_ViewBinding {
    /**
     * The bound activity, or null once unbind has run; unbind uses this null as its
     * already-cleared check.
     */
    private PageSettingNotifications target;

    /**
     * The back view has no field on the activity, so this reference is the only handle unbind has
     * for removing its listener.
     */
    private View viewTbToolbarBtnBack;

    public PageSettingNotifications_ViewBinding(final PageSettingNotifications target, View source) {
        // The base binder runs first, so whatever it binds is in place before this class assigns
        // its own fields.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted text names the field in that error, so a layout change shows up here at
        // bind time rather than later as a null field. AutofitTextView is a class from the
        // me.grantland widget library.
        target.tbToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'", AutofitTextView.class);
        target.tbToolbarMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarMenu'", ImageView.class);
        // Home and refresh are bound only as fields; this class attaches no listener to them, so
        // unbind only nulls them.
        target.tbToolbarHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'tbToolbarHome'", ImageView.class);
        target.tbToolbarRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'tbToolbarRefresh'", ImageView.class);
        // Each check box is required, so removing one from the layout makes the whole bind throw
        // before the activity can use any of the others.
        target.checkBoxEmailTripCreated = Utils.findRequiredViewAsType(source, R.id.checkBoxEmailTripCreated, "field 'checkBoxEmailTripCreated'", CheckBox.class);
        target.checkBoxPushTripCreated = Utils.findRequiredViewAsType(source, R.id.checkBoxPushTripCreated, "field 'checkBoxPushTripCreated'", CheckBox.class);
        target.checkBoxEmailPreTripReminders = Utils.findRequiredViewAsType(source, R.id.checkBoxEmailPreTripReminders, "field 'checkBoxEmailPreTripReminders'", CheckBox.class);
        target.checkBoxPushPreTripReminders = Utils.findRequiredViewAsType(source, R.id.checkBoxPushPreTripReminders, "field 'checkBoxPushPreTripReminders'", CheckBox.class);
        target.checkBoxPushTripNotifications = Utils.findRequiredViewAsType(source, R.id.checkBoxPushTripNotifications, "field 'checkBoxPushTripNotifications'", CheckBox.class);
        target.checkBoxEmailNewsletters = Utils.findRequiredViewAsType(source, R.id.checkBoxEmailNewsletters, "field 'checkBoxEmailNewsletters'", CheckBox.class);
        target.checkBoxPushAppUpdates = Utils.findRequiredViewAsType(source, R.id.checkBoxPushAppUpdates, "field 'checkBoxPushAppUpdates'", CheckBox.class);
        target.checkBoxEmailAppUpdates = Utils.findRequiredViewAsType(source, R.id.checkBoxEmailAppUpdates, "field 'checkBoxEmailAppUpdates'", CheckBox.class);
        target.checkBoxEmailSpecialOffers = Utils.findRequiredViewAsType(source, R.id.checkBoxEmailSpecialOffers, "field 'checkBoxEmailSpecialOffers'", CheckBox.class);
        target.checkBoxPushSpecialOffers = Utils.findRequiredViewAsType(source, R.id.checkBoxPushSpecialOffers, "field 'checkBoxPushSpecialOffers'", CheckBox.class);
        target.checkBoxEmailUnreadableDocument = Utils.findRequiredViewAsType(source, R.id.checkBoxEmailUnreadableDocument, "field 'checkBoxEmailUnreadableDocument'", CheckBox.class);
        target.checkBoxSourceEmailAddress = Utils.findRequiredViewAsType(source, R.id.checkBoxSourceEmailAddress, "field 'checkBoxSourceEmailAddress'", CheckBox.class);
        target.checkBoxAccountEmailAddress = Utils.findRequiredViewAsType(source, R.id.checkBoxAccountEmailAddress, "field 'checkBoxAccountEmailAddress'", CheckBox.class);
        target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
        target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
        target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
        target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
        target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
        target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
        target.txtTitle7 = Utils.findRequiredViewAsType(source, R.id.txtTitle7, "field 'txtTitle7'", TextView.class);
        target.txtTitle8 = Utils.findRequiredViewAsType(source, R.id.txtTitle8, "field 'txtTitle8'", TextView.class);
        target.txtTitle9 = Utils.findRequiredViewAsType(source, R.id.txtTitle9, "field 'txtTitle9'", TextView.class);
        target.txtTitle10 = Utils.findRequiredViewAsType(source, R.id.txtTitle10, "field 'txtTitle10'", TextView.class);
        target.txtTitle11 = Utils.findRequiredViewAsType(source, R.id.txtTitle11, "field 'txtTitle11'", TextView.class);
        // This field takes the view with id txtTitle12, not an id matching its own name, so
        // renaming either the field or the id must keep this pairing.
        target.txtNotificationMiscellaneous = Utils.findRequiredViewAsType(source, R.id.txtTitle12, "field 'txtNotificationMiscellaneous'", TextView.class);
        target.txtTitle13 = Utils.findRequiredViewAsType(source, R.id.txtTitle13, "field 'txtTitle13'", TextView.class);
        target.txtTitle14 = Utils.findRequiredViewAsType(source, R.id.txtTitle14, "field 'txtTitle14'", TextView.class);
        target.txtTitle15 = Utils.findRequiredViewAsType(source, R.id.txtTitle15, "field 'txtTitle15'", TextView.class);
        target.txtTitle16 = Utils.findRequiredViewAsType(source, R.id.txtTitle16, "field 'txtTitle16'", TextView.class);
        target.txtTitle17 = Utils.findRequiredViewAsType(source, R.id.txtTitle17, "field 'txtTitle17'", TextView.class);
        target.txtTitle18 = Utils.findRequiredViewAsType(source, R.id.txtTitle18, "field 'txtTitle18'", TextView.class);
        target.txtTitle19 = Utils.findRequiredViewAsType(source, R.id.txtTitle19, "field 'txtTitle19'", TextView.class);
        target.checkBoxPushTripItemReminder = Utils.findRequiredViewAsType(source, R.id.checkBoxPushTripItemReminder, "field 'checkBoxPushTripItemReminder'", CheckBox.class);
        target.checkBoxEmailTripItemReminder = Utils.findRequiredViewAsType(source, R.id.checkBoxEmailTripItemReminder, "field 'checkBoxEmailTripItemReminder'", CheckBox.class);
        target.checkBoxAssistanceMTIR = Utils.findRequiredViewAsType(source, R.id.checkBoxAssistanceMTIR, "field 'checkBoxAssistanceMTIR'", CheckBox.class);
        target.checkBoxPushMTIR = Utils.findRequiredViewAsType(source, R.id.checkBoxPushMTIR, "field 'checkBoxPushMTIR'", CheckBox.class);
        target.checkBoxPushTravelRisk = Utils.findRequiredViewAsType(source, R.id.checkBoxPushTravelRisk, "field 'checkBoxPushTravelRisk'", CheckBox.class);
        target.checkBoxEmailTravelRisk = Utils.findRequiredViewAsType(source, R.id.checkBoxEmailTravelRisk, "field 'checkBoxEmailTravelRisk'", CheckBox.class);
        target.checkBoxPushTravelAdvice = Utils.findRequiredViewAsType(source, R.id.checkBoxPushTravelAdvice, "field 'checkBoxPushTravelAdvice'", CheckBox.class);
        target.checkBoxEmailTravelAdvice = Utils.findRequiredViewAsType(source, R.id.checkBoxEmailTravelAdvice, "field 'checkBoxEmailTravelAdvice'", CheckBox.class);
        // Back is bound for its click only, so a plain required lookup is enough; no type check is
        // needed because setOnClickListener is defined on View.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
        viewTbToolbarBtnBack = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // processed, so a quick double tap calls backPress once. The anonymous listener captures
        // target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPress();
            }
        });
    }

    /**
     * Unbinding is one-shot: the first call clears everything and a second throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        // A local copy is taken because the field is nulled before clearing starts.
        PageSettingNotifications target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before the clearing steps means that if any later step throws, a retry
        // still hits the already-cleared check instead of clearing twice.
        this.target = null;

        // Nulling each view field drops the activity's references to the views, which cannot be
        // used after unbind.
        target.tbToolbarTitle = null;
        target.tbToolbarMenu = null;
        target.tbToolbarHome = null;
        target.tbToolbarRefresh = null;
        target.checkBoxEmailTripCreated = null;
        target.checkBoxPushTripCreated = null;
        target.checkBoxEmailPreTripReminders = null;
        target.checkBoxPushPreTripReminders = null;
        target.checkBoxPushTripNotifications = null;
        target.checkBoxEmailNewsletters = null;
        target.checkBoxPushAppUpdates = null;
        target.checkBoxEmailAppUpdates = null;
        target.checkBoxEmailSpecialOffers = null;
        target.checkBoxPushSpecialOffers = null;
        target.checkBoxEmailUnreadableDocument = null;
        target.checkBoxSourceEmailAddress = null;
        target.checkBoxAccountEmailAddress = null;
        target.txtTitle1 = null;
        target.txtTitle2 = null;
        target.txtTitle3 = null;
        target.txtTitle4 = null;
        target.txtTitle5 = null;
        target.txtTitle6 = null;
        target.txtTitle7 = null;
        target.txtTitle8 = null;
        target.txtTitle9 = null;
        target.txtTitle10 = null;
        target.txtTitle11 = null;
        target.txtNotificationMiscellaneous = null;
        target.txtTitle13 = null;
        target.txtTitle14 = null;
        target.txtTitle15 = null;
        target.txtTitle16 = null;
        target.txtTitle17 = null;
        target.txtTitle18 = null;
        target.txtTitle19 = null;
        target.checkBoxPushTripItemReminder = null;
        target.checkBoxEmailTripItemReminder = null;
        target.checkBoxAssistanceMTIR = null;
        target.checkBoxPushMTIR = null;
        target.checkBoxPushTravelRisk = null;
        target.checkBoxEmailTravelRisk = null;
        target.checkBoxPushTravelAdvice = null;
        target.checkBoxEmailTravelAdvice = null;

        // The listener holds the target, so it is detached before the reference is dropped; after
        // this the back view no longer reaches the activity.
        viewTbToolbarBtnBack.setOnClickListener(null);
        viewTbToolbarBtnBack = null;

        // The base binder's own teardown runs last, after every field this class set has been
        // cleared.
        super.unbind();
    }
}
