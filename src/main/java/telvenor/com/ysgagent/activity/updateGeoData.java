/*
 * Lets an agent pick a state and a city from server lists and send them, with an optional typed
 * city name, as a geo update for a request named in the launching Intent. Tapping the state or
 * city text clears the shared appClass.rows_item list, fetches state_listing or city_listing into
 * it, and opens Select_Record with RE_STATE or RE_CITY. onActivityResult then stores the chosen
 * name and ID. Cities can only be fetched once a state is set, and a new state clears the city.
 * The update button checks both choices and posts them to add_geo, closing the screen on success.
 */
package telvenor.com.ysgagent.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

import telvenor.com.ysgagent.Other_class.Aleart_Dailog;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.model.Model_List_Values;

public class updateGeoData extends AppCompatActivity {


    /**
     * Its text is sent as city_title on every save and is reset to empty each time a city is
     * picked.
     */
    public TextInputEditText cityNameInput;
    public TextView stateView;
    public TextView cityView;
    public TextInputLayout cityNameLayout;

    /**
     * Request codes for Select_Record; onActivityResult uses them to tell a state pick from a city
     * pick.
     */
    public static final int RE_STATE = 1001;
    public static final int RE_CITY = 1002;

    public Button updateButton;
    /**
     * Hold the IDs returned by Select_Record, not the names. An empty string means nothing is
     * picked, which the update button and the city tap both test for.
     */
    public String SELECTED_STATE = "";
    public String SELECTED_CITY = "";
    /**
     * Created in initView; supplies agent_id from stored preferences when saving.
     */
    public SessionManager sess;




    /**
     * These three static helpers only forward to the private request methods of the given activity
     * and keep no state of their own.
     */
    public static void saveGeoData(final updateGeoData act) {
        act.RequestSaveData();
    }

    public static void loadStates(final updateGeoData act) {

        act.RequestState();
    }
    public static void loadCities(final updateGeoData act) {

        act.RequestCity();
    }


