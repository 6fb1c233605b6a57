/*
 * Shows a member registration form, fills it from the values held statically in modelOfflineData,
 * and on submit checks the phone number with a server before moving on. onCreateView inflates the
 * layout once and hands it to inView, which finds the views, attaches the listeners and only then
 * prefills, so the prefill's setChecked calls run those listeners. The radio listeners keep the
 * GENDER and NoPhoneReferenceId fields current. On submit, onClick runs FormValidation and then
 * validatePhone. If the number is not already registered and the device is online, validatePhone
 * writes every field back into modelOfflineData and asks Home to show memberRegVoter.
 */
package telvenor.com.ysgagent.fragment.member;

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
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

import telvenor.com.ysgagent.Offline.modelOfflineData;
import telvenor.com.ysgagent.Other_class.Aleart_Dailog;
import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.activity.Home;

public class memberRegister extends Fragment implements View.OnClickListener {

    public Button btnSubmit;
    public TextInputEditText EdPhone, EdFAgeGroup, Ed_Fname, Ed_Lname, EdCountry, EdEmail;


    public TextInputLayout Lay_Phone, Lay_Fname, Lay_Lname;

    /**
     * Labels for the single-choice age dialog; the tapped index selects the entry that is copied
     * into EdFAgeGroup.
     */
    public String[] age = {"16-20", "21-30", "31-40", "41-50", "51-60", "61-70", "71-80", "81-90", "91-100"};

    public ArrayList<String> mSelectedItems;
    public AlertDialog alertDialog;

    public RadioGroup RGroup, RGroupT;
    public AppCompatRadioButton RMmle, RFmamle;

    public RadioButton RYes, RNo;

    public SessionManager session;

    public ConnectionDetector conn;

    public View view = null;

    /**
     * COUNTRY_ID is written into modelOfflineData as the country on each successful submit, and
     * nothing in this fragment changes it.
     */
    public String COUNTRY_ID = "156", selected_type = "";

    /**
     * Holds "1" when RMmle is selected and "2" otherwise; both the RGroup listener and the prefill
     * in inView set it.
     */
    public String GENDER = "1";

    /**
     * Empty while the member has a phone. It is given a fresh appClass.RandomNumber value when RNo
     * is checked, and the stored value is restored during prefill.
     */
    public String NoPhoneReferenceId = "";

    public memberRegister() {

    }

