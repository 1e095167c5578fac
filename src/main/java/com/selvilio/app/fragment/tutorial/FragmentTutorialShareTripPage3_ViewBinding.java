/*
 * Fills lyMainLayout and text1 of a FragmentTutorialShareTripPage3 from its inflated root when
 * constructed, and nulls them in unbind so the fragment stops holding the views.
 */
package com.selvilio.app.fragment.tutorial;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentTutorialShareTripPage3_ViewBinding implements Unbinder
{
    private FragmentTutorialShareTripPage3 target;

    public FragmentTutorialShareTripPage3_ViewBinding( FragmentTutorialShareTripPage3 target, View source )
    {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the layout lacks
        // this id or the view is of a different type.
        target.lyMainLayout = Utils.findRequiredViewAsType( source, R.id.lyMainLayout, "field 'lyMainLayout'", RelativeLayout.class );
        target.text1 = Utils.findRequiredViewAsType( source, R.id.text1, "field 'text1'", TextView.class );
    }

    @Override public void unbind()
    {
        FragmentTutorialShareTripPage3 target = this.target;
        if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.lyMainLayout = null;
        target.text1 = null;
    }
}