    /**
     * Posts the Y credentials and SELECTED_STATE to city_listing. Each cityList entry becomes a
     * Model_List_Values of id and name, appended to appClass.rows_item, which the tap handler
     * clears first. If at least one city came back, an entry with ID and name "Other" is added
     * last and Select_Record opens titled City.
     */
    private void RequestCity() {


        RequestParams params = new RequestParams();
        params.put("api_key", appClass.KEY_Y);
        params.put("api_pass", appClass.PASS_Y);

        params.put("state_id",SELECTED_STATE);

        Aleart_Dailog.Progressbar_Show(updateGeoData.this);

        // The two numbers set the HTTP and HTTPS ports the client uses, the standard 80 and 443.
        AsyncHttpClient client = new AsyncHttpClient(80, 443);
        Log.e(" URl","Data"+appClass.BASE_URL_Y +"city_listing");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL_Y +"city_listing", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(updateGeoData.this);
                    String response = new String(body, "UTF-8");
                    Log.e("Response: ", response);

                    final JSONObject object = new JSONObject(response);
                    if (object.optBoolean("Status")) {
                        Model_List_Values _modItem;
                        JSONArray jsnray=object.getJSONArray("cityList");
                        for ( int k=0;k<jsnray.length();k++ ) {
                            JSONObject c = jsnray.getJSONObject(k);
                            _modItem=new Model_List_Values(
                                    c.getString("id"),
                                    c.getString("name"),
                                    "",
                                    ""
                            );
                            appClass.rows_item.add(_modItem);
                        }
                        // An empty cityList opens nothing and shows no message, and "Other" is
                        // offered only next to real cities.
                        if (appClass.rows_item.size() > 0) {
                            _modItem=new Model_List_Values(
                                    "Other",
                                    "Other",
                                    "",
                                    ""
                            );
                            appClass.rows_item.add(_modItem);
                            final Intent Mintent = new Intent(updateGeoData.this, Select_Record.class);
                            Mintent.putExtra("title","City");
                            startActivityForResult(Mintent, RE_CITY);
                        }
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(updateGeoData.this);
                        // On a false Status the server's msg is shown. If msg itself is missing,
                        // getString throws and the catch below hides the progress bar.
                        Toast.makeText(updateGeoData.this,object.getString("msg"), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(updateGeoData.this);
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Aleart_Dailog.Progressbar_Dismiss(updateGeoData.this);
                Toast.makeText(updateGeoData.this,
                        getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Sends the state and city IDs, the typed city_title (empty unless typed), agent_id from the
     * session, and req_id and req_type from the launching Intent to add_geo. With Status true the
     * server message is shown and the screen finishes; otherwise the message is shown and the
     * screen stays for another try.
     */
    private void RequestSaveData() {


        RequestParams params = new RequestParams();
        params.put("api_key", appClass.KEY_Y);
        params.put("api_pass", appClass.PASS_Y);

        params.put("state_id",SELECTED_STATE);
        params.put("city_id",SELECTED_CITY);
        params.put("city_title",cityNameInput.getText().toString());

        params.put("agent_id",sess.getPreferences(updateGeoData.this, "agent_id"));

        // These come from the Intent that started this activity, so callers must put req_id and
        // req_type as string extras.
        params.put("req_id",getIntent().getStringExtra("req_id"));
        params.put("req_type",getIntent().getStringExtra("req_type"));

        Aleart_Dailog.Progressbar_Show(updateGeoData.this);

        AsyncHttpClient client = new AsyncHttpClient(80, 443);
        Log.e(" URl","Data"+appClass.BASE_URL_Y +"add_geo");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL_Y +"add_geo", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(updateGeoData.this);
                    String response = new String(body, "UTF-8");
                    Log.e("Response: ", response);

                    final JSONObject object = new JSONObject(response);
                    if (object.optBoolean("Status")) {
                        Toast.makeText(updateGeoData.this,
                                object.getString("msg"),Toast.LENGTH_SHORT).show();
                        finish();

                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(updateGeoData.this);
                        Toast.makeText(updateGeoData.this,
                                object.getString("msg"),Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(updateGeoData.this);
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Aleart_Dailog.Progressbar_Dismiss(updateGeoData.this);
                Toast.makeText(updateGeoData.this,
                        getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Same flow as RequestCity, but with no state filter. It reads stateList, adds no "Other"
     * entry, and opens Select_Record titled State under RE_STATE.
     */
    private void RequestState() {


        RequestParams params = new RequestParams();
        params.put("api_key", appClass.KEY_Y);
        params.put("api_pass", appClass.PASS_Y);
        Aleart_Dailog.Progressbar_Show(updateGeoData.this);

        AsyncHttpClient client = new AsyncHttpClient(80, 443);
        Log.e(" URl","Data"+appClass.BASE_URL_Y +"state_listing");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL_Y +"state_listing", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(updateGeoData.this);
                    String response = new String(body, "UTF-8");
                    Log.e("Response: ", response);

                    final JSONObject object = new JSONObject(response);
                    if (object.optBoolean("Status")) {
                        Model_List_Values _modItem;
                        JSONArray jsnray=object.getJSONArray("stateList");
                        for ( int k=0;k<jsnray.length();k++ ) {
                            JSONObject c = jsnray.getJSONObject(k);
                            _modItem=new Model_List_Values(
                                    c.getString("id"),
                                    c.getString("name"),
                                    "",
                                    ""
                            );
                            appClass.rows_item.add(_modItem);
                        }
                        // An empty stateList opens nothing and shows no message.
                        if (appClass.rows_item.size() > 0) {
                            final Intent Mintent = new Intent(updateGeoData.this, Select_Record.class);
                            Mintent.putExtra("title","State");
                            startActivityForResult(Mintent, RE_STATE);
                        }
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(updateGeoData.this);
                        Toast.makeText(updateGeoData.this,object.getString("msg"), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(updateGeoData.this);
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Aleart_Dailog.Progressbar_Dismiss(updateGeoData.this);
                Toast.makeText(updateGeoData.this,
                        getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();

            }
        });
    }


    private void initView() {
        sess=new SessionManager(this);

        stateView = findViewById(R.id.txtState);
        cityView = findViewById(R.id.txtCity);
        updateButton = findViewById(R.id.btnUpdate);
        cityNameInput = findViewById(R.id.edCityName);
        cityNameLayout = findViewById(R.id.Lay_cityName);

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State is checked before city, so with neither chosen only the state message
                // shows. An empty city name is allowed through, even when "Other" was picked.
                if (SELECTED_STATE.equalsIgnoreCase("")) {
                    Toast.makeText(updateGeoData.this, "Please select state first!", Toast.LENGTH_SHORT).show();
                } else {
                    if (SELECTED_CITY.equalsIgnoreCase("")) {
                        Toast.makeText(updateGeoData.this, "Please select city first!", Toast.LENGTH_SHORT).show();
                    } else {
                        saveGeoData(updateGeoData.this);
                    }
                }

            }
        });

        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both list requests append to the same static list, so clearing it before each
                // request keeps states and cities from earlier taps out of the new choice.
                appClass.rows_item.clear();
                loadStates(updateGeoData.this);
            }
        });

        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appClass.rows_item.clear();
                // A city tap before any state is picked only clears the list.
                if (!SELECTED_STATE.equalsIgnoreCase("")) {
                    loadCities(updateGeoData.this);
                }

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_geo_data);
        initView();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RE_STATE) {
                // Select_Record must return Name and ID extras; the ID is what gets sent on save.
                stateView.setText(intent.getStringExtra("Name"));
                SELECTED_STATE = intent.getStringExtra("ID");
                // The city belongs to the state, so a new state clears it.
                cityView.setText("");
                SELECTED_CITY = "";
            }
            if (requestCode == RE_CITY) {
                cityView.setText(intent.getStringExtra("Name"));
                SELECTED_CITY = intent.getStringExtra("ID");
                // a free-text city name is only asked for when "Other" is picked
                if (intent.getStringExtra("Name").equalsIgnoreCase("Other")) {
                    cityNameLayout.setVisibility(View.VISIBLE);
                }else{
                    cityNameLayout.setVisibility(View.GONE);
                }
                // Emptied on every city pick, so a name typed for an earlier "Other" choice is not
                // sent with a new city.
                cityNameInput.setText("");
            }
        }
    }
}
