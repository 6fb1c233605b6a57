/*
 * Looks up a member on a remote service, either by a typed phone number or member ID, or by a
 * scanned QR code, and shows what comes back. The save button sends the typed value through verify
 * to RequestVerify. That reply either opens a detail dialog for a single match or fills list_item,
 * which the RecyclerView shows, when there are several matches. The scan button starts QrScanCode;
 * its answer arrives in onActivityResult, is cut to at most 18 characters, and goes through
 * verifyScan and RequestVerifyScan to a second endpoint. That reply opens the same dialog layout,
 * filled from differently named fields.
 */
package telvenor.com.ysgagent.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvenor.com.ysgagent.Model.ModelMember;
import telvenor.com.ysgagent.Other_class.Aleart_Dailog;
import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.adapter.AdapterMember;

public class Verify extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView R_View;
    public AdapterMember _adapter;
    /**
     * Backs the member list. It is cleared and refilled only in RequestVerify's success handler,
     * which notifies the adapter after clearing and again after filling.
     */
    public List<ModelMember> list_item = new ArrayList<ModelMember>();
    public ConnectionDetector connectionDetector;
    public FrameLayout frmMember;
    public Button BtnSave,BtnScan;
    public EditText EditApplication;

    public RadioGroup rbGroup;
    public RadioButton rbTele,rbMemberID;
    /**
     * Sent as vtype with each typed lookup: "1" while rbTele is checked and "2" for member ID. It
     * starts at "1" until the radio group reports a change.
     */
    public String verifyType="1";

    private void initView() {
        connectionDetector=new ConnectionDetector(this);
        R_View = findViewById(R.id.R_View);
        _adapter=new AdapterMember(this,list_item,this);
        R_View.setLayoutManager(new LinearLayoutManager(this));
        R_View.setAdapter(_adapter);

        frmMember = findViewById(R.id.frmMember);
        EditApplication = findViewById(R.id.EditApplication);
        BtnSave = findViewById(R.id.BtnSave);
        BtnScan = findViewById(R.id.BtnScan);

        rbGroup = findViewById(R.id.rbGroup);
        rbTele = findViewById(R.id.rbTele);
        rbMemberID = findViewById(R.id.rbMemberID);


        BtnSave.setOnClickListener(this);
        BtnScan.setOnClickListener(this);

        rbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rbTele maps to "2", including -1 if the group is cleared.
                verifyType=checkedId==R.id.rbTele?"1":"2";
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        // getSupportActionBar() is used without a null check, so the activity's theme must provide
        // an action bar or onCreate throws.
        getSupportActionBar().setTitle("Verify");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen; the
        // item is still passed on to the superclass.
        if (id == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if(view==BtnSave){
            // An empty field sends nothing and shows no message. Text made only of spaces is not
            // empty here and is sent unchanged.
            if(!EditApplication.getText().toString().equalsIgnoreCase("")) {
                if (connectionDetector.isConnectedToInternet()) {

                    verify(EditApplication.getText().toString());

                } else {
                    Toast.makeText(this, R.string.plz_check_in, Toast.LENGTH_SHORT).show();
                }
            }
        }
        if(view==BtnScan){
            Intent i = new Intent(Verify.this, QrScanCode.class);
            i.putExtra("isFrontBack",0);
            // Request code 256 is what onActivityResult checks to recognise the scanner's answer.
            startActivityForResult(i,256);
        }
    }

    /**
     * Forces a member-ID lookup: it sets verifyType to "2" and checks rbMemberID before sending.
     * Checking the radio also fires the group listener, which writes the same "2".
     */
    public void callVerify(String code){
        verifyType="2";
        rbMemberID.setChecked(true);
        verify(code);
    }


    /**
     * Builds the typed lookup from the Y credentials in appClass, the value as vvalue and the
     * current verifyType as vtype, so the radio choice at the moment of the tap decides the lookup
     * kind.
     */
    public void verify(String code) {
        RequestParams params = new RequestParams();
        params.put("api_key", appClass.KEY_Y);
        params.put("api_pass", appClass.PASS_Y);
        params.put("vvalue", code);
        params.put("vtype", verifyType);
        RequestVerify(params);
    }
    /**
     * Builds the QR lookup from the D credentials, act set to filtercustomer and the code as
     * client_qr_code. verifyType is not sent here.
     */
    public void verifyScan(String code) {
        RequestParams params = new RequestParams();
        params.put("act", "filtercustomer");
        params.put("api_key", appClass.KEY_D);
        params.put("api_pass", appClass.PASS_D);
        params.put("client_qr_code",code);
        RequestVerifyScan(params);
    }
    /**
     * Shows one member from a verify_api reply. The dialog is shown first and filled afterwards.
     * If any key is missing, the JSONException is printed, fields after that key keep their layout
     * text, and the dialog stays open.
     */
    public void AlertInfo(final Context context, String result){
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.alert_dailog_verify_info, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setWindowAnimations(
                R.style.DialogAnimation);
        try {
            // Showing can throw if the activity's window is already gone; the exception is printed
            // and the view lookups below still run on the inflated layout.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView btnNext = layout.findViewById(R.id.btnNext);
        TextView tvName = layout.findViewById(R.id.tvName);
        TextView tvLName = layout.findViewById(R.id.tvLName);
        TextView tvPhone = layout.findViewById(R.id.tvPhone);
        TextView tvLga = layout.findViewById(R.id.tvLga);
        TextView tvState = layout.findViewById(R.id.tvState);
        TextView tvWard = layout.findViewById(R.id.tvWard);
        TextView tvPolling = layout.findViewById(R.id.tvPolling);
        ImageView imgSp = layout.findViewById(R.id.imgSp);

        JSONObject jObj = null;
        try {
            jObj = new JSONObject(result);
            // Records is fetched as text and parsed again, which works whether the service sends
            // it as a nested object or as a JSON-encoded string.
            JSONObject object=new JSONObject(jObj.getString("Records"));
            Glide.with(this).load(object.getString("photo")).into(imgSp);
            tvName.setText(object.getString("FirstName"));
            tvLName.setText(object.getString("LastName"));
            tvPhone.setText(object.getString("Phone"));

            tvLga.setText(object.getString("lga_title"));
            tvState.setText(object.getString("state_title"));
            tvWard.setText(object.getString("ward_title"));
            tvPolling.setText(object.getString("acg_title"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // btnNext only dismisses the dialog; setCancelable(true) also lets back or a tap outside
        // close it.
        btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Same dialog as AlertInfo, but the filtercustomer reply keeps its fields at the top level
     * with client_ prefixes, so no Records object is unwrapped.
     */
    public void AlertInfoScan(final Context context, String result){
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.alert_dailog_verify_info, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setWindowAnimations(
                R.style.DialogAnimation);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView btnNext = layout.findViewById(R.id.btnNext);
        TextView tvName = layout.findViewById(R.id.tvName);
        TextView tvLName = layout.findViewById(R.id.tvLName);
        TextView tvPhone = layout.findViewById(R.id.tvPhone);

        TextView tvLga = layout.findViewById(R.id.tvLga);
        TextView tvState = layout.findViewById(R.id.tvState);
        TextView tvWard = layout.findViewById(R.id.tvWard);
        TextView tvPolling = layout.findViewById(R.id.tvPolling);
        ImageView imgSp = layout.findViewById(R.id.imgSp);

        JSONObject jObj = null;
        try {
            jObj = new JSONObject(result);

            Glide.with(this).load(jObj.getString("client_photo")).into(imgSp);
            tvName.setText(jObj.getString("client_firstname"));
            tvLName.setText(jObj.getString("client_surname"));
            // The phone slot of the shared layout shows the membership ID for scanned codes.
            tvPhone.setText(jObj.getString("client_membership_id"));

            tvLga.setText(jObj.getString("client_lga_title"));
            tvState.setText(jObj.getString("client_state_title"));
            tvWard.setText(jObj.getString("client_ward_title"));
            tvPolling.setText(jObj.getString("client_poling_title"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts to BASE_URL_Y plus verify_api with a 30 second timeout behind a progress bar that both
     * handlers hide. With Status true and type "single", the dialog opens and frmMember stays
     * hidden. Any other type shows frmMember and fills list_item from the Records array.
     */
    private void RequestVerify(RequestParams params) {
        Aleart_Dailog.Progressbar_Show(Verify.this);
        AsyncHttpClient client = new AsyncHttpClient();
        Log.e(" URl","Data"+appClass.BASE_URL_Y +"verify_api");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL_Y +"verify_api", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                try {
                    // Emptying the list before parsing means a false Status, a single match or a
                    // bad body all leave the member list empty rather than showing the previous
                    // results.
                    list_item.clear();
                    _adapter.notifyDataSetChanged();
                    Aleart_Dailog.Progressbar_Dismiss(Verify.this);
                    String response = new String(body, "UTF-8");
                    Log.e("GetResponse",""+response);
                    JSONObject object = new JSONObject(response);
                    if (object.optBoolean("Status")) {
                        frmMember.setVisibility(View.GONE);
                        if(object.getString("type").equalsIgnoreCase("single")){
                            AlertInfo(Verify.this,response);
                        }else{
                            frmMember.setVisibility(View.VISIBLE);
                            // errors while reading the member list are ignored
                            try {
                                // A record lacking any of the five keys stops the loop at that
                                // point. For example, with a bad third record the first two stay
                                // in list_item and the notify below is skipped.
                                JSONArray array=new JSONArray(object.getString("Records"));
                                for(int i=0;i<array.length();i++){
                                    JSONObject cc=array.getJSONObject(i);
                                    ModelMember mod_spone =new ModelMember(
                                            cc.getString("photo"),
                                            cc.getString("FirstName"),
                                            cc.getString("LastName"),
                                            cc.getString("Phone"),
                                            cc.getString("AccountId")
                                    );
                                    list_item.add(mod_spone);
                                }
                                // Skipped for an empty Records array; the list was already cleared
                                // and notified at the start of the handler, so the view shows
                                // nothing.
                                if(list_item.size()>0){
                                    _adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                            }
                        }
                        
                    } else {
                        // optBoolean gives false for a missing Status too. Either way no message
                        // is shown, only this dismiss.
                        Aleart_Dailog.Progressbar_Dismiss(Verify.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached for a body that is not JSON, or a missing type key when Status is
                    // true; it only logs.
                    Log.e("Error", "Hello Error in login");
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Aleart_Dailog.Progressbar_Dismiss(Verify.this);
            }
        });

    }
    /**
     * Same request pattern as RequestVerify but against BASE_URL_D plus filtercustomer. It leaves
     * list_item untouched and opens AlertInfoScan only when Status is true.
     */
    private void RequestVerifyScan(RequestParams params) {
        Aleart_Dailog.Progressbar_Show(Verify.this);
        AsyncHttpClient client = new AsyncHttpClient();
        Log.e(" URl","Data"+appClass.BASE_URL_D +"filtercustomer");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL_D +"filtercustomer", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(Verify.this);
                    String response = new String(body, "UTF-8");
                    Log.e("GetResponse",""+response);
                    JSONObject object = new JSONObject(response);
                    if (object.optBoolean("Status")) {
                        // Hides a member list left by an earlier multi-match typed lookup, so only
                        // the dialog shows.
                        frmMember.setVisibility(View.GONE);
                        AlertInfoScan(Verify.this,response);
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(Verify.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Aleart_Dailog.Progressbar_Dismiss(Verify.this);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled scan, or any result other than RESULT_OK, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 256) {
                // result is only logged. The lookup uses scanQR, read again from the extras; a
                // missing qr extra would make it null and the length check below would throw.
                String result = resultCode == Activity.RESULT_OK?
                        intent.getExtras().getString("qr") : "Scanned Nothing!";
                Log.e("Scan Result",""+result);
                String scanQR = intent.getExtras().getString("qr");
                // keep only the last 18 characters of the scanned code
                if (scanQR.length()>18){
                    // Worked example: a 25-character code becomes substring(7), its characters 7
                    // to 24. A code of 18 characters or fewer is sent unchanged.
                    scanQR =scanQR.substring(scanQR.length()-18);
                }
                Log.e("Scan QR",""+scanQR);
                verifyScan(scanQR);
            }
        }

    }
}
