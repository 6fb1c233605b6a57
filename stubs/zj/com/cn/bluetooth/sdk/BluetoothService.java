// Stand-in for the zj printer SDK's Bluetooth link (not served by any registry), over the
// Android Bluetooth API: connects to a printer over RFCOMM (serial port profile), writes bytes
// to it and reports to the caller's Handler: what 1 = state change (arg1 0 none, 1 listen,
// 2 connecting, 3 connected), 3 = written, 4 = device name ("device_name"), 6 = connection
// lost, 7 = unable to connect. The socket is public so a run can read what the printer gets.
package zj.com.cn.bluetooth.sdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothService {
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public static final int STATE_NONE = 0, STATE_LISTEN = 1, STATE_CONNECTING = 2, STATE_CONNECTED = 3;

    private final Handler handler;
    private int state = STATE_NONE;
    public BluetoothSocket socket;
    private OutputStream out;

    public BluetoothService(Context context, Handler handler) {
        this.handler = handler;
    }

    public synchronized int getState() {
        return state;
    }

    private synchronized void setState(int newState) {
        state = newState;
        handler.obtainMessage(1, newState, -1).sendToTarget();
    }

    public synchronized void start() {
        close();
        setState(STATE_LISTEN);
    }

    public synchronized void connect(final BluetoothDevice device) {
        close();
        setState(STATE_CONNECTING);
        new Thread(() -> {
            try {
                BluetoothSocket s = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
                s.connect();
                synchronized (BluetoothService.this) {
                    socket = s;
                    out = s.getOutputStream();
                }
                Message msg = handler.obtainMessage(4);
                Bundle bundle = new Bundle();
                bundle.putString("device_name", device.getName());
                msg.setData(bundle);
                handler.sendMessage(msg);
                setState(STATE_CONNECTED);
            } catch (IOException | SecurityException e) {
                handler.obtainMessage(7).sendToTarget();
                start();
            }
        }).start();
    }

    public void write(byte[] data) {
        OutputStream target;
        synchronized (this) {
            if (state != STATE_CONNECTED) return;
            target = out;
        }
        try {
            target.write(data);
            handler.obtainMessage(3, -1, -1, data).sendToTarget();
        } catch (IOException e) {
            handler.obtainMessage(6).sendToTarget();
            start();
        }
    }

    public synchronized void stop() {
        close();
        setState(STATE_NONE);
    }

    private void close() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
        out = null;
    }
}
