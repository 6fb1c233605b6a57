/*
 * The fragment is the first step of an offline member registration. It collects first and last
 * name, gender, age group, email and an optional phone number, copies them into modelOfflineData
 * and asks the HomeOffline activity to show RegisterOfflineTwo. onCreateView inflates the layout
 * once and calls inView, which binds the widgets, installs listeners and prefills the form, first
 * from modelOfflineData and then, if the "isUpdate" argument is "1", from appClass.getListItem().
 * GENDER and NoPhoneReferenceId are fields that the radio-group listeners keep current and onClick
 * reads on submit.
 */
package telvenor.com.ysgagent.Offline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;

/**
 * Implements View.OnClickListener so that the submit button and the age-group field both go
 * through onClick.
 */
public class RegisterOffline extends Fragment implements View.OnClickListener {
    public SessionManager session;
    public ConnectionDetector conn;

    public TextInputLayout Lay_Fname, Lay_Lname, Lay_Phone;
    public TextInputEditText Ed_Fname, Ed_Lname, EdEmail, EdPhone, EdCountry, EdFAgeGroup;
    public Button btnSubmit;
    public TextView TextTitleView;

    public RadioGroup RGroup, RGroupT;
    public RadioButton RYes, RNo;
    public AppCompatRadioButton RMmle, RFmamle;


    public AlertDialog alertDialog;
    /**
     * The nine ranges shown by alertAgeItems, in display order; the index the dialog reports
     * selects the range directly.
     */
    public String[] age = {"16-20", "21-30", "31-40", "41-50", "51-60", "61-70", "71-80", "81-90", "91-100"};
    public ArrayList<String> mSelectedItems;

    public View view = null;
    /**
     * COUNTRY_ID is sent unchanged with every submit. GENDER holds "1" for the RMmle button and
     * "2" otherwise, and starts as "1".
     */
    public String COUNTRY_ID = "156", selected_type = "",GENDER= "1";
    public boolean isUpdate = false;
    /**
     * An empty value means the member has a phone. A non-empty value means the "no phone" option
     * was chosen and the phone field is hidden.
     */
    public String NoPhoneReferenceId = "";

    public RegisterOffline() {
    }

    /**
     * The listeners are installed before the prefill, so the setChecked calls below fire them
     * whenever a check state actually changes. Those calls therefore also update GENDER,
     * NoPhoneReferenceId and the phone layout's visibility.
     */
    private void inView(View v) {
        session = new SessionManager(getActivity());
        conn = new ConnectionDetector(getActivity());
        ((TextView) v.findViewById(R.id.TextMode)).setText(session.getPreferences(getActivity(), "regModeTitle") + " " + session.getPreferences(getActivity(), "regStateTitle"));
        EdFAgeGroup = v.findViewById(R.id.EdFAgeGroup);
        EdCountry = v.findViewById(R.id.EdCountry);
        EdEmail = v.findViewById(R.id.EdEmail);
        EdPhone = v.findViewById(R.id.EdPhone);
        Ed_Fname = v.findViewById(R.id.EdFname);
        Ed_Lname = v.findViewById(R.id.EdFLname);
        Lay_Fname = v.findViewById(R.id.Lay_Fname);
        Lay_Lname = v.findViewById(R.id.Lay_Lname);
        Lay_Phone = v.findViewById(R.id.Lay_Phone);
        btnSubmit = v.findViewById(R.id.btnSubmit);
        TextTitleView = v.findViewById(R.id.TextTitleView);


        RGroup = v.findViewById(R.id.RGroup);
        RMmle = v.findViewById(R.id.RMmle);
        RFmamle = v.findViewById(R.id.RFmamle);

        RGroupT = v.findViewById(R.id.RGroupT);
        RYes = v.findViewById(R.id.RYes);
        RNo = v.findViewById(R.id.RNo);

        EdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes a trailing '+' once the text is longer than three characters. For
                // example, "+9198+" becomes "+9198", while a leading prefix such as "+91" stays.
                // The setText call re-enters this watcher, but the new text no longer ends with
                // '+', so the recursion stops. The selection is moved back to the end because
                // setText resets the cursor.
                if (s.length() > 3) {
                    String data = s.toString();
                    if (data.endsWith("+")) {
                        data = data.substring(0, data.length() - 1);
                        EdPhone.setText(data);
                        EdPhone.setSelection(EdPhone.getText().length());

                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnSubmit.setOnClickListener(this);
        EdFAgeGroup.setOnClickListener(this);

        RGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than RMmle maps to "2", including -1 when the group is
                // cleared.
                GENDER = checkedId == R.id.RMmle ? "1" : "2";
            }
        });


