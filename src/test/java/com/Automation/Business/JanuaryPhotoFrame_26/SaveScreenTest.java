/*
 * Robolectric tests of the result screen shown after a save. Before each test a 120x90 blue JPEG
 * is written where the editor saves its first image, and the static savedPath is pointed at it, so
 * the screen can open without running the editor. Each test opens a fresh activity, because the
 * screen reads the saved image and the network state while starting. The tests then check the
 * previews, the banner, the share and home intents and the rate dialog.
 */
package com.Automation.Business.JanuaryPhotoFrame_26;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Automation.Business.JanuaryPhotoFrame_26.Activity.Activity_CameraGallery;
import com.Automation.Business.JanuaryPhotoFrame_26.Activity.Activity_Frame;
import com.Automation.Business.JanuaryPhotoFrame_26.Activity.Save_Activity;
import com.facebook.ads.AdView;
import com.varunest.sparkbutton.SparkButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SaveScreenTest {
    private Save_Activity activity;
    private ShadowActivity shadow;

    @Before
    public void saveImage() throws Exception {
        FrameEditorTest.mountStorage();
        File saved = new File(Environment.getExternalStorageDirectory(), "January Photo Frame/frame_1.png");
        // mkdirs is needed on a fresh run; the .png name holds JPEG data, which BitmapFactory
        // still decodes because it detects the format from the content.
        saved.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(saved)) {
            FrameEditorTest.solid(Color.BLUE, 120, 90).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Activity_Frame.savedPath = saved.getAbsolutePath();
    }

    /**
     * Builds a new activity on each call; the screen decides on the banner only while being set
     * up, so a network change needs another open().
     */
    private void open() {
        activity = Robolectric.buildActivity(Save_Activity.class).setup().get();
        shadow = shadowOf(activity);
    }

    /**
     * With no active network info the app sees no connection, which hides the banner and blocks
     * rating.
     */
    private void networkDown() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void showsSavedImageBlurredCopyPathAndBanner() {
        open();
        // The shared image keeps the saved width of 120, and the blurred copy keeps the height of
        // 90.
        assertEquals(120, ((ImageView) activity.findViewById(R.id.shareImg)).getDrawable().getIntrinsicWidth());
        Bitmap blurred = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.blurImg)).getDrawable()).getBitmap();
        assertEquals(90, blurred.getHeight());
        assertEquals(Activity_Frame.savedPath, ((TextView) activity.findViewById(R.id.txtPath)).getText().toString());
        // When online, the banner holder is visible and holds an AdView as its first child.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.baannnerbottom).getVisibility());
        assertTrue(((LinearLayout) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);

        networkDown();
        open();
        assertEquals(View.GONE, activity.findViewById(R.id.baannnerbottom).getVisibility());
    }

    @Test
    public void whatsAppShareNeedsTheApp() {
        open();
        click(R.id.whatsapp_btn);
        // Without the com.whatsapp package installed, the button only shows a toast and starts
        // nothing.
        assertEquals("Install WhatsApp first", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Once that package is installed, the send intent targets it and carries a content URI
        // under the app's FileProvider authority, plus a caption.
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        click(R.id.whatsapp_btn);
        Intent send = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.Automation.Business.JanuaryPhotoFrame_26.my.package.name.provider", uri.getAuthority());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Created by :- January Photo Frame"));
    }

    @Test
    public void shareSendsToAnyApp() {
        open();
        click(R.id.sharebtn);
        Intent send = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // With no package set, the system lets any app that handles ACTION_SEND receive it.
        assertNull(send.getPackage());
    }

    @Test
    public void homeReturnsToLauncher() {
        open();
        click(R.id.imgHome);
        Intent home = shadow.getNextStartedActivity();
        assertEquals(Activity_CameraGallery.class.getName(), home.getComponent().getClassName());
        // Home clears the stack above the launcher and finishes this screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    /**
     * Fails unless the latest dialog is still showing.
     */
    private Dialog rateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backShowsRateDialog() {
        open();
        // Back opens a rate dialog instead of leaving; the dialog holds five spark stars.
        activity.onBackPressed();
        Dialog dialog = rateDialog();
        for (int star : new int[]{R.id.star_button1, R.id.star_button2, R.id.star_button3, R.id.star_button4, R.id.star_button5}) {
            assertTrue(dialog.findViewById(star) instanceof SparkButton);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the stars animate
        // Rate opens the store page for this app's package.
        dialog.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.Automation.Business.JanuaryPhotoFrame_26", shadow.getNextStartedActivity().getDataString());
        View star = dialog.findViewById(R.id.star_button1);
        // Re-enables a star and runs five seconds of queued looper work; as the message says, a
        // star that ends up disabled means its animation outlived the dialog.
        star.setEnabled(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue("stars still animate after the dialog closed", star.isEnabled());

        networkDown();
        // The back image opens the same dialog; offline, rate only shows a toast.
        click(R.id.imgBack);
        rateDialog().findViewById(R.id.rate).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());

        click(R.id.imgBack);
        // Remind later finishes the screen, which shows only after the main looper is drained.
        rateDialog().findViewById(R.id.remindlater).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
