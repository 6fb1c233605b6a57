/*
 * Collects a paper registration entry: a paper count, a state chosen from a list fetched from the
 * server, and a camera photo, then posts all three to the upload_incoming_paper_reg endpoint.
 * Tapping the state field runs GetState, which fills the shared appClass.rows_item list and opens
 * Select_Record; the pick comes back through onActivityResult under RE_STATE. A photo comes back
 * under REQUEST_CAMERA, or under REQUEST_CODE_IMAGE from the gallery chooser, and is kept as
 * Base64 JPEG text in selectedImage. onClick calls SubmitForm only once the count, SELECTED_STATE
 * and selectedImage are all non-empty, and a successful submit pops this fragment off the back
 * stack.
 */
package telvenor.com.ysgagent.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import telvenor.com.ysgagent.Other_class.Aleart_Dailog;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.Utility;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.activity.Select_Record;
import telvenor.com.ysgagent.model.Model_List_Values;

public class IncomingPaperReg extends Fragment implements View.OnClickListener {

    /* screenOP Init here*/
    public View view ;
    public Button btnImage , btnSubmit ;
    public TextInputEditText EdNumber,EdState ;
    public SessionManager sessionManager;
    public ImageView imgPaper ;

    /**
     * Request codes that onActivityResult compares against to tell the gallery chooser, the camera
     * and the state picker apart; all three values differ, so at most one branch there runs per
     * result.
     */
    public final int REQUEST_CODE_IMAGE = 1000;
    public final int REQUEST_CAMERA = 1005;
    public static final int RE_STATE = 1001;

    /**
     * Both start empty and stay empty until a result arrives, and onClick treats empty as not yet
     * chosen; selectedImage holds the encoded image text itself, not a path or Uri.
     */
    public String selectedImage = "" , SELECTED_STATE = "" ;
    public String regMode = "2";
    public void initView() {
        btnImage = view.findViewById(R.id.btnImage) ;
        imgPaper = view.findViewById(R.id.imgPaper) ;
        EdState = view.findViewById(R.id.EdState) ;
        EdNumber = view.findViewById(R.id.EdNumber) ;
        btnSubmit = view.findViewById(R.id.btnSubmit) ;

        EdState.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnImage.setOnClickListener(this);

        // The session supplies the agent_id preference that SubmitForm sends as member_id.
        sessionManager = new SessionManager(getActivity());
    }

