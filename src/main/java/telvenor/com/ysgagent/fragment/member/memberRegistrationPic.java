/*
 * Captures a member's photo with the camera and posts it, together with the registration data
 * already held in modelOfflineData, to appClass.BASE_URL. The camera button goes through
 * checkPermission or onRequestPermissionsResult to cameraIntent, and onActivityResult keeps the
 * thumbnail in photo, saves it to MediaStore and stores its Uri with setImg. Submit runs SaveData
 * only when online and photo is set; SaveData builds the form and RSaveOfflineData posts it.
 * Success opens a summary dialog that can print and then opens a fresh memberRegister form.
 * Failure posts the error text to a second endpoint and offers a retry dialog with a countdown.
 */
package telvenor.com.ysgagent.fragment.member;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

import org.json.JSONObject;

import telvenor.com.ysgagent.Offline.RegisterOffline;
import telvenor.com.ysgagent.Offline.modelOfflineData;
import telvenor.com.ysgagent.Other_class.Aleart_Dailog;
import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.SqlHelper;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.activity.Home;

/**
 * Fragment whose instance state (photo, cached view, helper objects) lasts across onCreateView
 * calls; AlertDialog_Message casts its context to Home, so it must be hosted by that activity.
 */
public class memberRegistrationPic extends Fragment implements View.OnClickListener {

    public Button btnCamera,btnSubmit;
    public ImageView imgProfile;
    /**
     * Request code for the camera activity, kept apart from CAMERA_PERMISSION_CODE so
     * onActivityResult and onRequestPermissionsResult each match only their own call.
     */
    public static final int REQUEST_CAMERA = 1001;
    public static final int CAMERA_PERMISSION_CODE = 1002;

    /**
     * Thumbnail from the last successful capture; submit refuses to upload while it is null.
     */
    public Bitmap photo;
    /**
     * Filesystem path of the MediaStore copy of photo, resolved through getRealPathFromURI;
     * SaveData builds its own File from modelOfflineData.getImg() instead.
     */
    public File filePhoto;
    public AlertDialog mDialog;

    public ConnectionDetector conn;
    public JSONObject jsonObject;

    public EditText EdSelectType;
    public TextInputLayout Lay_Email;

    public AlertDialog alertDialog;

    public TextView fab;
    public TextView textSkip;
    public AlertDialog.Builder mBuilder;
    public SqlHelper sqlHelper;
    public SessionManager sessionManager;

    /**
     * Caches the inflated layout so that later onCreateView calls, for example after a back-stack
     * return, reuse it and keep the shown photo.
     */
    public View view = null;


    public memberRegistrationPic() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only the first call inflates and wires the views, so inView runs once for each fragment
        // instance.
        if (view == null) {
            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.f_upload_pic_after_reg, container, false);

