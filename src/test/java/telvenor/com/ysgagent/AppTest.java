package telvenor.com.ysgagent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackEnd;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.activity.Home;
import telvenor.com.ysgagent.signUp.Login;

/**
 * Runs the app under Robolectric against the stand-in server on 127.0.0.1, which the app finds
 * through its "url" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackEnd server;
    protected Application app;
    protected SessionManager prefs;

    @Before
    public void startServer() throws Exception {
        server = new BackEnd(Paths.get("stubs/server/data.json"), 0);
        server.http.start();
        app = RuntimeEnvironment.getApplication();
        prefs = new SessionManager(app);
        prefs.setPreferences(app, "url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.http.stop(0);
    }

    /** Runs the main looper until the condition holds, while replies arrive from the server. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("Timed out; server calls: " + server.calls);
    }

    /** The activity that the given one started last, created and resumed. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextScreen(from);
        assertTrue("expected " + type.getSimpleName() + ", got " + intent,
                intent != null && intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen of the app that the activity started, past system requests (Bluetooth). */
    protected static Intent nextScreen(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        return intent;
    }

    /** The app started the way a user starts it: the launcher's MainActivity. */
    protected <T extends Activity> T launch(Class<T> first) {
        return next(Robolectric.buildActivity(MainActivity.class).setup().get(), first);
    }

    protected static final String PHONE = "08031234567", PIN = "246813";

    protected static void enter(Activity screen, String phone, String pin) {
        type(screen.getWindow().getDecorView(), R.id.EdUname, phone);
        int[] boxes = {R.id.Pin1, R.id.Pin2, R.id.Pin3, R.id.Pin4, R.id.Pin5, R.id.Pin6};
        for (int i = 0; i < 6; i++) type(screen.getWindow().getDecorView(), boxes[i], pin.substring(i, i + 1));
    }

    /** Signs in online as the seeded agent and returns Home. */
    protected Home signIn() {
        Login login = launch(Login.class);
        enter(login, PHONE, PIN);
        login.findViewById(R.id.btnSubmit).performClick();
        waitForDialog();
        confirm();
        return next(login, Home.class);
    }

    protected void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected void waitForDialog() {
        Dialog before = dialog();
        waitFor(() -> dialog() != null && dialog() != before && dialog().isShowing());
    }

    /** Presses the confirm button of the SweetAlert dialog on top. */
    protected void confirm() {
        dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Dialog d, int id) {
        return ((android.widget.TextView) d.findViewById(id)).getText().toString();
    }
}
