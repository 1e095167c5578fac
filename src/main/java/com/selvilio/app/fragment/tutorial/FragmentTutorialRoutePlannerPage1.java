/*
 * Shows the first content page of the route planner tutorial. onCreateView inflates the layout,
 * binds it, and renders a string resource whose <red> markers become coloured HTML font spans.
 * onActivityCreated reads the page position from the arguments and wires a tap on the main layout
 * to the PageClickListener given through setListener.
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

public class FragmentTutorialRoutePlannerPage1 extends Fragment {

    @BindView(R.id.lyMainLayout)
    RelativeLayout lyMainLayout;

    @BindView(R.id.text1)
    TextView text1;


    /**
     * Taken from the arguments; 0 when none were set.
     */
    private int position;
    private FragmentTutorialRoutePlannerPage1.PageClickListener listener;
    public Unbinder unbinder;

    public FragmentTutorialRoutePlannerPage1() {
    }

    public static FragmentTutorialRoutePlannerPage1 newInstance(int position) {
        FragmentTutorialRoutePlannerPage1 f = new FragmentTutorialRoutePlannerPage1();
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    /**
     * Parses the string as HTML and shows the styled result. On API 24 and up it uses the flag
     * overload, and older versions use the single-argument form, which is their only one.
     */
    private void setHtmlText(TextView text1, String text){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            text1.setText(Html.fromHtml(
                    text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            text1.setText(Html.fromHtml(text));
        }
    }

    /**
     * Depends on lyMainLayout being bound before it runs.
     */
    void setupClickListener(){
        lyMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until setListener is given a listener.
                if(listener!=null){
                    listener.clicked(position);
                }
            }
        });
    }

    public void setListener(FragmentTutorialRoutePlannerPage1.PageClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A missing bundle leaves position at 0.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        setupClickListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_tutorial_route_1, container, false);
        unbinder = ButterKnife.bind(this,view);

        // Turn the string's <red> markers into font tags Html.fromHtml understands
        String route = getString(R.string.route_tutorial_2)
                .replace("<red>", "<font color=\"#F04D49\">")
                .replace("</red>", "</font>");
        // For example, "<red>Tap</red> here" becomes a font tag around "Tap" followed by " here",
        // which Html.fromHtml renders with "Tap" in the fixed colour. The two replacements do not
        // overlap, so their order has no effect.
        setHtmlText(text1, route);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skipped when no binding was ever made.
        if(unbinder!=null) {
            unbinder.unbind();
        }
    }

    /**
     * Callback for reporting the tapped page's position.
     */
    public interface PageClickListener{
        void clicked(int position);
    }
}
