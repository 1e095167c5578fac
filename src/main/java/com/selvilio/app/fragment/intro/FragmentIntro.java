/*
 * Shows one page of an intro sequence, chosen by an integer position passed in the fragment
 * arguments. newInstance stores the position, onCreateView inflates a layout with three container
 * views and binds their children, and onViewCreated sizes the six text views before making one
 * container visible and filling it. Body strings use <blue>, <red> and newline markers, which are
 * rewritten to HTML before parsing. onDestroyView releases the bindings made in onCreateView.
 */
package com.selvilio.app.fragment.intro;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvilio.app.R;

import app.sync.AppPrefs;
import app.sync.DisplayUtils;

public class FragmentIntro extends Fragment {

    /**
     * Page index read from the arguments in onViewCreated. It stays at its field default of 0 when
     * the fragment has no arguments, so page 0 shows.
     */
    private int position;

    /**
     * Returned by ButterKnife.bind. onDestroyView calls unbind on it to null the view fields
     * again.
     */
    public Unbinder unbinder;

    /**
     * onViewCreated makes container A visible for positions 0 and 10, and container C for
     * positions 1 to 9.
     */
    @BindView(R.id.lyIntro_style_a)
    ConstraintLayout lyStyleA;
    @BindView(R.id.txt_a1)
    TextView txtA1;
    @BindView(R.id.txt_a2)
    TextView txtA2;

    @BindView(R.id.lyIntro_style_b)
    RelativeLayout lyStyleB;
    @BindView(R.id.txt_b1)
    TextView txtB1;
    @BindView(R.id.txt_b2)
    TextView txtB2;

    @BindView(R.id.lyIntro_style_c)
    ConstraintLayout lyStyleC;
    @BindView(R.id.txt_c1)
    TextView txtC1;
    @BindView(R.id.logo_c)
    AppCompatImageView logoC;
    @BindView(R.id.txt_c2)
    TextView txtC2;

