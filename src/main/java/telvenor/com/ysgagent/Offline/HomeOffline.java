/*
 * Runs the offline home screen. It swaps register, member-list and printer-picker fragments in one
 * frame, and keeps a BluetoothService for the receipt printer. The service exists only once
 * Bluetooth is on: onStart creates it, or asks the user to turn Bluetooth on and lets
 * onActivityResult create it. onResume starts it and onDestroy stops it. mHandler receives the
 * service's messages on the main thread and updates the scan button. printMemberOffline builds a
 * slip as a series of byte writes through SendDataByte.
 */
package telvenor.com.ysgagent.Offline;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.UnsupportedEncodingException;

import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.SqlHelper;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.fragment.SelectPrinterOffline;
import zj.com.cn.bluetooth.sdk.BluetoothService;
import zj.com.command.sdk.Command;
import zj.com.command.sdk.PrintPicture;

/**
 * The home screen while the agent works without a connection: registers members into SQLite,
 * lists the saved ones, and prints their slips on the Bluetooth printer, as Home does online.
 */
public class HomeOffline extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code passed when asking to enable Bluetooth; onActivityResult acts only on a result
     * carrying this code.
     */
    public static final int REQUEST_ENABLE_BT = 2;
    /**
     * Side, in pixels, of the QR bitmap drawn for the slip.
     */
    public static final int QR_SIZE = 350;
    public static final String CHINESE = "GBK";

    public SessionManager sess;
    public Button btnRegister, btnMembers, btnScanButton;
    /**
     * Set from the connect message in mHandler and used only for its toast.
     */
    public String mConnectedDeviceName = null;
    public BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Stays null while Bluetooth is off or missing, and every use checks for null first.
     */
    public BluetoothService mService = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_offline);
        setTitle("Offline Mode");
        sess = new SessionManager(this);
        btnRegister = findViewById(R.id.btnRegister);
        btnMembers = findViewById(R.id.btnMembers);
        btnScanButton = findViewById(R.id.button_scan);
        btnRegister.setOnClickListener(this);
        btnMembers.setOnClickListener(this);
        btnScanButton.setOnClickListener(this);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public void onClick(View v) {
        // Register and Members first pop the whole back stack, so switching between them never
        // piles up screens.
        if (v == btnRegister) {
            ClearFragment();
            FragmentTransaction(new RegisterOffline());
        }
        if (v == btnMembers) {
            ClearFragment();
            FragmentTransaction(new memberListHome());
        }
        // The printer picker does not clear the stack, so Back returns to the screen that was
        // showing beneath it.
        if (v == btnScanButton) {
            FragmentTransaction(new SelectPrinterOffline());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null adapter means the device has no Bluetooth; printing then only ever shows the
        // not-connected toast.
        if (mBluetoothAdapter == null) {
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        } else if (mService == null) {
            mService = new BluetoothService(this, mHandler);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the user refuses, mService stays null and the next onStart asks again.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK && mService == null) {
            mService = new BluetoothService(this, mHandler);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // start is called only when the service reports state 0, not while it is connecting (2) or
        // connected (3).
        if (mService != null && mService.getState() == 0) {
            mService.start();
        }
    }

    @Override
    public void onDestroy() {
        // The service is stopped before super.onDestroy so it does not keep running after the
        // activity is gone.
        if (mService != null) {
            mService.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Every transaction adds a back-stack entry, so a count of 1 means only the first fragment
        // is left. Back then closes the activity instead of leaving an empty frame.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public void ClearFragment() {
        // Passing null with the inclusive flag pops every entry on the stack.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void FragmentTransaction(Fragment fragment) {
        // A null fragment is ignored. Each replace adds a stack entry, which onBackPressed counts.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .replace(R.id.frame, fragment, "visible_fragment")
                    .addToBackStack(null)
                    .commit();
        }
    }

    public void FragmentTransaction(Fragment fragment, Bundle bundle) {
        // The fragment must not be null here, since its arguments are set before the null check of
        // the one-argument form. Setting them before the commit lets the fragment read them from
        // its first lifecycle call.
        fragment.setArguments(bundle);
        FragmentTransaction(fragment);
    }

    private void SendDataByte(byte[] data) {
        // State 3 is the state mHandler shows as connected. Any other state drops the data, and
        // each dropped call shows its own toast.
        if (mService == null || mService.getState() != 3) {
            Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        mService.write(data);
    }

    /** One line of the slip: alignment 0 left or 1 centre, size 0 normal or 1 large. */
    private void printLine(int align, int size, String text) throws UnsupportedEncodingException {
        // ESC_Align and GS_ExclamationMark are shared arrays whose byte at index 2 is overwritten.
        // Each line therefore sends its alignment and size again instead of relying on what an
        // earlier line left.
        Command.ESC_Align[2] = (byte) align;
        SendDataByte(Command.ESC_Align);
        Command.GS_ExclamationMark[2] = (byte) size;
        SendDataByte(Command.GS_ExclamationMark);
        // Text is encoded as GBK. A platform without that charset throws, which stops the slip at
        // this line.
        SendDataByte(text.getBytes(CHINESE));
    }

    /**
     * Prints the slip of the member held in modelOfflineData, with the names of its places read
     * from SQLite (the typed titles where the ward is "Other" or the polling unit is empty or "Other").
     */
    public void printMemberOffline(String MemberID) {
        SqlHelper sqlHelper = new SqlHelper(this);
        // The ward check ignores case. Any other code is looked up by name in SQLite.
        String ward = modelOfflineData.getWard().equalsIgnoreCase("Other")
                ? modelOfflineData.getVoteWardTitle() : sqlHelper.getWardName(modelOfflineData.getWard());
        // An empty polling code also falls back to the typed title, because an empty code has no
        // row to look up.
        String polling = modelOfflineData.getPolling().equals("") || modelOfflineData.getPolling().equalsIgnoreCase("Other")
                ? modelOfflineData.getVotePollingTitle() : sqlHelper.getPollingName(modelOfflineData.getPolling());
        try {
            // An empty logo preference decodes to no bytes, so decodeByteArray gives null and the
            // logo is skipped.
            byte[] logo = Base64.decode(sess.getPreferences(this, "ORG_LOGO_IMG64"), Base64.DEFAULT);
            Bitmap bmp = BitmapFactory.decodeByteArray(logo, 0, logo.length);
            if (bmp != null) {
                SendDataByte(Command.ESC_ALIGN_CENTER);
                SendDataByte(PrintPicture.POS_PrintBMP(bmp, 384, 0));
            }
            // The slip is sent in order: header, membership number in large text, the member's
            // details, a rule, a QR code, and a closing line of stars. An exception partway leaves
            // the lines already sent printed.
            printLine(1, 0, "\n\nSAMPLE ASSOCIATION\n\n");
            printLine(1, 1, "Membership #:\n" + MemberID + "\n");
            printLine(0, 0, "Surname: " + modelOfflineData.getLname() + "\n");
            printLine(0, 0, "Other Names: " + modelOfflineData.getName() + "\n");
            printLine(0, 0, "State: " + sqlHelper.getStateName(modelOfflineData.getState()) + "\n");
            printLine(0, 0, "LGA: " + sqlHelper.getLgaName(modelOfflineData.getLga()) + "\n");
            printLine(0, 0, "Ward: " + ward + "\n");
            printLine(0, 0, "Telephone: " + modelOfflineData.getPhone() + "\n");
            printLine(0, 0, "Polling Station: \n" + polling + "\n");
            printLine(1, 0, "================================\n");

            // The QR code always encodes the same fixed address, not anything about the member.
            BitMatrix matrix = new QRCodeWriter().encode("https://www.org.example", BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            Bitmap qr = Bitmap.createBitmap(QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
            // Each of the 350 by 350 pixels is painted opaque black where the matrix bit is set
            // and opaque white elsewhere.
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    qr.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
                }
            }
            SendDataByte(Command.ESC_ALIGN_CENTER);
            SendDataByte(PrintPicture.POS_PrintBMP(qr, 384, 0));
            printLine(1, 0, "**************************\n");
        } catch (UnsupportedEncodingException | WriterException e) {
            e.printStackTrace();
        }
    }

    // Messages from the BluetoothService, as in Home
    @SuppressLint("HandlerLeak")
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // For message 1, arg1 carries the same state numbers as getState: 3 connected,
                    // 2 connecting, anything else not connected.
                    if (msg.arg1 == 3) {
                        btnScanButton.setText((String) getText(R.string.b_connected_to));
                    } else if (msg.arg1 == 2) {
                        btnScanButton.setText(R.string.b_connecting);
                    } else {
                        btnScanButton.setText(R.string.b__not_connected);
                    }
                    break;
                case 4:
                    // A null device name still shows the toast, with "null" in its text.
                    mConnectedDeviceName = msg.getData().getString("device_name");
                    Toast.makeText(getApplicationContext(), "Connected to " + mConnectedDeviceName, Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    Toast.makeText(getApplicationContext(), "Device connection was lost", Toast.LENGTH_SHORT).show();
                    break;
                case 7:
                    Toast.makeText(getApplicationContext(), "Unable to connect device", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
}
