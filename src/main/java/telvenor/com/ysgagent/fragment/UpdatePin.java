/*
 * Runs a screen where an agent changes a six-digit PIN, typing the old PIN into Pin1–Pin6 and the
 * new one into PinN1–PinN6, one character per field. onCreateView inflates the layout once and
 * keeps it in view. inView then binds the widgets and click handlers, and pinClick and pinClickNew
 * add watchers that move focus forward after each digit. When the last new digit changes,
 * appClass.checkRepeat decides whether focus moves to submit or the new PIN is wiped with a
 * warning. Submit posts the credentials, the session account id, the device IP and all twelve
 * digits to the "change_pin" endpoint, and a confirmed success pops this fragment through Home.
 */
package telvenor.com.ysgagent.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
import telvenor.com.ysgagent.activity.Home;

/**
 * Handles its own button clicks through onClick, which works out the tapped control by comparing
 * the View with the stored widget fields.
 */
public class UpdatePin extends Fragment implements View.OnClickListener{

    /**
     * Holds the inflated layout between calls to onCreateView, so the same hierarchy comes back
     * and the text watchers are never added twice.
     */
    public View view = null;
    public JSONObject jsonObject;
    public SessionManager sessionManager;
    public TextView fab,textCreateAccount,TextForgetPassword,btnGenPin;
    public AlertDialog mDialog;
    /**
     * Filled only while null, with two localized role labels in a fixed order: cashier first, then
     * business owner.
     */
    public String[] loingType = null;
    public ArrayList<String> mSelectedItems;
    public AlertDialog.Builder mBuilder;
    public AlertDialog alertDialog;
    /**
     * Each PIN field holds one digit, and the request sends each digit as its own parameter
     * instead of one joined string.
     */
    public EditText EdPhone,Pin1, Pin2, Pin3, Pin4, Pin5, Pin6,PinN1, PinN2, PinN3, PinN4, PinN5, PinN6,EdSelectType;
    public Button btnSubmit,btnClear;
    public ConnectionDetector conn;
    public TextInputLayout Lay_Email;

