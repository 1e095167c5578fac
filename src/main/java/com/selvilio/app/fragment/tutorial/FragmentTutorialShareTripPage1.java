/*
 * Shows the first content page of the share-trip tutorial, with text that depends on the type
 * argument. onCreateView only inflates and binds the layout. onActivityCreated then reads position
 * and type, chooses the trip-item string when type is "type_trip_item" and the general share-trip
 * string otherwise, and turns its <red> markers into colored HTML before setting text1. It also
 * attaches the tap handler to the whole layout. Both steps need the views bound first.
 */
package com.selvilio.app.fragment.tutorial;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvilio.app.R;

public class FragmentTutorialShareTripPage1 extends Fragment {
    public Unbinder unbinder;
    /**
     * Filled in onActivityCreated from the "type" argument; it decides which of the two string
     * resources fills text1.
     */
    String type;

    /**
     * Example: newInstance(1, "other") stores 1 and "other", so text1 gets share_trip_tutorial_2
     * and a tap reports clicked(1).
     */
    public static FragmentTutorialShareTripPage1 newInstance(int position, String type) {
        FragmentTutorialShareTripPage1 mainPage = new FragmentTutorialShareTripPage1();
        Bundle arg = new Bundle();
        arg.putInt("position", position);
        arg.putString("type" , type);
        mainPage.setArguments(arg);
        return mainPage;
    }

    /**
     * API 24 (N) and later pass FROM_HTML_MODE_LEGACY; older releases use the one-argument
     * fromHtml.
     */
    private void setHtmlText(TextView tv, String hText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.setText(Html.fromHtml(hText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv.setText(Html.fromHtml(hText));
        }
    }

    @BindView(R.id.lyMainLayout)
    RelativeLayout lyMainLayout;
    @BindView(R.id.text1)
    TextView text1;
    private int position;

    private ClickListener clickListener;

    public interface ClickListener {
        void clicked(int position);
    }

    void setUpClickListener() {
        // Attached to the root layout, so any tap on the page reports position when a listener is
        // registered.
        lyMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.clicked(position);
                }
            }
        });
    }

    public void setClickListener(ClickListener callback) {
        clickListener = callback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, text1 keeps the layout's own text and position stays 0.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            type = getArguments().getString("type");
            // Only the exact value "type_trip_item" selects the trip-item text; any other value
            // falls through to the general share-trip string.
            if (type.equals("type_trip_item")){
                // Example: "<red>a</red>" becomes "<font color=\"#F04D49\">a</font>", which
                // setHtmlText renders as colored text.
                String hText = getString(R.string.share_trip_item_tutorial_2)
                        .replace("<red>", ( "<font color=\"" + "#F04D49" + "\">"))
                        .replace("</red>", "</font>");
                setHtmlText(text1, hText);
            } else {
                String hText = getString(R.string.share_trip_tutorial_2)
                        .replace("<red>", ( "<font color=\"" + "#F04D49" + "\">"))
                        .replace("</red>", "</font>");
                setHtmlText(text1, hText);
            }
        }
        setUpClickListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_tutorial_share_trip_1, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound views once the view is gone; a recreated view gets a fresh binding from
        // onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
