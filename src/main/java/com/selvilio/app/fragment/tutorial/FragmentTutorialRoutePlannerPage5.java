/*
 * Shows a route planner tutorial page whose only tappable control is the dlgClose image. Its text
 * is built from a string resource with <red> markers rewritten into colored font tags. The text is
 * set in onCreateView right after binding. onActivityCreated then reads the position from the
 * arguments and wires dlgClose, so the views must already be bound. Taps on the rest of the layout
 * report nothing.
 */
package com.selvilio.app.fragment.tutorial;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvilio.app.R;

public class FragmentTutorialRoutePlannerPage5 extends Fragment {
    public Unbinder unbinder;

    /**
     * Example: newInstance(4) stores 4 under "position"; a later tap on dlgClose calls clicked(4)
     * on the registered listener.
     */
    public static FragmentTutorialRoutePlannerPage5 newInstance(int position) {
        FragmentTutorialRoutePlannerPage5 mainPage = new FragmentTutorialRoutePlannerPage5();
        Bundle arg = new Bundle();
        arg.putInt("position", position);
        mainPage.setArguments(arg);
        return mainPage;
    }

    /**
     * API 24 (N) and later take the flag-taking fromHtml; earlier releases fall back to the
     * single-argument overload.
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
    /**
     * Unlike lyMainLayout, this is the view that gets the tap handler in setUpClickListener.
     */
    @BindView(R.id.dlgClose)
    ImageView dlgClose;
    private int position;

    private ClickListener clickListener;

    public interface ClickListener {
        void clicked(int position);
    }

    void setUpClickListener() {
        // The listener field is checked on each tap, so a callback set after onActivityCreated
        // still receives it.
        dlgClose.setOnClickListener(new View.OnClickListener() {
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
        View rootView = inflater.inflate(R.layout.frg_tutorial_route_5, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Each <red> becomes a font tag with color #F04D49 and each </red> closes it, so only the
        // marked words are colored.
        String hText = getString(R.string.route_tutorial_6)
                .replace("<red>", ( "<font color=\"" + "#F04D49" + "\">"))
                .replace("</red>", "</font>");
        setHtmlText(text1, hText);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the three bound views; a new unbinder replaces this one when the view is
        // inflated again.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
