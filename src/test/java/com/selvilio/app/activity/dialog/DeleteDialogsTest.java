package com.selvilio.app.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.model.ItemAttachment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The delete dialogs as the screens use them: each answer reaches the caller's listener under the
 * name that screen gives it, and only that answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeleteDialogsTest {

    private AppCompatActivity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private void show(DialogFragment dialog) {
        dialog.show(host.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tripListDeleteWithExpensesIsThePrimaryAction() {
        final List<String> calls = new ArrayList<>();
        DialogDeleteTripExpense dialog = new DialogDeleteTripExpense("trip", "Lisbon", new DialogDeleteTripExpense.DeleteConfirmListener() {
            @Override
            public void onPrimaryAction() {
                calls.add("primary");
            }

            @Override
            public void onSecondaryAction() {
                calls.add("secondary");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        show(dialog);
        click(dialog, R.id.dlgDelete_btnFirst);

        assertEquals(Arrays.asList("primary"), calls);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void tripItemDeleteOnlyAndCancelReachTheDeleterNames() {
        final List<String> calls = new ArrayList<>();
        DialogDeleteTripExpense.DeleteConfirmListener deleter = new DialogDeleteTripExpense.DeleteConfirmListener() {
            @Override
            public void onConfirm() {
                calls.add("without expenses");
            }

            @Override
            public void onConfirmWithExpense() {
                calls.add("with expenses");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        };
        DialogDeleteTripExpense second = new DialogDeleteTripExpense("trip_item_flight", "TP1351", deleter);
        show(second);
        click(second, R.id.dlgDelete_btnSecond);
        DialogDeleteTripExpense cancelled = new DialogDeleteTripExpense("trip_item_flight", "TP1351", deleter);
        show(cancelled);
        click(cancelled, R.id.dlgDelete_btnCancel);

        assertEquals(Arrays.asList("without expenses", "cancel"), calls);
    }

    @Test
    public void deleteAccountHandsTheReasonsInScreenOrder() {
        final Object[] answer = new Object[2];
        DialogDeleteAccount dialog = new DialogDeleteAccount(new DialogDeleteAccount.DeleteReasonListener() {
            @Override
            public void onConfirm(List<Boolean> selectedCheckboxes, String description) {
                answer[0] = selectedCheckboxes;
                answer[1] = description;
            }

            @Override
            public void onCancel() {
                answer[0] = "cancelled";
            }
        });
        show(dialog);
        ((CheckBox) dialog.getDialog().findViewById(R.id.chkDeleteReasonTechnical)).setChecked(true);
        ((CheckBox) dialog.getDialog().findViewById(R.id.chkDeleteReasonOthers)).setChecked(true);
        ((EditText) dialog.getDialog().findViewById(R.id.txtDeleteReasonDescription)).setText("no longer travelling");
        click(dialog, R.id.btnDeleteAccountConfirm);

        assertEquals(Arrays.asList(false, true, false, false, false, true), answer[0]);
        assertEquals("no longer travelling", answer[1]);
    }

    @Test
    public void attachmentChoiceComesBackWithTheUsersTicks() {
        ItemAttachment kept = new ItemAttachment();
        kept.name = "receipt.pdf";
        kept.isChecked = true;
        ItemAttachment other = new ItemAttachment();
        other.name = "boarding.png";
        final List<List<ItemAttachment>> confirmed = new ArrayList<>();
        DialogDeleteAttachTripExpense dialog = new DialogDeleteAttachTripExpense("expense_att", new ArrayList<>(Arrays.asList(kept, other)),
                new DialogDeleteAttachTripExpense.AttachmentSelectionListener() {
                    @Override
                    public void onConfirm(List<ItemAttachment> list) {
                        confirmed.add(list);
                    }
                });
        show(dialog);
        android.view.ViewGroup list = (android.view.ViewGroup) dialog.getDialog().findViewById(R.id.dlgDeleteAtt_list);
        ((CheckBox) list.getChildAt(0)).setChecked(false);
        ((CheckBox) list.getChildAt(1)).setChecked(true);
        click(dialog, R.id.dlgDeleteAtt_btnConfirm);

        assertEquals(1, confirmed.size());
        assertFalse(confirmed.get(0).get(0).isChecked);
        assertTrue(confirmed.get(0).get(1).isChecked);
    }
}
