/*
 * Adapter over twenty hex colour strings, drawing each item as a 40 dp square filled with that
 * colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;

/** The colours the text editor's galleries pick from; the adapter of its colour gallery. */
public class ColorList extends ArrayAdapter<String> {
    public static final String[] COLORS = {"#000000", "#FFFFFF", "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3",
            "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107", "#FF9800",
            "#FF5722", "#795548", "#9E9E9E"};
    /**
     * Starts as the same array as COLORS; getView reads colors, so assigning another array changes
     * what is drawn while the adapter's items stay COLORS.
     */
    public String[] colors = COLORS;

    public ColorList(Context context) {
        super(context, 0, COLORS);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is made on every call and convertView is not reused.
        View view = new View(getContext());
        view.setBackgroundColor(Color.parseColor(colors[position]));
        // 40 dp converted to pixels, for example 80 px at density 2.0.
        int size = (int) (40 * getContext().getResources().getDisplayMetrics().density);
        view.setLayoutParams(new Gallery.LayoutParams(size, size));
        return view;
    }
}
