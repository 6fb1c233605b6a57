/*
 * Exercises the signed-in Home screen under Robolectric against the stub server: the bottom bar
 * and back stack, settings and the version check, the server's pending requests for the agent,
 * uploading members saved offline, login expiry, member verification by phone or QR code, the
 * offline prompt and the timed recheck. Most tests seed server.data before signIn so Home sees
 * that data on its first requests, then read server.data or the local SQLite store to see what the
 * app sent or saved. awaitRequestDialog lets Home's delayed poll run, and openVerify reaches the
 * Verify screen from the bottom bar.
 */
package telvenor.com.ysgagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.Test;

import telvenor.com.ysgagent.Offline.HomeOffline;
import telvenor.com.ysgagent.Offline.modelOfflineData;
import telvenor.com.ysgagent.Other_class.SqlHelper;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.activity.Home;
import telvenor.com.ysgagent.activity.QrScanCode;
import telvenor.com.ysgagent.activity.Verify;
import telvenor.com.ysgagent.activity.updateGpsData;
import telvenor.com.ysgagent.fragment.More;
import telvenor.com.ysgagent.fragment.member.memberRegister;
import telvenor.com.ysgagent.signUp.Login;

/** Jobs 6 to 9 and 13: Home's tabs, server requests, settings, pending uploads, Verify. */
public class HomeTest extends AppTest {

    /**
     * Each call signs in a new Home before tapping the verify tab, and returns the Verify screen
     * that the tap started.
     */
    Verify openVerify() {
        Home home = signIn();
        home.findViewById(R.id.tab_verify).performClick();
        return next(home, Verify.class);
    }

    /** Lets Home's poll run and waits for its request dialog. */
    void awaitRequestDialog() {
        // The dialog showing now is kept so the wait below does not accept it as the new one.
        Dialog before = dialog();
        // Two seconds of looper time let Home's delayed poll request fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The request dialog is told apart from other dialogs by its btnLater button.
        waitFor(() -> dialog() != before && dialog() != null && dialog().findViewById(R.id.btnLater) != null);
    }

    @Test
    public void theBottomBarOpensItsScreens() {
        Home home = signIn();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("Home opens on its first tab", home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof memberRegister);
        home.findViewById(R.id.tab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof More);
        // The account tab is opened only to be undone: imgHome returns to More, then two back
        // presses step to the first tab and then finish Home.
        home.findViewById(R.id.tab_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.imgHome).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the home icon goes back a screen", home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof More);
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof memberRegister);
        home.onBackPressed();
        assertTrue("back on the last screen closes Home", home.isFinishing());

