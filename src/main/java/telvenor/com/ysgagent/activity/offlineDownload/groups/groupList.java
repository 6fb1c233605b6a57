/*
 * Shows the user's groups from a local database table and lets the user refresh that table from
 * the server, filter it, send a new group title, and open WhatsApp to ask for a group by hand.
 * onCreateView builds the view once, and inView wires every control. getGroupsLocal fills the
 * list_item list that the adapter displays, while getGroups replaces the table with the server's
 * records and then calls getGroupsLocal. saveNewGroup and updateGroup post to the same action with
 * either a title or a group id and report the server's Message. Each server call is an
 * asynchronous POST to appClass.BASE_URL carrying the shared API key and password.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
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

/**
 * State lives in public fields that inView sets up, so the request methods and handlers depend on
 * onCreateView having run first for pDialog, sqlHelper, sessionManager and the views.
 */
public class groupList extends Fragment {
    public LinearLayout LinNoGroup, layAdd;
    public RecyclerView R_View;
    public Adapter_group groupAdapter;
    /**
     * The same list object is handed to Adapter_group, so it is changed in place and never
     * reassigned; the adapter shows new rows once it is reset.
     */
    public List<modelGroup> list_item = new ArrayList<>();
    /**
     * Created once in inView and reused for every download; each outcome of the getGroups request
     * dismisses it.
     */
    public SweetAlertDialog pDialog;
    public SessionManager sessionManager;
    public SqlHelper sqlHelper;

    public EditText  EditGroup, EditFilter;

