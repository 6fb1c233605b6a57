/*
 * Shows the groups kept by SqlHelper in a sorted list that can be filtered, and lets the user
 * reload them from the server, send a new group name, update a group by id, or open a WhatsApp
 * chat with a contact read from preferences. On start the list is filled only from the local
 * store. A download posts to the server; when it succeeds, the store is emptied and refilled from
 * the response records, and the list is rebuilt from the store through getGroupsLocal. The
 * download path and the local path both change list_item, and groupAdapter reads that same list.
 * Session preferences supply the token, state, profile and contact values that are sent or shown.
 */
package telvenor.com.ysgagent.activity.offlineDownload.groups;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import telvenor.com.ysgagent.Other_class.Aleart_Dailog;
import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.SqlHelper;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.model.Model_List_Values;

public class groupListActivity extends AppCompatActivity {

    /**
     * Built over list_item itself, so any change to that list reaches the adapter once the
     * RecyclerView rebinds.
     */
    public Adapter_groupNew groupAdapter;
    public EditText EditFilter, EditGroup;
    public ImageView btnAddNew, btnRefresh;
    public Button btnDownloadGroup;
    public RecyclerView R_View;
    public LinearLayout LinNoGroup;
    public LinearLayout layAdd;

    /**
     * One progress dialog is reused for every download. It is not cancelable, so the user cannot
     * close it while the request or the save step runs.
     */
    public SweetAlertDialog pDialog;


    public static final int RE_CODE_PROFILE = 1002;
    public static final int RE_CODE_STATE = 1001;

