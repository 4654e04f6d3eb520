/*
 * Adapter over the font asset paths listed in R.array.FontFamily. Each item is a new TextView
 * showing "Abc" at 20 sp in that font, centred, as wide as its text and as tall as the gallery.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.Automation.Business.JanuaryPhotoFrame_26.R;

/** The fonts of R.array.FontFamily, each item a sample shown in its font. */
public class FontAdapter extends ArrayAdapter<String> {

    public FontAdapter(Context context) {
        super(context, 0, context.getResources().getStringArray(R.array.FontFamily));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(getContext());
        textView.setText("Abc");
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        // Loads the typeface from assets again on each call, so every item string must be an asset
        // path; Typeface.createFromAsset throws when the asset is missing.
        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), getItem(position)));
        textView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }
}
