/*
 * Lets the user pick a Bluetooth printer and hands it to the host activity's connection service.
 * initUI fetches the default Bluetooth adapter and wires two buttons. "Not now" pops the back
 * stack. "Select" opens DeviceListActivity for a result. onActivityResult checks the returned
 * address and turns it into a BluetoothDevice; if the HomeOffline host has an mService it connects
 * and clears the fragment, otherwise a non-cancellable warning dialog is shown. The fragment casts
 * its activity to HomeOffline, so it only works inside that activity.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import telvenor.com.ysgagent.Offline.HomeOffline;
import telvenor.com.ysgagent.R;

import zj.com.cn.bluetooth.sdk.DeviceListActivity;

public class SelectPrinterOffline extends Fragment {

    /**
     * Cached root view; onCreateView inflates only while this is null, so re-entering the fragment
     * reuses the same widgets and listeners.
     */
    public View view = null;
    public Button selectPrinter, notNow;
    public BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Both request codes are matched in onActivityResult's switch, so they must stay distinct.
     */
    public static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;
    public AlertDialog alertDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
                // Returns to the previous back-stack entry without choosing a device.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        // Get local Bluetooth adapter
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // If the adapter is null, then Bluetooth is not supported
        if (mBluetoothAdapter == null) {
            // The toast is the only handling here; setup continues and the select button is still
            // wired.
            Toast.makeText(getActivity(), "Bluetooth is not available", Toast.LENGTH_LONG).show();
        }

        selectPrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent serverIntent = new Intent(getActivity(), DeviceListActivity.class);
                // Started from the fragment rather than the activity, so the result is routed to
                // this fragment's onActivityResult under REQUEST_CONNECT_DEVICE.
                startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
            }
        });

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("ResultCode: ", "onActivityResult " + resultCode);
        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE:
                // Any result other than RESULT_OK, such as backing out of the device list, is
                // ignored.
                if (resultCode == Activity.RESULT_OK) {
                    // Get the device MAC address
                    String address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    // Get the BluetoothDevice object
                    if (BluetoothAdapter.checkBluetoothAddress(address)) {
                        // checkBluetoothAddress accepts only the uppercase colon form, e.g.
                        // "00:11:22:AA:BB:CC"; a lowercase address skips this block entirely.
                        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                        // A non-null mService means the connection can start now and the fragment
                        // is cleared; without it the device choice is dropped and only the warning
                        // appears.
                        if (((HomeOffline) getActivity()).mService != null) {
                            ((HomeOffline) getActivity()).mService.connect(device);
                            ((HomeOffline) getActivity()).ClearFragment();
                        } else {
                            DialogMsg("");
                        }


                    }
                }
                break;
            case REQUEST_ENABLE_BT:
                // Once Bluetooth is enabled, device picking starts straight away with
                // REQUEST_CONNECT_DEVICE, so the result lands in the first case.
                if (resultCode == Activity.RESULT_OK) {
                    // Bluetooth is now enabled, so let the user pick a device
                    Intent intent = new Intent(getActivity(), DeviceListActivity.class);
                    startActivityForResult(intent, REQUEST_CONNECT_DEVICE);
                } else {
                    // User did not enable Bluetooth or an error occurred
                    Log.d("TAG", "BT not enabled");
                    // A refusal only produces a short toast; nothing else changes.
                    Toast.makeText(getActivity(), R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
                }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.isEnabled();
        }
    }

    /**
     * Builds the warning dialog from dialog_warrning with the argument as its message, and keeps
     * it in alertDialog so the button listeners can dismiss it.
     */
    private void DialogMsg(String SerialNo) {
        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_warrning, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Back presses and outside touches do not close it, so one of the three controls must be
        // used.
        builder.setCancelable(false);
        builder.setView(dialogView);
        alertDialog = builder.create();

        ImageView imgExit = dialogView.findViewById(R.id.imgExit);
        Button btnSave = dialogView.findViewById(R.id.btnSave);
        Button btnSaveScan = dialogView.findViewById(R.id.btnSaveScan);
        TextView Textmsg = dialogView.findViewById(R.id.Textmsg);
        // Appending "" turns a null argument into the text "null" instead of passing null to
        // setText.
        Textmsg.setText(SerialNo + "");

        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ends the current host and starts a new HomeOffline in its place.
                getActivity().finish();
                Intent intent = new Intent(getActivity(), HomeOffline.class);
                startActivity(intent);
            }
        });

        btnSaveScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the dialog; the fragment stays as it was.
                alertDialog.dismiss();
            }
        });


        imgExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

}
