/*
 * Turns the profile's cards into spinner rows. Both getView and getDropDownView go through row,
 * which writes the card company followed by the masked number. getCardNoByPosition reads the same
 * list but returns the number unmasked, so what is shown and what is copied come from the same
 * entry.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvilio.app.entity.ProfileCardAndBank;

import java.util.List;

/**
 * The credit card spinner of the mobile check-in screen: each row shows the card company and the
 * card number masked down to its last four digits; getCardNoByPosition gives the whole number
 * (for the copy button).
 */
public class SpinnerAdapterMobileCheckinCreditCard extends ArrayAdapter<ProfileCardAndBank> {
    private int resource;
    private List<ProfileCardAndBank> cards;

    public SpinnerAdapterMobileCheckinCreditCard(Context context, int resource, List<ProfileCardAndBank> cards) {
        super(context, resource, cards);
        this.resource = resource;
        this.cards = cards;
    }

    /**
     * Removes spaces, then keeps only the last four characters behind a fixed "**** " prefix:
     * "4111 1111 1111 1234" becomes "**** 1234". Four characters or fewer come back unmasked, and
     * null gives "".
     */
    static String masked(String number) {
        if (number == null) return "";
        String digits = number.replace(" ", "");
        if (digits.length() <= 4) return digits;
        return "**** " + digits.substring(digits.length() - 4);
    }

    /**
     * Inflates a new view on every call and ignores convertView, so no row is recycled. The text
     * goes to the root when it is a TextView, otherwise to android.R.id.text1; a layout with
     * neither leaves the row blank.
     */
    private View row(int position, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.text1);
        if (text != null) {
            ProfileCardAndBank card = cards.get(position);
            // A null company becomes "", and trim drops the space it would leave, so such a card
            // shows just "**** 1234".
            String company = card.getCard_company() == null ? "" : card.getCard_company();
            text.setText((company + " " + masked(card.getCard_number())).trim());
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(position, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(position, parent);
    }

    public String getCardNoByPosition(int position) {
        // An out-of-range position, or a card with a null number, gives "" instead of throwing.
        if (position < 0 || position >= cards.size()) return "";
        String number = cards.get(position).getCard_number();
        return number == null ? "" : number;
    }
}
