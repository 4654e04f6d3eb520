/*
 * Provides an Android screen where the user types text and styles it before returning it as a PNG
 * image to the calling activity. onCreate wires the buttons, seek bars and three galleries to this
 * activity, which acts as the click and seek-bar listener, and starts loading banner and
 * interstitial ads. The mode field is set by the toolbar buttons and decides what a gallery tap
 * does: choose a font, recolour the text, set the shadow colour or set the background. Pressing
 * done draws the text layout into a bitmap and returns its bytes under the extra "stick", showing
 * a loaded interstitial first.
 */
package com.Automation.Business.JanuaryPhotoFrame_26.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Automation.Business.JanuaryPhotoFrame_26.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lal.adhish.gifprogressbar.GifView;

import unnamed.ColorChangeListener;
import unnamed.ColorList;
import unnamed.ColorPickerDialog;
import unnamed.ColorPickerTheme;
import unnamed.ColorSelectedListener;
import unnamed.FontAdapter;
import unnamed.PatternAdapter;

public class Text_Activity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public Typeface typeface;
    public EditText inputEditText = null;
    public Dialog textDialog;
    public TextView previewText = null;
    public RelativeLayout textLayout;
    public String shadowColor = "#000000";
    public AlertDialog adDialog;
    public int textColor = Color.BLACK;
    /**
     * Current editing mode, set by the toolbar buttons: 1 font, 2 text colour, 3 shadow, 4
     * background; the gallery listeners branch on it.
     */
    public int mode = 1;
    public int textSize = 30;
    /**
     * Shadow x and y offset in pixels, derived from the offset seek bar in onProgressChanged and
     * reused whenever the shadow layer is reapplied.
     */
    public int shadowOffset = 0;
    public int shadowRadius = 0;
    /**
     * Chooses whether a colour tap sets the start or the end colour of the text or background
     * gradient.
     */
    public boolean isStartColorSelected = true;
    public ColorList colorList;
    public Bitmap resultBitmap;
    public String textColorStart = "#000000";
    public String textColorEnd = "#FFFFFF";
    public String bgColorStart = "#FFFFFF";
    public String bgColorEnd = "#000000";
    /**
     * When true the text gradient is drawn with the start colour at both ends, giving a solid
     * colour; the colour checkbox clears it to show a real two-colour gradient.
     */
    public boolean isTextColorLinked = true;
    public boolean isBgColorLinked = true;
    /**
     * Background pattern drawables, indexed by the position tapped in the pattern gallery when
     * mode is not 3.
     */
    public Integer[] patternIds = {R.drawable.bg_pattern_01, R.drawable.bg_pattern_02, R.drawable.bg_pattern_03,
                            R.drawable.bg_pattern_04, R.drawable.bg_pattern_05, R.drawable.bg_pattern_06,
                            R.drawable.bg_pattern_07, R.drawable.bg_pattern_08, R.drawable.bg_pattern_09, R.drawable.bg_pattern_010, R.drawable.bg_pattern_011,
                            R.drawable.bg_pattern_012, R.drawable.bg_pattern_013, R.drawable.bg_pattern_014, R.drawable.bg_pattern_015, R.drawable.bg_pattern_016};
    public int activityCode = 1;
    /**
     * Scratch file that captureTextBitmap writes into; onCreate chooses its location and onDestroy
     * deletes it.
     */
    public File tempFile = null;
    /**
     * Asset paths of the fonts, read from a string array at the end of onCreate and indexed by the
     * font gallery position.
     */
    public String[] fontFiles;
    public AdView bannerAdView;
    public LinearLayout bannerContainer;
    public InterstitialAd interstitialAd;

    /**
     * Sets a vertical linear gradient shader on the preview text paint, running from y = textSize
     * to y = 2 × textSize and clamped beyond. With textSize 30 the colour blends over pixels 30 to
     * 60, and text above or below that band takes the edge colour. Passing the same colour twice
     * gives a solid fill. Color.parseColor throws on a malformed colour string.
     */
    public static void applyTextGradient(Text_Activity activity, String color1, String color2) {
        activity.previewText.getPaint().setShader(new LinearGradient(0.0F, activity.textSize, 0.0F, activity.textSize * 2, new int[]{Color.parseColor(color1), Color.parseColor(color2)}, new float[]{0.0F, 1.0F}, Shader.TileMode.CLAMP));
        activity.previewText.getPaint().setStrokeWidth(5.0F);
        activity.previewText.invalidate();
    }

    /**
     * Static accessor that the ad callbacks and the delayed runnable use to reach the current
     * interstitial.
     */
    public static InterstitialAd getInterstitialAd(Text_Activity activity) {
        return activity.interstitialAd;
    }

    /**
     * Paints the text layout background with a vertical gradient that repeats every 3 × textSize
     * pixels; with textSize 30 the bands repeat every 90 pixels. Any exception, such as a bad
     * colour string, is caught and the background is left as it was.
     */
    public static void applyBackgroundGradient(Text_Activity activity, String color1, String color2) {
        try {
            ShapeDrawable drawable = new ShapeDrawable(new RectShape());
            Shader shader = new LinearGradient(0.0F, 0.0F, 0.0F, activity.textSize * 3, Color.parseColor(color1), Color.parseColor(color2), Shader.TileMode.REPEAT);
            drawable.getPaint().setShader(shader);
            activity.findViewById(R.id.textviewLayout).setBackgroundDrawable(drawable);
            activity.findViewById(R.id.textviewLayout).invalidate();
        } catch (Exception ex) {

        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Creates a 50 dp high banner from the banner_fb placement string, adds it to the
     * banner_container layout and requests an ad. Load errors are only logged, so the slot stays
     * empty when no ad arrives.
     */
    public final void loadBannerAd(){
        bannerAdView = new AdView(getApplicationContext(), this.getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(bannerAdView);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("Banner Error:: ",adError.getErrorMessage()+" "+adError.getErrorCode());


            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        bannerAdView.setAdListener(adListener);

        // Request an ad
        bannerAdView.loadAd();
    }

    /**
     * Creates the interstitial from the interstitial_fb placement string and starts loading it at
     * once, so it may be ready by the time the user presses done.
     */
    public final void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(getApplicationContext(), this.getResources().getString(R.string.interstitial_fb));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("Interstitial Error:: ",adError.getErrorMessage()+" "+adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            // Requests a fresh ad after each dismissal so that a later show has one loaded. The
            // done button replaces this listener before showing the ad.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                getInterstitialAd(Text_Activity.this).loadAd();
            }
        });

        // Request an ad
        interstitialAd.loadAd();
    }

    /**
     * Shared by the font gallery and the colour gallery, so the position means a font index in
     * mode 1 and a colour index in modes 2 and 4. In mode 2 the text gradient is redrawn at once;
     * in mode 4 the background gradient is. In mode 3 a tap does nothing here.
     */
    public AdapterView.OnItemClickListener fontOrColorClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (mode == 1) {
                // Loads the typeface from the asset path at this position; fontFiles must already
                // be filled, which onCreate does before any tap can reach here.
                typeface = Typeface.createFromAsset(getAssets(), fontFiles[position]);
                previewText.setTypeface(typeface);
            } else if (mode == 2) {
                Log.i("check", "in textcolor text" + position);
                if (isStartColorSelected) {
                    textColorStart = colorList.colors[position];
                    Log.e("#sed", textColorStart);
                } else {
                    textColorEnd = colorList.colors[position];
                }
                // When linked, the start colour fills both ends, so the text shows one solid
                // colour until the checkbox unlinks it.
                if (isTextColorLinked) {
                    Text_Activity.applyTextGradient(Text_Activity.this, textColorStart, textColorStart);
                } else {
                    Text_Activity.applyTextGradient(Text_Activity.this, textColorStart, textColorEnd);
                }
            } else if (mode == 4) {
                if (isStartColorSelected) {
                    bgColorStart = colorList.colors[position];
                } else {
                    bgColorEnd = colorList.colors[position];
                }
                if (isBgColorLinked) {
                    Text_Activity.applyBackgroundGradient(Text_Activity.this, bgColorStart, bgColorStart);
                } else {
                    Text_Activity.applyBackgroundGradient(Text_Activity.this, bgColorStart, bgColorEnd);
                }
            }
        }
    };
    /**
     * Attached to the pattern gallery. In mode 3 the tapped position is used as an index into
     * colorList to pick the shadow colour; in every other mode it picks a background pattern.
     */
    public AdapterView.OnItemClickListener patternClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (mode == 3) {
                shadowColor = colorList.colors[position];
                // Clears any gradient shader so that the plain textColor set below is what the
                // shadow surrounds.
                previewText.getPaint().setShader(null);
                previewText.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                Log.e("#color", String.valueOf(textColor));
                previewText.setTextColor(textColor);
                previewText.invalidate();
            } else {
                textLayout.setBackgroundResource(patternIds[position]);
            }
        }
    };

    /**
     * Hides both tool panels so the font and background buttons can then show only their own
     * panel.
     */
    public final void hideFontAndBgLayouts() {
        findViewById(R.id.fontLayout).setVisibility(View.GONE);
        findViewById(R.id.TextbackgroundLayout).setVisibility(View.GONE);
    }

    /**
     * Renders the text layout through its drawing cache at its measured size and writes it as PNG
     * to tempFile. The same bitmap is returned to the done handler, which compresses it again into
     * bytes. PNG is lossless, so the quality value 90 has no effect. A failure to write the file
     * is only printed, and the bitmap is still returned.
     */
    public final Bitmap captureTextBitmap() {
        textLayout.setDrawingCacheEnabled(true);
        textLayout.layout(0, 0, textLayout.getMeasuredWidth(),
                textLayout.getMeasuredHeight());
        Bitmap bitmap = textLayout.getDrawingCache(true);
        try (FileOutputStream out = new FileOutputStream(tempFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 90,
                    out);
            Log.e("#drawingCache", String.valueOf(bitmap));
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Shows a non-cancelable dialog with an animated GIF from R.mipmap.ad on a transparent window.
     * It stays up until the delayed runnable in the done handler dismisses it just before the
     * interstitial is shown.
     */
    public void showAdDialog(){
        final AlertDialog.Builder alertadd = new AlertDialog.Builder(Text_Activity.this);
        final View view = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        alertadd.setView(view);
        alertadd.setCancelable(false);

        final GifView gifView = (GifView) view.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);

        adDialog = alertadd.create();
        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        adDialog.setCancelable(false);
        adDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles every toolbar button and both buttons of the text-entry dialog; onCreate and the
     * inputKet case register this activity as their listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.inputKet:
                // A new dialog is built on every tap, and inputEditText is pointed at its field so
                // btn_edittext_done can read the typed text later.
                textDialog = new Dialog(Text_Activity.this);
                textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                textDialog.setContentView(R.layout.edit_text_dialog);
                textDialog.findViewById(R.id.btn_edittext_done).setOnClickListener(this);
                textDialog.findViewById(R.id.btn_edittext_cancel).setOnClickListener(this);
                inputEditText = (EditText) textDialog.findViewById(R.id.editText);
                textDialog.show();
                break;

            case R.id.btn_normalfont:
                // Typeface.create with NORMAL drops the bold or italic style from the current
                // typeface; the next three buttons instead pass a style to setTypeface, which
                // applies it to the current family.
                previewText.setTypeface(Typeface.create(previewText.getTypeface(), Typeface.NORMAL));
                previewText.invalidate();
                break;

            case R.id.btn_boldfont:
                previewText.setTypeface(previewText.getTypeface(), Typeface.BOLD);
                previewText.invalidate();
                break;

            case R.id.btn_italicfont:
                previewText.setTypeface(previewText.getTypeface(), Typeface.ITALIC);
                previewText.invalidate();
                break;

            case R.id.btn_bolditalicfont:
                previewText.setTypeface(previewText.getTypeface(), Typeface.BOLD_ITALIC);
                previewText.invalidate();
                break;

            case R.id.btn_textColor:
                // Sets mode 2 so later colour gallery taps change the text gradient; the picker
                // itself sets a solid text colour directly when ok is pressed.
                mode = 2;
                ColorPickerDialog colorPicker = ColorPickerDialog.with(this);
                colorPicker.setTitle("Choose color");
                colorPicker.setInitialColor(Color.RED);
                colorPicker.setWheelType(ColorPickerTheme.WheelType.FLOWER);
                colorPicker.setDensity(12);
                colorPicker.setOnColorChangeListener(new ColorChangeListener() {
                    @Override
                    public void onColorChanged(int color) {
                    }
                });
                colorPicker.setPositiveButton("ok", new ColorSelectedListener() {
                    @Override
                    public void onColorSelected(DialogInterface dialog, int color, Integer[] allColors) {
                        // Stored as well as applied, because choosing a shadow colour in mode 3
                        // resets the text to this colour after clearing the gradient shader.
                        textColor = color;
                        previewText.setTextColor(textColor);
                    }
                });
                colorPicker.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                colorPicker.build().show();
                break;
            case R.id.btn_font:
                mode = 1;
                hideFontAndBgLayouts();
                findViewById(R.id.fontLayout).setVisibility(View.VISIBLE);
                return;
            case R.id.btn_textStyle:
                // Only switches mode; the shadow colour is then picked from the pattern gallery
                // and the shadow size from the two shadow seek bars.
                mode = 3;
                break;
            case R.id.btn_textBg:
                mode = 4;
                hideFontAndBgLayouts();
                findViewById(R.id.TextbackgroundLayout).setVisibility(View.VISIBLE);
                // Opening the background panel also resets the text style to normal.
                previewText.setTypeface(Typeface.create(previewText.getTypeface(), Typeface.NORMAL));
                previewText.invalidate();
                return;
            case R.id.btn_done:
                // Captures the styled layout, then compresses it to a lossless PNG byte array,
                // which becomes the result extra "stick" for the caller.
                resultBitmap = captureTextBitmap();

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                final byte[] imageBytes = stream.toByteArray();

                Log.e("#byteArray", String.valueOf(imageBytes.length));

                // Without a loaded interstitial the result is returned and the activity finishes
                // at once; otherwise the result is only delivered from the ad's dismissal
                // callback.
                if (!interstitialAd.isAdLoaded()) {
                    Intent intent = new Intent();
                    intent.putExtra("stick", imageBytes);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showAdDialog();

                    // Waits 3000 ms while the ad dialog is showing, then checks again that the
                    // interstitial exists and is loaded before showing it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (getInterstitialAd(Text_Activity.this)!=null && getInterstitialAd(Text_Activity.this).isAdLoaded()) {
                                // Replaces the listener set in loadInterstitialAd so that closing
                                // the ad both reloads it and returns the image bytes to the
                                // caller.
                                getInterstitialAd(Text_Activity.this).setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onError(Ad ad, AdError adError) {

                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        getInterstitialAd(Text_Activity.this).loadAd();

                                        Intent intent = new Intent();
                                        intent.putExtra("stick", imageBytes);
                                        setResult(RESULT_OK, intent);
                                        Text_Activity.this.finish();
                                    }
                                });

                                adDialog.dismiss();

                                getInterstitialAd(Text_Activity.this).show();
                            }
                        }
                    }, 3000);
                }
                break;
            // Closes the entry dialog and copies its text into the preview.
            case R.id.btn_edittext_done:
                textDialog.dismiss();
                previewText.setText(inputEditText.getText().toString());
                break;
            case R.id.btn_edittext_cancel:
                textDialog.dismiss();
                break;
        }

    }

    /**
     * Sets up the layout, ads, listeners, galleries, seek bars, temp file and checkboxes;
     * fontFiles is filled last, before any gallery tap can be handled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // The banner row is shown only when a network is active; with no network no banner is
        // requested and the row is hidden.
        bannerContainer = (LinearLayout) findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerContainer.setVisibility(View.VISIBLE);

        }
        else{
            bannerContainer.setVisibility(View.GONE);
        }

        loadInterstitialAd();

        findViewById(R.id.inputKet).setOnClickListener(this);
        findViewById(R.id.btn_font).setOnClickListener(this);
        findViewById(R.id.btn_normalfont).setOnClickListener(this);
        findViewById(R.id.btn_boldfont).setOnClickListener(this);
        findViewById(R.id.btn_italicfont).setOnClickListener(this);
        findViewById(R.id.btn_bolditalicfont).setOnClickListener(this);
        findViewById(R.id.btn_textColor).setOnClickListener(this);
        findViewById(R.id.btn_textStyle).setOnClickListener(this);
        findViewById(R.id.btn_textBg).setOnClickListener(this);
        findViewById(R.id.btn_done).setOnClickListener(this);
        // Defaults to 1 when the caller passes no activityCode extra.
        activityCode = getIntent().getIntExtra("activityCode", 1);
        Log.i("", "selectAct=" + activityCode);
        textLayout = (RelativeLayout) findViewById(R.id.textviewLayout);
        previewText = (TextView) findViewById(R.id.textView);
        Gallery mGallery = (Gallery) findViewById(R.id.fontGallery);
        mGallery.setAdapter(new FontAdapter(this));
        mGallery.setOnItemClickListener(this.fontOrColorClickListener);
        // Kept in a field because the gallery listeners read colour strings from it by position.
        colorList = new ColorList(this);
        ((Gallery) findViewById(R.id.colorGalleryBg)).setAdapter(colorList);
        ((Gallery) findViewById(R.id.colorGalleryBg)).setOnItemClickListener(this.fontOrColorClickListener);
        mGallery = (Gallery) findViewById(R.id.patternGallery);
        PatternAdapter adapter = new PatternAdapter(this);
        mGallery.setAdapter(adapter);
        mGallery.setOnItemClickListener(this.patternClickListener);
        ((SeekBar) findViewById(R.id.seekBar)).setOnSeekBarChangeListener(this);
        ((SeekBar) findViewById(R.id.textOpacitySeekBar)).setOnSeekBarChangeListener(this);
        ((SeekBar) findViewById(R.id.paddingSeekBar)).setOnSeekBarChangeListener(this);
        ((SeekBar) findViewById(R.id.shadwoXYSeekBar)).setOnSeekBarChangeListener(this);
        ((SeekBar) findViewById(R.id.shadowRadiosSeekBar)).setOnSeekBarChangeListener(this);
        // Creates an app-named temp folder on external storage. When that storage is mounted, an
        // empty frm_1.jpg is created there; otherwise the file lives in the app's internal files
        // directory.
        String storagePath = Environment.getExternalStorageDirectory().toString();
        new File(storagePath + "/" + getString(R.string.app_name) + "/temp").mkdirs();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempFile = new File(storagePath + "/" + getString(R.string.app_name) + "/temp/", "frm_1.jpg");
            try {
                new FileOutputStream(tempFile).close();
            } catch (IOException e1) {

                e1.printStackTrace();
            }
        } else {
            tempFile = new File(getFilesDir(), "frm_1.jpg");
        }
        // A checked box unlinks the text colours and redraws the gradient from start to end
        // colour; unchecking relinks them and redraws with the start colour only.
        findViewById(R.id.colorCheckBox).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();
                if (checked) {
                    isTextColorLinked = false;
                    Text_Activity.applyTextGradient(Text_Activity.this, textColorStart, textColorEnd);
                } else {
                    isTextColorLinked = true;
                    Text_Activity.applyTextGradient(Text_Activity.this, textColorStart, textColorStart);
                }
            }
        });
        // Same as the text checkbox, but for the background gradient and isBgColorLinked.
        findViewById(R.id.BgcolorCheckBox).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();
                if (checked) {
                    isBgColorLinked = false;
                    Text_Activity.applyBackgroundGradient(Text_Activity.this, bgColorStart, bgColorEnd);
                } else {
                    isBgColorLinked = true;
                    Text_Activity.applyBackgroundGradient(Text_Activity.this, bgColorStart, bgColorStart);
                }
            }
        });
        fontFiles = getResources().getStringArray(R.array.FontFamily);
    }

    @Override
    public void onDestroy() {
        // Deletes the scratch image so it does not stay in storage after the screen closes.
        if (tempFile.exists()) {
            tempFile.delete();
        }
        // Each ad object is destroyed only if it was created; the banner is skipped when no
        // network was found in onCreate.
        if (bannerAdView != null) {
            bannerAdView.destroy();

        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Maps each seek bar's progress onto one text property and applies it to the preview at once.
     * The text size and shadow values are kept in fields so later changes to the shadow colour or
     * the other shadow bar can reapply them.
     */
    @SuppressLint("NewApi")
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBar:
                this.textSize = progress;
                this.previewText.setTextSize(this.textSize);
                break;
            case R.id.textOpacitySeekBar:
                try {
                    // Progress is read as a percentage: 50 gives alpha 0.5 and 0 makes the text
                    // invisible.
                    this.previewText.setAlpha(progress / 100.0f);
                    return;
                } catch (Exception e) {
                    return;
                }
            case R.id.paddingSeekBar:
                // The same padding is applied on all four sides, which also enlarges the captured
                // bitmap.
                this.textLayout.setPadding(progress, progress, progress, progress);
                break;
            case R.id.shadwoXYSeekBar:
                // Integer division puts the offset in steps of five progress points, centred at
                // 50: progress 0 gives −10, 50 gives 0, 53 gives 0 and 57 gives 1.
                this.shadowOffset = (progress / 5) - 10;
                this.previewText.setShadowLayer(this.shadowRadius, this.shadowOffset, this.shadowOffset, Color.parseColor(this.shadowColor));
                this.previewText.invalidate();
                break;
            case R.id.shadowRadiosSeekBar:
                // Integer division again: progress 12 gives a radius of 2, and any progress below
                // 5 gives 0.
                this.shadowRadius = progress / 5;
                this.previewText.setShadowLayer(this.shadowRadius, this.shadowOffset, this.shadowOffset, Color.parseColor(this.shadowColor));
                this.previewText.invalidate();
                break;
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
