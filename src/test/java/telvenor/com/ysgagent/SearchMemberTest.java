/*
 * Tests member search from Home's More tab. The memberList fragment rejects a one-letter query
 * without calling the server, loads results a page at a time as the list scrolls, and opens the
 * chosen member's details activity and vote-details edit form; the edit is written back to the
 * stub server. addMember seeds twelve matching records, giving a full first page of 10 and a short
 * second page of 2. The last step stops the server and checks that the shimmer is hidden again
 * after the failed search.
 */
package telvenor.com.ysgagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import telvenor.com.ysgagent.activity.Home;
import telvenor.com.ysgagent.fragment.member.memberDetails;
import telvenor.com.ysgagent.fragment.search_member.memberList;
import telvenor.com.ysgagent.fragment.search_member.memberVoterUpdate;

/** Job 12: searching members, viewing one and editing its vote details. */
public class SearchMemberTest extends AppTest {

    Fragment shown(Home home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    void addMember(String id, String first, String phone) {
        // Builds the member as single-quoted JSON, which Gson's JsonParser accepts. Every seeded
        // member has LastName Musa, so the query musa matches all of them.
        server.data.getAsJsonArray("members").add(JsonParser.parseString("{AccountId:'" + id + "',FirstName:'" + first
                + "',LastName:'Musa',Phone:'" + phone + "',GenderTitle:'Male',StateId:'25',State:'Lagos',VoteProfileId:'2501',"
                + "VoteProfileTitle:'Ikeja LGA',VoteCategoryId:'250101',VoteCategoryTitle:'Alausa Ward',VoteLocationId:'25010101',"
                + "VoteLocationTitle:'Alausa Primary School',AcgId:'31',AcgTitle:'Market Women Association',DoHaveVoterCard:'1',"
                + "AccountStatusTitle:'Active',PhotoThumbFileName:''}"));
    }

    @Test
    public void membersAreFoundViewedAndTheirVoteDetailsEdited() throws Exception {
        for (int i = 0; i < 12; i++) addMember("YSG7" + i, "Sani" + i, "0803100000" + i);
        Home home = signIn();
        home.findViewById(R.id.tab_more).performClick();
        shown(home).requireView().findViewById(R.id.RelSearch).performClick();
        memberList search = (memberList) shown(home);

        type(search.requireView(), R.id.editSearch, "s");
        search.requireView().findViewById(R.id.btnSearch).performClick();
        // The one-letter query is rejected with this toast, and no customer-search call reaches
        // the server.
        assertEquals("Invalid Phone Number!", ShadowToast.getTextOfLatestToast());
        assertTrue(!server.calls.contains("customer-search"));

        type(search.requireView(), R.id.editSearch, "musa");
        search.requireView().findViewById(R.id.btnSearch).performClick();
        RecyclerView list = search.requireView().findViewById(R.id.R_View);
        // The first page holds 10 of the 12 members.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Each pass lays the list out before scrolling so that there are measured rows to move
        // past, and passes repeat until the second page adds the last 2.
        waitFor(() -> {
            layOut(home);
            list.scrollBy(0, 200);
            return list.getAdapter().getItemCount() == 12;
        });
        // Further scrolling past the end must not ask the server again, so customer-search is
        // called exactly twice in all.
        for (int pass = 0; pass < 5; pass++) {
            layOut(home);
            list.scrollBy(0, 200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("the short second page is the last asked for", 2, server.calls.stream().filter("customer-search"::equals).count());

        // Row 3 is Sani3, bound by hand; clicking MenuLay selects him for the fragment's View and
        // Edit actions.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(3));
        list.getAdapter().bindViewHolder(row, 3);
        row.itemView.findViewById(R.id.MenuLay).performClick();
        search.requireView().findViewById(R.id.tvView).performClick();
        Intent view = nextScreen(home);
        assertEquals(memberDetails.class.getName(), view.getComponent().getClassName());
        // The name extra puts the last name before the first name.
        assertEquals("Musa Sani3", view.getStringExtra("name"));
        org.robolectric.Robolectric.buildActivity(memberDetails.class, view).setup();

        search.requireView().findViewById(R.id.tvEdit).performClick();
        Fragment edit = shown(home);
        assertTrue(edit instanceof memberVoterUpdate);
        pick(edit, R.id.EdState, "Kano");
        pick(edit, R.id.EdLGA, "Dala LGA");
        pick(edit, R.id.EdWard, "Dala Ward");
        pick(edit, R.id.EdPolling, "Dala Hill");
        // Picking the same LGA again still blanks the ward.
        pick(edit, R.id.EdLGA, "Dala LGA");
        assertEquals("an LGA picked again clears the ward", "",
                ((android.widget.TextView) edit.requireView().findViewById(R.id.EdWard)).getText().toString());
        pick(edit, R.id.EdWard, "Dala Ward");
        pick(edit, R.id.EdPolling, "Dala Hill");
        edit.requireView().findViewById(R.id.btnSubmit).performClick();
        // Index 3 on the server is YSG73, the member being edited; the test waits until his ward
        // id turns into the Dala Ward id sent by the edit.
        JsonObject member = server.data.getAsJsonArray("members").get(3).getAsJsonObject();
        waitFor(() -> member.get("VoteCategoryId").getAsString().equals("200101"));
        assertEquals("Dala Hill", member.get("VoteLocationTitle").getAsString());
        assertEquals("the state follows the LGA", "Kano", member.get("State").getAsString());

        home.onBackPressed();
        assertTrue(shown(home) == search);
        // With the server stopped the search fails, and the shimmer must end GONE after the
        // failure.
        server.http.stop(0);
        search.requireView().findViewById(R.id.btnSearch).performClick();
        waitFor(() -> search.LineShimmer.getVisibility() == android.view.View.GONE);
    }
}
