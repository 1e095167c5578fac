/*
 * Shows the third content page of the route planner tutorial. onCreateView inflates and binds the
 * layout, then renders its tutorial string in text1 as HTML after the <red> markers are swapped
 * for font tags. onActivityCreated reads the page position and wires a tap on the main layout to
 * the PageClickListener, which receives that position.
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

public class FragmentTutorialRoutePlannerPage3 extends Fragment {

    @BindView(R.id.lyMainLayout)
    RelativeLayout lyMainLayout;

    @BindView(R.id.text1)
    TextView text1;


    /**
     * Defaults to 0 when the fragment was built without arguments.
     */
    private int position;
    private FragmentTutorialRoutePlannerPage3.PageClickListener listener;
    public Unbinder unbinder;

    public FragmentTutorialRoutePlannerPage3() {
    }

    public static FragmentTutorialRoutePlannerPage3 newInstance(int position) {
        FragmentTutorialRoutePlannerPage3 f = new FragmentTutorialRoutePlannerPage3();
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    /**
     * Passes the text through Html.fromHtml, choosing the overload available on the running API
     * level: the flag form from API 24, the plain form below.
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
     * lyMainLayout is bound in onCreateView, so this must be called afterwards.
     */
    void setupClickListener(){
        lyMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is dropped when no listener is registered.
                if(listener!=null){
                    listener.clicked(position);
                }
            }
        });
    }

    public void setListener(FragmentTutorialRoutePlannerPage3.PageClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The key matches the one newInstance stores.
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

        View view = inflater.inflate(R.layout.frg_tutorial_route_3, container, false);
        unbinder = ButterKnife.bind(this,view);

        // Turn the string's <red> markers into font tags Html.fromHtml understands
        String route = getString(R.string.route_tutorial_4_2)
                .replace("<red>", "<font color=\"#F04D49\">")
                .replace("</red>", "</font>");
        // A string without any <red> markers passes through unchanged and is still parsed as HTML,
        // so other tags in it are also rendered.
        setHtmlText(text1, route);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skipped when onCreateView never created a binding.
        if(unbinder!=null) {
            unbinder.unbind();
        }
    }

    /**
     * Reports which page was tapped back to the host.
     */
    public interface PageClickListener{
        void clicked(int position);
    }
}
