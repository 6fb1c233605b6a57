/*
 * Asks for the agent's phone number and posts it, with the API key and password, to the
 * "sms_to_repin" endpoint. A success reply shows the server's message and closes the screen on
 * confirm; a refusal shows the message as a warning. Submit sends only while online and when the
 * field is not empty, and Clear empties the field.
 */
package telvenor.com.ysgagent.signUp;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONObject;

import telvenor.com.ysgagent.Other_class.Aleart_Dailog;
import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;

/**
 * Handles clicks through its own onClick, which compares the clicked view with the fields by
 * reference.
 */
public class ForgotPin extends AppCompatActivity implements View.OnClickListener {
    public View view = null;
    public TextView tvIP, btnGenPin;
    public ConnectionDetector conn;
    public SessionManager sessionManager;
    public Button btnSubmit, btnClear;
    public TextView fab;
    public TextView textCreateAccount;
    /**
     * Only EdAccID is read; EdEmail is bound in inView but not used.
     */
    public EditText EdSelectType, EdAccID, EdEmail;
    public TextInputLayout Lay_Email;
    public String[] loingType = null;
    public AlertDialog.Builder mBuilder;
    public AlertDialog mDialog;
    public ArrayList<String> mSelectedItems;
    public AlertDialog alertDialog;

    /**
     * Returns true without checking any field.
     */
    public boolean FormValidation() {

        boolean ret = true;

        return ret;
    }


    /**
     * Sends only when online; offline it does nothing and shows no message.
     */
    public void SendRequest() {
        getApplicationContext().getSharedPreferences("lgMap", 0);
        if (conn.isConnectedToInternet()) {
            RequestParams myargs = new RequestParams();
            myargs.put("api_key", appClass.KEY_Y);
            myargs.put("api_pass", appClass.PASS_Y);
            // The phone number comes from the EdAccID field.
            myargs.put("agent_phone", EdAccID.getText().toString());
            SendRequestToServer(myargs);
        }
    }


    /**
     * Shows the progress bar, then posts asynchronously with a 30 s timeout; each callback path
     * dismisses the bar.
     */
    private void SendRequestToServer(final RequestParams myargs) {
        Aleart_Dailog.Progressbar_Show(this);
        String URL_Str = appClass.BASE_URL_Y + "sms_to_repin";

        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" URl", " : " + URL_Str);
        client.setTimeout(30000);
        client.post(URL_Str, myargs, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response_bytes) {

                try {
                    Aleart_Dailog.Progressbar_Dismiss(ForgotPin.this);

                    String responce = new String(response_bytes, "UTF-8");
                    Log.e("Response ", responce);

                    JSONObject jsonObject = new JSONObject(responce);
                    // A missing or non-boolean "Status" counts as false. If "Message" is missing,
                    // getString throws and the catch only dismisses the spinner.
                    if (jsonObject.optBoolean("Status")) {

                        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ForgotPin.this, SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText(getResources().getString(R.string.success))
                                .setContentText(jsonObject.getString("Message"))
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Finishing returns to the screen that opened this one.
                                        finish();
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                                .show();


                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(ForgotPin.this);
                        Aleart_Dailog.sweetAlertWarning(ForgotPin.this, jsonObject.getString("Message"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "in page");
                    Aleart_Dailog.Progressbar_Dismiss(ForgotPin.this);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Network errors and non-2xx replies show a generic toast and keep the entered
                // number.
                Aleart_Dailog.Progressbar_Dismiss(ForgotPin.this);
                Toast.makeText(ForgotPin.this, getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(R.style.LoginRegis);
        setContentView(R.layout.forgot_pin);
        if (loingType == null) {
            loingType = new String[]{getString(R.string.cashier), getString(R.string.business_owner)};
        }
        inView();
    }


    /**
     * sessionManager is created but not read on this screen.
     */
    private void inView() {
        conn = new ConnectionDetector(this);
        EdAccID = findViewById(R.id.EdAccID);
        EdEmail = findViewById(R.id.EdEmail);
        sessionManager = new SessionManager(this);
        Lay_Email = findViewById(R.id.Lay_Email);
        textCreateAccount = findViewById(R.id.textCreateAccount);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnClear = findViewById(R.id.btnClear);

        btnSubmit.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        textCreateAccount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // fab
        if (v == fab) {

            Bundle bundle = new Bundle();
        }
        // btnClear
        if (v == btnClear) {
            EdAccID.setText("");
        }
        if (v == btnSubmit) {
            if (conn.isConnectedToInternet()) {
                // Only a completely empty field is rejected; spaces alone pass and are sent.
                if (EdAccID.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(this, "Please enter phone number!!", Toast.LENGTH_SHORT).show();
                } else {
                    SendRequest();
                }
            }


        }
    }
}
