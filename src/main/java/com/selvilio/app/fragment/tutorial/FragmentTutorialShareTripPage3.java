/*
 * Shows one tutorial page whose text is a string resource chosen by page type, with <red> markers
 * rewritten as HTML font tags before rendering. newInstance stores position and type in the
 * arguments, and onCreateView inflates the layout and binds the views. onActivityCreated runs
 * after onCreateView; it reads the arguments, fills text1 and wires the tap handler. A tap
 * anywhere on lyMainLayout reports the page position to the listener given through
 * setClickListener.
 */
package com.selvilio.app.fragment.tutorial;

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

public class FragmentTutorialShareTripPage3 extends Fragment
{
    // Widget binding
    private PageClickListener clickListener;
    public Unbinder unbinder;
    @BindView(R.id.lyMainLayout) RelativeLayout lyMainLayout;
    @BindView(R.id.text1) TextView text1;

    // Instance variables
    private int position;
    /**
     * Any value other than "type_trip_item" selects the plain share-trip text.
     */
    String pageType;

    // Creates the page with its position and type as arguments
    public static FragmentTutorialShareTripPage3 newInstance( int position, String type )
    {
        FragmentTutorialShareTripPage3 frag = new FragmentTutorialShareTripPage3();
        Bundle args = new Bundle();
        args.putInt( "position", position );
        args.putString( "type", type );
        frag.setArguments( args );
        return frag;
    }

    /**
     * FROM_HTML_MODE_LEGACY on N and later behaves like the one-argument call used on older
     * versions.
     */
    private void setHtmlText( TextView txt, String text )
    {
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N )
        {
            txt.setText( Html.fromHtml( text, Html.FROM_HTML_MODE_LEGACY ) );
        }
        else
        {
            txt.setText( (Html.fromHtml( text ) ) );
        }
    }

    // Binding all click listeners
    void bindClickListener()
    {
        lyMainLayout.setOnClickListener( new View.OnClickListener()
        {
            @Override public void onClick( View v )
            {
                // Taps are ignored while no listener is set, including after the fragment is
                // recreated, because the listener is not kept in the arguments.
                if ( clickListener != null ) clickListener.clicked( position );
            }
        } );
    }

    public void setClickListener( PageClickListener clickListener )
    {
        this.clickListener = clickListener;
    }

    // Notified with the page position when the page is clicked
    public interface PageClickListener
    {
        void clicked( int position );
    }

    @Override public void onActivityCreated( Bundle savedInstanceState )
    {
        super.onActivityCreated( savedInstanceState );

        // Without arguments, position stays 0 and text1 keeps its layout text, but the tap handler
        // is still bound below.
        if ( getArguments() != null )
        {
            position = getArguments().getInt( "position" );
            pageType = getArguments().getString( "type" );

            // Calling equals on pageType needs a non-null type, so newInstance must be given one.
            if ( pageType.equals( "type_trip_item" ) )
            {
                // For example, "Tap <red>here</red>" becomes "Tap <font
                // color="#F04D49">here</font>", which colours only the marked word.
                String hText = getString( R.string.share_trip_item_tutorial_4 ).replace( "<red>", "<font color=\"#F04D49\">" ).replace( "</red>", "</font>" );
                setHtmlText( text1, hText );
            }
            else
            {
                String hText = getString( R.string.share_trip_tutorial_4 ).replace( "<red>", "<font color=\"#F04D49\">" ).replace( "</red>", "</font>" );
                setHtmlText( text1, hText );
            }
        }

        // Binding listeners
        bindClickListener();
    }

    @Override public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }

    @Override public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.frg_tutorial_share_trip_3, container, false );

        // Widget binding
        unbinder = ButterKnife.bind( this, view );

        return view;
    }

    @Override public void onDestroyView()
    {
        super.onDestroyView();

        if ( unbinder != null ) unbinder.unbind();
    }
}