        // A second Home checks the tabs that start activities rather than swapping fragments:
        // verify opens Verify and offline opens HomeOffline.
        Home again = signIn();
        again.findViewById(R.id.tab_verify).performClick();
        next(again, Verify.class);
        again.findViewById(R.id.tab_offline).performClick();
        next(again, HomeOffline.class);
    }

    @Test
    public void settingsAreStoredAndANewerVersionIsOffered() {
        Home home = signIn();
        // Waits until sign-in has stored the server's settings before changing them.
        waitFor(() -> prefs.getPreferences(app, "ManualACGContactPhone").equals("2348030000000"));

        // Raising the server's current version and calling onResume again makes Home repeat the
        // version check, which now offers the update dialog.
        server.data.getAsJsonObject("settings").addProperty("AndroidAgentAppCurrentVersion", 2);
        Dialog before = dialog();
        home.onResume();
        waitFor(() -> dialog() != before && dialog() != null);
        assertEquals("A new version of the app is available.", text(dialog(), R.id.tvMsg));
    }

    @Test
    public void aPendingRequestForTheAgentIsAnswered() {
        // req_type 1 asks for the agent's location; the dialog's update button leads to
        // updateGpsData.
        server.data.getAsJsonArray("requests").add(JsonParser.parseString(
                "{agent_id:'7',req_id:'40',req_type:'1',req_force:'0',req_title:'Location',req_msg:'Send your location'}"));
        Home home = signIn();
        awaitRequestDialog();
        assertEquals("Send your location", text(dialog(), R.id.tvMsg));
        // The request dialog is kept because the version dialog opens over it below.
        Dialog asked = dialog();
        // A newer version offered on return, and put off, leaves the request's own buttons working.
        server.data.getAsJsonObject("settings").addProperty("AndroidAgentAppCurrentVersion", 2);
        home.onResume();
        waitFor(() -> dialog() != asked && dialog() != null && dialog().findViewById(R.id.btnNotNow) != null);
        // Not now closes only the version dialog, leaving the request dialog underneath usable.
        dialog().findViewById(R.id.btnNotNow).performClick();

        asked.findViewById(R.id.btnUpdate).performClick();
        assertTrue(!asked.isShowing());
        updateGpsData gps = next(home, updateGpsData.class);
        gps.findViewById(R.id.btnUpdate).performClick();
        JsonObject request = server.data.getAsJsonArray("requests").get(0).getAsJsonObject();
        // The request gets a done object once the app answers it, and its agent_id must be the
        // agent's own, 7.
        waitFor(() -> request.has("done"));
        assertEquals("7", request.getAsJsonObject("done").get("agent_id").getAsString());
    }

    @Test
    public void nothingPendingShowsNoDialog() {
        Home home = signIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The wait is on the server's record of the check_req_update call; the further idle lets
        // the reply be handled before checking that no request dialog is up.
        waitFor(() -> server.calls.contains("check_req_update"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog() == null || dialog().findViewById(R.id.btnLater) == null);
    }

    @Test
    public void pendingOfflineMembersAreUploadedWhenHomeOpens() {
        // The offline member is built through modelOfflineData's static setters and written by
        // Reg_Entry before Home opens, so it is pending at sign-in.
        modelOfflineData.setName("Ngozi");
        modelOfflineData.setLname("Eze");
        modelOfflineData.setGender("2");
        modelOfflineData.setPhone("08039990000");
        modelOfflineData.setState("25");
        modelOfflineData.setLga("2501");
        modelOfflineData.setWard("250101");
        modelOfflineData.setPolling("25010101");
        modelOfflineData.setAppUKey(appClass.getAppUKey());
        SqlHelper sql = new SqlHelper(app);
        sql.Reg_Entry();

        signIn();
        // The pending row leaves getReg once uploaded, and the AccountId the server assigned is
        // stored as the member's id in getRegMember.
        waitFor(() -> sql.getReg().isEmpty());
        assertEquals(1, server.data.getAsJsonArray("members").size());
        String accountId = server.data.getAsJsonArray("members").get(0).getAsJsonObject().get("AccountId").getAsString();
        assertEquals(accountId, sql.getRegMember().get(0).getMemberID());
    }

    @Test
    public void anAgentWhoseLoginExpiresTodayIsLoggedOut() {
        // Setting login_expdate to the value CurrentDate1 returns is enough to sign the agent out
        // and send Home to Login.
        server.data.getAsJsonArray("agents").get(0).getAsJsonObject().addProperty("login_expdate", appClass.CurrentDate1());
        Home home = signIn();
        assertTrue(!prefs.isLoggedIn());
        next(home, Login.class);
    }

    @Test
    public void verifyFindsAMemberByPhone() {
        server.data.getAsJsonArray("members").add(JsonParser.parseString(
                "{AccountId:'YSG5',FirstName:'Tunde',LastName:'Bello',Phone:'08035550000',State:'Lagos',"
                        + "VoteProfileTitle:'Ikeja LGA',VoteCategoryTitle:'Alausa Ward',AcgTitle:'Okada Riders Union',PhotoThumbFileName:''}"));
        Verify verify = openVerify();

        verify.findViewById(R.id.BtnSave).performClick();
        // With the phone field empty, the save button sends no verify_api call.
        assertTrue(!server.calls.contains("verify_api"));

        type(verify.getWindow().getDecorView(), R.id.EditApplication, "08035550000");
        verify.findViewById(R.id.BtnSave).performClick();
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.tvName) != null);
        assertEquals("Tunde", text(dialog(), R.id.tvName));
        // tvPolling shows the member's AcgTitle here rather than a polling unit.
        assertEquals("Okada Riders Union", text(dialog(), R.id.tvPolling));
    }

    @Test
    public void aScannedQrCodeIsVerified() {
        server.data.getAsJsonArray("members").add(JsonParser.parseString(
                "{AccountId:'YSG6',FirstName:'Kemi',LastName:'Ade',QrCode:'000000000000123456',State:'Lagos',"
                        + "VoteProfileTitle:'Epe LGA',VoteCategoryTitle:'Epe Ward I',VoteLocationTitle:'Epe Town Hall',PhotoThumbFileName:''}"));
        Verify verify = openVerify();
        verify.findViewById(R.id.BtnScan).performClick();
        // Verify starts the scanner with an intent; the test builds QrScanCode from that same
        // intent and takes the camera intent the scanner starts in turn.
        android.content.Intent scan = nextScreen(verify);
        QrScanCode scanner = org.robolectric.Robolectric.buildActivity(QrScanCode.class, scan).setup().get();
        android.content.Intent camera = nextScreen(scanner);
        // A non-null resolveActivity shows the camera screen is declared in the manifest that
        // Robolectric loads.
        assertTrue("the camera screen is declared", app.getPackageManager().resolveActivity(camera, 0) != null);
        // The host's part: the camera screen reads the code and hands it back.
        shadowOf(scanner).receiveResult(camera, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, "https://org.example/m/000000000000123456"));
        assertTrue(scanner.isFinishing());
        // The scanner's result code and intent are passed back to Verify, as the system would pass
        // them when the scanner finishes.
        shadowOf(verify).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.tvName) != null);
        assertEquals("Kemi", text(dialog(), R.id.tvName));
        // For a member found by QR code, tvPhone shows the AccountId.
        assertEquals("YSG6", text(dialog(), R.id.tvPhone));
    }

    @Test
    public void aLostConnectionOffersToWorkOffline() {
        Home home = signIn();
        goOffline();
        // After goOffline the connectivity broadcast lets Home see the lost connection and show a
        // snackbar whose action opens HomeOffline.
        app.sendBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        next(home, HomeOffline.class);
    }

    @Test
    public void aRequestForTheAgentsAreaIsAnsweredWithAPickedCity() throws Exception {
        server.data.getAsJsonArray("requests").add(JsonParser.parseString(
                "{agent_id:'7',req_id:'41',req_type:'2',req_force:'1',req_title:'Area',req_msg:'Update your area'}"));
        Home home = signIn();
        awaitRequestDialog();
        dialog().findViewById(R.id.btnUpdate).performClick();
        telvenor.com.ysgagent.activity.updateGeoData geo = next(home, telvenor.com.ysgagent.activity.updateGeoData.class);
        View screen = geo.getWindow().getDecorView();
        pick(geo, screen, R.id.txtState, "Kano", list -> { });
        pick(geo, screen, R.id.txtCity, "Kano City", list -> { });
        pick(geo, screen, R.id.txtState, "Lagos", list -> { });
        assertEquals("a new state clears the city", "", ((TextView) screen.findViewById(R.id.txtCity)).getText().toString());
        // Choosing Other makes the typed edCityName the city that is sent, as city_title shows
        // below.
        pick(geo, screen, R.id.txtCity, "Other", list -> { });
        type(screen, R.id.edCityName, "Lekki");
        screen.findViewById(R.id.btnUpdate).performClick();
        JsonObject request = server.data.getAsJsonArray("requests").get(0).getAsJsonObject();
        waitFor(() -> request.has("done"));
        // Lagos is sent as state_id 25.
        assertEquals("25", request.getAsJsonObject("done").get("state_id").getAsString());
        assertEquals("Lekki", request.getAsJsonObject("done").get("city_title").getAsString());
    }

    @Test
    public void theTimedCheckWaitsTheServersIntervalAndEndsWithHome() {
        // The first Home is finished so the controller below drives a Home of its own, still
        // signed in.
        signIn().finish();
        org.robolectric.android.controller.ActivityController<Home> controller = org.robolectric.Robolectric.buildActivity(Home.class).setup();
        Home home = controller.get();
        // Setting day and 30 before running the runnable gives an interval of 30 days: 30 × 24 ×
        // 60 × 60 × 1000 = 2,592,000,000 ms.
        prefs.setPreferences(app, "check_again_timein", "day");
        prefs.setPreferences(app, "check_again_timeval", "30");
        home.refreshRunnable.run();
        assertEquals(30L * 24 * 60 * 60 * 1000, home.refreshIntervalMs);
        controller.pause().stop().destroy();
        // Destroying Home must leave no refreshRunnable queued on refreshHandler.
        assertTrue(!home.refreshHandler.hasCallbacks(home.refreshRunnable));
    }

    @Test
    public void aLogoutRequestLogsTheAgentOut() {
        server.data.getAsJsonArray("requests").add(JsonParser.parseString(
                "{agent_id:'7',req_id:'42',req_type:'3',req_force:'1',req_title:'Logout',req_msg:'Please log out'}"));
        Home home = signIn();
        awaitRequestDialog();
        dialog().findViewById(R.id.btnUpdate).performClick();
        waitFor(() -> !prefs.isLoggedIn());
        assertTrue(server.data.getAsJsonArray("requests").get(0).getAsJsonObject().has("done"));
        next(home, Login.class);
    }

    @Test
    public void aFailedUploadOffersARetryThatSendsItLater() throws Exception {
        Home first = signIn();
        // Signing in and finishing leaves the agent signed in with no Home open while the offline
        // row is stored.
        first.finish();
        modelOfflineData.setName("Ngozi");
        modelOfflineData.setLname("Eze");
        modelOfflineData.setLga("2501");
        modelOfflineData.setAppUKey(appClass.getAppUKey());
        SqlHelper sql = new SqlHelper(app);
        sql.Reg_Entry();
        // The port is kept so the server can be restarted at the same address the app already
        // uses.
        int port = server.http.getAddress().getPort();
        server.http.stop(0);

        Home home = org.robolectric.Robolectric.buildActivity(Home.class).setup().get();
        // With the server stopped, the new Home's upload fails and a dialog with a submit button
        // offers a retry.
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.submit) != null);
        Dialog retry = dialog();
        // The new BackEnd reads its data again from the stub file, so server.data is a fresh copy.
        server = new server.BackEnd(java.nio.file.Paths.get("stubs/server/data.json"), port);
        server.http.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        retry.findViewById(R.id.submit).performClick();
        waitFor(() -> sql.getReg().isEmpty());
        assertEquals(1, server.data.getAsJsonArray("members").size());
    }

    @Test
    public void aPhoneSharedByMembersListsThemAndATapVerifiesOne() {
        for (String id : new String[]{"YSG8", "YSG9"}) {
            // Both members share one phone and get first names built from their ids, so the second
            // row shows as IfeYSG9.
            server.data.getAsJsonArray("members").add(JsonParser.parseString("{AccountId:'" + id + "',FirstName:'Ife" + id
                    + "',LastName:'Ojo',Phone:'08032220000',State:'Lagos',VoteProfileTitle:'Epe LGA',PhotoThumbFileName:''}"));
        }
        Verify verify = openVerify();
        type(verify.getWindow().getDecorView(), R.id.EditApplication, "08032220000");
        verify.findViewById(R.id.BtnSave).performClick();
        androidx.recyclerview.widget.RecyclerView list = verify.findViewById(R.id.R_View);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // The second row is created and bound straight from the adapter, and tapping its MenuLay
        // opens that member's details.
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.MenuLay).performClick();
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.tvName) != null);
        assertEquals("IfeYSG9", text(dialog(), R.id.tvName));
    }
}
