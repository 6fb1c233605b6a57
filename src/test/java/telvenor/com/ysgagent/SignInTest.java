/*
 * Drives the sign-in screens through the AppTest helpers, against the test server `server` and the
 * stored preferences `prefs`. Each test starts from a freshly launched Login, acts on its views by
 * id, and then checks three kinds of result: the text on screen or in the SweetAlert dialog, what
 * was stored in preferences or recorded by the server, and which activity, if any, opens next. The
 * offline test depends on call order: it needs a completed online sign-in before the connection is
 * dropped.
 */
package telvenor.com.ysgagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import telvenor.com.ysgagent.Offline.HomeOffline;
import telvenor.com.ysgagent.activity.Home;
import telvenor.com.ysgagent.signUp.DeviceSetUp;
import telvenor.com.ysgagent.signUp.FixLoginIssue;
import telvenor.com.ysgagent.signUp.ForgotPin;
import telvenor.com.ysgagent.signUp.Login;

/** Jobs 1 to 5: start, sign-in online and offline, forgotten PIN, device self-activation. */
public class SignInTest extends AppTest {
    @Test
    public void startOpensLoginAndTheRightPinOpensHome() {
        Login login = launch(Login.class);
        // Only the prefix and suffix are checked, because the device code and the rest of the
        // version label vary around them.
        assertTrue(((TextView) login.findViewById(R.id.TextDeviceCode)).getText().toString().startsWith("Device Code"));
        assertTrue(((TextView) login.findViewById(R.id.textBuildVersion)).getText().toString().endsWith("v1.0"));
        // Focus is placed on the first box by hand so that the next assertion shows that typing
        // moved it, not that it started on Pin2.
        login.findViewById(R.id.Pin1).requestFocus();
        type(login.getWindow().getDecorView(), R.id.Pin1, "2");
        assertTrue("a digit moves the focus to the next box", login.findViewById(R.id.Pin2).isFocused());

        enter(login, PHONE, PIN);
        login.findViewById(R.id.btnSubmit).performClick();
        waitForDialog();
        confirm();

        // Agent id and account id are stored only after the dialog is confirmed, and their values
        // come from the server's reply for PHONE and PIN.
        assertEquals("7", prefs.getPreferences(app, "agent_id"));
        assertEquals("AG000007", prefs.getPreferences(app, "agent_accountid"));
        assertTrue(prefs.isLoggedIn());
        next(login, Home.class);
    }

    @Test
    public void aWrongPinShowsTheServersMessageAndStaysOnLogin() {
        Login login = launch(Login.class);
        // 111222 is a PIN that does not belong to PHONE, so the server rejects the login.
        enter(login, PHONE, "111222");
        login.findViewById(R.id.btnSubmit).performClick();
        waitForDialog();

        assertEquals("Invalid phone number or PIN", text(dialog(), cn.pedant.SweetAlert.R.id.content_text));
        // A null next screen means Login started no activity, and the logged-in flag must also
        // stay false.
        assertNull(nextScreen(login));
        assertTrue(!prefs.isLoggedIn());
    }

    @Test
    public void withoutAConnectionTheLastOnlineLoginOpensOfflineHome() {
        // Home is closed so that the only thing carried into the offline run is the last online
        // login kept by the app.
        signIn().finish();
        goOffline();
        Login login = launch(Login.class);
        // Offline, a PIN other than the one from the last online login opens nothing; no dialog is
        // waited for on this path.
        enter(login, PHONE, "000000");
        login.findViewById(R.id.btnSubmit).performClick();
        assertNull(nextScreen(login));

        enter(login, PHONE, PIN);
        login.findViewById(R.id.btnSubmit).performClick();
        // The same phone and PIN that worked online now lead to HomeOffline instead of Home.
        next(login, HomeOffline.class);
    }

    @Test
    public void forgottenPinAsksTheServerToSendItBySms() {
        Login login = launch(Login.class);
        login.findViewById(R.id.TextForgetPassword).performClick();
        ForgotPin forgot = next(login, ForgotPin.class);

        forgot.findViewById(R.id.btnSubmit).performClick();
        // With an empty phone box, submitting only shows a toast.
        assertEquals("Please enter phone number!!", ShadowToast.getTextOfLatestToast());

        type(forgot.getWindow().getDecorView(), R.id.EdAccID, PHONE);
        forgot.findViewById(R.id.btnSubmit).performClick();
        waitForDialog();
        // `server.calls` lists the actions the app sent, so this proves the PIN request reached
        // the server.
        assertTrue(server.calls.contains("sms_to_repin"));
        assertEquals("Your PIN has been sent to " + PHONE + " by SMS", text(dialog(), cn.pedant.SweetAlert.R.id.content_text));
    }

    @Test
    public void selfActivationSetsUpTheDeviceWhichLoginThenShows() {
        Login login = launch(Login.class);
        // Launching Login is enough to create and store the device code, before any sign-in.
        String code = prefs.getPreferences(app, "agdevice_code");
        assertTrue("the start gives the device its code", !code.isEmpty());
        assertEquals("Device Code: " + code, ((TextView) login.findViewById(R.id.TextDeviceCode)).getText().toString());
        login.findViewById(R.id.btnSelfActivation).performClick();
        FixLoginIssue fix = next(login, FixLoginIssue.class);
        enter(fix, PHONE, PIN);
        fix.findViewById(R.id.btnSubmit).performClick();
        waitForDialog();
        confirm();
        // After self-activation, the server's first agent carries this device's code, which binds
        // that agent to the device.
        assertEquals(code, server.data.getAsJsonArray("agents").get(0).getAsJsonObject().get("device_code").getAsString());

        DeviceSetUp setUp = next(fix, DeviceSetUp.class);
        type(setUp.getWindow().getDecorView(), R.id.EdPhone, PHONE);
        setUp.findViewById(R.id.btnSubmit).performClick();
        Login again = next(setUp, Login.class);

        assertEquals("Device Code: " + code, ((TextView) again.findViewById(R.id.TextDeviceCode)).getText().toString());
        // Back on Login, the phone typed in DeviceSetUp is already filled into the user-name box.
        assertEquals(PHONE, ((TextView) again.findViewById(R.id.EdUname)).getText().toString());
    }
}
