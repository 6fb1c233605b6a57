/*
 * Tests online member registration from Home's member tab in three steps: names, places with
 * state, LGA, ward and polling pickers plus an ACG group picked in groupListActivity, then a
 * photo. After the photo step the stub server holds the new member and a dialog shows its
 * membership number. register drives the whole path and is reused by the result and print tests,
 * while names and pickGroup each cover one step. Other tests check that going back and forward
 * keeps picked values, and that a submit made while the server is down offers a retry once the
 * server is back on its old port.
 */
package telvenor.com.ysgagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import telvenor.com.ysgagent.Other_class.SqlHelper;
import telvenor.com.ysgagent.activity.Home;
import telvenor.com.ysgagent.activity.offlineDownload.groups.groupListActivity;
import telvenor.com.ysgagent.fragment.member.memberRegVoter;
import telvenor.com.ysgagent.fragment.member.memberRegister;
import telvenor.com.ysgagent.fragment.member.memberRegistrationPic;
import telvenor.com.ysgagent.model.Model_List_Values;

/** Job 10: registering a member online from Home's member tab. */
public class RegisterMemberTest extends AppTest {

    Fragment shown(Home home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** The host's part: the camera is allowed at its prompt and returns a picture. */
    void takePhoto(Home home, Fragment photo) {
        photo.requireView().findViewById(R.id.btnCamera).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // If no camera permission was requested, getLastRequestedPermission returns null and the
        // grant is skipped; the camera intent is answered either way.
        if (asked != null) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
            home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        }
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
    }

    static String text(Fragment screen, int field) {
        return ((android.widget.TextView) screen.requireView().findViewById(field)).getText().toString();
    }

    /** The first step: names in, submitted; returns the places step it leads to. */
    Fragment names(Home home, Fragment form, String first, String last) {
        type(form.requireView(), R.id.EdFname, first);
        type(form.requireView(), R.id.EdFLname, last);
        form.requireView().findViewById(R.id.btnSubmit).performClick();
        // The move to memberRegVoter may be posted rather than immediate, so the test waits for
        // it.
        waitFor(() -> shown(home) instanceof memberRegVoter);
        return shown(home);
    }

    /** The ACG picker: its groups downloaded, the named one tapped and handed back. */
    void pickGroup(Home home, Fragment places, String group) {
        places.requireView().findViewById(R.id.EdAcg).performClick();
        Intent groups = nextScreen(home);
        groupListActivity picker = Robolectric.buildActivity(groupListActivity.class, groups).setup().get();
        // The picker downloads its groups first, so a row exists to tap.
        picker.findViewById(R.id.btnDownloadGroup).performClick();
        tapRow(picker, group);
        // The picker's own result code and intent go back to Home, which passes them on to the
        // places step.
        shadowOf(home).receiveResult(groups, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Fills the three steps and submits; returns Home with the save dialog showing. */
    Home register() throws Exception {
        Home home = signIn();
        home.findViewById(R.id.tab_member).performClick();
        Fragment form = shown(home);
        assertTrue(form instanceof memberRegister);

        // An empty submit comes first to check that the first-name layout shows its required
        // error.
        form.requireView().findViewById(R.id.btnSubmit).performClick();
        assertEquals(app.getString(R.string.first_name_required),
                ((com.google.android.material.textfield.TextInputLayout) form.requireView().findViewById(R.id.Lay_Fname)).getError());
        type(form.requireView(), R.id.EdPhone, "08037770000");
        Fragment places = names(home, form, "Chidi", "Okeke");
        pick(places, R.id.EdState, "Lagos");
        pick(places, R.id.EdLGA, "Ikeja LGA");
        pick(places, R.id.EdWard, "Alausa Ward");
        pick(places, R.id.EdPolling, "Secretariat Gate");
        pickGroup(home, places, "Okada Riders Union");
        // RYes marks a voter card, which the server later receives as DoHaveVoterCard 1.
        places.requireView().findViewById(R.id.RYes).performClick();
        places.requireView().findViewById(R.id.btnSubmit).performClick();
        Fragment photo = shown(home);
        assertTrue(photo instanceof memberRegistrationPic);

        takePhoto(home, photo);
        photo.requireView().findViewById(R.id.btnSubmit).performClick();
        // The dialog's close button appears only after the submit has been answered, so the test
        // waits for it.
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.btnClose) != null);
        return home;
    }

