/*
 * Lets the user pick a photo from the gallery or take one with the camera, then opens
 * Activity_Frame with that photo's URI as a string extra. A gallery pick uses request code 1 and a
 * camera capture uses request code 2. The camera writes to camera.jpg in a folder named after the
 * app on external storage, handed over through a FileProvider content URI. onActivityResult acts
 * only on RESULT_OK, so a cancelled pick or capture opens nothing.
 */
package com.Automation.Business.JanuaryPhotoFrame_26.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.Automation.Business.JanuaryPhotoFrame_26.R;

import java.io.File;

public class Activity_CameraGallery extends Activity implements View.OnClickListener {
    /**
     * Set in the camera branch of onClick and read back in onActivityResult, so every capture
     * writes over the same camera.jpg.
     */
    public File cameraFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_gallery);
        findViewById(R.id.btn_gallery).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_gallery:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                return;
            case R.id.btn_camera:
                File dir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                // Makes the folder before the camera app writes into it; when the folder already
                // exists the call changes nothing.
                dir.mkdirs();
                cameraFile = new File(dir, "camera.jpg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".my.package.name.provider", cameraFile));
                // Lets the camera app write to the content URI given as EXTRA_OUTPUT.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, 2);
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1 (gallery) takes the URI from the result intent; any other code, here
            // 2 (camera), builds a file URI from cameraFile rather than reusing the content URI
            // given to the camera.
            Uri photo = requestCode == 1 ? data.getData() : Uri.fromFile(cameraFile);
            Intent intent = new Intent(this, Activity_Frame.class);
            intent.putExtra("ImageUri", photo.toString());
            startActivity(intent);
        }
    }
}
