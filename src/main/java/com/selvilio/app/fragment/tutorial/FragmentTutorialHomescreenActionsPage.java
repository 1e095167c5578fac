/*
 * Builds one tutorial page. newInstance stores the page position in the argument Bundle.
 * onCreateView inflates frg_tutorial_homescreen_actions, reads the position back, changes the red
 * tags in homescreen_tutorial_actions into HTML font tags and renders the result into text1. The
 * root layout's click handler reads the listener field only when tapped, so setListener works
 * whether it is called before or after the view is built.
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

import com.selvilio.app.R;

/**
 * The "actions" page of the home-screen tutorial: its text, with the words in <red> tags in red; a
 * tap anywhere on the page reports the page's position to the listener.
 */
public class FragmentTutorialHomescreenActionsPage extends Fragment {

    RelativeLayout lyMainLayout;
    TextView text1;
    /**
     * 0 until onCreateView reads the arguments, and still 0 if there are none.
     */
    private int position;
    private TutorialHomescreenActionsPageClickListener listener;

    public interface TutorialHomescreenActionsPageClickListener {
        void clicked(int f_step);
    }

    /**
     * Keeping the position in the arguments means a page recreated by the framework still gets it
     * back in onCreateView.
     */
    public static FragmentTutorialHomescreenActionsPage newInstance(int position) {
        FragmentTutorialHomescreenActionsPage page = new FragmentTutorialHomescreenActionsPage();
        Bundle arg = new Bundle();
        arg.putInt("position", position);
        page.setArguments(arg);
        return page;
    }

    public void setListener(TutorialHomescreenActionsPageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_tutorial_homescreen_actions, container, false);
        lyMainLayout = rootView.findViewById(R.id.lyMainLayout);
        text1 = rootView.findViewById(R.id.text1);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        // For instance, Swipe <red>left</red> becomes Swipe <font color="#F04D49">left</font>, and
        // fromHtml shows "left" in red.
        String hText = getString(R.string.homescreen_tutorial_actions)
                .replace("<red>", "<font color=\"#F04D49\">")
                .replace("</red>", "</font>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text1.setText(Html.fromHtml(hText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            text1.setText(Html.fromHtml(hText));
        }
        lyMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is dropped.
                if (listener != null) {
                    listener.clicked(position);
                }
            }
        });
        return rootView;
    }
}
