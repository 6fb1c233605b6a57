/*
 * Starts the back end on the data in stubs/server/data.json and stores its base URL as the app's
 * "url" preference. It then builds MainActivity, builds the activity MainActivity asked to start,
 * and prints that screen's visible text before stopping the server. The URL has to be stored
 * before MainActivity is built, so that the app's first requests go to this server.
 */
package telvenor.com.ysgagent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackEnd;
import telvenor.com.ysgagent.Other_class.SessionManager;

/**
 * The app's start on this machine (mvn -Pstart test), not a test: starts the stand-in server,
 * points the app's "url" setting at it, launches MainActivity under Robolectric, the host here,
 * and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        BackEnd server = new BackEnd(Paths.get("stubs/server/data.json"), 0);
        server.http.start();
        Application app = RuntimeEnvironment.getApplication();
        new SessionManager(app).setPreferences(app, "url", server.baseUrl());

        // Robolectric does not follow startActivity by itself. The launched intent is therefore
        // read back and its activity class is built by name, with the same intent, to get the
        // first screen the user sees.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity first = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        System.out.println("Server: " + server.baseUrl());
        System.out.println("Screen: " + first.getClass().getSimpleName());
        print(first.getWindow().getDecorView());
        server.http.stop(0);
    }

    /**
     * Prints each visible TextView in the tree as "ClassName: text", walking the tree depth first.
     * An invisible or gone view is skipped together with all its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Shows the typed text; if the box is empty, shows the hint in brackets, so an empty
            // box with hint "PIN" prints "[PIN]". With neither, nothing is printed.
            CharSequence shown = text.length() > 0 ? text.getText() : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (shown.length() > 0) System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
