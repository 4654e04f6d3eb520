/*
 * Shows the screen that follows a saved framed photo. The path in Activity_Frame.savedPath is
 * displayed, decoded, blurred into a backdrop and also shown sharp in a second image view. Share
 * buttons send the file in an ACTION_SEND intent, either aimed at one installed package or left
 * for the system to route, using a FileProvider URI with read permission granted. A banner ad is
 * added only if a network is reported at creation, and it is destroyed with the activity. Leaving
 * through the back key or back button goes through a full-screen rate dialog whose star animation
 * repeats while it is open.
 */
package com.Automation.Business.JanuaryPhotoFrame_26.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.Automation.Business.JanuaryPhotoFrame_26.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.varunest.sparkbutton.SparkButton;

import java.io.File;

import unnamed.BaseActivity;

public class Save_Activity extends BaseActivity implements View.OnClickListener {

    public ImageView shareImage, blurImage;
    /**
     * Begins as the parsed saved path. The media scanner's callback may later replace it with the
     * URI the scan reports.
     */
    public Uri sharedUri;
    /**
     * Rebuilt by buildShareText before each targeted or untargeted share.
     */
    public String shareText = "";
    public CardView shareButton, instagramButton, whatsappButton, facebookButton;
    public LinearLayout backButton, homeButton, bannerBottom;
    public TextView pathText;
    public AdView bannerAd;
    /**
     * Kept so anonymous listeners can pass this activity as a Context without qualifying it.
     */
    public Activity activity = this;

    /**
     * Opens this package's store page through the market scheme. If no app handles that scheme, it
     * falls back to the web store page. Without a network, only a toast is shown and nothing is
     * launched.
     */
    public void rateApp(Activity context) {
        if (isNetworkAvailable()) {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // These flags launch the store page as its own document in a separate task, so it does
            // not stack on this activity.
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                context.startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        } else {
            Toast.makeText(context, "No Internet Connection..",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means there is no connection. A network still connecting also
        // counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onDestroy() {
        // bannerAd is still null when no network was found in onCreate, because loadBannerAd is
        // never called in that case.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The back key never finishes the activity directly. Only the dialog's exit button leaves
        // the screen.
        showRateDialog();
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);

        bannerBottom = findViewById(R.id.baannnerbottom);

        // The network check runs once, at creation, to decide whether the ad container is shown.
        // It is not repeated afterwards.
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerBottom.setVisibility(View.VISIBLE);
        } else {
            bannerBottom.setVisibility(View.GONE);
        }

        // initViews must run before loadImage, which writes to pathText and both image views. It
        // must also run before setupBackButton, which needs backButton to be set.
        initViews();
        loadImage();
        setupBackButton();
    }

    /**
     * The back button is not registered here. setupBackButton gives it its own listener, so it
     * never reaches handleClick.
     */
    public final void initViews() {
        shareButton = findViewById(R.id.sharebtn);
        instagramButton = findViewById(R.id.instagram_btn);
        whatsappButton = findViewById(R.id.whatsapp_btn);
        facebookButton = findViewById(R.id.fb_btn);

        shareImage = findViewById(R.id.shareImg);
        blurImage = findViewById(R.id.blurImg);
        backButton = findViewById(R.id.imgBack);
        homeButton = findViewById(R.id.imgHome);
        pathText = findViewById(R.id.txtPath);

        shareButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }

