package com.selvilio.app.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.services.DaoSessionProvider;

import java.util.ArrayList;

public class DialogWelcomeMessage extends AppCompatActivity {

    static boolean seenBefore = false;
    protected TravellerBuddy app;
    @BindView(R.id.dlg_btnNext)
    Button btnNext;
    @BindView(R.id.dlg_btnBack)
    Button btnBack;
    @BindView(R.id.dlg_btnClose)
    Button btnClose;
    @BindView(R.id.textDescription)
    TextView txtDescription;
    @BindView(R.id.view_divider)
    View viewDivider;
    private boolean pending = false;
    private ArrayList<String> messages = new ArrayList<String>();
    private DaoSession daoSession = DaoSessionProvider.getDaoSession();
    /**
     * Exclusive-exclusive spans do not grow when text is inserted at their edges, so each style
     * stays on the fragment it was set on.
     */
    int spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
    /**
     * Shared by both pages; each page clears it before appending its own fragments.
     */
    SpannableStringBuilder description = new SpannableStringBuilder();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bottom to top animation
        overridePendingTransition(R.anim.bottom_up, R.anim.bottom_down);
        setContentView(R.layout.dlg_welcome_message);

        // bind view
        ButterKnife.bind(this);

        app = (TravellerBuddy) getApplication();

        if (getIntent().getExtras() != null) {
        }

        // Page one is rendered here and again whenever Back is pressed.
        showForwardingInstructions();

        // The typeface belongs to the view, so it also covers text set later by either page.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        txtDescription.setTypeface(myTypeface);

    }

    @OnClick(R.id.dlg_btnClose)
    public void btnCloseClicked() {
        finish();
    }

    @OnClick(R.id.dlg_btnNext)
    public void btnNextClicked() {
        // Switching to page two leaves only Back and Close visible, so Close can only be reached
        // on this page.
        btnNext.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
        viewDivider.setVisibility(View.VISIBLE);
        btnClose.setVisibility(View.VISIBLE);

        SpannableString viewText = new SpannableString("View ");
        SpannableString itineraryText = new SpannableString("your auto-generated itinerary \nand ");
        SpannableString saveText = new SpannableString("save time ");
        SpannableString useText = new SpannableString("when using \nthe online check-in.\n\nBon voyage!");
        // Each span runs from 0 to its fragment's length; for "View " that is 0 to 5, and after
        // appending it covers positions 0 to 5 of the description.
        viewText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_text)), 0, viewText.length(), spanFlags);
        viewText.setSpan(new StyleSpan(Typeface.BOLD), 0, viewText.length(), spanFlags);
        itineraryText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.menu_bar)), 0, itineraryText.length(), spanFlags);
        saveText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_text)), 0, saveText.length(), spanFlags);
        saveText.setSpan(new StyleSpan(Typeface.BOLD), 0, saveText.length(), spanFlags);
        useText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.menu_bar)), 0, useText.length(), spanFlags);

        // clear drops the old page's text and clearSpans drops any span objects left over, so the
        // previous styling cannot leak into the new page.
        description.clear();
        description.clearSpans();
        // Appending copies each fragment's spans at its new offset; itineraryText, for example,
        // starts at offset 5, after the five characters of "View ".
        description.append(viewText).append(itineraryText).append(saveText).append(useText);

        txtDescription.setText(description);
    }

    @OnClick(R.id.dlg_btnBack)
    public void btnBackClicked() {
        // Restores the page-one layout, where Next is the only button shown.
        btnNext.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
        btnClose.setVisibility(View.GONE);

        showForwardingInstructions();
    }

    @Override
    public void finish() {
        // The transition is overridden after super.finish so it applies to this closing.
        super.finish();
        // bottom to top animation
        overridePendingTransition(R.anim.bottom_up, R.anim.bottom_down);
    }

    /**
     * Left empty so the back key never dismisses the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    private void showForwardingInstructions() {
        SpannableString descriptionText1st = new SpannableString("To start, simply forward your \n");
        SpannableString descriptionText2nd = new SpannableString("travel booking confirmation emails\nto ");
        SpannableString descriptionText3rd = new SpannableString("trips@app.example");
        descriptionText1st.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.menu_bar)), 0, descriptionText1st.length(), spanFlags);
        descriptionText2nd.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.menu_bar)), 0, descriptionText2nd.length(), spanFlags);
        descriptionText3rd.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_text)), 0, descriptionText3rd.length(), spanFlags);
        // The address fragment is red and bold so it stands out from the surrounding text.
        descriptionText3rd.setSpan(new StyleSpan(Typeface.BOLD), 0, descriptionText3rd.length(), spanFlags);

        description.clear();
        description.clearSpans();
        description.append(descriptionText1st).append(descriptionText2nd).append(descriptionText3rd);

        txtDescription.setText(description);
    }

}
