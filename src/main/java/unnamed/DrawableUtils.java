/*
 * Loads a drawable resource by id, resolving theme attributes against the context's theme.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableUtils {

    public static Drawable getDrawable(Context context, int id) {
        return context.getResources().getDrawable(id, context.getTheme());
    }
}
