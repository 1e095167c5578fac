/*
 * Copies the two required views of FragmentTutorialShareTripPage2 into its fields when constructed
 * from the inflated page root, and clears them again in unbind.
 */
package com.selvilio.app.fragment.tutorial;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentTutorialShareTripPage2_ViewBinding implements Unbinder
{
    private FragmentTutorialShareTripPage2 target;

    public FragmentTutorialShareTripPage2_ViewBinding( FragmentTutorialShareTripPage2 target, View source )
    {
        this.target = target;

        target.lyMainLayout = Utils.findRequiredViewAsType( source, R.id.lyMainLayout, "field 'lyMainLayout'", RelativeLayout.class );
        target.text1 = Utils.findRequiredViewAsType( source, R.id.text1, "field 'text1'", TextView.class );
    }

    @Override public void unbind()
    {
        FragmentTutorialShareTripPage2 target = this.target;
        // The target is cleared right after this check, so any later unbind call throws here
        // rather than nulling the fields a second time.
        if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.lyMainLayout = null;
        target.text1 = null;
    }
}
