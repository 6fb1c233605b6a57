/*
 * Tests printing a membership slip from the online Home on a bonded Bluetooth printer picked
 * through the Connect printer screen and DeviceListActivity. Once the print service connects,
 * printMemberOnline writes the slip, and a background thread copies it off the shadow socket into
 * a buffer that the assertions read. One test then closes the socket and checks that Home
 * re-enables the scan button. The other starts with Bluetooth off and hands Home the user's
 * consent before printing. printOnPickedPrinter holds the shared steps and expects Bluetooth to be
 * enabled already.
 */
package telvenor.com.ysgagent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

import telvenor.com.ysgagent.Offline.modelOfflineData;
import telvenor.com.ysgagent.activity.Home;
import zj.com.cn.bluetooth.sdk.DeviceListActivity;

/** Job 11: printing a membership slip on a Bluetooth printer picked through SelectPrinter. */
public class PrintTest extends AppTest {

    @Test
    public void aPickedPrinterIsConnectedAndGetsTheSlip() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Home home = signIn();
        printOnPickedPrinter(home);
        // The printer goes away: the next print finds the link lost, and a printer can be picked again.
        shadowOf(home.mService.socket).getOutputStreamSink().close();
        home.printMemberOnline("YSG1001");
        // The lost link is found during the print, so the test polls until button_scan is enabled
        // again.
        waitFor(() -> home.findViewById(R.id.button_scan).isEnabled());
    }

    @Test
    public void aPrinterCanBeUsedOnceBluetoothIsSwitchedOnAtHomesRequest() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Home home = signIn();
        // With Bluetooth off, signing in leaves Home's enable request as the next started
        // activity.
        Intent request = shadowOf(home).getNextStartedActivity();
        assertTrue(BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(request.getAction()));
        // The host's part: the user allows it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null);
        printOnPickedPrinter(home);
    }

    private void printOnPickedPrinter(Home home) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("Printer PT-210");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));

        home.findViewById(R.id.button_scan).performClick();
        // Idling attaches the Connect printer fragment before its Select printer button is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        home.getSupportFragmentManager().findFragmentById(R.id.frame).getView().findViewById(R.id.selectPrinter).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        DeviceListActivity devices = Robolectric.buildActivity(DeviceListActivity.class, pick).setup().get();
        ListView list = findList(devices);
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, 0);
        // RESULT_OK is passed directly, together with the list activity's result intent, which
        // carries the picked device.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(devices).getResultIntent());
        waitFor(() -> home.mService.getState() == 3);

        ByteArrayOutputStream received = new ByteArrayOutputStream();
        InputStream sink = shadowOf(home.mService.socket).getOutputStreamSink();
        Thread reader = new Thread(() -> {
            try {
                sink.transferTo(received);
            } catch (Exception ignored) {
            }
        });
        reader.start();
        // printMemberOnline gets only the membership number; the surname on the slip comes from
        // modelOfflineData, set just before the call.
        modelOfflineData.setLname("Eze");
        home.printMemberOnline("YSG1001");
        waitFor(() -> received.toString(StandardCharsets.ISO_8859_1).contains("*****"));
        String slip = received.toString(StandardCharsets.ISO_8859_1);
        // Labels and values reach the printer split across lines as shown.
        assertTrue(slip.contains("Membership #:\nYSG1001\n"));
        assertTrue(slip.contains("Surname: Eze\n"));
        assertTrue("the QR code is sent as a raster image", slip.contains("\u001dv0"));
    }

    private static ListView findList(Activity activity) {
        // The device list's ListView is the first child of the activity's content view.
        return (ListView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
