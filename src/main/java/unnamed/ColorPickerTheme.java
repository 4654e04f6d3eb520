package unnamed;

/** How ColorPickerDialog draws its wheel. */
public class ColorPickerTheme {

    public enum WheelType {
        /** Rings of colour dots that grow towards the rim. */
        FLOWER
    }
}
