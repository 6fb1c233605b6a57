/*
 * Runs the second step of an offline registration form. The user picks a state, LGA, ward and
 * polling unit in that order, each from a list that SqlHelper reads, and also picks an ACG and
 * answers a yes/no voter-card question. Each picker click puts its rows in appClass.rows_item and
 * starts an activity with a request code. onActivityResult writes back the chosen name and ID and
 * clears the levels that hang below it. Values are prefilled from modelOfflineData, or from
 * appClass.getListItem() when the arguments carry isUpdate "1". Submit validates, copies the
 * choices into modelOfflineData and asks HomeOffline to show RegistrationPic.
 */
package telvenor.com.ysgagent.Offline;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.SqlHelper;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.activity.Select_Record;
import telvenor.com.ysgagent.activity.offlineDownload.groups.groupListActivity;
import telvenor.com.ysgagent.model.Model_List_Values;

public class RegisterOfflineTwo extends Fragment implements View.OnClickListener{
    /**
     * Cached root view, so onCreateView inflates and wires the layout only once and later calls
     * return the same view.
     */
    public View view = null;

    public TextInputLayout Lay_State;
    public TextInputEditText  EdState, EdLGA,EdWard,EdPolling,EdAcg, EdAcgTitle, EdPollingTitle, EdWardTitle;
    /**
     * VOTER_CARD holds "1" when the Yes button is checked and "0" otherwise; it is written by the
     * radio listener, the prefill and the update branch.
     */
    public String  COUNTRY_ID = "160",VOTER_CARD="0";


    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * know which field the returned "ID" and "Name" belong to.
     */
    public static final int RE_STATE = 1001;
    public static final int RE_LGA = 1002;
    public static final int RE_WARD = 1003;
    public static final int RE_POLLING = 1004;
    public static final int RE_ACG = 1005;

    /**
     * IDs returned by the pickers, not display names; an empty string means nothing is chosen yet,
     * and onClick uses that to block the next level (no LGA list without a state, and so on).
     */
    public String SELECTED_STATE="", SELECTED_LGA="",SELECTED_WARD="",SELECTED_POLLING="",
            SELECTED_ACG="";


    public Button btnSubmit;
    public SessionManager session;
    public ConnectionDetector conn;
    public RadioGroup RGroup;
    public AppCompatRadioButton RYes, RNo;
    public SqlHelper sqlHelper;
    public AlertDialog alertDialog;
    public ArrayList<String> mSelectedItems;
    /**
     * Set only when the arguments hold isUpdate "1"; submit then passes the same flag on to
     * RegistrationPic.
     */
    public boolean isUpdate=false;



    /*open textView layout*/