            inView(view);

        }
        return view;
    }

    /**
     * Creates the connection, database and session helpers before any click can use them, then
     * binds the two buttons.
     */
    private void inView(View view) {

        conn = new ConnectionDetector(getActivity());
        sqlHelper = new SqlHelper(getActivity());
        sessionManager = new SessionManager(getActivity());

        imgProfile = view.findViewById(R.id.imgProfile);

        btnCamera = view.findViewById(R.id.btnCamera);
        btnSubmit = view.findViewById(R.id.btnSubmit);


        btnSubmit.setOnClickListener(this);

        btnCamera.setOnClickListener(this);
        // This listener replaces the fragment-level one set on the previous line, so a camera tap
        // always goes through the permission check.
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkPermission(Manifest.permission.CAMERA, CAMERA_PERMISSION_CODE);

            }
        });



    }

    /**
     * Shared click handler for the views that register this fragment; when the device is offline,
     * submit does nothing.
     */
    @Override
    public void onClick(View v) {

        if (v == fab) {
            Bundle bundle = new Bundle();

        }

        // Without a connection submit is ignored; with one it needs a captured photo before
        // uploading.
        if (v == btnSubmit) {

            if (conn.isConnectedToInternet()){
                // photo is set only in onActivityResult, so this branch needs a successful capture
                // in this fragment instance.
                if (photo != null) {

                    SaveData();
                } else {

                    SweetAlertDialog alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    alert.setTitleText(getActivity().getResources().getString(R.string.warning)).setContentText("Capture image first!!").setConfirmText("OK")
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

    /**
     * Non-cancelable dialog shown after a failed upload; its submit button stays disabled until
     * the countdown ends, and then it calls SaveData again with the same modelOfflineData.
     */
    private void openRetryDialog() {

        final Dialog dialog = new Dialog(getActivity());

        // Making it non-cancelable means the user must wait for the countdown and press retry;
        // back or an outside tap does not close it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_retry);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        final Button submit = dialog.getWindow().findViewById(R.id.submit);
        submit.setEnabled(false);
        final TextView countView = dialog.getWindow().findViewById(R.id.lblCount);

        // Retry becomes available after a 10 second countdown
        new CountDownTimer(10000, 1000) {

            public void onTick(long millisUntilFinished) {

                // Shows whole seconds left; for example, 9 500 ms remaining is shown as "9"
                // because of integer division.
                countView.setText("" + millisUntilFinished / 1000);

                animateTextZoom(memberRegistrationPic.this, countView);

            }

            // Enables retry only when the timer ends, so a new upload cannot start during the
            // countdown.
            public void onFinish() {
                submit.setEnabled(true);
            }

        }.start();

        // The dialog closes before the connection check, so while offline the user sees only the
        // toast and must press submit again to retry.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Retry checks the network again, because the failure may have been caused by
                // losing the connection.
                if (conn.isConnectedToInternet())
                {
                    SaveData();

                }
                else
                {
                    Toast.makeText(getActivity(), R.string.plz_check_in, Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }

    /**
     * Static bridge that lets the anonymous CountDownTimer run the private animation on a given
     * fragment instance.
     */
    public static void animateTextZoom(memberRegistrationPic memberRegistrationPic, TextView text) {

        memberRegistrationPic.setTvZoomInOutAnimation(text);
    }


    /**
     * Animates the text size from 20 down to 13 over 900 ms on each tick, drawing attention to the
     * counter.
     */
    private void setTvZoomInOutAnimation(TextView text) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(20.0f, 13.0f);
        valueAnimator.setDuration(900);
        valueAnimator.addUpdateListener(valueAnimator1 -> text.setTextSize((float) valueAnimator1.getAnimatedValue()));
        // A repeat count of 2 plays the shrink three times, about 2.7 s in all, and each repeat
        // jumps back to 20.
        valueAnimator.setRepeatCount(2);
        valueAnimator.start();
    }




    /**
     * Shows the saved member's details with the server's membership id; every button leads back to
     * a new memberRegister form through the Home activity.
     */
    public void AlertDialog_Message(String title, final String membershipId, final Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialoglayout = inflater.inflate(R.layout.alert_dailog_member_save, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialoglayout);
        builder.setCancelable(true);


        final AlertDialog dialog = builder.create();

        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

        // If show throws, the exception is only printed, and the views below are still filled and
        // wired.
        try {
            dialog.show();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        TextView tvTitle = dialoglayout.findViewById(R.id.tvTitle);
        TextView tvSurname = dialoglayout.findViewById(R.id.tvSurname);
        TextView tvFname = dialoglayout.findViewById(R.id.tvFname);
        TextView tvState = dialoglayout.findViewById(R.id.tvState);
        TextView tvWard = dialoglayout.findViewById(R.id.tvWard);
        TextView tvLGA = dialoglayout.findViewById(R.id.tvLGA);
        TextView tvPU = dialoglayout.findViewById(R.id.tvPU);
        TextView tvPhone = dialoglayout.findViewById(R.id.tvPhone);
        TextView tvMemberShip = dialoglayout.findViewById(R.id.tvMemberShip);
        ImageView imgClose = dialoglayout.findViewById(R.id.imgClose);

        Button btnClose = dialoglayout.findViewById(R.id.btnClose);
        Button btnPrint = dialoglayout.findViewById(R.id.btnPrint);

        // Names and phone come from modelOfflineData, while the location names come from the
        // appClass Member fields, so both must still hold the submitted values at this point.
        tvTitle.setText(title);
        tvMemberShip.setText(membershipId);
        tvSurname.setText(modelOfflineData.getLname());
        tvFname.setText(modelOfflineData.getName());
        tvPhone.setText(modelOfflineData.getPhone());
        tvLGA.setText(appClass.MemberLga);
        tvState.setText(appClass.MemberState);
        tvWard.setText(appClass.MemberWard);
        tvPU.setText(appClass.MemberPolling);

        // Close icon and Close button do the same thing: they empty the fields of a new
        // modelOfflineData, clear Home's fragments and open memberRegister.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This local variable hides the class name; the setters act through this new
                // instance, and each field is set to an empty string.
                modelOfflineData modelOfflineData = new modelOfflineData();
                modelOfflineData.setName("");
                modelOfflineData.setLname("");
                modelOfflineData.setGender("");
                modelOfflineData.setAgeGroup("");
                modelOfflineData.setPhone("");
                modelOfflineData.setEmail("");
                modelOfflineData.setCountry("");
                modelOfflineData.setLatitude("");
                modelOfflineData.setLongitude("");
                modelOfflineData.setAgentReferenceId("");
                modelOfflineData.setNoPhoneReferenceId("");
                modelOfflineData.setLga("");
                modelOfflineData.setState("");
                modelOfflineData.setWard("");
                modelOfflineData.setPolling("");


                ((Home) context).ClearFragment();

                 ((Home) context).FragmentTransaction(new memberRegister());

                dialog.dismiss();

            }
        });

        // Same reset and navigation as the close icon, so either control ends the flow the same
        // way.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                modelOfflineData modelOfflineData = new modelOfflineData();
                modelOfflineData.setName("");
                modelOfflineData.setLname("");
                modelOfflineData.setGender("");
                modelOfflineData.setAgeGroup("");
                modelOfflineData.setPhone("");
                modelOfflineData.setEmail("");
                modelOfflineData.setCountry("");
                modelOfflineData.setLatitude("");
                modelOfflineData.setLongitude("");
                modelOfflineData.setAgentReferenceId("");
                modelOfflineData.setNoPhoneReferenceId("");
                modelOfflineData.setLga("");
                modelOfflineData.setState("");
                modelOfflineData.setWard("");
                modelOfflineData.setPolling("");


                ((Home) context).ClearFragment();

                ((Home) context).FragmentTransaction(new memberRegister());

                dialog.dismiss();

            }
        });

        // Printing, like Close, goes on to a new memberRegister form.
        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((Home) context).printMemberOnline(membershipId);

                ((Home) context).ClearFragment();

                ((Home) context).FragmentTransaction(new memberRegister());

                dialog.dismiss();

            }
        });


    }

    /**
     * Accepts every form: valid starts as true and nothing changes it.
     */
    public boolean FormValidation() {
        boolean valid = true;

        return valid;
    }




    /**
     * Builds the multipart registration form from modelOfflineData, appClass and the session, then
     * hands it to RSaveOfflineData.
     */
    public void SaveData() {

        RequestParams params = new RequestParams();

        // "act" chooses the server operation; the API key and password go in the same form body as
        // the member data.
        params.put("act", "customer-register");
        params.put("APIKey", appClass.KEY_New);
        params.put("APIPassword", appClass.PASS_New);
        params.put("FirstName", modelOfflineData.getName());
        params.put("LastName", modelOfflineData.getLname());
        params.put("Gender", modelOfflineData.getGender());
        params.put("AgeGroup", modelOfflineData.getAgeGroup());


        params.put("Phone", modelOfflineData.getPhone());
        params.put("Email", modelOfflineData.getEmail());

        try {
            // Coordinates go out with six decimals and a decimal point whatever the device's
            // locale, so "6.5244" becomes "6.524400". A value that cannot be parsed sends "0.0".
            params.put("Latitude", String.format(Locale.US, "%.6f", Double.parseDouble(modelOfflineData.getLatitude())));
            params.put("Longitude", String.format(Locale.US, "%.6f", Double.parseDouble(modelOfflineData.getLongitude())));
        } catch (NumberFormatException e) {
            params.put("Latitude", "0.0");
            params.put("Longitude", "0.0");
        }

        params.put("CountryId", modelOfflineData.getCountry());
        params.put("StateId", modelOfflineData.getState());
        params.put("CityId", "");
        params.put("VoteProfileId", modelOfflineData.getLga());
        params.put("VoteCategoryId", modelOfflineData.getWard());
        params.put("VoteLocationId", modelOfflineData.getPolling());
        params.put("DoHaveVoterCard", modelOfflineData.getVoterCard());
        params.put("AcgId", modelOfflineData.getAcg());

        params.put("OS", "Android");
        params.put("DeviceToken", appClass.DEVICE_IMEI);
        params.put("DeviceIP", appClass.DEVICE_IMEI);
        params.put("DeviceManufacturer", appClass.DEVICE_MENUFACTURE);
        params.put("DeviceCode", sessionManager.getPreferences(getActivity(), "agdevice_code"));
        params.put("Generic1", "");
        params.put("Generic2", "");
        params.put("AcgTitle", modelOfflineData.getAcgTitle());
        params.put("NoPhoneReferenceId", modelOfflineData.getNoPhoneReferenceId());
        params.put("AgentReferenceId", modelOfflineData.getAgentReferenceId());
        params.put("VoteCategoryTitle", modelOfflineData.getVoteWardTitle());
        params.put("VoteLocationTitle", modelOfflineData.getVotePollingTitle());

        // Sends the stored AppUKey value as it is, alongside the member data.
        params.put("AppUKey", modelOfflineData.getAppUKey());

        // The Uri stored by onActivityResult is resolved through MediaStore's DATA column to get
        // the file to attach.
        Uri imageUri = Uri.parse(modelOfflineData.getImg());
        File imageFile = new File(getRealPathFromURI(imageUri));
        try {
            params.put("Photo", imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // The upload itself happens in RSaveOfflineData; SaveData returns at once while the
        // request runs in the background.
        RSaveOfflineData(params);

    }

    /**
     * Posts the form with a progress bar showing; every path through the handlers dismisses it
     * before showing a result dialog or the retry dialog.
     */
    private void RSaveOfflineData(RequestParams params) {
        Aleart_Dailog.Progressbar_Show(getActivity());

        // The arguments turn off the library's SSL workaround and use the standard ports, 80 for
        // HTTP and 443 for HTTPS.
        final AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" URl", " : " + appClass.BASE_URL);
        client.setTimeout(30000);
        client.post(appClass.BASE_URL, params, new AsyncHttpResponseHandler() {

            // Network or HTTP errors are reported to the bug endpoint, then the user gets the
            // retry countdown.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                reportError(memberRegistrationPic.this, "ErrorMessage: "+error.getMessage());
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                showRetryDialog(memberRegistrationPic.this);

            }

            // A 2xx reply is still checked for a JSON Status flag before it counts as a saved
            // registration.
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The progress bar is dismissed before parsing, so it does not stay on screen
                    // if parsing fails.
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String responseStr = new String(responseBody, "UTF-8");
                    Log.e("RegOfflineSave",responseStr);

                    JSONObject mainInfo = new JSONObject(responseStr);
                    // optBoolean returns false when Status is missing or not a boolean, so such
                    // replies take the error branch.
                    boolean status = mainInfo.optBoolean("Status");

                    if (status) {

                        // CustomerInfo is read as a string and parsed again, so it works whether
                        // the server sends an embedded JSON string or a nested object.
                        JSONObject json = new JSONObject(mainInfo.getString("CustomerInfo"));
                        String Member_id = json.getString("AccountId");

                        AlertDialog_Message("Registration submitted successfully.", Member_id, getActivity());
                    }
                    else
                    {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        final SweetAlertDialog alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        alert.setTitleText(getActivity().getResources().getString(R.string.warning)).setContentText(mainInfo.getString("Message")).setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        alert.dismissWithAnimation();
                                    }
                                })
                                .show();
                    }

                } catch (Exception e) {
                    // Bad JSON or a missing key is only logged; the user sees no dialog and no
                    // retry.
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                }
            }
        });


    }



    /**
     * Opens the camera at once when the permission is already held; otherwise the request's answer
     * comes to onRequestPermissionsResult.
     */
    public void checkPermission(String permission, int requestCode) {
        // The fragment's own requestPermissions is used, so the result is delivered to this
        // fragment rather than only to the activity.
        if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_DENIED) {

            // Requesting the permission
            requestPermissions(new String[]{permission}, requestCode);
        } else {
            cameraIntent();

        }
    }



    /**
     * Starts any installed camera app and waits for its result under REQUEST_CAMERA.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without EXTRA_OUTPUT, the camera app returns only a small thumbnail Bitmap in the "data"
        // extra.
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Handles only a successful capture for REQUEST_CAMERA; a cancelled capture leaves photo and
     * the stored image as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // The "data" extra holds the small thumbnail Bitmap, which is what gets shown and
                // saved.
                photo = (Bitmap) data.getExtras().get("data");
                imgProfile.setImageBitmap(photo);
                // Saving the thumbnail to MediaStore gives a content Uri, stored in
                // modelOfflineData so SaveData can attach the file later.
                Uri uri = getImageUri(getActivity().getApplicationContext(), photo);
                modelOfflineData.setImg(String.valueOf(uri));
                filePhoto = new File(getRealPathFromURI(uri));

            }
        }
    }

    /**
     * Inserts the bitmap into the shared image gallery under the title "Title" and returns the
     * content Uri string that insertImage gives.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage writes its own compressed copy; the bytes compressed above are not used in
        // this call.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Resolves a MediaStore content Uri to a file path by reading the DATA column of the first
     * row; returns an empty string when there is no resolver or the query gives no cursor.
     */
    public String getRealPathFromURI(Uri uri) {
        if (getActivity().getContentResolver() != null) {
            Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // Only the first row is read, since a single image Uri matches at most one entry.
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String result = cursor.getString(idx);
                cursor.close();
                return result;
            }
        }
        // An empty path makes new File("") in the callers, which points at no real image.
        return "";
    }

    /**
     * Encodes a bitmap as a JPEG at quality 100 and then as Base64 text; DEFAULT mode adds line
     * breaks every 76 characters.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }


    /**
     * Opens the camera right after the user grants it; a refusal only shows a toast, and the next
     * camera tap asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_CODE) {
            // An empty grantResults array means the request was interrupted, so it is treated the
            // same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(),
                        "Camera Permission Granted",
                        Toast.LENGTH_SHORT)
                        .show();

                cameraIntent();
            } else {

                Toast.makeText(getActivity(),
                        "Camera Permission Denied",
                        Toast.LENGTH_SHORT)
                        .show();
            }
        }

    }

    /**
     * Sends the error text with agent and device details to the yso_regbug path under BASE_URL_Y;
     * the reply is only logged.
     */
    private void SendErrorData(final String error) {

        RequestParams params = new RequestParams();
        params.put("act", "act");
        params.put("api_key", appClass.KEY_Y);
        params.put("api_pass", appClass.PASS_Y);
        params.put("agent_id", sessionManager.getPreferences(getActivity(), "agent_id"));
        params.put("device_osver", "Android");
        params.put("yso_agentver", appClass.APP_VERSION);
        params.put("device_debuginfo", error);
        params.put("imei", appClass.DEVICE_IMEI);
        params.put("device_model ", appClass.DEVICE_MODEL);
        params.put("device_manufact ", appClass.DEVICE_MENUFACTURE);
        params.put("device_code", sessionManager.getPreferences(getActivity(), "agdevice_code"));


        // Uses the same client settings as the upload: standard ports and a 30 second timeout.
        final AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" URl", " : " + appClass.BASE_URL_Y + "yso_regbug");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL_Y + "yso_regbug", params, new AsyncHttpResponseHandler() {

            // A failure to report the error is ignored, so reporting never triggers another
            // report.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // This dismiss can run after RSaveOfflineData has already dismissed the same
                    // progress bar and opened the retry dialog.
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String responseStr = new String(responseBody, "UTF-8");
                    Log.e("ErrorResponse",responseStr);

                    JSONObject mainInfo = new JSONObject(responseStr);
                    mainInfo.optBoolean("Status");

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                }
            }
        });


    }

    /**
     * Static bridge so the upload's anonymous handler can call the private SendErrorData on this
     * fragment.
     */
    public static void  reportError(memberRegistrationPic memberRegistrationPic, String message){

        memberRegistrationPic.SendErrorData(message);
    }

    /**
     * Static bridge from the upload failure handler to the private openRetryDialog.
     */
    public static void showRetryDialog(memberRegistrationPic memberRegistrationPic){
        memberRegistrationPic.openRetryDialog();
    }



}
