/*
 * Binds the views of an insurance form to fields of FragmentProfileInsuranceAdd and routes taps on
 * those views to the fragment's handler methods. The constructor looks up each view by resource id
 * under the given source view, stores typed references in the fragment's fields, and attaches
 * click listeners where a handler exists. For each view with a listener it also keeps a plain View
 * reference, so that unbind can detach the listener later. unbind must be called once after
 * construction. It nulls the fragment's fields, removes every listener it installed, and throws on
 * a second call.
 */
package com.selvilio.app.fragment.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentProfileInsuranceAdd_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is the only marker its
     * repeat-call check uses.
     */
    private FragmentProfileInsuranceAdd target;

    /**
     * References to the views that get a click listener. For the row, footer and layout views they
     * are the only references kept, because those views have no fragment field.
     */
    private View startDateText;
    private View endDateText;

    private View addImageLeftButton;
    private View addImageRightButton;

    private View imageLeftView;
    private View imageRightView;

    private View removeImageLeftButton;
    private View removeImageRightButton;

    private View startDateRow;
    private View endDateRow;

    private View saveButton;
    private View cancelButton;

    private View providerLayout;
    private View typeLayout;
    private View policyLayout;
    private View startDateLayout;
    private View endDateLayout;
    private View hotlineLayout;
    private View contactLayout;
    private View emailLayout;

    /**
     * Precondition: source must contain every id used below, each with a compatible view class.
     * Utils.findRequiredView and Utils.castView throw IllegalStateException otherwise, and the
     * quoted description string goes into that message. target is final so the anonymous listeners
     * can capture it.
     */
    public FragmentProfileInsuranceAdd_ViewBinding(final FragmentProfileInsuranceAdd target, View source) {
        this.target = target;

        // These six inputs get only a typed field and no handler, so they need no View reference
        // here. Find and cast happen in one call.
        target.provider = Utils.findRequiredViewAsType(source, R.id.rowFrgInsuranceEdt_provider, "field 'provider'", EditText.class);
        target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.rowFrgInsuranceEdt_type, "field 'typeSpinner'", Spinner.class);
        target.policyNo = Utils.findRequiredViewAsType(source, R.id.rowFrgInsuranceEdt_policy, "field 'policyNo'", EditText.class);
        target.hotline = Utils.findRequiredViewAsType(source, R.id.rowFrgInsuranceEdt_hotline, "field 'hotline'", EditText.class);
        target.contact = Utils.findRequiredViewAsType(source, R.id.rowFrgInsuranceEdt_contact, "field 'contact'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.rowFrgInsuranceEdt_email, "field 'email'", EditText.class);

        // The view is fetched once as a plain View so the same object can serve as the fragment's
        // TextView field and as the listener host kept in startDateText. Its description names
        // both the field and the method for the error message.
        View startText = Utils.findRequiredView(source, R.id.txtTitle4, "field 'startDate' and method 'startDateClicked'");
        target.startDate = Utils.castView(startText, R.id.txtTitle4, "field 'startDate'", TextView.class);
        startDateText = startText;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // dispatched, and re-enables clicks on a later main-thread pass. The flag is shared by all
        // such listeners. A double tap on the start date therefore calls startDateClicked once,
        // and a tap on save in that same window is also ignored.
        startText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.startDateClicked();
            }
        });

        // Mirrors the start date binding, calling endDateClicked instead.
        View endText = Utils.findRequiredView(source, R.id.txtTitle5, "field 'endDate' and method 'endDateClicked'");
        target.endDate = Utils.castView(endText, R.id.txtTitle5, "field 'endDate'", TextView.class);
        endDateText = endText;
        endText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.endDateClicked();
            }
        });

        // The left and right slots map to the first and second attachment handlers. Add buttons
        // are cast to Button.
        View addLeft = Utils.findRequiredView(source, R.id.photoPassport_btnAdd_1, "field 'addImageLeft' and method 'btnAddFirstAttachment'");
        target.addImageLeft = Utils.castView(addLeft, R.id.photoPassport_btnAdd_1, "field 'addImageLeft'", Button.class);
        addImageLeftButton = addLeft;
        addLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnAddFirstAttachment();
            }
        });

        View addRight = Utils.findRequiredView(source, R.id.photoPassport_btnAdd_2, "field 'addImageRight' and method 'btnAddSecondAttachment'");
        target.addImageRight = Utils.castView(addRight, R.id.photoPassport_btnAdd_2, "field 'addImageRight'", Button.class);
        addImageRightButton = addRight;
        addRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnAddSecondAttachment();
            }
        });

        // Tapping an attachment image calls a separate handler from its add button, so the
        // fragment can tell the two actions apart.
        View imageLeft = Utils.findRequiredView(source, R.id.photoPassport_1, "field 'imageLeft' and method 'firstAttachmentClicked'");
        target.imageLeft = Utils.castView(imageLeft, R.id.photoPassport_1, "field 'imageLeft'", ImageView.class);
        imageLeftView = imageLeft;
        imageLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.firstAttachmentClicked();
            }
        });

        View imageRight = Utils.findRequiredView(source, R.id.photoPassport_2, "field 'imageRight' and method 'secondAttachmentClicked'");
        target.imageRight = Utils.castView(imageRight, R.id.photoPassport_2, "field 'imageRight'", ImageView.class);
        imageRightView = imageRight;
        imageRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.secondAttachmentClicked();
            }
        });

        // Delete controls are cast to ImageButton, unlike the add controls. A layout that uses a
        // plain Button here fails the cast at construction.
        View removeLeft = Utils.findRequiredView(source, R.id.photoPassport_btnDelete_1, "field 'removeImageLeft' and method 'btnDelFirstAttachment'");
        target.removeImageLeft = Utils.castView(removeLeft, R.id.photoPassport_btnDelete_1, "field 'removeImageLeft'", ImageButton.class);
        removeImageLeftButton = removeLeft;
        removeLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnDelFirstAttachment();
            }
        });

        View removeRight = Utils.findRequiredView(source, R.id.photoPassport_btnDelete_2, "field 'removeImageRight' and method 'btnDelSecondAttachment'");
        target.removeImageRight = Utils.castView(removeRight, R.id.photoPassport_btnDelete_2, "field 'removeImageRight'", ImageButton.class);
        removeImageRightButton = removeRight;
        removeRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnDelSecondAttachment();
            }
        });

        // These five footer and action buttons are bound as fields only. No listener is attached
        // here, so unbind just nulls them.
        target.btnDeleteFooter = Utils.findRequiredViewAsType(source, R.id.rowFooterListview_btnDelete, "field 'btnDeleteFooter'", Button.class);
        target.btnCopyPolicy = Utils.findRequiredViewAsType(source, R.id.insuranceCopyImage_policyNo, "field 'btnCopyPolicy'", Button.class);
        target.btnCallHotline = Utils.findRequiredViewAsType(source, R.id.insurance_phoneImage_hotline, "field 'btnCallHotline'", Button.class);
        target.btnCallContact = Utils.findRequiredViewAsType(source, R.id.insurance_phoneImage_contact, "field 'btnCallContact'", Button.class);
        target.btnMailEmail = Utils.findRequiredViewAsType(source, R.id.insurance_mailImage, "field 'btnMailEmail'", Button.class);

        // startDateClicked is reached from both the txtTitle4 text and this row, and
        // endDateClicked likewise from txtTitle5 and its row. Changing one route's handler leaves
        // the other unchanged.
        startDateRow = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_startDate, "method 'startDateClicked'");
        startDateRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.startDateClicked();
            }
        });

        endDateRow = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_endDate, "method 'endDateClicked'");
        endDateRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.endDateClicked();
            }
        });

        // Save and cancel have no fragment field. Only the listener and this reference are kept.
        saveButton = Utils.findRequiredView(source, R.id.rowFooterListview_btnSave, "method 'btnSaveInsuranceClicked'");
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnSaveInsuranceClicked();
            }
        });

        cancelButton = Utils.findRequiredView(source, R.id.rowFooterListview_btnCancel, "method 'cancelBtnClicked'");
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.cancelBtnClicked();
            }
        });

        // All eight layout rows call the same clickIdView. The clicked view itself is passed so
        // the fragment can tell rows apart, for example by id. Utils.castParam throws
        // IllegalStateException if the clicked view is not a LinearLayout, naming doClick's
        // parameter 0 and clickIdView's parameter 0.
        providerLayout = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_layProvider, "method 'clickIdView'");
        providerLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickIdView(Utils.castParam(clickedView, "doClick", 0, "clickIdView", 0, LinearLayout.class));
            }
        });

        // Same routing for the type row.
        typeLayout = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_layType, "method 'clickIdView'");
        typeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickIdView(Utils.castParam(clickedView, "doClick", 0, "clickIdView", 0, LinearLayout.class));
            }
        });

        // Same routing for the policy row.
        policyLayout = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_layPolicy, "method 'clickIdView'");
        policyLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickIdView(Utils.castParam(clickedView, "doClick", 0, "clickIdView", 0, LinearLayout.class));
            }
        });

        // This start date layout row goes to clickIdView, not to startDateClicked like
        // rowFrgInsuranceEdt_startDate.
        startDateLayout = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_layStartDate, "method 'clickIdView'");
        startDateLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickIdView(Utils.castParam(clickedView, "doClick", 0, "clickIdView", 0, LinearLayout.class));
            }
        });

        // Likewise, this end date row goes to clickIdView, not endDateClicked.
        endDateLayout = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_layEndDate, "method 'clickIdView'");
        endDateLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickIdView(Utils.castParam(clickedView, "doClick", 0, "clickIdView", 0, LinearLayout.class));
            }
        });

        // Same routing for the hotline row.
        hotlineLayout = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_layHotline, "method 'clickIdView'");
        hotlineLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickIdView(Utils.castParam(clickedView, "doClick", 0, "clickIdView", 0, LinearLayout.class));
            }
        });

        // Same routing for the contact row.
        contactLayout = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_layContact, "method 'clickIdView'");
        contactLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickIdView(Utils.castParam(clickedView, "doClick", 0, "clickIdView", 0, LinearLayout.class));
            }
        });

        // Same routing for the email row, the last of the eight clickIdView listeners.
        emailLayout = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_layEmail, "method 'clickIdView'");
        emailLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickIdView(Utils.castParam(clickedView, "doClick", 0, "clickIdView", 0, LinearLayout.class));
            }
        });
    }

    /**
     * Releases every reference and listener the constructor set up. The fragment's fields are null
     * afterward, so any later fragment code reading them sees null.
     */
    @Override
    public void unbind() {
        // The field is copied to a local so it can be cleared before the fragment's fields are
        // reset.
        FragmentProfileInsuranceAdd target = this.target;
        // A second call finds target already null and throws, because the View references below
        // would already be null and setOnClickListener would fail on them.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before any other work means a repeated call is rejected at the check
        // above, even if the first call got this far.
        this.target = null;

        // Only the fragment's fields are cleared here. The listeners still sit on the views until
        // the block below removes them.
        target.provider = null;
        target.typeSpinner = null;
        target.policyNo = null;
        target.hotline = null;
        target.contact = null;
        target.email = null;
        target.startDate = null;
        target.endDate = null;
        target.addImageLeft = null;
        target.addImageRight = null;
        target.imageLeft = null;
        target.imageRight = null;
        target.removeImageLeft = null;
        target.removeImageRight = null;
        target.btnDeleteFooter = null;
        target.btnCopyPolicy = null;
        target.btnCallHotline = null;
        target.btnCallContact = null;
        target.btnMailEmail = null;

        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture target, so a view left holding one would keep the fragment reachable and could
        // still call its handlers. startDateText is the same object as target.startDate, so
        // nulling the field above does not detach the listener.
        startDateText.setOnClickListener(null);
        startDateText = null;
        endDateText.setOnClickListener(null);
        endDateText = null;
        addImageLeftButton.setOnClickListener(null);
        addImageLeftButton = null;
        addImageRightButton.setOnClickListener(null);
        addImageRightButton = null;
        imageLeftView.setOnClickListener(null);
        imageLeftView = null;
        imageRightView.setOnClickListener(null);
        imageRightView = null;
        removeImageLeftButton.setOnClickListener(null);
        removeImageLeftButton = null;
        removeImageRightButton.setOnClickListener(null);
        removeImageRightButton = null;
        // The row, footer and layout views are reachable only through these references, so their
        // listeners must be removed here or nowhere.
        startDateRow.setOnClickListener(null);
        startDateRow = null;
        endDateRow.setOnClickListener(null);
        endDateRow = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        // The eight clickIdView listeners are removed one by one, the same way as the listeners
        // above.
        providerLayout.setOnClickListener(null);
        providerLayout = null;
        typeLayout.setOnClickListener(null);
        typeLayout = null;
        policyLayout.setOnClickListener(null);
        policyLayout = null;
        startDateLayout.setOnClickListener(null);
        startDateLayout = null;
        endDateLayout.setOnClickListener(null);
        endDateLayout = null;
        hotlineLayout.setOnClickListener(null);
        hotlineLayout = null;
        contactLayout.setOnClickListener(null);
        contactLayout = null;
        // The email layout is the last listener removed. After this, every reference unbind knows
        // about is null.
        emailLayout.setOnClickListener(null);
        emailLayout = null;
    }
}
