package unnamed;

import android.content.Context;

import com.Automation.Business.JanuaryPhotoFrame_26.Activity.Activity_Frame;

/** The stickers of Activity_Frame's sticker gallery, in stickerResIds order. */
public class StickerGalleryAdapter extends ImageAdapter {

    public StickerGalleryAdapter(Context context) {
        super(context, ((Activity_Frame) context).stickerResIds, 64);
    }
}
