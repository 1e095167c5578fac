/*
 * Shows the passport validity messages of a pre-travel document check in a ListView, one status
 * row per message. Each row's image comes from ListAdapterPretravelCheck.lightFor applied to the
 * message status. The text is rendered from HTML, and the view button reports its position to a
 * single ListAction listener.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvilio.app.R;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;

import java.util.List;

/**
 * The passport validity messages of a pre-travel check, one row each: the status light and the
 * message (HTML from the server), with a button that goes to viewClicked (the screen opens the
 * profile, where the passport is kept).
 */
public class ListAdapterTravelDocViewPassportValidity extends BaseAdapter {
    private LayoutInflater inflater;
    private List<GPreTravelDocMessage> messages;
    private ListAction listAction;

    public interface ListAction {
        void viewClicked(int position);
    }

    public ListAdapterTravelDocViewPassportValidity(Context context, List<GPreTravelDocMessage> messages) {
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
    }

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    @Override
    public int getCount() {
        // A null message list counts as empty, so the list shows no rows instead of failing.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The one-argument Html.fromHtml is deprecated on newer Android versions; the annotation
     * silences that warning.
     */
    @Override
    @SuppressWarnings("deprecation")
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) view = inflater.inflate(R.layout.row_passport_validity, parent, false);
        ImageView imgStatus = view.findViewById(R.id.rowPassportValidity_imgStatus);
        TextView txtMessage = view.findViewById(R.id.rowPassportValidity_txtMessage);
        TextView btnView = view.findViewById(R.id.rowPassportValidity_btnView);
        GPreTravelDocMessage message = messages.get(position);
        imgStatus.setImageResource(ListAdapterPretravelCheck.lightFor(message.message_status));
        // A null message shows as empty text; otherwise the HTML markup is turned into styled text
        // rather than shown raw.
        txtMessage.setText(message.message == null ? "" : Html.fromHtml(message.message));
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is what the listener receives; the message
                // itself is not passed.
                if (listAction != null) listAction.viewClicked(position);
            }
        });
        return view;
    }
}
