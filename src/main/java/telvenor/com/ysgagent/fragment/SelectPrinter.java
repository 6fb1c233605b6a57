/*
 * Lets the user choose a Bluetooth printer through the SDK's DeviceListActivity and hands the
 * chosen device to the host Home's mService to connect. "Not now" pops this fragment off the back
 * stack. When a valid address comes back and the service exists, the connection is started and
 * Home clears its fragments. Otherwise a non-cancelable warning dialog offers to restart Home. The
 * host activity must be Home for the casts in onActivityResult.
 */
package telvenor.com.ysgagent.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.activity.Home;

import zj.com.cn.bluetooth.sdk.DeviceListActivity;

public class SelectPrinter extends Fragment {


    /**
     * Request codes that onActivityResult switches on: one for the device picker and one for the
     * Bluetooth-enable prompt.
     */
    public static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;
    public Button selectPrinter, notNow;

    public AlertDialog alertDialog;
    public View view = null;

    /**
     * Set in initUI from the default adapter; it stays null on devices without Bluetooth.
     */
    public BluetoothAdapter mBluetoothAdapter = null;


    @Override
    public void onStart() {
        super.onStart();
        mBluetoothAdapter.isEnabled();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated and wired once; later onCreateView calls return the same view.
        if (view == null) {
            view = inflater.inflate(R.layout.f_select_printer, container, false);
            initUI(view);
        }
        return view;
    }

    private void initUI(View v) {

        selectPrinter = v.findViewById(R.id.selectPrinter);
        notNow = v.findViewById(R.id.notNow);

        notNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Returns to the previous screen without choosing a printer.
              getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Get local Bluetooth adapter
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // If the adapter is null, then Bluetooth is not supported
        if (mBluetoothAdapter == null) {
            // Only a toast: the select button is still wired, so the picker can open even without
            // an adapter.
            Toast.makeText(getActivity(), "Bluetooth is not available", Toast.LENGTH_LONG).show();

        }


        selectPrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launch the DeviceListActivity to see devices and do scan
                Intent serverIntent = new Intent(getActivity(), DeviceListActivity.class);
                // The result returns to this fragment's onActivityResult under
                // REQUEST_CONNECT_DEVICE.
                startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("ResultCode: ", "onActivityResult " + resultCode);
        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE:
                // When DeviceListActivity returns with a device to connect
                if (resultCode == Activity.RESULT_OK) {
                    String address = data.getExtras()
                            .getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    // Get the BluetoothDevice object
                    if (BluetoothAdapter.checkBluetoothAddress(address)) {
                        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                        // Attempt to connect to the device
                        if (((Home) getActivity()).mService != null) {
                            ((Home) getActivity()).mService.connect(device);
                            ((Home) getActivity()).ClearFragment();
                        } else {
                            // Shows the warning dialog with an empty message when Home has no
                            // printer service to connect through.
                            DialogMsg("");
                        }
                    }
                }
                break;
            case REQUEST_ENABLE_BT:
                // When the request to enable Bluetooth returns
                if (resultCode == Activity.RESULT_OK) {
                    // A granted enable request leads straight to the device picker, as the select
                    // button does.
                    Intent serverIntent = new Intent(getActivity(), DeviceListActivity.class);
                    startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
                } else {
                    // User did not enable Bluetooth or an error occurred
                    Log.d("TAG", "BT not enabled");
                    Toast.makeText(getActivity(), R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
                }
        }
    }

    private void DialogMsg(String text) {
        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_warrning, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so the dialog closes only through its buttons or the exit image.
        builder.setCancelable(false);
        builder.setView(dialogView);
        alertDialog = builder.create();

        ImageView exitImage = dialogView.findViewById(R.id.imgExit);
        Button saveButton = dialogView.findViewById(R.id.btnSave);
        Button saveScanButton = dialogView.findViewById(R.id.btnSaveScan);
        TextView txt = dialogView.findViewById(R.id.Textmsg);
        txt.setText("" + text);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the current host and starts a fresh Home activity.
                getActivity().finish();
                Intent home = new Intent(getActivity(), Home.class);
                startActivity(home);
            }
        });
        saveScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog and stays on this screen.
                alertDialog.dismiss();
            }
        });
        exitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

}
