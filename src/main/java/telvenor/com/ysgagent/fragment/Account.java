/*
 * Shows the signed-in agent's profile, read from session preferences, and lets the user change the
 * email, take a new profile photo, show QR codes, log out or open other screens. onCreateView
 * inflates the layout once and calls intiView, which fills the texts and routes the clickable rows
 * to onClick. The email row runs DialogEmail, then UpdateEmail, then RequestUpdateEmail. The
 * picture row starts the camera, whose result runs onActivityResult, then UploadPhoto,
 * getStringImage and RequestUploadPhoto. Both requests post the API key and pass to
 * appClass.BASE_URL plus an endpoint name, and only a true "Status" in the reply writes the new
 * value back into preferences.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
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

public class Account extends Fragment implements View.OnClickListener {
    public View view;
    public SessionManager sess;
    public TextView TextLogout, TextUpdatePin, TextSubscription, TextEmail, ProfileID, TxTelephone, TextName;
    public TextView TvUploadDoc, TvUploadAgeDoc, TvAccID, TextUpdateEmail, TextFrnCode, tvProfilePicture;
    public ConnectionDetector conn;
    public CircleImageView ic_profile;
    /**
     * Request code shared by startActivityForResult in onClick and the check in onActivityResult.
     */
    public static final int REQUEST_CAMERA = 1001;
    /**
     * Kept in fields so the anonymous button listeners can dismiss them; each time a dialog opens
     * it replaces the previous one in its field.
     */
    public AlertDialog alertDialog, alertDialogEmail, alertDialogQtn;

    /**
     * Last camera thumbnail; onActivityResult sets it before UploadPhoto reads it.
     */
    public Bitmap photo;
    public int amount = 10;

    /**
     * Builds a non-cancelable email dialog. Save passes the typed text to UpdateEmail exactly as
     * entered, empty text included, and closes the dialog at once, so the request's outcome is
     * shown by RequestUpdateEmail's own dialogs.
     */
    private void DialogEmail() {
        // The content root is passed only so the layout's parameters resolve; with false the view
        // is not attached there, and the builder attaches it.
        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_email_save, viewGroup, false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setCancelable(false);
        builder.setView(dialogView);
        alertDialogEmail = builder.create();

        final ImageView imgExit = dialogView.findViewById(R.id.imgExit);
        final Button btnSave = dialogView.findViewById(R.id.btnSave);
        final Button btnSaveScan = dialogView.findViewById(R.id.btnSaveScan);
        // The shared layout has a scan button that this dialog does not use.
        btnSaveScan.setVisibility(View.GONE);

        final EditText EdEmail = dialogView.findViewById(R.id.EdEmail);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateEmail(EdEmail.getText().toString());
                alertDialogEmail.dismiss();

            }
        });

        imgExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogEmail.dismiss();
            }
        });
        alertDialogEmail.show();
    }

    /**
     * The email is passed in as well as inside params because the reply is not read for it. It is
     * stored locally only after the server reports success.
     */
    private void RequestUpdateEmail(RequestParams params, final String email) {
        Aleart_Dailog.Progressbar_Show(getActivity());
        // The ports are the standard HTTP 80 and HTTPS 443.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

        Log.e(" URl Data", " URl" + " : " + appClass.BASE_URL + "addemail");
        // 30000 ms, so a silent server triggers onFailure after 30 seconds.
        client.setTimeout(30000);
        client.post(appClass.BASE_URL + "addemail", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    // A body that is not JSON throws here. The catch only logs and hides the
                    // progress bar, so the user sees no message.
                    String response = new String(responseBody, "UTF-8");
                    Log.e("Response ", response);
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean gives false when "Status" is missing or not a boolean, so such
                    // replies go to the warning branch. There getString throws if "msg" is also
                    // missing, and the catch handles it.
                    if (jsonObject.optBoolean("Status")) {

                        // Rebuilds the same "phone | email" line that intiView builds, so the new
                        // email shows without reopening the fragment.
                        new SessionManager(getActivity()).setPreferences(getActivity(), "customer_email", email);
                        TextEmail.setText(sess.getPreferences(getActivity(), "agent_phone") + " | " + sess.getPreferences(getActivity(), "customer_email"));
                        SweetAlertDialog sweetDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                        sweetDialog.setTitleText(getActivity().getResources().getString(R.string.success))
                                .setContentText(jsonObject.getString("msg"))
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetDialog.dismissWithAnimation();


                                    }
                                })
                                .show();
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Aleart_Dailog.sweetAlertWarning(getActivity(), jsonObject.getString("msg"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "in page");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                // The progress bar is dismissed first. The toast needs a context, so when the
                // fragment is detached and getActivity() returns null, the toast is skipped.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Same flow as RequestUpdateEmail, against "changephoto". On success it stores the server's
     * "customer_image" value instead of anything sent.
     */
    private void RequestUploadPhoto(RequestParams params) {
        Aleart_Dailog.Progressbar_Show(getActivity());
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

        Log.e(" URl Data", " URl" + " : " + appClass.BASE_URL + "changephoto");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL + "changephoto", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String response = new String(responseBody, "UTF-8");
                    Log.e("Response ", response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("Status")) {

                        new SessionManager(getActivity()).setPreferences(getActivity(), "customer_image", jsonObject.getString("customer_image"));

                        SweetAlertDialog sweetDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                        sweetDialog.setTitleText(getActivity().getResources().getString(R.string.success))
                                .setContentText(jsonObject.getString("msg"))
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                                        // Runs only when OK is tapped. Until then ic_profile keeps
                                        // the local bitmap set in onActivityResult. Glide shows
                                        // the dummy drawable if the stored value cannot be loaded.
                                        Glide.with(getActivity()).load(sess.getPreferences(getActivity(), "customer_image")).error(R.drawable.ic_profile_dummy).into(ic_profile);

                                        sweetDialog.dismissWithAnimation();


                                    }
                                })
                                .show();
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Aleart_Dailog.sweetAlertWarning(getActivity(), jsonObject.getString("msg"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "in page");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Requires the view field to be inflated already. It creates the session and connection
     * helpers that every later method uses, fills the texts from preferences, and registers this
     * fragment as click listener on twelve views.
     */
    private void intiView() {
        sess = new SessionManager(getActivity());
        conn = new ConnectionDetector(getActivity());
        TvAccID = view.findViewById(R.id.TvAccID);
        TxTelephone = view.findViewById(R.id.TxTelephone);
        ic_profile = view.findViewById(R.id.ic_profile);
        TextFrnCode = view.findViewById(R.id.TextFrnCode);
        TextSubscription = view.findViewById(R.id.TextSubscription);
        TextLogout = view.findViewById(R.id.TextLogout);
        TextUpdatePin = view.findViewById(R.id.TextUpdatePin);
        TextName = view.findViewById(R.id.TextName);
        TextEmail = view.findViewById(R.id.TextEmail);
        ProfileID = view.findViewById(R.id.ProfileID);
        TvUploadDoc = view.findViewById(R.id.TvUploadDoc);
        TvUploadAgeDoc = view.findViewById(R.id.TvUploadAgeDoc);
        TextUpdateEmail = view.findViewById(R.id.TextUpdateEmail);
        tvProfilePicture = view.findViewById(R.id.tvProfilePicture);
        TextName.setText(sess.getPreferences(getActivity(), "agent_fname") + " " + sess.getPreferences(getActivity(), "agent_surname"));
        // Example: an account id of 42 shows as "Acc. ID: 42"; TvAccID uses the same format.
        ProfileID.setText("Acc. ID: " + sess.getPreferences(getActivity(), "agent_accountid"));
        TextEmail.setText(sess.getPreferences(getActivity(), "agent_phone") + " | " + sess.getPreferences(getActivity(), "customer_email"));
        Log.e("UserID: ", sess.getPreferences(getActivity(), "agent_accountid"));
        TvAccID.setText("Acc. ID: " + sess.getPreferences(getActivity(), "agent_accountid"));
        TxTelephone.setText("Tel: " + sess.getPreferences(getActivity(), "agent_phone"));
        // The first picture comes from the "agent_image" preference, and the dummy drawable stands
        // in when loading fails.
        Glide.with(getActivity()).load(sess.getPreferences(getActivity(), "agent_image")).error(R.drawable.ic_profile_dummy).into(ic_profile);
        TextLogout.setOnClickListener(this);
        tvProfilePicture.setOnClickListener(this);
        TextUpdatePin.setOnClickListener(this);
        TextUpdateEmail.setOnClickListener(this);
        TvUploadDoc.setOnClickListener(this);
        ProfileID.setOnClickListener(this);
        TextEmail.setOnClickListener(this);
        TextSubscription.setOnClickListener(this);
        TvAccID.setOnClickListener(this);
        TxTelephone.setOnClickListener(this);
        TvUploadAgeDoc.setOnClickListener(this);
        TextFrnCode.setOnClickListener(this);


        // The subscription row shows only when "customer_org_admin" equals "1", ignoring case; any
        // other value hides it.
        if (sess.getPreferences(getActivity(), "customer_org_admin").equalsIgnoreCase("1")) {
            TextSubscription.setVisibility(View.VISIBLE);
        } else {
            TextSubscription.setVisibility(View.GONE);
        }
    }

    /**
     * Encodes code as a 200x200 QR bitmap in a non-cancelable dialog whose button only dismisses
     * it. On WriterException the trace is printed and the dialog still opens with an empty image.
     */
    private void showQRDialog(String code) {
        ViewGroup viewGroup =getActivity().findViewById(android.R.id.content);
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_generate_qr, viewGroup, false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setView(dialogView);
        alertDialog = builder.create();
        final Button buttonResend = dialogView.findViewById(R.id.buttonResend);
        final ImageView imgQr = dialogView.findViewById(R.id.imgQr);

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(code, BarcodeFormat.QR_CODE, 200, 200);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            imgQr.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }


        buttonResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


        alertDialog.show();
    }

    /**
     * Does nothing, with no message, when ConnectionDetector reports no internet. Otherwise it
     * sends the stored customer_id with the new email.
     */
    public void UpdateEmail(String email) {
        if (conn.isConnectedToInternet()) {
            RequestParams params = new RequestParams();
            params.put("api_key", appClass.KEY);
            params.put("api_pass", appClass.PASS);
            params.put("customer_id", sess.getPreferences(getActivity(), "customer_id"));
            params.put("customer_email", email);

            RequestUpdateEmail(params, email);
        }
    }

    /**
     * Same connectivity gate as UpdateEmail. The photo field must already be set, which
     * onActivityResult does just before calling this.
     */
    public void UploadPhoto() {
        if (conn.isConnectedToInternet()) {
            RequestParams params = new RequestParams();
            params.put("api_key", appClass.KEY);
            params.put("api_pass", appClass.PASS);
            params.put("customer_id", sess.getPreferences(getActivity(), "customer_id"));
            params.put("customer_image", getStringImage(photo));

            RequestUploadPhoto(params);
        }
    }

    /**
     * Compresses to JPEG at quality 100, then Base64-encodes it. With Base64.DEFAULT the output
     * has line breaks every 76 characters, and every 3 bytes become 4 characters, so a 30000-byte
     * JPEG becomes 40000 characters plus breaks.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Acts only on RESULT_OK from the camera request. Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE
     * returns a small thumbnail under the "data" extra. It is shown at once, then uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {

                photo = (Bitmap) data.getExtras().get("data");
                ic_profile.setImageBitmap(photo);
                UploadPhoto();

            }
        }
    }

    /**
     * Compares by view identity. The checks are separate ifs, but each field holds a different
     * view, so at most one branch runs per click.
     */
    @Override
    public void onClick(View v) {
        if (v == TextLogout) {
            sess.logoutUser();
        }

        if (v == tvProfilePicture) {

            // No output file is given, so only the thumbnail comes back to onActivityResult.
            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, REQUEST_CAMERA);

        }

        // Screen changes go through Home's FragmentTransaction, so the host activity must be Home
        // or the cast throws ClassCastException.
        if (v == TextUpdatePin) {
            ((Home) getActivity()).FragmentTransaction(new UpdatePin());
        }

        if (v == TextUpdateEmail) {
            DialogEmail();

        }
        if (v == TvUploadDoc) {
            ((Home) getActivity()).FragmentTransaction(new UploadGotDoc());

        }
        if (v == TvUploadAgeDoc) {
            ((Home) getActivity()).FragmentTransaction(new UploadAgeDoc());

        }
        // The QR code encodes the account id this row shows.
        if (v == TvAccID) {
            showQRDialog(sess.getPreferences(getActivity(), "agent_accountid"));

        }
        if (v == TxTelephone) {

            // The QR code encodes the phone number this row shows.
            showQRDialog(sess.getPreferences(getActivity(), "agent_phone"));


        }

    }

    /**
     * The view is cached in a field, so intiView runs once per fragment instance. Preferences
     * changed elsewhere show only after a new instance is created, apart from the email line
     * updated by RequestUpdateEmail.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.f_account, container, false);
            intiView();
        }
        return view;

    }
}
