package com.selvilio.app.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.ShadowCredentials;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.entity.SettingUnsubscribe;
import com.selvilio.app.entity.SettingUnsubscribeDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;
import app.sync.SettingsHelper;
import locale.LocaleUtils;

/**
 * Each settings job through its screen, signed in through the app against the API server
 * stand-in and reached from home's side menu and the settings list: the user changes a setting as
 * the screen offers it, and the test finds it stored on the device and on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class SettingsScreensTest {

    @BeforeClass
    public static void realSpinnerSelection() {
        // A device tells a spinner's listener of a new selection after the next layout, and only when
        // it changed; Robolectric's default calls the listener inside every setSelection, which loops
        // in pages whose listener selects the same entry again (font size, theme). The property is
        // the whole process's: the test classes after this one keep Robolectric's default.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void defaultSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        account = SignedInRig.begin();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** Everything the server holds for the account, as JSON text. */
    private String serverState() {
        Gson gson = new Gson();
        StringBuilder s = new StringBuilder(gson.toJson(account.singles));
        for (Store.Coll coll : account.colls.values()) s.append(gson.toJson(coll.items));
        return s.toString();
    }

    /** Home's side menu, its Settings, then the settings list's row that opens the page. */
    private static <T extends Activity> T open(int row, Class<T> page) throws Exception {
        Activity list = SignedInRig.menu(R.id.sideMenu2_btnSettings, PageSettingList.class);
        list.findViewById(row).performClick();
        return page.cast(Launcher.open(list, page));
    }

    private static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        ScreenTestRig.idle();
    }

    /** Picks a spinner entry as the user does: the spinner selects it and tells its listener. */
    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenLanguageIsSavedAndSentToTheServer() throws Exception {
        PageSettingLanguageSwitcher page = open(R.id.setting_lblLanguageSwitcher, PageSettingLanguageSwitcher.class);
        click(page, R.id.lyLanguageGerman);

        assertEquals("de", LocaleUtils.getSavedLanguage(page, "en"));
        SignedInRig.await("the language on the server", () -> serverState().contains("\"code\":\"de\""));
    }

    @Test
    public void temperatureUnitIsStoredAndSentWithTheOtherRegionalSettings() throws Exception {
        PageSettingRegionalSettings page = open(R.id.setting_lblRegionalSettings, PageSettingRegionalSettings.class);
        click(page, R.id.lyTemperatureFahrenheit);

        assertEquals("F", AppPrefs.getUserSettingDetail());
        SignedInRig.await("the unit on the server", () -> serverState().contains("\"temperature\":\"F\""));
    }

    @Test
    public void notificationChoiceIsStoredAndSent() throws Exception {
        // The helper keeps the client it made when its class was loaded, in an earlier test's
        // application; a device loads it once, with the one server it has.
        SettingsHelper.networkService = NetworkManagerRx.getInstance();
        PageSettingNotifications page = open(R.id.setting_lblEmailPreference, PageSettingNotifications.class);
        CheckBox tripCreatedEmail = (CheckBox) page.findViewById(R.id.checkBoxEmailTripCreated);
        assertFalse(tripCreatedEmail.isChecked());

        // Ticking the box turns the trip-created e-mails off.
        click(page, R.id.checkBoxEmailTripCreated);

        SettingUnsubscribe stored = DbService.getSessionInstance().getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("trip_created"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("email")).unique();
        assertNotNull(stored);
        assertFalse(stored.getStatus());
        SignedInRig.await("the choice on the server",
                () -> serverState().contains("\"name\":\"trip_created\",\"type\":\"email\",\"status\":false"));
    }

    @Test
    public void managerEmailIsSavedOnTheServerAndShown() throws Exception {
        // The page opens its tutorial over itself the first time; the user goes on under it.
        PageSettingEmailPreference page = open(R.id.setting_alt_email, PageSettingEmailPreference.class);
        EditText address = page.findViewById(R.id.editTextManagersEmail);
        address.setText("boss@mail.example");
        click(page, R.id.pageSettingManagersEmail_btnSave);

        SignedInRig.await("the manager address shown", () -> address.getVisibility() == View.GONE
                && StartRig.shows(page, "boss@mail.example"));
        assertTrue(serverState().contains("\"manager_email\":\"boss@mail.example\""));
    }

    @Test
    public void newPasswordReachesTheServerAndTheAppStartsOver() throws Exception {
        PageSettingPassword page = open(R.id.setting_lblUserPass, PageSettingPassword.class);
        assertEquals(Launcher.EMAIL, ((TextView) page.findViewById(R.id.settingPass_txtEmail)).getText().toString());
        ((EditText) page.findViewById(R.id.settingPass_txtPass)).setText("Lisbon2026!");
        ((EditText) page.findViewById(R.id.settingPass_txtPass2)).setText("Lisbon2026!");
        click(page, R.id.settingPass_btnUpdate);

        SignedInRig.await("the app to start over", () -> page.isFinishing());
        assertEquals("com.selvilio.app.activity.SplashScreen",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Another device of the account logs in with the new password.
        assertTrue(StartRig.call("POST", "/v1.8/user/login", null, "{\"email\":\"" + Launcher.EMAIL
                + "\",\"password\":\"Lisbon2026!\"}").getAsJsonObject("data").has("session"));
    }

    @Test
    public void deletingTheAccountAsksWhyAndRemovesItOnTheServer() throws Exception {
        PageSettingPassword page = open(R.id.setting_lblUserPass, PageSettingPassword.class);
        click(page, R.id.btnDeleteAccount);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) page).getSupportFragmentManager()
                .findFragmentByTag("dialog_delete_account");
        assertNotNull(dialog);
        ((CheckBox) dialog.getDialog().findViewById(R.id.chkDeleteReasonCost)).setChecked(true);
        dialog.getDialog().findViewById(R.id.btnDeleteAccountConfirm).performClick();

        SignedInRig.await("the account to go", () -> !ApiServer.store().accounts.containsKey(account.id));
    }

    @Test
    public void textSizeIsStoredOnSave() throws Exception {
        PageSettingFontSize page = open(R.id.setting_lblFontSize, PageSettingFontSize.class);
        Spinner size = page.findViewById(R.id.spn_font_size);
        assertEquals(1, size.getSelectedItemPosition());
        choose(size, 2);
        click(page, R.id.rowFooterListview_btnSave);

        assertEquals(2, AppPrefs.getFontSize());
        assertTrue(page.isFinishing());
    }

    @Test
    public void darkThemeChoiceIsStored() throws Exception {
        PageSettingThemeSwitcher page = open(R.id.setting_lblThemeChange, PageSettingThemeSwitcher.class);
        Spinner theme = page.findViewById(R.id.spinner_theme);
        assertEquals(0, theme.getSelectedItemPosition());
        choose(theme, 2);

        assertTrue(AppPrefs.getDarkmodeOverride());
        assertTrue(AppPrefs.getDarkmode());
    }

    /** A passkey that another phone of the account registers: the server's options, then its credential. */
    private static void passkeyOfAnotherPhone(String platform, String name, String credentialId) throws Exception {
        String phone = StartRig.call("POST", "/v1.8/user/login", null, "{\"email\":\"" + Launcher.EMAIL + "\",\"password\":\""
                + Launcher.PASSWORD + "\"}").getAsJsonObject("data").get("session").getAsString();
        String challenge = StartRig.call("GET", "/v2.7/user/passkey-login/setup/" + platform, phone, null)
                .getAsJsonObject("data").get("challenge").getAsString();
        StartRig.call("POST", "/v2.7/user/passkey-login/enable/" + platform, phone, "{\"challenge\":\"" + challenge
                + "\",\"device_name\":\"" + name + "\",\"credential_id\":\"" + credentialId + "\"}");
    }

    private static View row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void passkeyPageListsTheAccountsPasskeysAndRemovesOne() throws Exception {
        passkeyOfAnotherPhone("ios", "Ana's iPhone", "Y3JlZC1pb3M=");
        // Android phones send their credential ids in base64url.
        passkeyOfAnotherPhone("android", "Ana's Pixel", "cGl4ZWw-Pj4_Pz8");
        passkeyOfAnotherPhone("android", "Ana's tablet", "dGFibGV0Pj4-Pz8_");
        PageSettingPasskey page = open(R.id.setting_lblPasskey, PageSettingPasskey.class);
        RecyclerView rows = page.findViewById(R.id.listPasskey);
        TextView status = page.findViewById(R.id.txt_title);

        SignedInRig.await("the status", () -> status.getText().length() > 0);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Passkey enabled: Ana's iPhone", ((TextView) row(rows, 0).findViewById(R.id.txtPasskey)).getText().toString());
        assertEquals("Passkey enabled: Ana's tablet", ((TextView) row(rows, 2).findViewById(R.id.txtPasskey)).getText().toString());
        // This phone holds none of them, and two Android phones already have one.
        assertEquals(page.getString(R.string.passkey_inactive), status.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.txt_create).getVisibility());

        row(rows, 1).findViewById(R.id.removePasskey).performClick();
        SignedInRig.await("the removal", () -> page.findViewById(R.id.txt_create).getVisibility() == View.VISIBLE);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Passkey enabled: Ana's tablet", ((TextView) row(rows, 1).findViewById(R.id.txtPasskey)).getText().toString());
        assertEquals(2, ApiServer.store().list(account, "user/passkey").size());
    }

    @Test
    public void passkeySetUpRegistersThePhonesNewPasskeyWhichThePageFindsAgain() throws Exception {
        passkeyOfAnotherPhone("ios", "Ana's iPhone", "Y3JlZC1pb3M=");
        PageSettingPasskey page = open(R.id.setting_lblPasskey, PageSettingPasskey.class);
        SignedInRig.await("the create button", () -> page.findViewById(R.id.txt_create).getVisibility() == View.VISIBLE);

        click(page, R.id.txt_create);
        SignedInRig.await("the credential manager", () -> ShadowCredentials.requestJson != null);
        JsonObject options = JsonParser.parseString(ShadowCredentials.requestJson).getAsJsonObject();
        assertEquals(Launcher.EMAIL, options.getAsJsonObject("user").get("name").getAsString());
        assertEquals("Y3JlZC1pb3M=", options.getAsJsonArray("excludeCredentials").get(0).getAsJsonObject().get("id").getAsString());

        // The phone's new passkey is registered and listed; opened again, the page finds it among the account's.
        RecyclerView rows = page.findViewById(R.id.listPasskey);
        SignedInRig.await("the new passkey", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, page.findViewById(R.id.txt_create).getVisibility());
        click(page, R.id.tbToolbar_btnBack);
        PageSettingPasskey again = open(R.id.setting_lblPasskey, PageSettingPasskey.class);
        TextView status = again.findViewById(R.id.txt_title);
        SignedInRig.await("this phone's passkey", () -> status.getText().toString().equals(again.getString(R.string.passkey_active)));
        assertEquals(View.GONE, again.findViewById(R.id.txt_create).getVisibility());
    }
}