    public Button btnDownloadGroup;
    public ImageView btnAddNew, btnRefresh;
    public View rootView;
    public AVLoadingIndicatorView avi;
    public static final int RE_CODE_STATE = 1001;
    public static final int RE_CODE_PROFILE = 1002;
    public ConnectionDetector conn;
    public TextView txtWhatApp;
    /**
     * Replaces the local group table with the server's list. The table and the in-memory list are
     * emptied only once a response with Status true arrives, so a failed request keeps them.
     */
    private void getGroups() {

        // The dialog is not cancelable, so it blocks the screen from here until one of the
        // callbacks below dismisses it.
        pDialog.setTitle("Please Wait...");
        pDialog.show();

        final RequestParams params = new RequestParams();
        params.put("act", "customer-acg-list");
        params.put("APIKey", appClass.KEY_New);
        params.put("APIPassword", appClass.PASS_New);

        // Uses port 80 for plain and 443 for secure connections; a new client is made on each
        // call.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

        System.out.print(appClass.BASE_URL+" URl");

        // 30000 ms is 30 seconds, after which the request ends in onFailure.
        client.setTimeout(30000);

        client.post(appClass.BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseData) {
                try {
                    avi.setVisibility(View.GONE);
                    // The body is decoded as UTF-8; a null body throws here and reaches the catch
                    // below.
                    String strResponse = new String(responseData, "UTF-8");
                    Log.e("GroupResponse", strResponse);

                    final JSONObject response = new JSONObject(strResponse);

                    // optBoolean gives false when Status is missing or cannot be read as a
                    // boolean, so such a reply takes the Message branch.
                    if (response.optBoolean("Status")) {
                        pDialog.setTitle("Saving Offline Data...");
                        postRunnable(new Runnable() {
                            public void run() {

                                try {
                                    // The table is wiped before any record is parsed, so if the
                                    // first record is bad the table ends up empty.
                                    sqlHelper.deleteGroup();
                                    list_item.clear();

                                    // getString returns JSON text whether Records holds an array
                                    // or a string containing one, and parsing that text gives the
                                    // array; any other value throws into the empty catch.
                                    JSONArray dataArr = new JSONArray(response.getString("Records"));
                                    for (int i = 0; i < dataArr.length(); i++) {

                                        JSONObject object = dataArr.getJSONObject(i);

                                        // All three keys are required; a missing one throws and
                                        // stops the loop, and the records before it stay stored.
                                        modelGroup data = new modelGroup(object.getString("AcgId"), object.getString("Title"), object.getString("AcgCode"));

                                        // Each insert opens a fresh SqlHelper on the activity; the
                                        // returned row id only decides whether the title is
                                        // logged.
                                        long id = new SqlHelper(getActivity()).GroupEntry(data);

                                        if (id > 0) {
                                            Log.e("GroupSave: ", data.getTitle());
                                        }
                                    }

                                } catch (Exception ex) {}
                                // This runs after the loop, or after a bad record ended it, so the
                                // screen is rebuilt from what was actually stored, not from the
                                // raw response.
                                getGroupsLocal();

                                // Dismissed only after the table and the list have been rebuilt.
                                pDialog.dismissWithAnimation();
                            }
                        });
                    } else {
                        avi.setVisibility(View.GONE);
                        pDialog.dismissWithAnimation();
                        // The server's Message is shown as it is; if that key is absent, getString
                        // throws into the catch below.
                        Toast.makeText(getActivity(), response.getString("Message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Reached on a body that is not valid JSON or that lacks Message; the spinner
                    // and dialog are cleared without a message to the user.
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    avi.setVisibility(View.GONE);
                    pDialog.dismissWithAnimation();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pDialog.dismissWithAnimation();
                // The dialog is dismissed first; the toast is skipped once the fragment has no
                // activity, since the string lookup needs one.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Creates the helpers and the dialog that every other method uses; caching rootView in
     * onCreateView makes it run once per fragment.
     */
    private void inView(View view) {

        conn = new ConnectionDetector(getActivity());
        sessionManager = new SessionManager(getActivity());


        btnDownloadGroup = view.findViewById(R.id.btnDownloadGroup);
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        // Light green progress bar; setCancelable(false) keeps back presses from closing it
        // mid-download.
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Downloading... please wait..");
        pDialog.setCancelable(false);

        txtWhatApp = view.findViewById(R.id.txtWhatApp);
        btnAddNew = view.findViewById(R.id.btnAddNew);
        btnRefresh = view.findViewById(R.id.btnRefresh);

        EditFilter = view.findViewById(R.id.EditFilter);
        EditGroup = view.findViewById(R.id.EditGroup);

        avi = view.findViewById(R.id.avi);
        sqlHelper = new SqlHelper(getActivity());

        LinNoGroup = view.findViewById(R.id.LinNoGroup);
        layAdd = view.findViewById(R.id.layAdd);
        R_View = view.findViewById(R.id.R_View);

        // The adapter receives this fragment as well as the shared list.
        groupAdapter = new Adapter_group(getActivity(), list_item, this);
        R_View.setLayoutManager(new LinearLayoutManager(getActivity()));
        R_View.setAdapter(groupAdapter);

        if (conn.isConnectedToInternet()) {

            // The app-wide rows_item list is cleared only when online; offline it keeps whatever
            // it holds.
            appClass.rows_item.clear();
        }

        // Only a stored value equal to true, ignoring case, shows the add-group row; any other
        // value hides it.
        if (sessionManager.getPreferences(getActivity(), "DoAllowACGInput").equalsIgnoreCase("true")) {
            layAdd.setVisibility(View.VISIBLE);
        } else {
            layAdd.setVisibility(View.GONE);
        }




        txtWhatApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogWhatApp(getActivity());
            }
        });



        // Fills the list from the database right away, so groups downloaded earlier show without a
        // network.
        getGroupsLocal();

        btnDownloadGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Offline taps do nothing. Online, the empty-state panel is hidden before the
                // reply arrives and is shown again only if a successful download leaves the table
                // empty.
                if (conn.isConnectedToInternet()) {
                    getGroups();
                    LinNoGroup.setVisibility(View.GONE);
                }
            }
        });


        btnAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sessionManager.isLoggedIn()) {
                    // Taps while logged out are ignored; only the empty string is rejected, so a
                    // title made of spaces is sent as it is.
                    if (EditGroup.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), "Please enter group name first!!", Toast.LENGTH_SHORT).show();
                    } else {
                        saveNewGroup();
                    }
                }


            }
        });


        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No connection check is made here; offline the request fails into onFailure,
                // which shows a toast.
                getGroups();
            }
        });


        EditFilter.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Each change passes the whole current text, not just the typed characters, to the
                // adapter's filter.
                groupAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * List.sort needs API level 24, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void getGroupsLocal() {
        // Appends rather than replaces: getGroups clears list_item before calling this, and the
        // first call from inView starts with an empty list. The table is read twice, once to test
        // its size and once to copy it.
        if (sqlHelper.getGroup().size() > 0) {

            list_item.addAll(sqlHelper.getGroup());
            // Case is ignored, so apple sorts before Banana; a plain compareTo would reverse them
            // because 'B' is 66 and 'a' is 97.
            list_item.sort(new NameSorter());

            Log.e("Size: ", String.valueOf(list_item.size()));

            LinNoGroup.setVisibility(View.GONE);

            R_View.setAdapter(groupAdapter);
        } else {
            LinNoGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Orders groups by title for getGroupsLocal; every title must be non-null, or sorting throws.
     */
    public class NameSorter implements Comparator<modelGroup> {

        @Override
        public int compare(modelGroup a, modelGroup b) {
            return a.getTitle().compareToIgnoreCase(b.getTitle());
        }
    }


    /**
     * Sends the typed title with the session token, state id and profile id from preferences. On
     * success only the server Message is toasted and the list is not reloaded; on a refusal the
     * warning's OK button re-downloads the groups.
     */
    private void saveNewGroup() {

        final RequestParams params = new RequestParams();
        params.put("act", "customer-update-vote-details");
        params.put("APIKey", appClass.KEY_New);
        params.put("APIPassword", appClass.PASS_New);
        params.put("AcgTitle", EditGroup.getText().toString());
        params.put("DeviceToken", appClass.DEVICE_IMEI);
        params.put("Token", sessionManager.getPreferences(getActivity(), "Token"));
        params.put("StateId", sessionManager.getPreferences(getActivity(), "StateId"));
        params.put("VoteProfileId", sessionManager.getPreferences(getActivity(), "VoteProfileId"));

        Aleart_Dailog.Progressbar_Show(getActivity());
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

        System.out.print(appClass.BASE_URL + " URl");

        client.setTimeout(30000);
        client.post(appClass.BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseData) {
                try {
                    // Dismissed before parsing, so a bad body still leaves the progress bar
                    // closed.
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String strResponse = new String(responseData, "UTF-8");
                    Log.e("RegOfflineSave", strResponse);

                    JSONObject response = new JSONObject(strResponse);
                    if (response.optBoolean("Status")) {

                        Toast.makeText(getActivity(), response.getString("Message"), Toast.LENGTH_SHORT).show();

                    } else {

                        Aleart_Dailog.Progressbar_Dismiss(getActivity());

                        SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        alertDialog
                                .setTitleText(getActivity().getResources().getString(R.string.warning))
                                .setContentText(response.getString("Message"))
                                .setConfirmText("OK")

                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {

                                        // After a refusal, OK closes the warning and reloads the
                                        // groups through getGroups.
                                        alertDialog.dismissWithAnimation();
                                        getGroups();
                                    }
                                })
                                .show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                Toast.makeText(getActivity(), getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sorts the given list in place by name with case-sensitive compareTo and returns the same
     * list; a null list or one with a single item comes back untouched. Here Zebra comes before
     * apple, because uppercase letters order first.
     */
    private List<Model_List_Values> sortList(List<Model_List_Values> list_item) {
        if (list_item != null && list_item.size() > 1) {
            Collections.sort(list_item, new Comparator<Model_List_Values>() {
                @Override
                public int compare(Model_List_Values o1, Model_List_Values o2) {
                    return o1.getName().compareTo(o2.getName());
                }
            });
        }
        return list_item;
    }



    /**
     * Shows a cancelable dialog with the contact message and phone number from preferences, plus a
     * send button that opens a WhatsApp chat.
     */
    public void AlertDialogWhatApp(Context context){

        AlertDialog dialog;

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.alert_dailog_coupertino, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(true);
        // create alert dialog
        dialog = alertDialogBuilder.create();
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);//Animation style set
        // A failure to show is only logged; the views below are still wired.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


        TextView tvmessage = promptsView.findViewById(R.id.tvmessage);
        TextView btn_send = promptsView.findViewById(R.id.btnSend);


        // The message and the phone number are joined by one space, each shown as stored.
        tvmessage.setText(sessionManager.getPreferences(getActivity(), "ManualACGContactMessage" )+ " " + sessionManager.getPreferences(getActivity(), "ManualACGContactPhone"));

        TextView btnCancel = promptsView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {





                PackageManager packageManager = getActivity().getPackageManager();
                Intent i = new Intent(Intent.ACTION_VIEW);


                try {

                    String mPhone = sessionManager.getPreferences(getActivity(), "ManualACGContactPhone");
                    // The label WhatsAPP number: is removed and both values are trimmed, so a
                    // message of Ask for group WhatsAPP number: becomes Ask for group, which is
                    // sent as the text parameter after the trimmed phone number.
                    String mMessage = sessionManager.getPreferences(getActivity(), "ManualACGContactMessage").replace("WhatsAPP number:","");


                    String url = "https://wa.me/" + mPhone.trim() + "?text=" + mMessage.trim();


                    // Pinned to the WhatsApp package; if it is not installed, resolveActivity
                    // returns null and nothing opens, though the dialog still closes.
                    i.setPackage("com.whatsapp");
                    i.setData(Uri.parse(url));
                    if (i.resolveActivity(packageManager) != null) {
                        getActivity().startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                dialog.dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {



        // Inflated and wired only the first time; later calls return the cached view, which keeps
        // list_item and the listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.f_group_list, container, false);

            inView(rootView);
        }

        return rootView;
    }

    /**
     * Public method that posts a chosen group id under the same act as saveNewGroup, with the same
     * session values. A refusal only shows the warning and does not reload the groups.
     */
    public void updateGroup(String groupId) {


        final RequestParams params = new RequestParams();
        params.put("act", "customer-update-vote-details");
        params.put("APIKey", appClass.KEY_New);
        params.put("APIPassword", appClass.PASS_New);
        params.put("AcgId", groupId);
        params.put("DeviceToken", appClass.DEVICE_IMEI);
        params.put("Token", sessionManager.getPreferences(getActivity(), "Token"));
        params.put("StateId", sessionManager.getPreferences(getActivity(), "StateId"));
        params.put("VoteProfileId", sessionManager.getPreferences(getActivity(), "VoteProfileId"));

        Aleart_Dailog.Progressbar_Show(getActivity());
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

        System.out.print(appClass.BASE_URL + " URl");

        client.setTimeout(30000);
        client.post(appClass.BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseData) {
                try {
                    // Dismissed before parsing, so an unreadable body still closes the progress
                    // bar.
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String strResponse = new String(responseData, "UTF-8");
                    Log.e("RegOfflineSave", strResponse);

                    JSONObject response = new JSONObject(strResponse);
                    if (response.optBoolean("Status")) {

                        Toast.makeText(getActivity(), response.getString("Message"), Toast.LENGTH_SHORT).show();

                    } else {

                        Aleart_Dailog.Progressbar_Dismiss(getActivity());

                        SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        alertDialog
                                .setTitleText(getActivity().getResources().getString(R.string.warning))
                                .setContentText(response.getString("Message"))
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {

                                        alertDialog.dismissWithAnimation();
                                    }
                                })
                                .show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Closes the progress bar shown before the request, then shows the generic error
                // toast.
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                Toast.makeText(getActivity(), getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
