/*
 * Collects a member's voter details in one registration step: state, LGA, ward, polling unit, ACG,
 * and whether the member holds a voter card. Each location field is picked from a list. A tap
 * clears the shared appClass.rows_item list, fetches records from the server, fills that list and
 * opens Select_Record for a result. onActivityResult then stores the chosen ID and name and clears
 * the fields that depend on it. The chain is ordered: LGA needs a state, ward needs an LGA, and
 * polling unit needs a ward. Submit validates the form, copies the selections into
 * modelOfflineData and the appClass Member* fields, and moves the Home activity on to the picture
 * step.
 */
package telvenor.com.ysgagent.fragment.member;

import android.app.AlertDialog;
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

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
import telvenor.com.ysgagent.activity.Home;
import telvenor.com.ysgagent.activity.Select_Record;
import telvenor.com.ysgagent.activity.offlineDownload.groups.groupListActivity;
import telvenor.com.ysgagent.model.Model_List_Values;

/**
 * One onClick handles every tappable field and the submit button. It tells them apart by comparing
 * the clicked view with the stored widget references.
 */
public class memberRegVoter extends Fragment implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult. onActivityResult uses them to tell which
     * picker returned, so each one must stay distinct.
     */
    public static final int RE_STATE = 1001;
    public static final int RE_LGA = 1002;
    public static final int RE_WARD = 1003;
    public static final int RE_POLLING = 1004;
    public static final int RE_ACG = 1005;
    public RadioGroup RGroup;
    public AppCompatRadioButton RMmle, RFmamle, RYes, RNo;
    public TextInputLayout Lay_State;
    public View view = null;
    public Button btnSubmit;
    public TextInputEditText EdState, EdLGA, EdWard, EdPolling,EdAcg;
    public TextInputEditText EdAcgTitle,EdWardTitle,EdPollingTitle;
    public SessionManager session;
    public SqlHelper sqlHelper;
    public String COUNTRY_ID = "160";
    /**
     * "1" when the Yes radio is checked and "0" otherwise. It is written both by the radio
     * listener and by the restore step in inView.
     */
    public String VOTER_CARD = "0";
    /**
     * The SELECTED_* fields hold the IDs sent to the server and saved on submit. The matching Ed*
     * fields only show names.
     */
    public String SELECTED_STATE = "";
    public String SELECTED_LGA = "";
    public String SELECTED_WARD = "";
    public String SELECTED_POLLING = "";
    /**
     * Menu id of the chosen ward. It is sent with CategoryId when polling units are fetched and is
     * cleared together with the ward.
     */
    public String MENU_ID = "";
    public String SELECTED_ACG = "";
    public ArrayList<String> mSelectedItems;
    public AlertDialog alertDialog;
    public ConnectionDetector conn;


    /**
     * Posts the ACG list request. The response is turned into rows in appClass.rows_item, with a
     * final "Other" row added. The ACG picker is then opened under RE_ACG.
     */
    private void RequestGetAgs(RequestParams data) {
        Aleart_Dailog.Progressbar_Show(getActivity());
        // Arguments are no-response-fix off, HTTP port 80 and HTTPS port 443.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(appClass.BASE_URL_C + " URl", " : URl Data");
        // 30000 ms, so a request with no answer fails after 30 seconds and goes to onFailure.
        client.setTimeout(30000);
        client.post(appClass.BASE_URL_C, data, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The spinner is dismissed before parsing, so a bad body that jumps to the
                    // catch block still leaves no spinner up.
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String response = new String(responseBody, "UTF-8");
                    Log.e("Response: ", response);
                    JSONObject jsonObj = new JSONObject(response);
                    // optBoolean gives false when "Status" is missing or not a boolean, so that
                    // case falls to the Message branch.
                    if (jsonObj.optBoolean("Status")) {
                        JSONArray RowsJsonArray = jsonObj.getJSONArray("Records");
                        for (int i = 0; i < RowsJsonArray.length(); i++) {
                            JSONObject c = RowsJsonArray.getJSONObject(i);
                            // ACG rows carry only an ID and a title. The last two slots are left
                            // empty.
                            Model_List_Values model = new Model_List_Values(
                                    c.getString("AcgId"),
                                    c.getString("Title"),
                                    "",
                                    "");
                            appClass.rows_item.add(model);
                        }
                        // If "Records" is empty, the list stays empty because onClick cleared it,
                        // so no "Other" row is added and no picker opens. The user sees nothing.
                        if (appClass.rows_item.size() > 0) {
                            Model_List_Values model2 = new Model_List_Values(
                                    "Other",
                                    "Other",
                                    "",
                                    "");
                            appClass.rows_item.add(model2);
                            Intent intento=new Intent(getActivity(), Select_Record.class);
                            intento.putExtra("title","ACG");
                            // The pick comes back through onActivityResult under RE_ACG.
                            startActivityForResult(intento, RE_ACG);
                        }
                    } else {
                        // Status false shows the server's Message. If that key is missing,
                        // getString throws and the catch below only logs it.
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Toast.makeText(getActivity(), jsonObj.getString("Message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // Any parse or JSON error ends here. The user gets no toast, only a log entry.
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // The spinner is dismissed before the attachment check so that it does not stay
                // up. The toast is skipped when the fragment no longer has an activity.
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Posts the LGA request for SELECTED_STATE and opens the LGA picker. Unlike the ward, polling
     * and ACG lists, this list gets no "Other" row, so an LGA must come from the server.
     */
    private void RequestGetLga(RequestParams data) {
        Aleart_Dailog.Progressbar_Show(getActivity());
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(appClass.BASE_URL_C + " URl", " : URl Data");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL_C, data, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String response = new String(responseBody, "UTF-8");
                    Log.e("Response: ", response);
                    JSONObject jsonObj = new JSONObject(response);
                    if (jsonObj.optBoolean("Status")) {
                        JSONArray RowsJsonArray = jsonObj.getJSONArray("Records");
                        for (int i = 0; i < RowsJsonArray.length(); i++) {
                            JSONObject c = RowsJsonArray.getJSONObject(i);
                            // The third slot keeps the parent StateId returned by the server.
                            Model_List_Values model = new Model_List_Values(
                                    c.getString("ProfileId"),
                                    c.getString("Title"),
                                    c.getString("StateId"),
                                    "");
                            appClass.rows_item.add(model);
                        }
                        if (appClass.rows_item.size() > 0) {
                            Intent intento2=new Intent(getActivity(), Select_Record.class);
                            intento2.putExtra("title","LGA");
                            startActivityForResult(intento2, RE_LGA);
                        }
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Toast.makeText(getActivity(), jsonObj.getString("Message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Posts the polling-unit request for the current ward and menu id. It appends an "Other" row
     * so a unit not in the list can be typed into EdPollingTitle.
     */
    private void RequestGetPollingUnit(RequestParams data) {
        Aleart_Dailog.Progressbar_Show(getActivity());
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(appClass.BASE_URL_C + " URl", " : URl Data");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL_C, data, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String response = new String(responseBody, "UTF-8");
                    Log.e("Response: ", response);
                    JSONObject jsonObj = new JSONObject(response);
                    if (jsonObj.optBoolean("Status")) {
                        JSONArray RowsJsonArray = jsonObj.getJSONArray("Records");
                        for (int i = 0; i < RowsJsonArray.length(); i++) {
                            JSONObject c = RowsJsonArray.getJSONObject(i);
                            // The third slot records the ward the list was fetched for, taken from
                            // SELECTED_WARD at the time of the response.
                            Model_List_Values model = new Model_List_Values(
                                    c.getString("LocationId"),
                                    c.getString("Title"),
                                    SELECTED_WARD,
                                    "");
                            appClass.rows_item.add(model);
                        }
                        if (appClass.rows_item.size() > 0) {
                            Model_List_Values model2 = new Model_List_Values(
                                    "Other",
                                    "Other",
                                    "",
                                    "");
                            appClass.rows_item.add(model2);
                            Intent intento2=new Intent(getActivity(), Select_Record.class);
                            intento2.putExtra("title","Polling Unit");
                            startActivityForResult(intento2, RE_POLLING);

                        }
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Toast.makeText(getActivity(), jsonObj.getString("Message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Posts the state list request and opens the State picker. There is no "Other" row, so a state
     * must be picked from the list.
     */
    private void RequestGetState(RequestParams data) {
        Aleart_Dailog.Progressbar_Show(getActivity());
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(appClass.BASE_URL_C + " URl", " : URl Data");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL_C, data, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String response = new String(responseBody, "UTF-8");
                    Log.e("Response: ", response);
                    JSONObject jsonObj = new JSONObject(response);
                    if (jsonObj.optBoolean("Status")) {
                        JSONArray RowsJsonArray = jsonObj.getJSONArray("Records");
                        for (int i = 0; i < RowsJsonArray.length(); i++) {
                            JSONObject c = RowsJsonArray.getJSONObject(i);
                            Model_List_Values model = new Model_List_Values(
                                    c.getString("StateId"),
                                    c.getString("State"),
                                    "",
                                    "");
                            appClass.rows_item.add(model);
                        }
                        if (appClass.rows_item.size() > 0) {
                            // Only logs how many states the local database holds. The picker is
                            // fed from the server rows just added.
                            Log.e("StateSize: ", String.valueOf(sqlHelper.getState().size()));
                            Intent intento2=new Intent(getActivity(), Select_Record.class);
                            intento2.putExtra("title","State");
                            startActivityForResult(intento2, RE_STATE);

                        }
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Toast.makeText(getActivity(), jsonObj.getString("Message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Posts the ward request for SELECTED_LGA. Each row keeps the ward's MenuId in its fourth
     * slot, and an "Other" row is appended last.
     */
    private void RequestGetWard(RequestParams data) {
        Aleart_Dailog.Progressbar_Show(getActivity());
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(appClass.BASE_URL_C + " URl", " : URl Data");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL_C, data, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String response = new String(responseBody, "UTF-8");
                    Log.e("Response: ", response);
                    JSONObject jsonObj = new JSONObject(response);
                    if (jsonObj.optBoolean("Status")) {
                        JSONArray RowsJsonArray = jsonObj.getJSONArray("Records");
                        for (int i = 0; i < RowsJsonArray.length(); i++) {
                            JSONObject c = RowsJsonArray.getJSONObject(i);
                            // MenuId is kept per ward because the polling-unit request needs it
                            // together with the ward's CategoryId.
                            Model_List_Values model = new Model_List_Values(
                                    c.getString("CategoryId"),
                                    c.getString("Title"),
                                    SELECTED_LGA,
                                    c.getString("MenuId"));
                            appClass.rows_item.add(model);
                        }
                        if (appClass.rows_item.size() > 0) {
                            Model_List_Values model2 = new Model_List_Values(
                                    "Other",
                                    "Other",
                                    "",
                                    "");
                            appClass.rows_item.add(model2);
                            Intent intento2 = new Intent(getActivity(), Select_Record.class);
                            intento2.putExtra("title", "Ward");
                            startActivityForResult(intento2, RE_WARD);

                        }
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Toast.makeText(getActivity(), jsonObj.getString("Message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds the widgets, wires the listeners and restores earlier answers from modelOfflineData.
     * It must run before any click or result handler, since they all use these fields.
     */
    private void inView(View view) {
        session = new SessionManager(getActivity());
        conn = new ConnectionDetector(getActivity());
        sqlHelper = new SqlHelper(getActivity());
        Lay_State          = view.findViewById(R.id.Lay_State);
        EdAcgTitle         = view.findViewById(R.id.EdAcgTitle);
        EdWardTitle        = view.findViewById(R.id.EdWardTitle);
        EdPollingTitle     = view.findViewById(R.id.EdPollingTitle);
        EdAcg              = view.findViewById(R.id.EdAcg);
        EdState            = view.findViewById(R.id.EdState);
        EdPolling          = view.findViewById(R.id.EdPolling);
        EdLGA              = view.findViewById(R.id.EdLGA);
        EdWard             = view.findViewById(R.id.EdWard);
        btnSubmit          = view.findViewById(R.id.btnSubmit);
        RGroup             = view.findViewById(R.id.RGroup);
        RMmle              = view.findViewById(R.id.RMmle);
        RFmamle            = view.findViewById(R.id.RFmamle);
        RYes               = view.findViewById(R.id.RYes);
        RNo                = view.findViewById(R.id.RNo);


        // All five list fields and the submit button route to this fragment's onClick.
        btnSubmit.setOnClickListener(this);
        EdPolling.setOnClickListener(this);
        EdState.setOnClickListener(this);
        EdLGA.setOnClickListener(this);
        EdWard.setOnClickListener(this);
        EdAcg.setOnClickListener(this);
        // The Yes button sets VOTER_CARD to "1". Any other checked id, including No, sets it to
        // "0".
        RGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.RYes) {
                    VOTER_CARD = "1";
                } else {
                    VOTER_CARD = "0";
                }
            }
        });
        // The IDs saved by a previous submit are loaded first, so a return to this step keeps the
        // user's choices.
        SELECTED_LGA = modelOfflineData.getLga();
        SELECTED_STATE = modelOfflineData.getState();
        SELECTED_WARD = modelOfflineData.getWard();
        SELECTED_POLLING = modelOfflineData.getPolling();
        SELECTED_ACG = modelOfflineData.getAcg();
        // MENU_ID, which the polling request sends, is the restored ward's menu id.
        for (Model_List_Values ward : sqlHelper.getWard(SELECTED_LGA)) if (ward.getID().equals(SELECTED_WARD)) MENU_ID = ward.getE_two();
        // The fields show names looked up in the local database by the restored IDs. An ID with no
        // match shows whatever the lookup returns for it.
        EdLGA.setText(sqlHelper.getLgaName(modelOfflineData.getLga()));
        EdState.setText(sqlHelper.getStateName(modelOfflineData.getState()));
        EdWard.setText(sqlHelper.getWardName(modelOfflineData.getWard()));
        EdPolling.setText(sqlHelper.getPollingName(modelOfflineData.getPolling()));
        // If no state name could be shown, the state saved in preferences under
        // "regState"/"regStateTitle" is used instead. Both the ID and the title are taken from
        // there.
        if (EdState.getText().toString().equalsIgnoreCase("")){
            SELECTED_STATE = session.getPreferences(getActivity(), "regState");
            EdState.setText(session.getPreferences(getActivity(), "regStateTitle"));
        }
        // Any stored value other than "1" selects No. setChecked also fires the group listener
        // above, which writes the same VOTER_CARD value.
        if (modelOfflineData.getVoterCard().equalsIgnoreCase("1")){
            VOTER_CARD = "1";
            RYes.setChecked(true);
        }else{
            VOTER_CARD = "0";
            RNo.setChecked(true);
        }

        GetSessionValue();
    }

    /**
     * Only state and LGA are required. Ward, polling unit and ACG may stay empty. The state error
     * appears on its input layout, while a missing LGA only raises a toast.
     */
    public boolean FormValidation() {
        // Clears any state error left from the last submit before checking again.
        RemoverError();
        if (EdState.getText().toString().equals("")) {
            Lay_State.setError("Please Select State!!"); // show error
            Lay_State.setErrorEnabled(true);
            Lay_State.requestFocus();
            return false;
        }
        if (EdLGA.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Please select LGA!!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (VOTER_CARD.toString().equals("")) {
            Toast.makeText(getActivity(), "Select voter cart option!!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Reached only when every check passed, so the state error is switched off.
        Lay_State.setErrorEnabled(false);
        return true;
    }


    /**
     * Prefers the ACG list stored in the local database. If that list has rows, they are copied
     * into rows_item with an "Other" row after them and the picker opens at once. Otherwise the
     * list is fetched from the server.
     */
    public void GetAgs(){
        if (sqlHelper.getAcg().size()>0) {
            // addAll appends, so rows already in appClass.rows_item stay ahead of these.
            appClass.rows_item.addAll(sqlHelper.getAcg());
            if (appClass.rows_item.size()>0) {
                Model_List_Values model2 = new Model_List_Values(
                        "Other",
                        "Other",
                        "",
                        "");
                appClass.rows_item.add(model2);
                Intent intento2 = new Intent(getActivity(), Select_Record.class);
                intento2.putExtra("title", "ACG");
                startActivityForResult(intento2, RE_ACG);
            }
        }else {
            // With no connection and no stored ACGs nothing happens, and no message is shown.
            if (conn.isConnectedToInternet()) {
                RequestParams params = new RequestParams();
                params.put("act", "customer-acg-list");
                params.put("APIKey", appClass.KEY);
                params.put("APIPassword", appClass.PASS);
                RequestGetAgs(params);
            }
        }
    }

    /**
     * Builds the unpaged LGA request for the selected state. When offline it does nothing.
     */
    public void GetLga() {
        if (conn.isConnectedToInternet()) {
            RequestParams params = new RequestParams();
            params.put("act", "profile-list");
            params.put("APIKey", appClass.KEY);
            params.put("APIPassword", appClass.PASS);
            params.put("no_paging", "1");
            // onClick only calls this when SELECTED_STATE is non-empty.
            params.put("StateId", SELECTED_STATE);
            RequestGetLga(params);
        }
    }
    /**
     * Builds the unpaged polling-unit request. It sends both the ward's CategoryId and its
     * MENU_ID.
     */
    public void GetPollingUnit() {
        if (conn.isConnectedToInternet()) {
            RequestParams params = new RequestParams();
            params.put("act", "m-location-list");
            params.put("APIKey", appClass.KEY);
            params.put("APIPassword", appClass.PASS);
            params.put("no_paging", "1");
            params.put("MenuId", MENU_ID);
            params.put("CategoryId", SELECTED_WARD);
            RequestGetPollingUnit(params);
        }
    }
    /**
     * Calls the session's user-detail and login methods. No value from either is stored in this
     * fragment.
     */
    public void GetSessionValue() {
        session.getUserDetails();
        session.isLoggedIn();
    }
    /**
     * Builds the state list request with CountryId "156". When offline it does nothing.
     */
    public void GetState() {
        if (conn.isConnectedToInternet()) {
            RequestParams params = new RequestParams();
            params.put("act", "loc-state-list");
            params.put("APIKey", appClass.KEY);
            params.put("APIPassword", appClass.PASS);
            params.put("CountryId", "156");
            RequestGetState(params);
        }
    }
    /**
     * Builds the unpaged ward request, keyed by the selected LGA as ProfileId.
     */
    public void GetWard() {
        if (conn.isConnectedToInternet()) {
            RequestParams params = new RequestParams();
            params.put("act", "m-categories-list");
            params.put("APIKey", appClass.KEY);
            params.put("APIPassword", appClass.PASS);
            params.put("no_paging", "1");
            params.put("ProfileId", SELECTED_LGA);
            RequestGetWard(params);
        }
    }

    /**
     * Only the state field shows an inline error, so only its layout needs resetting.
     */
    public void RemoverError() {
        Lay_State.setErrorEnabled(false);

    }
    /**
     * Inserts the bitmap into the device's image store under the title "Title" and parses the
     * location string MediaStore returns as a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
    /**
     * Reads the file path from the DATA column of the first row the content URI returns. The
     * result stays "" when there is no resolver or the query gives no cursor.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String path = "";
        if (getActivity().getContentResolver() != null) {
            Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(idx);
                cursor.close();
            }
        }
        return path;
    }
    /**
     * Encodes the bitmap as a JPEG at quality 100 and returns it as Base64. The DEFAULT flag
     * breaks the text into lines.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // The ward and polling unit belong to the LGA, so a new state or LGA clears them.
    private void clearWard() {
        appClass.MemberWard = "";
        EdWard.setText("");
        SELECTED_WARD = "";
        MENU_ID = "";
        appClass.MemberPolling = "";
        EdPolling.setText("");
        SELECTED_POLLING = "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick falls outside this block and leaves every field as it was.
        if (resultCode == getActivity().RESULT_OK) {
            // A new state makes the LGA, ward, polling unit and ACG stale, so all are cleared and
            // the ACG title field is hidden.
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
            // A new LGA clears only the ward and polling unit. The state and ACG stay.
            if (requestCode == RE_LGA) {
                appClass.MemberLga = data.getStringExtra("Name");
                EdLGA.setText(data.getStringExtra("Name"));
                SELECTED_LGA = data.getStringExtra("ID");
                clearWard();
            }
            if (requestCode == RE_WARD) {
                EdWard.setText(data.getStringExtra("Name"));
                SELECTED_WARD = data.getStringExtra("ID");
                // The "tow" extra becomes the menu id that GetPollingUnit later sends.
                MENU_ID = data.getStringExtra("tow");
                // Any new ward clears the polling unit, whose list depends on the ward. When the
                // ward is "Other", its title field must be typed in and the polling title field is
                // shown, because a free-typed ward has no listed polling units.
                appClass.MemberPolling = "";
                EdPolling.setText("");
                SELECTED_POLLING = "";
                if (SELECTED_WARD.equalsIgnoreCase("Other")){
                    EdWardTitle.setVisibility(View.VISIBLE);
                    EdPollingTitle.setVisibility(View.VISIBLE);
                }else{
                    EdWardTitle.setVisibility(View.GONE);
                    EdPollingTitle.setVisibility(View.GONE);
                }
            }
            // A listed unit hides the typed-title field. Its text is not cleared, and submit still
            // saves it to modelOfflineData.
            if (requestCode == RE_POLLING) {
                EdPolling.setText(data.getStringExtra("Name"));
                SELECTED_POLLING = data.getStringExtra("ID");
                if (SELECTED_POLLING.equalsIgnoreCase("Other")){
                    EdPollingTitle.setVisibility(View.VISIBLE);
                }else{
                    EdPollingTitle.setVisibility(View.GONE);
                }
            }
            // The ACG result can come from groupListActivity, started in onClick, or from
            // Select_Record. Both use the same "Name" and "ID" extras.
            if (requestCode == RE_ACG) {
                EdAcg.setText(data.getStringExtra("Name"));
                SELECTED_ACG = data.getStringExtra("ID");
                // The ACG title field is shown for "Other". Picking a listed ACG afterwards hides
                // and empties it.
                if (SELECTED_ACG.equalsIgnoreCase("Other")){
                    EdAcgTitle.setVisibility(View.VISIBLE);
                } else {
                    EdAcgTitle.setVisibility(View.GONE);
                    EdAcgTitle.setText("");
                }
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in the field, so a later call returns the same view. inView
        // runs only once, which keeps the current selections.
        if (view == null) {
            // The theme is set on the host activity before inflating, so the layout is built with
            // that style.
            getActivity().setTheme(R.style.LoginRegis);
            view = inflater.inflate(R.layout.f_offline_registration_two, container, false);
            inView(view);
        }
        return view;
    }
    @Override
    public void onClick(View v) {
        if (v == EdState) {
            // The shared list is emptied before each fetch so rows from another list type cannot
            // mix into this picker.
            appClass.rows_item.clear();
            GetState();
        }
        if (v == EdLGA) {
            appClass.rows_item.clear();
            // Each level needs its parent's ID first. For example, tapping Ward with SELECTED_LGA
            // "" only shows "Select LGA First!!!".
            if (!SELECTED_STATE.equalsIgnoreCase("")) {
                GetLga();
            } else {
                Toast.makeText(getActivity(), "Select State First!!!", Toast.LENGTH_SHORT).show();
            }
        }
        if (v == EdWard) {
            appClass.rows_item.clear();
            if (!SELECTED_LGA.equalsIgnoreCase("")) {
                GetWard();
            } else {
                Toast.makeText(getActivity(), "Select LGA First!!!", Toast.LENGTH_SHORT).show();
            }
        }
        if (v == EdPolling) {
            appClass.rows_item.clear();
            if (!SELECTED_WARD.equalsIgnoreCase("")) {
                GetPollingUnit();
            } else {
                Toast.makeText(getActivity(), "Select Ward First!!!", Toast.LENGTH_SHORT).show();
            }
        }
        // The ACG field opens groupListActivity directly with the title "ACG", instead of going
        // through a fetch and Select_Record.
        if (v == EdAcg) {
            Intent intent=new Intent(getActivity(), groupListActivity.class);
            intent.putExtra("title","ACG");
            startActivityForResult(intent,RE_ACG);
        }
        if (v == btnSubmit){
            // Nothing is saved unless validation passes. On failure the specific message from
            // FormValidation is followed by a generic toast.
            if (FormValidation()) {
                // The IDs and typed titles go into modelOfflineData, which is what inView restores
                // from on the next visit.
                modelOfflineData.setAppUKey(appClass.getAppUKey());
                modelOfflineData.setState(SELECTED_STATE);
                modelOfflineData.setLga(SELECTED_LGA);
                modelOfflineData.setWard(SELECTED_WARD);
                modelOfflineData.setPolling(SELECTED_POLLING);
                modelOfflineData.setAcg(SELECTED_ACG);
                modelOfflineData.setVoterCard(VOTER_CARD);
                modelOfflineData.setAcgTitle(EdAcgTitle.getText().toString());
                modelOfflineData.setVotePollingTitle(EdPollingTitle.getText().toString());
                modelOfflineData.setVoteWardTitle(EdWardTitle.getText().toString());

                // For a ward shown as "Other", the typed ward title is stored. For example, ward
                // "Other" with title "North" gives "North". Any other ward stores its shown name.
                appClass.MemberWard = (EdWard.getText().toString().equalsIgnoreCase("Other")?EdWardTitle:EdWard).getText().toString();
                // Uses the shown polling name unless it is empty or "Other", in which case the
                // typed title is used: "" or "Other" gives the EdPollingTitle text, and "School A"
                // stays "School A". The host must be Home for the cast that switches to
                // memberRegistrationPic to succeed.
                appClass.MemberPolling = ((!EdPolling.getText().toString().equalsIgnoreCase("") && !EdPolling.getText().toString().equalsIgnoreCase("Other"))?EdPolling:EdPollingTitle).getText().toString();
                ((Home) getActivity()).FragmentTransaction(new memberRegistrationPic());
            }else{
                Toast.makeText(getActivity(),"Error in form ",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
