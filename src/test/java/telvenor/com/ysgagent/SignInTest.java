package telvenor.com.ysgagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import telvenor.com.ysgagent.activity.Home;
import telvenor.com.ysgagent.signUp.Login;

public class SignInTest extends AppTest {

    private void enter(Activity login, String phone, String pin) {
        type(login.getWindow().getDecorView(), R.id.EdUname, phone);
        int[] boxes = {R.id.Pin1, R.id.Pin2, R.id.Pin3, R.id.Pin4, R.id.Pin5, R.id.Pin6};
        for (int i = 0; i < 6; i++) type(login.getWindow().getDecorView(), boxes[i], pin.substring(i, i + 1));
    }

    @Test
    public void startOpensLoginAndTheRightPinOpensHome() {
        Login login = launch(Login.class);
        assertTrue(((android.widget.TextView) login.findViewById(R.id.TextDeviceCode)).getText().toString().startsWith("Device Code"));

        enter(login, "08031234567", "246813");
        login.findViewById(R.id.btnSubmit).performClick();
        waitForDialog();
        confirm();

        assertEquals("7", prefs.getPreferences(app, "agent_id"));
        next(login, Home.class);
    }
}
