/*
 * Fetches a list of category records for the profile id passed in the launching intent, shows them
 * in a list, and copies them into the local store through SqlHelper when the user asks. onCreate
 * wires the views and gives the adapter the shared itemList, then GetState posts the request if a
 * connection exists. The response handler fills itemList, checks the store, sets the process-wide
 * appClass.isOfflineDownload flag and refreshes the adapter. Tapping TextDownload stores any
 * record not yet saved and shows a running count in a card that TextOk hides again.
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

public class WardDownload extends AppCompatActivity {
    public TextView TextDownload;

    public AdapterStateCity _adapter;
    public ConnectionDetector conn;

    public SqlHelper sqlHelper;

    public TextView  TextOk;
    public CardView cartDownload;
    public RecyclerView R_View;
    public TextView tvCount;


    /**
     * This is the same list instance the adapter holds, so appending here and then calling
     * notifyDataSetChanged is what makes rows appear; this class only appends to it and never
     * clears it.
     */
    public List<Model_List_Values> itemList = new ArrayList<>();


    /**
     * Shows a progress dialog that stays up until one of the callbacks dismisses it, and posts
     * params to appClass.BASE_URL_C with a 30000 ms (30 s) timeout.
     */
    private void RequestGetState(RequestParams params) {
        Aleart_Dailog.Progressbar_Show(WardDownload.this);
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        // Request parameters carry the API credentials, so only the URL is logged
        Log.e(" : ", appClass.BASE_URL_C + " URl");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL_C, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int StatusCode, Header[] headers, byte[] response) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(WardDownload.this);

                    String response1 = new String(response, "UTF-8");
                    Log.e("Response: ", response1);
                    JSONObject jsonObject = new JSONObject(response1);

                    // A Status flag that is false or missing counts as failure, and the server's
                    // Message is shown in a toast instead of Records being parsed.
                    if (jsonObject.optBoolean("Status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Records");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            // Each record maps CategoryId, Title, the intent's profile_id and
                            // MenuId into one model. If a record lacks one of these string keys,
                            // getString throws and control goes to the catch. The rows parsed
                            // before it stay in itemList, but the adapter is not refreshed.
                            Model_List_Values model_request = new Model_List_Values(
                                    jsonObject2.getString("CategoryId"),
                                    jsonObject2.getString("Title"),
                                    getIntent().getStringExtra("profile_id"),
                                    jsonObject2.getString("MenuId"));
                            itemList.add(model_request);
                        }

                        if(itemList.size()>0) {

                            // Only the first record's ID is looked up. If it is stored, the list
                            // is treated as already downloaded: the global flag is set to true and
                            // the button text changes.
                            boolean Status = sqlHelper.isWardInTable(itemList.get(0).getID());
                            if (Status) {
                                appClass.isOfflineDownload=true;
                                TextDownload.setText("Data already downloaded");
                            }else {
                                appClass.isOfflineDownload=false;
                            }
                            _adapter.notifyDataSetChanged();

                        }else {
                            // An empty Records array closes the screen instead of showing an empty
                            // list.
                            finish();
                        }

                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(WardDownload.this);
                        String message = jsonObject.getString("Message");
                        Toast.makeText(WardDownload.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(WardDownload.this);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // With this async client, network errors, non-2xx statuses and timeouts all end
                // here with the same generic message.
                Aleart_Dailog.Progressbar_Dismiss(WardDownload.this);
                String msg = getResources().getString(R.string.some_thing_went_wroing);
                Toast.makeText(WardDownload.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the list request for the profile in the launching intent. When there is no
     * connection, nothing is sent and no message is shown, so the list stays empty.
     */
    public void GetState() {
        if (conn.isConnectedToInternet()) {
            RequestParams params = new RequestParams();
            params.put("act", "m-categories-list");
            params.put("APIKey", appClass.KEY);
            params.put("APIPassword", appClass.PASS);
            params.put("no_paging", "1");
            params.put("ProfileId", getIntent().getStringExtra("profile_id"));
            RequestGetState(params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getSupportActionBar().setTitle("Ward");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        conn = new ConnectionDetector(WardDownload.this);
        sqlHelper = new SqlHelper(WardDownload.this);

        setContentView(R.layout.activity_state_download);
        tvCount = findViewById(R.id.tvCount);
        TextOk = findViewById(R.id.TextOk);
        cartDownload = findViewById(R.id.cartDownload);
        R_View = findViewById(R.id.R_View);
        TextDownload = findViewById(R.id.TextDownload);
        R_View.setLayoutManager(new LinearLayoutManager(WardDownload.this));
        // The adapter receives itemList itself, not a copy, along with this activity.
        _adapter = new AdapterStateCity(WardDownload.this, itemList,this);
        R_View.setAdapter(_adapter);

        // The fetch starts only after the adapter is attached, so the response handler has an
        // adapter to refresh.
        GetState();

        TextDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartDownload.setVisibility(View.VISIBLE);
                for (int i = 0; i < itemList.size(); i++) {
                    // Copies the ID, name and getE_one of each row, and puts an empty string in
                    // place of the MenuId that came in the response.
                    Model_List_Values new_Ward_one = new Model_List_Values(
                            itemList.get(i).getID(),
                            itemList.get(i).getName(),
                            itemList.get(i).getE_one(),
                            "");
                    // Rows that are already stored are skipped, so tapping again does not insert
                    // duplicates.
                    if (!sqlHelper.isWardInTable(itemList.get(i).getID())) {
                        sqlHelper.Ward_Entry(new_Ward_one);
                    }
                    // The count is the size of getWard for the intent's profile_id. It is read
                    // again after each row, so it ends at the value after the last insert.
                    tvCount.setText(String.valueOf(sqlHelper.getWard(getIntent().getStringExtra("profile_id")).size()));
                }
                Log.e("LgaSize: ", String.valueOf(sqlHelper.getWard(getIntent().getStringExtra("profile_id")).size()));

            }
        });

        TextOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the count card; stored rows are kept.
                cartDownload.setVisibility(View.GONE);

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow enabled in onCreate finishes the activity, and the event is still passed to
        // super afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
