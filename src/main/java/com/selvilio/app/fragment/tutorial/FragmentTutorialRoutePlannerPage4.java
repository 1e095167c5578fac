/*
 * Shows one page of the route planner tutorial. Its text comes from a string resource whose <red>
 * markers are turned into colored HTML, and a tap anywhere on its layout reports the page
 * position. onCreateView inflates and binds the views and fills text1. onActivityCreated runs
 * after that, reads the position and attaches the tap handler, so it relies on the views already
 * being bound. A caller registers for taps through setClickListener.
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

public class FragmentTutorialRoutePlannerPage4 extends Fragment {
    public Unbinder unbinder;

    /**
     * Example: newInstance(3) stores 3 under "position", and onActivityCreated later copies it
     * into the field that taps report.
     */
    public static FragmentTutorialRoutePlannerPage4 newInstance(int position) {
        FragmentTutorialRoutePlannerPage4 mainPage = new FragmentTutorialRoutePlannerPage4();
        Bundle arg = new Bundle();
        arg.putInt("position", position);
        mainPage.setArguments(arg);
        return mainPage;
    }

    private void setHtmlText(TextView tv, String hText) {
        // On API 24 (N) and above the flag-taking fromHtml is used; older releases only have the
        // single-argument form.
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

    /**
     * clickListener is read at tap time, so setClickListener may come before or after this call;
     * with no listener set, taps do nothing.
     */
    void setUpClickListener() {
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
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        setUpClickListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_tutorial_route_4, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Example: "<red>x</red>" becomes "<font color=\"#F04D49\">x</font>" before the HTML is
        // parsed into styled text.
        String hText = getString(R.string.route_tutorial_5)
                .replace("<red>", ( "<font color=\"" + "#F04D49" + "\">"))
                .replace("</red>", "</font>");
        setHtmlText(text1, hText);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound view fields once the view is gone; the next onCreateView binds again and
        // stores a fresh unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
