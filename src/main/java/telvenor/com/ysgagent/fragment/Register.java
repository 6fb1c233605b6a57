/*
 * Collects a new customer's first name, surname, phone number and a PIN typed into six
 * single-character boxes twice, and posts them to the "custreg" endpoint; on success it hands the
 * returned customer_id to RegUploadPic. Country, sport, state and city fields are filled the same
 * way each time: a list is downloaded into the shared appClass.rows_item, Select_Record is started
 * for a result, and onActivityResult stores the returned ID and Name. Country and sport lists come
 * through AsyncTask subclasses using HttpURLConnection, while state, city and registration use
 * AsyncHttpClient callbacks on the main thread. The state lookup needs COUNTRY_ID and the city
 * lookup needs STATE_ID, so the picks chain from country to state to city. Text watchers move
 * focus box by box through the twelve PIN boxes.
 */
package telvenor.com.ysgagent.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvenor.com.ysgagent.Other_class.Aleart_Dailog;
import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.GPSTracker;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.activity.Home;
import telvenor.com.ysgagent.activity.Select_Record;
import telvenor.com.ysgagent.model.Model_List_Values;

/**
 * Must be hosted by Home, because the registration success dialog casts getActivity() to Home
 * before switching fragments.
 */
public class Register extends Fragment implements View.OnClickListener {

    /**
     * Cached root view: onCreateView inflates and wires it only while this is null, so coming back
     * to the same fragment instance reuses the typed text, picker IDs and listeners.
     */
    public View view = null;
    public SessionManager session;
    public TextView TextRegis,Ed_SelectAge;
    public TextInputEditText Ed_Fname, Ed_Sname, Ed_CRes, EdSport, EdAddress, Ed_Tel,EdInvitation,EdOrgCode,EdState,EdCity;
    public TextInputLayout Lay_Fname, Lay_Sname, Lay_CRes, Lay_Address, Lay_Tel, Lay_Email,LayState,LayCity;
    public RadioGroup RGroup;
    public AppCompatRadioButton RMmle, RFmamle;
    public Button btnSubmit, btnClear;
    public ConnectionDetector conn;
    public RelativeLayout RelProfile, LayIMage;

    public String UPLOAD_URL = appClass.BASE_URL + "epidreg";
    /**
     * Its RESULT_OK Intent fills the organisation and invitation code fields; the pickers' codes
     * below fill their own fields.
     */
    public static final int IMAGE_RQUEST_CODE = 1001;
    /**
     * "1" is the value the gender listener gives RMmle and "2" is any other checked button; it
     * only changes when the checked button changes.
     */
    public String GENDER = "1";
    public CircleImageView ProfileImage, userImage;
    public File filePhoto;
    public AlertDialog alertDialog;
    /**
     * Starts non-empty, so the state field can be tapped before any country is picked; a country
     * pick replaces it.
     */
    public String COUNTRY_ID = "160";
    /**
     * Empty until a state is picked; onClick skips the city lookup while STATE_ID is empty.
     */
    public String CITY_ID = "";
    /**
     * Empty until the state picker returns; onClick needs it non-empty before it calls GetCity.
     */
    public String STATE_ID = "";
    /**
     * Set only by the sport picker's result.
     */
    public String SPORT_ID = "";
    /**
     * Each picker is started with its own code, and onActivityResult uses that code to decide
     * which ID and field the returned extras fill.
     */
    public static final int RE_CODE_COUNTRY = 1002;
    public static final int RE_CODE_STATE = 1003;
    public static final int RE_CODE_CITY = 1004;
    public static final int RE_CODE_SPORT = 1006;
    public static final int REQ_ADD_CITY =1007 ;

    public String selected_type = "";
    public String[] age = {"16-20", "21-30", "31-40", "41-50", "51-60", "61-70", "71-80", "81-90", "91-100"};

    public GPSTracker gpsTracker;
    public JSONArray jsonArray;
    public JSONObject jsonObject;
    public ArrayList<String> mSelectedItems;

