/*
 * Robolectric tests of how a photo reaches the frame editor. A gallery pick or a camera shot on
 * the launcher must start Activity_Frame with the photo's URI as the ImageUri string extra. The
 * frame grid must answer a tap with the tapped index. Results are injected through the launcher's
 * shadow, and openedPhoto checks the editor intent that gets started.
 */
package com.Automation.Business.JanuaryPhotoFrame_26;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.Automation.Business.JanuaryPhotoFrame_26.Activity.Activity_CameraGallery;
import com.Automation.Business.JanuaryPhotoFrame_26.Activity.Activity_Frame;
import com.Automation.Business.JanuaryPhotoFrame_26.Activity.Activity_GridLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Activity_CameraGallery launcher;
    private ShadowActivity shadow;

    @Before
    public void launch() {
        FrameEditorTest.mountStorage();
        launcher = Robolectric.buildActivity(Activity_CameraGallery.class).setup().get();
        shadow = shadowOf(launcher);
    }

    /**
     * Consumes the next started intent, so calling it twice expects two editor launches.
     */
    private String openedPhoto() {
        Intent frame = shadow.getNextStartedActivity();
        assertEquals(Activity_Frame.class.getName(), frame.getComponent().getClassName());
        return frame.getStringExtra("ImageUri");
    }

    @Test
    public void galleryPickOpensFrameEditor() {
        launcher.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled pick starts nothing.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // A picked content URI is passed on unchanged as a string.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo.toString(), openedPhoto());
    }

    @Test
    public void cameraPhotoOpensFrameEditor() {
        launcher.findViewById(R.id.btn_camera).performClick();
        Intent capture = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera is given a content URI to write into, yet the result carries no data, so the
        // URI the editor receives is the file URI of launcher.cameraFile.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(Uri.fromFile(launcher.cameraFile).toString(), openedPhoto());
    }

    @Test
    public void gridTapReturnsFrameIndex() {
        Activity_GridLayout grid = Robolectric.buildActivity(Activity_GridLayout.class).setup().get();
        GridView gridView = grid.findViewById(R.id.gridView);
        // Twelve frames are shown; tapping index 4 finishes with RESULT_OK and result 4, the index
        // FrameEditorTest maps to frame_5.
        assertEquals(12, gridView.getAdapter().getCount());
        gridView.performItemClick(gridView.getChildAt(4), 4, 4);
        assertTrue(grid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        assertEquals(4, shadowOf(grid).getResultIntent().getIntExtra("result", -1));
    }
}
