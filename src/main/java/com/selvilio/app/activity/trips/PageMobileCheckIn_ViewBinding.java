/*
 * Connects PageMobileCheckIn's toolbar, sliding panel, spinners, WebView and its profile rows of
 * text, button and layout views to the activity's fields. It also sends taps on the EULA view to
 * eulaClicked. The constructor does every lookup at once with findRequiredViewAsType, which throws
 * if an id is missing or the view has another type. The layout must therefore contain all of these
 * views when binding runs. unbind is one-shot: it clears the stored target, nulls each field the
 * constructor set, then detaches the single listener.
 */
package com.selvilio.app.activity.trips;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selvilio.app.R;
import com.selvilio.app.util.NoDefaultSpinner;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import me.grantland.widget.AutofitTextView;

/**
 * Binds the views of PageMobileCheckIn to its fields and routes their clicks to its handler methods, as
 * ButterKnife.bind finds it. unbind() clears the fields and detaches the listeners.
 */
public class PageMobileCheckIn_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses it as the sign that the
     * bindings are still live.
     */
    private PageMobileCheckIn target;

    /**
     * The EULA view has no field on the activity, so this is the only reference kept for detaching
     * its listener.
     */
    private View viewEulaClicked0;

    /**
     * The listener captures this target parameter, not the this.target field, so nulling the field
     * in unbind does not stop it; removing the listener at the end of unbind does.
     */
    public PageMobileCheckIn_ViewBinding(final PageMobileCheckIn target, View source) {
        this.target = target;

        View view;
        // Bound by method only: taps go through the debouncing listener, which briefly ignores
        // further taps before calling eulaClicked again.
        view = Utils.findRequiredView(source, R.id.actMobileCheckIn_eula, "method 'eulaClicked'");
        viewEulaClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.eulaClicked();
            }
        });
        // Toolbar home, refresh and menu are taken as plain fields; this binding attaches no
        // listeners to them.
        target.btnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
        // The title is typed as AutofitTextView, so the layout must use that class for
        // tbToolbar_lblTitle or the type check throws at bind time.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'txtTitle'", AutofitTextView.class);
        target.lyInsideSlideLayout = Utils.findRequiredViewAsType(source, R.id.lyInsideSlideLayout, "field 'lyInsideSlideLayout'", LinearLayout.class);
        target.slidingPanel = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingPanel'", SlidingUpPanelLayout.class);
        // All seven spinners must be NoDefaultSpinner in the layout; a plain Spinner at any of
        // these ids fails the type check when binding runs.
        target.spinnerPassport = Utils.findRequiredViewAsType(source, R.id.mobilCheckIn_spnPassport, "field 'spinnerPassport'", NoDefaultSpinner.class);
        target.spinnerPassportExpiry = Utils.findRequiredViewAsType(source, R.id.mobilCheckIn_spnPassportExpiry, "field 'spinnerPassportExpiry'", NoDefaultSpinner.class);
        target.spinnerFrequentFlyer = Utils.findRequiredViewAsType(source, R.id.mobilCheckIn_frequentFlyer, "field 'spinnerFrequentFlyer'", NoDefaultSpinner.class);
        target.spinnerCreditCard = Utils.findRequiredViewAsType(source, R.id.mobilCheckIn_creditCard, "field 'spinnerCreditCard'", NoDefaultSpinner.class);
        target.spinnerPlaceOfIssue = Utils.findRequiredViewAsType(source, R.id.mobilCheckIn_spnPlaceOfIssue, "field 'spinnerPlaceOfIssue'", NoDefaultSpinner.class);
        target.spinnerPassportDOI = Utils.findRequiredViewAsType(source, R.id.mobilCheckIn_spnPassportDOI, "field 'spinnerPassportDOI'", NoDefaultSpinner.class);
        target.spinnerPassportDOE = Utils.findRequiredViewAsType(source, R.id.mobilCheckIn_spnPassportDOE, "field 'spinnerPassportDOE'", NoDefaultSpinner.class);
        // From here the profile rows are bound in groups: text views for the values, then the
        // buttons, then their enclosing layouts.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.txtFlightNumber = Utils.findRequiredViewAsType(source, R.id.profileFlightNumber, "field 'txtFlightNumber'", TextView.class);
        target.txtPassportNo = Utils.findRequiredViewAsType(source, R.id.profilePassportNo, "field 'txtPassportNo'", TextView.class);
        // txtPassportEmpty and lyPassportEmpty are bound alongside the passport number views; the
        // binding only stores them and leaves any choice between them to the activity.
        target.txtPassportEmpty = Utils.findRequiredViewAsType(source, R.id.profilePassportEmpty, "field 'txtPassportEmpty'", TextView.class);
        target.txtPassportExpiry = Utils.findRequiredViewAsType(source, R.id.profilePassportExpiry, "field 'txtPassportExpiry'", TextView.class);
        target.txtPassportDOI = Utils.findRequiredViewAsType(source, R.id.profilePassportDOI, "field 'txtPassportDOI'", TextView.class);
        target.txtPassportDOE = Utils.findRequiredViewAsType(source, R.id.profilePassportDOE, "field 'txtPassportDOE'", TextView.class);
        target.txtPlaceOfIssue = Utils.findRequiredViewAsType(source, R.id.profilePlaceOfIssue, "field 'txtPlaceOfIssue'", TextView.class);
        target.txtTicketNo = Utils.findRequiredViewAsType(source, R.id.profileTicketNo, "field 'txtTicketNo'", TextView.class);
        target.txtFrequentFlyer = Utils.findRequiredViewAsType(source, R.id.profileFrequentFlyer, "field 'txtFrequentFlyer'", TextView.class);
        target.txtCreditCard = Utils.findRequiredViewAsType(source, R.id.profileCreditCard, "field 'txtCreditCard'", TextView.class);
        target.txtConfirmation = Utils.findRequiredViewAsType(source, R.id.profileConfirmation, "field 'txtConfirmation'", TextView.class);
        // The ten profile buttons get no listeners here, unlike the EULA view.
        target.btnFlightNumber = Utils.findRequiredViewAsType(source, R.id.btnProfileFlightNumber, "field 'btnFlightNumber'", Button.class);
        target.btnConfirmation = Utils.findRequiredViewAsType(source, R.id.btnProfileConfirmation, "field 'btnConfirmation'", Button.class);
        target.btnPassportNo = Utils.findRequiredViewAsType(source, R.id.btnProfilePassportNo, "field 'btnPassportNo'", Button.class);
        target.btnPassportExpiry = Utils.findRequiredViewAsType(source, R.id.btnProfilePassportExpiry, "field 'btnPassportExpiry'", Button.class);
        target.btnProfilePlaceOfIssue = Utils.findRequiredViewAsType(source, R.id.btnProfilePlaceOfIssue, "field 'btnProfilePlaceOfIssue'", Button.class);
        target.btnProfilePassportDOI = Utils.findRequiredViewAsType(source, R.id.btnProfilePassportDOI, "field 'btnProfilePassportDOI'", Button.class);
        target.btnProfilePassportDOE = Utils.findRequiredViewAsType(source, R.id.btnProfilePassportDOE, "field 'btnProfilePassportDOE'", Button.class);
        target.btnTicketNo = Utils.findRequiredViewAsType(source, R.id.btnProfileTicketNo, "field 'btnTicketNo'", Button.class);
        // The field btnFrequentFlyer reads the id btnProfileFrequesntFlyer, so the two names
        // differ and must stay paired when either one is renamed.
        target.btnFrequentFlyer = Utils.findRequiredViewAsType(source, R.id.btnProfileFrequesntFlyer, "field 'btnFrequentFlyer'", Button.class);
        target.btnCreditCard = Utils.findRequiredViewAsType(source, R.id.btnProfileCreditCard, "field 'btnCreditCard'", Button.class);
        target.lyFlightNumber = Utils.findRequiredViewAsType(source, R.id.lyFlightNumber, "field 'lyFlightNumber'", LinearLayout.class);
        target.lyConfirmation = Utils.findRequiredViewAsType(source, R.id.lyConfirmation, "field 'lyConfirmation'", LinearLayout.class);
        target.lyPassportEmpty = Utils.findRequiredViewAsType(source, R.id.lyPassportEmpty, "field 'lyPassportEmpty'", LinearLayout.class);
        target.lyPassportNo = Utils.findRequiredViewAsType(source, R.id.lyPassportNo, "field 'lyPassportNo'", LinearLayout.class);
        target.lyPassportExpiry = Utils.findRequiredViewAsType(source, R.id.lyPassportExpiry, "field 'lyPassportExpiry'", LinearLayout.class);
        target.lyTicketNo = Utils.findRequiredViewAsType(source, R.id.lyTicketNo, "field 'lyTicketNo'", LinearLayout.class);
        target.lyFrequentFlyer = Utils.findRequiredViewAsType(source, R.id.lyFrequentFlyer, "field 'lyFrequentFlyer'", LinearLayout.class);
        target.lyCreditCard = Utils.findRequiredViewAsType(source, R.id.lyCreditCard, "field 'lyCreditCard'", LinearLayout.class);
        target.lyDetailsVisa = Utils.findRequiredViewAsType(source, R.id.lyDetailsVisa, "field 'lyDetailsVisa'", LinearLayout.class);
        // The red bar section mixes container types: a ConstraintLayout host, an
        // AppCompatImageView icon, a bare View background and an ImageView triangle bound from an
        // imageView-prefixed id.
        target.lyRedBarBookingDetail = Utils.findRequiredViewAsType(source, R.id.lyRedBarBookingDetail, "field 'lyRedBarBookingDetail'", ConstraintLayout.class);
        target.redBarIcon = Utils.findRequiredViewAsType(source, R.id.imageViewMobileCheckIn_redBarIcon, "field 'redBarIcon'", AppCompatImageView.class);
        target.redBarDescription = Utils.findRequiredViewAsType(source, R.id.textViewMobileCheckIn_redBarDescription, "field 'redBarDescription'", TextView.class);
        // Typed as View, so any view class at this id passes the check.
        target.viewMobileCheckIn_redBarBackground = Utils.findRequiredViewAsType(source, R.id.viewMobileCheckIn_redBarBackground, "field 'viewMobileCheckIn_redBarBackground'", View.class);
        target.viewMobileCheckIn_triangleBottom = Utils.findRequiredViewAsType(source, R.id.imageViewMobileCheckIn_triangleBottom, "field 'viewMobileCheckIn_triangleBottom'", ImageView.class);
        target.lyBottomRedBar = Utils.findRequiredViewAsType(source, R.id.lyBottomRedBar, "field 'lyBottomRedBar'", LinearLayout.class);
    }

    /**
     * CallSuper means a subclass overriding unbind must call this version, which keeps the
     * one-shot check and the clearing together.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be nulled first while the rest of unbind still
        // reaches the activity.
        PageMobileCheckIn target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here in the same order, which drops the
        // activity's references to the views; a field added to the constructor needs a matching
        // line here.
        target.btnHome = null;
        target.btnRefresh = null;
        target.btnMenu = null;
        target.txtTitle = null;
        target.lyInsideSlideLayout = null;
        target.slidingPanel = null;
        target.spinnerPassport = null;
        target.spinnerPassportExpiry = null;
        target.spinnerFrequentFlyer = null;
        target.spinnerCreditCard = null;
        target.spinnerPlaceOfIssue = null;
        target.spinnerPassportDOI = null;
        target.spinnerPassportDOE = null;
        target.webView = null;
        target.txtFlightNumber = null;
        target.txtPassportNo = null;
        target.txtPassportEmpty = null;
        target.txtPassportExpiry = null;
        target.txtPassportDOI = null;
        target.txtPassportDOE = null;
        target.txtPlaceOfIssue = null;
        target.txtTicketNo = null;
        target.txtFrequentFlyer = null;
        target.txtCreditCard = null;
        target.txtConfirmation = null;
        target.btnFlightNumber = null;
        target.btnConfirmation = null;
        target.btnPassportNo = null;
        target.btnPassportExpiry = null;
        target.btnProfilePlaceOfIssue = null;
        target.btnProfilePassportDOI = null;
        target.btnProfilePassportDOE = null;
        target.btnTicketNo = null;
        target.btnFrequentFlyer = null;
        target.btnCreditCard = null;
        target.lyFlightNumber = null;
        target.lyConfirmation = null;
        target.lyPassportEmpty = null;
        target.lyPassportNo = null;
        target.lyPassportExpiry = null;
        target.lyTicketNo = null;
        target.lyFrequentFlyer = null;
        target.lyCreditCard = null;
        target.lyDetailsVisa = null;
        target.lyRedBarBookingDetail = null;
        target.redBarIcon = null;
        target.redBarDescription = null;
        target.viewMobileCheckIn_redBarBackground = null;
        target.viewMobileCheckIn_triangleBottom = null;
        target.lyBottomRedBar = null;

        // Removing the listener releases the anonymous class that captured target, and nulling the
        // reference leaves this binding holding no views.
        viewEulaClicked0.setOnClickListener(null);
        viewEulaClicked0 = null;
    }
}
