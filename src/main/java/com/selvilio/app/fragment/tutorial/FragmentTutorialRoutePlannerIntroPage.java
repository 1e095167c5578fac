/*
 * Shows the intro page of the route planner tutorial. newInstance stores a position in the
 * arguments, and onCreateView inflates and binds the layout. onActivityCreated then reads the
 * position back and makes a tap anywhere on the main layout report it to the PageClickListener set
 * through setListener.
 */
package com.selvilio.app.fragment.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvilio.app.R;

public class FragmentTutorialRoutePlannerIntroPage extends Fragment {

    @BindView(R.id.lyMainLayout)
    ConstraintLayout lyMainLayout;


    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int position;
    private FragmentTutorialRoutePlannerIntroPage.PageClickListener listener;
    public Unbinder unbinder;

    public FragmentTutorialRoutePlannerIntroPage() {
    }

    public static FragmentTutorialRoutePlannerIntroPage newInstance(int position) {
        FragmentTutorialRoutePlannerIntroPage f = new FragmentTutorialRoutePlannerIntroPage();
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    /**
     * Needs lyMainLayout bound, so it runs only after onCreateView, from onActivityCreated.
     */
    void setupClickListener(){
        lyMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, taps are ignored.
                if(listener!=null){
                    listener.clicked(position);
                }
            }
        });
    }

    public void setListener(FragmentTutorialRoutePlannerIntroPage.PageClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The view exists by now, so wiring the click here is safe for ordering.
        super.onActivityCreated(savedInstanceState);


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

        View view = inflater.inflate(R.layout.frg_tutorial_route_intro, container, false);
        // Held so the binding can be cleared in onDestroyView.
        unbinder = ButterKnife.bind(this,view);




        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateView never ran for this instance.
        if(unbinder!=null) {
            unbinder.unbind();
        }
    }

    /**
     * Lets the hosting code learn which page was tapped.
     */
    public interface PageClickListener{
        void clicked(int position);
    }
}
