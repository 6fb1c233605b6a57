/*
 * Lets the user edit the voting details of one account (state, LGA, ward, polling unit, ACG and a
 * voter-card flag) and posts them to the server. Tapping a picker field clears the shared static
 * list appClass.rows_item, posts a list request to appClass.BASE_URL, fills the list from the
 * "Records" array and opens Select_Record with a request code. onActivityResult writes the picked
 * name and ID back and clears every choice that depends on it. Picks must follow the order state,
 * LGA, ward, polling unit, because each request sends the parent's ID; ACG stands alone. Submit
 * validates, copies the IDs into modelOfflineData, builds a one-element JSON array and sends it
 * through SaveData.
 */
package telvenor.com.ysgagent.fragment.search_member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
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

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import telvenor.com.ysgagent.Offline.modelOfflineData;
import telvenor.com.ysgagent.Other_class.Aleart_Dailog;
import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.SqlHelper;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.activity.Select_Record;
import telvenor.com.ysgagent.model.Model_List_Values;

/**
 * The selected IDs are kept as strings in public fields, and the displayed names are kept in the
 * edit texts. The two are updated together in onActivityResult and in inView.
 */
public class memberVoterUpdate extends Fragment implements View.OnClickListener {

    /**
     * Cached root view. onCreateView inflates only while this is null, so later calls return the
     * same view with its field values intact.
     */
    public View view = null;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Each must
     * stay distinct, or a result would update the wrong field.
     */
    public static final int RE_STATE = 1001, RE_LGA = 1002, RE_WARD = 1003, RE_POLLING = 1004,RE_ACG=1005;
    public SessionManager sessionManager;


    // ConnectionDetector Class use to test weather the Device is Connected Through Data Or Wifi or Connected at all
    public ConnectionDetector conn;
    /**
     * Created in inView along with the session and connection helpers.
     */
    public SqlHelper sqlHelper;
    public ArrayList<String> mSelectedItems;

    /**
     * Gender radio buttons. They are bound in inView, but no selection from them is read anywhere
     * in this class.
     */
    public AppCompatRadioButton RMmle, RFmamle;
    public RadioGroup RGroup;
    public Button btnSubmit;
    public TextInputLayout Lay_State;
    /**
     * Built in the submit branch of onClick and read by SaveData, so it must be filled before
     * SaveData runs.
     */
    public JSONArray jsonArray;

    public TextView TextTitleView;

    // Varibales For The selected Value
    public String COUNTRY_ID = "160", VOTER_CARD = "0", SELECTED_STATE = "", SELECTED_LGA = "", SELECTED_WARD = "", SELECTED_POLLING = "", MENU_ID = "",
            SELECTED_ACG = "", AccountId = "";



    /**
     * The Title fields are free-text inputs. They are shown only when "Other" is picked in the
     * matching list.
     */
    public TextInputEditText EdState,EdLGA,EdWard,EdPolling,EdAcg,EdAcgTitle,EdPollingTitle,EdWardTitle;

