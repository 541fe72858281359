/*
 * Shows a live camera scanner that decodes barcodes continuously and passes the first decoded text
 * to ScannedResult. If camera permission is missing, onCreate asks for it, and scanning starts in
 * onRequestPermissionsResult once it is granted; if it is refused, a permission panel replaces the
 * scanner. When a result arrives, the callback pauses the view, reformats a 16-character dash-free
 * code into dashed groups, and closes this screen before opening the result screen. onResume and
 * onPause keep the camera in step with the activity's visibility.
 */
package com.welsavio.gmojipartnerde.tablets;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welsavio.gmojipartnerde.Chatting.Chatting;
import com.welsavio.gmojipartnerde.R;
import com.welsavio.gmojipartnerde.activities.ScannedResult;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import java.util.List;

public class ScanTablet extends AppCompatActivity {
    /**
     * Request code passed to both requestPermissions calls and compared in
     * onRequestPermissionsResult, so only the camera answer is acted on there.
     */
    public static int MY_PERMISSIONS_REQUEST_CAMERA = 100;
    /**
     * Last decoded text, reformatted when needed, and sent to ScannedResult under the "barcode"
     * extra.
     */
    String barcode;
    CompoundBarcodeView barcodeView;
    RelativeLayout qr_rel, mannually_rel, rel_permission,rel3,list_rel,setting_rel;
    ImageView img_back, img_bck;
    ImageView img_chat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_tablet);

        qr_rel = findViewById(R.id.qr_rel);
        barcodeView = findViewById(R.id.barcode_scannerview);
        mannually_rel = findViewById(R.id.mannually_rel);
        rel_permission = findViewById(R.id.rel_permission);
        img_bck = findViewById(R.id.img_bck);

        img_back = findViewById(R.id.img_back);
        img_chat = findViewById(R.id.img_chat);
        img_bck.setOnClickListener(clickListener);
        img_back.setOnClickListener(clickListener);
        img_chat.setOnClickListener(clickListener);


        // Both rationale branches make the same request; the user's answer arrives asynchronously
        // in onRequestPermissionsResult, which is where decoding starts on this path.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},MY_PERMISSIONS_REQUEST_CAMERA);
            } else {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},MY_PERMISSIONS_REQUEST_CAMERA);
            }
        }
        else
        {
            // resume opens the camera preview, and decodeContinuous routes every decoded frame to
            // callback until the view is paused.
            barcodeView.resume();
            barcodeView.decodeContinuous(callback);
        }
    }

    /** The camera is let go while another screen covers this one and taken back on return. */
    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs even when permission was never granted; onResume only resumes after it checks the
        // permission.
        barcodeView.pause();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both back icons close the screen, while the chat icon keeps this activity in the
            // back stack.
            switch (v.getId()){
                case R.id.img_bck:
                    finish();
                    break;
                case R.id.img_back:
                    finish();
                    break;
                case R.id.img_chat:
                    startActivity(new Intent(ScanTablet.this, Chatting.class));
                    break;
            }
        }
    };
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Both orientations make the scanner visible, and any other orientation value leaves its
        // visibility as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("landscape", "landscape");
            barcodeView.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.e("portrait", "portrait");
            barcodeView.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if(requestCode ==MY_PERMISSIONS_REQUEST_CAMERA )
        {


            // An empty grantResults array, as when the request is interrupted, is handled the same
            // as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                Log.e("working", "permission");

                rel_permission.setVisibility(View.GONE);
                barcodeView.setVisibility(View.VISIBLE);
                // These calls repeat the ones in onCreate's granted branch, because onCreate
                // skipped them when the permission was still missing.
                barcodeView.resume();
                barcodeView.decodeContinuous(callback);
            }
            else
            {
                // Decoding is never started on this path, so only the permission panel is shown.
                rel_permission.setVisibility(View.VISIBLE);
                barcodeView.setVisibility(View.GONE);

            }
        }

    }

    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {

            // A null text is ignored and scanning continues.
            if (result.getText() != null) {
                Log.i("SCAN 0",result.getText());
                barcode = result.getText();
                // Pausing before navigating stops further frames from firing barcodeResult while
                // the screen is closing.
                barcodeView.pause();
                // A plain 16-character code is split into four dash-separated groups
                if (!barcode.contains("-")) {
                    // Example: "ABCD1234EFGH5678" becomes "ABCD-1234-EFGH-5678"; codes of any
                    // other length, or codes that already contain a dash, pass through unchanged.
                    if (barcode.length() == 16) {
                        String ar1 = barcode.substring(0, 4);
                        String ar2 = barcode.substring(4, 8);
                        String ar3 = barcode.substring(8, 12);
                        String ar4 = barcode.substring(12, 16);
                        barcode = ar1 + "-" + ar2 + "-" + ar3 + "-" + ar4;
                        Log.e("barcodecheck", ar1 + " " + ar2 + " " + ar3 + " " + ar4);
                    }
                }

                // Finishing first takes the scanner out of the back stack, so Back from
                // ScannedResult does not return here; starting an activity still works while this
                // one finishes.
                finish();
                Intent intent = new Intent(ScanTablet.this, ScannedResult.class);
                intent.putExtra("barcode", barcode);
                startActivity(intent);



            }
        }

        // Intermediate candidate points are ignored; only completed results are used.
        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };




}