    private void inView(View view) {
        // The helpers are built first because the prefill below needs sqlHelper to turn stored IDs
        // into names.
        session = new SessionManager(getActivity());
        conn = new ConnectionDetector(getActivity());
        sqlHelper = new SqlHelper(getActivity());

        Lay_State = view.findViewById(R.id.Lay_State);

        /*textView field*/
        EdAcg = view.findViewById(R.id.EdAcg);
        EdWardTitle = view.findViewById(R.id.EdWardTitle);
        EdPollingTitle = view.findViewById(R.id.EdPollingTitle);
        EdAcgTitle = view.findViewById(R.id.EdAcgTitle);
        EdState = view.findViewById(R.id.EdState);
        EdPolling = view.findViewById(R.id.EdPolling);
        EdLGA = view.findViewById(R.id.EdLGA);
        EdWard = view.findViewById(R.id.EdWard);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        RGroup = view.findViewById(R.id.RGroup);
        RYes = view.findViewById(R.id.RYes);
        RNo = view.findViewById(R.id.RNo);

        /*OnClickListener area*/
        btnSubmit.setOnClickListener(this);
        EdPolling.setOnClickListener(this);
        EdState.setOnClickListener(this);
        EdLGA.setOnClickListener(this);
        EdWard.setOnClickListener(this);
        EdAcg.setOnClickListener(this);


        /*radio group*/
        RGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Any checked id other than RYes, including RNo, stores "0".
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.RYes) {
                    VOTER_CARD = "1";
                } else {
                    VOTER_CARD = "0";
                }

            }
        });


        // Prefill keeps the IDs in the SELECTED_* fields and shows the names that sqlHelper looks
        // up, so a submit without changes writes the same IDs back.
        SELECTED_LGA =modelOfflineData.getLga();
        SELECTED_STATE=modelOfflineData.getState();
        SELECTED_WARD=modelOfflineData.getWard();
        SELECTED_POLLING=modelOfflineData.getPolling();

        EdLGA.setText(sqlHelper.getLgaName(modelOfflineData.getLga()));
        EdState.setText(sqlHelper.getStateName(modelOfflineData.getState()));
        EdWard.setText(sqlHelper.getWardName(modelOfflineData.getWard()));
        EdPolling.setText(sqlHelper.getPollingName(modelOfflineData.getPolling()));

        // equalsIgnoreCase is called on the stored value, so a null voter card here would throw
        // before the radio buttons are set.
        if (modelOfflineData.getVoterCard().equalsIgnoreCase("1")){
            VOTER_CARD="1";
            RYes.setChecked(true);
        }else{
            VOTER_CARD="0";
            RNo.setChecked(true);
        }


        // In update mode the list item overrides the values from modelOfflineData, including the
        // ACG ID and the free-text ward and polling titles.
        if(getArguments()!=null){
            String getDa=getArguments().getString("isUpdate");
            if (getDa.equalsIgnoreCase("1")){
                isUpdate=true;
                SELECTED_LGA =appClass.getListItem().getLga();
                SELECTED_STATE=appClass.getListItem().getState();
                SELECTED_WARD=appClass.getListItem().getWard();
                SELECTED_POLLING=appClass.getListItem().getPolling();
                SELECTED_ACG=appClass.getListItem().getAcg();
                EdWardTitle.setText(appClass.getListItem().getVoteWardTitle());
                EdPollingTitle.setText(appClass.getListItem().getVotePollingTitle());
                EdLGA.setText(sqlHelper.getLgaName(appClass.getListItem().getLga()));
                EdState.setText(sqlHelper.getStateName(appClass.getListItem().getState()));
                EdWard.setText(sqlHelper.getWardName(appClass.getListItem().getWard()));
                EdPolling.setText(sqlHelper.getPollingName(appClass.getListItem().getPolling()));

                if (appClass.getListItem().getVoterCard().equalsIgnoreCase("1")){
                    VOTER_CARD="1";
                    RYes.setChecked(true);
                }else{
                    VOTER_CARD="0";
                    RNo.setChecked(true);
                }
            }
        }

        // The two session calls run for their side effects only; their results are not kept.
        GetSessionValue();


    }



    /*get value form session*/
    public void GetSessionValue() {
        session.getUserDetails();
        session.isLoggedIn();
    }


    /*form validation*/
    public boolean FormValidation() {
        // Clearing the old error first means a state picked after a failed submit no longer shows
        // the message.
        RemoverError();
        if (EdState.getText().toString().equals("")) {
            Lay_State.setError("Please Select State!!");
            Lay_State.setErrorEnabled(true);
            Lay_State.requestFocus();
            return false;
        }
        // Only state and LGA are required; ward, polling unit and ACG may stay empty. Example:
        // with a state picked but no LGA, this shows a toast and returns false, so submit does not
        // move on.
        if(EdLGA.getText().toString().equals("")){
            Toast.makeText(getActivity(), "Please select LGA!!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (VOTER_CARD.toString().equals("")) {
            Toast.makeText(getActivity(), "Select voter cart option!!", Toast.LENGTH_SHORT).show();
            return false;
        }
        Lay_State.setErrorEnabled(false);
        return true;
    }

    /*Remover error from edit text*/
    public void RemoverError() {
        Lay_State.setErrorEnabled(false);
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 into a buffer. It then inserts the bitmap into
     * the MediaStore with the title "Title" and parses the returned string as a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /*get image path*/
    public String getRealPathFromURI(Uri uri){
        String path = "";
        if (getActivity().getContentResolver() != null) {
            Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
            /*get path from uri*/
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(idx);
                cursor.close();
            }
        }
        return path;
    }

    /*get image string*/
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output, so the encoded string spans several
        // lines.
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    // The ward and polling unit belong to the LGA, so a new state or LGA clears them.
    private void clearWard() {
        // Also resets the shared ward and polling display names that submit fills, so a stale name
        // cannot outlive its ID.
        appClass.MemberWard="";
        EdWard.setText("");
        SELECTED_WARD="";
        appClass.MemberPolling="";
        EdPolling.setText("");
        SELECTED_POLLING="";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves every field as it was.
        if (resultCode == getActivity().RESULT_OK) {
            // A new state invalidates everything below it. Example: if state A with LGA X and ward
            // W changes to state B, then LGA, ward, polling unit and ACG are all emptied and the
            // ACG title is hidden.
            if (requestCode == RE_STATE) {
                EdState.setText(data.getStringExtra("Name"));
                SELECTED_STATE =data.getStringExtra("ID");

                appClass.MemberLga="";
                EdLGA.setText("");
                SELECTED_LGA ="";
                clearWard();
                EdAcg.setText("");
                SELECTED_ACG="";
                EdAcgTitle.setVisibility(getView().GONE);
            }
            // A new LGA clears the ward and polling unit but keeps the ACG, which is chosen apart
            // from the location chain.
            if (requestCode == RE_LGA) {
                EdLGA.setText(data.getStringExtra("Name"));
                SELECTED_LGA=data.getStringExtra("ID");
                clearWard();
            }

            if (requestCode == RE_WARD) {
                EdWard.setText(data.getStringExtra("Name"));
                SELECTED_WARD=data.getStringExtra("ID");

                // "Other" is the ID of the extra entry added to the ward list; choosing it reveals
                // the free-text ward and polling titles. Any new ward clears the polling unit,
                // because the polling list depends on the ward.
                EdPolling.setText("");
                SELECTED_POLLING="";
                if (SELECTED_WARD.equalsIgnoreCase("Other")){
                    EdWardTitle.setVisibility(getView().VISIBLE);
                    EdPollingTitle.setVisibility(getView().VISIBLE);
                }else{
                    EdWardTitle.setVisibility(getView().GONE);
                    EdPollingTitle.setVisibility(getView().GONE);
                }
            }
            if (requestCode == RE_POLLING) {
                EdPolling.setText(data.getStringExtra("Name"));
                SELECTED_POLLING=data.getStringExtra("ID");

                // Only the polling title is toggled here; the ward title keeps whatever the ward
                // choice set.
                if (SELECTED_POLLING.equalsIgnoreCase("Other")){
                    EdPollingTitle.setVisibility(getView().VISIBLE);
                }else{
                    EdPollingTitle.setVisibility(getView().GONE);
                }
            }
            if (requestCode == RE_ACG) {
                EdAcg.setText(data.getStringExtra("Name"));
                SELECTED_ACG=data.getStringExtra("ID");

                // The ACG title is shown for "Other"; a listed ACG hides and empties it.
                if (SELECTED_ACG.equalsIgnoreCase("Other")){
                    EdAcgTitle.setVisibility(getView().VISIBLE);
                }else{
                    EdAcgTitle.setVisibility(getView().GONE);
                    EdAcgTitle.setText("");
                }

            }

        }
    }

    @Override
    public void onClick(View view) {
        if (view == EdState) {
            // Empties the previous list and then points rows_item at a fresh query result for the
            // picker to show.
            appClass.rows_item.clear();
            Log.e("StateSize: ",String.valueOf(sqlHelper.getState().size()));
            appClass.rows_item = sqlHelper.getState();
            Intent i = new Intent(getActivity(), Select_Record.class);
            i.putExtra("title", "State");
            startActivityForResult(i, RE_STATE);
        }
        if (view == EdLGA) {
            appClass.rows_item.clear();
            // check if user select state before fetching lga
            if (!SELECTED_STATE.equalsIgnoreCase("")) {
                Log.e("LgaSize: ",String.valueOf(sqlHelper.getLga(SELECTED_STATE).size()));
                appClass.rows_item = sqlHelper.getLga(SELECTED_STATE);
                Intent i = new Intent(getActivity(), Select_Record.class);
                i.putExtra("title", "LGA");
                startActivityForResult(i, RE_LGA);
            } else {
                Toast.makeText(getActivity(), "Select State First!!!", Toast.LENGTH_SHORT).show();
            }
        }
        if (view == EdWard) {
            appClass.rows_item.clear();
            // check if user select LGA before fetching ward
            if (!SELECTED_LGA.equalsIgnoreCase("")) {
                Log.e("WardSize: ",String.valueOf(sqlHelper.getWard(SELECTED_LGA).size()));
                appClass.rows_item = sqlHelper.getWard(SELECTED_LGA);

                // Appends an entry whose ID is "Other"; onActivityResult matches that ID to reveal
                // the free-text title fields.
                Model_List_Values viewItem = new Model_List_Values("Other", "Other","","");
                appClass.rows_item.add(viewItem);
                Intent b = new Intent(getActivity(), Select_Record.class);
                b.putExtra("title", "Ward");
                startActivityForResult(b, RE_WARD);
            } else {
                Toast.makeText(getActivity(), "Select LGA First!!!", Toast.LENGTH_SHORT).show();
            }
        }
        if (view == EdPolling) {
            appClass.rows_item.clear();
            // check if user select ward before fetch polling unit
            if (!SELECTED_WARD.equalsIgnoreCase("")) {
                Log.e("PollingSize: ",String.valueOf(sqlHelper.getPolling(SELECTED_WARD).size()));
                appClass.rows_item = sqlHelper.getPolling(SELECTED_WARD);

                // The same "Other" entry is added to the polling list, so a unit missing from the
                // database can be typed in.
                Model_List_Values viewItem = new Model_List_Values("Other", "Other","","");
                appClass.rows_item.add(viewItem);
                Intent j = new Intent(getActivity(), Select_Record.class);
                j.putExtra("title", "Polling Unit");
                startActivityForResult(j, RE_POLLING);
            } else {
                Toast.makeText(getActivity(), "Select Ward First!!!", Toast.LENGTH_SHORT).show();
            }
        }

        if (view == EdAcg) {
            // The ACG picker is a separate activity; rows_item is not filled for it, and it needs
            // no state or LGA first.
            Intent k = new Intent(getActivity(), groupListActivity.class);
            k.putExtra("title", "ACG");
            startActivityForResult(k, RE_ACG);
        }

        if (view == btnSubmit) {
            if (FormValidation()) {
                // The IDs, the voter-card flag and the three free-text titles are written to
                // modelOfflineData only after validation passes.
                modelOfflineData.setState(SELECTED_STATE);
                modelOfflineData.setLga(SELECTED_LGA);
                modelOfflineData.setWard(SELECTED_WARD);
                modelOfflineData.setPolling(SELECTED_POLLING);
                modelOfflineData.setAcg(SELECTED_ACG);
                modelOfflineData.setVoterCard(VOTER_CARD);
                modelOfflineData.setAcgTitle(EdAcgTitle.getText().toString());
                modelOfflineData.setVotePollingTitle(EdPollingTitle.getText().toString());
                modelOfflineData.setVoteWardTitle(EdWardTitle.getText().toString());
                // The shown ward name is used unless the ward text is "Other". In that case the
                // typed title is used: for ward "Other" with title "Market Square", MemberWard
                // becomes "Market Square".
                appClass.MemberWard=EdWard.getText().toString().equalsIgnoreCase("Other")?EdWardTitle.getText().toString():EdWard.getText().toString();
                // An empty or "Other" polling unit falls back to the polling title, which may
                // itself be empty when no unit was picked.
                appClass.MemberPolling=EdPolling.getText().toString().equalsIgnoreCase("")||
                        EdPolling.getText().toString().equalsIgnoreCase("Other")?EdPollingTitle.getText().toString():EdPolling.getText().toString();

                // The bundle is the only place where update mode is handed to RegistrationPic; the
                // else branch starts it without arguments.
                if(isUpdate){
                    Bundle bundle=new Bundle();
                    bundle.putString("isUpdate","1");
                    ((HomeOffline) getActivity()).FragmentTransaction(new RegistrationPic(),bundle);
                }else{
                    ((HomeOffline) getActivity()).FragmentTransaction(new RegistrationPic());
                }

            } else {
                Toast.makeText(getActivity(), "Error in form ", Toast.LENGTH_SHORT).show();
            }
        }
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            // The theme is applied before inflating, so the layout is built with the LoginRegis
            // styles.
            getActivity().setTheme(R.style.LoginRegis);
            view = inflater.inflate(R.layout.f_offline_registration_two, container, false);
            // inView runs only on the first inflation; when the cached view is reused, its fields
            // keep their current values rather than being prefilled again.
            inView(view);
        }

        return view;
    }
}
