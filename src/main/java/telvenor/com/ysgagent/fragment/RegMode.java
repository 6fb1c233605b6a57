/*
 * Lets an agent choose paper or live registration and a state, then saves the choice locally and
 * posts it to the server. Tapping the state field clears the shared appClass.rows_item list,
 * fetches the states into it with GetState, and opens Select_Record for a result. That result
 * comes back under RE_STATE and fills EdState and SELECTED_STATE. The radio listener keeps regMode
 * and regModeTitle in step with the checked button. Submitting is refused until SELECTED_STATE is
 * non-empty, and SubmitForm writes four preferences before it posts.
 */
package telvenor.com.ysgagent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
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
import telvenor.com.ysgagent.activity.Select_Record;
import telvenor.com.ysgagent.model.Model_List_Values;

public class RegMode extends Fragment implements View.OnClickListener {

    public View view;
    public RadioGroup rgGroup;
    public RadioButton rbPaper, rbLive;

    public Button btnSubmit;
    public TextInputEditText EdState;

    /**
     * Request code for the Select_Record launch; onActivityResult handles only results carrying
     * this code.
     */
    public static final int RE_STATE = 1001;

    public SessionManager sessionManager;

    /**
     * An empty SELECTED_STATE means no state has been picked yet. regMode uses "2" for live and
     * "1" for paper, the same codes the radio listener writes and the "reg_mode" preference
     * stores.
     */
    public String SELECTED_STATE = "", regMode = "2", regModeTitle = "Live Registration";

    public void initView() {
        rgGroup = view.findViewById(R.id.rgGroup);
        rbPaper = view.findViewById(R.id.rbPaper);
        rbLive = view.findViewById(R.id.rbLive);

        EdState = view.findViewById(R.id.EdState);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        EdState.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        sessionManager = new SessionManager(getActivity());

        // The listener is attached before the saved mode is applied below, so a checked-state
        // change made by setChecked also updates regMode and regModeTitle.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbLive) {
                    regMode = "2";
                    regModeTitle = "LiveR";
                } else {
                    regMode = "1";
                    regModeTitle = "PaperR";
                }
            }
        });

        // Restores the last submitted mode: a saved "1" (case ignored) checks paper, and any other
        // value checks live.
        if (sessionManager.getPreferences(getActivity(), "reg_mode").equalsIgnoreCase("1")) {
            rbPaper.setChecked(true);
        } else {
            rbLive.setChecked(true);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is kept in the field, so a second onCreateView reuses it and
        // initView, with its listeners and SessionManager, runs only once.
        if (view == null) {
            view = inflater.inflate(R.layout.f_reg_mode, container, false);
            initView();
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a state picked in the state picker is handled. The display name goes into the
        // field, and the id is what SubmitForm sends.
        if (requestCode == RE_STATE && resultCode == Activity.RESULT_OK) {
            EdState.setText(data.getStringExtra("Name"));
            SELECTED_STATE = data.getStringExtra("ID");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == EdState) {
            // The shared list is emptied first so that a second tap rebuilds it instead of
            // appending the states after the earlier ones.
            appClass.rows_item.clear();
            GetState();
        }

        if (v == btnSubmit) {
            if (SELECTED_STATE.equalsIgnoreCase(""))
                Toast.makeText(getActivity(), "Select State First!", Toast.LENGTH_SHORT).show();
            else
                SubmitForm();
        }
    }

    //    ------------------------ select State -----------------
    private void GetState() {
        RequestParams params = new RequestParams();
        params.put("api_key", appClass.KEY_Y);
        params.put("api_pass", appClass.PASS_Y);
        Aleart_Dailog.Progressbar_Show(getActivity());
        // The arguments are the library's fixNoHttpResponseException flag (off), the HTTP port 80
        // and the HTTPS port 443; the timeout below is 30000 ms, or 30 seconds.
        AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
        String url = appClass.BASE_URL_Y + "state_listing";
        System.out.println(" URl Data" + " : " + url + " URl" + " : " + params);
        httpClient.setTimeout(30000);
        httpClient.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String str = new String(bytes, "UTF-8");
                    Log.e("Response: ", str);

                    JSONObject jobj = new JSONObject(str);
                    // optBoolean gives false when "Status" is missing or not a boolean, so such
                    // replies take the else branch. There getString("Message") throws if the key
                    // is absent, and the catch block below handles that.
                    if (jobj.optBoolean("Status")) {
                        JSONArray array = jobj.getJSONArray("stateList");

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);

                            // Only "id" and "name" are read from each entry. A missing key throws,
                            // leaving the entries already added in the list and skipping the
                            // picker.
                            Model_List_Values obj = new Model_List_Values(object.getString("id"),
                                    object.getString("name"), "", "");
                            appClass.rows_item.add(obj);
                        }


                        // With an empty "stateList" no picker opens and no message is shown.
                        if (appClass.rows_item.size() > 0) {
                            Intent intent = new Intent(getActivity(), Select_Record.class);
                            intent.putExtra("title", "State");
                            // Started from the fragment, so the result reaches this fragment's
                            // onActivityResult with RE_STATE.
                            startActivityForResult(intent, RE_STATE);
                        }

                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Toast.makeText(getActivity(), jobj.getString("Message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                // Once the fragment is detached, getActivity returns null and the toast is
                // skipped.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void SubmitForm() {
        // The preferences are written before the request, so they keep the new mode and state even
        // if the server rejects the request or it fails. initView reads "reg_mode" back the next
        // time it runs.
        sessionManager.setPreferences(getActivity(), "regModeTitle", regModeTitle);
        sessionManager.setPreferences(getActivity(), "reg_mode", regMode);
        sessionManager.setPreferences(getActivity(), "regState", SELECTED_STATE);
        sessionManager.setPreferences(getActivity(), "regStateTitle", EdState.getText().toString());
        RequestParams params = new RequestParams();
        params.put("api_key", appClass.KEY_Y);
        params.put("api_pass", appClass.PASS_Y);
        params.put("regmode_type", regMode);
        // The member id is the agent id kept in preferences, not a value entered on this screen.
        params.put("member_id", sessionManager.getPreferences(getActivity(), "agent_id"));
        params.put("state", SELECTED_STATE);
        Aleart_Dailog.Progressbar_Show(getActivity());
        AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
        String url = appClass.BASE_URL_Y + "reg_mode";
        System.out.println(" URl Data" + " : " + url + " URl" + " : " + params);
        httpClient.setTimeout(30000);
        httpClient.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String str = new String(bytes, "UTF-8");
                    Log.e("Response: ", str);

                    JSONObject jobj = new JSONObject(str);
                    // Both outcomes only toast the server's "msg". A reply without "msg" throws,
                    // and the catch block handles it with no toast.
                    if (jobj.optBoolean("Status")) {
                        Toast.makeText(getActivity(), jobj.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Toast.makeText(getActivity(), jobj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
