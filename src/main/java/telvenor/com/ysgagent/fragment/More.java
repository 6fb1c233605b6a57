/*
 * Builds a menu screen of rows that mostly open other fragments through Home.FragmentTransaction
 * or start activities, plus a collapsible settings panel. initView wires the rows to onClick,
 * hides the country and state rows for a logged-in session, shows the invitation row only for
 * agent_type 1, and sets the dev/live switch from the isDev preference. Flipping the switch
 * rewrites the isDev and url preferences and restarts MainActivity. onActivityResult saves picked
 * country, state and language IDs and names into SessionManager preferences, and setLableText
 * displays the saved names.
 */
package telvenor.com.ysgagent.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import telvenor.com.ysgagent.MainActivity;
import telvenor.com.ysgagent.MapsActivity;
import telvenor.com.ysgagent.Offline.HomeOffline;
import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.activity.Home;
import telvenor.com.ysgagent.activity.offlineDownload.groups.groupList;
import telvenor.com.ysgagent.fragment.search_member.memberList;
import telvenor.com.ysgagent.fragment.singleClickDownload.singleClickDownload;

public class More extends Fragment implements View.OnClickListener {
    public static final int RE_CASHIER_INFO = 1004;
    /**
     * The three SELE_ codes pick which preference keys onActivityResult writes the returned ID and
     * Name under.
     */
    public static final int SELE_CON = 1001;
    public static final int SELE_LANG = 1003;
    public static final int SELE_STATE = 1002;
    public View view;
    public RelativeLayout RelState , RelClient , RelLocation , RelSearch,
            selectcountry , RelGroups, RelSetting ,  RelLanguage,RelDownLoadSecond,RelAgentInvi,
            RelOffline,RelDownLoad, RelAppInfo,RelMode,RelUploadRegInPaper;
    public AlertDialog alertDialog;
    public SwitchCompat SwichDev;
    public LinearLayout  LineSetting;
    public TextView TextCounty, TextState,TextLanguage;
    public ConnectionDetector conn;
    public SessionManager sess;
    /**
     * Records whether LineSetting is showing; each RelSetting tap flips it.
     */
    public boolean isSettingView= false;
    public String BRANCH_ID= "";


