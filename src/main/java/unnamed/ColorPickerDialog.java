/*
 * Collects its settings through setters into fields, then build() creates a ColorWheel and wraps
 * it in an AlertDialog. The wheel copies initialColor and density when it is constructed inside
 * build(), so the setters must be called before build(). Touching the wheel picks the nearest dot,
 * tells colorChangeListener and redraws. The positive button hands the current selection and every
 * dot colour to positiveListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A colour picker dialog. Its wheel holds {@code density} rings of colour dots, from white at the
 * centre to full saturation at the rim; touching the wheel picks the nearest dot's colour.
 */
public class ColorPickerDialog {
    public Context context;
    public String title;
    public int initialColor = Color.WHITE;
    public ColorPickerTheme.WheelType wheelType = ColorPickerTheme.WheelType.FLOWER;
    /**
     * The number of rings on the wheel; the wheel raises any value below 2 to 2.
     */
    public int density = 10;
    public ColorChangeListener colorChangeListener;
    public String positiveText;
    public ColorSelectedListener positiveListener;
    public String negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public ColorPickerDialog(Context context) {
        this.context = context;
    }

    public static ColorPickerDialog with(Context context) {
        return new ColorPickerDialog(context);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInitialColor(int initialColor) {
        this.initialColor = initialColor;
    }

    public void setWheelType(ColorPickerTheme.WheelType wheelType) {
        this.wheelType = wheelType;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public void setOnColorChangeListener(ColorChangeListener listener) {
        this.colorChangeListener = listener;
    }

    public void setPositiveButton(String text, ColorSelectedListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
    }

    public AlertDialog build() {
        final ColorWheel wheel = new ColorWheel(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setView(wheel);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passes the wheel's current selection and all dot colours, in the same
                // ring-by-ring order in which they were created.
                positiveListener.onColorSelected(dialog, wheel.selectedColor, wheel.colors.toArray(new Integer[0]));
            }
        });
        // The negative button uses the caller's listener as given.
        builder.setNegativeButton(negativeText, negativeListener);
        return builder.create();
    }

    public class ColorWheel extends View {
        public ArrayList<Integer> colors = new ArrayList<>();
        public ArrayList<float[]> places = new ArrayList<>(); // ring and angle of each dot
        /**
         * These initialisers read the outer dialog's fields at the moment build() constructs the
         * wheel.
         */
        public int selectedColor = initialColor;
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * At least 2, so rings - 1f in the saturation formula is never zero.
         */
        public int rings = Math.max(density, 2);

        public ColorWheel(Context context) {
            super(context);
            for (int ring = 0; ring < rings; ring++) {
                // Ring 0 is a single centre dot and ring r holds 6r dots; with 10 rings that is 1
                // + 6·(1+…+9) = 271 dots.
                int dots = Math.max(ring * 6, 1);
                for (int i = 0; i < dots; i++) {
                    float angle = 360f * i / dots;
                    // Hue is the dot's angle and saturation is ring/(rings-1) at full value: ring
                    // 0 gives white and the last ring full colour; with 10 rings, ring 3 gets
                    // saturation 0.33.
                    colors.add(Color.HSVToColor(new float[]{angle, ring / (rings - 1f), 1f}));
                    places.add(new float[]{ring, angle});
                }
            }
        }

        public float ringStep() {
            // Radial spacing between rings: a width of 500 px with 10 rings gives 25 px, putting
            // the outer ring 9·25 = 225 px from the centre.
            return getWidth() / 2f / rings;
        }

        public float dotX(int i) {
            float[] place = places.get(i);
            // Polar-to-screen conversion; because screen y grows downward, angles run clockwise.
            return getWidth() / 2f + place[0] * ringStep() * (float) Math.cos(Math.toRadians(place[1]));
        }

        public float dotY(int i) {
            float[] place = places.get(i);
            return getHeight() / 2f + place[0] * ringStep() * (float) Math.sin(Math.toRadians(place[1]));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int size = MeasureSpec.getSize(widthMeasureSpec);
            // Square, with both sides taken from the width spec.
            setMeasuredDimension(size, size);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < colors.size(); i++) {
                // FLOWER: the dots grow towards the rim
                float radius = ringStep() * (0.3f + 0.2f * places.get(i)[0] / rings);
                paint.setColor(colors.get(i));
                canvas.drawCircle(dotX(i), dotY(i), radius, paint);
            }
            paint.setColor(selectedColor);
            // Drawn after the dots, a two-ring-step square in the top-left corner shows the
            // selected colour over any dots beneath it.
            canvas.drawRect(0, 0, ringStep() * 2, ringStep() * 2, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int nearest = 0;
            double nearestDistance = Double.MAX_VALUE;
            // A linear scan over every dot on each event; because the test is strict <, a tie
            // keeps the lower index.
            for (int i = 0; i < colors.size(); i++) {
                double distance = Math.hypot(dotX(i) - event.getX(), dotY(i) - event.getY());
                if (distance < nearestDistance) {
                    nearest = i;
                    nearestDistance = distance;
                }
            }
            selectedColor = colors.get(nearest);
            if (colorChangeListener != null) {
                colorChangeListener.onColorChanged(selectedColor);
            }
            invalidate();
            // Returning true keeps the move events coming, so dragging re-picks continuously.
            return true;
        }
    }
}
