/*
 * Robolectric tests of the frame editor. Each test starts from a 200x150 red PNG written to shared
 * external storage and opened through the ImageUri extra, then presses a tool button and checks
 * the rendered layout, the intents started or the files saved. Helpers render views into bitmaps,
 * click and then drain the main looper so posted work finishes, and read the frame's background
 * resource id. Saving is made synchronous by running AsyncTask work inline, and because the
 * storage directory persists between tests, saved files are removed first.
 */
package com.Automation.Business.JanuaryPhotoFrame_26;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Automation.Business.JanuaryPhotoFrame_26.Activity.Activity_Frame;
import com.Automation.Business.JanuaryPhotoFrame_26.Activity.Activity_GridLayout;
import com.Automation.Business.JanuaryPhotoFrame_26.Activity.Save_Activity;
import com.Automation.Business.JanuaryPhotoFrame_26.Activity.Text_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class FrameEditorTest {
    private Activity_Frame activity;
    private ShadowActivity shadow;

    @Before
    public void openPhoto() throws Exception {
        // Storage must be mounted before the photo is written, since the file lives under the
        // external storage root.
        mountStorage();
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The quality argument has no effect for PNG; the solid red fill is what tests later
            // sample.
            solid(Color.RED, 200, 150).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("ImageUri", Uri.fromFile(photo).toString());
        // setup() runs create, start, resume and makes the activity visible, so the editor has
        // loaded the photo and laid out its views before any test body runs.
        activity = Robolectric.buildActivity(Activity_Frame.class, intent).setup().get();
        shadow = shadowOf(activity);
    }

    /** FileProvider keeps its roots for the whole run, so every test mounts the same directory. */
    static void mountStorage() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target/external-storage").toAbsolutePath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static Bitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Draws the view at its current laid-out size; a view with zero width or height makes
     * createBitmap throw.
     */
    static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Samples the pixel at the middle of the editor's layout, where the sticker tests expect new
     * stickers to land.
     */
    private int centre() {
        Bitmap shown = render(Activity_Frame.mainLayout);
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /**
     * Idling the main looper runs anything the click posted, so assertions see its finished
     * effect.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads back which drawable resource the frame background was created from, so frames can be
     * compared by resource id.
     */
    private int frameResId() {
        return shadowOf(activity.findViewById(R.id.frameLayout).getBackground()).getCreatedFromResId();
    }

    @Test
    public void opensPhotoInFrameAndDragMovesIt() {
        ImageView photo = activity.findViewById(R.id.mainImgview);
        // The photo is shown at its source width of 200 pixels, with frame_2 as the default frame.
        assertEquals(200, photo.getDrawable().getIntrinsicWidth());
        assertEquals(R.drawable.frame_2, frameResId());
        // Point (50, 50) lies inside the photo at the layout's origin, so it reads pure red.
        assertEquals(Color.RED, render(Activity_Frame.mainLayout).getPixel(50, 50));

        // A drag from (10, 10) to (60, 40) must translate the image matrix by the same delta: 60 -
        // 10 = 50 in x and 40 - 10 = 30 in y.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        assertEquals(50f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(30f, values[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void filterShowsThumbnailsAndFiltersThePreview() {
        click(R.id.btn_filter);
        RecyclerView list = activity.findViewById(R.id.recyclerViewFilter);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Eighteen filters are listed.
        assertEquals(18, list.getAdapter().getItemCount());

        ((Activity_Frame.FilterAdapter.FilterViewHolder) list.findViewHolderForAdapterPosition(1)).thumbnail.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            Activity_Frame.FilterAdapter.FilterViewHolder holder = (Activity_Frame.FilterAdapter.FilterViewHolder) list.getChildViewHolder(list.getChildAt(i));
            assertEquals(holder.getAdapterPosition() == 1 ? View.VISIBLE : View.GONE, holder.selectedBadge.getVisibility());
        }
        // The filtered preview stays opaque at (50, 50) but no longer equals the pure red source.
        int filtered = render(activity.filterPreview).getPixel(50, 50);
        assertEquals(255, Color.alpha(filtered));
        assertNotEquals(Color.RED, filtered);
    }

    @Test
    public void frameButtonPicksFrameFromGrid() {
        click(R.id.btn_frame);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(Activity_GridLayout.class.getName(), started.intent.getComponent().getClassName());
        // Frame picking uses request code 2; the grid returns a zero-based index, so index 4
        // yields frame_5.
        assertEquals(2, started.requestCode);
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("result", 4));
        assertEquals(R.drawable.frame_5, frameResId());
    }

    @Test
    public void stickerGalleryAddsStickerOverThePhoto() {
        click(R.id.btn_sticker);
        Gallery gallery = activity.findViewById(R.id.stickerGallery);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        // Thirty stickers are offered; tapping position 2 adds st3, the third one.
        assertEquals(30, gallery.getAdapter().getCount());
        gallery.performItemClick(null, 2, 2);
        // The layout's centre pixel is compared with the sticker image's first pixel, so the check
        // relies on the sticker covering the centre with that colour.
        int sticker = BitmapFactory.decodeResource(activity.getResources(), R.drawable.st3).getPixel(0, 0);
        assertEquals(sticker, centre());
    }

    @Test
    public void textComesBackAsSticker() {
        click(R.id.btn_text);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(Text_Activity.class.getName(), started.intent.getComponent().getClassName());
        // Text editing uses request code 1 and returns the rendered text as PNG bytes under
        // "stick"; here a 40x20 green image, which must appear at the layout's centre.
        assertEquals(1, started.requestCode);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        solid(Color.GREEN, 40, 20).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("stick", png.toByteArray()));
        assertEquals(Color.GREEN, centre());
    }

    /**
     * Running AsyncTask work inline on the calling thread, together with the looper drain in
     * click, makes the whole save finish before the static savedPath is read.
     */
    private File save() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        click(R.id.btn_save);
        return new File(Activity_Frame.savedPath);
    }

    @Test
    public void saveWritesNumberedImagesAndOpensResult() {
        // The folder sits on the real file system under target, so files from earlier tests would
        // shift the numbering; SaveScreenTest also writes frame_1.png there.
        File folder = new File(Environment.getExternalStorageDirectory(), "January Photo Frame");
        new File(folder, "frame_1.png").delete(); // left by an earlier test or run
        new File(folder, "frame_2.png").delete();
        File first = save();
        assertEquals(new File(folder, "frame_1.png"), first);
        Bitmap saved = BitmapFactory.decodeFile(first.getPath());
        // The saved image has the layout's width, so the whole framed layout is what gets written.
        assertEquals(Activity_Frame.mainLayout.getWidth(), saved.getWidth());
        assertEquals(Save_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // A second save takes the next number, and the count preference records both saves.
        assertTrue(save().getName().equals("frame_2.png") && new File(folder, "frame_2.png").length() > 0);
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("count", 0));
    }

    @Test
    public void failedSaveOpensNoResult() {
        File target = new File(Environment.getExternalStorageDirectory(), "January Photo Frame/frame_1.png");
        // Any earlier file is removed first so that mkdirs can place a directory at the exact
        // target path.
        target.delete();
        target.mkdirs(); // the target cannot be written
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        click(R.id.btn_save);
        // The directory is removed right after the click so later tests can save to this path
        // again.
        target.delete();
        // A failed write must not open the result screen and must report the failure in a toast.
        assertEquals(null, shadow.getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareNeedsSaveThenSendsSavedFile() throws Exception {
        click(R.id.btn_share);
        assertEquals("Save image first", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadow.getNextStartedActivity());

        File saved = save();
        // Takes the Save_Activity intent off the queue so the next read returns the share chooser.
        shadow.getNextStartedActivity();
        click(R.id.btn_share);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI rather than the file path, and reading it yields the saved
        // file's full length.
        assertEquals("content", uri.getScheme());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertEquals(saved.length(), in.available());
        }
    }

    @Test
    public void centreKeyClosesThePanel() {
        // Opening the sticker tool shows the panel and clears panelClosed.
        click(R.id.btn_sticker);
        assertFalse(Activity_Frame.panelClosed);
        // The DPAD centre key must have the same two effects as PhotoSortrView.handleCenterKey:
        // panelClosed set and the panel gone.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(Activity_Frame.panelClosed);
        assertEquals(View.GONE, Activity_Frame.photoSorter.getVisibility());
    }
}
