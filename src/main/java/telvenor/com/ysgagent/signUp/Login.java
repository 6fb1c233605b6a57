/*
 * Sign-in screen for an agent. It takes a phone number and a six-digit PIN typed into six
 * one-character fields. On submit it either posts them, with device location and version details,
 * to the agent_login endpoint, or, when no internet connection is reported, compares them with the
 * phone and digits saved after the last server-accepted login. A server success stores the agent
 * record through SessionManager, saves the entered credentials for offline use and opens Home once
 * a success dialog is confirmed. An offline match opens HomeOffline. Two GoogleApiClient instances
 * run alongside: one checks location settings, the other writes fixes into appClass.DEVICE_LAT and
 * DEVICE_LNG, which SendRequest sends.
 */
package telvenor.com.ysgagent.signUp;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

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
import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONObject;

import telvenor.com.ysgagent.Offline.HomeOffline;
import telvenor.com.ysgagent.Other_class.Aleart_Dailog;
import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.activity.Home;

/**
 * Acts as its own click listener, map callback, GoogleApiClient callback and location listener, so
 * apiClient events and location fixes all arrive at the methods below.
 */
public class Login extends AppCompatActivity implements View.OnClickListener,
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    public EditText EdSelectType;
    public View view = null;

    public TextView textCreateAccount;
    /**
     * Filled in onCreate with the localized cashier and business owner labels, only while still
     * null.
     */
    public String[] loingType = null;
    /**
     * Holds the update request built in onConnected; enableLoc builds its own local request with
     * the same name, which never reaches this field.
     */
    public LocationRequest locationRequest;
    /**
     * Client used only for the location settings check in enableLoc and reconnected in onStart.
     */
    public GoogleApiClient googleApiClient;
    public LatLng latLng;
    /**
     * Client that delivers last-known and periodic fixes to onConnected and onLocationChanged;
     * buildGoogleApiClient replaces it on each call.
     */
    public GoogleApiClient apiClient;
    public AlertDialog.Builder mBuilder;
    public ArrayList<String> mSelectedItems;
    public AlertDialog alertDialog, mDialog;
    public ConnectionDetector conn;

    public EditText EdPhone;
    public JSONObject jsonObject;
    public TextInputLayout Lay_Email;
    /**
     * Each field holds one PIN digit, in order from Pin1 to Pin6; the same order is used for the
     * request params, the offline save and the offline check.
     */
    public EditText Pin1, Pin2, Pin3, Pin4, Pin5, Pin6;
    public TextView fab, TextForgetPassword;
    public TextView btnGenPin;
    public Button btnSubmit, btnClear, btnSelfActivation;
    public SessionManager sessionManager;
    public CircleImageView imgUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Guarded so the labels are built only once per instance, and only after setContentView,
        // when resources are in use.
        if (loingType == null) {
            loingType = new String[]{getString(R.string.cashier), getString(R.string.business_owner)};
        }

        // Keeps the soft keyboard open so the focused phone field can be typed into at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // inView must run first: pinClick attaches watchers to the Pin fields that inView looks
        // up, and they would be null otherwise.
        inView();
        pinClick();

    }

    /**
     * Compares the phone and then each digit, case-insensitively, with the values setOfflineLogin
     * saved. The first mismatch returns at once with no message. Example: saved digits 1,2,3,4,5,6
     * and entered 1,2,3,4,5,7 pass five checks and stop at Pin6, so nothing happens on screen.
     */
    private void OfflineLogin() {
        if (EdPhone.getText().toString().equalsIgnoreCase(sessionManager.getPreferences(Login.this, "loginPhone"))) {
            if (Pin1.getText().toString().equalsIgnoreCase(sessionManager.getPreferences(Login.this, "Pin1")))
                if (Pin2.getText().toString().equalsIgnoreCase(sessionManager.getPreferences(Login.this, "Pin2")))
                    if (Pin3.getText().toString().equalsIgnoreCase(sessionManager.getPreferences(Login.this, "Pin3")))
                        if (Pin4.getText().toString().equalsIgnoreCase(sessionManager.getPreferences(Login.this, "Pin4")))
                            if (Pin5.getText().toString().equalsIgnoreCase(sessionManager.getPreferences(Login.this, "Pin5"))) {
                                if (Pin6.getText().toString().equalsIgnoreCase(sessionManager.getPreferences(Login.this, "Pin6"))) {
                                    {
                                        // Finishing after the start keeps this screen out of the
                                        // back stack, so Back from HomeOffline does not return
                                        // here.
                                        startActivity(new Intent(Login.this, HomeOffline.class));
                                        finish();
                                    }
                                } else {
                                    return;
                                }

                            } else {
                                return;
                            }

                        else {
                            return;
                        }
                    else {
                        return;
                    }
                else {
                    return;
                }
            else {
                return;
            }


        } else {
            return;
        }
    }

    /**
     * Looks up the views, wires the listeners and starts both location clients. It then fills the
     * device code, photo and phone from values read through SessionManager.
     */
    private void inView() {
        conn = new ConnectionDetector(this);
        EdPhone = findViewById(R.id.EdUname);
        EdPhone.requestFocus();


        // enableLoc builds and connects the settings client; buildGoogleApiClient only builds
        // apiClient, so the connect call right after it is what starts location delivery into
        // onConnected.
        enableLoc();
        buildGoogleApiClient();
        apiClient.connect();
        TextView textView = findViewById(R.id.textBuildVersion);

        try {
            // Reads the version name of this installed package; the NameNotFoundException catch
            // only leaves the build text unset.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            String build = " | v" + versionName;
            textView.setText("\u24B8 2021 Sample Corp" + build);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Must be assigned before the device code, photo and phone reads below, which all go
        // through it.
        sessionManager = new SessionManager(this);
        btnSelfActivation = findViewById(R.id.btnSelfActivation);
        btnSelfActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Login.this, FixLoginIssue.class));
                finish();
            }
        });
        Lay_Email = findViewById(R.id.Lay_Email);
        TextView TextDeviceCode = findViewById(R.id.TextDeviceCode);
        // Shows whatever value is saved under agdevice_code, concatenated as text.
        TextDeviceCode.setText("Device Code: " + sessionManager.getPreferences(Login.this, "agdevice_code"));

        Pin1 = findViewById(R.id.Pin1);
        Pin2 = findViewById(R.id.Pin2);
        Pin3 = findViewById(R.id.Pin3);
        Pin4 = findViewById(R.id.Pin4);
        Pin5 = findViewById(R.id.Pin5);
        Pin6 = findViewById(R.id.Pin6);
        imgUser = findViewById(R.id.imgUser);
        btnGenPin = findViewById(R.id.btnGenPin);
        textCreateAccount = findViewById(R.id.textCreateAccount);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnClear = findViewById(R.id.btnClear);
        TextForgetPassword = findViewById(R.id.TextForgetPassword);
        btnSubmit.setOnClickListener(this);
        btnGenPin.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        textCreateAccount.setOnClickListener(this);
        TextForgetPassword.setOnClickListener(this);

        // The PIN generation button is made visible only when the appClass flag is set; otherwise
        // it keeps its layout visibility.
        if (appClass.IS_GEN_PIN) {
            btnGenPin.setVisibility(View.VISIBLE);
        }

        // The saved photo is Base64 text; base64ToBitmap turns it into a bitmap, and a null result
        // leaves the image view empty.
        imgUser.setImageBitmap(base64ToBitmap(sessionManager.getPreferences(Login.this, "reg_photo")));
        // Prefills the phone from the saved registration phone, so a returning agent usually only
        // types the PIN.
        EdPhone.setText(sessionManager.getPreferences(Login.this, "reg_phone"));
    }

    /**
     * Runs its body only while googleApiClient is null, so the client and the settings check are
     * created once per activity instance. The request built here, high accuracy at 30 s with 5 s
     * fastest, is only used to check settings and never registers for updates.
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
                            // Reconnects on suspension so later settings checks and onStart still
                            // have a usable client.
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

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            // Always show the dialog asking to enable location
            builder.setAlwaysShow(true);

            // Asks Play services whether the device settings meet the request; the answer arrives
            // asynchronously in onResult below.
            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    // Only RESOLUTION_REQUIRED leads to action; SUCCESS and
                    // SETTINGS_CHANGE_UNAVAILABLE leave things as they are, and any other code
                    // falls through the switch unhandled.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied.
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                // Show the dialog that lets the user enable location.
                                status.startResolutionForResult(Login.this, 199);

                            } catch (IntentSender.SendIntentException e) { }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are not satisfied and cannot be fixed from here.
                            break;
                    }
                }
            });
        }
    }

    /**
     * Saves the flag, the phone and each digit exactly as typed; OfflineLogin later reads these
     * same keys. In this class it runs only through triggerOfflineLogin after the server accepts a
     * login, so offline access matches the last accepted credentials.
     */
    private void setOfflineLogin() {

        sessionManager.setPreferences(Login.this, "isOfflineLogin", "1");
        sessionManager.setPreferences(Login.this, "loginPhone", EdPhone.getText().toString());
        sessionManager.setPreferences(Login.this, "Pin1", Pin1.getText().toString());
        sessionManager.setPreferences(Login.this, "Pin2", Pin2.getText().toString());
        sessionManager.setPreferences(Login.this, "Pin3", Pin3.getText().toString());
        sessionManager.setPreferences(Login.this, "Pin4", Pin4.getText().toString());
        sessionManager.setPreferences(Login.this, "Pin5", Pin5.getText().toString());
        sessionManager.setPreferences(Login.this, "Pin6", Pin6.getText().toString());

    }

    /**
     * Each branch compares the view by identity, and the branches are separate ifs, so a click
     * runs only the branch for the view that sent it.
     */
    @Override
    public void onClick(View v) {
        if (v == fab) {
            Bundle bundle = new Bundle();

        }
        // Clears only the six digit fields; the phone number stays.
        if (v == btnClear) {
            Pin1.setText("");
            Pin2.setText("");
            Pin3.setText("");
            Pin4.setText("");
            Pin5.setText("");
            Pin6.setText("");

        }
        if (v == btnSubmit) {
            // Connectivity decides the path: online goes to the server, offline checks the saved
            // credentials.
            if (conn.isConnectedToInternet()) {
                SendRequest();
            } else {
                OfflineLogin();
            }
        }
        if (v == TextForgetPassword) {
            startActivity(new Intent(Login.this, ForgotPin.class));
        }

    }



    /**
     * Builds the form params from the fields and appClass values and posts them; with no
     * connection it does nothing, since the caller already routes that case to OfflineLogin.
     */
    public void SendRequest() {

        SharedPreferences googleMap = getApplicationContext().getSharedPreferences("lgMap", 0);
        if (conn.isConnectedToInternet()) {

            RequestParams params = new RequestParams();
            // Shared app credentials and the device IP come from appClass, not from user input.
            params.put("api_key", appClass.KEY_Y);
            params.put("api_pass", appClass.PASS_Y);
            params.put("current_ip", appClass.DEVICE_IP);

            params.put("agent_phone", EdPhone.getText().toString());
            // Each digit goes as its own param, agent_pin1 through agent_pin6, not as one joined
            // PIN.
            params.put("agent_pin1", Pin1.getText().toString());
            params.put("agent_pin2", Pin2.getText().toString());
            params.put("agent_pin3", Pin3.getText().toString());
            params.put("agent_pin4", Pin4.getText().toString());
            params.put("agent_pin5", Pin5.getText().toString());
            params.put("agent_pin6", Pin6.getText().toString());
            params.put("AppVersion", appClass.APP_VERSION);
            params.put("OSVersion", appClass.OS_VERSION);
            // Coordinates are whatever onConnected or onLocationChanged last wrote into appClass,
            // so a login before the first fix sends the initial appClass values.
            params.put("Latitude", String.valueOf(appClass.DEVICE_LAT));
            params.put("Longitude", String.valueOf(appClass.DEVICE_LNG));

            SendRequestToServer(params);

        }

    }

    /**
     * Shows a progress dialog and posts params to BASE_URL_Y plus agent_login with a 30000 ms (30
     * s) timeout. Every outcome path dismisses the dialog: success, rejection, parse error and
     * network failure.
     */
    private void SendRequestToServer(RequestParams params) {

        Aleart_Dailog.Progressbar_Show(Login.this);

        // 80 and 443 are the ports the client uses for HTTP and HTTPS.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        String url = appClass.BASE_URL_Y + "agent_login";
        Log.e(" URl Data", " URl : " + url);
        client.setTimeout(30000);
        client.post(url, params, new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

            try {
                Aleart_Dailog.Progressbar_Dismiss(Login.this);
                // The body is decoded as UTF-8 text before JSON parsing; bad JSON goes to the
                // catch below.
                String Str_data = new String(arg2, "UTF-8");
                Log.e("Response ", Str_data);
                JSONObject obj = new JSONObject(Str_data);
                // optBoolean gives false when Status is missing or not a boolean, so such replies
                // take the rejection branch.
                if (obj.optBoolean("Status")) {

                    // Saves the offline credentials before Records is parsed, so they are kept
                    // even if a missing record field below throws.
                    triggerOfflineLogin(Login.this);
                    // getString returns a nested object's text form, so this parse works whether
                    // Records is sent as an object or as a JSON string.
                    JSONObject Record = new JSONObject(obj.getString("Records"));
                    SessionManager sessionManager = new SessionManager(Login.this);
                    sessionManager.createLoginSession(Record.getString("agent_id"));

                    // getString throws on any missing key, leaving earlier keys saved, skipping
                    // the dialog and ending in the catch with only the progress dialog closed.
                    sessionManager.setPreferences(Login.this,"agent_id", Record.getString("agent_id"));
                    sessionManager.setPreferences(Login.this,"agent_fname", Record.getString("agent_fname"));
                    sessionManager.setPreferences(Login.this,"agent_surname", Record.getString("agent_surname"));
                    sessionManager.setPreferences(Login.this,"agent_phone", Record.getString("agent_phone"));
                    sessionManager.setPreferences(Login.this,"agent_image", Record.getString("agent_image"));
                    sessionManager.setPreferences(Login.this,"agent_accountid", Record.getString("agent_accountid"));
                    sessionManager.setPreferences(Login.this,"agent_invitationcode", Record.getString("agent_invitationcode"));
                    sessionManager.setPreferences(Login.this,"agent_type", Record.getString("agent_type"));
                    sessionManager.setPreferences(Login.this,"agent_login_expdate", Record.getString("agent_login_expdate"));

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Login.this, SweetAlertDialog.SUCCESS_TYPE);
                    sweetAlertDialog.setTitleText(getResources().getString(R.string.success))
                            .setContentText(obj.getString("Message"))
                            .setConfirmText("OK")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog dialog) {
                                    // Home is started and this screen finished before the dialog
                                    // is dismissed, so the dialog closes along with the finishing
                                    // activity.
                                    startActivity(new Intent(Login.this, Home.class));
                                    finish();
                                    sweetAlertDialog.dismissWithAnimation();

                                }
                            })
                            .show();


                } else {

                    Aleart_Dailog.Progressbar_Dismiss(Login.this);
                    // Shows the server's Message as a warning; if Message is missing, getString
                    // throws and the catch closes the progress dialog without any message.
                    Aleart_Dailog.sweetAlertWarning(Login.this, obj.getString("Message"));
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "in page");
                Aleart_Dailog.Progressbar_Dismiss(Login.this);
            }
        }

        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            // Any network failure or non-success HTTP status shows one generic toast; the status
            // and body are not examined.
            Aleart_Dailog.Progressbar_Dismiss(Login.this);
            Toast.makeText(Login.this,getResources().getString(R.string.some_thing_went_wroing),Toast.LENGTH_SHORT).show();

        }
    });
    }


    /**
     * Flag 0 is Base64.DEFAULT. Base64.decode throws IllegalArgumentException on malformed input,
     * and decodeByteArray returns null when the bytes are not an image.
     */
    public Bitmap base64ToBitmap(String base64_str) {
        byte[] decodedByte = Base64.decode(base64_str, 0);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    public boolean FormValidation() {


        return true;
    }


    /**
     * Builds, but does not connect, a location client whose callbacks are this activity; each call
     * replaces apiClient, so callers must connect the new instance.
     */
    public synchronized void buildGoogleApiClient() {
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

    }


    /**
     * Static bridge that runs the private setOfflineLogin on the given instance; it is called from
     * the response handler with Login.this.
     */
    public static void triggerOfflineLogin(Login homework) {
        homework.setOfflineLogin();
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Needs either fine or coarse permission; without both denied checks it rebuilds and
        // reconnects apiClient, replacing the one from inView.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            buildGoogleApiClient();
            apiClient.connect();

        }

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(this, "onConnectionFailed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionSuspended(int i) {

        Toast.makeText(this, "onConnectionSuspended", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {


        // Without either location permission nothing is read or requested, so the appClass
        // coordinates keep their earlier values.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // The last known fix can be null, for example before any provider has reported, in
            // which case only the update request below will fill the coordinates.
            Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if (location != null) {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MarkerOptions options = new MarkerOptions().position(latLng);

                // Stored as strings in shared appClass fields, which SendRequest reads when a
                // login is submitted.
                appClass.DEVICE_LAT = String.valueOf(location.getLatitude());
                appClass.DEVICE_LNG = String.valueOf(location.getLongitude());
                Log.e("Loc: ", appClass.DEVICE_LAT);

            }

            // Balanced power, every 5 s and no more often than every 3 s; updates go to
            // onLocationChanged on this activity.
            locationRequest = new LocationRequest();
            locationRequest.setInterval(5000);
            locationRequest.setFastestInterval(3000);
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);


        }


    }

    @Override
    public void onLocationChanged(Location location) {
        // Overwrites the shared coordinates on each fix, so a login always sends the latest one
        // received.
        latLng = new LatLng(location.getLatitude(), location.getLongitude());

        appClass.DEVICE_LAT = String.valueOf(location.getLatitude());
        appClass.DEVICE_LNG = String.valueOf(location.getLongitude());
        Log.e("Loc: ", appClass.DEVICE_LAT);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reconnects only the settings client; apiClient was connected in inView and reconnects
        // through onMapReady.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }

    }

    // The location updates and the clients end with the screen.
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates are removed only while connected, because removing them needs a connected
        // client; a disconnected apiClient is left alone.
        if (apiClient != null && apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            apiClient.disconnect();
        }
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Each watcher moves focus forward once its field holds exactly one character: Pin1 to Pin2
     * and on to Pin6, then to the submit button. Deleting a digit never moves focus back, and
     * pasting two characters gives length 2, so focus stays put.
     */
    public void pinClick() {
        Pin1.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                int lensetv = Pin1.getText().toString().length();
                if (lensetv == 1) {
                    Pin2.requestFocus();
                }
            }
        });

        Pin2.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                int lenset = Pin2.getText().toString().length();
                if (lenset == 1) {
                    Pin3.requestFocus();
                }
            }
        });

        Pin3.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                int lenset = Pin3.getText().toString().length();
                if (lenset == 1) {
                    Pin4.requestFocus();
                }
            }
        });

        Pin4.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                int lenset = Pin4.getText().toString().length();
                if (lenset == 1) {
                    Pin5.requestFocus();
                }
            }
        });

        Pin5.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                int lenset = Pin5.getText().toString().length();
                if (lenset == 1) {
                    Pin6.requestFocus();
                }

            }
        });

        Pin6.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable s) {
                int lenset = Pin6.getText().toString().length();
                if (lenset == 1) {
                    // The last digit sends focus to submit, but nothing submits automatically; the
                    // user still has to press the button.
                    btnSubmit.requestFocus();
                }
            }
        });

    }
}
