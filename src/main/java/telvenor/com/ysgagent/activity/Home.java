/*
 * Runs the agent's main screen. onCreate builds the views and the session helpers, starts the
 * location checks, sets up Bluetooth, uploads registrations held in the local database, and
 * schedules a repeating server poll whose interval comes from stored preferences. Server replies
 * open the update or request dialogs through the shared alertDialog field. Location fixes are
 * written to appClass.DEVICE_LAT and DEVICE_LNG, which RequestLogout later sends. Printing goes
 * through mService, which exists once Bluetooth is enabled. The receipt helpers write through
 * SendDataByte and pad columns to fixed widths.
 */
package telvenor.com.ysgagent.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;
import com.smarteist.autoimageslider.SliderView;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

import telvenor.com.ysgagent.Offline.HomeOffline;
import telvenor.com.ysgagent.Offline.modelOfflineData;
import telvenor.com.ysgagent.Other_class.Aleart_Dailog;
import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.CustomProgressDialog;
import telvenor.com.ysgagent.Other_class.GPSTracker;
import telvenor.com.ysgagent.Other_class.NetworkChangeReceiver;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.SqlHelper;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.adapter.AdapterHomeMenu;
import telvenor.com.ysgagent.adapter.BannerAdapter;
import telvenor.com.ysgagent.fragment.Account;
import telvenor.com.ysgagent.fragment.More;
import telvenor.com.ysgagent.fragment.SelectPrinter;
import telvenor.com.ysgagent.fragment.member.memberRegister;
import telvenor.com.ysgagent.model.Image;
import telvenor.com.ysgagent.model.Model_Banner;
import telvenor.com.ysgagent.model.Model_Menu;

import zj.com.cn.bluetooth.sdk.BluetoothService;
import zj.com.command.sdk.Command;
import zj.com.command.sdk.PrintPicture;

/**
 * The activity registers itself for map, Play services connection and fused-location callbacks,
 * and these are only wired to fusedApiClient in buildGoogleApiClient. googleApiClient uses its own
 * anonymous callbacks. As a click listener it reacts only to btnScanButton.
 */
public class Home extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, View.OnClickListener {

    /**
     * Built once by enableLoc and used to check location settings. onStart connects it again
     * whenever it already exists.
     */
    public GoogleApiClient googleApiClient;
    public LocationRequest locationRequest;
    /**
     * Created only in onMapReady through buildGoogleApiClient. onConnected reads its last known
     * location and starts updates on it, so onConnected and onLocationChanged run only after a map
     * reported ready with a location permission granted.
     */
    public GoogleApiClient fusedApiClient;
    public LatLng latLng;
    public SqlHelper sqlHelper;
    public BannerAdapter PagerAdapter;
    public RecyclerView menu_recycler;
    public BottomBar bottomBar,bottomBarLogOn;
    public ImageView imgHome, imgInfo, imgBanner;
    public SliderView imageSlider;
    public RelativeLayout content, RelLocation;
    public GPSTracker gpsTracker;
    public AdapterHomeMenu _adapter;
    /**
     * Two SessionManager instances over the same preferences. sessionManager is created in
     * onCreate before GetUserDetails, while sess is only assigned inside IntiView, so any code
     * that runs before IntiView must not touch sess.
     */
    public SessionManager sess, sessionManager;
    public ConnectionDetector conn;
    public NetworkChangeReceiver mNetworkReceiver;
    public TextView textNoInternet, textLocation;
    /**
     * Set in onCreate once IntiView has built the views. getInstance returns null until then and
     * afterwards returns the most recently created Home.
     */
    public static Home activity = null;
    public static final boolean DEBUG = true;
    public static boolean is58mm = true;

    public String currentVersion;
    public AlertDialog alertDialog;
    public static Home getInstance() {

        return activity;
    }
    public CustomProgressDialog progressDialog;
    public List<Model_Banner> listBanner = new ArrayList<>();
    public List<Model_Menu> listMenu = new ArrayList<>();

    // Message types sent from the BluetoothService Handler
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    public static final int MESSAGE_CONNECTION_LOST = 6;
    public static final int MESSAGE_UNABLE_CONNECT = 7;
    // Key names received from the BluetoothService Handler
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";
    // Intent request codes
    public static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;
    public static final int REQUEST_CHOSE_BMP = 3;
    public static final int REQUEST_CAMER = 4;
    /**
     * Pixel size of the QR bitmaps built for the receipt: 120 by 120 gives a pixel array of 14,400
     * entries, indexed row by row as y*w+x.
     */
    public static final int QR_WIDTH = 120;
    public static final int QR_HEIGHT = 120;
    /**
     * Passed to getBytes as the charset for every receipt line. An unsupported name throws
     * UnsupportedEncodingException, which printMemberOnline catches, and that stops the rest of
     * the receipt.
     */
    public static final String CHINESE = "GBK";
    public static final String THAI = "CP874";
    public static final String KOREAN = "EUC-KR";
    public static final String BIG5 = "BIG5";
    /**
     * Filled in by the MESSAGE_DEVICE_NAME case of mHandler and used in the connection toast and
     * the button text.
     */
    public String mConnectedDeviceName = null;
    public BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Null until KeyListenerInit runs from onStart or onActivityResult once Bluetooth is on. The
     * print helpers call it without a null check.
     */
    public BluetoothService mService = null;
    public Button btnScanButton;
    /**
     * Decodes with Base64.DEFAULT, which also accepts the line breaks that getStringImage writes.
     * Malformed Base64 throws IllegalArgumentException, and bytes that are not an image make
     * BitmapFactory return null.
     */
    public Bitmap Base64ToBitMap(String Base64String) {
        byte[] decodedString = Base64.decode(Base64String, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return decodedByte;
    }
    public String USER_TOKEN = "";

    // ***************Main Method  ***************************************
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The order of setup matters. sessionManager must exist before GetUserDetails, gpsTracker
        // before IntiView reads a fix from it, and IntiView must create sess and imgInfo before
        // the preference reads and the infoMenu call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        conn = new ConnectionDetector(this);
        content = findViewById(R.id.content);
        imageSlider = findViewById(R.id.imageSlider);
        btnScanButton =  findViewById(R.id.button_scan);
        btnScanButton.setOnClickListener(this);

        // The receiver is created before registerNetworkBroadcastForNougat registers it, and
        // onDestroy unregisters it through unregisterNetworkReceiver.
        mNetworkReceiver = new NetworkChangeReceiver();
        sqlHelper = new SqlHelper(this);
        registerNetworkBroadcastForNougat();
        // Installs a VM policy built with no detections at all, replacing any policy set earlier
        // in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // versionName is kept for the numeric comparison in CheckUpdateSend. If the lookup fails,
        // currentVersion stays null, Double.parseDouble throws there, and that callback's catch
        // block swallows it, so no update dialog appears.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(),0);
            currentVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Allows every operation, network and disk included, on the main thread for the rest of
        // the process. The logo download below still runs on its own worker thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        sessionManager = new SessionManager(this);
        GetUserDetails();
        gpsTracker = new GPSTracker(this);
        IntiView();
        textNoInternet = findViewById(R.id.textNoInternet);
        activity = this;

        // finish() only schedules the activity to close. onCreate keeps running past this block
        // even when no adapter exists.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            finish();
        }
        // Starts the location-settings check. Its result arrives later through the callback set
        // inside enableLoc.
        enableLoc();

        Log.e("AgentID: ", sess.getPreferences(this, "agent_id"));

        Log.e("RandomNumber: ", appClass.RandomNumber(this));

        // Reflects connectivity only once, at creation. Later changes reach the app through
        // mNetworkReceiver.
        if (conn.isConnectedToInternet()) {
            textNoInternet.setVisibility(View.GONE);
        } else {
            textNoInternet.setVisibility(View.VISIBLE);
        }
        Log.e("todayDate: ", appClass.CurrentDate1());

