/*
 * Lets the agent confirm a phone number and optionally take a profile photo. Submit saves both in
 * SessionManager preferences under "reg_phone" and "reg_photo", then opens Login and finishes. The
 * phone field starts from the saved "reg_phone". A camera reply is shown in the image view and
 * kept as Base64 JPEG text in photo until Submit.
 */
package telvenor.com.ysgagent.signUp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;

import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.R;

/**
 * After self-activation: keeps the agent's phone and photo, which Login then shows; Done leads
 * back to Login.
 */
public class DeviceSetUp extends AppCompatActivity implements View.OnClickListener {
    public static final int REQUEST_CAMERA = 1001;
    public SessionManager sessionManager;
    public EditText EdPhone;
    public ImageView imgUser;
    public Button btnCamera, btnSubmit;
    /**
     * Starts empty and becomes non-empty only after a successful capture; Submit uses that to
     * decide whether to store a photo.
     */
    public String photo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_set_up);
        sessionManager = new SessionManager(this);
        EdPhone = findViewById(R.id.EdPhone);
        imgUser = findViewById(R.id.imgUser);
        btnCamera = findViewById(R.id.btnCamera);
        btnSubmit = findViewById(R.id.btnSubmit);
        EdPhone.setText(sessionManager.getPreferences(this, "reg_phone"));
        btnCamera.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnCamera) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        }
        if (v == btnSubmit) {
            // Only a blank phone is refused; no format or length check is made, and nothing is
            // saved on refusal.
            if (EdPhone.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Enter your phone number", Toast.LENGTH_SHORT).show();
                return;
            }
            sessionManager.setPreferences(this, "reg_phone", EdPhone.getText().toString().trim());
            // Without a new capture, any "reg_photo" stored earlier is left as it was rather than
            // cleared.
            if (!photo.isEmpty()) {
                sessionManager.setPreferences(this, "reg_photo", photo);
            }
            startActivity(new Intent(this, Login.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // The camera was started without an output URI, so it returns only a small thumbnail,
            // and that low-resolution image is what gets stored.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            imgUser.setImageBitmap(bitmap);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Base64.DEFAULT breaks the output into lines, so the saved string contains newlines.
            photo = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        }
    }
}
