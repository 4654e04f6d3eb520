/* Stand-in for the sticker base type of com.xiaopo.flying:sticker, which no registry here serves. */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

public abstract class Sticker {

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sticker with its top left corner at (0, 0). */
    public abstract void draw(Canvas canvas);
}
