/*
 * Robolectric tests of the offline home, where members are saved to the local SQLite store through
 * SqlHelper. The tests list those members in the Saved members Pending and Completed tabs, then
 * view, edit, delete and upload them to the stub server, and print them on a Bluetooth printer.
 * Each row is built by setting fields on the static modelOfflineData and calling save. downloaded
 * seeds the state, LGA, ward and polling tables that the offline register form picks from.
 * connectPrinter picks the printer through the device list activity and returns a buffer that a
 * background thread fills from the printer socket; the print assertions poll that buffer.
 */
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
import telvenor.com.ysgagent.Other_class.ViewPagerCustomAdapter;
import telvenor.com.ysgagent.Other_class.appClass;

/** Jobs 28 to 30: the offline home and its member list. */
public class OfflineTest extends AppTest {

    /**
     * Sets the fields every test row shares, then has Reg_Entry write whatever modelOfflineData
     * holds at that moment. Ward, polling unit, photo, group and reference ids set earlier by the
     * caller therefore go into the row too. Surname, gender, state and LGA are fixed, so only the
     * first name and phone tell two saved rows apart.
     */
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

    /**
     * Two pending rows, and only the second, Bisi, is uploaded. The server should receive Bisi
     * alone, the pending table should keep Ada, and the uploaded row should reappear among the
     * completed members under the AccountId the server gave it.
     */
    @Test
    public void uploadFromThePendingListSendsThatRowAndMovesIt() {
        // Signs in and closes the Home screen that sign-in leaves open, so the offline home
        // launched below is the only screen.
        signIn().finish();
        SqlHelper sql = new SqlHelper(app);
        // Empties the pending table so the counts below start from exactly the two rows saved
        // here.
        sql.getReg().forEach(r -> sql.DeleteReg(r.getId()));
        save("Ada", "08030000001");
        save("Bisi", "08030000002");

        HomeOffline home = launchOfflineHome();
        RecyclerView pending = savedMembers(home, 0);
        assertEquals(2, pending.getAdapter().getItemCount());
        // Row 1 is Bisi, the second save, so the FirstName check below also shows that the list
        // keeps the order of saving.
        row(pending, 1).itemView.findViewById(R.id.btnUpload).performClick();
        // The upload finishes off the main thread, so the test polls the stub server until one
        // member has arrived.
        waitFor(() -> server.data.getAsJsonArray("members").size() == 1);
        JsonObject member = server.data.getAsJsonArray("members").get(0).getAsJsonObject();
        assertEquals("Bisi", member.get("FirstName").getAsString());
        // The local move from pending to completed is polled separately, since it can land after
        // the server already holds the member.
        waitFor(() -> sql.getReg().size() == 1);
        assertEquals("Ada", sql.getReg().get(0).getName());
        // The completed copy carries the AccountId returned by the server, which ties the local
        // row to the server record.
        assertEquals(member.get("AccountId").getAsString(), sql.getRegMember().get(0).getMemberID());
        // savedMembers clicks Saved members again, which rebuilds both tabs, so the Completed tab
        // now counts the moved row.
        assertEquals("Saved members opened again shows the upload", 1, savedMembers(home, 1).getAdapter().getItemCount());
    }

    /**
     * setup runs create, start and resume, so the home's buttons exist and take clicks straight
     * away.
     */
    HomeOffline launchOfflineHome() {
        return org.robolectric.Robolectric.buildActivity(HomeOffline.class).setup().get();
    }