    @Test
    public void aMemberIsRegisteredWithPlacesPhotoAndGroup() throws Exception {
        java.util.Locale before = java.util.Locale.getDefault();
        // The German locale uses a comma as its decimal separator, which puts the coordinate
        // formatting to the test; the finally block restores the default for later tests even if
        // register throws.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        Home home;
        try {
            home = register();
        } finally {
            java.util.Locale.setDefault(before);
        }
        JsonObject member = server.data.getAsJsonArray("members").get(0).getAsJsonObject();
        // For example 6.524379 passes, while 6,524379 from the German locale would not.
        assertTrue("coordinates keep their decimal point", member.get("Latitude").getAsString().matches("-?\\d+\\.\\d{6}"));
        assertEquals("Chidi", member.get("FirstName").getAsString());
        assertEquals("Alausa Ward", member.get("VoteCategoryTitle").getAsString());
        assertEquals("Secretariat Gate", member.get("VoteLocationTitle").getAsString());
        assertEquals("32", member.get("AcgId").getAsString());
        assertEquals("1", member.get("DoHaveVoterCard").getAsString());
        assertTrue(member.get("PhotoThumbFileName").getAsString().endsWith(".jpg"));
        // The dialog's membership text contains the AccountId that the server assigned.
        assertTrue(text(dialog(), R.id.tvMemberShip).contains(member.get("AccountId").getAsString()));

        dialog().findViewById(R.id.btnClose).performClick();
        // Closing the dialog leaves a fresh memberRegister form in the frame.
        assertTrue(shown(home) instanceof memberRegister);
    }

    @Test
    public void placesOpenedAgainKeepTheirGroupAndTheWardsPollingUnits() throws Exception {
        SqlHelper sql = new SqlHelper(app);
        // Seeds one state, LGA and ward in the local tables before sign-in.
        sql.State_Entry(new Model_List_Values("25", "Lagos", "", ""));
        sql.Lga_Entry(new Model_List_Values("2501", "Ikeja LGA", "25", ""));
        sql.Ward_Entry(new Model_List_Values("250101", "Alausa Ward", "2501", "2501"));
        Home home = signIn();
        home.findViewById(R.id.tab_member).performClick();
        Fragment form = shown(home);
        Fragment places = names(home, form, "Chidi", "Okeke");
        pick(places, R.id.EdState, "Lagos");
        pick(places, R.id.EdLGA, "Ikeja LGA");
        pick(places, R.id.EdWard, "Alausa Ward");
        pickGroup(home, places, "Okada Riders Union");
        places.requireView().findViewById(R.id.btnSubmit).performClick();
        assertTrue(shown(home) instanceof memberRegistrationPic);

        // Two back presses go from the photo step to places, then from places to names.
        home.onBackPressed();
        home.onBackPressed();
        // The same names fragment instance comes back, not a rebuilt one.
        assertTrue(shown(home) == form);
        Fragment again = names(home, form, "Chidi", "Okeke");
        // Submitting the names again shows the places step with the ward still picked.
        assertEquals("Alausa Ward", text(again, R.id.EdWard));
        pick(again, R.id.EdPolling, "Secretariat Gate");
        again.requireView().findViewById(R.id.btnSubmit).performClick();
        // The group picked on the first visit is still in modelOfflineData after the second
        // submit.
        assertEquals("32", telvenor.com.ysgagent.Offline.modelOfflineData.getAcg());
    }

    @Test
    public void printingTheSlipGoesOnToANewOnlineForm() throws Exception {
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Home home = register();
        dialog().findViewById(R.id.btnPrint).performClick();
        // No printer is connected, so Print shows the not_connected toast and still moves on to a
        // new form.
        assertEquals(app.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(home) instanceof memberRegister);
    }

    @Test
    public void aFailedSubmitOffersARetry() throws Exception {
        Home home = signIn();
        home.findViewById(R.id.tab_member).performClick();
        Fragment form = shown(home);
        Fragment places = names(home, form, "Bola", "Ade");
        pick(places, R.id.EdState, "Lagos");
        pick(places, R.id.EdLGA, "Ikeja LGA");
        pick(places, R.id.EdWard, "Alausa Ward");
        pick(places, R.id.EdPolling, "Secretariat Gate");
        // Switching to Oregun Ward and then to Epe LGA checks that the online form blanks the
        // fields below each change.
        pick(places, R.id.EdWard, "Oregun Ward");
        assertEquals("a new ward clears the polling unit", "", text(places, R.id.EdPolling));
        pick(places, R.id.EdPolling, "Oregun Market");
        pick(places, R.id.EdLGA, "Epe LGA");
        assertEquals("a new LGA clears the ward", "", text(places, R.id.EdWard) + text(places, R.id.EdPolling));
        places.requireView().findViewById(R.id.btnSubmit).performClick();
        Fragment photo = shown(home);
        takePhoto(home, photo);

        // The port is kept so that the restarted server listens where the app sends its requests.
        int port = server.http.getAddress().getPort();
        server.http.stop(0);
        photo.requireView().findViewById(R.id.btnSubmit).performClick();
        // When the submit fails, the app shows a dialog with a submit button for retrying.
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.submit) != null);
        server = new server.BackEnd(java.nio.file.Paths.get("stubs/server/data.json"), port);
        server.http.start();
        // Advancing the main looper's clock by 11 seconds runs any work delayed within that span
        // before the retry is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        dialog().findViewById(R.id.submit).performClick();
        waitFor(() -> server.data.getAsJsonArray("members").size() == 1);
        assertEquals("Bola", server.data.getAsJsonArray("members").get(0).getAsJsonObject().get("FirstName").getAsString());
    }
}
