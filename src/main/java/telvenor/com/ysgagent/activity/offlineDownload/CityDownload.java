/*
 * Fetches the cities of the state passed in the "state_id" intent extra, lists them, and stores
 * them locally through SqlHelper when the download text is tapped. onCreate attaches the adapter
 * to itemList before GetState posts the request, so the asynchronous callback can append to the
 * list and refresh the view. The same state_id extra filters the local count shown in tvCount
 * after the download. Unlike AcgDownload, this screen neither checks local storage on load nor
 * sets a shared flag.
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

public class CityDownload extends AppCompatActivity {

    /**
     * Filled by the success callback, read by the adapter and the download handler. It is never
     * cleared, so entries build up over every successful response.
     */
    public List<Model_List_Values> itemList = new ArrayList<>();
    public RecyclerView R_View;
    public AdapterStateCity _adapter;
    public TextView TextDownload,tvCount,TextOk;
    public SqlHelper sqlHelper;
    public ConnectionDetector conn;
    public CardView cartDownload ;
    /**
     * Shows the progress dialog and posts rpm to BASE_URL_C with a 30-second timeout. Every
     * callback branch dismisses the dialog.
     */
    private void RequestGetState(RequestParams rpm) {

        Aleart_Dailog.Progressbar_Show(CityDownload.this);
        AsyncHttpClient client = new AsyncHttpClient(80, 443);

        Log.e(" URl Data", " : " + appClass.BASE_URL_C + " URl" + " : ");
        client.setTimeout(30000);

        client.post(appClass.BASE_URL_C, rpm, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(CityDownload.this);
                    String response = new String(responseBody, "UTF-8");
                    Log.e("Response: ", response);
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or non-boolean Status counts as false. The else branch then reads
                    // Message, which throws into the catch if that key is absent.
                    if (jsonObject.optBoolean("Status") == true) {

                        // When the JSON response has status boolean value assigned with true

                        JSONArray itemJsonArray = jsonObject.getJSONArray("Records");

                        for (int i = 0; i < itemJsonArray.length(); i++) {
                            JSONObject itemObj = itemJsonArray.getJSONObject(i);

                          // The third field keeps StateId, and the download handler passes it to
                          // City_Entry. A missing key throws and ends parsing, leaving any earlier
                          // records in the list without an adapter refresh.
                          Model_List_Values _Item = new Model_List_Values(itemObj.getString("CityId"), itemObj.getString("City"),itemObj.getString("StateId"), "");

                            itemList.add(_Item);

                        }
                        // No local-storage check happens here. A non-empty list is simply
                        // displayed.
                        if (itemList.size() > 0) {
                            _adapter.notifyDataSetChanged();
                        } else {

                            // An empty Records array closes the screen.
                            CityDownload.this.finish();
                        }

                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(CityDownload.this);
                        Toast.makeText(CityDownload.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Encoding or JSON errors only log, so no message reaches the user.
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(CityDownload.this);
                }

            }

            @Override
            public void onFailure(int arg0, Header[] headers, byte[] responseBody, Throwable error) {
                // Network errors, timeouts and non-2xx replies show a generic string resource.
                Aleart_Dailog.Progressbar_Dismiss(CityDownload.this);
                Toast.makeText(CityDownload.this, getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();

            }
        });
    }

    public void GetState() {

        // With no connection, no request is made and the list stays empty.
        if (conn.isConnectedToInternet()) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("act", "loc-city-list");
            requestParams.put("APIKey", appClass.KEY);
            requestParams.put("APIPassword", appClass.PASS);
            // The state_id extra from the launching intent becomes the StateId filter sent to the
            // server.
            requestParams.put("StateId", getIntent().getStringExtra("state_id"));

            RequestGetState(requestParams);


        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("City");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        conn = new ConnectionDetector(this);
        sqlHelper = new SqlHelper(this);
        setContentView(R.layout.activity_state_download);
        tvCount= findViewById(R.id.tvCount);
        TextOk= findViewById(R.id.TextOk);
        cartDownload= findViewById(R.id.cartDownload);
        R_View = findViewById(R.id.R_View);
        TextDownload = findViewById(R.id.TextDownload);
        R_View.setLayoutManager(new LinearLayoutManager(this));

        // set adapter
        _adapter = new AdapterStateCity(this, itemList, this);
        R_View.setAdapter(_adapter);
        // Runs after the adapter is attached because the callback notifies it.
        GetState();

        TextDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartDownload.setVisibility(View.VISIBLE);
                // Every listed city is passed to City_Entry without checking local storage first,
                // so how City_Entry handles an existing ID decides the count that follows.
                for (int i = 0; i < itemList.size(); i++){
                    Model_List_Values _model = new Model_List_Values(itemList.get(i).getID(),itemList.get(i).getName(),itemList.get(i).getE_one(),"");
                    sqlHelper.City_Entry(_model);
                    // Counts the stored cities for the same state_id, not only the rows inserted
                    // by this tap.
                    tvCount.setText(String.valueOf(sqlHelper.getCity(getIntent().getStringExtra("state_id")).size()));
                }
               Log.e("CitySize: ", String.valueOf(sqlHelper.getCity(getIntent().getStringExtra("state_id")).size()));
            }
        });
        TextOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the count card. The stored data is not affected.
                cartDownload.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow finishes the activity, and the superclass handler is still called
            // afterwards.
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
