/*
 * Lets the signed-in customer upload a photo of an identity document together with its type and
 * number. Tapping the image opens the Upload_Image activity for a result, and on RESULT_OK the
 * bitmap is read from appClass.bitmap, shown and kept in photo. A radio group maps its choice to
 * the code SELE_DOC_TYPE. Submit needs a connection and a captured photo. It then encodes the
 * photo as Base64 JPEG and posts everything to "upload_dobdoc", and a confirmed success replaces
 * this screen with Account.
 */
package telvenor.com.ysgagent.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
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

public class UploadAgeDoc extends Fragment implements View.OnClickListener{

    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult to
     * recognise the capture result.
     */
    public static final int REQUEST_CAMERA = 1001;
    public View view = null;
    public JSONObject jsonObject;
    public SessionManager sessionManager;
    public TextView fab,textSkip;
    public AlertDialog mDialog;
    public AlertDialog.Builder mBuilder;
    public AlertDialog alertDialog;
    public TextInputEditText EdID;
    public TextInputLayout Lay_Email;
    public Button btnSubmit,BtnClear;
    public ConnectionDetector conn;
    /**
     * Stays "1" until the radio listener records another choice, so a submit made without touching
     * the group sends "1".
     */
    public String SELE_DOC_TYPE = "1";
    public RadioGroup RGroup;
    public ImageView imgProfile;
    /**
     * Stays null until a capture returns RESULT_OK; onClick refuses to submit while it is null.
     */
    public Bitmap photo;

    public UploadAgeDoc() {

    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and wires the layout only once; later calls reuse the cached view, so any
        // captured image shown in it is kept.
        if (view == null)
        {
            view = inflater.inflate(R.layout.f_upload_age_doc, container, false);
            inView(view);
        }
        return view;
    }

    private void inView(View v) {
        conn=new ConnectionDetector(getActivity());
        sessionManager=new SessionManager(getActivity());
        EdID = v.findViewById(R.id.EdID);
        RGroup = v.findViewById(R.id.RGroup);
        imgProfile = v.findViewById(R.id.imgProfile);
        btnSubmit = v.findViewById(R.id.btnSubmit);

        btnSubmit.setOnClickListener(this);
        imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCameraCapture(UploadAgeDoc.this);

            }
        });
        // Maps the three radio ids to the codes "1", "2" and "3"; any other id leaves
        // SELE_DOC_TYPE unchanged.
        RGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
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
    public static void startCameraCapture(UploadAgeDoc obj) {
        obj.cameraIntent();

    }
    /**
     * Starting the activity through the fragment makes its result come back to this fragment's
     * onActivityResult.
     */
    private void cameraIntent() {
        Intent intent = new Intent(getActivity(), Upload_Image.class);
        startActivityForResult(intent, REQUEST_CAMERA);

    }
    public boolean FormValidation() {
        boolean chk = true;
        return chk;
    }
    public void SendRequest() {
        getActivity().getApplicationContext()
                .getSharedPreferences("lgMap", 0);
        if (conn.isConnectedToInternet()) {
            RequestParams params = new RequestParams();
            params.put("api_key",appClass.KEY);
            params.put("api_pass",appClass.PASS);
            // The customer id comes from the stored session preference "cust_id".
            params.put("cust_id", sessionManager.getPreferences(getActivity(), "cust_id"));
            // onClick calls this only when photo is non-null, which the encoder needs because it
            // calls compress on the bitmap.
            params.put("cust_dobdocimage",getStringImage(photo) );
            params.put("cust_doctype",SELE_DOC_TYPE);
            // The document number is sent exactly as typed, with no format or empty check.
            params.put("cust_dobdocnumber",EdID.getText().toString());

            SendRequestToServer(params);
        }
    }
    private void SendRequestToServer(RequestParams params) {

        Aleart_Dailog.Progressbar_Show(getActivity());
        final String BASE_URL = appClass.BASE_URL +"upload_dobdoc";
        // As in the PIN screen, false turns off the library's NoHttpResponseException workaround
        // and the ports are 80 for HTTP and 443 for HTTPS; the timeout below is 30 seconds.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" URl"," : " + BASE_URL);
        Log.e(" URl Data", client.getResponseTimeout()+"");
            client.setTimeout(30000);
        client.post(BASE_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String responce = new String(response, "UTF-8");
                    Log.e("Response ", responce);
                    JSONObject yourResponse = new JSONObject(responce);
                    // The reply's text is read from "msg". A missing key throws, and the catch
                    // block then only logs it and closes the progress dialog.
                    if (yourResponse.optBoolean("Status")) {
                        final SweetAlertDialog alert  =new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                        alert.setTitleText(getActivity().getResources().getString(R.string.success))
                                .setContentText(yourResponse.getString("msg"))
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        ((Home)getActivity()).ClearOneFragment();
                                        ((Home)getActivity()).FragmentTransaction(new Account());
                                        alert.dismissWithAnimation();
                                    }
                                })
                                .show();
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Aleart_Dailog.sweetAlertWarning(getActivity(), yourResponse.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "in page");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Compresses the whole bitmap to JPEG at quality 100 in memory. Base64.DEFAULT wraps its
     * output with line breaks every 76 characters, and that wrapped string is the form value.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture or another request code leaves the earlier photo and preview as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // The image is read from the static appClass.bitmap and not from the Intent data,
                // so whatever that field holds at this moment becomes photo.
                photo = appClass.bitmap;
                imgProfile.setImageBitmap(photo);
            }
        }
    }
    @Override
    public void onClick(View v) {
        if(v == fab){
            Bundle  args = new Bundle();
        }
        // Offline taps do nothing. When online, a missing photo brings up an error dialog instead
        // of sending the request.
        if(v== btnSubmit){
            if(conn.isConnectedToInternet()){
                if(photo != null)
                    SendRequest();
                else {
                    final SweetAlertDialog alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    alert.setTitleText(getActivity().getResources().getString(R.string.warning))
                            .setContentText("Capture image first!!")
                            .setConfirmText("OK")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    alert.dismissWithAnimation();
                                }
                            })
                            .show();
                }
            }

        }

    }
}
