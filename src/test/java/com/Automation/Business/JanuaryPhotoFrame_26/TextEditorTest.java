/*
 * Robolectric tests of the text editor opened with activityCode 4. They cover typed text, fonts
 * and styles, the colour wheel, the colour and pattern galleries in each tool mode, the sliders,
 * and the PNG the editor returns. Galleries are driven with performItemClick at a position. The
 * same gallery can mean different things depending on which tool button was pressed last, so each
 * test presses the tool before picking. The final test checks the result that the frame editor
 * reads under the "stick" extra.
 */
package com.Automation.Business.JanuaryPhotoFrame_26;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Automation.Business.JanuaryPhotoFrame_26.Activity.Text_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TextEditorTest {
    private Text_Activity activity;
    private TextView preview;

    @Before
    public void open() {
        FrameEditorTest.mountStorage();
        activity = Robolectric.buildActivity(Text_Activity.class, new Intent().putExtra("activityCode", 4)).setup().get();
        preview = activity.findViewById(R.id.textView);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pick(int galleryId, int position) {
        ((Gallery) activity.findViewById(galleryId)).performItemClick(null, position, position);
    }

    /**
     * Opens the input dialog, fills its EditText and presses the given button; that last click is
     * not followed by a looper drain.
     */
    private void type(String text, int button) {
        click(R.id.inputKet);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        dialog.findViewById(button).performClick();
    }

    @Test
    public void dialogDoneSetsTextAndCancelKeepsIt() {
        // Done copies the text into the preview; cancel leaves the last text in place.
        type("Hello", R.id.btn_edittext_done);
        assertEquals("Hello", preview.getText().toString());
        type("Other", R.id.btn_edittext_cancel);
        assertEquals("Hello", preview.getText().toString());
    }

    @Test
    public void fontAndStyleButtons() {
        Typeface before = preview.getTypeface();
        // Picking the font at position 1 must give a different Typeface object.
        pick(R.id.fontGallery, 1);
        assertNotSame(before, preview.getTypeface());
        int[][] styles = {{R.id.btn_boldfont, Typeface.BOLD}, {R.id.btn_italicfont, Typeface.ITALIC},
                {R.id.btn_bolditalicfont, Typeface.BOLD_ITALIC}, {R.id.btn_normalfont, Typeface.NORMAL}};
        // Each style button sets the matching Typeface style; normal comes last, after bold
        // italic, so it must clear both.
        for (int[] style : styles) {
            click(style[0]);
            assertEquals(style[1], preview.getTypeface().getStyle());
        }
    }

    @Test
    public void colourPickerSetsPickedColour() {
        click(R.id.btn_textColor);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View wheel = shadowOf(dialog).getView();
        // Touching the wheel's centre must pick white; the width check guards against a wheel that
        // was never laid out, whose centre would be (0, 0).
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        assertTrue(x > 0);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The positive button applies the colour, and the drain lets posted work reach the
        // preview.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, preview.getCurrentTextColor());
    }

    @Test
    public void galleriesSetGradientsPatternsAndShadowColour() {
        click(R.id.btn_textColor);
        // In text-colour mode, gallery position 3 sets a LinearGradient shader on the text paint.
        pick(R.id.colorGalleryBg, 3);
        assertTrue(preview.getPaint().getShader() instanceof LinearGradient);
        click(R.id.colorCheckBox);

        click(R.id.btn_textBg);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.TextbackgroundLayout).getVisibility());
        click(R.id.BgcolorCheckBox);
        // In background mode, position 4 of the same gallery gives a ShapeDrawable background, and
        // pattern 5 gives the drawable patternIds[5].
        pick(R.id.colorGalleryBg, 4);
        assertTrue(activity.textLayout.getBackground() instanceof ShapeDrawable);
        pick(R.id.patternGallery, 5);
        assertEquals((int) activity.patternIds[5], shadowOf(activity.textLayout.getBackground()).getCreatedFromResId());

        click(R.id.btn_textStyle);
        // In style mode, position 2 of the pattern gallery sets the shadow colour from
        // colorList.colors[2], and the text colour reads black.
        pick(R.id.patternGallery, 2);
        assertEquals(Color.parseColor(activity.colorList.colors[2]), preview.getShadowColor());
        assertEquals(Color.BLACK, preview.getCurrentTextColor());
    }

    @Test
    public void slidersChangeThePreview() {
        ((SeekBar) activity.findViewById(R.id.shadwoXYSeekBar)).setProgress(80);
        ((SeekBar) activity.findViewById(R.id.shadowRadiosSeekBar)).setProgress(50);
        // Progress 80 on the shadow offset bar gives dx 6, and 50 on the radius bar gives radius
        // 10, as asserted.
        assertEquals(6f, preview.getShadowDx(), 0f);
        assertEquals(10f, preview.getShadowRadius(), 0f);
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(40);
        // Size progress is in sp: 40 becomes 40 x scaledDensity pixels.
        assertEquals(40f * activity.getResources().getDisplayMetrics().scaledDensity, preview.getTextSize(), 0.01f);
        ((SeekBar) activity.findViewById(R.id.textOpacitySeekBar)).setProgress(50);
        // Opacity is a percentage: 50 gives alpha 0.5.
        assertEquals(0.5f, preview.getAlpha(), 0f);
        ((SeekBar) activity.findViewById(R.id.paddingSeekBar)).setProgress(20);
        // Padding progress is applied as raw pixels.
        assertEquals(20, activity.textLayout.getPaddingLeft());
    }

    @Test
    public void doneReturnsTextImage() {
        type("Hello", R.id.btn_edittext_done);
        // Done must finish with RESULT_OK and the layout rendered to PNG under "stick", at the
        // text layout's width and matching resultBitmap pixel for pixel.
        click(R.id.btn_done);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        byte[] png = shadowOf(activity).getResultIntent().getByteArrayExtra("stick");
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(activity.textLayout.getWidth(), image.getWidth());
        assertTrue(image.sameAs(activity.resultBitmap));
    }
}