    // This Method Use to Send the updated voting details to the server
    private void RSaveOfflineData(RequestParams params) {
        // Shows the progress dialog. Each callback dismisses it before it does anything else.
        Aleart_Dailog.Progressbar_Show(getActivity());
        //Make RestFull post call
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" : ", appClass.BASE_URL + " URl");
        // 30000 ms means a request that gets no answer fails after 30 seconds and reaches
        // onFailure.
        client.setTimeout(30000);
        // Every request in this class goes to the same URL. The "act" parameter chooses the server
        // action.
        client.post(appClass.BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // called when response HTTP status is "200 OK"
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    // Decodes the body as UTF-8 and parses it as a JSON object. A body that is not
                    // JSON throws, and the catch block below handles it.
                    String mResult = new String(responseBody, "UTF-8");
                    Log.e("RegOfflineSave", mResult);
                    JSONObject response = new JSONObject(mResult);


                    // optBoolean returns false when "Status" is missing or is not a boolean, so
                    // such a reply takes the error branch.
                    if (response.optBoolean("Status")) {
                        // On success only the server message is shown. The form keeps its values
                        // and the fragment stays open.
                        Toast.makeText(getActivity(), response.getString("Message"), Toast.LENGTH_SHORT).show();
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        // Error replies get a modal dialog whose confirm button only dismisses it.
                        // getString throws when "Message" is absent, and that case ends in the
                        // catch below.
                        final SweetAlertDialog alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        alert.setTitleText(getActivity().getResources().getString(R.string.warning))
                                .setContentText(response.getString("Message"))
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        alert.dismissWithAnimation();

                                    }
                                })
                                .show();

                    }

                } catch (Exception e) {
                    // Parse errors are only logged. The user sees nothing, because the progress
                    // dialog was already dismissed at the top of the try block.
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Reached for non-2xx statuses, network errors and timeouts.
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                Toast.makeText(getActivity(), getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();

            }
        });

    }

    // This Method Use to Get Ag List from server

    private void RequestGetAgs(RequestParams params) {
        Aleart_Dailog.Progressbar_Show(getActivity());
        //Make RestFull post call
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" : ", appClass.BASE_URL + " URl");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // called when response HTTP status is "200 OK"

                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String mResult = new String(responseBody, "UTF-8");
                    Log.e("Response: ", mResult);
                    JSONObject response = new JSONObject(mResult);

                    // Get value for method work
                    if (response.optBoolean("Status")) {

                        // getJSONArray throws when "Records" is missing, which ends in the catch
                        // block with no picker shown.
                        JSONArray jArray = response.getJSONArray("Records");
                        for (int i = 0; i < jArray.length(); i++) {

                            JSONObject object = jArray.getJSONObject(i);
                            // Each ACG record becomes a row with AcgId as its ID and Title as its
                            // name. The last two values are left empty.
                            Model_List_Values details = new Model_List_Values(object.getString("AcgId"), object.getString("Title"), "", "");
                            // Appends to the shared list. onClick cleared the list before this
                            // request, so it holds only this response.
                            appClass.rows_item.add(details);
                        }
                        // The picker opens only if at least one record arrived, and then an
                        // "Other" row is appended last. For example, 3 records give 4 rows.
                        // Picking "Other" sets SELECTED_ACG to "Other" and shows EdAcgTitle.
                        if (appClass.rows_item.size() > 0) {
                            Model_List_Values details = new Model_List_Values("Other", "Other", "", "");
                            appClass.rows_item.add(details);
                            Intent intent = new Intent(getActivity(), Select_Record.class);
                            intent.putExtra("title", "ACG");
                            // The result returns to onActivityResult under RE_ACG.
                            startActivityForResult(intent, RE_ACG);
                        }

                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        // A false Status shows the server message as a short toast rather than a
                        // dialog.
                        Toast.makeText(getActivity(), response.getString("Message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                // Once the fragment is detached, getActivity is null, so the toast is skipped.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();

            }
        });

    }

    // This Methos Use to Get Lga List From Server

    private void RequestGetLga(RequestParams params) {
        Aleart_Dailog.Progressbar_Show(getActivity());
        //Make RestFull post call
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" : ", appClass.BASE_URL + " URl");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // called when response HTTP status is "200 OK"
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());

                    String mResult = new String(responseBody, "UTF-8");
                    Log.e("Response: ", mResult);
                    JSONObject response = new JSONObject(mResult);

                    // Get value for method work
                    if (response.optBoolean("Status")) {

                        JSONArray jArray = response.getJSONArray("Records");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject object = jArray.getJSONObject(i);
                            // ProfileId becomes the LGA ID, which later goes into SELECTED_LGA.
                            // StateId is kept as the third value.
                            Model_List_Values details = new Model_List_Values(object.getString("ProfileId")
                                    , object.getString("Title"), object.getString("StateId"), "");
                            appClass.rows_item.add(details);

                        }

                        // The LGA list gets no "Other" row, so an LGA must be one of the server's
                        // entries.
                        if (appClass.rows_item.size() > 0) {
                            Intent intent = new Intent(getActivity(), Select_Record.class);
                            intent.putExtra("title", "LGA");
                            startActivityForResult(intent, RE_LGA);
                        }

                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Toast.makeText(getActivity(), response.getString("Message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                // Guards the toast against a detached fragment, as in the other list requests.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();

            }
        });

    }

    // This Methos Use to Get Polling UNit List From Server

    private void RequestGetPollingUnit(RequestParams params) {
        Aleart_Dailog.Progressbar_Show(getActivity());
        //Make RestFull post call
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" : ", appClass.BASE_URL + " URl");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // called when response HTTP status is "200 OK"

                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String mResult = new String(responseBody, "UTF-8");
                    Log.e("Response: ", mResult);
                    JSONObject response = new JSONObject(mResult);
                    if (response.optBoolean("Status")) {


                        JSONArray jArray = response.getJSONArray("Records");
                        for (int i = 0; i < jArray.length(); i++) {

                            JSONObject object = jArray.getJSONObject(i);
                            // LocationId becomes the polling-unit ID. The third value is
                            // SELECTED_WARD as it stands when the response arrives.
                            Model_List_Values details = new Model_List_Values(object.getString("LocationId")
                                    , object.getString("Title"), SELECTED_WARD, "");
                            appClass.rows_item.add(details);
                        }
                        // Appends "Other" after the real units. Picking it shows the free-text
                        // polling title field.
                        if (appClass.rows_item.size() > 0) {
                            Model_List_Values details = new Model_List_Values("Other", "Other", "", "");
                            appClass.rows_item.add(details);
                            Intent intent = new Intent(getActivity(), Select_Record.class);
                            intent.putExtra("title", "Polling Unit");
                            startActivityForResult(intent, RE_POLLING);
                        }
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Toast.makeText(getActivity(), response.getString("Message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();

            }
        });

    }

    // This Methos Use to Get State List From Server


    private void RequestGetState(RequestParams params) {
        Aleart_Dailog.Progressbar_Show(getActivity());
        //Make RestFull post call
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" : ", appClass.BASE_URL + " URl");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // called when response HTTP status is "200 OK"

                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String mResult = new String(responseBody, "UTF-8");
                    Log.e("Response: ", mResult);
                    JSONObject response = new JSONObject(mResult);
                    if (response.optBoolean("Status")) {

                        // Get value for method work


                        JSONArray jArray = response.getJSONArray("Records");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject object = jArray.getJSONObject(i);
                            // State rows take their name from the "State" key, while the other
                            // lists use "Title".
                            Model_List_Values details = new Model_List_Values(object.getString("StateId"), object.getString("State"), "", "");
                            appClass.rows_item.add(details);
                        }

                        // The state list gets no "Other" row, so a state must come from the server
                        // list.
                        if (appClass.rows_item.size() > 0) {
                            Intent intent = new Intent(getActivity(), Select_Record.class);
                            intent.putExtra("title", "State");
                            startActivityForResult(intent, RE_STATE);
                        }
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Toast.makeText(getActivity(), response.getString("Message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();

            }
        });

    }

    // This Methos Use to Get Ward List From Server

    private void RequestGetWard(RequestParams params) {
        Aleart_Dailog.Progressbar_Show(getActivity());
        //Make RestFull post call
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" : ", appClass.BASE_URL + " URl");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // called when response HTTP status is "200 OK"
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());

                    String mResult = new String(responseBody, "UTF-8");
                    Log.e("Response: ", mResult);
                    JSONObject response = new JSONObject(mResult);

                    // Get value for method work
                    if (response.optBoolean("Status")) {

                        JSONArray jArray = response.getJSONArray("Records");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject object = jArray.getJSONObject(i);
                            // CategoryId becomes the ward ID and MenuId is kept as the fourth
                            // value. MENU_ID later comes from the picker's "tow" extra and is sent
                            // with the polling-unit request.
                            Model_List_Values details = new Model_List_Values(object.getString("CategoryId")
                                    , object.getString("Title"), SELECTED_LGA, object.getString("MenuId"));
                            appClass.rows_item.add(details);
                        }
                        if (appClass.rows_item.size() > 0) {
                            // The "Other" ward row has empty extras, so picking it leaves MENU_ID
                            // as the picker returns it for that row.
                            Model_List_Values details = new Model_List_Values("Other", "Other", "", "");
                            appClass.rows_item.add(details);
                            Intent intent = new Intent(getActivity(), Select_Record.class);
                            intent.putExtra("title", "Ward");
                            startActivityForResult(intent, RE_WARD);
                        }

                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Toast.makeText(getActivity(), response.getString("Message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();

            }
        });

    }

    // This method implement View of the layout which are design under this java class

    private void inView(View v) {
        // The helpers are created before any click can arrive. onClick relies on conn, so inView
        // must run before the view is interactive.
        sessionManager = new SessionManager(getActivity());
        conn = new ConnectionDetector(getActivity());
        sqlHelper = new SqlHelper(getActivity());
        TextTitleView = v.findViewById(R.id.TextTitleView);
        // The title is a fixed English string, not a string resource.
        TextTitleView.setText("Edit - My Voting Details");
        Lay_State = v.findViewById(R.id.Lay_State);
        EdAcgTitle = v.findViewById(R.id.EdAcgTitle);
        EdWardTitle = v.findViewById(R.id.EdWardTitle);
        EdPollingTitle = v.findViewById(R.id.EdPollingTitle);
        EdAcg = v.findViewById(R.id.EdAcg);
        EdState = v.findViewById(R.id.EdState);
        EdPolling = v.findViewById(R.id.EdPolling);
        EdLGA = v.findViewById(R.id.EdLGA);
        EdWard = v.findViewById(R.id.EdWard);
        btnSubmit = v.findViewById(R.id.btnSubmit);
        RGroup = v.findViewById(R.id.RGroup);
        RMmle = v.findViewById(R.id.RMmle);
        RFmamle = v.findViewById(R.id.RFmamle);
        // This fragment is the single listener for the submit button and the five picker fields.
        // onClick tells them apart by reference equality.
        btnSubmit.setOnClickListener(this);
        EdPolling.setOnClickListener(this);
        EdState.setOnClickListener(this);
        EdLGA.setOnClickListener(this);
        EdWard.setOnClickListener(this);
        EdAcg.setOnClickListener(this);
        // Only the RYes button maps to "1". Any other checked id gives "0", and so does -1 when
        // the group is cleared.
        RGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                switch (checkedId) {
                    case R.id.RYes:
                        VOTER_CARD = "1";
                        break;
                    default:
                        VOTER_CARD = "0";
                }

            }
        });
        // Calls the session getters but does not use what they return.
        GetSessionValue();
        Bundle bundle = getArguments();
        // Prefills the form from the fragment arguments. Each key should be present, because
        // getString yields null for a missing key and onClick calls equalsIgnoreCase on
        // SELECTED_STATE, SELECTED_LGA and SELECTED_WARD.
        if (bundle!= null)
        {
            // AccountId is set only here. It identifies the record that the submit updates.
            AccountId=bundle.getString("AccountId");
            SELECTED_STATE=bundle.getString("StateId");
            EdState.setText(bundle.getString("State"));

            // LGA, ward and polling unit are read from the VoteProfile, VoteCategory and
            // VoteLocation keys, the same names used in the JSON sent on submit.
            SELECTED_LGA=bundle.getString("VoteProfileId");
            EdLGA.setText(bundle.getString("VoteProfileTitle"));

            SELECTED_WARD=bundle.getString("VoteCategoryId");
            EdWard.setText(bundle.getString("VoteCategoryTitle"));

            SELECTED_POLLING=bundle.getString("VoteLocationId");
            EdPolling.setText(bundle.getString("VoteLocationTitle"));

            SELECTED_ACG=bundle.getString("AcgId");
            EdAcg.setText(bundle.getString("AcgTitle"));

        }
    }

    // Check The Form Validation

    public boolean FormValidation() {
        // Only state and LGA are required. Ward, polling unit and ACG may be left empty. The first
        // failure wins: with an empty state, the LGA is not checked.
        boolean isValied = true;
        RemoverError();
        if (EdState.getText().toString().equals("")) {
            isValied = false;
            // A missing state is flagged on its input layout and gets focus. A missing LGA only
            // gets a toast, because it has no error layout.
            Lay_State.setError("Please Select State!!");
            Lay_State.setErrorEnabled(true);
            Lay_State.requestFocus();
        } else if (EdLGA.getText().toString().equals("")) {
            isValied = false;
            Toast.makeText(getActivity(), "Please select LGA!!", Toast.LENGTH_SHORT).show();

        } else {
            Lay_State.setErrorEnabled(false);
        }
        return isValied;
    }

    // This Method Use to call Request of GetAgs
    public void GetAgs() {
        // When offline, nothing happens: no request, no message, and the list was already cleared
        // by onClick.
        if (conn.isConnectedToInternet()) {

            // The ACG list takes no filter; only the action and the API credentials are sent.
            RequestParams params = new RequestParams("act", "customer-acg-list");
            params.put("APIKey", appClass.KEY);
            params.put("APIPassword", appClass.PASS);
            RequestGetAgs(params);


        }
    }

    // This Method Use Ti Call method of get LGA List

    public void GetLga() {
        if (conn.isConnectedToInternet()) {
            // no_paging "1" and the chosen state's ID are sent, so the LGA list is limited to that
            // state.
            RequestParams params = new RequestParams("act", "profile-list");
            params.put("APIKey", appClass.KEY);
            params.put("APIPassword", appClass.PASS);
            params.put("no_paging", "1");
            params.put("StateId", SELECTED_STATE);
            RequestGetLga(params);


        }

    }

    // This Method Use Ti Call method of get Get Polling Unit List

    public void GetPollingUnit() {
        if (conn.isConnectedToInternet()) {


            // Sends the ward ID and the MENU_ID taken from the ward pick. Both come from the same
            // onActivityResult step.
            RequestParams params = new RequestParams("act", "m-location-list");
            params.put("APIKey", appClass.KEY);
            params.put("APIPassword", appClass.PASS);
            params.put("no_paging", "1");
            params.put("MenuId", MENU_ID);
            params.put("CategoryId", SELECTED_WARD);
            RequestGetPollingUnit(params);


        }

    }

    // This Method Use to Get the Session Data which is store

    public void GetSessionValue() {
        // The return values are discarded, so this call changes no field of this class.
        sessionManager.getUserDetails();
        sessionManager.isLoggedIn();

    }

    // This Method Use Ti Call method of get State List

    public void GetState() {
        if (conn.isConnectedToInternet()) {

            // The state list request sends a fixed CountryId rather than any field of this class.
            RequestParams params = new RequestParams("act", "loc-state-list");
            params.put("APIKey", appClass.KEY);
            params.put("APIPassword", appClass.PASS);
            params.put("CountryId", "156");
            RequestGetState(params);

        }

    }

    // This Method Use Ti Call method of get Get Ward List

    public void GetWard() {
        if (conn.isConnectedToInternet()) {

            // Wards are requested for the chosen LGA, sent as ProfileId, with paging turned off.
            RequestParams params = new RequestParams("act", "m-categories-list");
            params.put("APIKey", appClass.KEY);
            params.put("APIPassword", appClass.PASS);
            params.put("no_paging", "1");

            params.put("ProfileId", SELECTED_LGA);
            RequestGetWard(params);

        }
    }

    // This Method Use to Remove Form Error
    public void RemoverError() {
        // Only the state layout has an error state to clear.
        Lay_State.setErrorEnabled(false);
    }

    // This Method Use to call Request To Save Client Details

    public void SaveData() {
        // The update uses a different key pair (KEY_New, PASS_New) from the list requests, plus
        // SpecialAuthCode.
        RequestParams params = new RequestParams("act", "customer-update-vote-details-adv");
        params.put("APIKey", appClass.KEY_New);
        params.put("APIPassword", appClass.PASS_New);
        // Wraps the array text, giving a value such as
        // {Records:[{"AccountId":"…","VoteProfileId":"…",…}]}.
        params.put("CustomerJson", "{Records:" + jsonArray.toString() + "}");
        params.put("SpecialAuthCode", appClass.SpecialAuthCode);
        // The reply is handled by RSaveOfflineData, which shows the server message or an error
        // dialog.
        RSaveOfflineData(params);

    }

    // Class to get Uri of the Bitmap type Image of the Photo

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Inserts the bitmap into the MediaStore image collection with the display title "Title"
        // and no description, then parses the returned content URI string.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    // Class to get the Real Path of the Uri Image
    public String getRealPathFromURI(Uri contentUri) {

        // Queries the URI and reads the DATA column of the first row. When no cursor comes back,
        // an empty string is returned.
        if (getActivity().getContentResolver() != null) {
            Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String mRealPath = cursor.getString(idx);
                cursor.close();
                return mRealPath;
            }
        }


        return "";
    }

    // Method is used to convert the bitmap to String type
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compresses to JPEG at full quality (100). Base64.DEFAULT wraps lines at 76 characters
        // and ends with a newline.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        return encodedImage;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // No extra setup is needed here, because the view and the helpers are prepared in
        // onCreateView through inView.
        super.onActivityCreated(savedInstanceState);


    }


    // The ward and polling unit belong to the LGA, so a new state or LGA clears them.
    private void clearWard() {
        // Also clears the shared appClass copies. MENU_ID is cleared because it belongs to the
        // previous ward and would otherwise go out with the next polling request.
        appClass.MemberWard = "";
        EdWard.setText("");
        SELECTED_WARD = "";
        MENU_ID = "";
        appClass.MemberPolling = "";
        EdPolling.setText("");
        SELECTED_POLLING = "";
    }

    // This method use to get the Postion selected Value is return by the particular activity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker leaves every field as it was.
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK) {

            // A new state empties the LGA, ward, polling unit and ACG, and hides the ACG title
            // field. The user must then pick the LGA again before wards can load.
            if (requestCode == RE_STATE) {
                EdState.setText(data.getStringExtra("Name"));
                SELECTED_STATE = data.getStringExtra("ID");
                appClass.MemberState = data.getStringExtra("Name");
                appClass.MemberLga = "";
                EdLGA.setText("");
                SELECTED_LGA = "";
                clearWard();
                EdAcg.setText("");
                SELECTED_ACG = "";
                EdAcgTitle.setVisibility(View.GONE);

            }

            // A new LGA clears the ward and polling unit but keeps the ACG, which does not depend
            // on location.
            if (requestCode == RE_LGA) {
                appClass.MemberLga = data.getStringExtra("Name");
                EdLGA.setText(data.getStringExtra("Name"));

                SELECTED_LGA = data.getStringExtra("ID");
                clearWard();

            }
            if (requestCode == RE_WARD) {
                appClass.MemberWard = data.getStringExtra("Name");
                EdWard.setText(data.getStringExtra("Name"));

                SELECTED_WARD = data.getStringExtra("ID");
                // MENU_ID comes from the "tow" extra and is used only by GetPollingUnit.
                MENU_ID = data.getStringExtra("tow");
                // Any new ward clears the polling choice. With an "Other" ward both free-text
                // title fields are shown; any other ward hides them again.
                appClass.MemberPolling = "";
                EdPolling.setText("");
                SELECTED_POLLING = "";
                // Matches the ID of the "Other" row added in RequestGetWard, compared without
                // regard to case.
                if (SELECTED_WARD.equalsIgnoreCase("Other")) {

                    EdWardTitle.setVisibility(View.VISIBLE);
                    EdPollingTitle.setVisibility(View.VISIBLE);
                } else {
                    EdWardTitle.setVisibility(View.GONE);
                    EdPollingTitle.setVisibility(View.GONE);
                }

            }
            if (requestCode == RE_POLLING) {
                appClass.MemberPolling = data.getStringExtra("Name");
                EdPolling.setText(data.getStringExtra("Name"));
                SELECTED_POLLING = data.getStringExtra("ID");
                // An "Other" polling unit shows its title field. Picking a listed unit hides the
                // field without clearing its text.
                if (SELECTED_POLLING.equalsIgnoreCase("Other")) {
                    EdPollingTitle.setVisibility(View.VISIBLE);
                } else {
                    EdPollingTitle.setVisibility(View.GONE);

                }

            }
            if (requestCode == RE_ACG) {
                EdAcg.setText(data.getStringExtra("Name"));
                SELECTED_ACG = data.getStringExtra("ID");
                // Unlike the polling branch, a listed ACG also empties EdAcgTitle, so no leftover
                // title is sent on submit.
                if (SELECTED_ACG.equalsIgnoreCase("Other")) {
                    EdAcgTitle.setVisibility(View.VISIBLE);
                } else {
                    EdAcgTitle.setVisibility(View.GONE);
                    EdAcgTitle.setText("");
                }
            }
        }

    }

    // This method Use to get the item which are click by the user
    @Override
    public void onClick(View view) {
        // Each picker branch clears rows_item before its request so the picker shows only fresh
        // rows. For LGA, ward and polling unit the list is cleared even when the prerequisite is
        // missing.
        if (view == EdState) {
           appClass.rows_item.clear();
            GetState();

        }
        if (view == EdLGA) {
            appClass.rows_item.clear();
            // Enforces the chain state, LGA, ward, polling unit. Each request needs the parent ID
            // chosen before it.
            if (!SELECTED_STATE.equalsIgnoreCase("")) {
                GetLga();


            } else {
                Toast.makeText(getActivity(), "Select State First!!!", Toast.LENGTH_SHORT).show();

            }
        }


        if (view == EdWard) {
            appClass.rows_item.clear();
            if (!SELECTED_LGA.equalsIgnoreCase("")) {
                GetWard();

            } else {
                Toast.makeText(getActivity(), "Select LGA First!!!", Toast.LENGTH_SHORT).show();
            }

        }
        if (view == EdPolling) {
            appClass.rows_item.clear();
            if (!SELECTED_WARD.equalsIgnoreCase("")) {
                GetPollingUnit();

            } else {
                Toast.makeText(getActivity(), "Select Ward First!!!", Toast.LENGTH_SHORT).show();
            }

        }
        // The ACG picker has no prerequisite and can be opened at any time.
        if (view == EdAcg) {
            appClass.rows_item.clear();
            GetAgs();

        }
        if (view == btnSubmit) {
            // Submit runs only after validation passes: state and LGA must be set.
            if (FormValidation()) {


                // Store the selected values in the offline model

                modelOfflineData.setState(SELECTED_STATE);
                // The values are copied into the static modelOfflineData. The state ID is stored
                // there, but the JSON below carries only the LGA, ward and polling unit IDs.
                modelOfflineData.setLga(SELECTED_LGA);
                modelOfflineData.setWard(SELECTED_WARD);
                modelOfflineData.setPolling(SELECTED_POLLING);
                modelOfflineData.setAcg(SELECTED_ACG);
                modelOfflineData.setVoterCard(VOTER_CARD);
                // The free-text titles are read whatever their visibility, so a hidden field sends
                // the text it still holds, or an empty string.
                modelOfflineData.setAcgTitle(EdAcgTitle.getText().toString());
                modelOfflineData.setVotePollingTitle(EdPollingTitle.getText().toString());
                modelOfflineData.setVoteWardTitle(EdWardTitle.getText().toString());





                try {
                    // A fresh array is built on every submit, always with exactly one object for
                    // this account.
                    jsonArray = new JSONArray();
                    JSONObject object_in = new JSONObject();
                    // JSONObject.put with a non-null key and a String value does not throw, so
                    // this block completes when the inputs are strings.
                    object_in.put("AccountId", AccountId);
                    object_in.put("VoteProfileId", modelOfflineData.getLga());
                    object_in.put("VoteCategoryId", modelOfflineData.getWard());
                    object_in.put("VoteLocationId", modelOfflineData.getPolling());
                    object_in.put("DoHaveVoterCard", modelOfflineData.getVoterCard());
                    object_in.put("AcgId", modelOfflineData.getAcg());
                    object_in.put("AcgTitle", modelOfflineData.getAcgTitle());
                    object_in.put("VoteCategoryTitle", modelOfflineData.getVoteWardTitle());
                    object_in.put("VoteLocationTitle", modelOfflineData.getVotePollingTitle());

                    jsonArray.put(object_in);

                } catch (Exception e) {

                }
                // SaveData runs after the try block. It posts whatever jsonArray holds.
                SaveData();


            }
            else {
                // Shown after the specific message from FormValidation, on every failed submit.
                Toast.makeText(getActivity(), "Error in form ", Toast.LENGTH_SHORT).show();
            }

        }

    }



    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // This will Set the Theme for the Particular Filed


        if (view == null) {
            // Sets the host activity's theme before inflating, so the layout's themed attributes
            // resolve with LoginRegis. This happens only on the first creation.
            getActivity().setTheme(R.style.LoginRegis);

            // Inflated with attachToRoot false; the fragment machinery adds the returned view to
            // the container.
            view = inflater.inflate(R.layout.f_offline_registration_two, container, false);
            // Call the View Method which which Implement all the View
            inView(view);
        }


        // Returns the cached view, so picks and typed text survive the fragment's view being
        // created again.
        return view;
    }
}
