/*
 * Drives the signed-in agent's Account tab through the app's real screens against the test
 * server's JSON data. It updates the email and photo, shows the QR dialog and logs out; changes
 * the PIN, with a repeated-digit PIN refused; and uploads identity and age documents through the
 * Upload_Image camera screen. Each check waits on the server's stored agent record or on saved
 * preferences, using the helpers from AppTest.
 */
package telvenor.com.ysgagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import telvenor.com.ysgagent.activity.Home;
import telvenor.com.ysgagent.activity.Upload_Image;
import telvenor.com.ysgagent.fragment.UpdatePin;
import telvenor.com.ysgagent.signUp.Login;

/** Jobs 17 to 19: the agent's account, changing the PIN, uploading documents. */
public class AccountTest extends AppTest {

    Fragment shown(Home home) {
        // Idling the main looper first lets pending fragment transactions commit; otherwise
        // findFragmentById could still return the previous fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    Fragment account(Home home) {
        home.findViewById(R.id.tab_account).performClick();
        return shown(home);
    }

    JsonObject agent() {
        // The first entry of the server's "agents" array is the signed-in agent, and it is reread
        // on each call, so waitFor sees changes the app sends.
        return server.data.getAsJsonArray("agents").get(0).getAsJsonObject();
    }

    static Intent camera() {
        // Mimics the camera's reply: a 30 by 30 bitmap under "data", the form a capture without an
        // output URI returns.
        return new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void theAccountShowsTheAgentAndChangesEmailAndPhoto() {
        Home home = signIn();
        Fragment account = account(home);
        assertEquals("Amaka Obi", ((android.widget.TextView) account.requireView().findViewById(R.id.TextName)).getText().toString());

        account.requireView().findViewById(R.id.TextUpdateEmail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(dialog().getWindow().getDecorView(), R.id.EdEmail, "amaka@org.example");
        dialog().findViewById(R.id.btnSave).performClick();
        // The test waits first for the server record and then for the saved "customer_email"
        // preference, and both must hold the new email.
        waitFor(() -> "amaka@org.example".equals(agent().get("email").getAsString()));
        waitFor(() -> prefs.getPreferences(app, "customer_email").equals("amaka@org.example"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PHONE + " | amaka@org.example", ((android.widget.TextView) account.requireView().findViewById(R.id.TextEmail)).getText().toString());

        account.requireView().findViewById(R.id.tvProfilePicture).performClick();
        // The profile-picture tap starts a camera intent from Home, and feeding camera() back as
        // its result runs Home's upload path without a real camera.
        Intent capture = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, camera());
        waitFor(() -> agent().has("image") && agent().get("image").getAsString().endsWith(".jpg"));
        waitFor(() -> prefs.getPreferences(app, "customer_image").equals(agent().get("image").getAsString()));

        account.requireView().findViewById(R.id.TvAccID).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ImageView) dialog().findViewById(R.id.imgQr)).getDrawable() instanceof BitmapDrawable);
        dialog().findViewById(R.id.buttonResend).performClick();

        account.requireView().findViewById(R.id.TextLogout).performClick();
        assertTrue(!prefs.isLoggedIn());
        next(home, Login.class);
    }

    void pins(Fragment f, int[] boxes, String pin) {
        // Fills the six boxes in order, one character each, so pin must have at least six
        // characters.
        for (int i = 0; i < 6; i++) type(f.requireView(), boxes[i], pin.substring(i, i + 1));
    }

    @Test
    public void aChangedPinIsTheOneThatSignsIn() {
        Home home = signIn();
        account(home).requireView().findViewById(R.id.TextUpdatePin).performClick();
        Fragment pin = shown(home);
        assertTrue(pin instanceof UpdatePin);
        int[] old = {R.id.Pin1, R.id.Pin2, R.id.Pin3, R.id.Pin4, R.id.Pin5, R.id.Pin6};
        int[] fresh = {R.id.PinN1, R.id.PinN2, R.id.PinN3, R.id.PinN4, R.id.PinN5, R.id.PinN6};
        pins(pin, old, PIN);
        pins(pin, fresh, "555555");
        shadowOf(Looper.getMainLooper()).idle();
        // 555555 repeats one digit, so the first new box must be emptied and the dialog must show
        // the pin_repeat string.
        assertEquals("a repeated digit is refused and cleared", "",
                ((android.widget.TextView) pin.requireView().findViewById(R.id.PinN1)).getText().toString());
        assertEquals(app.getString(R.string.pin_repeat), text(dialog(), cn.pedant.SweetAlert.R.id.content_text));

        pins(pin, fresh, "135790");
        pin.requireView().findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> agent().get("pin").getAsString().equals("135790"));

        // Signing in again from Login with the new PIN shows the change reached the server, not
        // just the screen.
        home.finish();
        Login login = launch(Login.class);
        enter(login, PHONE, "135790");
        login.findViewById(R.id.btnSubmit).performClick();
        waitForDialog();
        assertEquals("Welcome Amaka", text(dialog(), cn.pedant.SweetAlert.R.id.content_text));
    }

    void upload(Home home, int row, int kind, String number, String imageKey, String numberKey) {
        account(home).requireView().findViewById(row).performClick();
        Fragment doc = shown(home);
        doc.requireView().findViewById(kind).performClick();
        type(doc.requireView(), R.id.EdID, number);
        doc.requireView().findViewById(R.id.imgProfile).performClick();
        // nextScreen skips intents with no component, so the upload screen is found even if a
        // system request was started first.
        Intent open = nextScreen(home);
        assertEquals(Upload_Image.class.getName(), open.getComponent().getClassName());
        // Upload_Image runs on its own here. Its camera request gets a fake photo, and its result
        // code and intent are then handed to Home as the reply to the original intent.
        Upload_Image camera = Robolectric.buildActivity(Upload_Image.class, open).setup().get();
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_OK, camera());
        shadowOf(home).receiveResult(open, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        doc.requireView().findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> agent().has(imageKey));
        assertEquals(number, agent().get(numberKey).getAsString());
    }

    @Test
    public void identityAndAgeDocumentsAreUploaded() {
        Home home = signIn();
        upload(home, R.id.TvUploadDoc, R.id.RDl, "DL-4471", "govid_image", "govid_number");
        // The radio button chosen sets the stored document type: RDl gives "2" for the identity
        // document and RNP gives "3" for the age document.
        assertEquals("2", agent().get("govid_type").getAsString());
        upload(home, R.id.TvUploadAgeDoc, R.id.RNP, "NP-1002", "dobdoc_image", "dobdoc_number");
        assertEquals("3", agent().get("dobdoc_type").getAsString());
    }
}
