/*
 * Lets the user photograph an identity document, choose its type and enter its number, then posts
 * all three with the customer id to the server's upload_govid endpoint. Tapping the image opens
 * the Upload_Image activity for a result. On RESULT_OK the bitmap is taken from the static
 * appClass.bitmap and kept in photo. Submit sends only when there is a connection and photo is
 * set: SendRequest builds the form params, with the photo encoded as Base64 JPEG, and
 * SendRequestToServer posts them asynchronously. A reply with a true Status shows a dialog whose
 * confirm button replaces this screen with Account in the Home activity.
 */
package telvenor.com.ysgagent.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

import telvenor.com.ysgagent.Other_class.Aleart_Dailog;
import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.activity.Home;
import telvenor.com.ysgagent.activity.Upload_Image;

public class UploadGotDoc extends Fragment implements View.OnClickListener {
    /**
     * The request code passed to startActivityForResult and checked in onActivityResult, so only
     * this capture's result updates the photo.
     */
    public static final int REQUEST_CAMERA = 1001;
    public View view = null;
    /**
     * Holds the captured image. It stays null until a capture returns RESULT_OK, and submit
     * refuses to send while it is null.
     */
    public Bitmap photo;
    public TextView fab, textSkip;
    public Button BtnClear, btnSubmit;
    public ConnectionDetector conn;
    public ImageView imgProfile;
    public SessionManager sessionManager;
    public JSONObject jsonObject;
    public AlertDialog.Builder mBuilder;
    public AlertDialog mDialog, alertDialog;
    public TextInputLayout Lay_Email;
    public TextInputEditText EdID;
    public RadioGroup RGroup;
    /**
     * The document type code sent as cust_doctype: "1" for the RnID button (the default), "2" for
     * RDl and "3" for RNP.
     */
    public String SELE_DOC_TYPE = "1";

    public UploadGotDoc() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is cached in the field, so a recreated fragment view returns the same
        // view, and inView runs only once per instance.
        if (view == null) {
            view = inflater.inflate(R.layout.f_upload_doc, container, false);
            inView(view);
        }
        return view;
    }

    /**
     * cameraIntent is private, so the image click listener reaches it through this static helper.
     */
    public static void launchCamera(UploadGotDoc cameraManager) {
        cameraManager.cameraIntent();
    }


    private void inView(View view) {
        conn = new ConnectionDetector(getActivity());
        sessionManager = new SessionManager(getActivity());
        EdID = view.findViewById(R.id.EdID);
        RGroup = view.findViewById(R.id.RGroup);
        imgProfile = view.findViewById(R.id.imgProfile);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchCamera(UploadGotDoc.this);
            }
        });

        RGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button id to its type code. Any other id leaves the previous
                // code unchanged.
                switch (checkedId) {
                    case R.id.RnID:
                        SELE_DOC_TYPE = "1";
                        break;
                    case R.id.RDl:
                        SELE_DOC_TYPE = "2";
                        break;
                    case R.id.RNP:
                        SELE_DOC_TYPE = "3";
                        break;
                }
            }
        });

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // A cancelled or failed capture leaves both photo and the image view as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // The returned Intent is not read. The bitmap comes from the static field in
                // appClass instead.
                photo = appClass.bitmap;
                imgProfile.setImageBitmap(photo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Bundle data;
        if (v == fab) {
            data = new Bundle();

        }
        if (v == btnSubmit) {

            // When there is no connection, the tap does nothing and shows no message.
            if (conn.isConnectedToInternet()) {

                // A missing photo shows an error dialog instead of sending. The dialog's confirm
                // button only dismisses the dialog.
                if (photo != null) {
                    SendRequest();
                } else {
                    final SweetAlertDialog alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    alert.setTitleText(getActivity().getResources().getString(R.string.warning))
                            .setContentText("Capture image first!!")
                            .setConfirmText("OK")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {

                                    alert.dismissWithAnimation();
                                }
                            })
                            .show();
                }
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

        // Repeats the connectivity check, so a direct caller also sends nothing while offline.
        if (conn.isConnectedToInternet()) {

            RequestParams param = new RequestParams();

            param.put("api_key", appClass.KEY);
            param.put("api_pass", appClass.PASS);
            // The customer id is read from the values kept by SessionManager.
            param.put("cust_id", sessionManager.getPreferences(getActivity(), "cust_id"));
            // photo must be non-null here, because getStringImage calls compress on it. The photo
            // check in onClick guarantees this on the submit path.
            param.put("cust_docimage", getStringImage(photo));
            param.put("cust_doctype", SELE_DOC_TYPE);
            // The number is sent exactly as typed, even when it is empty.
            param.put("cust_docnumber", EdID.getText().toString());

            SendRequestToServer(param);

        }

    }

    /**
     * Compresses the bitmap to JPEG at quality 100 into memory, then turns the bytes into text
     * with Base64.DEFAULT. That mode wraps the output with line breaks every 76 characters.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        byte[] imageBytes = baos.toByteArray();

        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        return encodedImage;
    }

    /**
     * Shows the progress bar, then posts the params. Both the success and failure callbacks
     * dismiss the bar.
     */
    private void SendRequestToServer(final RequestParams requestParams) {

        Aleart_Dailog.Progressbar_Show(getActivity());
        // Uses ports 80 and 443 for http and https URLs.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

        String url = appClass.BASE_URL + "upload_govid";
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

                            // A null body or text that is not JSON throws here. The catch then
                            // only logs the error and hides the progress bar, so the user sees no
                            // message.
                            response = new String(responseBody, "UTF-8");
                            Log.e("Response ", response);
                            JSONObject object = new JSONObject(response);


                            // optBoolean yields false when Status is missing or not boolean-like,
                            // which leads to the warning branch. getString("msg") throws if msg is
                            // absent.
                            boolean got = object.optBoolean("Status");

                            if (got) {

                                final SweetAlertDialog alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                                alert.setTitleText(getActivity().getResources().getString(R.string.success))
                                .setContentText(object.getString("msg"))
                                        .setConfirmText("OK")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                ((Home) getActivity()).ClearOneFragment();
                                                ((Home) getActivity()).FragmentTransaction(new Account());
                                                alert.dismissWithAnimation();
                                            }
                                        })
                                        .show();
                            } else {
                                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                                Aleart_Dailog.sweetAlertWarning(getActivity(), object.getString("msg"));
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

    private void cameraIntent() {

        Intent intent = new Intent(getActivity(), Upload_Image.class);
        // The activity is started from the fragment, so its result returns to this fragment's
        // onActivityResult with REQUEST_CAMERA.
        startActivityForResult(intent, REQUEST_CAMERA);

    }
}