    //Internet detect
    public ConnectionDetector conn;
    public TextView txtWhatApp;
    public SqlHelper sqlHelper;
    public SessionManager sessionManager;
    public AVLoadingIndicatorView avi;
    /**
     * In-memory copy of the groups shown by the adapter. getGroupsLocal only appends to it; the
     * download's save step is the only place that clears it.
     */
    public List<modelGroup> list_item = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_group_list);
        inView();
    }


    /**
     * The views and sqlHelper are set up before getGroupsLocal runs at the end, because that
     * method reads sqlHelper, R_View and LinNoGroup. The adapter is bound to list_item before the
     * list is filled.
     */
    private void inView() {
        conn = new ConnectionDetector(groupListActivity.this);
        sessionManager = new SessionManager(groupListActivity.this);

        btnDownloadGroup = findViewById(R.id.btnDownloadGroup);
        txtWhatApp = findViewById(R.id.txtWhatApp);
        btnAddNew = findViewById(R.id.btnAddNew);
        btnRefresh = findViewById(R.id.btnRefresh);
        EditFilter = findViewById(R.id.EditFilter);
        EditGroup = findViewById(R.id.EditGroup);
        avi = findViewById(R.id.avi);
        sqlHelper = new SqlHelper(groupListActivity.this);
        LinNoGroup = findViewById(R.id.LinNoGroup);
        layAdd = findViewById(R.id.layAdd);
        R_View = findViewById(R.id.R_View);


        // The third argument passes this activity, so the adapter can call back into it.
        groupAdapter = new Adapter_groupNew(groupListActivity.this, list_item, groupListActivity.this);
        R_View.setLayoutManager(new LinearLayoutManager(groupListActivity.this));
        R_View.setAdapter(groupAdapter);

        // The shared list on appClass is emptied only when the device is online; offline it keeps
        // its contents.
        if(conn.isConnectedToInternet()){
            appClass.rows_item.clear();
        }

        // The title set here is shown on the first download; getGroups changes the title on each
        // run.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Downloading... please wait..");
        pDialog.setCancelable(false);

        // The add-group row is shown only when the preference equals "true", ignoring case, so
        // "TRUE" shows it and any other value hides it.
        if(sessionManager.getPreferences(groupListActivity.this,"DoAllowACGInput").equalsIgnoreCase("true")){
            layAdd.setVisibility(View.VISIBLE);
        }else{
            layAdd.setVisibility(View.GONE);
        }


        // Opens the contact dialog, which builds its text and link from the ManualACGContact
        // preferences.
        txtWhatApp.setOnClickListener((View v) -> {
            AlertDialogWhatApp(groupListActivity.this);
        });


        // Fills the list from the local store only, so groups appear offline without any request.
        getGroupsLocal();

        // Offline, a tap does nothing and shows no message. Online, the empty-state view is hidden
        // at once, before the server answers.
        btnDownloadGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(conn.isConnectedToInternet()){
                    refreshGroups(groupListActivity.this);
                    LinNoGroup.setVisibility(View.GONE);
                }
            }
        });

        btnAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sessionManager.isLoggedIn()) {

                    // Only an exactly empty name is refused; a name of spaces such as "  " is
                    // still sent.
                    if (!EditGroup.getText().toString().equalsIgnoreCase("")){

                        submitNewGroup(groupListActivity.this);
                    }else{
                        Toast.makeText(groupListActivity.this, "Please enter group name first!!", Toast.LENGTH_SHORT).show();

                    }

                } else {
                    Toast.makeText(groupListActivity.this, "You need to login first!!", Toast.LENGTH_SHORT).show();
                }



            }
        });


        // Unlike the download button, this does not check connectivity first, so an offline tap
        // ends in the request's failure toast.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getGroups replaces the stored groups once the server answers.
                refreshGroups(groupListActivity.this);
            }
        });


        EditFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text goes to the adapter's filter on every keystroke; matching
                // is up to the adapter.
                groupAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Wipes both the table and the in-memory list once the server answers with Status true. Its
     * list then replaces everything that was stored; a failed request keeps it.
     */
    private void getGroups() {
        // The same dialog stays open through the save step, which dismisses it when it finishes.
        pDialog.setTitle("Please Wait...");
        pDialog.show();

        RequestParams params = new RequestParams();
        params.put("act", "customer-acg-list");
        params.put("APIKey", appClass.KEY_New);
        params.put("APIPassword", appClass.PASS_New);
        // The arguments turn off the NoHttpResponse workaround and use ports 80 for HTTP and 443
        // for HTTPS.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" : ", appClass.BASE_URL + " URl" + " : " + params + " URl Data");
        // 30000 ms gives the request 30 seconds before onFailure is called.
        client.setTimeout(30000);
        client.post(appClass.BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    avi.setVisibility(View.GONE);
                    String s = new String(response, "UTF-8");
                    Log.e("GroupResponse", s);
                    JSONObject obj = new JSONObject(s);
                    // optBoolean gives false when Status is missing or not a boolean, so such a
                    // reply goes to the else branch. There, a missing Message makes getString
                    // throw, and the catch below closes the dialogs.
                    if (obj.optBoolean("Status")) {

                        pDialog.setTitle("Saving Offline Data...");

                        // The store and list work is passed to postRunnable, and the dialog now
                        // shows the saving title until that work ends.
                        postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The store is emptied before any record is parsed, so a reply
                                    // whose Records cannot be read leaves it empty.
                                    sqlHelper.deleteGroup();
                                    list_item.clear();
                                    // Records is read as a string and parsed again, so it works
                                    // both as a JSON array and as a string that holds one.
                                    JSONArray recordsArray = new JSONArray(obj.getString("Records"));

                                    for (int i = 0; i < recordsArray.length(); i++) {
                                        JSONObject jsonObject = recordsArray.getJSONObject(i);
                                        // getString throws on a missing key, which ends the loop
                                        // at that record; rows saved before it stay in the store.
                                        modelGroup modelGroup = new modelGroup(jsonObject.getString("AcgId"),
                                                jsonObject.getString("Title"),
                                                jsonObject.getString("AcgCode"));

                                        // Only a result above zero is logged; other results are
                                        // skipped without a message.
                                        long inserted = new SqlHelper(groupListActivity.this).GroupEntry(modelGroup);
                                        if (inserted > 0) {
                                            Log.e("GroupSave: ", modelGroup.getTitle());
                                        }
                                    }
                                } catch (Exception e) {

                                }
                                // The list is rebuilt from the table and not from recordsArray,
                                // so it shows exactly what was stored, sorted, also when a bad
                                // record ended the loop.
                                getGroupsLocal();
                                pDialog.dismissWithAnimation();
                            }
                        });




                    } else {
                        // The server refused the request, so both indicators close and the
                        // server's Message is shown.
                        avi.setVisibility(View.GONE);
                        pDialog.dismissWithAnimation();
                        Toast.makeText(groupListActivity.this, obj.getString("Message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Reached when the body cannot be read as JSON or lacks a needed field;
                    // nothing in the store or list changes.
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    avi.setVisibility(View.GONE);
                    pDialog.dismissWithAnimation();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Network or HTTP errors leave the store and list as they were and show the
                // generic error text.
                pDialog.dismissWithAnimation();
                Toast.makeText(groupListActivity.this, getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * List.sort is a default method that exists only from API 24, which is why this method needs
     * that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void getGroupsLocal() {

        // getGroup is called twice, once for the size check and once for the rows, so both reads
        // must give the same data.
        if (sqlHelper.getGroup().size() > 0) {
            list_item.addAll(sqlHelper.getGroup());
            // Sorted by title, ignoring case, so "beta" comes before "Gamma".
            list_item.sort(new NameSorter());
            // Logs the title of the first group after sorting; the check above ensures the list is
            // not empty here.
            Log.e("Size: ", String.valueOf(list_item.get(0).title));
            // Setting the adapter again makes the RecyclerView rebind all rows, so the appended
            // items appear.
            R_View.setAdapter(groupAdapter);
            LinNoGroup.setVisibility(View.GONE);
        } else {
            // With no stored groups, the empty-state view is shown and list_item is left as it is.
            LinNoGroup.setVisibility(View.VISIBLE);
        }

    }

    /**
     * These static helpers let code that holds an instance run its private loaders and sender.
     */
    public static void refreshGroups(groupListActivity instance) {
        instance.getGroups();
    }

    public static void submitNewGroup(groupListActivity instance) {
        instance.saveNewGroup();
    }

    public static void loadGroupsLocal(groupListActivity instance) {
        instance.getGroupsLocal();
    }




    /**
     * Sends the typed name with the session's token, state and profile. A successful reply only
     * shows its message and does not add the group to the list.
     */
    private void saveNewGroup(){
        RequestParams params = new RequestParams();
        params.put("act", "customer-update-vote-details");
        params.put("APIKey", appClass.KEY_New);
        params.put("APIPassword", appClass.PASS_New);
        // The name is sent exactly as typed, including any spaces before or after it.
        params.put("AcgTitle", EditGroup.getText().toString());
        params.put("DeviceToken", appClass.DEVICE_IMEI);
        params.put("Token", sessionManager.getPreferences(groupListActivity.this, "Token"));
        params.put("StateId", sessionManager.getPreferences(groupListActivity.this, "StateId"));
        params.put("VoteProfileId", sessionManager.getPreferences(groupListActivity.this, "VoteProfileId"));

        Aleart_Dailog.Progressbar_Show(groupListActivity.this);
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" : ", appClass.BASE_URL + " URl" + " : " + params + " URl Data");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {

                    // The progress indicator is closed before parsing, so a parse error also
                    // leaves it closed.
                    Aleart_Dailog.Progressbar_Dismiss(groupListActivity.this);
                    String s = new String(response, "UTF-8");
                    Log.e("RegOfflineSave", s);
                    JSONObject obj = new JSONObject(s);

                    if (obj.optBoolean("Status")) {
                        Toast.makeText(groupListActivity.this, obj.getString("Message"), Toast.LENGTH_SHORT).show();
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(groupListActivity.this);

                        // This local dialog hides the field of the same name; the listener below
                        // refers to this local one.
                        SweetAlertDialog pDialog = new SweetAlertDialog(groupListActivity.this, SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText(getResources().getString(R.string.warning))
                                .setContentText(obj.getString("Message"))
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        pDialog.dismissWithAnimation();
                                        // Pressing OK on the refusal reloads the groups from the
                                        // server.
                                        refreshGroups(groupListActivity.this);

                                    }
                                }).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Aleart_Dailog.Progressbar_Dismiss(groupListActivity.this);
                Toast.makeText(groupListActivity.this, getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sorts the given list in place by getName, case-sensitive, and returns the same list. A null
     * list or one with a single item comes back unchanged.
     */
    private List<Model_List_Values> sortList(List<Model_List_Values> mlist_item) {


        if (mlist_item != null && mlist_item.size() > 1) {

            Collections.sort(mlist_item, new Comparator<Model_List_Values>() {
                @Override
                public int compare(Model_List_Values surveyModel, Model_List_Values t1) {
                    // compareTo is case-sensitive, so "Zeta" sorts before "alpha".
                    return surveyModel.getName().compareTo(t1.getName());
                }
            });
        }
        return mlist_item;
    }


    /**
     * Builds a dialog from a custom layout that shows the contact text and offers to open WhatsApp
     * with it.
     */
    public void AlertDialogWhatApp(final Context context) {

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.alert_dailog_coupertino, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(promptsView);
        builder.setCancelable(true);
        final AlertDialog b = builder.create();
        // getWindow on a dialog that has been created but not shown is used here to set its
        // animation before show.
        b.getWindow().setWindowAnimations(R.style.DialogAnimation);

        // A failure to show is only logged; the views below are still looked up and their
        // listeners set.
        try {
            b.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView tvmessage = promptsView.findViewById(R.id.tvmessage);
        TextView btnSend = promptsView.findViewById(R.id.btnSend);

        // Shows the message and the phone joined by one space.
        tvmessage.setText(sessionManager.getPreferences(groupListActivity.this, "ManualACGContactMessage")+" "+sessionManager.getPreferences(groupListActivity.this, "ManualACGContactPhone"));


        final TextView   btnCancel = promptsView
                .findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.dismiss();
            }
        });


        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PackageManager packageManager = getPackageManager();
                Intent i = new Intent(Intent.ACTION_VIEW);
                try {
                    String phone = sessionManager.getPreferences(groupListActivity.this, "ManualACGContactPhone");
                    String message = sessionManager.getPreferences(groupListActivity.this, "ManualACGContactMessage").replace("WhatsAPP number:","");
                    String url = "https://wa.me/" + phone.trim() + "?text=" + message.trim();
                    // The package restricts the intent to the WhatsApp app rather than any handler
                    // of the link.
                    i.setPackage("com.whatsapp");
                    i.setData(Uri.parse(url));
                    // When no installed app can take the intent, nothing starts; the dialog is
                    // still closed below.
                    if (i.resolveActivity(packageManager)!= null) {
                        startActivity(i);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                b.dismiss();
            }
        });
    }

    /**
     * Orders groups by title, ignoring case; used by getGroupsLocal.
     */
    public class NameSorter implements Comparator<modelGroup>{

        @Override
        public int compare(modelGroup modelGroup1, modelGroup modelGroup2) {
            return modelGroup1.getTitle().compareToIgnoreCase(modelGroup2.getTitle());

        }
    }


    /**
     * Links the session's profile to the group with the given id, using the same action as
     * saveNewGroup but sending AcgId instead of a title. Neither reply changes the local store or
     * list.
     */
    public void updateGroup(String acgId) {

        RequestParams params = new RequestParams();
        params.put("act", "customer-update-vote-details");
        params.put("APIKey", appClass.KEY_New);
        params.put("APIPassword", appClass.PASS_New);
        params.put("AcgId", acgId);
        params.put("DeviceToken", appClass.DEVICE_IMEI);
        params.put("Token", sessionManager.getPreferences(groupListActivity.this, "Token"));
        params.put("StateId", sessionManager.getPreferences(groupListActivity.this, "StateId"));
        params.put("VoteProfileId", sessionManager.getPreferences(groupListActivity.this, "VoteProfileId"));

        Aleart_Dailog.Progressbar_Show(groupListActivity.this);
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" : ", appClass.BASE_URL + " URl" + " : " + params + " URl Data");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {

                    Aleart_Dailog.Progressbar_Dismiss(groupListActivity.this);

                    String s = new String(response, "UTF-8");
                    Log.e("RegOfflineSave", s);
                    JSONObject obj = new JSONObject(s);


                    // Success only shows the server's message; the list is not reloaded.
                    if (obj.optBoolean("Status")) {
                        Toast.makeText(groupListActivity.this, obj.getString("Message"), Toast.LENGTH_SHORT).show();


                    } else {

                        Aleart_Dailog.Progressbar_Dismiss(groupListActivity.this);

                        SweetAlertDialog pDialog = new SweetAlertDialog(groupListActivity.this, SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText(getResources().getString(R.string.warning))
                                .setContentText(obj.getString("Message"))
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // OK on this refusal only closes the dialog, unlike
                                        // saveNewGroup, which reloads the groups.
                                        pDialog.dismissWithAnimation();
                                    }
                                }).show();


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Aleart_Dailog.Progressbar_Dismiss(groupListActivity.this);
                Toast.makeText(groupListActivity.this, getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