    /** The place tables as the downloads leave them. */
    void downloaded() {
        SqlHelper sql = new SqlHelper(app);
        // Ids nest by prefix: state 25, LGAs 2501 and 2502 under it, wards 250101 and 250102 under
        // 2501, and each polling unit under its ward. The third argument holds the parent's id.
        // Epe LGA gets no wards here.
        sql.State_Entry(new telvenor.com.ysgagent.model.Model_List_Values("25", "Lagos", "", ""));
        sql.Lga_Entry(new telvenor.com.ysgagent.model.Model_List_Values("2501", "Ikeja LGA", "25", ""));
        sql.Lga_Entry(new telvenor.com.ysgagent.model.Model_List_Values("2502", "Epe LGA", "25", ""));
        sql.Ward_Entry(new telvenor.com.ysgagent.model.Model_List_Values("250101", "Alausa Ward", "2501", "2501"));
        sql.Ward_Entry(new telvenor.com.ysgagent.model.Model_List_Values("250102", "Ojodu Ward", "2501", "2501"));
        sql.Polling_Entry(new telvenor.com.ysgagent.model.Model_List_Values("25010102", "Secretariat Gate", "250101", ""));
        sql.Polling_Entry(new telvenor.com.ysgagent.model.Model_List_Values("25010201", "Ojodu Grammar School", "250102", ""));
    }

