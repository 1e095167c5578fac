/*
 * Holds PNR, first-name, last-name and e-ticket strings, and GetCheckin nests one of them.
 */
package com.selvilio.app.networks.response;

public class FieldElement {

    public String PNR;
    public String FIRST;
    public String LAST;
    public String E_TICKET;
}