    /**
     * Attaching the listeners before the prefill is what keeps GENDER and NoPhoneReferenceId
     * consistent with the radio buttons that the prefill checks.
     */
    private void inView(View view) {

        session = new SessionManager(getActivity());
        conn = new ConnectionDetector(getActivity());

        TextView modevalue = view.findViewById(R.id.TextMode);
        // The mode label joins the two stored preference values with a single space.
        modevalue.setText(session.getPreferences(getActivity(), "regModeTitle")+" "+ session.getPreferences(getActivity(), "regStateTitle"));

        EdFAgeGroup = view.findViewById(R.id.EdFAgeGroup);
        EdCountry = view.findViewById(R.id.EdCountry);
        EdEmail = view.findViewById(R.id.EdEmail);
        EdPhone = view.findViewById(R.id.EdPhone);
        Ed_Fname = view.findViewById(R.id.EdFname);
        Ed_Lname = view.findViewById(R.id.EdFLname);


        //TextInputLayout--------------------------------------------
        Lay_Fname = view.findViewById(R.id.Lay_Fname);
        Lay_Lname = view.findViewById(R.id.Lay_Lname);
        Lay_Phone = view.findViewById(R.id.Lay_Phone);


        btnSubmit = view.findViewById(R.id.btnSubmit);

        RGroup = view.findViewById(R.id.RGroup);
        RMmle = view.findViewById(R.id.RMmle);
        RFmamle = view.findViewById(R.id.RFmamle);

        RGroupT = view.findViewById(R.id.RGroupT);
        RYes = view.findViewById(R.id.RYes);
        RNo = view.findViewById(R.id.RNo);


        btnSubmit.setOnClickListener(this);

        EdFAgeGroup.setOnClickListener(this);

        RGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than RMmle, including -1 from a cleared group, maps to "2".
                if (checkedId == R.id.RMmle)
                    GENDER = "1";
                else
                    GENDER = "2";
            }
        });

        EdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the text is longer than three characters, a trailing "+" is removed; for
                // example, "0123+" becomes "0123". A "+" typed within the first three characters,
                // such as a leading one, is kept. setText moves the cursor to the start, so
                // setSelection puts it back at the end. The setText call re-enters this watcher,
                // which stops once the text no longer ends in "+".
                if (s.length() > 3) {
                    String value = s.toString();
                    if (value.endsWith("+")) {
                        String newvalue = value.substring(0, value.length() - 1);
                        EdPhone.setText(newvalue);
                        EdPhone.setSelection(EdPhone.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        RGroupT.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing "no phone" also empties EdPhone, so a number typed earlier is not saved
                // with the generated reference id.
                if (checkedId == R.id.RYes) {
                    NoPhoneReferenceId = "";
                    Lay_Phone.setVisibility(View.VISIBLE);
                } else {
                    NoPhoneReferenceId = appClass.RandomNumber(getActivity());
                    Lay_Phone.setVisibility(View.GONE);
                    EdPhone.setText("");
                }
            }
        });

        Ed_Fname.setText(modelOfflineData.getName());
        Ed_Lname.setText(modelOfflineData.getLname());
        EdEmail.setText(modelOfflineData.getEmail());
        EdFAgeGroup.setText(modelOfflineData.getAgeGroup());

        // Any stored gender other than "1", including an empty one, selects the female button and
        // sets "2".
        if (modelOfflineData.getGender().equalsIgnoreCase("1")) {
            RMmle.setChecked(true);
            GENDER="1";
        }else {
            RFmamle.setChecked(true);
            GENDER="2";
        }


        // An empty reference id means the member has a phone. Both listeners are already attached,
        // so the setChecked calls below fire them. Checking RYes clears NoPhoneReferenceId; after
        // checking RNo the stored one is put back over the fresh one its listener made.
        if (modelOfflineData.getNoPhoneReferenceId().equalsIgnoreCase("")) {
            Lay_Phone.setVisibility(View.VISIBLE);
            RYes.setChecked(true);
            EdPhone.setText(modelOfflineData.getPhone());
        }else {
            Lay_Phone.setVisibility(View.GONE);
            EdPhone.setText("");
            RNo.setChecked(true);
            NoPhoneReferenceId = modelOfflineData.getNoPhoneReferenceId();
        }

        // The values returned by these session calls are discarded.
        GetSessionValue();

    }

    /**
     * Posts the phone number, an action name and the API credentials to BASE_URL_C, showing a
     * progress dialog until a response or failure arrives. In the no-phone case the phone is ""
     * and is still sent.
     */
    private void validatePhone(final String phone) {

        RequestParams requestParams = new RequestParams();

        requestParams.put("Phone", phone);
        requestParams.put("act", "customer-verify-duplicate-phone");
        requestParams.put("APIKey", appClass.KEY_New);
        requestParams.put("APIPassword", appClass.PASS_New);

        Aleart_Dailog.Progressbar_Show(getActivity());
        // Uses the standard HTTP and HTTPS ports, 80 and 443.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        // The request parameters carry the API credentials, so only the URL is logged
        Log.e(" : ", appClass.BASE_URL_C + " URl");
        // The timeout is 30000 ms, which is 30 seconds.
        client.setTimeout(30000);
        client.post(appClass.BASE_URL_C, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                try {

                    Aleart_Dailog.Progressbar_Dismiss(getActivity());

                    // A body that is not valid JSON throws into the catch below, which only logs
                    // the error and closes the progress dialog, so the user sees no message.
                    String Response = new String(bytes, "UTF-8");

                    Log.e("Response: ", Response);

                    JSONObject jsonObject = new JSONObject(Response);

                    // optBoolean yields false when the key is missing, so a response without the
                    // flag counts as not registered.
                    if (jsonObject.optBoolean("IsPhoneRegisteredAlready")) {
                        EdPhone.setText("");
                        Toast.makeText(getActivity(), "This Telephone is already registered!!", Toast.LENGTH_SHORT).show();
                    } else {

                        Aleart_Dailog.Progressbar_Dismiss(getActivity());

                        // Connectivity is checked again here; when offline, the user gets a
                        // message and stays on this form with the entered values intact.
                        if (conn.isConnectedToInternet()) {
                            // Copies the form into the static model, which inView reads back the
                            // next time this form is built.
                            modelOfflineData.setName(Ed_Fname.getText().toString());
                            modelOfflineData.setLname(Ed_Lname.getText().toString());
                            modelOfflineData.setGender(GENDER);
                            modelOfflineData.setAgeGroup(EdFAgeGroup.getText().toString());
                            modelOfflineData.setPhone(EdPhone.getText().toString());
                            modelOfflineData.setEmail(EdEmail.getText().toString());
                            modelOfflineData.setCountry(COUNTRY_ID);
                            modelOfflineData.setLatitude(appClass.DEVICE_LAT);
                            modelOfflineData.setLongitude(appClass.DEVICE_LNG);
                            // The agent reference is "A" followed by the stored agent_id; for
                            // example, an agent_id of "17" gives "A17".
                            modelOfflineData.setAgentReferenceId( "A"+session.getPreferences(getActivity(), "agent_id"));
                            modelOfflineData.setNoPhoneReferenceId( NoPhoneReferenceId);
                            ((Home) getActivity()).FragmentTransaction(new memberRegVoter());
                        } else {
                            Aleart_Dailog.AlertDialog_Message(getString(R.string.plz_check_in), getActivity());
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                // Returns early when the fragment is no longer attached to an activity, before the
                // toast needs a context.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Checks the first name and then the last name, marking and focusing only the first empty one.
     * It returns true only when both are non-empty. The comparison is an exact match with "", so
     * names made only of spaces pass. Phone and age group are not checked here.
     */
    public boolean FormValidation() {

        boolean bool = false;
        RemoverError();
        if (Ed_Fname.getText().toString().equals("")) {
            Lay_Fname.setError(getString(R.string.first_name_required));
            Lay_Fname.setErrorEnabled(true);
            Lay_Fname.requestFocus();
        } else if (Ed_Lname.getText().toString().equals("") || Ed_Lname.getText().toString().equals("")) {
            Lay_Lname.setError("Last name required");
            Lay_Lname.setErrorEnabled(true);
            Lay_Lname.requestFocus();
        } else {
            Lay_Fname.setErrorEnabled(false);
            Lay_Lname.setErrorEnabled(false);
            bool = true;
        }
        return bool;
    }

    //GetSession
    public void GetSessionValue() {
        session.getUserDetails();
        session.isLoggedIn();
    }

    /**
     * Only the first-name error is cleared, so a last-name error stays visible until a validation
     * passes both names.
     */
    public void RemoverError() {
        Lay_Fname.setErrorEnabled(false);
    }


    /**
     * Nothing is preselected (-1). Each tap writes the label into EdFAgeGroup at once, so OK adds
     * nothing and Cancel only closes the dialog without undoing the choice.
     */
    public void alertAgeItems() {

        mSelectedItems = new ArrayList<>();

        new AlertDialog.Builder(getActivity(), R.style.ThemeDailog)
                .setTitle(getString(R.string.select_age_group))
                .setSingleChoiceItems(age, -1, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int item) {

                        String output = Arrays.asList(age).get(item);

                        EdFAgeGroup.setText(age[item]);

                    }
                })

                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {


                    }
                })

                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();


    }


    /**
     * Reads the "_data" column from the first row that the content resolver returns for the URI.
     * It returns "" when there is no resolver or the query returns a null cursor.
     */
    public String getRealPathFromURI(Uri contentURI) {

        String result;
        if (getActivity().getContentResolver() == null) {
            result = "";
        } else {
            Cursor cursor = getActivity().getContentResolver().query(contentURI, null, null, null, null);
            if (cursor == null) {
                result = "";
            } else {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex("_data");
                result = cursor.getString(idx);
                cursor.close();
            }
        }
        return result;
    }


    /**
     * Inserts the bitmap into the MediaStore image collection under the title "Title" and returns
     * the path from that insert, parsed as a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Encodes the bitmap as a JPEG at quality 100. Base64.DEFAULT inserts line breaks into the
     * output string.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is kept in a field and inflated only once, so a later onCreateView call returns
        // the same view with its listeners and does not run the prefill again.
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result pops this fragment off the back stack, and an OK result does nothing.
        if (resultCode == getActivity().RESULT_OK) {
        } else if (resultCode == getActivity().RESULT_CANCELED) {
            getActivity().getSupportFragmentManager().popBackStack();
            Log.e("Lol", "LOL");
        }
    }


    @Override
    public void onClick(View v) {
        // The submit button runs validation and then the server phone check. A tap on the age
        // field opens the age dialog instead.
        if (v == btnSubmit) {
            if (FormValidation()) {
                validatePhone(EdPhone.getText().toString());
            } else {
                Toast.makeText(getActivity(), "Error in form ", Toast.LENGTH_SHORT).show();
            }
        }
        if (v == EdFAgeGroup)
            alertAgeItems();
    }

}