    public UpdatePin() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and wires the layout; every later call returns the cached
        // view untouched, including any digits already typed.
        if (view == null)
        {
            view = inflater.inflate(R.layout.f_update_c_pin, container, false);
            if(loingType == null){
                loingType = new String[]{
                        getString(R.string.cashier),
                        getString(R.string.business_owner)};
            }
            // Must run before pinClick and pinClickNew, because their watchers use the EditText
            // fields bound here; calling them first would throw a NullPointerException.
            inView(view);
            pinClick();
            pinClickNew();
        }
        return view;
    }
    private void inView(View view) {

        // The same detector is checked in onClick and again in SendRequest before anything is
        // posted.
        conn = new ConnectionDetector(getActivity());
        EdPhone = view.findViewById(R.id.EdUname);
        sessionManager=new SessionManager(getActivity());
        Lay_Email = view.findViewById(R.id.Lay_Email);
        Pin1 = view.findViewById(R.id.Pin1);
        Pin2 = view.findViewById(R.id.Pin2);
        Pin3 = view.findViewById(R.id.Pin3);
        Pin4 = view.findViewById(R.id.Pin4);
        Pin5 = view.findViewById(R.id.Pin5);
        Pin6 = view.findViewById(R.id.Pin6);

        PinN1 = view.findViewById(R.id.PinN1);
        PinN2 = view.findViewById(R.id.PinN2);
        PinN3 = view.findViewById(R.id.PinN3);
        PinN4 = view.findViewById(R.id.PinN4);
        PinN5 = view.findViewById(R.id.PinN5);
        PinN6 = view.findViewById(R.id.PinN6);


        btnGenPin = view.findViewById(R.id.btnGenPin);
        textCreateAccount = view.findViewById(R.id.textCreateAccount);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnClear = view.findViewById(R.id.btnClear);
        TextForgetPassword = view.findViewById(R.id.TextForgetPassword);

        btnSubmit.setOnClickListener(this);
        btnGenPin.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        textCreateAccount.setOnClickListener(this);
        TextForgetPassword.setOnClickListener(this);

        // The generate-PIN button is shown only when appClass.IS_GEN_PIN is true; otherwise it
        // keeps whatever visibility the layout gives it.
        if(appClass.IS_GEN_PIN){
            btnGenPin.setVisibility(View.VISIBLE);
        }

    }
    public boolean FormValidation() {
        boolean chk = true;
        return chk;
    }
    /**
     * Builds the form parameters and hands them on; if the device is offline it returns without a
     * request or any message.
     */
    public void SendRequest() {
        getActivity().getApplicationContext()
                .getSharedPreferences("lgMap", 0);
        if (conn.isConnectedToInternet()) {
            RequestParams params = new RequestParams();
            params.put("api_key",appClass.KEY_Y);
            params.put("api_pass",appClass.PASS_Y);
            // The account id comes from the stored session preference "agent_accountid".
            params.put("account_id", sessionManager.getPreferences(getActivity(), "agent_accountid"));
            params.put("current_ip",appClass.DEVICE_IP);

            // Field text is sent as typed, so an empty field goes out as an empty string; nothing
            // here checks that all six digits are present.
            params.put("agent_old_pin1", Pin1.getText().toString() );
            params.put("agent_old_pin2", Pin2.getText().toString() );
            params.put("agent_old_pin3", Pin3.getText().toString() );
            params.put("agent_old_pin4", Pin4.getText().toString() );
            params.put("agent_old_pin5", Pin5.getText().toString() );
            params.put("agent_old_pin6", Pin6.getText().toString());

            params.put("agent_pin1", PinN1.getText().toString());
            params.put("agent_pin2", PinN2.getText().toString());
            params.put("agent_pin3", PinN3.getText().toString());
            params.put("agent_pin4", PinN4.getText().toString());
            params.put("agent_pin5", PinN5.getText().toString());
            params.put("agent_pin6", PinN6.getText().toString() );
            SendRequestToServer(params);
        }
    }
    /**
     * Shows a progress dialog and posts the form asynchronously. Both callbacks close that dialog
     * before doing anything else, so no outcome leaves the spinner on screen.
     */
    private void SendRequestToServer(RequestParams params) {

        Aleart_Dailog.Progressbar_Show(getActivity());
        final String BASE_URL = appClass.BASE_URL_Y +"change_pin";
        // false turns off the library's workaround for NoHttpResponseException; 80 and 443 are the
        // ports used for plain HTTP and HTTPS.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" URl"," : " + BASE_URL);
        Log.e(" URl Data", client.getResponseTimeout()+"");
        // Sets the connect and response timeouts to 30000 ms, which is 30 seconds, in place of the
        // library default logged on the line above.
        client.setTimeout(30000);
        client.post(BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String responce = new String(response, "UTF-8");
                    Log.e("Response ", responce);
                    JSONObject yourResponse = new JSONObject(responce);
                    // optBoolean gives false when "Status" is missing or not a boolean, so such
                    // replies take the warning branch. getString("Message") throws if that key is
                    // absent, and the catch below handles it.
                    if (yourResponse.optBoolean("Status")) {
                        final SweetAlertDialog alert  =new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                        alert.setTitleText(getActivity().getResources().getString(R.string.success))
                                .setContentText(yourResponse.getString("Message"))
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        ((Home)getActivity()).ClearOneFragment();
                                        alert.dismissWithAnimation();
                                    }
                                })
                                .show();
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Aleart_Dailog.sweetAlertWarning(getActivity(), yourResponse.getString("Message"));
                    }
                } catch (Exception e) {e.printStackTrace();
                    Log.e("Error", "in page");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }
            }
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        // This runs on a transport error or a non-2xx status. The user, if still on this screen,
        // sees only a short generic toast.
        Aleart_Dailog.Progressbar_Dismiss(getActivity());
        // The toast needs a live activity, so a fragment that has already detached stops here
        // after the dismiss call.
        if (getActivity() == null) return;
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
       }
    });
 }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if(v == fab){
            Bundle  args = new Bundle();
        }
        // Resets all twelve fields to empty. The old-PIN watchers act only at length 1, so
        // clearing those fields does not move focus.
        if(v == btnClear){
            Pin1.setText("");
            Pin2.setText("");
            Pin3.setText("");
            Pin4.setText("");
            Pin5.setText("");
            Pin6.setText("");
            PinN1.setText("");
            PinN2.setText("");
            PinN3.setText("");
            PinN4.setText("");
            PinN5.setText("");
            PinN6.setText("");
        }
        // Submitting while offline does nothing and shows no feedback; online, it goes straight to
        // SendRequest with no form check.
        if(v== btnSubmit){
            if(conn.isConnectedToInternet())
                SendRequest();
        }
        // Opens the registration screen through Home's own fragment transaction method, so Home
        // must be the host.
        if(v== textCreateAccount){
            ((Home)getActivity()).FragmentTransaction(new Register());
        }
    }



    /**
     * Chains the old-PIN fields so each one hands focus to the next, and the last hands it to the
     * first new-PIN field. Only afterTextChanged does anything, and deleting a digit never moves
     * focus back.
     */
    public void pinClick() {

        Pin1.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Fires only when the field holds exactly one character. For example, typing "7"
                // gives length 1 and focus jumps to Pin2, while a second character would give
                // length 2 and focus would stay.
                if (Pin1.getText().toString().length() == 1) {
                    Pin2.requestFocus();
                }



            }
        });
        Pin2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (Pin2.getText().toString().length() == 1) {
                    Pin3.requestFocus();
                }

            }
        });
        Pin3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (Pin3.getText().toString().length() == 1) {
                    Pin4.requestFocus();
                }


            }
        });
        Pin4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (Pin4.getText().toString().length() == 1) {
                    Pin5.requestFocus();
                }


            }
        });
        Pin5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (Pin5.getText().toString().length() == 1) {
                    Pin6.requestFocus();
                }


            }
        });
        Pin6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (Pin6.getText().toString().length() == 1) {
                    // The last old digit passes focus across to the new-PIN row, so the whole PIN
                    // can be typed without tapping.
                    PinN1.requestFocus();
                }
            }
        });
    }

    /**
     * Adds the same one-digit focus chain to the new-PIN fields, except that the sixth field runs
     * a repeat check instead of moving to a next field.
     */
    public void pinClickNew() {

        PinN1.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (PinN1.getText().toString().length() == 1) {
                    PinN2.requestFocus();
                }



            }
        });
        PinN2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

               if (PinN2.getText().toString().length() == 1) {
                    PinN3.requestFocus();
                }

            }
        });
        PinN3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (PinN3.getText().toString().length() == 1) {
                    PinN4.requestFocus();
                }


            }
        });
        PinN4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (PinN4.getText().toString().length() == 1) {
                    PinN5.requestFocus();
                }


            }
        });
        PinN5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (PinN5.getText().toString().length() == 1) {
                    PinN6.requestFocus();
                }


            }
        });
        PinN6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // Joins the six new digits, so "1","2","3","4","5","6" becomes "123456", and
                // passes the result to appClass.checkRepeat. This runs on every change to PinN6,
                // deletions included, and true sends focus to the submit button.
                if(appClass.checkRepeat(PinN1.getText().toString()+PinN2.getText().toString()+PinN3.getText().toString()+PinN4.getText().toString()+PinN5.getText().toString()+PinN6.getText().toString())){
                        btnSubmit.requestFocus();
                }else{
                    // When the check fails, focus returns to PinN1, all six new-PIN fields are
                    // emptied and the pin_repeat warning is shown; the old-PIN fields keep their
                    // digits.
                    PinN1.requestFocus();
                    PinN1.setText("");
                    PinN2.setText("");
                    PinN3.setText("");
                    PinN4.setText("");
                    PinN5.setText("");
                    PinN6.setText("");
                    Aleart_Dailog.sweetAlertWarning(getActivity(), getActivity().getResources().getString(R.string.pin_repeat));
                }
            }
        });
    }
}
