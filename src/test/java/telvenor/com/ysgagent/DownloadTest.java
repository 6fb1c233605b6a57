/*
 * Drives the More tab's offline download screens under Robolectric and checks what lands in the
 * local SQLite store through SqlHelper. open taps the More tab and then one of its rows, idling
 * the main looper after each tap so the fragment transaction has committed before the frame's
 * fragment is read back. download builds the check run on a picker's list screen, and the tests
 * pass it to pick for each level of places in turn. The group test also reads the stub server's
 * data and stops its HTTP listener to make later refreshes fail.
 */
package telvenor.com.ysgagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import telvenor.com.ysgagent.Other_class.SqlHelper;
import telvenor.com.ysgagent.activity.Home;

/** Jobs 14 to 16: location downloads, the one-click download and groups, from More. */
public class DownloadTest extends AppTest {

    /**
     * Returns whatever fragment fills the frame after the row tap, so the caller gets the screen
     * the row opened rather than More itself.
     */
    Fragment open(Home home, int row) {
        home.findViewById(R.id.tab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.getSupportFragmentManager().findFragmentById(R.id.frame).requireView().findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Stores the list that the download screen shows, then waits for the stored count. */
    Consumer<Activity> download(int count) {
        return list -> {
            // All three conditions must hold before the click: the download label has text, the
            // list exists and its adapter already holds count rows; with download(3) the wait ends
            // only once three rows are bound.
            waitFor(() -> ((TextView) list.findViewById(R.id.TextDownload)).getText().length() > 0
                    && list.findViewById(R.id.R_View) != null
                    && ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.R_View)).getAdapter().getItemCount() == count);
            list.findViewById(R.id.TextDownload).performClick();
            // tvCount is compared as text, so a count of 3 must read exactly "3".
            assertEquals(String.valueOf(count), ((TextView) list.findViewById(R.id.tvCount)).getText().toString());
        };
    }

    @Test
    public void eachLevelOfPlacesIsDownloadedIntoTheOfflineTables() throws Exception {
        // The four picks go from state down to polling unit, each level after the one above it.
        Fragment hub = open(signIn(), R.id.RelDownLoad);
        pick(hub, R.id.TextState, "Lagos", download(2));
        pick(hub, R.id.TextLGA, "Ikeja LGA", download(3));
        pick(hub, R.id.TextWard, "Alausa Ward", download(2));
        pick(hub, R.id.TextPoll, "Alausa Primary School", download(2));

        // Places nest by id prefix, as the queries show: state 25 holds LGA 2501, which holds ward
        // 250101, and each count matches what that level's pick downloaded.
        SqlHelper sql = new SqlHelper(app);
        assertEquals(2, sql.getState().size());
        assertEquals(3, sql.getLga("25").size());
        assertEquals(2, sql.getWard("2501").size());
        assertEquals(2, sql.getPolling("250101").size());
    }

    @Test
    public void oneClickPagesThroughEachPickedStatesPlacesOnce() throws Exception {
        // Nine LGAs are added under state 25: 2504 plus 2515 to 2522, since i runs from 5 to 12
        // and 10 + i gives 15 to 22.
        server.data.getAsJsonArray("lgas").add(com.google.gson.JsonParser.parseString("{id:'2504',name:'Badagry LGA',parent:'25'}"));
        for (int i = 5; i <= 12; i++) {
            server.data.getAsJsonArray("lgas").add(com.google.gson.JsonParser.parseString("{id:'25" + (10 + i) + "',name:'LGA " + i + "',parent:'25'}"));
        }
        Fragment one = open(signIn(), R.id.RelDownLoadSecond);
        one.requireView().findViewById(R.id.TextLGA).performClick();
        // With no state picked, tapping the LGA field only shows this toast.
        assertEquals("Please select state first", ShadowToast.getTextOfLatestToast());

        pick(one, R.id.TextState, "Lagos", list -> { });
        // The one-click download runs twice; the counts below staying the same shows the second
        // run stores no duplicate places.
        for (int run = 0; run < 2; run++) {
            one.requireView().findViewById(R.id.TextLGA).performClick();
            waitFor(() -> "Downloading Completed".equals(ShadowToast.getTextOfLatestToast()));
            // Resetting the toast makes the next wait see only the next run's completion message,
            // not this run's.
            ShadowToast.reset();
        }
        SqlHelper sql = new SqlHelper(app);
        // Twelve is the three LGAs the first test counts for state 25 plus the nine added above.
        assertEquals(12, sql.getLga("25").size());
        assertEquals(2, sql.getWard("2501").size());
        assertEquals(2, sql.getPolling("250101").size());

        pick(one, R.id.TextState, "Kano", list -> { });
        one.requireView().findViewById(R.id.TextLGA).performClick();
        waitFor(() -> "Downloading Completed".equals(ShadowToast.getTextOfLatestToast()));
        // Kano's places are stored under id 20.
        assertEquals("a second state starts again at page 1", 1, sql.getLga("20").size());
    }