    /**
     * The index goes into the arguments rather than a field, because arguments survive when the
     * framework recreates the fragment. For example, newInstance(3) later shows style C with the
     * gs_page4 strings and the info icon.
     */
    public static FragmentIntro newInstance (int position) {
        FragmentIntro fragmentFirst = new FragmentIntro();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * The fromHtml overload depends on the API level. API 24 and above pass FROM_HTML_MODE_LEGACY
     * explicitly, while older devices use the one-argument form that the annotation keeps from
     * warning.
     */
    @SuppressWarnings("deprecation")
    private void setHtmlText (TextView txt, String html){
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txt.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            txt.setText(Html.fromHtml(html));
        }
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, so page data
     * must travel in the arguments set by newInstance.
     */
    public FragmentIntro () {
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View myView = inflater.inflate(R.layout.frg_intro, container, false);
        // Fills the @BindView fields from myView. They are null until this runs, so they may be
        // used only from onViewCreated onward.
        unbinder = ButterKnife.bind(this, myView);
        return myView;
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();
        // The check skips unbinding if no view was bound. Unbinding nulls the view fields, so the
        // fragment instance no longer holds the destroyed views.
        if (unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All six text views share one size: base 25 scaled by the user font-scale preference. It
        // is applied in DIP units, which, unlike SP, the system font setting does not enlarge
        // again.
        float textSizeParagraph = DisplayUtils.scaleTextSize( 25f, AppPrefs.getFontScale() );
        txtA1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeParagraph);
        txtA2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeParagraph);
        txtB1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeParagraph);
        txtB2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeParagraph);
        txtC1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeParagraph);
        txtC2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeParagraph);

        String richText;
        if (getArguments() != null)
            position = getArguments().getInt("position");

        // Any position outside 0 to 10 matches no case, leaving every container as inflated and no
        // text set. Each case maps the markers to font tags with fixed colours, and maps newlines
        // to <br> because HTML parsing would collapse them. For example, "<blue>Go</blue>\nnow"
        // becomes "<font color=...>Go</font><br>now" before setHtmlText parses it.
        switch (position){
            case 0:
                lyStyleA.setVisibility(View.VISIBLE);
                // Position 0 sets only the body of style A; txtA1 keeps the text it has from
                // inflation.
                richText = getString(R.string.gs_page1_2)
                        .replace("<blue>", "<font color=\"#15ACDD\">").replace("</blue>", "</font>")
                        .replace("<red>", "<font color=\"#F04D49\">").replace("</red>", "</font>")
                        .replace("\n", "<br>");
                setHtmlText(txtA2, richText);
                break;
            case 1:
                // Style C pages put a title in txtC1, the converted body in txtC2 and an icon in
                // logoC. Positions 1 and 2 share title and icon and differ only in body string.
                lyStyleC.setVisibility(View.VISIBLE);
                txtC1.setText(R.string.gs_page2_1);
                richText = getString(R.string.gs_page2_2)
                        .replace("<blue>", "<font color=\"#15ACDD\">").replace("</blue>", "</font>")
                        .replace("<red>", "<font color=\"#F04D49\">").replace("</red>", "</font>")
                        .replace("\n", "<br>");
                setHtmlText(txtC2, richText);
                logoC.setImageDrawable( getResources().getDrawable( R.drawable.ic_travel_intro ) );
                break;
            case 2:
                lyStyleC.setVisibility(View.VISIBLE);
                txtC1.setText(R.string.gs_page2_1);
                richText = getString(R.string.gs_page3_2)
                        .replace("<blue>", "<font color=\"#15ACDD\">").replace("</blue>", "</font>")
                        .replace("<red>", "<font color=\"#F04D49\">").replace("</red>", "</font>")
                        .replace("\n", "<br>");
                setHtmlText(txtC2, richText);
                logoC.setImageDrawable( getResources().getDrawable( R.drawable.ic_travel_intro ) );
                break;
            case 3:
                lyStyleC.setVisibility(View.VISIBLE);
                txtC1.setText(R.string.gs_page4_1);
                richText = getString(R.string.gs_page4_2)
                        .replace("<blue>", "<font color=\"#15ACDD\">").replace("</blue>", "</font>")
                        .replace("<red>", "<font color=\"#F04D49\">").replace("</red>", "</font>")
                        .replace("\n", "<br>");
                setHtmlText(txtC2, richText);
                logoC.setImageDrawable( getResources().getDrawable( R.drawable.ic_info_intro ) );
                break;
            case 4:
                lyStyleC.setVisibility(View.VISIBLE);
                txtC1.setText(R.string.gs_page5_1);
                richText = getString(R.string.gs_page5_2)
                        .replace("<blue>", "<font color=\"#15ACDD\">").replace("</blue>", "</font>")
                        .replace("<red>", "<font color=\"#F04D49\">").replace("</red>", "</font>")
                        .replace("\n", "<br>");
                setHtmlText(txtC2, richText);
                logoC.setImageDrawable( getResources().getDrawable( R.drawable.ic_alarm_intro ) );
                break;
            case 5:
                lyStyleC.setVisibility(View.VISIBLE);
                txtC1.setText(R.string.gs_page6_1);
                richText = getString(R.string.gs_page6_2)
                        .replace("<blue>", "<font color=\"#15ACDD\">").replace("</blue>", "</font>")
                        .replace("<red>", "<font color=\"#F04D49\">").replace("</red>", "</font>")
                        .replace("\n", "<br>");
                setHtmlText(txtC2, richText);
                logoC.setImageDrawable( getResources().getDrawable( R.drawable.ic_percent_intro ) );
                break;
            case 6:
                lyStyleC.setVisibility(View.VISIBLE);
                txtC1.setText(R.string.gs_page7_1);
                richText = getString(R.string.gs_page7_2)
                        .replace("<blue>", "<font color=\"#15ACDD\">").replace("</blue>", "</font>")
                        .replace("<red>", "<font color=\"#F04D49\">").replace("</red>", "</font>")
                        .replace("\n", "<br>");
                setHtmlText(txtC2, richText);
                logoC.setImageDrawable( getResources().getDrawable( R.drawable.ic_operator_intro ) );
                break;
            case 7:
                lyStyleC.setVisibility(View.VISIBLE);
                txtC1.setText(R.string.gs_page7_1);
                richText = getString(R.string.gs_page8_2)
                        .replace("<blue>", "<font color=\"#15ACDD\">").replace("</blue>", "</font>")
                        .replace("<red>", "<font color=\"#F04D49\">").replace("</red>", "</font>")
                        .replace("\n", "<br>");
                setHtmlText(txtC2, richText);
                logoC.setImageDrawable( getResources().getDrawable( R.drawable.ic_map_intro ) );
                break;
            case 8:
                lyStyleC.setVisibility(View.VISIBLE);
                txtC1.setText(R.string.gs_page9_1);
                richText = getString(R.string.gs_page9_2)
                        .replace("<blue>", "<font color=\"#15ACDD\">").replace("</blue>", "</font>")
                        .replace("<red>", "<font color=\"#F04D49\">").replace("</red>", "</font>")
                        .replace("\n", "<br>");
                setHtmlText(txtC2, richText);
                logoC.setImageDrawable( getResources().getDrawable( R.drawable.ic_lightbulb_intro ) );
                break;
            case 9:
                lyStyleC.setVisibility(View.VISIBLE);
                txtC1.setText(R.string.gs_page10_1);
                richText = getString(R.string.gs_page10_2)
                        .replace("<blue>", "<font color=\"#15ACDD\">").replace("</blue>", "</font>")
                        .replace("<red>", "<font color=\"#F04D49\">").replace("</red>", "</font>")
                        .replace("\n", "<br>");
                setHtmlText(txtC2, richText);
                logoC.setImageDrawable( getResources().getDrawable( R.drawable.ic_help_intro ) );
                break;
            case 10:
                // Position 10 returns to style A with its own title but the same body string as
                // position 0.
                lyStyleA.setVisibility(View.VISIBLE);
                txtA1.setText(R.string.gs_page11_1);
                richText = getString(R.string.gs_page1_2)
                        .replace("<blue>", "<font color=\"#15ACDD\">").replace("</blue>", "</font>")
                        .replace("<red>", "<font color=\"#F04D49\">").replace("</red>", "</font>")
                        .replace("\n", "<br>");
                txtA2.setText(Html.fromHtml(richText));
                setHtmlText(txtA2, richText);
                break;
        }

    }

}
