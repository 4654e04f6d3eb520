/*
 * Custom view that paints its current bitmap unscaled at the top-left corner; a newly filtered
 * bitmap replaces it and triggers a redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Shows the photo, or the filtered photo once a filter is chosen. */
public class FilterPreviewView extends View {
    public Bitmap bitmap;

    public FilterPreviewView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    public void setFilteredBitmap(Bitmap filtered) {
        // An immutable ARGB_8888 copy is kept, so later changes to the caller's bitmap do not
        // reach the view.
        this.bitmap = filtered.copy(Bitmap.Config.ARGB_8888, false);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }
}
