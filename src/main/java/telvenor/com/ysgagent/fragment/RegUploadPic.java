/*
 * Taps on the round image open the camera, and onActivityResult keeps the returned thumbnail in
 * photo and shows it. Submitting needs a connection and a captured photo. SendRequest then packs
 * the JPEG as Base64 with the "cust_id" argument, and SendRequestToServer posts it. On success,
 * the returned image is saved as the "cust_image" preference. When the success dialog is
 * confirmed, the host, which must be Home, drops this screen and shows Account.
 */
package telvenor.com.ysgagent.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

import telvenor.com.ysgagent.Other_class.Aleart_Dailog;
import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.activity.Home;

/**
 * Captures a profile photo with the camera and uploads it as a Base64 JPEG for the customer that
 * Register hands on as "cust_id".
 */
public class RegUploadPic extends Fragment implements View.OnClickListener {

    public View view = null;
    public ConnectionDetector conn;
    public TextView fab;
    public AlertDialog mDialog;
    public AlertDialog alertDialog;
    public AlertDialog.Builder mBuilder;
    public CircleImageView imgProfile;
    public Button btnSubmit;
    public TextView textSkip;
    public JSONObject jsonObject;
    public Bitmap photo;
    public EditText EdSelectType;
    public Button BtnClear;
    public SessionManager sessionManager;
    public TextInputLayout Lay_Email;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated once and reused on later onCreateView calls, so inView and its
        // listeners are set up a single time.
        if (view == null) {
            view = inflater.inflate(R.layout.f_upload_pic_after_reg, container, false);
            inView(view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void inView(View view) {
        conn = new ConnectionDetector(getActivity());
        sessionManager = new SessionManager(getActivity());
        imgProfile = view.findViewById(R.id.imgProfile);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchCamera(RegUploadPic.this);
            }
        });


    }

    /**
     * Static entry point that forwards to the instance's cameraIntent; the image click listener
     * goes through it.
     */
    public static void launchCamera(RegUploadPic loginf) {
        loginf.cameraIntent();
    }

    /**
     * Request code for the camera launch, checked in onActivityResult together with RESULT_OK.
     */
    public static final int REQUEST_CAMERA = 1001;

    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture keeps the previous photo. With no output file given, the camera app
        // returns only a small thumbnail Bitmap in the "data" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAMERA) {
            photo = (Bitmap) data.getExtras().get("data");
            imgProfile.setImageBitmap(photo);
        }
    }


    @Override
    public void onClick(View view) {
        if (view == fab) {
            Bundle b = new Bundle();
        }
        if (view == btnSubmit) {
            // Without a connection the tap does nothing and shows no message.
            if (conn.isConnectedToInternet()) {
                if (photo != null) {
                    SendRequest();
                } else {

                    // With no photo captured, an error dialog asks for a capture, and its OK
                    // button only dismisses it.
                    final SweetAlertDialog warningDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    warningDialog.setTitleText(getActivity().getResources().getString(R.string.warning))
                            .setContentText("Capture image first!!")
                            .setConfirmText("OK")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    warningDialog.dismissWithAnimation();
                                }
                            })
                            .show();

                }
            }
        }
    }


    public boolean FormValidation() {
        boolean status = true;
        return status;
    }

    public void SendRequest() {
        SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("lgMap", 0); // 0 - for private mode
        // The connection is checked again here, so a direct call made while offline sends nothing.
        if (conn.isConnectedToInternet()) {
            RequestParams params = new RequestParams();
            params.put("api_key", appClass.KEY);
            params.put("api_pass", appClass.PASS);
            // The fragment must be created with arguments that contain "cust_id"; the value is
            // sent as given.
            params.put("cust_id", getArguments().getString("cust_id"));
            params.put("cust_image", getStringImage(photo));
            SendRequestToServer(params);
        }
    }


    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is compressed at JPEG quality 100. Base64.DEFAULT inserts line breaks into
        // the encoded text, which is sent as an ordinary form field.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        final String encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        return encodedImage;
    }

    private void SendRequestToServer(RequestParams params) {
        Aleart_Dailog.Progressbar_Show(getActivity());
        AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
        // This request uses appClass.BASE_URL with KEY and PASS, not the _Y variants that the
        // registration-mode calls use.
        String url = appClass.BASE_URL + "upload_image";
        System.out.println(" URl Data" + " : " + url + " URl" + " : " + params);
        httpClient.setTimeout(30000);
        httpClient.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String str = new String(bytes, "UTF-8");
                    Log.e("Response ", str);
                    JSONObject jobj = new JSONObject(str);
                    // A reply without a true "Status" shows the server's "msg" as a warning and
                    // leaves the screen as it is.
                    if (jobj.optBoolean("Status")) {
                        SessionManager sessionManager = new SessionManager(getActivity());
                        // getString throws when "customer_image" is missing. The catch block then
                        // only dismisses the progress bar, so neither the preference nor the
                        // success dialog is set.
                        sessionManager.setPreferences(getActivity(), "cust_image", jobj.getString("customer_image"));

                        // Navigation waits for the dialog's OK. The host clears one fragment and
                        // then shows a new Account, so the cast to Home must hold.
                        final SweetAlertDialog successDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                        successDialog.setTitleText(getActivity().getResources().getString(R.string.success))
                                .setContentText(jobj.getString("msg"))
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        ((Home) getActivity()).ClearOneFragment();
                                        ((Home) getActivity()).FragmentTransaction(new Account());
                                        successDialog.dismissWithAnimation();
                                    }
                                })
                                .show();
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Aleart_Dailog.sweetAlertWarning(getActivity(), jobj.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "in page");

                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // The progress bar is dismissed first; the toast is then skipped when the fragment
                // is no longer attached.
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
