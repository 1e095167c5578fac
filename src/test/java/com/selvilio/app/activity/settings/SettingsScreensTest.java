package com.selvilio.app.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.credentials.CreateCredentialException;
import android.credentials.CreateCredentialRequest;
import android.credentials.CreateCredentialResponse;
import android.credentials.CredentialManager;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.OutcomeReceiver;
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
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.ProfileManagerEmail;
import com.selvilio.app.entity.SettingUnsubscribe;
import com.selvilio.app.entity.SettingUnsubscribeDao;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GPublicKey;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.util.Base64;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.sync.AppPrefs;
import app.sync.SettingsHelper;
import app.sync.StringUtil;
import locale.LocaleUtils;

/**
 * Each settings job through its screen, against the API server stand-in: the user changes a
 * setting as the screen offers it, and the test finds it stored on the device and on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class, shadows = SettingsScreensTest.ShadowCredentials.class)
public class SettingsScreensTest {

    /**
     * The device's credential service, which Robolectric's device has no provider for: it keeps the
     * creation request and answers as a device with no passkey provider does.
     */
    @Implements(CredentialManager.class)
    public static class ShadowCredentials {
        static String requestJson;

        @Implementation
        protected void createCredential(Context context, CreateCredentialRequest request, CancellationSignal cancel,
                Executor executor, OutcomeReceiver<CreateCredentialResponse, CreateCredentialException> callback) {
            requestJson = request.getCredentialData().getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON");
            executor.execute(() -> callback.onError(new CreateCredentialException(CreateCredentialException.TYPE_NO_CREATE_OPTIONS)));
        }
    }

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

    private TravellerBuddy app;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        app = (TravellerBuddy) RuntimeEnvironment.getApplication();
        ApiServer.start(0);
        AppPrefs.setBaseUrl(ApiServer.baseUrl());
        // A signed-in account on the server, whose session the app holds.
        Store store = ApiServer.store();
        account = new Store.Account();
        account.id = store.newId();
        account.email = "ana@mail.example";
        store.accounts.put(account.id, account);
        Store.Session session = new Store.Session();
        session.account = account;
        String token = store.newToken();
        store.sessions.put(token, session);
        AppPrefs.setAccessTkn(token);
        AppPrefs.setEmail(account.email);
        AppPrefs.setPrimaryProfile(1L, "profile-1");
        app.resetNetworkService();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
        NetworkManagerRx.voidInstance();
    }

    /** Runs the main looper until the condition holds; requests run on their own threads. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Everything the server holds for the account, as JSON text. */
    private String serverState() {
        Gson gson = new Gson();
        StringBuilder s = new StringBuilder(gson.toJson(account.singles));
        for (Store.Coll coll : account.colls.values()) s.append(gson.toJson(coll.items));
        return s.toString();
    }

    private static <T extends Activity> T launch(Class<T> page, Intent intent) {
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static <T extends Activity> T launch(Class<T> page) {
        return launch(page, new Intent(RuntimeEnvironment.getApplication(), page));
    }

    private static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a spinner entry as the user does: the spinner selects it and tells its listener. */
    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsMenuOpensTheChosenPage() {
        PageSettingList list = launch(PageSettingList.class);
        click(list, R.id.setting_lblRegionalSettings);
        assertEquals(PageSettingRegionalSettings.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        click(list, R.id.setting_lblFontSize);
        assertEquals(PageSettingFontSize.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Without a profile PIN the PIN row leads to the PIN home page.
        AppPrefs.setProfilePinStatus(false);
        click(list, R.id.setting_lblPin);
        assertEquals(PageSettingProfilePinHome.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenLanguageIsSavedAndSentToTheServer() throws Exception {
        PageSettingLanguageSwitcher page = launch(PageSettingLanguageSwitcher.class);
        click(page, R.id.lyLanguageGerman);

        assertEquals("de", LocaleUtils.getSavedLanguage(app, "en"));
        await("the language on the server", () -> serverState().contains("\"code\":\"de\""));
    }

    @Test
    public void temperatureUnitIsStoredAndSentWithTheOtherRegionalSettings() throws Exception {
        PageSettingRegionalSettings page = launch(PageSettingRegionalSettings.class);
        click(page, R.id.lyTemperatureFahrenheit);

        assertEquals("F", AppPrefs.getUserSettingDetail());
        await("the unit on the server", () -> serverState().contains("\"temperature\":\"F\""));
    }

    @Test
    public void dateAndClockChosenOnTheOlderPageAreTheFormatsTheAppReads() {
        PageSettingTimeDate page = launch(PageSettingTimeDate.class);
        choose((Spinner) page.findViewById(R.id.settingDateFormat_spnDate), 2);
        choose((Spinner) page.findViewById(R.id.settingDateFormat_spnTime), 0);

        assertEquals("MM dd yy", AppPrefs.getDateFormat());
        assertEquals("hh:mm", AppPrefs.getDefTimeFormat());
        assertFalse(AppPrefs.is24HourFormat());
    }

    @Test
    public void notificationChoiceIsStoredAndSent() throws Exception {
        // The helper keeps its client from class loading; point it at this test's server.
        SettingsHelper.networkService = NetworkManagerRx.getInstance();
        PageSettingNotifications page = launch(PageSettingNotifications.class);
        CheckBox tripCreatedEmail = (CheckBox) page.findViewById(R.id.checkBoxEmailTripCreated);
        assertFalse(tripCreatedEmail.isChecked());

        // Ticking the box turns the trip-created e-mails off.
        click(page, R.id.checkBoxEmailTripCreated);

        SettingUnsubscribe stored = DbService.getSessionInstance().getSettingUnsubscribeDao().queryBuilder()
                .where(SettingUnsubscribeDao.Properties.Name.eq("trip_created"))
                .where(SettingUnsubscribeDao.Properties.Type.eq("email")).unique();
        assertNotNull(stored);
        assertFalse(stored.getStatus());
        await("the choice on the server",
                () -> serverState().contains("\"name\":\"trip_created\",\"type\":\"email\",\"status\":false"));
    }

    @Test
    public void managerEmailIsSavedOnTheServerAndOnTheDevice() throws Exception {
        DbService.getSessionInstance().getProfileManagerEmailDao().deleteAll();
        // The e-mail preference tutorial is not part of this job.
        StringUtil.markEmailPreferenceTutorialSeen();
        PageSettingEmailPreference page = launch(PageSettingEmailPreference.class);
        ((EditText) page.findViewById(R.id.editTextManagersEmail)).setText("boss@mail.example");
        click(page, R.id.pageSettingManagersEmail_btnSave);

        await("the manager address stored", () ->
                !DbService.getSessionInstance().getProfileManagerEmailDao().loadAll().isEmpty());
        List<ProfileManagerEmail> stored = DbService.getSessionInstance().getProfileManagerEmailDao().loadAll();
        assertEquals("boss@mail.example", stored.get(0).getManager_email());
        assertTrue(serverState().contains("\"manager_email\":\"boss@mail.example\""));
    }

    @Test
    public void newPasswordReachesTheServerAndTheAppStartsOver() throws Exception {
        PageSettingPassword page = launch(PageSettingPassword.class);
        assertEquals("ana@mail.example", ((TextView) page.findViewById(R.id.settingPass_txtEmail)).getText().toString());
        ((EditText) page.findViewById(R.id.settingPass_txtPass)).setText("Lisbon2026!");
        ((EditText) page.findViewById(R.id.settingPass_txtPass2)).setText("Lisbon2026!");
        click(page, R.id.settingPass_btnUpdate);

        await("the password on the server", () -> account.password != null);
        await("the app to start over", () -> page.isFinishing());
        assertEquals("com.selvilio.app.activity.SplashScreen",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingTheAccountAsksWhyAndRemovesItOnTheServer() throws Exception {
        PageSettingPassword page = launch(PageSettingPassword.class);
        click(page, R.id.btnDeleteAccount);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) page).getSupportFragmentManager()
                .findFragmentByTag("dialog_delete_account");
        assertNotNull(dialog);
        ((CheckBox) dialog.getDialog().findViewById(R.id.chkDeleteReasonCost)).setChecked(true);
        dialog.getDialog().findViewById(R.id.btnDeleteAccountConfirm).performClick();

        await("the account to go", () -> !ApiServer.store().accounts.containsKey(account.id));
    }

    @Test
    public void textSizeIsStoredOnSave() {
        AppPrefs.setFontSize(0);
        PageSettingFontSize page = launch(PageSettingFontSize.class);
        choose((Spinner) page.findViewById(R.id.spn_font_size), 2);
        click(page, R.id.rowFooterListview_btnSave);

        assertEquals(2, AppPrefs.getFontSize());
        assertTrue(page.isFinishing());
    }

    @Test
    public void darkThemeChoiceIsStored() {
        AppPrefs.setDarkmodeOverride(false);
        PageSettingThemeSwitcher page = launch(PageSettingThemeSwitcher.class);
        choose((Spinner) page.findViewById(R.id.spinner_theme), 2);

        assertTrue(AppPrefs.getDarkmodeOverride());
        assertTrue(AppPrefs.getDarkmode());
    }

    @Test
    public void profilePinIsTypedTwiceThenTurnedOnOnTheServer() throws Exception {
        AppPrefs.setProfilePinStatus(false);
        Intent intent = new Intent(app, PageSettingProfilePin.class).putExtra("turningOnPin", true);
        PageSettingProfilePin page = launch(PageSettingProfilePin.class, intent);
        EditText hidden = (EditText) page.findViewById(R.id.pin_hidden_edittext);
        hidden.setText("1357");
        shadowOf(Looper.getMainLooper()).idle();
        hidden.setText("");
        hidden.setText("1357");
        shadowOf(Looper.getMainLooper()).idle();

        await("the PIN turned on", AppPrefs::getProfilePinStatus);
        assertTrue(serverState().contains("\"is_active\":true"));
    }

    /** A passkey that another phone of the account registers: the server's options, then its credential. */
    private static void passkeyOfAnotherPhone(String platform, String name, String credentialId) {
        NetworkServiceRx api = NetworkManagerRx.getInstance();
        GPublicKey key = new GPublicKey();
        key.challenge = api.getPasskeyCreate(platform).blockingFirst().data.getChallenge();
        key.device_name = name;
        key.credential_id = credentialId;
        api.postPasskeyEnable(platform, key).blockingFirst();
    }

    private static View row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void passkeyPageListsTheAccountsPasskeysAndRemovesOne() throws Exception {
        passkeyOfAnotherPhone("ios", "Ana's iPhone", "Y3JlZC1pb3M=");
        passkeyOfAnotherPhone("android", "Ana's Pixel", "Y3JlZC1waXhlbA==");
        passkeyOfAnotherPhone("android", "Ana's tablet", "Y3JlZC10YWJsZXQ=");
        PageSettingList list = launch(PageSettingList.class);
        click(list, R.id.setting_lblPasskey);
        PageSettingPasskey page = launch(PageSettingPasskey.class, shadowOf(list).getNextStartedActivity());
        RecyclerView rows = page.findViewById(R.id.listPasskey);
        TextView status = page.findViewById(R.id.txt_title);

        await("the status", () -> status.getText().length() > 0);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Passkey enabled: Ana's iPhone", ((TextView) row(rows, 0).findViewById(R.id.txtPasskey)).getText().toString());
        assertEquals("Passkey enabled: Ana's tablet", ((TextView) row(rows, 2).findViewById(R.id.txtPasskey)).getText().toString());
        // This phone holds none of them, and two Android phones already have one.
        assertEquals(page.getString(R.string.passkey_inactive), status.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.txt_create).getVisibility());

        row(rows, 1).findViewById(R.id.removePasskey).performClick();
        await("the removal", () -> page.findViewById(R.id.txt_create).getVisibility() == View.VISIBLE);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Passkey enabled: Ana's tablet", ((TextView) row(rows, 1).findViewById(R.id.txtPasskey)).getText().toString());
        assertEquals(2, ApiServer.store().list(account, "user/passkey").size());
    }

    @Test
    public void passkeyCreationHandsTheServersOptionsToTheCredentialManager() throws Exception {
        passkeyOfAnotherPhone("ios", "Ana's iPhone", "Y3JlZC1pb3M=");
        ShadowCredentials.requestJson = null;
        PageSettingPasskey page = launch(PageSettingPasskey.class);
        await("the create button", () -> page.findViewById(R.id.txt_create).getVisibility() == View.VISIBLE);

        click(page, R.id.txt_create);
        await("the credential manager", () -> ShadowCredentials.requestJson != null);
        JsonObject options = JsonParser.parseString(ShadowCredentials.requestJson).getAsJsonObject();
        assertEquals("ana@mail.example", options.getAsJsonObject("user").get("name").getAsString());
        // The server's one-time challenge, base64url-encoded for the authenticator.
        String challenge = new String(Base64.getUrlDecoder().decode(options.get("challenge").getAsString()));
        assertTrue(ApiServer.store().oneTimeTokens.containsKey(challenge));
        assertEquals("Y3JlZC1pb3M=", options.getAsJsonArray("excludeCredentials").get(0).getAsJsonObject().get("id").getAsString());
    }
}
