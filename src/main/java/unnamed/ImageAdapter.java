/*
 * Adapter over drawable resource ids; each item is a new ImageView that fits its drawable inside a
 * square whose size is given in dp and converted to pixels once.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/** Adapter showing one drawable resource an item, in a square of the given size (dp). */
public class ImageAdapter extends ArrayAdapter<Integer> {
    public int size;

    public ImageAdapter(Context context, Integer[] imageIds, int size) {
        super(context, 0, imageIds);
        // Converts dp to pixels, truncating: 96 dp at density 3 gives 288 px, and 48 dp at density
        // 1.5 gives 72 px.
        this.size = (int) (size * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(getItem(position));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
        return imageView;
    }
}
