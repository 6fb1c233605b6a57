/*
 * Starts the camera barcode scanner as soon as it is created, with no layout of its own, and
 * finishes on the scanner's reply. It returns RESULT_OK with the scanned text under "qr", or
 * RESULT_CANCELED when nothing was read.
 */
package telvenor.com.ysgagent.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * Scans a QR code with the camera and returns its text as "qr". "isFrontBack" 1 asks for the
 * front camera.
 */
public class QrScanCode extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .setCameraId(getIntent().getIntExtra("isFrontBack", 0))
                .setPrompt("Scan the member's QR code")
                .setBeepEnabled(false)
                .initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult gives null for a request code that is not the scanner's, and null
        // contents when the user backed out, so both cases fall to the cancelled branch.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            setResult(RESULT_OK, new Intent().putExtra("qr", result.getContents()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
