package unnamed;

public final class ColorConversions {
    private ColorConversions() {
    }

    /** The ARGB int of an sRGB colour; colours of other spaces are not converted here. */
    public static int toArgb(long color) {
        if ((color & 0x3FL) != SettingsHolder.companionId) {
            throw new IllegalArgumentException("Only sRGB colours convert to ARGB: " + color);
        }
        return (int) (color >>> 32);
    }
}
