/*
 * Shows the second content page of the route planner tutorial. onCreateView inflates and binds the
 * layout, then turns the <red> markers of its tutorial string into HTML font spans and renders
 * them in text1. onActivityCreated restores the page position from the arguments and makes a tap
 * on the main layout report that position to the listener set through setListener.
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

public class FragmentTutorialRoutePlannerPage2 extends Fragment {

    @BindView(R.id.lyMainLayout)
    RelativeLayout lyMainLayout;

    @BindView(R.id.text1)
    TextView text1;


    /**
     * Comes from the arguments; without them it stays 0.
     */
    private int position;
    private FragmentTutorialRoutePlannerPage2.PageClickListener listener;
    public Unbinder unbinder;

    public FragmentTutorialRoutePlannerPage2() {
    }

    public static FragmentTutorialRoutePlannerPage2 newInstance(int position) {
        FragmentTutorialRoutePlannerPage2 f = new FragmentTutorialRoutePlannerPage2();
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    /**
     * Renders the string as HTML. The flag overload exists only from API 24, so older devices fall
     * back to the single-argument call.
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
     * Must run after binding, otherwise lyMainLayout would still be null.
     */
    void setupClickListener(){
        lyMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored when no listener has been set.
                if(listener!=null){
                    listener.clicked(position);
                }
            }
        });
    }

    public void setListener(FragmentTutorialRoutePlannerPage2.PageClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reads the same key that newInstance wrote.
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

        View view = inflater.inflate(R.layout.frg_tutorial_route_2, container, false);
        unbinder = ButterKnife.bind(this,view);

        // Turn the string's <red> markers into font tags Html.fromHtml understands
        String route = getString(R.string.route_tutorial_3)
                .replace("<red>", "<font color=\"#F04D49\">")
                .replace("</red>", "</font>");
        // For instance, "Pick <red>start</red>" becomes "Pick " followed by "start" inside a font
        // tag. Html.fromHtml then shows that word in the fixed colour, while text outside the
        // markers keeps the view's default colour.
        setHtmlText(text1, route);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null only if the view was never created and bound.
        if(unbinder!=null) {
            unbinder.unbind();
        }
    }

    /**
     * Used by the host to find out which page was tapped.
     */
    public interface PageClickListener{
        void clicked(int position);
    }
}
