package com.selvilio.app.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.selvilio.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The small question dialogs: the permission explanation, scan-or-type and the vaccination
 * confirmation hand the user's answer to the caller, and only on the matching button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChoiceDialogsTest {

    private AppCompatActivity host;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private void showAndClick(DialogFragment dialog, int id) {
        dialog.show(host.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void permissionIsRequestedOnlyAfterAllow() {
        DialogPermission.PermissionCallback callback = new DialogPermission.PermissionCallback() {
            @Override
            public void onAccept() {
                calls.add("request camera");
            }
        };
        showAndClick(new DialogPermission(5, callback), R.id.dlgPermission_btnNotNow);
        assertEquals(Collections.emptyList(), calls);
        showAndClick(new DialogPermission(5, callback), R.id.dlgPermission_btnAllow);
        assertEquals(Arrays.asList("request camera"), calls);
    }

    @Test
    public void scanOrTypeReachesEachPagesNames() {
        showAndClick(new DialogScannerManual("passport", new DialogScannerManual.ScannerManualListener() {
            @Override
            public void onScanSelected() {
                calls.add("passport scan");
            }

            @Override
            public void onManualSelected() {
                calls.add("passport manual");
            }
        }), R.id.dlgScanner_btnScan);
        showAndClick(new DialogScannerManual("credit-card", new DialogScannerManual.ScannerManualListener() {
            @Override
            public void onUploadClicked() {
                calls.add("card upload");
            }

            @Override
            public void onManualClicked() {
                calls.add("card manual");
            }
        }), R.id.dlgScanner_btnManual);
        assertEquals(Arrays.asList("passport scan", "card manual"), calls);
    }

    @Test
    public void vaccinationAnswerCarriesTheStatusAskedAbout() {
        DialogFullyVac.FullyVacListener listener = new DialogFullyVac.FullyVacListener() {
            @Override
            public void onConfirm(boolean isVacc) {
                calls.add("confirm " + isVacc);
            }

            @Override
            public void onCancel(boolean isVacc) {
                calls.add("cancel " + isVacc);
            }
        };
        showAndClick(new DialogFullyVac(true, listener), R.id.dlgFullyVac_btnConfirm);
        showAndClick(new DialogFullyVac(false, listener), R.id.dlgFullyVac_btnCancel);
        assertEquals(Arrays.asList("confirm true", "cancel false"), calls);
    }
}
