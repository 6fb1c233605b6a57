/*
 * Drives a chained location selection: state, then LGA, then ward, then polling unit, each chosen
 * in its own picker activity started for a result. The chosen IDs live in the SELECT_* string
 * fields. These fields also act as gates: a child picker opens only when its parent ID is
 * non-empty, and otherwise a toast asks for the parent first. onActivityResult reads each picker's
 * "Name" and "ID" extras into the labels and fields. A new parent choice clears every dependent ID
 * and resets its label. The ACG option instead asks the Home host to show a groupList fragment.
 */
package telvenor.com.ysgagent.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.activity.Home;
import telvenor.com.ysgagent.activity.offlineDownload.CityDownload;
import telvenor.com.ysgagent.activity.offlineDownload.LgaDownload;
import telvenor.com.ysgagent.activity.offlineDownload.PollingUnitDownload;
import telvenor.com.ysgagent.activity.offlineDownload.StateDownload;
import telvenor.com.ysgagent.activity.offlineDownload.WardDownload;
import telvenor.com.ysgagent.activity.offlineDownload.groups.groupList;

public class StateCityDownLoad extends Fragment implements View.OnClickListener {
    public View view;
    public TextView TextState, TextCity, TextLGA, TextWard, TextPoll, tvState,TextACG;
    public ImageView imgQr;
    /**
     * One request code per picker; onActivityResult compares requestCode against these values.
     */
    public final int RE_STATE = 1001;
    public final int RE_CITY = 1002;
    public final int RE_LGA = 1003;
    public final int RE_WARD = 1004;
    public final int RE_LOCATION = 1005;
    public final int RE_ACG = 1006;
    public SessionManager sess;
    /**
     * An empty string means "nothing chosen yet"; the click handlers test for it before opening a
     * dependent picker.
     */
    public String SELECT_STATE = "", SELECT_LGA = "", SELECT_WARD = "", SELECT_LOC = "",MenuID="";
    public Bitmap bitmapResult;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so initView and its listeners run only once per fragment
        // instance.
        if (view == null) {
            view = inflater.inflate(R.layout.f_sc_donwload, container, false);
            initView();
        }
        return view;
    }

    private void initView() {

        sess = new SessionManager(getActivity());
        TextPoll = view.findViewById(R.id.TextPoll);
        tvState = view.findViewById(R.id.tvState);

        TextState = view.findViewById(R.id.TextState);
        TextCity = view.findViewById(R.id.TextCity);
        TextLGA = view.findViewById(R.id.TextLGA);
        TextWard = view.findViewById(R.id.TextWard);
        TextACG = view.findViewById(R.id.TextACG);
        TextState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StateDownload.class);
                // State is the top level, so its picker opens with no precondition.
                startActivityForResult(intent, RE_STATE);

            }
        });
        TextCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on SELECT_STATE being non-null; it starts as "" and is later set from the
                // state picker's "ID" extra.
                if (!SELECT_STATE.equalsIgnoreCase("")) {
                    Intent intent = new Intent(getActivity(), CityDownload.class);
                    // The city and LGA pickers both receive the chosen state under the same
                    // "state_id" key.
                    intent.putExtra("state_id",SELECT_STATE);
                    startActivityForResult(intent, RE_CITY);
                } else {
                    Toast.makeText(getActivity(), "Please select state first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        TextLGA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SELECT_STATE.equalsIgnoreCase("")) {
                    Intent intent = new Intent(getActivity(), LgaDownload.class);
                    intent.putExtra("state_id",SELECT_STATE);
                    startActivityForResult(intent, RE_LGA);
                } else {
                    Toast.makeText(getActivity(), "Please select state first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        TextWard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ward picker needs an LGA; its ID is sent under "profile_id", which is why
                // the toast says profile.
                if (!SELECT_LGA.equalsIgnoreCase("")) {
                    Intent intent = new Intent(getActivity(), WardDownload.class);
                    intent.putExtra("profile_id", SELECT_LGA);
                    startActivityForResult(intent, RE_WARD);
                } else {
                    Toast.makeText(getActivity(), "Please select profile first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        TextPoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SELECT_WARD.equalsIgnoreCase("")) {
                    Intent intent = new Intent(getActivity(), PollingUnitDownload.class);
                    // Besides the ward ID as "CategoryId", the picker gets MenuID, which was taken
                    // from the ward result's "tow" extra.
                    intent.putExtra("CategoryId", SELECT_WARD);
                    intent.putExtra("MenuId", MenuID);
                    startActivityForResult(intent, RE_LOCATION);
                } else {
                    Toast.makeText(getActivity(), "Please select ward first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // No picker is started here; the host, cast to Home, swaps in the groupList fragment.
        TextACG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Home)getActivity()).FragmentTransaction(new groupList());

            }
        });

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Context context = getActivity();
        // A cancelled picker (any non-OK result) leaves every selection and label unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RE_STATE) {
                // Pickers returning RESULT_OK must attach an Intent carrying "Name" and "ID",
                // since data is read without a null check.
                tvState.setText("Selected State : " + data.getStringExtra("Name"));
                // For example, choosing a new state while a ward is selected clears SELECT_LGA,
                // SELECT_WARD, MenuID and SELECT_LOC and resets their labels. This keeps a ward
                // from the old state from being sent with the new one.
                SELECT_STATE = data.getStringExtra("ID");
                TextLGA.setText("Select LGA");
                SELECT_LGA = "";
                TextWard.setText("Select Ward");
                SELECT_WARD = "";
                MenuID = "";
                TextPoll.setText("Select Polling");
                SELECT_LOC = "";
            }

            // A new LGA keeps the state but resets the ward, MenuID and polling unit below it.
            if (requestCode == RE_LGA) {
                TextLGA.setText("Selected LGA : " + data.getStringExtra("Name"));
                SELECT_LGA = data.getStringExtra("ID");
                TextWard.setText("Select Ward");
                SELECT_WARD = "";
                MenuID = "";
                TextPoll.setText("Select Polling");
                SELECT_LOC = "";
            }
            // The ward result supplies both the ward ID and MenuID; only the polling unit below it
            // is reset.
            if (requestCode == RE_WARD) {
                TextWard.setText("Selected Ward : " + data.getStringExtra("Name"));
                SELECT_WARD = data.getStringExtra("ID");
                MenuID = data.getStringExtra("tow");
                TextPoll.setText("Select Polling");
                SELECT_LOC = "";
            }
            // The polling unit is the last level, so nothing downstream needs resetting.
            if (requestCode == RE_LOCATION) {
                TextPoll.setText("Selected Polling Unit : " + data.getStringExtra("Name"));
                SELECT_LOC = data.getStringExtra("ID");

            }
            // Only the ACG label is updated; no ID is stored for it.
            if (requestCode == RE_ACG) {
                TextACG.setText("Selected ACG : " + data.getStringExtra("Name"));

            }
        }
    }

}
