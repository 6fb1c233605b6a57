package telvenor.com.ysgagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import telvenor.com.ysgagent.Offline.HomeOffline;
import telvenor.com.ysgagent.Offline.modelOfflineData;
import telvenor.com.ysgagent.Offline.offlineMember;
import telvenor.com.ysgagent.Other_class.SqlHelper;
import telvenor.com.ysgagent.Other_class.appClass;

/** Jobs 28 to 30: the offline home and its member list. */
public class OfflineTest extends AppTest {

    static void save(String first, String phone) {
        modelOfflineData.setName(first);
        modelOfflineData.setLname("Eze");
        modelOfflineData.setGender("2");
        modelOfflineData.setPhone(phone);
        modelOfflineData.setState("25");
        modelOfflineData.setLga("2501");
        modelOfflineData.setAppUKey(appClass.getAppUKey());
        new SqlHelper(org.robolectric.RuntimeEnvironment.getApplication()).Reg_Entry();
    }

    @Test
    public void uploadFromThePendingListSendsThatRowAndMovesIt() {
        signIn().finish();
        SqlHelper sql = new SqlHelper(app);
        sql.getReg().forEach(r -> sql.DeleteReg(r.getId()));
        save("Ada", "08030000001");
        save("Bisi", "08030000002");

        HomeOffline home = launchOfflineHome();
        home.findViewById(R.id.btnMembers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        offlineMember pending = (offlineMember) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof offlineMember).findFirst().get();
        RecyclerView.Adapter adapter = pending.R_View.getAdapter();
        assertEquals(2, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.createViewHolder(pending.R_View, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.btnUpload).performClick();
        waitFor(() -> server.data.getAsJsonArray("members").size() == 1);
        JsonObject member = server.data.getAsJsonArray("members").get(0).getAsJsonObject();
        assertEquals("Bisi", member.get("FirstName").getAsString());
        waitFor(() -> sql.getReg().size() == 1);
        assertEquals("Ada", sql.getReg().get(0).getName());
        assertEquals(member.get("AccountId").getAsString(), sql.getRegMember().get(0).getMemberID());
    }

    HomeOffline launchOfflineHome() {
        return org.robolectric.Robolectric.buildActivity(HomeOffline.class).setup().get();
    }
}
