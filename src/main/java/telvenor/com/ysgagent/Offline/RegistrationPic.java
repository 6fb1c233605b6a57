/*
 * Lets the agent attach a camera photo to an offline member registration and then save that
 * registration locally. The camera button first checks the camera permission. The captured image
 * is written to the device gallery, and its URI plus an AppUKey go into the static fields of
 * modelOfflineData that hold the form being filled in. Submit will not proceed until photo is set;
 * it then calls SqlHelper.Reg_Entry and, in update mode, deletes the list item's old row. After a
 * save a summary dialog is shown and the host HomeOffline is cleared back to a new
 * RegisterOffline.
 */
package telvenor.com.ysgagent.Offline;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.SqlHelper;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;

import static android.app.Activity.RESULT_OK;

public class RegistrationPic extends Fragment implements View.OnClickListener {

    public AlertDialog mDialog;
    public AlertDialog.Builder mBuilder;
    /**
     * Set by a successful capture in onActivityResult or by the update preload in inView; submit
     * treats null as no photo taken.
     */
    public Bitmap photo;
    public Button btnCamera, btnSubmit;
    public EditText EdSelectType;
    public TextView textSkip, fab;
    public TextInputLayout Lay_Email;
    public ImageView imgProfile;
    public static final int CAMERA_PERMISSION_CODE = 1002;
    public View view = null;
    public static final int REQUEST_CAMERA = 1001;
    public JSONObject jsonObject;
    public ConnectionDetector conn; public SessionManager sessionManager;
    public AlertDialog alertDialog;
    public File filePhoto; public SqlHelper sqlHelper;
    /**
     * True only when the fragment arguments carry isUpdate equal to "1" in any case; it picks the
     * save path in onClick.
     */
    public boolean isUpdate = false;
    /**
     * Called once from onCreateView on the freshly inflated layout, so the views, helpers and
     * listeners exist before any click or result arrives.
     */
    private void inView(@NonNull View view) {
        conn = new ConnectionDetector(getActivity());
        sqlHelper = new SqlHelper(getActivity());
        sessionManager = new SessionManager(getActivity());
        imgProfile = view.findViewById(R.id.imgProfile);
        btnCamera = view.findViewById(R.id.btnCamera);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        if (getArguments() != null) {
            String aa = getArguments().getString("isUpdate");
            if (aa.equalsIgnoreCase("1")){
                isUpdate = true;
                // The edited row keeps the member's own photo and AppUKey unless a new photo is taken.
                modelOfflineData.setImg(appClass.getListItem().getImg());
                modelOfflineData.setAppUKey(appClass.getListItem().getAppUKey());
                // The stored image string is read back as a content URI; if loading throws
                // IOException, photo stays null and submit will ask for a new capture.
                Uri path = Uri.parse(appClass.getListItem().getImg());
                try {
                    photo = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), path);
                    imgProfile.setImageBitmap(photo);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This replaces the listener set a few lines above, so camera taps go to the permission
        // check rather than to onClick.
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission(Manifest.permission.CAMERA,
                        CAMERA_PERMISSION_CODE);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void AlertDialog_Message(String message, final Context context){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.alert_dailog_member_save,null);

        final AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog=builder.create();
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        // If show() throws, the error is only logged and the views below are still filled in and
        // wired.
        try {
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }

        TextView tvSurname = view.findViewById(R.id.tvSurname);
        TextView tvFirstName = view.findViewById(R.id.tvFname);
        TextView tvState = view.findViewById(R.id.tvState);
        TextView tvWard = view.findViewById(R.id.tvWard);
        TextView tvLGA = view.findViewById(R.id.tvLGA);
        TextView tvPU = view.findViewById(R.id.tvPU);
        TextView tvPhone = view.findViewById(R.id.tvPhone);

        ImageView imgCancel = view.findViewById(R.id.imgClose);
        Button btnClose = view.findViewById(R.id.btnClose);
        Button btnPrint = view.findViewById(R.id.btnPrint);

        tvSurname.setText(modelOfflineData.getLname());
        tvFirstName.setText(modelOfflineData.getName());

        tvPhone.setText(modelOfflineData.getPhone());

        // State and LGA are stored as ids in modelOfflineData and turned into names through
        // SqlHelper; ward and polling unit are instead read from appClass.
        tvLGA.setText(sqlHelper.getLgaName(modelOfflineData.getLga()));

        tvState.setText(sqlHelper.getStateName(modelOfflineData.getState()));

        tvWard.setText(appClass.MemberWard);

        tvPU.setText(appClass.MemberPolling);

        // Cancel and Close both blank the personal fields in modelOfflineData, then rebuild the
        // host with a new RegisterOffline; state, LGA, ward, polling, voter card, ACG, image and
        // AppUKey are not reset, so they carry over into the next registration.
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
                ((HomeOffline)context).ClearFragment();
                ((HomeOffline)context).FragmentTransaction(new RegisterOffline());
                dialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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


                modelOfflineData modelManualLogin;
                modelManualLogin = new modelOfflineData();
                ((HomeOffline)context).ClearFragment();
                ((HomeOffline)context).FragmentTransaction(new RegisterOffline());
                dialog.dismiss();
            }
        });

        // Print passes the status "Pending" to the host's printMemberOffline before the same
        // navigation, and leaves the form fields as they are.
        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeOffline) context).printMemberOffline("Pending");
                ((HomeOffline)context).ClearFragment();
                ((HomeOffline)context).FragmentTransaction(new RegisterOffline());
                dialog.dismiss();
            }
        });


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public boolean FormValidation(){
        boolean isEmpty = true;

        return isEmpty;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_CODE) {
            // An empty grantResults, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "Camera Permission Granted", Toast.LENGTH_SHORT).show();
                cameraIntent();
            } else {
                Toast.makeText(getActivity(), "Camera Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requests the permission when it is denied and otherwise opens the camera at once; the grant
     * path continues in onRequestPermissionsResult.
     */
    public void checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_DENIED) {
            // Requesting the permission
            requestPermissions(new String[] { permission }, requestCode);
        }
        else {
            Toast.makeText(getActivity(), "Permission already granted", Toast.LENGTH_SHORT) .show();
            cameraIntent();
        }
    }

    private void cameraIntent() {
        // With no EXTRA_OUTPUT set, the camera app returns only a small thumbnail Bitmap in the
        // result extras under "data", which onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent,REQUEST_CAMERA);
    }

    /**
     * Saves the bitmap into the shared MediaStore images collection with the title "Title" and
     * returns the content URI parsed from the returned string. Each call adds a new gallery entry.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Looks up the file system path behind a content URI by reading the DATA column of the first
     * row; returns "" when no resolver or cursor is available.
     */
    public String getRealPathFromURI(Uri contentUri) {
        if (getActivity().getContentResolver() != null) {
            Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String path = cursor.getString(idx);
                cursor.close();
                return path;
            }
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed captures are ignored, so an earlier photo and its modelOfflineData
        // values stay in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                photo = (Bitmap) data.getExtras().get("data");
                imgProfile.setImageBitmap(photo);
                Uri tempUri = getImageUri(getActivity().getApplicationContext(), photo);
                modelOfflineData.setImg(String.valueOf(tempUri));
                // A capture always takes the key from appClass.getAppUKey(), replacing the key
                // copied from the list item in update mode.
                modelOfflineData.setAppUKey(appClass.getAppUKey());
                filePhoto = new File(getRealPathFromURI(tempUri));
            }
        }
    }

    /**
     * Encodes the bitmap as a JPEG at quality 100, then as Base64 with DEFAULT flags, which wraps
     * the output with line breaks.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        if (v == fab ){
            bundle = new Bundle();

        }

        if (v == btnSubmit){
            // A captured or preloaded photo is the only condition checked before saving.
            if (photo != null) {
                // Writes a fresh entry, then deletes the existing row by the list item's id. A
                // result of 0 or less returns with no dialog and no navigation, and keeps the row.
                if (isUpdate){
                    SqlHelper sqlHelper = new SqlHelper(getActivity());
                    if (sqlHelper.Reg_Entry() <= 0) {
                        return;
                    }
                    sqlHelper.DeleteReg(appClass.getListItem().getId());
                    // The dialog belongs to the activity window, so it stays up over the
                    // RegisterOffline that replaces this fragment just after.
                    AlertDialog_Message("Save Successfully. ", getActivity());
                    Log.e("Cong: ","Data Save Successfully");
                    Log.e("Count: ",String.valueOf(sqlHelper.getReg().size()));
                    ((HomeOffline) getActivity()).ClearFragment();
                    ((HomeOffline) getActivity()).FragmentTransaction(new RegisterOffline());
                }else {
                    // New registration: the same save without the delete; a result of 0 or less
                    // again returns silently.
                    SqlHelper sqlHelper = new SqlHelper(getActivity());
                    if (sqlHelper.Reg_Entry() <= 0) {
                        return;
                    }
                    AlertDialog_Message("Save Successfully. ", getActivity());
                    Log.e("Cong: ","Data Save Successfully");
                    Log.e("Count: ",String.valueOf(sqlHelper.getReg().size()));
                    ((HomeOffline) getActivity()).ClearFragment();
                    ((HomeOffline) getActivity()).FragmentTransaction(new RegisterOffline());
                }
            }else {
                // No photo yet: an error dialog asks for a capture and nothing is saved.
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                sweetAlertDialog.setTitleText(getActivity().getResources().getString(R.string.warning))
                        .setContentText("Capture image first!!")
                        .setConfirmText("OK")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).show();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated and inView run only on the first call; later calls reuse the same
        // view and listeners.
        if (view == null) {

            view = inflater.inflate(R.layout.f_upload_pic_after_reg, container, false);
            inView(view);

        }
        return view;

    }

}
