/*
 * Loads the list of states for one country from a remote endpoint and stores them in the local
 * database through SqlHelper when the user taps download. onCreate sets up the list on the shared
 * itemList and calls GetState, which hands the request to RequestGetState. That method's success
 * handler fills itemList from the reply and redraws the adapter. The TextDownload tap inserts each
 * state not yet stored and shows the total stored count in cartDownload until TextOk hides the
 * card.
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

public class StateDownload extends AppCompatActivity {
    /**
     * Set in onCreate; GetState sends nothing when it reports no connection.
     */
    public ConnectionDetector conn;
    public SqlHelper sqlHelper;
    /**
     * Passed by reference to _adapter, so it is appended to in place and never replaced or
     * cleared.
     */
    public List<Model_List_Values> itemList = new ArrayList<>();


    public TextView tvCount, TextOk, TextDownload;
    public RecyclerView R_View;
    public AdapterStateCity _adapter;
    public CardView cartDownload;


    /**
     * Shows a progress dialog, posts the params to appClass.BASE_URL_C, and dismisses the dialog
     * on each callback path.
     */
    private void RequestGetState(RequestParams mainParams) {
        Aleart_Dailog.Progressbar_Show(this);
        // false keeps the NoHttpResponseException workaround off; 80 and 443 are the HTTP and
        // HTTPS ports.
        final AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" URl", " : " + appClass.BASE_URL_C);
        // A 30-second timeout (30 * 1000 ms).
        client.setTimeout(30 * 1000);
        client.post(appClass.BASE_URL_C, mainParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(StateDownload.this);
                    String Response = new String(responseBody, "UTF-8");
                    Log.e("Response: ", Response);
                    JSONObject jsonObj = new JSONObject(Response);
                    // optBoolean treats a missing or non-boolean Status as false, so the Message
                    // is shown instead.
                    if (jsonObj.optBoolean("Status")) {
                        JSONArray authArr = jsonObj.getJSONArray("Records");
                        for (int i = 0; i < authArr.length(); i++) {
                            JSONObject o = authArr.getJSONObject(i);
                            // States carry only an ID and name; the third and fourth fields are
                            // left empty.
                            Model_List_Values itemRecord = new Model_List_Values(o.getString("StateId"), o.getString("State"), "", "");
                            itemList.add(itemRecord);
                        }
                        if (itemList.size() > 0) {
                            // Only the first StateId is checked; if it is already stored, the
                            // whole list counts as downloaded and the app-wide flag is set.
                            boolean isForm = sqlHelper.isStateInTable(itemList.get(0).getID());
                            if (isForm) {
                                appClass.isOfflineDownload = true;
                                TextDownload.setText("Data already downloaded");
                            } else {
                                appClass.isOfflineDownload = false;
                            }
                            // A single refresh once every record is appended; this callback runs
                            // on the UI thread.
                            _adapter.notifyDataSetChanged();
                        } else {
                            // With no states returned, the screen closes.
                            finish();
                        }
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(StateDownload.this);
                        Toast.makeText(StateDownload.this, jsonObj.getString("Message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // JSON errors, including a missing Message, end here; records appended before
                    // the error stay in itemList without a refresh.
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(StateDownload.this);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
                                  Throwable e) {
                // Network failures and non-2xx replies show the generic error string.
                Aleart_Dailog.Progressbar_Dismiss(StateDownload.this);
                Toast.makeText(StateDownload.this, getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends loc-state-list with the fixed CountryId; when offline, nothing is sent and the list
     * stays empty.
     */
    public void GetState() {
        if (conn.isConnectedToInternet()) {
            RequestParams mainParams = new RequestParams("act", "loc-state-list");
            mainParams.put("APIKey", appClass.KEY);
            mainParams.put("APIPassword", appClass.PASS);
            mainParams.put("CountryId", "156");
            RequestGetState(mainParams);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("State");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        conn = new ConnectionDetector(StateDownload.this);
        sqlHelper = new SqlHelper(StateDownload.this);
        setContentView(R.layout.activity_state_download);
        tvCount = findViewById(R.id.tvCount);
        TextOk = findViewById(R.id.TextOk);
        cartDownload = findViewById(R.id.cartDownload);
        R_View = findViewById(R.id.R_View);
        TextDownload = findViewById(R.id.TextDownload);
        R_View.setLayoutManager(new LinearLayoutManager(StateDownload.this));
        // The adapter shares itemList, which the success handler appends to before notifying.
        _adapter = new AdapterStateCity(StateDownload.this, itemList, StateDownload.this);
        R_View.setAdapter(_adapter);
        // The reply is handled asynchronously after onCreate returns, so the listeners below are
        // in place first.
        GetState();
        TextDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartDownload.setVisibility(View.VISIBLE);
                for (int i = 0; i < itemList.size(); i++) {
                    Model_List_Values itemRecord = new Model_List_Values(itemList.get(i).getID(), itemList.get(i).getName(), "", "");
                    // Stored IDs are skipped, so tapping twice adds nothing; with four states of
                    // which one is stored, three inserts run.
                    boolean isForm = sqlHelper.isStateInTable(itemList.get(i).getID());
                    if (!isForm) {
                        sqlHelper.State_Entry(itemRecord);
                    }
                    // getState is not filtered, so this shows every stored state, including
                    // earlier ones; only the last value is drawn because the loop holds the UI
                    // thread.
                    tvCount.setText(String.valueOf(sqlHelper.getState().size()));
                }
                Log.e("StateSize: ", String.valueOf(sqlHelper.getState().size()));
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
        // The up arrow closes the screen; super is still called and its result returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


}