        // The stored expiry is compared as a string with today's date from appClass.CurrentDate1,
        // ignoring case. The user is logged out and the screen closed only when the two strings
        // match exactly.
        if (sess.getPreferences(this, "agent_login_expdate").equalsIgnoreCase(appClass.CurrentDate1())) {
            sess.logoutUser();
            finish();
        }
        // Passing an empty string hides the info icon, which is the starting state of the home
        // screen.
        infoMenu("");
        // Sends every registration held in sqlHelper to the server. Each upload runs
        // asynchronously, and a failed one opens the retry dialog.
        updateOfflineData();
        // The logo is downloaded off the UI thread. If the download or the encoding fails, an
        // empty string is stored and Print_BMP later decodes nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sess.setPreferences(Home.this, "ORG_LOGO_IMG64",getStringImage(UrlToBitMap("https://i.postimg.cc/15rhqJDj/ysg.png")));
            }
        }).start();
        // onCreate already runs on the main thread, so runOnUiThread runs this at once. The only
        // effect is the first post of refreshRunnable, which then fires after refreshIntervalMs,
        // 1000 ms at startup.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshHandler.postDelayed(refreshRunnable, refreshIntervalMs);
            }
        });



    }

    //    Get Update Data from Server and show pop up data into screen
    public Handler refreshHandler = new Handler();
    public long refreshIntervalMs = 1000;  // first check runs one second after start
    /**
     * Each run first starts an asynchronous update check, then works out the next delay from the
     * unit and value that an earlier check_req_update reply stored. The reply to this run lands
     * later, so it shapes the delay after the next run. For example, unit "hours" with value 2
     * gives 2*60*60*1000 = 7,200,000 ms.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            runUpdateCheck(Home.this);
            // The unit strings are compared ignoring case, so "Minutes" and "MINUTES" choose this
            // branch too.
            if (sess.getPreferences(Home.this, "check_again_timein").equalsIgnoreCase("minutes"))
            {
                // The interval is worked out in long, so the stored value must be numeric: 5
                // minutes gives 5*60*1000 = 300000 ms. A non-numeric or empty value throws
                // NumberFormatException here, and nothing catches it.
                refreshIntervalMs=Long.parseLong(sess.getPreferences(Home.this, "check_again_timeval"))*60*1000;

            }
            else if (sess.getPreferences(Home.this, "check_again_timein").equalsIgnoreCase("hours"))
            {
                // 3 hours gives 3*60*60*1000 = 10,800,000 ms. As with minutes, the stored value
                // must parse as a long.
                refreshIntervalMs=Long.parseLong(sess.getPreferences(Home.this, "check_again_timeval"))*60*60*1000;
            }
            else if (sess.getPreferences(Home.this, "check_again_timein").equalsIgnoreCase("day"))
            {
                // 60*60*24*1000 is 86,400,000 ms per day.
                refreshIntervalMs=Long.parseLong(sess.getPreferences(Home.this, "check_again_timeval"))*60*60*24*1000;
            }
            else {
                // A missing or unknown unit, including before any reply has been stored, falls
                // back to 50,000 ms, which is 50 seconds.
                refreshIntervalMs=50000;
            }
            // Posting itself again keeps the loop going until onDestroy removes the callbacks.
            refreshHandler.postDelayed(this, refreshIntervalMs);
        }
    };

    // Worker Methods  ***************************************

    private void checkForUpdateData() {
        // Posts the agent id with the API credentials to check_req_update. On a true Status the
        // reply's interval unit and value are stored for refreshRunnable, and the request in
        // Records is shown through showUpdateGeoDialog.
        RequestParams jo = new RequestParams();
        jo.put("api_key", appClass.KEY_Y);
        jo.put("api_pass", appClass.PASS_Y);
        jo.put("agent_id", sess.getPreferences(this, "agent_id"));

        // The two arguments are the HTTP and HTTPS ports the loopj client uses.
        AsyncHttpClient client = new AsyncHttpClient(80, 443);
        String URL = appClass.BASE_URL_Y + "check_req_update";
        System.out.println(" : " + URL + " URl");
        client.setTimeout(30000);
        client.post(URL, jo, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String response = new String(responseBody, "UTF-8");
                    Log.e("Response ", response + "");
                    JSONObject jsonMainNode = new JSONObject(response);
                    // optBoolean returns false when Status is missing or not a boolean, so such
                    // replies take the else branch.
                    if (jsonMainNode.optBoolean("Status")) {

                        sessionManager.setPreferences(Home.this, "check_again_timein", jsonMainNode.getString("check_again_timein"));
                        sessionManager.setPreferences(Home.this, "check_again_timeval", jsonMainNode.getString("check_again_timeval"));
                        // Records is read with getString and then parsed again. This accepts both
                        // a nested JSON object and a string that holds JSON, because getString
                        // returns an object's JSON text.
                        JSONObject jsonChild = new JSONObject(jsonMainNode.getString("Records"));
                        // Only the exact value "1", ignoring case, marks the request as forced. A
                        // forced dialog cannot be cancelled and hides its Later button.
                        boolean isForce = jsonChild.getString("req_force").equalsIgnoreCase("1");
                        // Any dialog still open, whether an earlier request or the version dialog,
                        // is closed first, so only the newest request shows.
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();

                        }
                        showUpdateGeoDialog(Home.this,
                                jsonChild.getString("req_title"),
                                jsonChild.getString("req_msg"),
                                isForce,
                                jsonChild.getString("req_id"),
                                jsonChild.getString("req_type")
                        );

                    } else {
                        refreshIntervalMs=50000000;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e("Error", "in Get Update data");
                    Aleart_Dailog.Progressbar_Dismiss(Home.this);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }

    /**
     * Called from every onResume. Asks the common-messages-list action for app-wide settings and
     * the current version, then hands the request to CheckUpdateSend.
     */
    public void CheckUpdate() {
        RequestParams jo = new RequestParams();
        jo.put("APIKey", appClass.KEY_New);
        jo.put("APIPassword", appClass.PASS_New);
        jo.put("act", "common-messages-list");
        CheckUpdateSend(jo);
    }

    private void CheckUpdateSend(RequestParams jo) {
        AsyncHttpClient client = new AsyncHttpClient(80, 443);
        String URL = appClass.BASE_URL_C;
        System.out.println(" : " + URL + " URl");
        client.setTimeout(30000);
        client.post(URL, jo, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {

                    // The progress indicator is dismissed before parsing, so it closes even when
                    // the reply cannot be read.
                    Aleart_Dailog.Progressbar_Dismiss(Home.this);
                    String response = new String(responseBody, "UTF-8");
                    Log.e("Response", response + "");
                    JSONObject jsonMainNode = new JSONObject(response);

                    if (jsonMainNode.optBoolean("Status")) {

                        SessionManager sm= new SessionManager(Home.this);

                        // Each value is copied into preferences with getString, so a missing key
                        // throws, and none of the settings after it are saved.
                        sm.setPreferences(Home.this,"DoAllowACGInput",jsonMainNode.getString("DoAllowACGInput"));
                        sm.setPreferences(Home.this,"ManualACGContactMessage",jsonMainNode.getString("ManualACGContactMessage"));
                        sm.setPreferences(Home.this,"ManualACGContactPhone",jsonMainNode.getString("ManualACGContactPhone"));
                        sm.setPreferences(Home.this,"profileCountSet",jsonMainNode.getString("ProfileViewWithoutLoginMaxCount"));
                        sm.setPreferences(Home.this,"DoShowMyProfilesList",jsonMainNode.getString("DoShowMyProfilesList"));
                        sm.setPreferences(Home.this,"DoShowMyAnnouncementsList",jsonMainNode.getString("DoShowMyAnnouncementsList"));
                        // Must be set before showUpdateDialog runs, because the Not Now button in
                        // DialogUpdate reads this flag to decide whether the user may skip.
                        DoForceThisAndroidVersion=jsonMainNode.getBoolean("DoForceThisAndroidAgentVersion");

                        // profileCount is set to "0" only when it is empty, so a count that is
                        // already stored survives every resume.
                        if (sm.getPreferences(Home.this, "profileCount").equalsIgnoreCase(""))
                        {
                            sm.setPreferences(Home.this, "profileCount","0");
                        }
                        // Versions are compared as decimal numbers. A server value of 2.1 against
                        // an installed 2.0 shows the dialog. A versionName with two dots, such as
                        // 1.2.3, makes parseDouble throw, and the catch below swallows it.
                        double newversion = Double.parseDouble(jsonMainNode.getString("AndroidAgentAppCurrentVersion"));
                        double curversion = Double.parseDouble(currentVersion);
                        if (newversion > curversion) {
                            showUpdateDialog(Home.this);
                        }

                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e("Error", "Hello Error in login");

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any failed request shows the generic error toast, and this happens on each
                // resume while the server cannot be reached.
                Toast.makeText(Home.this, getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Stores a GPS fix in appClass when gpsTracker has one, and otherwise asks the user to enable
     * location. It then creates sess, the four-column menu grid and the bottom-bar listeners, and
     * finally shows the bar if the user is logged in.
     */
    private void IntiView() {


        if (gpsTracker.canGetLocation()) {
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            appClass.DEVICE_LAT = String.valueOf(latitude);
            appClass.DEVICE_LNG = String.valueOf(longitude);

        } else {
            gpsTracker.showSettingsAlert();
        }
        sess = new SessionManager(this);
        menu_recycler = findViewById(R.id.menu_recycler);
        menu_recycler.setLayoutManager(new GridLayoutManager(this, 4));
        _adapter = new AdapterHomeMenu(this, listMenu, "main");
        menu_recycler.setAdapter(_adapter);

        bottomBar = findViewById(R.id.bottomBar);
        imgHome = findViewById(R.id.imgHome);
        imgInfo = findViewById(R.id.imgInfo);
        // Behaves like onBackPressed. With more than one back-stack entry it pops one and hides
        // imgInfo. With one or none it closes the activity instead of emptying the frame.
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
                if (backStackCount > 1) { // If we have more than one fragment
                    // Go back to previous fragment.
                    getSupportFragmentManager().popBackStack();
                    imgInfo.setVisibility(View.GONE);

                } else {
                    finish();
                }

            }
        });

        // The account tab opens only for a logged-in user, and each tab builds a new fragment. The
        // verify and offline tabs start activities, and the offline tab also finishes Home, so
        // onDestroy stops the refresh loop and the Bluetooth service.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                if (tabId == R.id.tab_account && sess.isLoggedIn()) {
                    Account account = new Account();
                    FragmentTransaction(account);
                }
                if (tabId == R.id.tab_member) {
                     memberRegister womenR = new memberRegister();
                      FragmentTransaction(womenR);
                }
                if (tabId == R.id.tab_more) {
                    More more = new More();
                    FragmentTransaction(more);
                }
                if (tabId == R.id.tab_verify) {
                    startActivity(new Intent(Home.this, Verify.class));

                }
                if (tabId == R.id.tab_offline) {

                    startActivity(new Intent(Home.this, HomeOffline.class));
                    finish();

                }

            }

        });

        // Reselection repeats the selection handling, so tapping the current tab reloads it with a
        // fresh fragment and a new back-stack entry.
        bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(@IdRes int tabId) {

                if (tabId == R.id.tab_account && sess.isLoggedIn()) {
                    Account account = new Account();

                    FragmentTransaction(account);
                }
                if (tabId == R.id.tab_member) {
                    memberRegister womenR = new memberRegister();

                    FragmentTransaction(womenR);
                }

                if (tabId == R.id.tab_more) {
                    More more = new More();
                    FragmentTransaction(more);
                }
                if (tabId == R.id.tab_verify) {
                    startActivity(new Intent(Home.this, Verify.class));
                }
                if (tabId == R.id.tab_offline) {
                    startActivity(new Intent(Home.this, HomeOffline.class));
                    finish();
                }

            }
        });
        setBottomBar();

    }

    /**
     * Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry on the back stack.
     * Like popBackStack, it runs asynchronously.
     */
    public void ClearFragment() {

        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

    }

    /**
     * Removes only the top entry, asynchronously, so the frame changes after this call returns.
     */
    public void ClearOneFragment() {
        getSupportFragmentManager().popBackStack();

    }

    /**
     * Replaces the content of R.id.frame, tags it "visible_fragment" and adds the change to the
     * back stack, so the back button and imgHome can undo it. A null fragment commits nothing.
     */
    public void FragmentTransaction(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            transaction.replace(R.id.frame, fragment);
            transaction.replace(R.id.frame, fragment, "visible_fragment");
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    public void FragmentTransaction(int index, List<Image> images) {

        Bundle args = new Bundle();

        args.putSerializable("images", (Serializable) images);
        args.putInt("position", index);
        getSupportFragmentManager().beginTransaction();

    }

    /**
     * Works like FragmentTransaction(Fragment) but targets the R.id.frame_lang container, with the
     * same tag and back-stack entry.
     */
    public void Fragment_Tr_Select_Country(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            transaction.replace(R.id.frame_lang, fragment);
            transaction.replace(R.id.frame_lang, fragment, "visible_fragment");
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Unlike the one-argument version, this does not check for null. setArguments runs on the
     * fragment before commit, so the arguments are in place when it is created.
     */
    public void FragmentTransaction(Fragment fragment, Bundle ids) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment.setArguments(ids);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        transaction.replace(R.id.frame, fragment);
        transaction.replace(R.id.frame, fragment, "visible_fragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * An empty string, compared ignoring case, hides the info icon, and any other value shows it.
     * A null argument throws NullPointerException.
     */
    public void infoMenu(String param) {
        if (param.equalsIgnoreCase("")) {
            imgInfo.setVisibility(View.GONE);
        } else {
            imgInfo.setVisibility(View.VISIBLE);
        }

    }


    public void SetNotificationCount(int param) {


    }

    /**
     * Filled in from DoForceThisAndroidAgentVersion in CheckUpdateSend. It stays false until a
     * reply containing it has been parsed.
     */
    public boolean DoForceThisAndroidVersion = false;


    /**
     * Shows the version dialog, which cannot be cancelled. Update always opens the store page and
     * closes the dialog. Not Now closes it only when no forced version is set. When one is set,
     * Not Now hides itself, changes the message and opens the store, so the dialog stays up.
     */
    private void DialogUpdate() {
        final ViewGroup rootParent = findViewById(android.R.id.content);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_update_avi, rootParent, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(view);
        alertDialog = builder.create();

        final TextView tvMsg = view.findViewById(R.id.tvMsg);
        ImageView imgExit = view.findViewById(R.id.imgExit);
        final Button btnNotNow = view.findViewById(R.id.btnNotNow);
        Button btnUpdate = view.findViewById(R.id.btnUpdate);

        btnNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoForceThisAndroidVersion) {

                    btnNotNow.setVisibility(View.GONE);
                    tvMsg.setText(getResources().getString(R.string.update_msg));
                    // The market scheme is tried first. ActivityNotFoundException means no app
                    // handles it, and the web address for the same package id is opened instead.
                    final String appPackageName = getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }

                } else {

                    // Clearing the field lets checkForUpdateData's null check skip dismissing a
                    // dialog that is already closed.
                    alertDialog.dismiss();
                    alertDialog = null;

                }

            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                alertDialog.dismiss();
            }
        });

        imgExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Finally, show the alert dialog
        alertDialog.show();
    }


    /**
     * Shows a server request with its title and message. Forced requests cannot be cancelled and
     * have no Later button. Update routes by req_type: "2" opens updateGeoData, "1" opens
     * updateGpsData, and any other value sends a logout request through RequestLogout.
     */
    private void DialogUpdateGeo(final String title,
                                 final String message,
                                 final boolean isForceUpdate,
                                 final String req_id,
                                 final String req_type) {
        final ViewGroup rootParent = findViewById(android.R.id.content);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_update_geo, rootParent, false);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // This is the same as passing !isForceUpdate: a forced request can't be closed with back
        // or an outside tap.
        builder.setCancelable(isForceUpdate == false);
        builder.setView(view);
        alertDialog = builder.create();
        // Its buttons close this dialog, even after DialogUpdate has taken the shared field.
        final AlertDialog geoDialog = alertDialog;

        final TextView tvMsg = view.findViewById(R.id.tvMsg),
                tvTitle = view.findViewById(R.id.tvTitle);
        final ImageView imgExit = view.findViewById(R.id.imgExit);
        final Button btnLater = view.findViewById(R.id.btnLater);
        final Button btnUpdate = view.findViewById(R.id.btnUpdate);

        tvTitle.setText(title);
        tvMsg.setText(message);

        if (isForceUpdate) {
            btnLater.setVisibility(View.GONE);
        } else {
            btnLater.setVisibility(View.VISIBLE);
        }

        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                geoDialog.dismiss();

            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // req_id and req_type are passed on as extras, so the opened screen can report
                // back on this exact request.
                if (req_type.equalsIgnoreCase("2")) {
                    Intent i = new Intent(Home.this, updateGeoData.class);
                    i.putExtra("req_id", req_id);
                    i.putExtra("req_type", req_type);
                    startActivity(i);
                    geoDialog.dismiss();
                } else if (req_type.equalsIgnoreCase("1")) {
                    Intent i = new Intent(Home.this, updateGpsData.class);
                    i.putExtra("req_id", req_id);
                    i.putExtra("req_type", req_type);
                    startActivity(i);
                    geoDialog.dismiss();
                } else {

                    // This path does not close the dialog. It stays up while RequestLogout shows
                    // its progress indicator and waits for the reply.
                    requestLogoutFor(Home.this, req_id, req_type);
                }


            }
        });

        imgExit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                geoDialog.dismiss();
            }
        });

        // Finally, show the alert dialog
        if (alertDialog != null && alertDialog.isShowing() == false) {
            // alertDialog was just assigned from builder.create(), so this shows the new dialog
            // unless the field was changed in between.
            alertDialog.show();
        }
    }

    /**
     * The static wrapper lets refreshRunnable start the private check through the Home instance it
     * captured.
     */
    public static void runUpdateCheck(Home home) {
        home.checkForUpdateData();
    }

    /**
     * The static wrapper lets the CheckUpdateSend callback open the private version dialog.
     */
    public static void showUpdateDialog(Home home) {
        home.DialogUpdate();
    }

    /**
     * Builds googleApiClient only once, then checks whether the device's location settings meet a
     * high-accuracy request. When they can be fixed, the system dialog is launched with request
     * code 199.
     */
    private void enableLoc() {

        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                        @Override
                        public void onConnected(Bundle bundle) {

                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // A suspended connection is reconnected straight away, so the client
                            // recovers without user action.
                            googleApiClient.connect();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {

                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {

                            Log.d("Location error", "Location error " + connectionResult.getErrorCode());
                        }
                    }).build();
            googleApiClient.connect();

            // This local request shadows the field of the same name. It only describes the
            // settings the check needs; no updates are requested with it.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            // setAlwaysShow asks for the resolution dialog to be shown directly instead of
            // offering a choice to skip.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();

                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied, but this can be fixed
                            // by showing the user a dialog.
                            try {
                                // The system dialog reports back through onActivityResult. A
                                // SendIntentException is ignored, and no dialog appears.
                                status.startResolutionForResult(Home.this, 199);
                            } catch (IntentSender.SendIntentException e) {
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            break;
                    }
                }
            });
        }
    }

    private boolean hasGPSDevice(Context context) {
        final LocationManager mgr = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (mgr == null)
            return false;
        final List<String> providers = mgr.getAllProviders();
        if (providers == null)
            return false;
        return providers.contains(LocationManager.GPS_PROVIDER);
    }

    /**
     * Sends the request id and type, along with the last coordinates stored in appClass, to
     * update_logoutreq. On a true Status the server message is shown and the session ends. The
     * progress indicator opened here is dismissed on every path.
     */
    private void RequestLogout(String req_id, String req_type) {

        RequestParams jo = new RequestParams();
        jo.put("api_key", appClass.KEY_Y);
        jo.put("api_pass", appClass.PASS_Y);
        jo.put("lat", appClass.DEVICE_LAT);
        jo.put("lon", appClass.DEVICE_LNG);
        jo.put("agent_id", sess.getPreferences(this, "agent_id"));
        jo.put("req_id", req_id);
        jo.put("req_type", req_type);

        Aleart_Dailog.Progressbar_Show(this);
        AsyncHttpClient client = new AsyncHttpClient(80, 443);
        String URL = appClass.BASE_URL_Y + "update_logoutreq";
        System.out.println(" : " + URL + " URl");
        client.setTimeout(30000);
        client.post(URL, jo, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {

                    Aleart_Dailog.Progressbar_Dismiss(Home.this);
                    String response = new String(responseBody, "UTF-8");
                    Log.e("Response: ", response + "");
                    JSONObject jsonMainNode = new JSONObject(response);

                    if (jsonMainNode.optBoolean("Status")) {
                        // The server's msg is shown before logoutUser ends the session.
                        Toast.makeText(Home.this, jsonMainNode.getString("msg"), Toast.LENGTH_SHORT).show();
                        sessionManager.logoutUser();
                    } else {

                        Aleart_Dailog.Progressbar_Dismiss(Home.this);
                        Toast.makeText(Home.this, jsonMainNode.getString("msg"), Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(Home.this);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Aleart_Dailog.Progressbar_Dismiss(Home.this);
                Toast.makeText(Home.this, getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });

    }

    public static void requestLogoutFor(Home home, String req_id, String req_type) {
        home.RequestLogout(req_id, req_type);
    }

    public static void showUpdateGeoDialog(Home home, String title, String message, boolean isForceUpdate, String req_id, String req_type) {
        home.DialogUpdateGeo(title, message, isForceUpdate, req_id, req_type);
    }

    /**
     * Returns true when either fine or coarse location is granted, which is the same rule that
     * onConnected and onMapReady apply inline.
     */
    public static boolean haveLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs only for fusedApiClient. Without either location permission it returns. Otherwise it
     * stores the last known fix in appClass and subscribes to balanced-power updates every 5 s, or
     * every 3 s at the fastest, which arrive in onLocationChanged.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(
                fusedApiClient);

        if (mLastLocation != null) {

            latLng = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
            new MarkerOptions().position(latLng);
            // Coordinates are formatted to six decimals, so 6.5244 becomes "6.524400".
            // String.format uses the default locale for the decimal separator.
            appClass.DEVICE_LAT = String.format("%.6f", mLastLocation.getLatitude());
            appClass.DEVICE_LNG = String.format("%.6f", mLastLocation.getLongitude());
            Log.e("LatLon:", appClass.DEVICE_LAT + "-" + appClass.DEVICE_LNG);

        }
        locationRequest = new LocationRequest();
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(3000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        LocationServices.FusedLocationApi.requestLocationUpdates(fusedApiClient, locationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int i) {

        Toast.makeText(this, "onConnectionSuspended", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(Home.this, "onConnectionFailed", Toast.LENGTH_SHORT).show();

    }

    /**
     * Each update overwrites the shared coordinates at full double precision, unlike the
     * six-decimal format that onConnected uses.
     */
    @Override
    public void onLocationChanged(Location location) {
        latLng = new LatLng(location.getLatitude(), location.getLongitude());
        appClass.DEVICE_LAT = String.valueOf(location.getLatitude());
        appClass.DEVICE_LNG = String.valueOf(location.getLongitude());

    }

    /**
     * This is the only place that creates and connects fusedApiClient, and it does so only when a
     * location permission is granted.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        buildGoogleApiClient();
        fusedApiClient.connect();
    }

    public synchronized void buildGoogleApiClient() {
        fusedApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Relies on sessionManager, so onCreate must create it before calling this.
     */
    private void GetUserDetails() {
        sessionManager.getUserDetails();

    }

    /**
     * When Bluetooth is off, the user is asked to enable it and the service is created later in
     * onActivityResult. When it is already on, the service is created here, but only once.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (googleApiClient != null) {
            googleApiClient.connect();
        }

        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);

            // Otherwise, setup the session
        } else {
            // The Bluetooth service is created here when the adapter is already enabled, or in
            // onActivityResult once the user allows the enable request.
            if (mService == null){
                KeyListenerInit();
            }
        }
    }

    /**
     * Creates the service only when the user accepted the enable request and none exists yet. If
     * the user declines, mService stays null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK && mService == null) {
            KeyListenerInit();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // ******************** Common Methods  ***************************************************
    private void KeyListenerInit() {
        // The service receives mHandler, so its state, name and toast messages reach the
        // main-thread handler at the end of this class.
        mService = new BluetoothService(this, mHandler);
    }
    // Send only when the printer is connected
    private void SendDataByte(byte[] data) {
        // Every print helper goes through this check. mService exists once Bluetooth is enabled.
        if (mService.getState() != BluetoothService.STATE_CONNECTED) {
            // Receipt printing calls this once per command or line, so printing while disconnected
            // shows this toast once for every chunk.
            Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        mService.write(data);
    }

    // Send only when the printer is connected
    private void SendDataString(String data) {
        if (mService.getState() != BluetoothService.STATE_CONNECTED) {
            Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        if (data.length() > 0) {
            try {
                mService.write(data.getBytes("GBK"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the scan button is handled. It opens the printer-selection fragment in the main frame.
     */
    @Override
    public void onClick(View v) {

        if (v == btnScanButton) {
        SelectPrinter selectPrinter = new SelectPrinter();
            FragmentTransaction(selectPrinter);
        }


    }

    /**
     * Builds a white bitmap that is padding_x wider and padding_y taller, and draws the source at
     * that offset, so the padding lands on the left and the top only. For example, a 300x100 image
     * padded by 70 and 1 becomes 370x101.
     */
    public Bitmap pad(Bitmap Src, int padding_x, int padding_y) {
        Bitmap outputImage = Bitmap.createBitmap(Src.getWidth() + padding_x, Src.getHeight() + padding_y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputImage);
        canvas.drawARGB(-1, -1, -1, -1); //this represents white color
        canvas.drawBitmap(Src, padding_x, padding_y, null);
        return outputImage;
    }

    /**
     * Blocks on the network, so it must run off the main thread, as the worker in onCreate does.
     * It returns null when the address is malformed, the read fails or the data is not an image.
     */
    public Bitmap UrlToBitMap(String Url) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(Url);
            bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
        } catch(IOException e) {
            System.out.println(e);
        }
        return bitmap;
    }
    //print img
    public void Print_BMP(){

        // The logo comes from the preference that the onCreate worker thread fills in. If printing
        // starts before that download finishes, whatever value was stored earlier is used.
        Bitmap bmp=Base64ToBitMap(sess.getPreferences(Home.this,"ORG_LOGO_IMG64"));
        try {
            //center
            SendDataByte(Command.ESC_ALIGN_CENTER);
            SendDataByte(Command.SET_LINE_SPACING_24);
            int w = QR_WIDTH;
            int h = QR_HEIGHT;
            // Each module from the BitMatrix becomes one opaque black or white pixel, stored at
            // index y*w+x in a 14,400-entry array.
            int[] pixels = new int[w * h];
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode("121", BarcodeFormat.QR_CODE, w, h);
            System.out.println("w:" + bitMatrix.getWidth() + "h:" + bitMatrix.getHeight());
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The matrix is encoded a second time with a UTF-8 character-set hint, and this result
            // replaces the first one.
            bitMatrix = new QRCodeWriter().encode("121",BarcodeFormat.QR_CODE, w, h, hst);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * w + x] = 0xff000000;
                    } else {
                        pixels[y * w + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            // the logo is printed; the QR bitmap above is not sent
            if (sess.getPreferences(Home.this, "PAPER_SIZE").equalsIgnoreCase("58MM Paper") || sess.getPreferences(Home.this, "PAPER_SIZE").equalsIgnoreCase(null) || sess.getPreferences(Home.this, "PAPER_SIZE").equalsIgnoreCase("")) {
                // A stored paper size of "58MM Paper" or an empty value sends the logo as it is.
                // Any other stored size shifts it 70 px right and 1 px down through pad.
                SendDataByte(PrintPicture.POS_PrintBMP(bmp, 384, 0));
            } else {
                SendDataByte(PrintPicture.POS_PrintBMP(pad(bmp, 70, 1), 384, 0));
            }

        } catch (WriterException e) {
            e.printStackTrace();
        }

    }


    //make space
    public String leftSpaceCount(String param){


        // Pads on the right so that values of 6 to 13 characters end at width 17. "Amount" (6)
        // gains 11 spaces to reach 17, and a 13-character value gains 4. Shorter values still get
        // 11 spaces and fall short of 17, and values of 14 or more come back unchanged.
        String param1 = param;

        if (param.length() <= 6) {
            param1 =param+"           ";//11 space
        }
        else if (param.length() <= 7) {
            param1 =param+"          ";//10 space
        }
        else if (param.length() <= 8) {
            param1 =param+"         ";//9 space
        }
        else if (param.length() <= 9) {
            param1=param+"        ";//8 space
        }
        else if (param.length() <= 10) {
            param1=param+"       ";//7 space
        }
        else if (param.length() <= 11) {
            param1 =param+"      ";//6 space
        }
        else if (param.length() <= 12) {
            param1 =param+"     ";//5 space
        }
        else if (param.length() <= 13) {
            param1 =param+"    ";//4 space
        }

        return param1;
    }

    /**
     * Pads on the left so that values of 5 to 12 characters end at width 15. "10.00" (5) gains 10
     * spaces, and a 12-character value gains 3. Shorter values fall short of 15, and 13 or more
     * come back unchanged.
     */
    public String RightSpaceCount(String param){

        String param1 = param;

        if (param.length() <= 5) {
            param1 ="          "+param;//10 space
        }
        else if (param.length() <= 6) {
            param1 ="         "+param;//9 space
        }
        else if (param.length() <= 7) {
            param1 ="        "+param;//8 space
        }
        else if (param.length() <= 8) {
            param1 ="       "+param;//7 space
        }
        else if (param.length() <= 9) {
            param1 ="      "+param;//6 space
        }
        else if (param.length() <= 10) {
            param1 ="     "+param;//5 space
        }
        else if (param.length() <= 11) {
            param1 ="    "+param;//4 space
        }
        else if (param.length() <= 12) {
            param1 ="   "+param;//3 space
        }


        return param1;
    }

    /**
     * Pads item names to exactly 14 characters. "Rice" (4) gains 10 spaces. Names longer than 13
     * are cut to their first 13 characters plus one space. An empty string matches no branch and
     * is returned empty.
     */
    public String lengthCountItem(String param){

        String param1 = param;

        if (param.length() == 1) {

            param1 =param+"             ";//13 space
        }
        else if (param.length() == 2) {
            param1 =param+"            ";//12 space
        }
        else if (param.length() == 3) {
            param1 =param+"           ";//11 space
        }
        else if (param.length() == 4) {
            param1 =param+"          ";//10 space
        }
        else if (param.length() == 5) {
            param1 =param+"         ";//9 space
        }
        else if (param.length() == 6) {
            param1 =param+"        ";//8 space
        }
        else if (param.length() == 7) {
            param1 =param+"       ";//7 space
        }
        else if (param.length() == 8) {
            param1 =param+"      ";//6 space
        }
        else if (param.length() == 9) {
            param1 =param+"     ";//5 space
        }
        else if (param.length() == 10) {
            param1 =param+"    ";//4 space
        }
        else if (param.length() == 11) {
            param1 =param+"   ";//3
        }
        else if (param.length() == 12) {
            param1 =param+"  ";//2
        }
        else if (param.length() == 13) {
            param1 =param+" ";//1
        }
        else {
            if (param.length() > 13) {
                String substring = param.substring(0, 13);
                param1 =substring+" ";
            }
        }

        return param1;
    }

    /**
     * Pads prices on the left to width 15 for lengths 3 to 11, so "5.00" gains 11 spaces. A
     * 12-character value gains only 2 spaces and reaches 14. Values of 13 or more are returned
     * unchanged.
     */
    public String lengthCountPrice(String param){

        String param1 = param;

        if (param.length() <= 3) {
            param1 ="            "+param;//12 space
        }
        else if (param.length() <= 4) {
            param1 ="           "+param;//11 space
        }
        else if (param.length() <= 5) {
            param1 ="          "+param;//10 space
        }
        else if (param.length() <= 6) {
            param1 ="         "+param;//9 space
        }
        else if (param.length() <= 7) {
            param1 ="        "+param;// 8 space
        }
        else if (param.length() <= 8) {
            param1 ="       "+param;//7 space
        }
        else if (param.length() <= 9) {
            param1 ="      "+param;//6 space
        }
        else if (param.length() <= 10) {
            param1 ="     "+param;//5 space
        }
        else if (param.length() <= 11) {
            param1 ="    "+param;//4 space
        }
        else if (param.length() <= 12) {
            param1 ="  "+param;//2 space
        }

        return param1;
    }

    /**
     * Pads on the left only for exact lengths 5 to 13. Lengths 5 to 9 reach width 15, while 10
     * reaches 16, 11 and 12 reach 17, and 13 reaches 18. Every other length is returned unchanged.
     */
    public String lengthCountItem1(String param){

        String param1 = param;

        if (param.length() == 5) {

            param1 ="          "+param;//10 space
        }
        else if (param.length() == 6) {
            param1 ="         "+param;//9 space
        }
        else if (param.length() == 7) {
            param1 ="        "+param;//8 space
        }
        else if (param.length() == 8) {
            param1 ="       "+param;//7 space
        }
        else if (param.length() == 9) {
            param1 ="      "+param;//6 space
        }
        else if (param.length() == 10) {
            param1 ="      "+param;//6 space
        }
        else if (param.length() == 11) {
            param1 ="      "+param;//6 space
        }
        else if (param.length() == 12) {
            param1 ="     "+param;//5 space
        }
        else if (param.length() == 13) {
            param1 ="     "+param;//5 space
        }

        return param1;
    }

    /**
     * Cuts the value to 14 characters and then right-pads it to exactly 14. The loop bound uses
     * param, which no longer changes, so "Rice" gets exactly 10 spaces.
     */
    public String mm80ItemSpaceCount(String param){

        if (param.length() > 14) {
            param = param.substring(0, 14);
        }
        String param1 = param;
        for (int i=0;i<14-param.length();i++){

            param1=param1+" ";
        }

        return param1;
    }

    /**
     * Left-pads the quantity to width 3, so "7" becomes "  7". Longer values skip the loop and
     * come back unchanged.
     */
    public String mm80QYTSpaceCount(String param){

        String param1 = param;

        for (int i=0;i<3-param.length();i++){

            param1=" "+param1;
        }

        return param1;
    }

    /**
     * Left-pads to width 14, so "250.00" (6) gains 8 spaces. Values of 14 or more characters are
     * unchanged.
     */
    public String mm80PriceSpaceCount(String param){

        String param1 = param;

        for (int i=0;i<14-param.length();i++){

            param1=" "+param1;
        }

        return param1;
    }

    /**
     * Left-pads to width 16, so "1250.00" (7) gains 9 spaces. Values of 16 or more characters are
     * unchanged.
     */
    public String mm80TotalSpaceCount(String param){

        String param1 = param;

        for (int i=0;i<16-param.length();i++){

            param1=" "+param1;
        }

        return param1;
    }


    @Override
    public void onResume() {
        super.onResume();
        // CheckUpdate runs on every resume, so returning to this screen refreshes the stored
        // settings and can show the version dialog again.
        CheckUpdate();
        if (mService != null) {
            // A service in STATE_NONE is started again on each resume, so it can listen again after
            // returning to this screen.
            if (mService.getState() == BluetoothService.STATE_NONE) {
                mService.start();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The refresh callbacks are removed here, which ends the polling loop; without this,
        // refreshRunnable would keep posting itself after the activity is destroyed. The Bluetooth
        // service is stopped if it was created.
        unregisterNetworkReceiver();
        refreshHandler.removeCallbacks(refreshRunnable);
        if (mService != null) {
            mService.stop();
        }
        Log.e("LocationOnOff", "--- ON DESTROY ---");
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // With more than one entry it pops the top fragment and hides the info icon. With one or
        // none it closes the activity, the same rule that imgHome follows.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();

        if (backStackCount > 1) { // If we have more than one fragment
            // Go back to previous fragment.
            getSupportFragmentManager().popBackStack();
            imgInfo.setVisibility(View.GONE);
        } else {
            finish();
        }
    }


    /**
     * Compresses the bitmap to JPEG at quality 100 and Base64-encodes it with line breaks, in the
     * form Base64ToBitMap reads back. A null bitmap throws inside the try, so the method returns
     * an empty string.
     */
    public String getStringImage(Bitmap bmp){
        String encodedImage = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        }catch (Exception e){
            encodedImage ="";
        }

        return encodedImage;
    }

    /**
     * Prints the logo, a centred header block, the membership number, left-aligned member fields,
     * a separator, a QR code of a fixed address and a closing row of stars. Everything goes
     * through SendDataByte, so nothing prints unless the printer is connected.
     */
    public void printMemberOnline(String MemberID) {

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        try {

            Print_BMP();

            // Every text line is encoded with the CHINESE charset constant before it is sent.
            SendDataByte("\n\n".getBytes(CHINESE));

            // Command.ESC_Align and Command.GS_ExclamationMark are shared arrays changed in place.
            // Byte 2 must be set before each send, and the new value stays for the next receipt
            // until it is changed again.
            Command.ESC_Align[2] = 0x01;
            SendDataByte(Command.ESC_Align);
            Command.GS_ExclamationMark[2] = 0x00;
            SendDataByte(Command.GS_ExclamationMark);
            SendDataByte(("SAMPLE ASSOCIATION"+"\n").getBytes(CHINESE));
            SendDataByte(("1 Sample Road, Example District"+"\n").getBytes(CHINESE));
            SendDataByte(("Sample City, Example Country"+"\n").getBytes(CHINESE));
            SendDataByte(("www.org.example | info@org.example"+"\n").getBytes(CHINESE));
            SendDataByte(("Tel: +000 0000000"+"\n").getBytes(CHINESE));
            SendDataByte(("https://www.org.example"+"\n\n\n").getBytes(CHINESE));

            Command.ESC_Align[2] = 0x01;
            SendDataByte(Command.ESC_Align);
            // The size byte is set to 0x01 only for the two membership lines and goes back to 0x00
            // for the fields that follow.
            Command.GS_ExclamationMark[2] = 0x01;
            SendDataByte(Command.GS_ExclamationMark);
            SendDataByte("Membership #:\n".getBytes(CHINESE));
            SendDataByte((MemberID+"\n").getBytes(CHINESE));

            Command.ESC_Align[2] = 0x01;
            SendDataByte(Command.ESC_Align);
            Command.ESC_Align[2] = 0x00;//0x00 left  0x01 centre  0x02 right
            SendDataByte(Command.ESC_Align);
            Command.GS_ExclamationMark[2] = 0x00;
            SendDataByte(Command.GS_ExclamationMark);
            // Names and phone come from static getters on modelOfflineData, and State, LGA, Ward
            // and Polling from static fields on appClass. The receipt prints whatever values were
            // last stored there.
            SendDataByte(("Surname: "+modelOfflineData.getLname()+"\n").getBytes(CHINESE));
            Command.ESC_Align[2] = 0x00;//0x00 left  0x01 centre  0x02 right
            SendDataByte(Command.ESC_Align);
            Command.GS_ExclamationMark[2] = 0x00;
            SendDataByte(Command.GS_ExclamationMark);
            SendDataByte(("Other Names: "+modelOfflineData.getName()+"\n").getBytes(CHINESE));
            Command.ESC_Align[2] = 0x00;//0x00 left  0x01 centre  0x02 right
            SendDataByte(Command.ESC_Align);
            Command.GS_ExclamationMark[2] = 0x00;
            SendDataByte(Command.GS_ExclamationMark);
            SendDataByte(("State: "+appClass.MemberState+"\n").getBytes(CHINESE));
            Command.ESC_Align[2] = 0x00;//0x00 left  0x01 centre  0x02 right
            SendDataByte(Command.ESC_Align);
            Command.GS_ExclamationMark[2] = 0x00;
            SendDataByte(Command.GS_ExclamationMark);
            SendDataByte(("LGA: "+appClass.MemberLga+"\n").getBytes(CHINESE));
            Command.ESC_Align[2] = 0x00;//0x00 left  0x01 centre  0x02 right
            SendDataByte(Command.ESC_Align);
            Command.GS_ExclamationMark[2] = 0x00;
            SendDataByte(Command.GS_ExclamationMark);
            SendDataByte(("Ward: "+appClass.MemberWard+"\n").getBytes(CHINESE));
            Command.ESC_Align[2] = 0x00;//0x00 left  0x01 centre  0x02 right
            SendDataByte(Command.ESC_Align);
            Command.GS_ExclamationMark[2] = 0x00;
            SendDataByte(Command.GS_ExclamationMark);
            SendDataByte(("Telephone: "+modelOfflineData.getPhone()+"\n").getBytes(CHINESE));
            Command.ESC_Align[2] = 0x00;//0x00 left  0x01 centre  0x02 right
            SendDataByte(Command.ESC_Align);
            Command.GS_ExclamationMark[2] = 0x00;
            SendDataByte(Command.GS_ExclamationMark);
            SendDataByte(("Polling Station: \n").getBytes(CHINESE));
            Command.ESC_Align[2] = 0x00;//0x00 left  0x01 centre  0x02 right
            SendDataByte(Command.ESC_Align);
            Command.GS_ExclamationMark[2] = 0x00;
            SendDataByte(Command.GS_ExclamationMark);
            SendDataByte((appClass.MemberPolling+"\n").getBytes(CHINESE));

            Command.ESC_Align[2] = 0x01;
            SendDataByte(Command.ESC_Align);
            Command.GS_ExclamationMark[2] = 0x00;
            SendDataByte(Command.GS_ExclamationMark);
            SendDataByte(("================================\n").getBytes(CHINESE));

            // The QR block uses the same fixed 120x120 size and the same paper-size padding rule
            // as Print_BMP, but here the QR bitmap itself is what gets sent.
            try {
                //center
                SendDataByte(Command.ESC_ALIGN_CENTER);
                SendDataByte(Command.SET_LINE_SPACING_24);
                int w = QR_WIDTH;
                int h = QR_HEIGHT;
                String code="https://www.org.example";
                int[] pixels = new int[w * h];
                QRCodeWriter writer = new QRCodeWriter();
                BitMatrix bitMatrix = writer.encode(code, BarcodeFormat.QR_CODE, w, h);
                System.out.println("w:" + bitMatrix.getWidth() + "h:" + bitMatrix.getHeight());
                Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
                hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
                bitMatrix = new QRCodeWriter().encode(code,BarcodeFormat.QR_CODE, w, h, hst);
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * w + x] = 0xff000000;
                        } else {
                            pixels[y * w + x] = 0xffffffff;
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
                if (sess.getPreferences(Home.this, "PAPER_SIZE").equalsIgnoreCase("58MM Paper") || sess.getPreferences(Home.this, "PAPER_SIZE").equalsIgnoreCase(null) || sess.getPreferences(Home.this, "PAPER_SIZE").equalsIgnoreCase("")) {
                    SendDataByte(PrintPicture.POS_PrintBMP(bitmap, 384, 0));
                } else {
                    SendDataByte(PrintPicture.POS_PrintBMP(pad(bitmap, 70, 1), 384, 0));
                }

                Command.ESC_Align[2] = 0x01;
                SendDataByte(Command.ESC_Align);
                Command.GS_ExclamationMark[2] = 0x00;
                SendDataByte(Command.GS_ExclamationMark);
                SendDataByte(("**************************\n").getBytes(CHINESE));

            } catch (WriterException e) {
                e.printStackTrace();
            }

        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mService.getState();
    }


    /**
     * Stop the network change receiver
     */

    public void unregisterNetworkReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, as happens below API 23, where registration is skipped. The exception is
        // caught and only logged.
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void registerNetworkBroadcastForNougat() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void hideProgressD() {
        // Both progress helpers do nothing while progressDialog is null.
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    public void showProgressD() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }


    /**
     * Makes the bottom bar visible for a logged-in user. This method never hides it.
     */
    public void setBottomBar() {
        if(sess.isLoggedIn())
        {
            bottomBar.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Builds one customer-register request for each row that getReg returns and posts them all
     * without waiting, so the uploads run in parallel. Each success links its row to the server
     * account through Reg_Update. Each failure opens its own retry dialog, and Retry sends every
     * row that getReg returns again.
     */
    public void updateOfflineData(){


        for (int i=0; i<sqlHelper.getReg().size();i++){

            RequestParams rp = new RequestParams();
            rp.put("act", "customer-register");
            rp.put("APIKey", appClass.KEY_New);
            rp.put("APIPassword", appClass.PASS_New);
            rp.put("FirstName", sqlHelper.getReg().get(i).getName());
            rp.put("LastName", sqlHelper.getReg().get(i).getLname());
            rp.put("Gender",sqlHelper.getReg().get(i).getGender());
            rp.put("AgeGroup",sqlHelper.getReg().get(i).getAgeGroup());
            rp.put("Phone", sqlHelper.getReg().get(i).getPhone());
            rp.put("Email", sqlHelper.getReg().get(i).getEmail());
            rp.put("Latitude", sqlHelper.getReg().get(i).getLatitude());
            rp.put("Longitude", sqlHelper.getReg().get(i).getLongitude());
            rp.put("CountryId",sqlHelper.getReg().get(i).getCountry());
            rp.put("StateId",sqlHelper.getReg().get(i).getState());
            rp.put("CityId","");
            rp.put("VoteProfileId", sqlHelper.getReg().get(i).getLga());
            rp.put("VoteCategoryId", sqlHelper.getReg().get(i).getWard());
            rp.put("VoteLocationId", sqlHelper.getReg().get(i).getPolling());
            rp.put("DoHaveVoterCard", sqlHelper.getReg().get(i).getVoterCard());
            rp.put("AcgId", sqlHelper.getReg().get(i).getAcg());
            rp.put("OS",             "Android");
            rp.put("DeviceToken",    appClass.DEVICE_IMEI);
            rp.put("DeviceIP",       appClass.DEVICE_IMEI);
            rp.put("DeviceManufacturer", appClass.DEVICE_MENUFACTURE);
            rp.put("DeviceCode",     sessionManager.getPreferences(Home.this,"agdevice_code"));
            rp.put("Generic1",     "");
            rp.put("Generic2",     "");
            rp.put("AcgTitle",     sqlHelper.getReg().get(i).getAcgTitle());
            rp.put("NoPhoneReferenceId",     sqlHelper.getReg().get(i).getNoPhoneReferenceId());
            rp.put("AgentReferenceId",     sqlHelper.getReg().get(i).getAgentReferenceId());
            rp.put("VoteCategoryTitle",     sqlHelper.getReg().get(i).getVoteWardTitle());
            rp.put("VoteLocationTitle",     sqlHelper.getReg().get(i).getVotePollingTitle());
            rp.put("AppUKey",     sqlHelper.getReg().get(i).getAppUKey());


            // The photo is stored as a URI string and turned into a file path through the content
            // resolver before it is attached.
            Uri fileUri  = Uri.parse(sqlHelper.getReg().get(i).getImg());


            try {

                // RequestParams.put throws FileNotFoundException when the file does not exist. The
                // photo is then left out and the request is still sent without it.
                rp.put("Photo",new File(getRealPathFromURI(fileUri)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            RSaveOfflineData(rp,sqlHelper.getReg().get(i).getId());




        }


    }

    /**
     * Queries the URI and reads the MediaStore DATA column of the first row. If the resolver or
     * the cursor is null, it returns an empty string. A cursor with no rows makes getString throw.
     */
    public String getRealPathFromURI(Uri contentUri) {
        // resolve the file path through the "_data" column
        if(getContentResolver() !=null) {
            Cursor  cursor = getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = cursor.getString(column_index);
                cursor.close();
                return path;
            }
        }
        // this is our fallback here
        return "";
    }public void ShowOnlineSnakeBark(){
        // The snackbar's action opens HomeOffline and closes Home. The content background turns
        // red when the snackbar is shown.
        final Snackbar snackbar = Snackbar.make(content, "You are offline", Snackbar.LENGTH_SHORT)
                .setAction("Work Offline", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent p = new Intent(Home.this,HomeOffline.class);
                        startActivity(p);
                        finish();
                    }
                });
        content.setBackgroundColor(ContextCompat.getColor(Home.this, R.color.red));
        snackbar.show();
    }
    /**
     * Posts one stored registration. On a true Status, Reg_Update stores the returned AccountId
     * against the local id. Otherwise the server Message is shown. Network failures open the retry
     * dialog.
     */
    private void RSaveOfflineData(final RequestParams rp, final String id) {
        AsyncHttpClient client = new AsyncHttpClient(80, 443);
        String URL = appClass.BASE_URL;
        System.out.println(" : " + URL + " URl");
        client.setTimeout(30000);
        client.post(URL, rp, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String response = new String(responseBody, "UTF-8");
                    Log.e("RegOfflineSave", response + "");
                    JSONObject jsonMainNode = new JSONObject(response);
                    if (jsonMainNode.optBoolean("Status")) {
                        JSONObject jsonChild = new JSONObject(jsonMainNode.getString("CustomerInfo"));
                       // CustomerInfo is read as a string and parsed again, which accepts either a
                       // nested object or JSON text.
                       sqlHelper.Reg_Update(id,jsonChild.getString("AccountId"));

                    }else {
Aleart_Dailog.Progressbar_Dismiss(Home.this);
                        Toast.makeText(Home.this, jsonMainNode.getString("Message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e("Error", "Hello Error in login");

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Aleart_Dailog.Progressbar_Dismiss(Home.this);
                // Building the retry dialog is wrapped in a try, so an exception there is only
                // logged and never escapes the callback.
                try {openRetryDialog(); } catch (Exception ex) {  ex.printStackTrace();  }
            }
        });

    }
    /**
     * Shows a retry dialog that cannot be cancelled. Retry is disabled for ten seconds while the
     * label counts down with a zoom effect. A tap then closes the dialog and reruns every upload
     * if there is a connection, or shows a toast if there is none.
     */
    private void openRetryDialog() {

        final Dialog dialog = new Dialog(Home.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_retry);
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        final Button btnRetry = dialog.getWindow().findViewById(R.id.submit);
        btnRetry.setEnabled(false);
        final TextView lblCount = dialog.getWindow().findViewById(R.id.lblCount);
        // Ticks every 1000 ms over 10000 ms. millis / 1000 uses integer division, so the label
        // shows whole seconds, counting down from about 10.
        CountDownTimer countDownTimer = new CountDownTimer(10000, 1000){
            @Override
            public void onTick(long millis) {
                lblCount.setText(String.valueOf(millis / 1000));
                animateTextZoom(Home.this,lblCount);
            }

            @Override
            public void onFinish() {
                btnRetry.setEnabled(true);
            }
        }.start();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (conn.isConnectedToInternet()) {

                 updateOfflineData();
                } else {
                    Toast.makeText(Home.this, R.string.plz_check_in, Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }

    /**
     * Animates the text size from 20 to 13 sp over 900 ms. A repeat count of 2 gives three runs in
     * all, each restarting at 20, about 2.7 s in total.
     */
    private void setTvZoomInOutAnimation(TextView tvMsg) {
        ValueAnimator animator = ValueAnimator.ofFloat(20, 13);
        animator.setDuration(900);
        animator.addUpdateListener(animation -> tvMsg.setTextSize((Float) animation.getAnimatedValue()));
        animator.setRepeatCount(2);
        animator.start();
    }

    /**
     * The static wrapper lets the countdown's onTick reach the private animation through the Home
     * instance.
     */
    public static void animateTextZoom(Home home, TextView tvMsg) {
        home.setTvZoomInOutAnimation(tvMsg);
    }
    // The Handler that gets information back from the BluetoothService
    @SuppressLint("HandlerLeak")
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:
                    Log.i("LocationOnOff", "MESSAGE_STATE_CHANGE: " + msg.arg1);
                    switch (msg.arg1) {
                        // SendDataByte also requires STATE_CONNECTED before it writes. The button
                        // stays disabled while connected and is enabled again once the connection
                        // is gone (STATE_LISTEN, STATE_NONE).
                        case BluetoothService.STATE_CONNECTED:
                            btnScanButton.setText(R.string.b_connecting);
                            btnScanButton.append(mConnectedDeviceName);
                            btnScanButton.setText((String) getText(R.string.b_connected_to));

                            btnScanButton.setEnabled(false);

                            break;
                        case BluetoothService.STATE_CONNECTING:
                            btnScanButton.setText(R.string.b_connecting);
                            break;
                        case BluetoothService.STATE_LISTEN:
                        // The listening and idle states are handled together. Both mean there is
                        // no printer link, so the button can start a new selection.
                        case BluetoothService.STATE_NONE:
                            btnScanButton.setText(R.string.b__not_connected);
                            btnScanButton.setEnabled(true);
                            break;
                    }

                    break;
                case MESSAGE_WRITE:

                    break;
                case MESSAGE_TOAST:
                    Toast.makeText(getApplicationContext(), msg.getData().getString(TOAST),
                            Toast.LENGTH_SHORT).show();
                    break;
                case MESSAGE_DEVICE_NAME:
                    // save the connected device's name
                    mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
                    Toast.makeText(getApplicationContext(), "Connected to "
                            + mConnectedDeviceName, Toast.LENGTH_SHORT).show();
                    break;
                // A lost connection only shows a toast here. Button state changes arrive
                // separately as MESSAGE_STATE_CHANGE.
                case MESSAGE_CONNECTION_LOST:
                    Toast.makeText(getApplicationContext(), "Device connection was lost",
                            Toast.LENGTH_SHORT).show();
                    break;
                case MESSAGE_UNABLE_CONNECT:
                    Toast.makeText(getApplicationContext(), "Unable to connect device",
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

}
