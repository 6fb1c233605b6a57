/*
 * Opens the system camera at once on creation. When a photo comes back it stores the bitmap in the
 * shared static appClass.bitmap and finishes with RESULT_OK; callers must read that static,
 * because the result intent carries no image.
 */
package telvenor.com.ysgagent.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import telvenor.com.ysgagent.Other_class.appClass;

/**
 * Takes a photo with the camera and leaves it in appClass.bitmap for the caller.
 */
public class Upload_Image extends AppCompatActivity {
    public static final int REQUEST_CAMERA = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capture started without an output URI returns only a small thumbnail in the "data"
        // extra; any other outcome leaves appClass.bitmap as it was.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            appClass.bitmap = (Bitmap) data.getExtras().get("data");
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