    private void initView() {
        sess = new SessionManager(getActivity());
        GetUserDetails();
        conn = new ConnectionDetector(getActivity());

        RelMode = view.findViewById(R.id.RelMode);
        RelUploadRegInPaper = view.findViewById(R.id.RelUploadRegInPaper);
        RelAgentInvi = view.findViewById(R.id.RelAgentInvi);
        RelSearch = view.findViewById(R.id.RelSearch);
        RelOffline = view.findViewById(R.id.RelOffline);
        RelDownLoad = view.findViewById(R.id.RelDownLoad);
        RelGroups = view.findViewById(R.id.RelGroups);
        RelDownLoadSecond = view.findViewById(R.id.RelDownLoadSecond);



        RelClient = view.findViewById(R.id.RelClient);
        RelSetting = view.findViewById(R.id.RelSetting);
        selectcountry = view.findViewById(R.id.selectcountry);
        RelState = view.findViewById(R.id.RelState);
        LineSetting = view.findViewById(R.id.LineSetting);

        RelLanguage = view.findViewById(R.id.RelLanguage);
        RelLocation = view.findViewById(R.id.RelLocation);
        SwichDev = view.findViewById(R.id.SwichDev);

        TextCounty = view.findViewById(R.id.TextCounty);
        TextState = view.findViewById(R.id.TextState);
        TextLanguage = view.findViewById(R.id.TextLanguage);

// A logged-in session hides the country and state rows, so those choices can't be changed from
// this screen.
if(sess.isLoggedIn()){
    RelState.setVisibility(View.GONE);
    selectcountry.setVisibility(View.GONE);
}

        RelAppInfo = view.findViewById(R.id.RelAppInfo);

        RelGroups.setOnClickListener(this);
        RelSetting.setOnClickListener(this);
        selectcountry.setOnClickListener(this);
        RelOffline.setOnClickListener(this);
        RelState.setOnClickListener(this);
        RelClient.setOnClickListener(this);
        RelLanguage.setOnClickListener(this);
        RelLocation.setOnClickListener(this);
        RelDownLoad.setOnClickListener(this);
        RelSearch.setOnClickListener(this);
        RelAppInfo.setOnClickListener(this);
        RelAgentInvi.setOnClickListener(this);
        RelDownLoadSecond.setOnClickListener(this);
        RelUploadRegInPaper.setOnClickListener(this);
        RelMode.setOnClickListener(this);

        // Must run after the TextViews are found above, because it writes into them.
        setLableText();

        // Only the exact text "1", ignoring case, shows the invitation-code row; any other value,
        // including an empty one, hides it.
        if (sess.getPreferences(getActivity(), "agent_type").equalsIgnoreCase("1")) {
            RelAgentInvi.setVisibility(View.VISIBLE);
        } else {
            RelAgentInvi.setVisibility(View.GONE);
        }

        // isDev of "1" means development mode; any other value is treated as live.
        String strIsDev = (sess.getPreferences(getActivity(), "isDev"));
        if (strIsDev.equalsIgnoreCase("1")) {
            SwichDev.setText("Development Mode");
            // The checked state is set before the listener is attached below, so this initial
            // setting does not trigger the restart.
            SwichDev.setChecked(true);
        } else {
            SwichDev.setText("Live Mode");
            SwichDev.setChecked(false);
        }
        SwichDev.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    // Each branch saves the mode flag and base url, then starts MainActivity and
                    // finishes this activity so the app reloads with the new url.
                    sess.setPreferences(getActivity(), "isDev", "1");
                    sess.setPreferences(getActivity(), "url", "https://www.agentapp.example/app_dev/iResponse.php");
                    SwichDev.setText("Development Mode");

                    startActivity(new Intent(getActivity(), MainActivity.class));
                    getActivity().finish();
                }else {
                    sess.setPreferences(getActivity(), "isDev", "0");
                    sess.setPreferences(getActivity(), "url", "https://www.agentapp.example/app/iResponse.php");
                    SwichDev.setText("Live Mode");
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    getActivity().finish();
                }

            }
        });
    }

    public void GetUserDetails() {
        sess.getUserDetails();
        sess.isLoggedIn();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; the code below reads data without a null check.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELE_CON) {
                Log.e("CID: ", data.getStringExtra("ID"));

                // Only these two country IDs are saved and shown; any other pick is logged and
                // otherwise ignored.
                if (data.getStringExtra("ID").equalsIgnoreCase("37") || data.getStringExtra("ID").equalsIgnoreCase("160")) {

                    Log.e("Name: ", data.getStringExtra("Name"));
                    Log.e("ID: ", data.getStringExtra("ID"));

                    sess.setPreferences(getActivity(), "SELECTED_COUNTRY", data.getStringExtra("ID"));
                    sess.setPreferences(getActivity(), "SELECTED_COUNTRY_NAME", data.getStringExtra("Name"));
                Log.e("ID_Sess : ", sess.getPreferences(getActivity(),"SELECTED_COUNTRY"));
                    TextCounty.setText(data.getStringExtra("Name"));
                }


            }
            if (requestCode == SELE_STATE) {
                // The state ID and name both go to preferences, and the name is shown in TextState
                // right away.
                sess.setPreferences(getActivity(), "SELECTED_STATE", data.getStringExtra("ID"));
                TextState.setText(data.getStringExtra("Name"));
                sess.setPreferences(getActivity(), "SELECTED_STATE_NAME", data.getStringExtra("Name"));

            }

            if (requestCode == SELE_LANG) {
                // The language label is not refreshed here; it shows the new name only when
                // setLableText runs again.
                sess.setPreferences(getActivity(), "SELECTED_LANG", data.getStringExtra("ID"));
                sess.setPreferences(getActivity(), "SELECTED_LANG_NAME", data.getStringExtra("Name"));

            }
        }
    }


    @Override
    public void onClick(View view) {
        // Each row is tested with its own if, and every matching branch runs.
        if (view == RelUploadRegInPaper){
            ((Home)getActivity()).FragmentTransaction(new IncomingPaperReg());
        } if (view == RelMode){
          ((Home)getActivity()).FragmentTransaction(new RegMode());
        } if (view == RelAgentInvi){
            ((Home)getActivity()).FragmentTransaction(new generateInvitationCode());
        } if (view == RelAppInfo) {
            ((Home)getActivity()).FragmentTransaction(new AppInfo());
        }
        if (view == RelSearch) {
            ((Home)getActivity()).FragmentTransaction(new memberList());
        }
        if (view == RelLocation) {
            Intent i = new Intent(getActivity(), MapsActivity.class);
            startActivity(i);
        }
        if (view == RelSetting){
            // The first tap slides the panel in; the next tap hides it without animation.
            if (!isSettingView){
                isSettingView = true;
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in);
                LineSetting.setAnimation(animation);
                LineSetting.setVisibility(View.VISIBLE);



            }else {
                isSettingView = false;
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in);
                LineSetting.setVisibility(View.GONE);



            }
        }

        if (view == selectcountry) {

            // When online, these three rows only clear the shared appClass.rows_item list; when
            // offline, they do nothing.
            if (conn.isConnectedToInternet()) {

                appClass.rows_item.clear();

            }
        }

        if (view == RelState) {
            if (conn.isConnectedToInternet()) {


                appClass.rows_item.clear();

            }
        }

        if (view == RelLanguage) {
            if (conn.isConnectedToInternet()) {

                appClass.rows_item.clear();
            }
        }



        if (view == RelDownLoad) {
            ((Home)getActivity()).FragmentTransaction(new StateCityDownLoad());
        }




        if (view == RelDownLoadSecond) {
            ((Home)getActivity()).FragmentTransaction(new singleClickDownload());
        }


        // Finishing this activity after starting the offline home means Back does not return to
        // this screen.
        if (view == RelOffline) {
            startActivity(new Intent(getActivity(), HomeOffline.class));
            getActivity().finish();

        }

        if (view == RelGroups) {
            ((Home)getActivity()).FragmentTransaction(new groupList());
        }



    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and initialised once and reused when the fragment comes back, so
        // initView and its preference reads run only on first creation.
        if (view == null) {
            view = inflater.inflate(R.layout.f_more, container, false);
            initView();
        }
        return view;
    }

    public void setLableText() {

        // Shows the names onActivityResult last saved under the SELECTED_*_NAME preference keys.
        TextCounty.setText((sess.getPreferences(getActivity(), "SELECTED_COUNTRY_NAME")));
        TextState.setText((sess.getPreferences(getActivity(), "SELECTED_STATE_NAME")));
        TextLanguage.setText((sess.getPreferences(getActivity(), "SELECTED_LANG_NAME")));


    }
}
