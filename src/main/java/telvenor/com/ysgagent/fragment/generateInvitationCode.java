/*
 * Requests a new invitation code for the signed-in agent and shows the returned account id, code
 * and PIN. When online, Submit builds params with agent_id from the session and posts them
 * asynchronously to generate_inv_code. A true Status fills the three text views from the reply;
 * otherwise the reply's Message is shown as a warning. Clear empties the three views without
 * contacting the server.
 */
package telvenor.com.ysgagent.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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

public class generateInvitationCode extends Fragment implements View.OnClickListener {
    /**
     * The cached root view. It is inflated once, and later onCreateView calls return the same
     * instance without running inView again.
     */
    public View view = null;
    public Button btnSubmit, btnClear;
    public TextView tvAccID, tvInCode, tvPin;
    public ConnectionDetector conn;
    public SessionManager sessionManager;
    public JSONObject jsonObject;
public ArrayList<String> mSelectedItems;

    public generateInvitationCode() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.f_invitation_code, container, false);
            inView(view);
        }
        return view;
    }


    private void inView(View view) {
        conn = new ConnectionDetector(getActivity());
        sessionManager = new SessionManager(getActivity());
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnClear = view.findViewById(R.id.btnClear);
        tvAccID = view.findViewById(R.id.tvAccID);
        tvInCode = view.findViewById(R.id.tvInCode);
        tvPin = view.findViewById(R.id.tvPin);
        
        btnSubmit.setOnClickListener(this);
        btnClear.setOnClickListener(this);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

  

    @Override
    public void onClick(View v) {
        
        // Clearing only resets the displayed text. Nothing is sent to the server, and a later
        // submit fetches a fresh set.
        if (v == btnClear) {
            tvAccID.setText("");
            tvInCode.setText("");
            tvPin.setText("");
        }

        if (v == btnSubmit) {

            // While offline the tap does nothing and shows no message.
            if (conn.isConnectedToInternet()) {

             
                    SendRequest();
               
            }
        }

    }

    public boolean FormValidation() {
        boolean flag = true;

        return flag;
    }

    //send request
    public void SendRequest() {


        //Get SharedPreferences
        SharedPreferences lg = getActivity().getApplicationContext()
                .getSharedPreferences("lgMap",
                        0); // 0 - for private mode

        // Repeats the connectivity check, so calling SendRequest directly also sends nothing while
        // offline.
        if (conn.isConnectedToInternet()) {

            RequestParams param = new RequestParams();

            // These _Y credentials go with BASE_URL_Y, used when the request is posted.
            param.put("api_key", appClass.KEY_Y);
            param.put("api_pass", appClass.PASS_Y);
            // The agent id comes from the values kept by SessionManager.
            param.put("agent_id", sessionManager.getPreferences(getActivity(), "agent_id"));
            SendRequestToServer(param);

        }

    }

    
    private void SendRequestToServer(final RequestParams requestParams) {

        // Each callback dismisses this progress bar.
        Aleart_Dailog.Progressbar_Show(getActivity());
        // Uses ports 80 and 443 for http and https URLs.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        String url = appClass.BASE_URL_Y + "generate_inv_code";
        Log.e(" URl", " : " + url);

        // 30 * 1000 = 30000 ms, used as the request timeout.
        client.setTimeout(30 * 1000); // 30 seconds
        client.post(url, requestParams,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode,
                                          Header[] headers, byte[] responseBody) {

                        String response;

                        try {

                            Aleart_Dailog.Progressbar_Dismiss(getActivity());

                            // A null body or text that is not JSON throws into the catch, which
                            // only logs the error and hides the progress bar.
                            response = new String(responseBody, "UTF-8");
                            Log.e("Response ", response);
                            JSONObject object = new JSONObject(response);


                            // A missing or non-boolean Status yields false and takes the warning
                            // branch.
                            boolean got = object.optBoolean("Status");

                            if (got) {
                                JSONObject jObj = object;
                                // Each getString throws if its key is missing, and the catch skips
                                // the remaining setText calls. For example, if
                                // agent_invitation_pin is missing, tvAccID and tvInCode are
                                // updated but tvPin keeps its old text.
                                tvAccID.setText(jObj.getString("inv_accountId"));
                                tvInCode.setText(jObj.getString("agent_invitation_invitationcode"));
                                tvPin.setText(jObj.getString("agent_invitation_pin"));
                            } else {
                                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                                // The failure text is read from the Message key. getString throws,
                                // and the catch handles it, if that key is absent.
                                Aleart_Dailog.sweetAlertWarning(getActivity(), object.getString("Message"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Error", "in page");
                            Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {

                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        // Skips the toast when the fragment is no longer attached to an activity.
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
                    }

                });

    }

}
