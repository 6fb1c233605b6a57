/*
 * Downloads offline data for one chosen state and stores it in local SQLite tables, one page of up
 * to ten records per request. Tapping TextState opens StateDownload for a result, and
 * onActivityResult keeps the returned ID in SELECT_STATE and resets pageNumber to 1. Tapping
 * TextLGA calls fetchProfilePage, which runs GetDataProfileWardLocation. That method posts the
 * page request, saves each record with its nested WardRecords and PURecords through SqlHelper,
 * raises pageNumber and calls fetchProfilePage again. The chain stops when Records comes back as
 * an empty array, or on a parse or network failure. initView must run first, since it creates
 * pDialog and sqlHelper.
 */
package telvenor.com.ysgagent.fragment.singleClickDownload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvenor.com.ysgagent.Other_class.Aleart_Dailog;
import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.SqlHelper;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.activity.offlineDownload.StateDownload;
import telvenor.com.ysgagent.model.Model_List_Values;

public class singleClickDownload extends Fragment implements View.OnClickListener {
    /**
     * Holds the inflated layout between onCreateView calls, so the view and the listeners bound in
     * initView are built only once per fragment instance.
     */
    public View view;

    /**
     * Request code given to startActivityForResult for the state picker; onActivityResult acts
     * only on results carrying this code.
     */
    public final int RE_STATE = 1001;
    /**
     * ID of the chosen state, sent as StateId and stored as the parent of every saved record. An
     * empty string means no state is chosen yet, and the TextLGA listener refuses to start a
     * download then.
     */
    public String SELECT_STATE = "";

    public SessionManager sess;
    public ConnectionDetector conn;
    public SqlHelper sqlHelper;
    /**
     * Page to request next. It starts at 1, rises after each non-empty page is saved, and starts
     * again at 1 when a state is picked.
     */
    public int pageNumber = 1;

    public TextView TextState;
    public TextView TextLGA;
    public TextView tvState;
    public ImageView imgQr;
    public Bitmap bitmapResult;

    /**
     * One progress dialog shared by every page of a download. It is shown at the start of each
     * request and dismissed on every ending path.
     */
    public SweetAlertDialog pDialog;

