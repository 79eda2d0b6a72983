/*
 * Represents a foreground style as one packed long color with no brush. Alpha is read from that
 * value through SettingsHolder.alpha, and equality, hashing and toString all use the same value.
 */
package unnamed;

public final class ColorStyle implements ForegroundStyle {
    public final long value;

    public ColorStyle(long value)
    {
        this.value = value;
        // 16 marks an unspecified color.
        if (value != SettingsHolder.UNSPECIFIED) {
            return;
        }
        // Reached only when value equals SettingsHolder.UNSPECIFIED; the message points callers to
        // TextForegroundStyle.Unspecified instead.
        ErrorHelpers.illegalArgument("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
    }

    @Override
    public final long getValue()
    {
        return value;
    }

    @Override
    public final BrushValue getBrush()
    {
        // Always null, since this style carries only a color.
        return null;
    }

    @Override
    public final float getAlpha()
    {
        return SettingsHolder.alpha(value);
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other) {
            return true;
        } else if (other instanceof ColorStyle) {
            long otherColor = ((ColorStyle)other).value;
            int companion = SettingsHolder.companionId;
            // Two styles are equal when their packed values compare equal through
            // LongComparisons.equal.
            return LongComparisons.equal(value, otherColor);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        int companion = SettingsHolder.companionId;
        return Long.hashCode(value);
    }

    @Override
    public final String toString()
    {
        return "ColorStyle(value=" + SettingsHolder.describe(value) + ")";
    }
}
