/*
 * Presents the third pre-travel-check tutorial page. A page index stored in the fragment arguments
 * by newInstance is read back when the view is created. The text resource's colour tags are
 * converted to HTML font tags and parsed into styled text. A click anywhere on the root layout
 * forwards the index to the host's listener.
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
 * Third page of the pre-travel-check tutorial: its text, with the words in <red> tags in red; a
 * tap anywhere on the page reports the page's position to the listener.
 */
public class FragmentTutorialPtcPage3 extends Fragment {

    RelativeLayout lyMainLayout;
    TextView text1;
    private int position;
    private PageClickListener listener;

    /**
     * The callback the host supplies; f_step receives this page's index.
     */
    public interface PageClickListener {
        void clicked(int f_step);
    }

    /**
     * The arguments Bundle, unlike a field, survives the system recreating the fragment, so the
     * index is put there.
     */
    public static FragmentTutorialPtcPage3 newInstance(int position) {
        FragmentTutorialPtcPage3 page = new FragmentTutorialPtcPage3();
        Bundle arg = new Bundle();
        arg.putInt("position", position);
        page.setArguments(arg);
        return page;
    }

    /**
     * This reference is not part of the saved state, so a recreated page needs it set again.
     */
    public void setListener(PageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_tutorial_ptc_3, container, false);
        lyMainLayout = rootView.findViewById(R.id.lyMainLayout);
        text1 = rootView.findViewById(R.id.text1);
        // If there are no arguments, position remains 0.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        // The tag swap lets Html.fromHtml render <red>…</red> spans as a coloured font element.
        String hText = getString(R.string.ptc_tutorial_3)
                .replace("<red>", "<font color=\"#F04D49\">")
                .replace("</red>", "</font>");
        // Flagged fromHtml needs API 24; older platforms take the single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text1.setText(Html.fromHtml(hText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            text1.setText(Html.fromHtml(hText));
        }
        lyMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is ignored when no listener is set.
                if (listener != null) {
                    listener.clicked(position);
                }
            }
        });
        return rootView;
    }
}
