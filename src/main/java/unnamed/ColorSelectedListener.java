package unnamed;

import android.content.DialogInterface;

/**
 * Receives the picked colour and every colour the wheel offered.
 */
public interface ColorSelectedListener {
    void onColorSelected(DialogInterface dialog, int color, Integer[] allColors);
}