    public void scanMediaFile() {
        if (sharedUri != null) {
            // The path is resolved from the URI held at call time. The scan is asynchronous, so
            // code after this call in loadImage still sees the parsed path, not the scanned URI.
            File file = new File(getPathFromUri(sharedUri));
            String[] scanPath = new String[]{file.toString()};
            MediaScannerConnection.scanFile(this, scanPath, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    sharedUri = uri;
                }
            });
        }
    }

    public final void setupBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRateDialog();
            }
        });
    }

    public void buildShareText() {
        // For a package named com.x, this gives "Created by :- " plus the app name, a newline, and
        // the store details URL ending in id=com.x.
        String link = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        shareText = "Created by :- " + getResources().getString(R.string.app_name) + "\n" + link;
    }

    public final void loadImage() {
        sharedUri = Uri.parse(Activity_Frame.savedPath);
        scanMediaFile();

        pathText.setText(Activity_Frame.savedPath);

        // The URI's string form is passed as a file path, so this decode depends on savedPath
        // being a plain filesystem path.
        Bitmap sourceBitmap = BitmapFactory.decodeFile(String.valueOf(sharedUri));
        // Blur the source image
        Bitmap blurredBitmap = blurBitmap(sourceBitmap, 24);
        // The blurred copy fills the background view, while the front view loads the sharp image
        // by URI. Radius 24 lies within ScriptIntrinsicBlur's accepted range of above 0 up to 25.
        blurImage.setImageBitmap(blurredBitmap);
        shareImage.setImageURI(sharedUri);
    }

    /**
     * Resolves a URI to a filesystem path. With no cursor from the resolver, the URI's own path
     * part is returned. Otherwise the DATA column of the first row is read.
     */
    public final String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            // Only the first row is read, and the cursor is closed before returning.
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String data = cursor.getString(idx);
            cursor.close();
            return data;
        }
    }

    /**
     * Creates a 50-high banner using the placement id from resources, attaches it to
     * banner_container, and then starts loading. Only load errors are acted on, by logging the
     * message and code; the other callbacks do nothing.
     */
    public final void loadBannerAd() {
        bannerAd = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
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
        };
        bannerAd.setAdListener(adListener);
        bannerAd.loadAd();
    }

    public final void shareToPackage(String pack) {
        buildShareText();
        String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
        // getUriForFile needs a provider declared under exactly this authority, with a path
        // configuration covering savedPath. Otherwise it throws and no share is started.
        Uri pictureData = FileProvider.getUriForFile(Save_Activity.this, getApplicationContext().getPackageName() + ".my.package.name.provider",
                new File(Activity_Frame.savedPath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        // An empty pack leaves the intent untargeted, so the system routes it to any app that
        // accepts it. A non-empty pack restricts delivery to that single package.
        if (!pack.equals("")) {
            intent.setPackage(pack);
        }
        // Without this grant, the receiving app could not open the content URI placed in
        // EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, pictureData);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.putExtra(Intent.EXTRA_TEXT, "Created by :- " + getResources().getString(R.string.app_name)
                + "\n" + link);
        startActivity(intent);
    }

    /**
     * Builds a translucent dialog sized to the full display. Rate opens the store and dismisses
     * the dialog, which leaves the user on this screen. Exit sends the task to the back and
     * finishes the activity.
     */
    public void showRateDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // With cancelable off, neither the back key nor an outside touch closes the dialog. One of
        // its two buttons must be used.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
        dialog.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
        dialog.setContentView(R.layout.dialog_rate);
        // The animation is scheduled before show(). Its first run checks isShowing, so the dialog
        // must already be visible 500 ms later or the loop ends at once.
        startStarAnimation(dialog);
        TextView rate = dialog.findViewById(R.id.rate);
        TextView exit = dialog.findViewById(R.id.remindlater);
        rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                rateApp(activity);
                dialog.dismiss();
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                moveTaskToBack(true);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Runs disableStars 500 ms after the call and then every 2000 ms, for example at 0.5 s, 2.5 s
     * and 4.5 s. It reposts only while the dialog is showing and the activity is alive, so the
     * loop stops by itself after either ends. The Handler binds to the calling thread's looper.
     */
    public final void startStarAnimation(Dialog dialog) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing() && !isDestroyed()) {
                    disableStars(dialog);
                    handler.postDelayed(this, 2000);
                }
            }
        }, 500);
    }

    /**
     * Each of the five star buttons is disabled so taps cannot toggle it, then its animation is
     * played. All five are looked up again by id on every call.
     */
    public void disableStars(Dialog dialog) {
        ((SparkButton) dialog.findViewById(R.id.star_button1)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button2)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button3)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button4)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button5)).setEnabled(false);

        ((SparkButton) dialog.findViewById(R.id.star_button1)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button2)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button3)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button4)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button5)).playAnimation();
    }

    /**
     * Maps a numeric code to a share target. Codes 1 to 5 and 7 each try one fixed package and
     * show an install hint if it is missing. Code 6 shares through the untargeted path. Any other
     * code does nothing.
     */
    public void shareToApp(int i) {
        switch (i) {
            case 1:
                if (!shareIfInstalled("com.whatsapp")) {
                    Toast.makeText(Save_Activity.this, "Install WhatsApp first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (!shareIfInstalled("com.instagram.android")) {
                    Toast.makeText(Save_Activity.this, "Install Instagram first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (!shareIfInstalled("com.facebook.katana")) {
                    Toast.makeText(Save_Activity.this, "Install Facebook first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                if (!shareIfInstalled("com.facebook.orca")) {
                    Toast.makeText(Save_Activity.this, "Install Facebook Messenger first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                if (!shareIfInstalled("com.bsb.hike")) {
                    Toast.makeText(Save_Activity.this, "Install Hike first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                shareToPackage("");
                break;
            case 7:
                if (!shareIfInstalled("com.twitter.android")) {
                    Toast.makeText(Save_Activity.this, "Install Twitter first", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @SuppressLint("NewApi")
    public final Bitmap blurBitmap(Bitmap bitmap, int radius) {
        try {
            bitmap = copyBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(getApplicationContext());
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation outputAllocation = Allocation.createFromBitmap(rs, output);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        script.setRadius(radius);
        script.forEach(outputAllocation);
        // Copies the blurred pixels from the allocation back into the output bitmap's memory.
        // Without this, output would stay blank.
        outputAllocation.copyTo(output);
        rs.destroy();
        return output;
    }

    /**
     * Reads every pixel into an array of width times height ints and writes them into a new
     * ARGB_8888 bitmap. For example, 1080×1350 needs 1,458,000 ints. The stride equals the width,
     * because rows are packed with no padding.
     */
    public final Bitmap copyBitmap(Bitmap source) {
        int[] pixels = new int[source.getWidth() * source.getHeight()];
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        Bitmap copiedBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        copiedBitmap.setPixels(pixels, 0, copiedBitmap.getWidth(), 0, 0, copiedBitmap.getWidth(), copiedBitmap.getHeight());

        return copiedBitmap;
    }

    public final void handleClick(View view) {

        switch (view.getId()) {
            case R.id.fb_btn:
                shareToApp(3);
                break;

            // CLEAR_TOP removes any activities above an existing Activity_CameraGallery in the
            // task. Finishing this one keeps it out of the back stack.
            case R.id.imgHome:
                Intent intent = new Intent(getApplicationContext(), Activity_CameraGallery.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;

            case R.id.instagram_btn:
                shareToApp(2);
                break;

            case R.id.sharebtn:
                shareToApp(6);
                break;

            case R.id.whatsapp_btn:
                shareToApp(1);
                break;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not found. In that case the
     * method returns false without sharing, and the caller shows the install hint.
     */
    public boolean shareIfInstalled(String packageName) {
        try {
            getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            shareToPackage(packageName);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