        RGroupT.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.RYes) {
                    NoPhoneReferenceId = "";
                    Lay_Phone.setVisibility(View.VISIBLE);
                } else {
                    // Choosing "no phone" generates a new reference through appClass.RandomNumber
                    // and empties the phone field, so a number typed earlier is not submitted.
                    NoPhoneReferenceId = appClass.RandomNumber(getActivity());
                    Lay_Phone.setVisibility(View.GONE);
                    EdPhone.setText("");
                }
            }
        });


        // Prefills from modelOfflineData, so the values saved on an earlier submit reappear when
        // the user comes back to this step.
        Ed_Fname.setText(modelOfflineData.getName());
        Ed_Lname.setText(modelOfflineData.getLname());
        EdEmail.setText(modelOfflineData.getEmail());
        EdFAgeGroup.setText(modelOfflineData.getAgeGroup());
        // A gender value of "1", compared case-insensitively, selects RMmle; any other value
        // selects RFmamle.
        if (modelOfflineData.getGender().equalsIgnoreCase("1")) {
            GENDER = "1";
            RMmle.setChecked(true);
        } else {
            GENDER = "2";
            RFmamle.setChecked(true);
        }

        // An empty stored reference means the record had a phone. Checking RNo here fires the
        // group listener, which replaces NoPhoneReferenceId with a freshly generated value.
        if (modelOfflineData.getNoPhoneReferenceId().equalsIgnoreCase("")) {
            Lay_Phone.setVisibility(View.VISIBLE);
            RYes.setChecked(true);
            EdPhone.setText(modelOfflineData.getPhone());
        } else {
            Lay_Phone.setVisibility(View.GONE);
            EdPhone.setText("");
            RNo.setChecked(true);
        }

        // Update mode applies only when the "isUpdate" argument equals "1". The fields are then
        // filled again from appClass.getListItem(), overriding the prefill above.
        if (getArguments() != null && getArguments().getString("isUpdate").equalsIgnoreCase("1")) {
            isUpdate = true;
            TextTitleView.setText("Edit Member Details");
            Ed_Fname.setText(appClass.getListItem().getName());
            Ed_Lname.setText(appClass.getListItem().getLname());
            EdFAgeGroup.setText(appClass.getListItem().getAgeGroup());
            EdPhone.setText(appClass.getListItem().getPhone());
            EdEmail.setText(appClass.getListItem().getEmail());
            if (appClass.getListItem().getGender().equalsIgnoreCase("1")) {
                GENDER = "1";
                RMmle.setChecked(true);
            } else {
                GENDER = "2";
                RFmamle.setChecked(true);
            }

            if (appClass.getListItem().getNoPhoneReferenceId().equalsIgnoreCase("")) {
                NoPhoneReferenceId = "";
                RYes.setChecked(true);
                RNo.setChecked(false);
                Lay_Phone.setVisibility(View.VISIBLE);
            } else {
                // In update mode, a member without a phone keeps the stored id. It is set after
                // RNo.setChecked, whose listener makes a fresh one.
                Lay_Phone.setVisibility(View.GONE);
                EdPhone.setText("");
                RYes.setChecked(false);
                RNo.setChecked(true);
                NoPhoneReferenceId = appClass.getListItem().getNoPhoneReferenceId();
            }

        }

        GetSessionValue();
    }

    /**
     * Checks the first name, then the last name, and stops at the first empty one, setting that
     * layout's error and focusing it. It returns true only when both are non-empty. The comparison
     * is with "", so a whitespace-only name passes.
     */
    public boolean FormValidation() {
        RemoverError();
        Boolean chkform = false;
        if (Ed_Fname.getText().toString().equals("")) {
            chkform = false;
            Lay_Fname.setError(getString(R.string.first_name_required));
            Lay_Fname.setErrorEnabled(true);
            Lay_Fname.requestFocus();
        } else if (Ed_Lname.getText().toString().equals("")) {
            chkform = false;
            Lay_Lname.setError("Last name required");
            Lay_Lname.setErrorEnabled(true);
            Lay_Lname.requestFocus();
        } else {
            chkform = true;
            Lay_Fname.setErrorEnabled(false);
            Lay_Lname.setErrorEnabled(false);
        }

        return chkform;
    }

    /**
     * Calls the session's user-details and login-state methods without storing what they return.
     */
    public void GetSessionValue() {
        session.getUserDetails();
        session.isLoggedIn();
    }

    /**
     * Clears only the first-name error. The last-name error is cleared by FormValidation when both
     * names pass.
     */
    public void RemoverError() {
        Lay_Fname.setErrorEnabled(false);

    }



    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in a field, so returning to this fragment from the back
        // stack reuses it and runs inView once per fragment instance. The theme is set before
        // inflation so the layout picks up the LoginRegis style.
        if (view == null) {
            getActivity().setTheme(R.style.LoginRegis);
            view = inflater.inflate(R.layout.f_offline_registration, container, false);
            inView(view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /*--------------------------------------
    Leaves this screen when the result was cancelled
  */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_CANCELED is handled, and requestCode is not checked; any other result code
        // is ignored.
        if (resultCode == Activity.RESULT_CANCELED) {
            getActivity().getSupportFragmentManager().popBackStack();
            Log.e("Lol", "LOL");
        }
    }

    /**
     * Compresses the bitmap as a quality-100 JPEG and Base64-encodes the bytes. With
     * Base64.DEFAULT the output contains line breaks.
     */
    public String getStringImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Reads the DATA column of the first row that the content resolver returns for the URI. If the
     * resolver or the cursor is null, it returns "".
     */
    public String getRealPathFromURI(Uri contentUri) {
        String path = "";
        if (getActivity().getContentResolver() != null) {
            Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(idx);
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Inserts the bitmap into the media store with the title "Title" and parses the returned path
     * string into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /*
      show Alert to Choose age group
       */
    public void alertAgeItems() {
        // The dialog opens with no preselection (-1). Tapping an item writes its range straight
        // into the field, so the OK and Cancel buttons only close the dialog and do not revert the
        // choice. For example, tapping index 2 sets "31-40".
        final List items = Arrays.asList(age);
        mSelectedItems = new ArrayList<>();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.ThemeDailog);
        // Set the dialog title
        builder.setTitle(getString(R.string.select_age_group))
                .setSingleChoiceItems(age, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        String song = (String) items.get(which);
                        EdFAgeGroup.setText(age[which]);
                    }
                })
                // Set the action buttons
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onClick(View v) {
        // After validation, the form values are copied into modelOfflineData along with the device
        // latitude and longitude, COUNTRY_ID and an agent reference. The reference is "A" plus the
        // "agent_id" preference, so "57" becomes "A57".
        if (v == btnSubmit) {
            if (FormValidation()) {
                modelOfflineData.setName(Ed_Fname.getText().toString());
                modelOfflineData.setLname(Ed_Lname.getText().toString());
                modelOfflineData.setGender(GENDER);
                modelOfflineData.setAgeGroup(EdFAgeGroup.getText().toString());
                modelOfflineData.setPhone(EdPhone.getText().toString());
                modelOfflineData.setEmail(EdEmail.getText().toString());
                modelOfflineData.setCountry(COUNTRY_ID);
                modelOfflineData.setLatitude(appClass.DEVICE_LAT);
                modelOfflineData.setLongitude(appClass.DEVICE_LNG);
                modelOfflineData.setAgentReferenceId("A"+session.getPreferences(getActivity(),"agent_id"));
                modelOfflineData.setNoPhoneReferenceId(NoPhoneReferenceId);
                // In update mode a Bundle with "isUpdate" set to "1" is passed to
                // RegisterOfflineTwo; otherwise it is opened with no arguments.
                if (isUpdate) {
                    Bundle b = new Bundle();
                    b.putString("isUpdate","1");
                    ((HomeOffline) getActivity()).FragmentTransaction(new RegisterOfflineTwo(),b);
                } else
                    ((HomeOffline) getActivity()).FragmentTransaction(new RegisterOfflineTwo());
            } else {
                Toast.makeText(getActivity(), "Error in form ", Toast.LENGTH_SHORT).show();
            }
        }
        // This check is separate from the submit branch. A tap on the age field opens the range
        // picker.
        if (v == EdFAgeGroup) {
            alertAgeItems();
        }
    }
}
