/*
 * Keeps the given emails in order minus empty strings; duplicates stay, and a null list or element
 * throws NullPointerException.
 */
package com.selvilio.app.model;

import java.util.ArrayList;
import java.util.List;

public class MultipleEmailBody
{
    public List<String> emails = new ArrayList<>();

    public MultipleEmailBody( List<String> emails )
    {
        for ( String email : emails )
        {
            if ( !email.isEmpty() ) this.emails.add( email );
        }
    }
}
