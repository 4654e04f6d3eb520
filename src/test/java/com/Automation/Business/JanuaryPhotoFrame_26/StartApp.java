/*
 * Drives the launcher and, when a photo is given, the frame editor in one headless test, and saves
 * each screen as a PNG. The launcher's Gallery request is answered directly, and the intent the
 * launcher then starts is used to build the editor. The editor therefore opens with the same
 * extras a real pick would give it.
 */
package com.Automation.Business.JanuaryPhotoFrame_26;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.Automation.Business.JanuaryPhotoFrame_26.Activity.Activity_CameraGallery;
import com.Automation.Business.JanuaryPhotoFrame_26.Activity.Activity_Frame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host here (README: mvn test -Dtest=StartApp -Dphoto=FILE).
 * Writes the launcher's screen to target/start-launcher.png; given -Dphoto, answers the Gallery
 * pick with that file and writes the frame editor's screen to target/start-frame.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Only the mounted state is set, so the storage directory stays as Robolectric provides it
        // rather than the one the other tests share.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity_CameraGallery launcher = Robolectric.buildActivity(Activity_CameraGallery.class).setup().get();
        writeScreen(launcher, "target/start-launcher.png");
        String photo = System.getProperty("photo");
        // Without -Dphoto the run stops after the launcher screen.
        if (photo == null) {
            return;
        }
        launcher.findViewById(R.id.btn_gallery).performClick();
        ShadowActivity shadow = shadowOf(launcher);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // The file is made absolute so the URI does not depend on the working directory.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo).getAbsoluteFile())));
        Activity frame = Robolectric.buildActivity(Activity_Frame.class, shadow.getNextStartedActivity()).setup().get();
        writeScreen(frame, "target/start-frame.png");
    }

    private static void writeScreen(Activity activity, String path) throws Exception {
        // The decor view covers the whole window, including its background, at the size
        // Robolectric laid it out.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + new File(path).getAbsolutePath());
    }
}
