/*
 * Binds the three views that FragmentTutorialShareTripPage4 reads, including the close icon it
 * listens on, and releases them in unbind; each instance binds one target once.
 */
package com.selvilio.app.fragment.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentTutorialShareTripPage4_ViewBinding implements Unbinder
{
    private FragmentTutorialShareTripPage4 target;

    public FragmentTutorialShareTripPage4_ViewBinding( FragmentTutorialShareTripPage4 target, View source )
    {
        this.target = target;

        target.lyMainLayout = Utils.findRequiredViewAsType( source, R.id.lyMainLayout, "field 'lyMainLayout'", RelativeLayout.class );
        // Without this lookup, dlgClose would stay null and the fragment's bindClickListener would
        // throw when it sets the listener.
        target.dlgClose = Utils.findRequiredViewAsType( source, R.id.dlgClose, "field 'dlgClose'", ImageView.class );
        target.text1 = Utils.findRequiredViewAsType( source, R.id.text1, "field 'text1'", TextView.class );
    }

    @Override public void unbind()
    {
        FragmentTutorialShareTripPage4 target = this.target;
        // A second unbind call throws here because target has already been set to null.
        if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.lyMainLayout = null;
        target.dlgClose = null;
        target.text1 = null;
    }
}
