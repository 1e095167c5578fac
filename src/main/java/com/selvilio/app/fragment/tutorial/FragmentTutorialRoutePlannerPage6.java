/*
 * Shows a route planner tutorial page that has no text of its own and only a dlgClose image to
 * tap. The layout is inflated and bound in onCreateView. onActivityCreated then reads an optional
 * "position" argument and attaches the tap handler to dlgClose, which forwards the position to the
 * registered ClickListener.
 */
package com.selvilio.app.fragment.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvilio.app.R;

public class FragmentTutorialRoutePlannerPage6 extends Fragment {
    public Unbinder unbinder;

    @BindView(R.id.dlgClose)
    ImageView dlgClose;
    /**
     * This class has no factory that fills "position", so it stays 0 unless the caller set
     * arguments with that key.
     */
    private int position;

    private ClickListener clickListener;

    public interface ClickListener {
        void clicked(int position);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    void setUpClickListener() {
        // Looks up clickListener on every tap; when it is null, the tap is ignored.
        dlgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.clicked(position);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments, position keeps its default 0, and a tap reports clicked(0).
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
        View rootView = inflater.inflate(R.layout.frg_tutorial_route_6, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound dlgClose field once the view is destroyed; onCreateView creates a new
        // unbinder on the next inflate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
