/*
 * Lists association, club and group records fetched from the server and copies them into local
 * storage through SqlHelper when the user taps the download text. onCreate binds the views and
 * attaches the adapter to itemList before GetState starts the asynchronous POST, because the
 * response callback appends to that same list and then notifies the adapter. Only the first
 * returned record is checked against local storage, and that check sets the shared
 * appClass.isOfflineDownload flag. The download click handler inserts the IDs that are not yet
 * stored and shows a card with the stored count, which TextOk hides again.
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

public class AcgDownload extends AppCompatActivity {

    /**
     * The one list shared by the response callback, the adapter and the download click handler.
     * Records are appended to it and it is never cleared, so its contents build up over every
     * successful response.
     */
    public List<Model_List_Values> itemList = new ArrayList<>();
    public RecyclerView R_View;
    public AdapterStateCity _adapter;
    public TextView TextDownload,tvCount,TextOk;
    public SqlHelper sqlHelper;
    public ConnectionDetector conn;
    /**
     * Card made visible by the download tap so that tvCount can be seen, and hidden again by
     * TextOk.
     */
    public CardView cartDownload ;
    /**
     * Shows the progress dialog and posts rpm to BASE_URL_C with a 30-second timeout. Every branch
     * of both callbacks dismisses the dialog, and the parsed records end up in itemList.
     */
    private void RequestGetState(RequestParams rpm) {

        Aleart_Dailog.Progressbar_Show(AcgDownload.this);
        AsyncHttpClient client = new AsyncHttpClient(80, 443);

        Log.e(" URl Data", " : " + appClass.BASE_URL_C + " URl" + " : ");
        client.setTimeout(30000);

        client.post(appClass.BASE_URL_C, rpm, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(AcgDownload.this);
                    String response = new String(responseBody, "UTF-8");
                    Log.e("Response: ", response);
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean returns false when Status is missing or is not a boolean, so such
                    // a reply takes the else branch. There getString("Message") throws if the key
                    // is absent, and the catch below handles it.
                    if (jsonObject.optBoolean("Status") == true) {

                        // When the JSON response has status boolean value assigned with true

                        JSONArray itemJsonArray = jsonObject.getJSONArray("Records");

                        for (int i = 0; i < itemJsonArray.length(); i++) {
                            JSONObject itemObj = itemJsonArray.getJSONObject(i);

                          // AcgId becomes the ID and Title the name, and the last two fields stay
                          // empty. getString throws on a missing key, which stops the loop.
                          // Records added before the throw stay in itemList, but the adapter is
                          // not notified of them.
                          Model_List_Values _Item = new Model_List_Values(itemObj.getString("AcgId"), itemObj.getString("Title"),"", "");

                            itemList.add(_Item);

                        }
                        // Only the first record is looked up locally. For example, with records
                        // [A, B] where A is already stored, the flag becomes true and the label
                        // changes even though B is not checked.
                        if (itemList.size() > 0) {
                            if(sqlHelper.isAcgInTable(itemList.get(0).getID())){
                                appClass.isOfflineDownload = true;
                                TextDownload.setText("Data already downloaded");
                            }else{
                                appClass.isOfflineDownload = false;
                            }
                            _adapter.notifyDataSetChanged();
                        } else {

                            // A successful reply with an empty Records array closes the screen.
                            AcgDownload.this.finish();
                        }

                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(AcgDownload.this);
                        Toast.makeText(AcgDownload.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(AcgDownload.this);
                }

            }

            @Override
            public void onFailure(int arg0, Header[] headers, byte[] responseBody, Throwable error) {
                Aleart_Dailog.Progressbar_Dismiss(AcgDownload.this);
                Toast.makeText(AcgDownload.this, getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Builds the customer-acg-list request from the appClass key and password constants. When
     * there is no connection, no request is sent and nothing is shown, so the list stays empty.
     */
    public void GetState() {

        if (conn.isConnectedToInternet()) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("act", "customer-acg-list");
            requestParams.put("APIKey", appClass.KEY);
            requestParams.put("APIPassword", appClass.PASS);

            RequestGetState(requestParams);


        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Association/Clubs/Groups");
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
        // This call comes after setAdapter because the success callback uses _adapter.
        GetState();

        TextDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is shown even when itemList is empty. In that case the loop does not
                // run and tvCount keeps its earlier text.
                cartDownload.setVisibility(View.VISIBLE);
                for (int i = 0; i < itemList.size(); i++){
                    // Copies the ID, name and E_one of each listed item. E_one is the empty string
                    // set during parsing.
                    Model_List_Values _model = new Model_List_Values(itemList.get(i).getID(),itemList.get(i).getName(),itemList.get(i).getE_one(),"");
                    // Existing IDs are skipped. For example, with 3 listed items and 1 already
                    // stored, 2 rows are inserted and tvCount then shows the full size of
                    // getAcg().
                    if(!sqlHelper.isAcgInTable(itemList.get(i).getID())) {
                        sqlHelper.Acg_Entry(_model);
                    }
                    // Updated on each iteration, so the last value written is the total after all
                    // inserts.
                    tvCount.setText(String.valueOf(sqlHelper.getAcg().size()));
                }
                Log.e("LgaSize: ", String.valueOf(sqlHelper.getAcg().size()));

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
        // The home arrow finishes the activity. The call still falls through to the superclass
        // handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
