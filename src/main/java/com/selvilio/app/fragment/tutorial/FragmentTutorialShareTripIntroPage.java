/*
 * Builds the intro page for either the share-trip tutorial or the trip-item variant. newInstance
 * packs position and type into the arguments. onCreateView inflates and binds the layout, and
 * onActivityCreated reads both values back. Only when type is "type_trip_item" does it overwrite
 * the title and subtitle, so every other type keeps the texts defined in the inflated layout. The
 * tap handler is attached last, after the views it uses are bound.
 */
package com.selvilio.app.fragment.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvilio.app.R;

/**
 * Opening page of the share-trip tutorial. type picks the texts, and a tap anywhere on the layout
 * reports position.
 */
public class FragmentTutorialShareTripIntroPage extends Fragment {
    public Unbinder unbinder;
    /**
     * Set only from the arguments in onActivityCreated, so it is null before then.
     */
    String type;

    /**
     * Example: newInstance(0, "type_trip_item") stores 0 and that type, so the page shows the
     * trip-item texts and a tap reports clicked(0).
     */
    public static FragmentTutorialShareTripIntroPage newInstance(int position, String type) {
        FragmentTutorialShareTripIntroPage mainPage = new FragmentTutorialShareTripIntroPage();
        Bundle arg = new Bundle();
        arg.putInt("position", position);
        arg.putString("type" , type);
        mainPage.setArguments(arg);
        return mainPage;
    }

    @BindView(R.id.lyMainLayout)
    ConstraintLayout lyMainLayout;
    @BindView(R.id.txtIntroTitle)
    TextView txtIntroTitle;
    @BindView(R.id.txtIntroSubtitle)
    TextView txtIntroSubtitle;
    private int position;

    private ClickListener clickListener;

    public interface ClickListener {
        void clicked(int position);
    }

    void setUpClickListener() {
        // Uses the root ConstraintLayout, so a tap anywhere on the page reaches the listener.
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
     * Replaces any earlier callback, and passing null silences taps; the field is read at tap
     * time, so timing relative to onActivityCreated does not matter.
     */
    public void setClickListener(FragmentTutorialShareTripIntroPage.ClickListener callback) {
        clickListener = callback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            type = getArguments().getString("type");
            // The comparison is exact and case-sensitive, and no else branch exists, so other
            // types leave the layout's default title and subtitle in place.
            if(type.equals("type_trip_item")){
                txtIntroTitle.setText(R.string.share_trip_item_tutorial_1_1);
                txtIntroSubtitle.setText(R.string.share_trip_item_tutorial_1_2);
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
        View rootView = inflater.inflate(R.layout.frg_tutorial_share_trip_intro, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the three bound view fields after the view is torn down; the next onCreateView
        // binds again and stores a new unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