    /* screenOP Get data here */
    private void GetState() {
        // Only the API credentials are sent; a good reply carries a boolean Status and a stateList
        // array whose objects have id and name.
        RequestParams params = new RequestParams();
        params.put("api_key", appClass.KEY_Y);
        params.put("api_pass", appClass.PASS_Y);

        Aleart_Dailog.Progressbar_Show(getActivity());
        // The first argument false keeps the library's default SSL scheme setup; 80 and 443 are
        // the HTTP and HTTPS ports.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" URl", " : " + appClass.BASE_URL_Y + "state_listing");
        // 30000 ms gives the request 30 seconds before onFailure is called.
        client.setTimeout(30000);
        client.post(appClass.BASE_URL_Y+"state_listing", params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                // The callback can run after the fragment has left its activity; with no activity
                // there is no context for the Toast, so it returns early.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String res = new String(responseBody, "UTF-8");
                    Log.e("Response: ", res);
                    //Json Data
                    JSONObject jsonObject = new JSONObject(res);
                    // optBoolean yields false when Status is missing or not a boolean, so such a
                    // reply takes the else branch; if Message is also missing, getString throws
                    // and the catch below handles it.
                    if (jsonObject.optBoolean("Status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("stateList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject row_item = jsonArray.getJSONObject(i);
                            Model_List_Values model_country = new Model_List_Values(row_item.getString("id"),row_item.getString("name"),"","");
                            // Rows are appended to a shared static list; onClick clears it before
                            // each fetch, otherwise states from earlier fetches would pile up as
                            // duplicates.
                            appClass.rows_item.add(model_country);
                        }
                        // An empty stateList opens no picker and shows no message.
                        if (appClass.rows_item.size() > 0)
                        {
                            Intent intent = new Intent(getActivity(), Select_Record.class);
                            intent.putExtra("title", "State");
                            // The Intent carries only a title, so the rows are left in the shared
                            // list; the chosen Name and ID come back in onActivityResult under
                            // RE_STATE.
                            startActivityForResult(intent, RE_STATE);
                        }
                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Toast.makeText(getActivity(), jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }

            }
        });
    }

    /* Submite data api call */
    private void SubmitForm() {
        RequestParams params = new RequestParams();
        params.put("api_key", appClass.KEY_Y);
        params.put("api_pass", appClass.PASS_Y);
        // The count is sent as the raw text typed; onClick only checks that it is non-empty.
        params.put("manage_paper_reg_total_reg",EdNumber.getText().toString());
        params.put("member_id",sessionManager.getPreferences(getActivity(),"agent_id"));
        params.put("manage_paper_reg_state",SELECTED_STATE);
        // The whole Base64 JPEG travels as one form field, so the request grows with the photo
        // size.
        params.put("upload_photo",selectedImage);

        Aleart_Dailog.Progressbar_Show(getActivity());
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        Log.e(" URl", " : " + appClass.BASE_URL_Y + "upload_incoming_paper_reg");
        client.setTimeout(30000);
        client.post(appClass.BASE_URL_Y+"upload_incoming_paper_reg", params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                Aleart_Dailog.Progressbar_Dismiss(getActivity());
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    String res = new String(responseBody, "UTF-8");
                    Log.e("Response: ", res);
                    //Json Data
                    JSONObject jsonObject = new JSONObject(res);
                    // On failure this endpoint's message is read from the msg key, unlike Message
                    // in GetState.
                    if (jsonObject.optBoolean("Status")) {

                        SweetAlertDialog sweetAlert = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlert.setTitleText("Success")
                                .setContentText("Congrats!, Paper Registration info successfully submitted to the server, thanking you for your cooperation.  You may continue your other task.")
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog SSD) {
                                        // Confirming returns to the previous screen on the back
                                        // stack before the dialog is dismissed.
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        sweetAlert.dismissWithAnimation();
                                    }
                                })
                                .show();



                    } else {
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                    Aleart_Dailog.Progressbar_Dismiss(getActivity());
                }

            }
        });
    }


    // Camera intent here
    private void cameraIntent() {
        // No EXTRA_OUTPUT is given, so the camera returns only a small thumbnail Bitmap in the
        // data extra, which onActivityResult reads under REQUEST_CAMERA.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    /**
     * Compresses at JPEG quality 100, the highest, and encodes with Base64.DEFAULT, which inserts
     * a line break every 76 output characters; the result becomes selectedImage.
     */
    private String encodeImage(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);

    }

    // Select image from camera and gallery here .....................................................
    public static void openCamera(IncomingPaperReg imageUploade) {
        imageUploade.cameraIntent();
    }

    /**
     * Offers a chooser for any image type; the picked content Uri comes back in getData under
     * REQUEST_CODE_IMAGE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_CODE_IMAGE);
    }

    private void selectImage() {
        // Only two entries are offered, so the camera is the only photo source this dialog gives.
        final CharSequence[] items = {"Take Photo", "Cancel"};


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // When Utility.checkPermission returns false, tapping Take Photo does nothing
                // further here.
                boolean result = Utility.checkPermission(getActivity());

                if (items[item].equals("Take Photo")) {
                    if (result)
                    IncomingPaperReg.openCamera(IncomingPaperReg.this);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    // Save bitmap to the media store and return its uri ..............................................................
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage writes the bitmap into the device's MediaStore with the title "Title" and
        // returns a content Uri as a string, which is parsed below.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);

        return Uri.parse(path);
    }

    // Image uri to file path
    public String getRealPathFromURI(Uri uri) {

        // Reads the DATA column of the first row of the Uri's query; it returns an empty string
        // when the resolver or the cursor is null.
        if (getActivity().getContentResolver() != null) {
            Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {

                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String path = cursor.getString(idx);
                cursor.close();
                return path;
            } else
                return "";
        } else return "";
    }


    /*Activity result here */
    @Override
    public void onActivityResult(int requestCode, int resultCode,  @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and camera deliver no data
        if (data == null) {
            return;
        }
        if (requestCode == RE_STATE) {
            EdState.setText(data.getStringExtra("Name"));
            // The ID is what gets submitted; the Name is only shown in the field.
            SELECTED_STATE = data.getStringExtra("ID");
        }
        if (requestCode == REQUEST_CODE_IMAGE) {
            Uri selectedImageUri = data.getData();
            imgPaper.setImageURI(selectedImageUri);
            try {
                // Loads the full-size bitmap from the picked Uri for encoding; if that throws
                // IOException, the preview already shows the new image while selectedImage keeps
                // its previous value.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImageUri);
                selectedImage = encodeImage(bitmap);


            } catch (IOException e) {
                e.printStackTrace();
            }


        }
        if (requestCode == REQUEST_CAMERA) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            imgPaper.setImageBitmap(photo);

            // Also stores the thumbnail in the device gallery; the returned Uri is not kept.
            getImageUri(getActivity().getApplicationContext(), photo);
            // The upload uses this thumbnail, not a full-size capture.
            selectedImage = encodeImage(photo);
        }




    }


    /*OnClick here */
    @Override
    public void onClick(View view) {
        if (view == btnImage){
            selectImage();
        }
        if (view == EdState){
            // Cleared before each fetch so the list holds only the latest server response.
            appClass.rows_item.clear();
            GetState();
        } if (view == btnSubmit){
            // Checks run in order: count, then state, then image; the first one missing shows its
            // Toast and nothing is submitted.
            if (EdNumber.getText().toString().equalsIgnoreCase("")){
                Toast.makeText(getActivity(), "Enter number of paper!", Toast.LENGTH_SHORT).show();
            }else if (SELECTED_STATE.equalsIgnoreCase("")){
                Toast.makeText(getActivity(), "Select State First!", Toast.LENGTH_SHORT).show();
            }else if (selectedImage.equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), "Select paper first!!", Toast.LENGTH_SHORT).show();
            }else {
                SubmitForm();
            }

        }

    }

    /* Default method here */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and cached, so returning from the back stack reuses the same
        // widgets with their typed text and chosen values.
        if (view == null) {
            view = inflater.inflate(R.layout.f_incoming_paper, container, false);
            initView();
        }
        return view;
    }
}
