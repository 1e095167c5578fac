/*
 * Shows export options for expense data with the print button hidden, so only mail and cancel can
 * act. The mail button opens DialogShareEmail, mapping type multiItems to expenses and singleItem
 * to expenseItem and passing tripId as tripIdServer.
 */
package com.selvilio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;

public class DialogShareExport extends AppCompatActivity{

    @BindView(R.id.print)
    ImageButton printButton;

    private String type, tripId, expenseId, itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_export_details);
        ButterKnife.bind(this);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null)
        {
            type = bundle.getString("type");
            tripId = bundle.getString("tripId");
            expenseId = bundle.getString("expenseId");
            itemId = bundle.getString("itemId");
        }
        printButton.setVisibility(View.GONE);
    }

    @OnClick(R.id.mail)
    public void mailPressed()
    {
        // Any type other than multiItems or singleItem makes the mail button do nothing.
        if (type.equals("multiItems"))
        {
            Intent i = new Intent(getApplicationContext(), DialogShareEmail.class);
            i.putExtra("type", "expenses");
            i.putExtra("expenseId", expenseId);
            i.putExtra("tripIdServer", tripId);
            startActivity(i);
        }
        else if (type.equals("singleItem"))
        {
            Intent i = new Intent(getApplicationContext(), DialogShareEmail.class);
            // Only the single-item share carries itemIdServer, which DialogShareEmail needs for
            // its one-item export call.
            i.putExtra("type", "expenseItem");
            i.putExtra("expenseId", expenseId);
            i.putExtra("tripIdServer", tripId);
            i.putExtra("itemIdServer",itemId);
            startActivity(i);
        }
    }

    @OnClick(R.id.dlgUpload_btnCancel)
    public void cancelPressed()
    {
        onBackPressed();
    }
}