    /**
     * Pin1 to Pin6 hold the PIN one character each and PinC1 to PinC6 hold its confirmation;
     * pinClick chains their focus and SendRequest posts each box as its own field.
     */
    public EditText Pin1,Pin2,Pin3,Pin4,Pin5,Pin6,PinC1,PinC2,PinC3,PinC4,PinC5,PinC6;

    public Register() {
        // Required empty public constructor
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code. A cancel pops this fragment off the back stack only for
        // IMAGE_RQUEST_CODE; backing out of a picker keeps the form.
        switch (resultCode) {
            // On RESULT_OK the request code alone picks the target fields; a code not matched
            // below changes nothing.
            case Activity.RESULT_OK:
                if (requestCode == IMAGE_RQUEST_CODE) {
                    EdOrgCode.setText(data.getStringExtra("org_code"));
                    EdInvitation.setText(data.getStringExtra("inv_code"));
                }
                // The pickers (Select_Record) return the chosen row's ID and Name.
                if (requestCode == RE_CODE_COUNTRY) {
                    // COUNTRY_ID is what GetState later posts as country_id, so the state list
                    // always follows the latest country pick.
                    COUNTRY_ID = data.getStringExtra("ID");
                    Ed_CRes.setText(data.getStringExtra("Name"));
                } else if (requestCode == RE_CODE_STATE) {
                    // STATE_ID becomes GetCity's state_id; until this runs once, tapping the city
                    // field sends no request.
                    STATE_ID = data.getStringExtra("ID");
                    EdState.setText(data.getStringExtra("Name"));
                } else if (requestCode == RE_CODE_CITY) {
                    CITY_ID = data.getStringExtra("ID");
                    EdCity.setText(data.getStringExtra("Name"));
                } else if (requestCode == RE_CODE_SPORT) {
                    // Stored only here; SendRequest does not read it.
                    SPORT_ID = data.getStringExtra("ID");
                    EdSport.setText(data.getStringExtra("Name"));
                }
                break;
            case Activity.RESULT_CANCELED:
                if (requestCode == IMAGE_RQUEST_CODE)
                    getActivity().getSupportFragmentManager().popBackStack();
                Log.e("Lol","LOL");
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The null check makes inflation and inView run once per fragment instance, so listeners
        // are never registered twice on the same widgets.
        if (view == null) {
            view = inflater.inflate(R.layout.registration, container, false);
            inView(view);

        }
        return view;
    }

    /**
     * Creates the helpers first because the click handlers and GetSessionValue use session and
     * conn; widgets are looked up before any listener is attached to them.
     */
    private void inView(View view) {

        session = new SessionManager(getActivity());
        conn = new ConnectionDetector(getActivity());
        gpsTracker = new GPSTracker(getActivity());

        // When a location is available the coordinates are written as strings into the static
        // appClass fields for other screens to read; otherwise only the settings alert is shown
        // and the stored values stay as they were.
        if (gpsTracker.canGetLocation()) {
            appClass.DEVICE_LAT = String.valueOf(gpsTracker.getLatitude());
            appClass.DEVICE_LNG = String.valueOf(gpsTracker.getLongitude());
        } else {
            gpsTracker.showSettingsAlert();
        }

        TextRegis = view.findViewById(R.id.TextRegis);

        LayState = view.findViewById(R.id.LayState);
        LayCity = view.findViewById(R.id.LayCity);

        EdInvitation = view.findViewById(R.id.EdInvitation);
        EdOrgCode = view.findViewById(R.id.EdOrgCode);

        EdState = view.findViewById(R.id.EdState);
        EdCity = view.findViewById(R.id.EdCity);

        Ed_Fname = view.findViewById(R.id.EdFname);
        EdAddress = view.findViewById(R.id.EdAddress);
        Ed_Sname = view.findViewById(R.id.EdSname);
        Ed_CRes = view.findViewById(R.id.EdCRes);
        Ed_Tel = view.findViewById(R.id.EdTel);


        Lay_Fname = view.findViewById(R.id.Lay_Fname);
        Lay_Sname = view.findViewById(R.id.Lay_Sname);
        Lay_CRes = view.findViewById(R.id.Lay_CRes);
        Lay_Tel = view.findViewById(R.id.Lay_Tel);
        Lay_Email = view.findViewById(R.id.Lay_Email);

        EdSport = view.findViewById(R.id.EdSport);

        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnClear = view.findViewById(R.id.btnClear);

        RGroup = view.findViewById(R.id.RGroup);
        RMmle = view.findViewById(R.id.RMmle);
        RFmamle = view.findViewById(R.id.RFmamle);


        Pin1 = view.findViewById(R.id.Pin1);
        Pin2 = view.findViewById(R.id.Pin2);
        Pin3 = view.findViewById(R.id.Pin3);
        Pin4 = view.findViewById(R.id.Pin4);
        Pin5 = view.findViewById(R.id.Pin5);
        Pin6 = view.findViewById(R.id.Pin6);
        PinC1 = view.findViewById(R.id.PinC1);
        PinC2 = view.findViewById(R.id.PinC2);
        PinC3 = view.findViewById(R.id.PinC3);
        PinC4 = view.findViewById(R.id.PinC4);
        PinC5 = view.findViewById(R.id.PinC5);
        PinC6 = view.findViewById(R.id.PinC6);


        // These five views send their clicks to this fragment's onClick, which tells them apart by
        // comparing the view reference; btnClear gets its own listener below.
        TextRegis.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        Ed_CRes.setOnClickListener(this);
        EdState.setOnClickListener(this);
        EdCity.setOnClickListener(this);
        EdSport.setOnClickListener(this);

        // Empties all twelve PIN boxes; each box's watcher then sees length 0, so none of them
        // moves focus during the reset.
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pin1.setText("");
                Pin2.setText("");
                Pin3.setText("");
                Pin4.setText("");
                Pin5.setText("");
                Pin6.setText("");
                PinC1.setText("");
                PinC2.setText("");
                PinC3.setText("");
                PinC4.setText("");
                PinC5.setText("");
                PinC6.setText("");
            }
        });

        // The ID comparison means any checked button other than RMmle records "2".
        RGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                GENDER = checkedId == R.id.RMmle ? "1" : "2";
            }
        });
        // Runs after every widget is bound; pinClick needs all twelve PIN boxes already found.
        GetSessionValue();
        pinClick();
    }


    public void GetSessionValue() {
        session.getUserDetails();
        session.isLoggedIn();
    }

    @Override
    public void onClick(View view) {
        if (view == TextRegis) {
            Bundle bundle = new Bundle();
        }
        // rows_item is cleared before every list request so the picker never shows rows left from
        // another list; a failed connectivity check shows an alert and starts nothing.
        if (view == EdSport) {
            if (conn.isConnectedToInternet()) {
                appClass.rows_item.clear();
                new BackgroundSport().execute();
            } else {
                Aleart_Dailog.AlertDialog_Message(getString(R.string.plz_check_in), getActivity());
            }
        }

        if (view == Ed_CRes) {
            if (conn.isConnectedToInternet()) {
                appClass.rows_item.clear();
                new BackgroundCountry().execute();
            } else {
                Aleart_Dailog.AlertDialog_Message(getString(R.string.plz_check_in), getActivity());
            }
        }

        // RequestGetState appends to rows_item without clearing it, so this clear is what stops
        // state rows from piling onto earlier rows; with an empty COUNTRY_ID the tap does nothing.
        if (view == EdState) {
            if (conn.isConnectedToInternet()) {
                appClass.rows_item.clear();
                if (!COUNTRY_ID.equalsIgnoreCase("")) {
                    GetState();
                }
            } else {
                Aleart_Dailog.AlertDialog_Message(getString(R.string.plz_check_in), getActivity());
            }
        }

        // Same pattern as the state field: the list is cleared here because RequestGetCity only
        // appends, and no request goes out until STATE_ID is set.
        if (view == EdCity) {
            if (conn.isConnectedToInternet()) {
                appClass.rows_item.clear();
                if (!STATE_ID.equalsIgnoreCase("")) {
                    GetCity();
                }
            } else {
                Aleart_Dailog.AlertDialog_Message(getString(R.string.plz_check_in), getActivity());
            }
        }

        // Validation runs before the connectivity check, so an offline user still sees field
        // errors first; only a valid form reaches SendRequest.
        if (view == btnSubmit) {
            if (FormValidation()) {

                if (conn.isConnectedToInternet()) {
                    SendRequest();
                } else {
                    Aleart_Dailog.AlertDialog_Message(getString(R.string.plz_check_in), getActivity());
                }
            } else {
                Toast.makeText(getActivity(), "Error in form ", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Builds the registration form from the current widget text and passes it on; the PIN and its
     * confirmation go as twelve separate fields, pin1 to pin6 and cpin1 to cpin6.
     */
    public void SendRequest() {
        SharedPreferences preferences = getActivity().getApplicationContext().getSharedPreferences("lgMap",
                Context.MODE_PRIVATE);
        if (conn.isConnectedToInternet()) {

            RequestParams params = new RequestParams();
            // The AsyncHttpClient requests authenticate with appClass.KEY and PASS, while the two
            // AsyncTask list downloads use KEY_New and PASS_New.
            params.put("api_key", appClass.KEY);
            params.put("api_pass", appClass.PASS);
            params.put("inv_code", EdInvitation.getText().toString());
            params.put("inv_org", EdOrgCode.getText().toString());
            params.put("customer_fname", Ed_Fname.getText().toString());
            params.put("customer_lname", Ed_Sname.getText().toString());

            params.put("customer_phone", Ed_Tel.getText().toString());

            params.put("pin1", Pin1.getText().toString());
            params.put("pin2", Pin2.getText().toString());
            params.put("pin3", Pin3.getText().toString());
            params.put("pin4", Pin4.getText().toString());
            params.put("pin5", Pin5.getText().toString());
            params.put("pin6", Pin6.getText().toString());
            params.put("cpin1", PinC1.getText().toString());
            params.put("cpin2", PinC2.getText().toString());
            params.put("cpin3", PinC3.getText().toString());
            params.put("cpin4", PinC4.getText().toString());
            params.put("cpin5", PinC5.getText().toString());
            params.put("cpin6", PinC6.getText().toString());


            SendRequestToServer(params);
        }
    }

    /**
     * Shows the progress dialog, posts the form asynchronously, and reports the outcome through
     * the handler callbacks; every path through the callbacks dismisses the progress dialog.
     */
    private void SendRequestToServer(RequestParams params) {
        Aleart_Dailog.Progressbar_Show(getActivity());
        // 80 and 443 are the ports used for http and https URLs.
        AsyncHttpClient client = new AsyncHttpClient(80, 443);
        Log.e(" URl", " : " + appClass.BASE_URL + "custreg");
        // 30000 ms gives the server 30 seconds before onFailure is called.
        client.setTimeout(30000);
        client.post(appClass.BASE_URL + "custreg", params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                // The progress dialog is dismissed first; if the fragment has since been detached,
                // getActivity() is null and the toast is skipped.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String json = new String(responseBody, "UTF-8");
                    Log.e("Response ", json);
                    JSONObject jsonObject = new JSONObject(json);
                    // optBoolean yields false when "Status" is missing or not a boolean, which
                    // takes the warning branch; getString throws if "msg" is missing, which ends
                    // in the catch below.
                    boolean Status = jsonObject.optBoolean("Status");
                    String Message = jsonObject.getString("msg");

                    if (Status) {
                        // OK goes on to the new customer's photo.
                        final Bundle newCustomer = new Bundle();
                        // optString gives "" when customer_id is absent, so RegUploadPic would
                        // receive an empty cust_id rather than no key.
                        newCustomer.putString("cust_id", jsonObject.optString("customer_id"));

                        final SweetAlertDialog alert= new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                        alert.setTitleText(getActivity().getResources().getString(R.string.success))
                                .setContentText(Message)
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    public void onClick(SweetAlertDialog sDialog) {
                                        ((Home) getActivity()).ClearOneFragment();
                                        ((Home) getActivity()).FragmentTransaction(new RegUploadPic(), newCustomer);
                                        alert.dismissWithAnimation();
                                    }
                                })
                                .show();
                    } else {
                        // Failed registrations show the server's msg text in a warning and leave
                        // the form filled so the user can correct and resubmit.
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Aleart_Dailog.sweetAlertWarning(getActivity(),Message);

                    }
                } catch (Exception e) {
                    // Bad UTF-8, malformed JSON or a missing msg key all land here; the user sees
                    // only the progress dialog closing.
                    e.printStackTrace();
                    Log.e("Error", "in page");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }
            }


        });
    }

    /**
     * Clears old errors, then checks fields in order and stops at the first failure, so at most
     * one field shows an error per attempt; returns true only when all three checks pass.
     */
    public boolean FormValidation() {
        RemoverError();
        // TextInputLayout is a LinearLayout subclass, so the failing field's layout can be kept
        // here and focused after the checks.
        LinearLayout linearLayout = null;

        if (Ed_Fname.getText().toString().equals("")) {
            Lay_Fname.setError(getString(R.string.first_name_required));
            Lay_Fname.setErrorEnabled(true);
            linearLayout = Lay_Fname;
        } else if (Ed_Sname.getText().toString().equals("")) {
            Lay_Sname.setError(getString(R.string.surname_required));
            Lay_Sname.setErrorEnabled(true);
            linearLayout = Lay_Sname;
        } else if (Ed_Tel.getText().length() > 16 || Ed_Tel.getText().length() < 9) {
            Lay_Tel.setError(getString(R.string.telephone_error));
            Lay_Tel.setErrorEnabled(true);
            linearLayout = Lay_Tel;
        } else {
            Lay_Sname.setErrorEnabled(false);
            Lay_Fname.setErrorEnabled(false);
            Lay_Tel.setErrorEnabled(false);
            return true;
        }
        // Focus moves to the failing layout so the user lands on the field whose error is showing.
        if (linearLayout != null)
            linearLayout.requestFocus();

        return false;
    }

    /**
     * Turns the three field errors off so an error fixed since the last attempt does not stay on
     * screen.
     */
    public void RemoverError() {
        Lay_Sname.setErrorEnabled(false);
        Lay_Fname.setErrorEnabled(false);
        Lay_Tel.setErrorEnabled(false);
    }

    /**
     * Downloads the country list off the main thread and then opens the country picker.
     */
    public class BackgroundCountry extends AsyncTask<Void, Void, String> {

        public String responseText = "";
        public JSONArray jarray;
        public JSONObject jobj;

        /**
         * Despite sharing the class name, this is an ordinary method (it has a String return
         * type), called from doInBackground on the worker thread.
         */
        public String BackgroundCountry() {
            try {
                URL url = new URL(appClass.BASE_URL + "get_country");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // POST with setDoOutput(true) lets the credentials travel as a form-encoded
                // request body.
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // Write parameters to the request body
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // Each key and value is URL-encoded and joined as key=value pairs with "&", the
                // form-urlencoded layout.
                String data = URLEncoder.encode("api_key", "UTF-8") + "="
                        + URLEncoder.encode(appClass.KEY_New, "UTF-8")
                        + "&" + URLEncoder.encode("api_pass", "UTF-8") + "="
                        + URLEncoder.encode(appClass.PASS_New, "UTF-8");

                writer.write(data);

                writer.flush();
                // The body is flushed and closed before getInputStream, so the request is fully
                // sent before the response is read.
                writer.close();
                os.close();

                // Read Server Response
                InputStream is = conn.getInputStream();
                // getInputStream throws an IOException for an HTTP error status, which the catch
                // below turns into a null result.
                BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                String line = "";
                StringBuilder responseOutput = new StringBuilder();

                while ((line = in.readLine()) != null) {
                    // Lines are rejoined with "\n" and the final trim drops the trailing newline,
                    // giving the raw JSON text.
                    responseOutput.append(line + "\n");
                }


                in.close();
                is.close();

                return responseOutput.toString().trim();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached only after an exception, so onPostExecute receives null for any network or
            // HTTP failure.
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so the progress dialog
            // is already up while the download runs.
            Aleart_Dailog.Progressbar_Show(getActivity());
        }

        @Override
        public void onPostExecute(String result) {
            Aleart_Dailog.Progressbar_Dismiss(getActivity());
            responseText = result;

            // Logging sits in its own try so that a failure here, such as logging a null result,
            // cannot skip the parsing below.
            try {


                Log.e("Country Array List: ", responseText);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                if (responseText != null) {
                    // Cleared again here so that only this response's countries are in the list
                    // when the picker opens.
                    appClass.rows_item.clear();
                    jobj = new JSONObject(responseText);
                    jarray = jobj.getJSONArray("Records");
                    // A JSONException stops the loop where it happens; rows added before it stay
                    // in rows_item.
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject jobjRe = jarray.getJSONObject(i);

                        // Arguments are the ID, the display title and two empty strings; the
                        // picker returns the first two as the "ID" and "Name" extras.
                        Model_List_Values values = new Model_List_Values(
                                jobjRe.getString("country_id"),
                                jobjRe.getString("country_title"),
                                "",
                                ""
                        );
                        appClass.rows_item.add(values);

                    }

                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // The picker opens whether or not the download and parsing succeeded; after a null
            // result it gets the list onClick already emptied.
            Intent i = new Intent(getActivity(), Select_Record.class);
            i.putExtra("title", "Select Country");
            // Called on the fragment, not the activity, so the result comes back to this
            // fragment's onActivityResult with RE_CODE_COUNTRY.
            startActivityForResult(i, RE_CODE_COUNTRY);


            super.onPostExecute(result);
        }

        @Override
        public String doInBackground(Void... params) {
            // Call the Background function
            String str = BackgroundCountry();
            return str;
        }
    }

    /**
     * Same flow as BackgroundCountry, but for the sport list and the sport picker.
     */
    public class BackgroundSport extends AsyncTask<Void, Void, String> {

        public String responseText = "";
        public JSONArray jarray;
        public JSONObject jobj;

        /**
         * An ordinary method despite the class name, run by doInBackground; it returns the trimmed
         * response or null after any exception.
         */
        public String BackgroundSport() {
            try {
                // Same request shape as the country download, sent to a different endpoint.
                URL url = new URL(appClass.BASE_URL + "get_sportcategory");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // Write parameters to the request body
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                String data = URLEncoder.encode("api_key", "UTF-8") + "="
                        + URLEncoder.encode(appClass.KEY_New, "UTF-8")
                        + "&" + URLEncoder.encode("api_pass", "UTF-8") + "="
                        + URLEncoder.encode(appClass.PASS_New, "UTF-8");

                writer.write(data);

                writer.flush();
                writer.close();
                os.close();

                // Read Server Response
                InputStream is = conn.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                String line = "";
                StringBuilder responseOutput = new StringBuilder();

                while ((line = in.readLine()) != null) {
                    responseOutput.append(line + "\n");
                }


                in.close();
                is.close();

                return responseOutput.toString().trim();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Aleart_Dailog.Progressbar_Show(getActivity());
        }

        @Override
        public void onPostExecute(String result) {
            Aleart_Dailog.Progressbar_Dismiss(getActivity());
            responseText = result;

            try {


                // Kept inside its own try so a null result does not stop the parsing step.
                Log.e("Country Array List: ", responseText);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                if (responseText != null) {
                    // Replaces whatever the list held with this response's sport categories.
                    appClass.rows_item.clear();
                    jobj = new JSONObject(responseText);
                    jarray = jobj.getJSONArray("Records");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject jobjRe = jarray.getJSONObject(i);

                        // Sport rows are keyed by sportcat_id and sportcat_title; a row missing
                        // either key throws and ends the loop.
                        Model_List_Values values = new Model_List_Values(
                                jobjRe.getString("sportcat_id"),
                                jobjRe.getString("sportcat_title"),
                                "",
                                ""
                        );
                        appClass.rows_item.add(values);
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // Opens even when the request failed, showing whatever rows_item holds.
            Intent i = new Intent(getActivity(), Select_Record.class);
            i.putExtra("title", "Select sport type");
            // RE_CODE_SPORT routes the chosen row into SPORT_ID and EdSport.
            startActivityForResult(i, RE_CODE_SPORT);


            super.onPostExecute(result);
        }

        @Override
        public String doInBackground(Void... params) {
            // Call the Background function
            String str = BackgroundSport();
            return str;
        }
    }

    /**
     * Posts STATE_ID to get_city with the KEY and PASS credentials; when offline it returns
     * quietly, since onClick already checked connectivity and showed the alert.
     */
    public void GetCity(){
        SharedPreferences preferences = getActivity().getApplicationContext().getSharedPreferences("lgMap",
                Context.MODE_PRIVATE);
        if (conn.isConnectedToInternet()) {

            RequestParams params = new RequestParams();
            params.put("api_key", appClass.KEY);
            params.put("api_pass", appClass.PASS);
            params.put("state_id", STATE_ID);

            RequestGetCity(params);
        }
    }

    /**
     * Asynchronous city lookup; the picker opens from onSuccess only when the server reports
     * success and sends at least one city.
     */
    private void RequestGetCity(RequestParams params) {
        Aleart_Dailog.Progressbar_Show(getActivity());
        AsyncHttpClient client = new AsyncHttpClient(80, 443);
        Log.e(" URl", " : " + appClass.BASE_URL + "get_city");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL + "get_city", params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                // Skips the toast when the fragment is no longer attached.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String json = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing or false Status ends the callback with only the progress dialog
                    // closed and no message shown.
                    boolean Status = jsonObject.optBoolean("Status");
                    if (Status) {

                        // Rows are appended without clearing; onClick's clear before the request
                        // keeps the list to this response.
                        JSONArray Records = jsonObject.getJSONArray("Records");
                        for (int i = 0; i < Records.length(); i++) {
                            JSONObject jobjRe = Records.getJSONObject(i);
                            Model_List_Values values = new Model_List_Values(
                                    jobjRe.getString("city_id"),
                                    jobjRe.getString("city_title"),
                                    "",
                                    ""
                            );
                            appClass.rows_item.add(values);
                        }
                        // An empty Records array keeps the picker closed, so the city field simply
                        // stays unchanged.
                        if (appClass.rows_item.size() > 0) {
                            Intent i = new Intent(getActivity(), Select_Record.class);
                            i.putExtra("title", "Select City");
                            startActivityForResult(i, RE_CODE_CITY);
                        }


                    }
                } catch (Exception e) {
                    // A missing key or malformed JSON ends here; the picker does not open.
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }
            }


        });
    }

    /**
     * Posts COUNTRY_ID to get_state; like GetCity it depends on onClick having cleared rows_item
     * first.
     */
    public void GetState(){
        SharedPreferences preferences = getActivity().getApplicationContext().getSharedPreferences("lgMap",
                Context.MODE_PRIVATE);
        if (conn.isConnectedToInternet()) {

            RequestParams params = new RequestParams();
            params.put("api_key", appClass.KEY);
            params.put("api_pass", appClass.PASS);
            params.put("country_id", COUNTRY_ID);

            RequestGetState(params);
        }
    }

    /**
     * Asynchronous state lookup; on success with at least one row it opens the state picker with
     * RE_CODE_STATE.
     */
    private void RequestGetState(RequestParams params) {
        Aleart_Dailog.Progressbar_Show(getActivity());
        AsyncHttpClient client = new AsyncHttpClient(80, 443);
        Log.e(" URl", " : " + appClass.BASE_URL + "get_state");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL + "get_state", params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String json = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(json);
                    boolean Status = jsonObject.optBoolean("Status");
                    if (Status) {

                        JSONArray Records = jsonObject.getJSONArray("Records");
                        // Each row needs both state_id and state_title, or the loop stops with a
                        // JSONException.
                        for (int i = 0; i < Records.length(); i++) {
                            JSONObject jobjRe = Records.getJSONObject(i);
                            Model_List_Values values = new Model_List_Values(
                                    jobjRe.getString("state_id"),
                                    jobjRe.getString("state_title"),
                                    "",
                                    ""
                            );
                            appClass.rows_item.add(values);
                        }
                        // With no states returned, nothing opens and the state field keeps its
                        // value.
                        if (appClass.rows_item.size() > 0) {
                            Intent i = new Intent(getActivity(), Select_Record.class);
                            i.putExtra("title", "Select State");
                            startActivityForResult(i, RE_CODE_STATE);
                        }


                    } else {
                        // The state endpoint's failure text is read from "Message", unlike the
                        // "msg" key read after registration; if it is absent, getString throws
                        // into the catch.
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Toast.makeText(getActivity(), jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }
            }


        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 and returns the bytes as Base64 text.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        // Base64.DEFAULT wraps the output with line breaks, so the string is multi-line for larger
        // images.
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Looks up the file path stored in MediaStore's DATA column for a content URI; returns "" when
     * there is no content resolver or the query gives no cursor.
     */
    public String getRealPathFromURI(Uri contentUri) {
        if (getActivity().getContentResolver() != null) {
            Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                // An empty cursor or a missing DATA column makes the getString below throw instead
                // of returning "".
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String path = cursor.getString(idx);
                cursor.close();
                return path;
            }
        }
        return "";
    }

    /**
     * Saves the bitmap into the device's image store under the title "Title" and returns the URI
     * of the new entry.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage returns null when it cannot store the image, and Uri.parse would then throw.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Wires the twelve PIN boxes so that typing one character in a box moves focus to the next
     * box; the last PIN box runs a repeat check, and the last confirmation box hands focus to the
     * submit button.
     */
    public void pinClick(){
        Pin1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an exact length of 1 advances focus; clearing the box (length 0) leaves
                // focus where it is.
                if (Pin1.getText().toString().length()==1){
                    Pin2.requestFocus();
                }
            }
        });
        Pin2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (Pin2.getText().toString().length()==1){
                    Pin3.requestFocus();
                }
            }
        });
        Pin3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (Pin3.getText().toString().length()==1){
                    Pin4.requestFocus();
                }
            }
        });
        Pin4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (Pin4.getText().toString().length()==1){
                    Pin5.requestFocus();
                }
            }
        });
        Pin5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (Pin5.getText().toString().length()==1){
                    Pin6.requestFocus();
                }
            }
        });
        Pin6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the sixth box fills, the PIN is checked before focus may move on to the
                // confirmation boxes.
                if (Pin6.getText().toString().length()==1){
                    // appClass.checkRepeat receives Pin1 to Pin5 joined together, for example
                    // "12345" for boxes 1,2,3,4,5; Pin6 is not part of the string.
                    if (appClass.checkRepeat(Pin1.getText().toString()+
                            Pin2.getText().toString()+
                            Pin3.getText().toString()+
                            Pin4.getText().toString()+Pin5.getText().toString())){
                        PinC1.requestFocus();
                    }else
                    {
                        // A rejected PIN sends focus back to Pin1 and empties all six PIN boxes;
                        // each cleared box's watcher sees length 0, so the reset does not move
                        // focus again or re-run this check.
                        Pin1.requestFocus();
                        Pin1.setText("");
                        Pin2.setText("");
                        Pin3.setText("");
                        Pin4.setText("");
                        Pin5.setText("");
                        Pin6.setText("");

                        // The pin_repeat warning explains the reset; the confirmation boxes are
                        // left as they were.
                        Aleart_Dailog.sweetAlertWarning(getActivity(),getActivity().getResources().getString(R.string.pin_repeat));

                    }

                }
            }
        });
        PinC1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The confirmation boxes chain the same way, but with no repeat check of their
                // own.
                if (PinC1.getText().toString().length()==1){
                    PinC2.requestFocus();
                }
            }
        });
        PinC2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PinC2.getText().toString().length()==1){
                    PinC3.requestFocus();
                }
            }
        });
        PinC3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PinC3.getText().toString().length()==1){
                    PinC4.requestFocus();

                }
            }
        });
        PinC4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PinC4.getText().toString().length()==1){
                    PinC5.requestFocus();

                }
            }

        });
        PinC5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PinC5.getText().toString().length()==1){
                    PinC6.requestFocus();

                }
            }
        });
        PinC6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PinC6.getText().toString().length()==1){
                    // Focus on btnSubmit only readies it; the form is sent only when the button is
                    // clicked.
                    btnSubmit.requestFocus();

                }
            }
        });
    }
}
