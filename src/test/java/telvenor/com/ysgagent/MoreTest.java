/*
 * Drives the More tab's screens under Robolectric and checks what each sends to the stub server or
 * stores. shown idles the main looper before reading the frame's fragment, and open uses it twice,
 * so the row is tapped on the committed More screen and the screen it opens is returned. agent
 * reads the first agent from server.data, which the tests check after a submit to see the fields
 * the app sent.
 */
package telvenor.com.ysgagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.activity.Home;
import telvenor.com.ysgagent.fragment.RegMode;

/** Jobs 22 to 27: More's paper registrations, registration mode, invitation code, app info,
 *  Dev/Live switch and map. */
public class MoreTest extends AppTest {

    Fragment shown(Home home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    Fragment open(Home home, int row) {
        home.findViewById(R.id.tab_more).performClick();
        shown(home).requireView().findViewById(row).performClick();
        return shown(home);
    }

    JsonObject agent() {
        // The object is looked up again on each call, so the waits below see fields added after
        // the request.
        return server.data.getAsJsonArray("agents").get(0).getAsJsonObject();
    }

    @Test
    public void paperRegistrationsAreUploadedWithTheirPhoto() throws Exception {
        Home home = signIn();
        Fragment paper = open(home, R.id.RelUploadRegInPaper);
        type(paper.requireView(), R.id.EdNumber, "25");
        pick(paper, R.id.EdState, "Lagos");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        paper.requireView().findViewById(R.id.btnImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choose = (AlertDialog) dialog();
        // The first chooser item starts the camera; its result carries a 30 by 30 bitmap in the
        // data extra.
        choose.getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        paper.requireView().findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> server.data.has("paperUploads"));
        JsonObject upload = server.data.getAsJsonArray("paperUploads").get(0).getAsJsonObject();
        assertEquals("25", upload.get("manage_paper_reg_total_reg").getAsString());
        // Lagos is sent as state id 25.
        assertEquals("25", upload.get("manage_paper_reg_state").getAsString());
        // A value over 100 characters shows the photo itself went into upload_photo.
        assertTrue(upload.get("upload_photo").getAsString().length() > 100);
    }

    @Test
    public void theRegistrationModeIsSavedAndShownAgain() throws Exception {
        Home home = signIn();
        Fragment mode = open(home, R.id.RelMode);
        mode.requireView().findViewById(R.id.rbPaper).performClick();
        backOut(mode, R.id.EdState);
        pick(mode, R.id.EdState, "Kano");
        mode.requireView().findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> agent().has("regmode_type"));
        // Paper mode is sent as regmode_type 1 and Kano as state 20.
        assertEquals("1", agent().get("regmode_type").getAsString());
        assertEquals("20", agent().get("regmode_state").getAsString());

        // Opening RegMode again through Home reads the saved mode back, so paper stays checked and
        // live does not.
        home.FragmentTransaction(new RegMode());
        Fragment again = shown(home);
        assertTrue(((RadioButton) again.requireView().findViewById(R.id.rbPaper)).isChecked());
        assertTrue(!((RadioButton) again.requireView().findViewById(R.id.rbLive)).isChecked());
    }

    @Test
    public void anInvitationCodeIsGeneratedAndTheAppInfoShown() {
        Home home = signIn();
        Fragment invite = open(home, R.id.RelAgentInvi);
        invite.requireView().findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> server.data.has("invitations"));
        String code = server.data.getAsJsonArray("invitations").get(0).getAsJsonObject().get("code").getAsString();
        // The code the server generated must appear in the screen's tvInCode text.
        waitFor(() -> ((TextView) invite.requireView().findViewById(R.id.tvInCode)).getText().toString().contains(code));

        Fragment info = open(home, R.id.RelAppInfo);
        assertEquals("1.0", ((TextView) info.requireView().findViewById(R.id.text_vname)).getText().toString());
    }

    @Test
    public void screensLeftWhileTheirRequestFailsCloseQuietly() {
        signIn().finish();
        // Each pair is a More row and a control on the screen it opens; every pair gets a fresh
        // Home, still signed in from the single signIn above.
        int[][] taps = {{R.id.RelAgentInvi, R.id.btnSubmit}, {R.id.RelUploadRegInPaper, R.id.EdState}, {R.id.RelMode, R.id.EdState}};
        for (int[] tap : taps) {
            org.robolectric.android.controller.ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
            leaveWhileItFails(home, open(home.get(), tap[0]), tap[1]);
        }
    }

    @Test
    public void theDevSwitchPointsTheAppAtTheOtherServerAfterARestart() {
        Home home = signIn();
        Fragment more = open(home, R.id.RelSetting);
        more.requireView().findViewById(R.id.SwichDev).performClick();
        // The switch stores isDev as "1" and restarts the app at MainActivity.
        assertEquals("1", prefs.getPreferences(app, "isDev"));
        Intent restart = nextScreen(home);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Building MainActivity from the restart intent applies the switch: afterwards the stored
        // url matches BASE_URL_C and BASE_URL_Y ends in /app_dev/.
        Robolectric.buildActivity(MainActivity.class, restart).setup();
        assertEquals(prefs.getPreferences(app, "url"), appClass.BASE_URL_C);
        assertTrue(appClass.BASE_URL_Y.endsWith("/app_dev/"));
    }

    @Test
    public void theMapOpensOnTheAgentsLocation() {
        Home home = signIn();
        open(home, R.id.RelLocation);
        Intent map = nextScreen(home);
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        // The device coordinates are set before MapsActivity is built so agentLocation returns
        // them; the latitude must match to within 1e-9.
        appClass.DEVICE_LAT = "6.601838";
        appClass.DEVICE_LNG = "3.351486";
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, map).setup().get();
        assertEquals(6.601838, maps.agentLocation().latitude, 1e-9);
    }
}
