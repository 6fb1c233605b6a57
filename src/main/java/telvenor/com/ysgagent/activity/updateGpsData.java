/*
 * Reads the device position once from GPSTracker into the shared appClass.DEVICE_LAT and
 * DEVICE_LNG fields and displays it. When the button is tapped, that position is posted to the
 * add_gps endpoint of BASE_URL_Y. The request also carries the agent_id stored in SessionManager
 * and the req_id and req_type intent extras. A reply with a true Status shows its msg and closes
 * the screen, while any other reply leaves it open so the user can try again.
 */
package telvenor.com.ysgagent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

import telvenor.com.ysgagent.Other_class.Aleart_Dailog;
import telvenor.com.ysgagent.Other_class.GPSTracker;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;

public class updateGpsData extends AppCompatActivity {

    public TextView latitudeText;
    public TextView longitudeText;
    public Button updateButton;
    public GPSTracker gpsTracker;
    public SessionManager sess;


    /**
     * Reads the static appClass coordinates at the moment of the tap. Those are the values written
     * in initView, unless other code has changed them since.
     */
    private void RequestSaveData(){

        RequestParams requestParams = new RequestParams();
        requestParams.put("api_key", appClass.KEY_Y);
        requestParams.put("api_pass",appClass.PASS_Y);
        requestParams.put("lat",appClass.DEVICE_LAT);
        requestParams.put("lon",appClass.DEVICE_LNG);
        // agent_id comes from saved preferences, not from the intent.
        requestParams.put("agent_id",sess.getPreferences(this,"agent_id"));
        requestParams.put("req_id",getIntent().getStringExtra("req_id"));
        requestParams.put("req_type",getIntent().getStringExtra("req_type"));

        Aleart_Dailog.Progressbar_Show(this);
        AsyncHttpClient client = new AsyncHttpClient(80, 443);
        Log.e(" URl Data", " : " + appClass.BASE_URL_Y + "add_gps" + " URl" + " : ");
        client.setTimeout(30000);

        // The endpoint is the base URL with "add_gps" appended directly, so BASE_URL_Y must
        // already end with the path separator.
        client.post(appClass.BASE_URL_Y + "add_gps", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(updateGpsData.this);
                    String response = new String(responseBody, "UTF-8");
                    Log.e("Response: ", response);
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or non-boolean Status counts as false. Both branches read msg, and
                    // a missing msg throws into the catch, which only dismisses the dialog.
                    if (jsonObject.optBoolean("Status") == true) {
                         Toast.makeText(updateGpsData.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                         updateGpsData.this.finish();
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(updateGpsData.this);
                        Toast.makeText(updateGpsData.this, jsonObject.getString("msg") , Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(updateGpsData.this);
                }

            }

            @Override
            public void onFailure(int arg0, Header[] headers, byte[] responseBody, Throwable error) {
                // Network errors, timeouts and non-2xx replies show a generic string resource and
                // keep the screen open.
                Aleart_Dailog.Progressbar_Dismiss(updateGpsData.this);
                Toast.makeText(updateGpsData.this, getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Only delegates to the superclass. No request code is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_gps_data);
        initView();
    }

    private void initView(){

        // The location is read once here and is not refreshed, so a later button tap sends the
        // position captured at creation.
        gpsTracker = new GPSTracker(updateGpsData.this);
        sess = new SessionManager(this);
        latitudeText = findViewById(R.id.txtLati);
        longitudeText = findViewById(R.id.txtLongi);
        updateButton = findViewById(R.id.btnUpdate);

        // check if GPS enabled
        if(gpsTracker.canGetLocation()){

            // Coordinates are stored as strings, so for example 12.5 becomes "12.5". They are
            // written to static fields that other screens can also read.
            appClass.DEVICE_LAT=(String.valueOf(gpsTracker.getLatitude()));
            appClass.DEVICE_LNG=(String.valueOf(gpsTracker.getLongitude()));

            latitudeText.setText("Latitude: "+appClass.DEVICE_LAT);
            longitudeText.setText("Longitude: "+appClass.DEVICE_LNG);
        }else{
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gpsTracker.showSettingsAlert();
        }
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty DEVICE_LAT blocks the request with a toast. Any non-empty value reaches
                // RequestSaveData.
                if(appClass.DEVICE_LAT.equalsIgnoreCase("")){
                    Toast.makeText(updateGpsData.this,"Please select state first!", Toast.LENGTH_SHORT).show();
                }else if(appClass.DEVICE_LAT.equalsIgnoreCase("")){
                    Toast.makeText(updateGpsData.this,"Please select city first!", Toast.LENGTH_SHORT).show();
                }else {
                    RequestSaveData();
                }
            }
        });

    }
}
