/*
 * Lists the LGA records of one state from a remote endpoint and copies them into the local
 * database through SqlHelper when the user asks. onCreate builds the list around the shared
 * itemList and then calls GetState, which hands the POST to RequestGetState. That method's success
 * handler fills itemList and refreshes the adapter. Tapping TextDownload walks itemList, inserts
 * each record not yet stored and shows a running count in the cartDownload card, which TextOk
 * hides. The "state_id" intent extra picks the state for the request and for counting stored rows.
 */
package telvenor.com.ysgagent.activity.offlineDownload;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import telvenor.com.ysgagent.Other_class.Aleart_Dailog;
import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.SqlHelper;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.adapter.AdapterStateCity;
import telvenor.com.ysgagent.model.Model_List_Values;

public class LgaDownload extends AppCompatActivity {

    /**
     * Created in onCreate before GetState runs, because GetState checks it before any request goes
     * out.
     */
    public ConnectionDetector conn;
    public SqlHelper sqlHelper;
    /**
     * Shared by reference with _adapter, so it is only changed in place: records are appended here
     * and never cleared or replaced.
     */
    public List<Model_List_Values> itemList = new ArrayList<>();


    public TextView tvCount, TextOk, TextDownload;
    public RecyclerView R_View;
    public AdapterStateCity _adapter;
    public CardView cartDownload;

    /**
     * Shows a progress dialog and posts the given params to appClass.BASE_URL_C; the dialog is
     * dismissed on every outcome of the reply.
     */
    private void RequestGetState(RequestParams mainParams) {
        Aleart_Dailog.Progressbar_Show(this);
        // false leaves the library's NoHttpResponseException workaround off; 80 and 443 are the
        // HTTP and HTTPS ports.
        final AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" URl", " : " + appClass.BASE_URL_C);
        client.setTimeout(30 * 1000);
        // The handler is built on the UI thread, so its callbacks run there and may touch views
        // directly.
        client.post(appClass.BASE_URL_C, mainParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(LgaDownload.this);
                    String Response = new String(responseBody, "UTF-8");
                    Log.e("Response: ", Response);
                    JSONObject jsonObj = new JSONObject(Response);
                    // optBoolean gives false when Status is missing or not a boolean, so such
                    // replies take the Message branch.
                    if (jsonObj.optBoolean("Status")) {
                        JSONArray authArr = jsonObj.getJSONArray("Records");
                        for (int i = 0; i < authArr.length(); i++) {
                            JSONObject o = authArr.getJSONObject(i);
                            // ProfileId becomes the ID, Title the name and StateId the third
                            // field, which the download later stores with the row; a missing key
                            // throws and lands in the catch block.
                            Model_List_Values itemRecord = new Model_List_Values(o.getString("ProfileId"), o.getString("Title"), o.getString("StateId"), "");
                            itemList.add(itemRecord);
                        }
                        if (itemList.size() > 0) {
                            // Only the first record is looked up: if its ID is already in the LGA
                            // table, the whole list counts as downloaded and the app-wide flag is
                            // set.
                            boolean isForm = sqlHelper.isLgaInTable(itemList.get(0).getID());
                            if (isForm) {
                                appClass.isOfflineDownload = true;
                                TextDownload.setText("Data already downloaded");
                            } else {
                                appClass.isOfflineDownload = false;
                            }
                            // Called once after the loop so the adapter redraws with every
                            // appended record.
                            _adapter.notifyDataSetChanged();
                        } else {
                            // An empty Records array leaves nothing to download, so the screen
                            // closes.
                            finish();
                        }
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(LgaDownload.this);
                        Toast.makeText(LgaDownload.this, jsonObj.getString("Message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any parse failure, including a missing Message key, ends here; records
                    // appended before the failure stay in itemList without an adapter refresh.
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(LgaDownload.this);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
                                  Throwable e) {
                // Network errors and non-2xx replies come here and show a generic string resource.
                Aleart_Dailog.Progressbar_Dismiss(LgaDownload.this);
                Toast.makeText(LgaDownload.this, getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Builds the profile-list request for the state in the "state_id" extra; with no connection
     * nothing is sent, no dialog appears and the list stays empty.
     */
    public void GetState() {
        if (conn.isConnectedToInternet()) {
            RequestParams mainParams = new RequestParams("act", "profile-list");
            mainParams.put("APIKey", appClass.KEY);
            mainParams.put("APIPassword", appClass.PASS);
            mainParams.put("no_paging", "1");
            mainParams.put("StateId", getIntent().getStringExtra("state_id"));
            RequestGetState(mainParams);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("LGA");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        conn = new ConnectionDetector(LgaDownload.this);
        sqlHelper = new SqlHelper(LgaDownload.this);
        setContentView(R.layout.activity_state_download);
        tvCount = findViewById(R.id.tvCount);
        TextOk = findViewById(R.id.TextOk);
        cartDownload = findViewById(R.id.cartDownload);
        R_View = findViewById(R.id.R_View);
        TextDownload = findViewById(R.id.TextDownload);
        R_View.setLayoutManager(new LinearLayoutManager(LgaDownload.this));
        // The adapter is handed itemList itself, which is why the success handler only appends and
        // notifies.
        _adapter = new AdapterStateCity(LgaDownload.this, itemList, LgaDownload.this);
        R_View.setAdapter(_adapter);
        // The reply is handled later on the UI thread, after onCreate has finished, so the
        // listeners below are in place before any record is shown.
        GetState();
        TextDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card holds the stored-row count and stays visible until TextOk is tapped.
                cartDownload.setVisibility(View.VISIBLE);
                for (int i = 0; i < itemList.size(); i++) {
                    Model_List_Values itemRecord = new Model_List_Values(itemList.get(i).getID(), itemList.get(i).getName(), itemList.get(i).getE_one(), "");
                    // Checking each ID first makes repeated taps add nothing new; with three
                    // records of which two are stored, only the third is written.
                    boolean isForm = sqlHelper.isLgaInTable(itemList.get(i).getID());
                    if (!isForm) {
                        sqlHelper.Lga_Entry(itemRecord);
                    }
                    // Re-read from the database on each pass, so it includes rows saved earlier
                    // for this state; because the loop runs on the UI thread, only the last value
                    // is drawn.
                    tvCount.setText(String.valueOf(sqlHelper.getLga(getIntent().getStringExtra("state_id")).size()));
                }
                Log.e("LgaSize: ", String.valueOf(sqlHelper.getCity(getIntent().getStringExtra("state_id")).size()));
            }
        });

        TextOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartDownload.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes the screen; super still runs and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


}
