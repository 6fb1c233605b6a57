/*
 * Walks one agent through creating a customer account and then adding a photo for that customer,
 * all inside Home's fragment frame. After each click, `shown` re-reads the current fragment,
 * because a click can replace the fragment or leave it in place. The test checks form validation,
 * a rejected invitation code, the record the server stores, the camera round trip, and that the
 * uploaded photo goes to the customer rather than to the agent.
 */
package telvenor.com.ysgagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;

import telvenor.com.ysgagent.activity.Home;
import telvenor.com.ysgagent.fragment.RegUploadPic;
import telvenor.com.ysgagent.fragment.Register;

/** Jobs 20 and 21: a customer's sign-up and photo. */
public class SignUpTest extends AppTest {

    /**
     * The main looper is idled first so that pending fragment transactions commit; without it,
     * findFragmentById could still return the fragment that was there before the last click.
     */
    Fragment shown(Home home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void aCustomerSignsUpWithPlacesSportAndPinThenAddsAPhoto() throws Exception {
        Home home = signIn();
        home.findViewById(R.id.tab_account).performClick();
        // The sign-up form is reached through the account tab, then the update-PIN screen, then
        // its create-account link.
        shown(home).requireView().findViewById(R.id.TextUpdatePin).performClick();
        shown(home).requireView().findViewById(R.id.textCreateAccount).performClick();
        Fragment form = shown(home);
        assertTrue(form instanceof Register);

        backOut(form, R.id.EdCRes);
        // The check is on the same instance, not just on the same type, so a rebuilt Register
        // would fail it.
        assertTrue("backing out of a picker keeps the form", shown(home) == form);
        pick(form, R.id.EdCRes, "Nigeria");
        pick(form, R.id.EdState, "Kano");
        pick(form, R.id.EdCity, "Kano City");
        pick(form, R.id.EdSport, "Athletics");
        // The city box shows the name chosen in the third picker.
        assertEquals("Kano City", ((TextView) form.requireView().findViewById(R.id.EdCity)).getText().toString());

        form.requireView().findViewById(R.id.btnSubmit).performClick();
        // Submitting with empty names stops at the first-name error on its TextInputLayout, before
        // any request is sent.
        assertEquals(app.getString(R.string.first_name_required),
                ((com.google.android.material.textfield.TextInputLayout) form.requireView().findViewById(R.id.Lay_Fname)).getError());
        type(form.requireView(), R.id.EdInvitation, "INV0000");
        type(form.requireView(), R.id.EdOrgCode, "YSG");
        type(form.requireView(), R.id.EdFname, "Halima");
        type(form.requireView(), R.id.EdSname, "Yusuf");
        type(form.requireView(), R.id.EdTel, "08064440000");
        int[] pins = {R.id.Pin1, R.id.Pin2, R.id.Pin3, R.id.Pin4, R.id.Pin5, R.id.Pin6,
                R.id.PinC1, R.id.PinC2, R.id.PinC3, R.id.PinC4, R.id.PinC5, R.id.PinC6};
        // Twelve boxes get one character each from "908172908172". For example, i=0 puts '9' in
        // Pin1 and i=6 puts '9' in PinC1, so the PIN and its confirmation both read 908172.
        for (int i = 0; i < 12; i++) type(form.requireView(), pins[i], String.valueOf("908172908172".charAt(i)));
        form.requireView().findViewById(R.id.btnSubmit).performClick();
        waitForDialog();
        // INV0000 is refused by the server, and the form stays open with everything typed so far.
        assertEquals("Invalid invitation code", text(dialog(), cn.pedant.SweetAlert.R.id.content_text));
        confirm();

        // Only the invitation code changes; the names, phone and PIN boxes keep their values for
        // the second submit.
        type(form.requireView(), R.id.EdInvitation, "INV7A2");
        form.requireView().findViewById(R.id.btnSubmit).performClick();
        waitForDialog();
        assertEquals("Your account has been created", text(dialog(), cn.pedant.SweetAlert.R.id.content_text));
        JsonObject customer = server.data.getAsJsonArray("customers").get(0).getAsJsonObject();
        assertEquals("Halima", customer.get("fname").getAsString());
        // The server stores the six PIN digits joined as one string.
        assertEquals("908172", customer.get("pin").getAsString());

        confirm();
        Fragment photo = shown(home);
        assertTrue("OK goes on to the new customer's photo", photo instanceof RegUploadPic);
        photo.requireView().findViewById(R.id.imgProfile).performClick();
        // Tapping the picture starts a camera capture intent, which Robolectric records instead of
        // opening.
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result carries a 30×30 bitmap in the "data" extra, the shape a camera thumbnail is
        // returned in.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        photo.requireView().findViewById(R.id.btnSubmit).performClick();
        // The upload finishes later, so this polls the customer object read earlier; that works
        // only because the server adds "image" to that same object.
        waitFor(() -> customer.has("image"));
        // The agent's image must still be the empty string, which shows the photo was not saved
        // against the signed-in agent.
        assertEquals("the agent's own photo stays", "", server.data.getAsJsonArray("agents").get(0).getAsJsonObject().get("image").getAsString());
    }
}
