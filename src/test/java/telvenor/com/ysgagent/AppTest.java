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
    protected interface ThrowingSupplier {
        boolean get() throws Exception;
    }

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
        Robolectric.setupContentProvider(MediaStoreHost.class, android.provider.MediaStore.AUTHORITY);
        // The registration in progress is static and outlives a test: start each from empty.
        for (java.lang.reflect.Field field : telvenor.com.ysgagent.Offline.modelOfflineData.class.getDeclaredFields()) {
            if (field.getType() == String.class && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, field.getName().matches("AgentReferenceId|AppUKey") ? null : "");
            }
        }
    }

    @After
    public void stopServer() {
        server.http.stop(0);
    }

    /** Runs the main looper until the condition holds, while replies arrive from the server. */
    protected void waitFor(ThrowingSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.get()) return;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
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

    /**
     * Taps a picker field of a fragment, waits for the list it opens (Select_Record or another
     * picker activity), taps the row with the given name and hands the result back.
     */
    protected void pick(androidx.fragment.app.Fragment fragment, int field, String row) throws Exception {
        pick(fragment, field, row, list -> { });
    }

    /** The same, doing something on the list screen (such as a download) before the tap. */
    protected void pick(androidx.fragment.app.Fragment fragment, int field, String row,
                        java.util.function.Consumer<android.app.Activity> first) throws Exception {
        pick(fragment.requireActivity(), fragment.requireView(), field, row, first);
    }

    /** The same for a picker field of an activity's own screen. */
    protected void pick(android.app.Activity host, View screen, int field, String row,
                        java.util.function.Consumer<android.app.Activity> first) throws Exception {
        screen.findViewById(field).performClick();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = nextScreen(host)) != null);
        android.app.Activity list = Robolectric.buildActivity(
                Class.forName(opened[0].getComponent().getClassName(), false, getClass().getClassLoader())
                        .asSubclass(android.app.Activity.class), opened[0]).setup().get();
        first.accept(list);
        tapRow(list, row);
        shadowOf(host).receiveResult(opened[0], shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a picker field and backs out of the list it opens without choosing. */
    protected void backOut(androidx.fragment.app.Fragment fragment, int field) {
        fragment.requireView().findViewById(field).performClick();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = nextScreen(fragment.requireActivity())) != null);
        shadowOf(fragment.requireActivity()).receiveResult(opened[0], android.app.Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** With the server down, taps a view whose request then fails after its screen was closed. */
    protected void leaveWhileItFails(org.robolectric.android.controller.ActivityController<?> host,
                                     androidx.fragment.app.Fragment screen, int view) {
        server.http.stop(0);
        screen.requireView().findViewById(view).performClick();
        assertTrue("a request is on its way", telvenor.com.ysgagent.Other_class.Aleart_Dailog.progressDialog != null);
        host.pause().stop().destroy();
        waitFor(() -> telvenor.com.ysgagent.Other_class.Aleart_Dailog.progressDialog == null);
    }

    /** Taps the row of a list screen that shows the given text. */
    protected void tapRow(android.app.Activity list, String row) {
        waitFor(() -> {
            layOut(list);
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            list.getWindow().getDecorView().findViewsWithText(found, row, View.FIND_VIEWS_WITH_TEXT);
            if (found.isEmpty()) return false;
            View v = found.get(0);
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            return true;
        });
    }

    /** A layout pass on a tall screen, so that lists make their rows. */
    protected static void layOut(android.app.Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 20000);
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