    @Test
    public void groupsAreDownloadedFilteredAndAdded() {
        Home home = signIn();
        // The groups screen is opened only after sign-in has stored DoAllowACGInput as "true".
        waitFor(() -> prefs.getPreferences(app, "DoAllowACGInput").equals("true"));
        Fragment groups = open(home, R.id.RelGroups);
        groups.requireView().findViewById(R.id.btnDownloadGroup).performClick();
        SqlHelper sql = new SqlHelper(app);
        // The download stores the two groups the stub server holds.
        waitFor(() -> sql.getGroup().size() == 2);

        type(groups.requireView(), R.id.EditGroup, "Tailors Guild");
        groups.requireView().findViewById(R.id.btnAddNew).performClick();
        waitFor(() -> "Group added".equals(ShadowToast.getTextOfLatestToast()));
        groups.requireView().findViewById(R.id.btnRefresh).performClick();
        waitFor(() -> sql.getGroup().size() == 3);
        // Refresh pulls the newly added group back from the server, so the stored list grows from
        // 2 to 3.
        assertTrue(sql.getGroup().stream().anyMatch(g -> g.getTitle().equals("Tailors Guild")));

        type(groups.requireView(), R.id.EditFilter, "okada");
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView list = groups.requireView().findViewById(R.id.R_View);
        // Of the three stored groups, only one row is left after the filter text is typed.
        assertEquals(1, list.getAdapter().getItemCount());

        // The row menu's Edit (an appcompat PopupMenu, which Robolectric does not track) calls:
        ((telvenor.com.ysgagent.activity.offlineDownload.groups.groupList) groups).updateGroup("32");
        com.google.gson.JsonObject okada = server.data.getAsJsonArray("groups").get(1).getAsJsonObject();
        // The edit reaches the server as a change to its second group, which gains a StateId
        // field.
        waitFor(() -> okada.has("StateId"));

        groups.requireView().findViewById(R.id.txtWhatApp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Message us to add your group 2348030000000", text(dialog(), R.id.tvmessage));

        // A refresh that fails closes its progress and keeps the stored groups, here and in the
        // ACG picker.
        server.http.stop(0);
        groups.requireView().findViewById(R.id.btnRefresh).performClick();
        waitFor(() -> !((telvenor.com.ysgagent.activity.offlineDownload.groups.groupList) groups).pDialog.isShowing());
        // The ACG picker is built on its own with the title extra and goes through the same
        // failing refresh.
        telvenor.com.ysgagent.activity.offlineDownload.groups.groupListActivity picker = org.robolectric.Robolectric.buildActivity(
                telvenor.com.ysgagent.activity.offlineDownload.groups.groupListActivity.class,
                new android.content.Intent().putExtra("title", "ACG")).setup().get();
        picker.findViewById(R.id.btnRefresh).performClick();
        waitFor(() -> !picker.pDialog.isShowing());
        // Neither failed refresh removes any of the three stored groups.
        assertEquals(3, sql.getGroup().size());
    }
}
