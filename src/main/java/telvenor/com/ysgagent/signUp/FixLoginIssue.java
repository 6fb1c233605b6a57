/*
 * Lets an agent re-verify this device by entering a phone number and a six-digit PIN, with one
 * digit in each of six one-character boxes. On submit while online, it posts the phone, the six
 * digits, the stored device code and appClass.DEVICE_IP to the "self_device_check" endpoint, and a
 * success reply leads on to DeviceSetUp. While offline, it compares the entries with values kept
 * in SessionManager and opens HomeOffline on a full match. Meanwhile two GoogleApiClient instances
 * run: googleApiClient checks the location settings and may prompt the user, and locationApiClient
 * reads the last fix and subscribes to updates that overwrite appClass.DEVICE_LAT and DEVICE_LNG.
 * The clients connect in onCreate and onStart and are released in onDestroy.
 */
package telvenor.com.ysgagent.signUp;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentSender;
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

import androidx.annotation.NonNull;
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

/**
 * The activity acts as its own click listener, map callback, connection callback for
 * locationApiClient, and fused location listener, so the overridden methods below serve those
 * roles.
 */
public class FixLoginIssue extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Latest position, set in onConnected from the last known fix and then replaced on every
     * onLocationChanged.
     */
    public LatLng latLng;
    public View view = null;
    public TextView btnGenPin;
    public ConnectionDetector conn;
    public SessionManager sessionManager;
    public Button btnSubmit, btnClear;
    public TextView fab;
    public TextView textCreateAccount, TextForgetPassword;
    /**
     * Pin1 to Pin6 each hold one digit; pinClick moves focus along them in order, and the digits
     * are sent or compared as six separate values.
     */
    public EditText EdSelectType, Pin1, Pin2, Pin3, Pin4, Pin5, Pin6;
    public TextInputLayout Lay_Email;
    public EditText EdPhone;
    /**
     * Filled in onCreate with two localized labels, only when it is still null.
     */
    public String[] loingType = null;
    public AlertDialog.Builder mBuilder;
    public AlertDialog mDialog;
    public ArrayList<String> mSelectedItems;
    public CircleImageView imgUser;
    public AlertDialog alertDialog;
    /**
     * googleApiClient exists only for the location-settings check in enableLoc; locationApiClient
     * delivers the last location and the periodic updates to this activity.
     */
    public GoogleApiClient googleApiClient;
    public GoogleApiClient locationApiClient;
    /**
     * The request used for the real updates in onConnected; enableLoc builds its own local request
     * with the same name.
     */
    public LocationRequest locationRequest;
    public JSONObject jsonObject;

    /**
     * Returns true without inspecting any field.
     */
    public boolean FormValidation() {

        boolean ret = true;

        return ret;
    }


    /**
     * Checks connectivity a second time; when offline it returns without sending and without
     * telling the user.
     */
    public void SendRequest() {
        getApplicationContext().getSharedPreferences("lgMap", 0);
        if (conn.isConnectedToInternet()) {
            RequestParams myargs = new RequestParams();
            myargs.put("api_key", appClass.KEY_Y);
            myargs.put("api_pass", appClass.PASS_Y);
            // The device code is the same stored value shown on screen in inView.
            myargs.put("agdevice_code", sessionManager.getPreferences(this, "agdevice_code"));
            myargs.put("agdevice_imei", appClass.DEVICE_IP);
            // The phone is sent exactly as typed, without trimming, and each PIN box goes as its
            // own parameter; an empty box is sent as an empty string.
            myargs.put("agent_phone", EdPhone.getText().toString());
            myargs.put("agent_pin1", Pin1.getText().toString());
            myargs.put("agent_pin2", Pin2.getText().toString());
            myargs.put("agent_pin3", Pin3.getText().toString());
            myargs.put("agent_pin4", Pin4.getText().toString());
            myargs.put("agent_pin5", Pin5.getText().toString());
            myargs.put("agent_pin6", Pin6.getText().toString());
            SendRequestToServer(myargs);
        }
    }


    /**
     * Shows the progress bar, then posts asynchronously with a 30 s timeout; the success path, the
     * exception path and the failure path each dismiss the bar again.
     */
    private void SendRequestToServer(final RequestParams myargs) {
        Aleart_Dailog.Progressbar_Show(this);
        String URL_Str = appClass.BASE_URL_Y + "self_device_check";

        // The arguments are the library's flag for NoHttpResponseException handling plus the HTTP
        // port 80 and the HTTPS port 443.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" URl", " : " + URL_Str);
        client.setTimeout(30000);
        client.post(URL_Str, myargs, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response_bytes) {

                try {
                    // Dismisses the spinner before decoding, so it is gone even if the parsing
                    // below throws.
                    Aleart_Dailog.Progressbar_Dismiss(FixLoginIssue.this);

                    String responce = new String(response_bytes, "UTF-8");
                    Log.e("Response ", responce);

                    final JSONObject jsonObject = new JSONObject(responce);
                    // optBoolean yields false when "Status" is absent or not a boolean, so a
                    // malformed reply takes the warning branch; there getString("Message") throws
                    // if the key is missing, and the catch below handles it.
                    if (jsonObject.optBoolean("Status")) {

                        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(FixLoginIssue.this, SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText(getResources().getString(R.string.success))
                                .setContentText(jsonObject.getString("Message"))
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Opens DeviceSetUp and finishes this screen, so Back does
                                        // not return to the PIN form.
                                        startActivity(new Intent(FixLoginIssue.this, DeviceSetUp.class));
                                        finish();
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                                .show();


                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(FixLoginIssue.this);
                        Aleart_Dailog.sweetAlertWarning(FixLoginIssue.this, jsonObject.getString("Message"));

                    }

                } catch (Exception e) {
                    // On a decode or JSON error, the user sees only the dismissed spinner; the
                    // details go to the log.
                    e.printStackTrace();
                    Log.e("Error", "in page");
                    Aleart_Dailog.Progressbar_Dismiss(FixLoginIssue.this);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Aleart_Dailog.Progressbar_Dismiss(FixLoginIssue.this);
                Toast.makeText(FixLoginIssue.this, getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * inView must run before pinClick, because pinClick uses the PIN boxes and btnSubmit, which
     * inView looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fix_loing_issue);
        if (loingType == null) {
            loingType = new String[]{getString(R.string.cashier), getString(R.string.business_owner)};
        }
        // Asks for the soft keyboard to be shown whenever this window gains focus, ready for the
        // phone and PIN entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        inView();
        pinClick();
    }

    /**
     * Decodes the Base64 text with DEFAULT flags, then decodes the bytes as an image;
     * BitmapFactory returns null when the bytes are not a decodable image, and Base64.decode
     * throws IllegalArgumentException on malformed input.
     */
    public Bitmap base64ToBitmap(String b64) {
        byte[] imageAsBytes = Base64.decode(b64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    /**
     * Creates conn first, then starts location work before the views are bound: enableLoc builds
     * and connects googleApiClient, and buildGoogleApiClient creates locationApiClient.
     * sessionManager must exist before the device code is read below.
     */
    private void inView() {
        conn = new ConnectionDetector(this);
        EdPhone = findViewById(R.id.EdUname);
        EdPhone.requestFocus();
        enableLoc();
        buildGoogleApiClient();
        // connect returns at once; onConnected later reads the last location and requests updates.
        locationApiClient.connect();
        sessionManager = new SessionManager(this);
        Lay_Email = findViewById(R.id.Lay_Email);
        TextView TextDeviceCode = findViewById(R.id.TextDeviceCode);
        TextDeviceCode.setText("Device Code: "+sessionManager.getPreferences(this, "agdevice_code") );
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


        // The PIN-generation button becomes visible only when this flag is set; otherwise it keeps
        // the visibility from the layout.
        if (appClass.IS_GEN_PIN) {
            btnGenPin.setVisibility(View.VISIBLE);
        }

        // Shows the photo and the phone saved at registration, so the user normally types only the
        // PIN.
        imgUser.setImageBitmap(base64ToBitmap(sessionManager.getPreferences(this, "reg_photo")));
        EdPhone.setText(sessionManager.getPreferences(this, "reg_phone"));

    }

    /**
     * Compares the clicked view by reference with each field. Submit picks the online or offline
     * path from a connectivity check made at click time.
     */
    @Override
    public void onClick(View v) {
        // fab
        if (v == fab) {

            Bundle bundle = new Bundle();
        }
        // btnClear
        if (v == btnClear) {
            // Empties all six boxes but leaves focus where it was.
            Pin1.setText("");
            Pin2.setText("");
            Pin3.setText("");
            Pin4.setText("");
            Pin5.setText("");
            Pin6.setText("");
        }
        if (v == btnSubmit) {
            if (conn.isConnectedToInternet()) {
                SendRequest();
            } else {
                OfflineLogin();
            }

        }
        if (v == TextForgetPassword) {
            startActivity(new Intent(this, ForgotPin.class));
        }


    }

    /**
     * Opens HomeOffline only when all seven comparisons succeed, ignoring case; any mismatch does
     * nothing and shows no message. For example, stored digits 1,2,3,4,5,6 against typed
     * 1,2,3,4,5,7 fail at Pin6 and the screen stays. A null stored value makes its comparison
     * false.
     */
    private void OfflineLogin() {

        if (EdPhone.getText().toString().equalsIgnoreCase(sessionManager.getPreferences(this,"loginPhone"))
                &&
                Pin1.getText().toString().equalsIgnoreCase(sessionManager.getPreferences(this,"Pin1"))
                &&
                Pin2.getText().toString().equalsIgnoreCase(sessionManager.getPreferences(this,"Pin2"))
                &&
                Pin3.getText().toString().equalsIgnoreCase(sessionManager.getPreferences(this,"Pin3"))
                &&
                Pin4.getText().toString().equalsIgnoreCase(sessionManager.getPreferences(this,"Pin4"))
                &&
                Pin5.getText().toString().equalsIgnoreCase(sessionManager.getPreferences(this,"Pin5"))
                &&
                Pin6.getText().toString().equalsIgnoreCase(sessionManager.getPreferences(this,"Pin6"))

                ){
            // Finishes after starting HomeOffline, so this screen is not left on the back stack.
            startActivity(new Intent(this,HomeOffline.class));
            finish();
        }

    }

    /**
     * Writes the same keys that OfflineLogin reads ("loginPhone" and "Pin1" to "Pin6"), plus the
     * flag "isOfflineLogin" set to "1".
     */
    private void setOfflineLogin() {
        sessionManager.setPreferences(this, "isOfflineLogin", "1");
        sessionManager.setPreferences(this, "loginPhone", EdPhone.getText().toString());
        sessionManager.setPreferences(this, "Pin1", Pin1.getText().toString());
        sessionManager.setPreferences(this, "Pin2", Pin2.getText().toString());
        sessionManager.setPreferences(this, "Pin3", Pin3.getText().toString());
        sessionManager.setPreferences(this, "Pin4", Pin4.getText().toString());
        sessionManager.setPreferences(this, "Pin5", Pin5.getText().toString());
        sessionManager.setPreferences(this, "Pin6", Pin6.getText().toString());
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible; GoogleApiClient.connect does nothing if the
        // client is already connected or connecting.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    // The location updates and the clients end with the screen.
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fused-location calls need a connected client, so updates are removed only when it is
        // connected. This listener must be removed here, because onConnected registered it.
        if (locationApiClient != null && locationApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(locationApiClient, this);
            locationApiClient.disconnect();
        }
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    /**
     * The null check builds googleApiClient once per activity instance. It then asks for high
     * accuracy with a 30 s interval and a 5 s fastest interval, and lets the settings API decide
     * whether the device meets those needs.
     */
    private void enableLoc() {

        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(FixLoginIssue.this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                        @Override
                        public void onConnected(Bundle bundle) {

                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // Reconnects straight away when the service connection is suspended.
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

            // This local request serves only the settings check; the updates actually received use
            // the balanced 5 s / 3 s request built in onConnected.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            // Makes the system location dialog appear even if the user declined it before.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied.
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the user
                            // a dialog.
                            try {
                                // Opens the system dialog to turn location on; 199 is the request
                                // code that returns with the outcome to onActivityResult.
                                status.startResolutionForResult(FixLoginIssue.this, 199);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:

                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Either fine or coarse permission is enough. A new locationApiClient then replaces the
        // one created in inView and is connected.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            buildGoogleApiClient();
            locationApiClient.connect();
        }
    }

    /**
     * Registers this activity for both connection callbacks, so onConnected, onConnectionSuspended
     * and onConnectionFailed below serve this client.
     */
    public synchronized void buildGoogleApiClient() {
        locationApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Leaves with neither a last location nor updates when neither permission is held.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        Location alocation = LocationServices.FusedLocationApi.getLastLocation(locationApiClient);
        // getLastLocation can return null when the device has no fix yet; the coordinates then
        // stay unset until the first onLocationChanged.
        if (alocation != null) {
            latLng = new LatLng(alocation.getLatitude(), alocation.getLongitude());
            MarkerOptions markOp = new MarkerOptions();
            markOp.position(latLng);

            // Stored as strings in static appClass fields, where other screens can read them.
            appClass.DEVICE_LAT = String.valueOf(alocation.getLatitude());
            appClass.DEVICE_LNG = String.valueOf(alocation.getLongitude());

            Log.e("Loc: ", appClass.DEVICE_LAT);
        }


        // Asks for updates about every 5 s, at most every 3 s, at balanced power; each one arrives
        // in onLocationChanged.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(3000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        LocationServices.FusedLocationApi.requestLocationUpdates(locationApiClient, locationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // These toasts show the bare callback name with no error code.
        Toast.makeText(FixLoginIssue.this, "onConnectionSuspended", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(FixLoginIssue.this, "onConnectionFailed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each update overwrites the previous coordinates; no history is kept.
        latLng = new LatLng(location.getLatitude(), location.getLongitude());
        appClass.DEVICE_LAT = String.valueOf(location.getLatitude());
        appClass.DEVICE_LNG = String.valueOf(location.getLongitude());

        Log.e("Loc: ", appClass.DEVICE_LAT);
    }

    /**
     * Adds a watcher to each PIN box so that focus moves to the next box once that box holds
     * exactly one character. Typing 4 into Pin3 gives length 1, so Pin4 gets focus. Deleting a
     * digit gives length 0, which does not move focus back.
     */
    public void pinClick() {

        Pin1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (Pin1.getText().toString().length() == 1)
                    Pin2.requestFocus();


            }
        });


        Pin2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (Pin2.getText().toString().length() == 1) {

                    Pin3.requestFocus();

                }
            }
        });

        Pin3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (Pin3.getText().toString().length() == 1)

                    Pin4.requestFocus();


            }
        });

        Pin4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (Pin4.getText().toString().length() == 1)

                    Pin5.requestFocus();


            }
        });

        Pin5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (Pin5.getText().toString().length() == 1)

                    Pin6.requestFocus();


            }
        });

        Pin6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The last box passes focus to the submit button instead of another digit box.
                if (Pin6.getText().toString().length() == 1)

                    btnSubmit.requestFocus();


            }
        });


    }

}
