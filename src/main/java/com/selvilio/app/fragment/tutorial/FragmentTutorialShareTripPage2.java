/*
 * Shows the second content page of the share-trip tutorial, choosing its text by the type
 * argument. The views are inflated and bound in onCreateView. onActivityCreated then reads
 * position and type. It picks the trip-item string for "type_trip_item" and the general share-trip
 * string otherwise, rewrites <red> markers into colored font tags, renders the result into text1,
 * and finally wires the layout tap. Text and handler both depend on the binding having run first.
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

public class FragmentTutorialShareTripPage2 extends Fragment {
    public Unbinder unbinder;
    /**
     * Read from the "type" argument in onActivityCreated; it picks between
     * share_trip_item_tutorial_3 and share_trip_tutorial_3.
     */
    String type;

    /**
     * Example: newInstance(2, "type_trip_item") stores 2 and that type, giving the trip-item text
     * and taps that report clicked(2).
     */
    public static FragmentTutorialShareTripPage2 newInstance(int position, String type) {
        FragmentTutorialShareTripPage2 mainPage = new FragmentTutorialShareTripPage2();
        Bundle arg = new Bundle();
        arg.putInt("position", position);
        arg.putString("type" , type);
        mainPage.setArguments(arg);
        return mainPage;
    }

    /**
     * Picks the flag-taking fromHtml on API 24 (N) and above, and the single-argument form on
     * older devices.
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
        // The root layout takes the tap, so the whole page acts as one button that reports
        // position.
        lyMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.clicked(position);
                }
            }
        });
    }

    /**
     * Stores the callback for later taps; a null callback makes taps do nothing, since onClick
     * checks for null.
     */
    public void setClickListener(FragmentTutorialShareTripPage2.ClickListener callback) {
        clickListener = callback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When there are no arguments, text1 keeps the layout text and position keeps its default
        // 0.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            type = getArguments().getString("type");
            // The match is exact, so only "type_trip_item" reaches the trip-item string and every
            // other value takes the general share-trip string.
            if (type.equals("type_trip_item")){
                // Example: "<red>b</red>" turns into "<font color=\"#F04D49\">b</font>", which
                // fromHtml then shows as colored text.
                String hText = getString(R.string.share_trip_item_tutorial_3)
                        .replace("<red>", ( "<font color=\"" + "#F04D49" + "\">"))
                        .replace("</red>", "</font>");
                setHtmlText(text1, hText);
            } else {
                String hText = getString(R.string.share_trip_tutorial_3)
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
        View rootView = inflater.inflate(R.layout.frg_tutorial_share_trip_2, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the bound view fields after the view is destroyed; onCreateView stores a new
        // unbinder when the view is inflated again.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
