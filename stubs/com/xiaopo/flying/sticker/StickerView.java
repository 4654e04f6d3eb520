/* Stand-in for StickerView of com.xiaopo.flying:sticker, which no registry here serves: it draws the
   stickers added to it over its content, each centred and scaled down to fit; they are not moved by touch. */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView addSticker(Sticker sticker) {
        stickers.add(sticker);
        invalidate();
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            // Placement is recomputed each draw; the library instead keeps a matrix per sticker.
            float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
            canvas.save();
            canvas.translate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
            canvas.scale(scale, scale);
            sticker.draw(canvas);
            canvas.restore();
        }
    }
}
