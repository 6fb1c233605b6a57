package telvenor.com.ysgagent.Other_class;

import android.content.Context;
import android.graphics.Bitmap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import telvenor.com.ysgagent.Offline.modelOfflineD;
import telvenor.com.ysgagent.model.Model_List_Values;

/**
 * Values shared by every screen. The base addresses are set by MainActivity from the "url"
 * setting: BASE_URL_C is that address, posted to as it is with an "act" field; the others are
 * its folder, used as a prefix ("agent_login") and, for BASE_URL, also as it is with "act".
 */
public class appClass {

    public static String BASE_URL = "";
    public static String BASE_URL_C = "";
    public static String BASE_URL_Y = "";
    public static String BASE_URL_D = "";

    // Key pairs the back end expects with each kind of call
    public static String KEY = "ysg-customer";
    public static String PASS = "ysg-customer-pass";
    public static String KEY_New = "ysg-app";
    public static String PASS_New = "ysg-app-pass";
    public static String KEY_Y = "ysg-agent";
    public static String PASS_Y = "ysg-agent-pass";
    public static String KEY_D = "ysg-data";
    public static String PASS_D = "ysg-data-pass";
    public static String SpecialAuthCode = "ysg-special";

    // This device, filled in at the start; the location by the screens that track it
    public static String DEVICE_IP = "";
    public static String DEVICE_IMEI = "";
    public static String DEVICE_MENUFACTURE = "";
    public static String DEVICE_MODEL = "";
    public static String DEVICE_LAT = "0.0";
    public static String DEVICE_LNG = "0.0";
    public static String APP_VERSION = "";
    public static String OS_VERSION = "";

    public static boolean IS_GEN_PIN = false;
    public static boolean isOfflineDownload = false;

    // The photo Upload_Image took
    public static Bitmap bitmap;

    // The rows Select_Record lists
    public static ArrayList<Model_List_Values> rows_item = new ArrayList<>();

    // Names of the member's places, for the printed slip
    public static String MemberState = "";
    public static String MemberLga = "";
    public static String MemberWard = "";
    public static String MemberPolling = "";

    // The offline member being edited
    public static modelOfflineD listItem;

    public static modelOfflineD getListItem() {
        return listItem;
    }

    public static void setListItem(modelOfflineD item) {
        listItem = item;
    }

    /** A reference number for a member who has no phone. */
    public static String RandomNumber(Context context) {
        return String.valueOf(1000000000L + new Random().nextInt(900000000));
    }

    /** A key that tells one registration from another, so an upload is not counted twice. */
    public static String getAppUKey() {
        return UUID.randomUUID().toString();
    }

    /** False when the PIN is one digit repeated ("111111"); true otherwise, also while empty. */
    public static boolean checkRepeat(String pin) {
        if (pin.length() < 2) {
            return true;
        }
        for (int i = 1; i < pin.length(); i++) {
            if (pin.charAt(i) != pin.charAt(0)) {
                return true;
            }
        }
        return false;
    }

    /** Today as yyyy-MM-dd, the form of the agent's login expiry date. */
    public static String CurrentDate1() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
