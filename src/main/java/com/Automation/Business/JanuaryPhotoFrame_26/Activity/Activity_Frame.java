/*
 * Runs a photo-editing screen. It loads the image whose path arrives in the "ImageUri" extra and
 * shows it over a frame background and a sticker layer, with a bottom toolbar for filters, frames,
 * text, stickers, saving and sharing. Each tool click first turns every toolbar item white through
 * resetToolColors, then highlights the chosen one and hides the open panels through
 * showPhotoSorter before opening its own panel or child activity. Frame and text choices come back
 * through onActivityResult under request codes 2 and 1. Saving snapshots mainLayout on the UI
 * thread, writes it to tempFile in the background, then copies it to a numbered file kept in
 * savedFile, which sharing needs.
 */
package com.Automation.Business.JanuaryPhotoFrame_26.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Automation.Business.JanuaryPhotoFrame_26.Customviews.PhotoSortrView;
import com.Automation.Business.JanuaryPhotoFrame_26.R;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.DrawableSticker;
import unnamed.DrawableUtils;
import unnamed.FilterPreviewView;
import unnamed.ImageFilters;
import unnamed.ResetTouchListener;
import unnamed.StickerGalleryAdapter;

@SuppressLint({"WrongConstant"})
public class Activity_Frame extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    // Static so SaveImageTask can snapshot it. Everything drawn inside this layout ends up in the
    // saved image.
    public static RelativeLayout mainLayout;
    public static ImageView mainImage;
    // Absolute path of the last saved image. It is set only after the copy in SaveImageTask
    // succeeds.
    public static String savedPath;
    // Starts true, and every assignment in this class sets it to false.
    public static boolean panelClosed = true;

    // Raw path string from the launching intent. It is used both as a file path for BitmapFactory
    // and, after Uri.parse, as a Uri for the image views.
    public static String imageUri;
    public static StickerView stickerView;
    // Stays null until a save succeeds, and is set back to null if the copy fails. The share
    // button checks it before building a content Uri.
    public File savedFile =  null;
    public static PhotoSortrView photoSorter;
    // Snapshot of imageMatrix taken when a gesture starts. ImageTouchListener rebuilds imageMatrix
    // from it on every move, so changes do not build up from one event to the next.
    public Matrix startMatrix;
    public ImageView filterIcon,textIcon,stickerIcon,saveIcon,shareIcon,frameIcon;
    public ImageView filterImage;
    public TextView filterLabel,frameLabel, textLabel, stickerLabel, saveLabel, shareLabel;
    public RecyclerView filterList;
    public RelativeLayout imageContainer;
    public Bitmap photoBitmap;
    public Matrix imageMatrix;
    public FilterPreviewView filterPreview;
    public ImageView mainImageView;
    public File tempFile;

    // Set to 3 by the sticker button. onItemClick adds gallery stickers only while it is 3.
    public int toolMode;

    // Indexed by the "result" extra returned from Activity_GridLayout. Index 1 is the background
    // set when the screen opens.
    public Integer[] frameResIds;

    // Indexed by the sticker gallery position, so the gallery must not report more than these 30
    // items.
    public Integer[] stickerResIds;

    // FilterAdapter reads only its size. With 18 entries, filter positions run from 0 to 17.
    public ArrayList<Integer> filterItems;

    // Delegates to copyStream, which overwrites destFile rather than appending to it.
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        copyStream(sourceFile, destFile);
    }

    // Fields are set here because the system creates the activity before onCreate runs. The arrays
    // must exist before onCreate uses frameResIds[1].
    public Activity_Frame() {
        startMatrix = new Matrix();
        imageMatrix = new Matrix();
        toolMode = 0;
        frameResIds = new Integer[]{
                R.drawable.frame_1, R.drawable.frame_2,
                R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5,
                 R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8,
                 R.drawable.frame_9, R.drawable.frame_10, R.drawable.frame_11,
                R.drawable.frame_12};
        stickerResIds = new Integer[]{
                R.drawable.st1, R.drawable.st2, R.drawable.st3, R.drawable.st4,
                R.drawable.st5, R.drawable.st6, R.drawable.st7, R.drawable.st8,
                R.drawable.st9, R.drawable.st10, R.drawable.st11, R.drawable.st12,
                R.drawable.st13, R.drawable.st14, R.drawable.st15, R.drawable.st16,
                R.drawable.st17, R.drawable.st18, R.drawable.st19, R.drawable.st20,
                R.drawable.st21, R.drawable.st22, R.drawable.st23, R.drawable.st24,
                R.drawable.st25, R.drawable.st26, R.drawable.st27, R.drawable.st28,
                R.drawable.st29, R.drawable.st30};
        filterItems = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        filterIcon = (ImageView) findViewById(R.id.iv1);
        frameIcon = (ImageView) findViewById(R.id.iv2);
        textIcon = (ImageView) findViewById(R.id.iv3);
        stickerIcon = (ImageView) findViewById(R.id.iv4);
        saveIcon = (ImageView) findViewById(R.id.iv5);
        shareIcon = (ImageView) findViewById(R.id.iv6);
        filterLabel = (TextView) findViewById(R.id.t1);
        frameLabel = (TextView) findViewById(R.id.t2);
        textLabel = (TextView) findViewById(R.id.t3);
        stickerLabel = (TextView) findViewById(R.id.t4);
        saveLabel = (TextView) findViewById(R.id.t5);
        shareLabel = (TextView) findViewById(R.id.t6);
        mainLayout = (RelativeLayout) findViewById(R.id.MainLayout);
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        filterImage = (ImageView) findViewById(R.id.filterImg);
        imageContainer = (RelativeLayout) findViewById(R.id.relImage);

        filterList = (RecyclerView) findViewById(R.id.recyclerViewFilter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        filterList.setLayoutManager(linearLayoutManager);
        filterItems.clear();
        // The count added here is the number of filter thumbnails shown. The icon value itself is
        // never displayed.
        for (int i = 0; i < 18; i++) {
            filterItems.add(R.mipmap.ic_launcher);
        }

        filterList.setAdapter(new FilterAdapter());

        findViewById(R.id.btn_filter).setOnClickListener(this);
        findViewById(R.id.btn_frame).setOnClickListener(this);
        findViewById(R.id.btn_sticker).setOnClickListener(this);
        findViewById(R.id.btn_text).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);

        photoSorter = (PhotoSortrView) findViewById(R.id.photoSorter);
        photoSorter.setVisibility(View.GONE);

        Bundle data = getIntent().getExtras();
        imageUri = data.getString("ImageUri");
        // With inJustDecodeBounds set, the decode returns no pixels and only fills outWidth and
        // outHeight. If the file cannot be read, both are -1 and the loop below leaves sampleSize
        // at 1.
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageUri, bitmapOptions);
        int bitmapWidth = bitmapOptions.outWidth;
        int bitmapHeight = bitmapOptions.outHeight;
        // Halve the sample size until both sides fit within 800 px
        int sampleSize = 1;
        // Example: 3000x2000 becomes 1500x1000, then 750x500, which gives a sampleSize of 4.
        while (bitmapWidth > 800 || bitmapHeight > 800) {
            bitmapWidth /= 2;
            bitmapHeight /= 2;
            sampleSize *= 2;
        }
        BitmapFactory.Options scaledOptions = new BitmapFactory.Options();
        scaledOptions.inSampleSize = sampleSize;
        BitmapFactory.decodeFile(imageUri, scaledOptions);

        mainImageView = (ImageView) findViewById(R.id.mainImgview);
        mainImage = mainImageView;
        mainImage.setImageURI(Uri.parse(imageUri));
        // filterImage gets the same picture. It is the hidden source that filters are applied to
        // before its pixels are passed to filterPreview.
        filterImage.setImageURI(Uri.parse(imageUri));
        mainImageView.setOnTouchListener(new ResetTouchListener());

        try {
            // If this read throws, photoBitmap stays null and FilterPreviewView is built with
            // null.
            photoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(imageUri));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Clears the container first so the new preview is its only child.
        imageContainer.removeAllViews();
        filterPreview = new FilterPreviewView(this, photoBitmap);
        imageContainer.addView(filterPreview);

        // Replaces the ResetTouchListener set a few lines above. From here on, drags, pinches and
        // rotations on the main image go to ImageTouchListener.
        mainImage.setOnTouchListener(new ImageTouchListener());


        findViewById(R.id.frameLayout).setEnabled(false);

        // Default frame is frameResIds[1]. A frame picked later replaces it through request code
        // 2.
        findViewById(R.id.frameLayout).setBackgroundResource(this.frameResIds[1]);

        Gallery stickerGallery = (Gallery) findViewById(R.id.stickerGallery);
        stickerGallery.setAdapter(new StickerGalleryAdapter(this));
        stickerGallery.setOnItemClickListener(this);
        // The temp folder sits under external storage in a directory named after the app. mkdirs
        // does nothing if it already exists.
        String pathHost = Environment.getExternalStorageDirectory().toString();
        File dirFile = new File(pathHost + "/" + getString(R.string.app_name) + "/temp");
        dirFile.mkdirs();
        // When external storage is mounted, an empty temp file is created right away. Otherwise
        // the temp file points into private internal storage. SaveImageTask writes into tempFile
        // and onDestroy deletes it.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            this.tempFile = new File(pathHost + "/" + getString(R.string.app_name) + "/temp/", "frame_PHOTO_FILE_NAME1");
            try {
                new FileOutputStream(tempFile).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            this.tempFile = new File(getFilesDir(), "frame_");
        }
        panelClosed = false;
    }

    // Maps a list position to a preset in ImageFilters and applies it to the given view. Positions
    // outside 0 to 18 leave the view unchanged. It is used both for list thumbnails and for
    // filterImage when a filter is picked.
    public final void applyFilterTo(int pos, ImageView view) {

        switch (pos) {
            case 0:
                ImageFilters.applyPreset0(view);

                break;
            case 1:
                ImageFilters.applyPreset1(view);

                break;
            case 2:
                ImageFilters.applyPreset2(view);

                break;
            case 3:

                ImageFilters.applyPreset3(view);
                break;
            case 4:

                ImageFilters.applyPreset4(view);
                break;
            case 5:

                ImageFilters.applyPreset5(view);
                break;
            case 6:

                ImageFilters.applyPreset6(view);
                break;
            case 7:
                ImageFilters.applyPreset7(view);

                break;
            case 8:

                ImageFilters.applyPreset8(view);
                break;
            case 9:

                ImageFilters.applyPreset9(view);
                break;
            case 10:
                ImageFilters.applyPreset10(view);
                break;
            case 11:

                ImageFilters.applyPreset11(view);
                break;
            case 12:

                ImageFilters.applyPreset12(view);
                break;
            case 13:

                ImageFilters.applyPreset13(view);
                break;
            case 14:

                ImageFilters.applyPreset14(view);
                break;
            case 15:

                ImageFilters.applyPreset15(view);
                break;
            case 16:

                ImageFilters.applyPreset16(view);
                break;
            case 17:

                ImageFilters.applyPreset17(view);
                break;case 18:

                ImageFilters.applyPreset18(view);
                break;
        }
    }

    // Every tool calls this first, so the frame gallery, sticker gallery and filter list are
    // hidden before the chosen tool shows its own panel.
    public final void showPhotoSorter() {
        findViewById(R.id.frameGallery).setVisibility(View.GONE);
        findViewById(R.id.stickerGallery).setVisibility(View.GONE);
        filterList.setVisibility(View.GONE);
        photoSorter.setVisibility(View.VISIBLE);

        panelClosed = false;
    }

    // Results other than RESULT_OK are ignored. Code 1 comes from Text_Activity and carries
    // encoded image bytes under "stick". Code 2 comes from Activity_GridLayout and carries a frame
    // index under "result".
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    byte[] stickerBytes = returnedIntent.getByteArrayExtra("stick");
                    // The decoded bytes are wrapped in a drawable and added to stickerView as a
                    // new sticker.
                    Bitmap stickerBitmap = BitmapFactory.decodeByteArray(stickerBytes, 0, stickerBytes.length);
                    Log.e("#bmp", String.valueOf(stickerBitmap));
                    BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), stickerBitmap);
                    stickerView.addSticker(new DrawableSticker(stickerDrawable));
                    // Swaps ImageTouchListener for a ResetTouchListener on the main image after a
                    // sticker is added.
                    mainImageView.setOnTouchListener(new ResetTouchListener());
                    break;
                case 2:
                    // The returned index must lie within frameResIds' 12 entries.
                    findViewById(R.id.frameLayout).setBackgroundResource(frameResIds[returnedIntent.getExtras().getInt("result")]);

                    break;


            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_filter:
                showPhotoSorter();
                resetToolColors();
                filterIcon.setColorFilter(this.getResources().getColor(R.color.selected));
                filterLabel.setTextColor(this.getResources().getColor(R.color.selected));
                filterList.setVisibility(View.VISIBLE);
                panelClosed = false;
                return;
            case R.id.btn_frame:
                resetToolColors();
                frameIcon.setColorFilter(this.getResources().getColor(R.color.selected));
                frameLabel.setTextColor(this.getResources().getColor(R.color.selected));
                intent = new Intent(getBaseContext(),  Activity_GridLayout.class);
                intent.putExtra("SelectObjectCode",1);
                // Request code 2 is the one onActivityResult treats as a frame choice.
                startActivityForResult(intent,2);
                showPhotoSorter();
                panelClosed = false;
                return;
            case R.id.btn_save:
                resetToolColors();
                saveIcon.setColorFilter(this.getResources().getColor(R.color.selected));
                saveLabel.setTextColor(this.getResources().getColor(R.color.selected));
                showPhotoSorter();
                // The layout snapshot is taken in onPreExecute, after showPhotoSorter has hidden
                // the panels.
                new SaveImageTask().execute();

                return;

            case R.id.btn_share:
                resetToolColors();
                shareIcon.setColorFilter(this.getResources().getColor(R.color.selected));
                shareLabel.setTextColor(this.getResources().getColor(R.color.selected));
                showPhotoSorter();
                if (savedFile != null) {
                    // FileProvider needs a provider declared with this exact authority. Without
                    // one, getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", savedFile);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareIntent, "Share image using"));
                } else {
                    Toast.makeText(Activity_Frame.this, "Save image first", Toast.LENGTH_SHORT).show();
                }

                return;

            case R.id.btn_sticker:
                resetToolColors();
                stickerIcon.setColorFilter(this.getResources().getColor(R.color.selected));
                stickerLabel.setTextColor(this.getResources().getColor(R.color.selected));
                showPhotoSorter();
                // Enables onItemClick, so gallery taps add stickers.
                this.toolMode = 3;
                findViewById(R.id.stickerGallery).setVisibility(View.VISIBLE);
                photoSorter.setVisibility(View.VISIBLE);
                mainImageView.setOnTouchListener(new ResetTouchListener());
                return;
            case R.id.btn_text:
                resetToolColors();
                textIcon.setColorFilter(this.getResources().getColor(R.color.selected));
                textLabel.setTextColor(this.getResources().getColor(R.color.selected));
                showPhotoSorter();
                intent = new Intent(getApplicationContext(),  Text_Activity.class);
                intent.putExtra("activityCode", 4);
                // Request code 1 is the one onActivityResult treats as a returned text sticker.
                startActivityForResult(intent, 1);
                mainImageView.setOnTouchListener(new ResetTouchListener());

                return;

            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        // Removes the intermediate snapshot file. A saved copy in savedFile is kept.
        if (this.tempFile.exists()) {
            this.tempFile.delete();
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // Taps outside sticker mode are ignored. The gallery position selects the resource from
        // stickerResIds.
        if (this.toolMode == 3) {
            Drawable drawable = DrawableUtils.getDrawable(this, stickerResIds[position]);
            stickerView.addSticker(new DrawableSticker(drawable));
            mainImageView.setOnTouchListener(new ResetTouchListener());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // The D-pad center key is handled by photoSorter and consumed. All other keys go
                // to the default handling.
                photoSorter.handleCenterKey();
                return true;
            default:
                return super.onKeyDown(keyCode, keyEvent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // Turns all six icons and labels white. onClick calls this before highlighting one item, so
    // only one tool looks selected.
    public final void resetToolColors() {
        filterIcon.setColorFilter(this.getResources().getColor(R.color.white));
        frameIcon.setColorFilter(this.getResources().getColor(R.color.white));
        textIcon.setColorFilter(this.getResources().getColor(R.color.white));
        stickerIcon.setColorFilter(this.getResources().getColor(R.color.white));
        saveIcon.setColorFilter(this.getResources().getColor(R.color.white));
        shareIcon.setColorFilter(this.getResources().getColor(R.color.white));
        filterLabel.setTextColor(this.getResources().getColor(R.color.white));
        frameLabel.setTextColor(this.getResources().getColor(R.color.white));
        textLabel.setTextColor(this.getResources().getColor(R.color.white));
        stickerLabel.setTextColor(this.getResources().getColor(R.color.white));
        saveLabel.setTextColor(this.getResources().getColor(R.color.white));
        shareLabel.setTextColor(this.getResources().getColor(R.color.white));
    }

    // Copies in 1024-byte chunks until read returns -1 at end of file. Try-with-resources closes
    // both streams even when a read or write throws. dest is truncated when it is opened.
    public static void copyStream(File source, File dest) throws IOException {
        try (FileInputStream in = new FileInputStream(source);
             FileOutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[1024];
            while (true) {
                int len = in.read(buf);
                if (len <= 0) {
                    return;
                }
                out.write(buf, 0, len);
            }
        }
    }

    // touchMode is 0 when idle, 1 for a one-finger drag and 2 for two-finger scale and rotate.
    // Each move rebuilds imageMatrix from startMatrix plus the change since the gesture began.
    public class ImageTouchListener implements View.OnTouchListener {
        public ImageView targetView;
        public float downX;
        public float downY;
        public float lastX;
        public float lastY;
        public float startRotation;
        public int touchMode;
        public PointF startPoint;
        public PointF midPoint;
        public float startDistance;

        public ImageTouchListener() {
            touchMode = 0;
            startPoint = new PointF();
            midPoint = new PointF();
            startDistance = 1.0f;
        }

        /**
         * Pixel distance between pointers 0 and 1. It is only valid while at least two pointers
         * are down.
         */
        public final float distance(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        /**
         * Angle in degrees of the line from pointer 1 to pointer 0, in the range -180 to 180.
         */
        public final float angle(MotionEvent event) {
            return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
        }

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            this.targetView = (ImageView) view;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Saves the current transform and the touch-down point that later drag offsets
                    // are measured from.
                    startMatrix.set(imageMatrix);
                    startPoint.set(event.getX(), event.getY());
                    this.downX = event.getX();
                    this.downY = event.getY();
                    this.touchMode = 1;
                    break;
                case MotionEvent.ACTION_UP:
                // Lifting any finger ends the gesture. A remaining finger does not resume dragging
                // until a new ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP:
                    this.touchMode = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.lastX = event.getX();
                    this.lastY = event.getY();
                    if (this.touchMode == 1) {
                        imageMatrix.set(startMatrix);
                        // Example: down at (100,100) and moved to (130,90) gives a translation of
                        // (30,-10) applied to the saved matrix.
                        imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    } else if (this.touchMode == 2) {
                        float newDistance = distance(event);
                        imageMatrix.set(startMatrix);
                        // Scaling applies only while the fingers are more than 10 px apart.
                        // Example: a start distance of 200 and a current distance of 300 give a
                        // 1.5 scale about the midpoint where the second finger landed.
                        if (newDistance > 10.0f) {
                            float scale = newDistance / this.startDistance;
                            imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                        // Rotation uses the change in finger angle since the second touch and
                        // pivots on the view's center, not on the finger midpoint.
                        imageMatrix.postRotate(angle(event) - this.startRotation, targetView.getMeasuredWidth() / 2, targetView.getMeasuredHeight() / 2);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Captures the angle, distance, matrix and midpoint that every mode-2 move is
                    // measured against.
                    this.startRotation = angle(event);
                    this.startDistance = distance(event);
                    startMatrix.set(imageMatrix);
                    this.midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                    this.touchMode = 2;
                    break;
            }
            // Applies the matrix on every event, including down and up, and consumes the event.
            this.targetView.setImageMatrix(imageMatrix);
            return true;
        }
    }

    // Shows one filtered thumbnail per entry in filterItems. selectedPosition is -1 until the user
    // picks a filter.
    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
        public int selectedPosition;

        public class FilterViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public ImageView selectedBadge;
            public FilterViewHolder(View view) {
                super(view);
                this.thumbnail = (ImageView) view.findViewById(R.id.img);
                this.selectedBadge = (ImageView) view.findViewById(R.id.imageViewSelected);
            }
        }

        public FilterAdapter() {
            this.selectedPosition = -1;
        }

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_filter, parent, false));
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, final int position) {
            // Holders are kept out of the recycle pool.
            holder.setIsRecyclable(false);
            // Resets to the base drawable before filtering, so each thumbnail shows only its own
            // preset.
            holder.thumbnail.setImageResource(R.drawable.filter);
            applyFilterTo(position, holder.thumbnail);
            if (this.selectedPosition == position) {
                holder.selectedBadge.setVisibility(View.VISIBLE);

            } else {
                holder.selectedBadge.setVisibility(View.GONE);
            }
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the pick and applies the same preset to filterImage. It then passes
                    // filterImage's drawing cache to filterPreview as the filtered picture.
                    setSelectedPosition(position);
                    applyFilterTo(position, filterImage);
                    filterImage.buildDrawingCache(true);
                    Bitmap bmp  = filterImage.getDrawingCache(true);
                    filterPreview.setFilteredBitmap(bmp);
                }
            });
        }

        /**
         * Rebinds every row, so only the newly selected row shows its badge.
         */
        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return filterItems.size();
        }
    }
    // onPreExecute runs on the UI thread and captures mainLayout into bitmap b. doInBackground
    // writes b and produces the final file. onPostExecute reports the result.
    public class SaveImageTask extends AsyncTask<File, String, File> {
        public ProgressDialog progressDialog;
        public Bitmap b;

        public SaveImageTask() {
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(Activity_Frame.this);
            progressDialog.setTitle("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The snapshot is taken here because views must be read on the UI thread. copy()
            // creates a bitmap of its own, so disabling the cache afterwards does not affect b.
            mainLayout.setDrawingCacheEnabled(true);
            // Lays the layout out at its measured size so the drawing cache covers the whole
            // layout.
            mainLayout.layout(0, 0, mainLayout.getMeasuredWidth(), mainLayout.getMeasuredHeight());
            b = mainLayout.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);
            mainLayout.setDrawingCacheEnabled(false);
        }

        @Override
        @SuppressLint({"WrongThread"})
        protected File doInBackground(File... arg0) {
            try (FileOutputStream out = new FileOutputStream(tempFile)) {
                // Writes the snapshot at full quality into tempFile. A write error ends the task
                // with null.
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Activity_Frame.this );
            // A persistent counter numbers the saves. Example: on the first save count is 0, 1 is
            // stored, and the file is named frame_1.png.
            int count = prefs.getInt("count",0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("count",count +1);
            editor.commit();
            String pathHost = Environment.getExternalStorageDirectory().toString();
            File appDir = new File(pathHost + "/" + getString(R.string.app_name));
            // The app folder is created only when missing.
            if (!appDir.exists()) {
                appDir.mkdir();
                Log.e("#mk", String.valueOf(appDir));
            }
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                savedFile = new File(pathHost + "/" + getString(R.string.app_name) + "/frame_" + (count + 1) + ".png");

                Log.e("#path", String.valueOf(savedFile));
                try {
                    // Creates the empty target file before the copy.
                    new FileOutputStream(savedFile).close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }

            } else {
                // Without mounted external storage, the save goes into private internal storage
                // under one fixed name, so each save overwrites the previous one.
                savedFile = new File(getFilesDir(), "frame_");
            }
            try {
                // On copy failure savedFile is cleared, so the share button keeps asking for a
                // save.
                copyFile(tempFile, savedFile);
            } catch (IOException e3) {
                e3.printStackTrace();
                savedFile = null;
                return null;
            }
            savedPath = savedFile.getAbsolutePath();
            return savedFile;
        }

        @Override
        protected void onPostExecute(File file) {
            progressDialog.dismiss();
            // A null result means the write or the copy failed, so nothing is opened or scanned.
            if (file == null) {
                Toast.makeText(Activity_Frame.this, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }

            // Opens Save_Activity, which can read the new image's location from the static
            // savedPath.
            Intent intent = new Intent(Activity_Frame.this,Save_Activity.class);
            startActivity(intent);
            try {
                // Asks the media scanner to index the new file so gallery apps can list it. The
                // completion callback does nothing.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{savedFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
            } catch (Exception e) {
                Log.i("inCathc Block", "Hello welcome in catch blocke");
                System.out.println("error is==" + e);
            }
        }
    }
}
