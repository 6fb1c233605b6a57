package telvenor.com.ysgagent;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.signUp.Login;

/**
 * The start: points the app at the server named by the "url" setting (More's Dev/Live switch
 * writes it; the live server when it is unset), notes this device's values, gives the device its
 * code if it has none yet, and opens Login.
 */
public class MainActivity extends AppCompatActivity {
    public static final String LIVE_URL = "https://www.agentapp.example/app/iResponse.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager sessionManager = new SessionManager(this);
        String url = sessionManager.getPreferences(this, "url");
        if (url.isEmpty()) {
            url = LIVE_URL;
        }
        appClass.BASE_URL_C = url;
        appClass.BASE_URL = url.substring(0, url.lastIndexOf('/') + 1);
        appClass.BASE_URL_Y = appClass.BASE_URL;
        appClass.BASE_URL_D = appClass.BASE_URL;

        appClass.DEVICE_IMEI = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        appClass.DEVICE_IP = localAddress();
        appClass.DEVICE_MODEL = Build.MODEL;
        appClass.DEVICE_MENUFACTURE = Build.MANUFACTURER;
        appClass.OS_VERSION = Build.VERSION.RELEASE;
        try {
            appClass.APP_VERSION = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            appClass.APP_VERSION = "";
        }
        if (sessionManager.getPreferences(this, "agdevice_code").isEmpty()) {
            sessionManager.setPreferences(this, "agdevice_code", appClass.RandomNumber(this));
        }

        startActivity(new Intent(this, Login.class));
        finish();
    }

    /** This device's IPv4 address on its network, or "". */
    public static String localAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