    androidx.fragment.app.Fragment shown(HomeOffline home) {
        // Idling the main looper first lets pending fragment transactions commit, so the frame
        // holds the step that was just opened.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /**
     * Walks the three offline register steps over the downloaded places and checks that changing a
     * ward or LGA blanks the fields below it. It then saves the member and prints the slip.
     */
    @Test
    public void aMemberIsRegisteredOfflineFromTheDownloadedPlacesAndPrinted() throws Exception {
        downloaded();
        // Bluetooth starts enabled here, so connectPrinter can go straight to the bonded printer;
        // the later test covers the case where it is off.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        HomeOffline home = launchOfflineHome();
        java.io.ByteArrayOutputStream received = connectPrinter(home);

        home.findViewById(R.id.btnRegister).performClick();
        androidx.fragment.app.Fragment first = shown(home);
        type(first.requireView(), R.id.EdFname, "Musa");
        type(first.requireView(), R.id.EdFLname, "Ali");
        type(first.requireView(), R.id.EdPhone, "08051112222");
        first.requireView().findViewById(R.id.btnSubmit).performClick();
        androidx.fragment.app.Fragment places = shown(home);
        pick(places, R.id.EdState, "Lagos");
        pick(places, R.id.EdLGA, "Ikeja LGA");
        pick(places, R.id.EdWard, "Alausa Ward");
        pick(places, R.id.EdPolling, "Secretariat Gate");
        pick(places, R.id.EdWard, "Ojodu Ward");
        assertEquals("a new ward clears the polling unit", "", text(places, R.id.EdPolling));
        pick(places, R.id.EdPolling, "Ojodu Grammar School");
        // Epe LGA has no seeded wards, so the ward and polling unit are then picked again from
        // Ikeja down before submitting.
        pick(places, R.id.EdLGA, "Epe LGA");
        assertEquals("a new LGA clears the ward", "", text(places, R.id.EdWard) + text(places, R.id.EdPolling));
        pick(places, R.id.EdLGA, "Ikeja LGA");
        pick(places, R.id.EdWard, "Alausa Ward");
        pick(places, R.id.EdPolling, "Secretariat Gate");
        places.requireView().findViewById(R.id.btnSubmit).performClick();
        androidx.fragment.app.Fragment photo = shown(home);
        photo.requireView().findViewById(R.id.btnCamera).performClick();
        // The host's part: the user grants the camera in the system's prompt.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // Robolectric shows no prompt, so the result is delivered by hand with the request code
        // the activity used; the camera intent is only started after this.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        android.content.Intent camera = shadowOf(home).getNextStartedActivity();
        // Answers the camera intent with a 30x30 bitmap under the data extra, the form in which a
        // capture returns its thumbnail.
        shadowOf(home).receiveResult(camera, android.app.Activity.RESULT_OK, new android.content.Intent()
                .putExtra("data", android.graphics.Bitmap.createBitmap(30, 30, android.graphics.Bitmap.Config.ARGB_8888)));
        photo.requireView().findViewById(R.id.btnSubmit).performClick();
        // Idling lets the save and the slip dialog finish before the table and dialog are read.
        shadowOf(Looper.getMainLooper()).idle();

        SqlHelper sql = new SqlHelper(app);
        assertEquals(1, sql.getReg().size());
        assertEquals("25010102", sql.getReg().get(0).getPolling());
        // The saved longitude is the one held in appClass.DEVICE_LNG.
        assertEquals(appClass.DEVICE_LNG, sql.getReg().get(0).getLongitude());
        assertEquals("Secretariat Gate", text(dialog(), R.id.tvPU));

        dialog().findViewById(R.id.btnPrint).performClick();
        // The slip arrives on the reader thread, so the test polls until the ***** marker appears.
        // ISO-8859-1 maps each byte to exactly one char, so printer command bytes cannot break the
        // decoding.
        waitFor(() -> received.toString(java.nio.charset.StandardCharsets.ISO_8859_1).contains("*****"));
        String slip = received.toString(java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(slip.contains("Other Names: Musa\n"));
        assertTrue(slip.contains("LGA: Ikeja LGA\n"));
        // The polling station title is printed on the line after its label.
        assertTrue(slip.contains("Polling Station: \nSecretariat Gate\n"));
        // After printing, the frame shows a RegisterOffline form again, ready for the next member.
        assertTrue(shown(home) instanceof telvenor.com.ysgagent.Offline.RegisterOffline);
    }

    /** Picks a paired printer through Connect printer and returns what the printer receives. */
    java.io.ByteArrayOutputStream connectPrinter(HomeOffline home) {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        // Bonds exactly one named device, so the device list shows a single row at position 0.
        android.bluetooth.BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(printer).setName("Printer");
        shadowOf(adapter).setBondedDevices(java.util.Collections.singleton(printer));
        home.findViewById(R.id.button_scan).performClick();
        // The Connect printer screen's Select printer button starts the device list, and
        // nextScreen takes that intent.
        shown(home).requireView().findViewById(R.id.selectPrinter).performClick();
        android.content.Intent choose = nextScreen(home);
        // The list activity is built from the same intent, so its result can be handed back to the
        // home as a real pick would be.
        zj.com.cn.bluetooth.sdk.DeviceListActivity devices =
                org.robolectric.Robolectric.buildActivity(zj.com.cn.bluetooth.sdk.DeviceListActivity.class, choose).setup().get();
        android.widget.ListView found = (android.widget.ListView)
                ((android.view.ViewGroup) devices.findViewById(android.R.id.content)).getChildAt(0);
        // populateItems makes the shadow list create its child views, so getChildAt(0) exists for
        // the item click.
        shadowOf(found).populateItems();
        found.performItemClick(found.getChildAt(0), 0, 0);
        // Both the result code and the result intent come from the list activity after the click.
        shadowOf(home).receiveResult(choose, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        // The service connects on its own thread, so the test polls until getState() reads 3, the
        // same value PrintTest waits for before printing.
        waitFor(() -> home.mService.getState() == 3);
        java.io.ByteArrayOutputStream received = new java.io.ByteArrayOutputStream();
        // The shadow socket exposes what the app writes as an InputStream. transferTo blocks until
        // that stream closes, so it runs on its own thread and ignores the exception that closing
        // raises. ByteArrayOutputStream synchronizes its methods, so toString on the test thread
        // reads a consistent snapshot.
        java.io.InputStream sink = shadowOf(home.mService.socket).getOutputStreamSink();
        new Thread(() -> {
            try {
                sink.transferTo(received);
            } catch (Exception ignored) {
            }
        }).start();
        return received;
    }

    /**
     * A pending member whose ward is Other prints the ward and polling titles typed for it rather
     * than names from the place tables.
     */
    @Test
    public void afterBluetoothIsSwitchedOnASavedMemberOfWardOtherIsPrintedWithItsTypedTitles() throws Exception {
        downloaded();
        // Ada gets ward Other, a blank polling unit and typed titles. The fields are then reset so
        // that Bisi carries seeded ids and no typed titles.
        modelOfflineData.setWard("Other");
        modelOfflineData.setVoteWardTitle("Oke Ola Ward");
        modelOfflineData.setPolling("");
        modelOfflineData.setVotePollingTitle("Oke Ola Town Hall");
        save("Ada", "08030000001");
        modelOfflineData.setWard("250101");
        modelOfflineData.setVoteWardTitle("");
        modelOfflineData.setPolling("25010102");
        modelOfflineData.setVotePollingTitle("");
        save("Bisi", "08030000002");
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        // With Bluetooth off, launching the home starts ACTION_REQUEST_ENABLE, which is checked
        // below.
        shadowOf(adapter).setEnabled(false);
        HomeOffline home = launchOfflineHome();
        android.content.Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
        // The host's part: the user allows it.
        shadowOf(adapter).setEnabled(true);
        // The adapter is enabled before the result is delivered, so the home's result handling
        // finds Bluetooth on.
        shadowOf(home).receiveResult(request, android.app.Activity.RESULT_OK, null);
        java.io.ByteArrayOutputStream received = connectPrinter(home);

        // Row 0 is Ada, the Other-ward member; View opens her details dialog, which has the Print
        // button.
        row(savedMembers(home, 0), 0).itemView.findViewById(R.id.btnView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog().findViewById(R.id.btnPrint).performClick();
        waitFor(() -> received.toString(java.nio.charset.StandardCharsets.ISO_8859_1).contains("*****"));
        String slip = received.toString(java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(slip.contains("Other Names: Ada\n"));
        assertTrue(slip.contains("Ward: Oke Ola Ward\n"));
        assertTrue(slip.contains("Polling Station: \nOke Ola Town Hall\n"));
    }

    static String text(androidx.fragment.app.Fragment screen, int field) {
        // EditText extends TextView, so the same cast reads the picker fields as well as plain
        // labels.
        return ((android.widget.TextView) screen.requireView().findViewById(field)).getText().toString();
    }

    RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Creates and binds a holder through the adapter instead of waiting for layout, so any
        // position can be clicked. The holder is not attached to the list, so only its click
        // listeners are exercised.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return row;
    }

    /** Opens Saved members and returns the list that its Pending (0) or Completed (1) tab shows. */
    RecyclerView savedMembers(HomeOffline home, int tab) {
        // Each call clicks Saved members again, so the fragment and its tab lists are rebuilt from
        // the current tables.
        home.findViewById(R.id.btnMembers).performClick();
        androidx.viewpager.widget.ViewPager pager = shown(home).requireView().findViewById(R.id.product_viewpager);
        // The pager's adapter holds offlineMember fragments, and R_View is the list each one
        // builds. The list must also be attached to a window to count as shown.
        RecyclerView list = ((offlineMember) ((ViewPagerCustomAdapter) pager.getAdapter()).getItem(tab)).R_View;
        assertTrue("the tab shows its list", list != null && list.isAttachedToWindow());
        return list;
    }

    static String photo() {
        // Inserts a blank bitmap through MediaStore and returns the new image's content URI
        // string, which save stores as the image path.
        return android.provider.MediaStore.Images.Media.insertImage(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.graphics.Bitmap.createBitmap(30, 30, android.graphics.Bitmap.Config.ARGB_8888), "Title", null);
    }

    @Test
    public void aSavedMemberIsViewedEditedInPlaceAndDeleted() throws Exception {
        downloaded();
        modelOfflineData.setImg(photo());
        modelOfflineData.setWard("250101");
        modelOfflineData.setPolling("25010102");
        // Ada has no phone, only a reference id, and the edit below must keep that id.
        modelOfflineData.setNoPhoneReferenceId("1200000001");
        save("Ada", "");
        SqlHelper sql = new SqlHelper(app);
        HomeOffline home = launchOfflineHome();

        row(savedMembers(home, 0), 0).itemView.findViewById(R.id.btnView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Alausa Ward", text(dialog(), R.id.tvWard));
        dialog().findViewById(R.id.btnClose).performClick();

        row(savedMembers(home, 0), 0).itemView.findViewById(R.id.btnEdit).performClick();
        androidx.fragment.app.Fragment first = shown(home);
        // Edit reuses the register form, with a different title.
        assertEquals("Edit Member Details", ((android.widget.TextView) first.requireView().findViewById(R.id.TextTitleView)).getText().toString());
        type(first.requireView(), R.id.EdFname, "Adaeze");
        first.requireView().findViewById(R.id.btnSubmit).performClick();
        // The next two submits pass the places and photo steps unchanged, so the saved ward,
        // polling unit and photo are what get written.
        shown(home).requireView().findViewById(R.id.btnSubmit).performClick();
        shown(home).requireView().findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Still one row, so the edit replaced Ada rather than adding a second member.
        assertEquals(1, sql.getReg().size());
        assertEquals("Adaeze", sql.getReg().get(0).getName());
        assertEquals("25010102", sql.getReg().get(0).getPolling());
        assertEquals("a member without a phone keeps its reference id", "1200000001", sql.getReg().get(0).getNoPhoneReferenceId());
        row(savedMembers(home, 0), 0).itemView.findViewById(R.id.btnDel).performClick();
        assertEquals(0, sql.getReg().size());
    }

    /**
     * Editing a member must keep the fields the form never shows: the photo URI, AppUKey, group
     * and typed ward and polling titles. Uploading the member afterwards must send all of them.
     */
    @Test
    public void anEditedMemberKeepsItsPhotoKeyAndGroupAndItsUploadSendsTheWholeRow() throws Exception {
        signIn().finish();
        downloaded();
        String photo = photo();
        modelOfflineData.setImg(photo);
        modelOfflineData.setWard("Other");
        modelOfflineData.setVoteWardTitle("Oke Ward");
        modelOfflineData.setPolling("Other");
        modelOfflineData.setVotePollingTitle("Oke Hall");
        modelOfflineData.setAcg("32");
        modelOfflineData.setAgentReferenceId("A7");
        save("Ada", "08030000001");
        SqlHelper sql = new SqlHelper(app);
        // The key from Ada's first save is the value the edit and the upload must both keep.
        String key = sql.getReg().get(0).getAppUKey();
        // Bisi gets her own photo and an empty group, so a check would fail if Ada's edited row
        // picked up Bisi's values.
        modelOfflineData.setImg(photo());
        modelOfflineData.setAcg("");
        save("Bisi", "08030000002");
        HomeOffline home = launchOfflineHome();

        row(savedMembers(home, 0), 0).itemView.findViewById(R.id.btnEdit).performClick();
        // Three submits step through names, places and photo unchanged.
        for (int step = 0; step < 3; step++) shown(home).requireView().findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the edit Ada is at index 1, behind Bisi, so the upload below clicks row 1.
        telvenor.com.ysgagent.Offline.modelOfflineD edited = sql.getReg().get(1);
        assertEquals("Ada", edited.getName());
        assertEquals(photo, edited.getImg());
        assertEquals(key, edited.getAppUKey());
        assertEquals("32", edited.getAcg());
        assertEquals("Oke Hall", edited.getVotePollingTitle());

        row(savedMembers(home, 0), 1).itemView.findViewById(R.id.btnUpload).performClick();
        waitFor(() -> server.data.getAsJsonArray("members").size() == 1);
        JsonObject member = server.data.getAsJsonArray("members").get(0).getAsJsonObject();
        assertEquals(key, member.get("AppUKey").getAsString());
        assertEquals("Oke Ward", member.get("VoteCategoryTitle").getAsString());
        assertEquals("Oke Hall", member.get("VoteLocationTitle").getAsString());
        assertEquals("A7", member.get("AgentReferenceId").getAsString());
    }
}