    public singleClickDownload() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and wires the layout only the first time, so a recreated view hierarchy reuses
        // the same widgets and keeps the selected state text.
        if (view == null) {
            view = inflater.inflate(R.layout.f_single_click_download, container, false);
            initView();
        }
        return view;
    }

    /**
     * Requests page pageNumber for SELECT_STATE and, on success, stores the whole page before
     * asking for the next one. Each call makes one request, so a full download is a chain of calls
     * that ends on the first empty page.
     */
    private void GetDataProfileWardLocation() {
        pDialog.setTitleText("Downloading... please wait..");
        pDialog.show();

        final RequestParams params = new RequestParams();
        params.put("act", "profile-list-adv");
        params.put("APIKey", appClass.KEY);
        params.put("APIPassword", appClass.PASS);
        params.put("CountryId", "156");
        params.put("StateId", SELECT_STATE);
        // At most ten records per page, and page picks which slice comes back. For example, 25
        // records come back as pages 1, 2 and 3 holding 10, 10 and 5, and page 4 comes back empty.
        params.put("limit", "10");
        params.put("SpecialAuthCode", appClass.SpecialAuthCode);
        params.put("page", pageNumber);

        // Passes false for the library's fix for no-HTTP-response errors, and uses the standard
        // ports 80 for HTTP and 443 for HTTPS.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" : " + appClass.BASE_URL_C + " URl", " : " + params + " URl Data");
        // Timeout in milliseconds: 30 * 1000 gives 30000, which is 30 seconds.
        client.setTimeout(30 * 1000);
        client.post(appClass.BASE_URL_C, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    // The body arrives as raw bytes and is decoded as UTF-8 before it is parsed as
                    // JSON.
                    String myresponse = new String(response, "UTF-8");
                    Log.e("Response: ", myresponse);
                    JSONObject json = new JSONObject(myresponse);
                    // getString returns the JSON text of the Records value, so only an array
                    // serialized exactly as [] counts as the end of the data. Any other value goes
                    // on to be saved.
                    if (!json.getString("Records").equalsIgnoreCase("[]")) {

                        pDialog.setTitle("Saving Offline Data...");
                        postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONArray recordArray = json.getJSONArray("Records");
                                    for (int j = 0; j < recordArray.length(); j++) {
                                        JSONObject recordObject = recordArray.getJSONObject(j);

                                        // Row for the top level: ProfileId becomes the ID, Title
                                        // the name, and the chosen state ID is kept as the parent
                                        // in e_one.
                                        Model_List_Values sValue = new Model_List_Values(
                                                recordObject.getString("ProfileId"),
                                                recordObject.getString("Title"),
                                                SELECT_STATE,
                                                ""
                                        );

                                        // Inserts only IDs not already stored, so fetching a page
                                        // a second time or running the download again adds no
                                        // duplicate rows.
                                        if (sqlHelper.isLgaInTable(recordObject.getString("ProfileId"))) {
                                            Log.e("LGA", " In List");
                                        } else {
                                            sqlHelper.Lga_Entry(sValue);
                                            Log.e("LGA", " Save");
                                        }

                                        // Each record must carry a WardRecords array; without it
                                        // getJSONArray throws and the rest of the page is not
                                        // saved.
                                        JSONArray wardArray = recordObject.getJSONArray("WardRecords");
                                        for (int k = 0; k < wardArray.length(); k++) {
                                            JSONObject wardObject = wardArray.getJSONObject(k);

                                            // Ward rows keep the ProfileId of the record they came
                                            // from as their parent.
                                            Model_List_Values wardVale = new Model_List_Values(
                                                    wardObject.getString("CategoryId"),
                                                    wardObject.getString("Title"),
                                                    recordObject.getString("ProfileId"),
                                                    ""
                                            );
                                            if (sqlHelper.isWardInTable(wardObject.getString("CategoryId"))) {
                                                Log.e("Ward", " In List");
                                            } else {
                                                sqlHelper.Ward_Entry(wardVale);
                                                Log.e("Ward", " Save");
                                            }

                                            // PURecords rows keep the ward CategoryId as their
                                            // parent. A page with 2 records, each holding 3 wards
                                            // of 4 entries, checks 2 record rows, 6 ward rows and
                                            // 24 rows at this level.
                                            JSONArray loctionArray = wardObject.getJSONArray("PURecords");
                                            for (int m = 0; m < loctionArray.length(); m++) {
                                                JSONObject loctionObject = loctionArray.getJSONObject(m);

                                                Model_List_Values loctionVale = new Model_List_Values(
                                                        loctionObject.getString("LocationId"),
                                                        loctionObject.getString("Title"),
                                                        wardObject.getString("CategoryId"),
                                                        ""
                                                );

                                                if (sqlHelper.isPollingInTable(loctionObject.getString("LocationId"))) {
                                                    Log.e("Loc", " In List");
                                                } else {
                                                    sqlHelper.Polling_Entry(loctionVale);
                                                    Log.e("Loc", " Save");
                                                }
                                            }
                                        }
                                    }

                                    // The dialog closes and pageNumber rises only after the whole
                                    // page is stored. A JSONException partway through closes it
                                    // and stops the chain, leaving the page partly saved and
                                    // pageNumber unchanged.
                                    pDialog.dismiss();
                                    pageNumber = pageNumber + 1;
                                    // Continue with the next page until the server returns no records
                                    fetchProfilePage(singleClickDownload.this);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    pDialog.dismiss();
                                }
                            }
                        });
                    } else {
                        // An empty page ends the chain. With 25 records this happens on page 4,
                        // leaving pageNumber at 4 until a state is picked again.
                        pDialog.dismiss();
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Toast.makeText(getActivity(), "Downloading Completed", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception error1) {
                    pDialog.dismiss();
                    error1.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }
            }

            // Called for network errors and non-success status codes. The toast is skipped once
            // the fragment is detached, because getActivity then returns null.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                pDialog.dismiss();
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Creates the dialog, database helper and session objects that GetDataProfileWardLocation
     * relies on, then binds the three text views and their click handlers.
     */
    private void initView() {
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Downloading... please wait..");
        // The dialog can't be dismissed by the user, so only the download code closes it.
        pDialog.setCancelable(false);

        sqlHelper = new SqlHelper(getActivity());
        sess = new SessionManager(getActivity());
        conn = new ConnectionDetector(getActivity());

        TextLGA = view.findViewById(R.id.TextLGA);
        tvState = view.findViewById(R.id.tvState);
        TextState = view.findViewById(R.id.TextState);

        TextState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent stateIntent = new Intent(getActivity(), StateDownload.class);
                startActivityForResult(stateIntent, RE_STATE);
            }
        });

        TextLGA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the first page only after a state is chosen; later pages are requested by
                // the download chain itself.
                if (!SELECT_STATE.equalsIgnoreCase("")) {
                    fetchProfilePage(singleClickDownload.this);
                } else {
                    Toast.makeText(getActivity(), "Please select state first", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Static entry point for a page request on the given fragment, used both for the first page
     * and for each following page.
     */
    public static void fetchProfilePage(singleClickDownload download) {
        download.GetDataProfileWardLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled pickers and results for other request codes. On RESULT_OK, data is
        // read without a null check.
        if (resultCode == Activity.RESULT_OK && requestCode == RE_STATE) {
            // The picker returns the state's display name under Name and its ID under ID; only the
            // ID is sent to the server.
            String SELECT_ST = data.getStringExtra("Name");
            tvState.setText("Selected State : " + SELECT_ST);
            SELECT_STATE = data.getStringExtra("ID");
            // Starting again at page 1 makes a newly chosen state download from its first record,
            // not from where the last state stopped.
            pageNumber = 1;
            TextLGA.setText("Select LGA");

        }
    }

    /**
     * The fragment's own click handler has no body; the working handlers are the anonymous
     * listeners set in initView.
     */
    @Override
    public void onClick(View view) {

    }
}
