/*
 * Shares ten preset Function2 instances that differ only by index. Indices 0 to 8 all run
 * skipIfUnchanged on a composer and an int of flags. Any other index converts a packed color from
 * SettingsHolder to an ARGB int.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SwitchedFunction implements Function2<Object, Object, Object> {
    public static final SwitchedFunction INSTANCE_0 = new SwitchedFunction(0);
    public static final SwitchedFunction INSTANCE_1 = new SwitchedFunction(1);
    public static final SwitchedFunction INSTANCE_2 = new SwitchedFunction(2);
    public static final SwitchedFunction INSTANCE_3 = new SwitchedFunction(3);
    public static final SwitchedFunction INSTANCE_4 = new SwitchedFunction(4);
    public static final SwitchedFunction INSTANCE_5 = new SwitchedFunction(5);
    public static final SwitchedFunction INSTANCE_6 = new SwitchedFunction(6);
    public static final SwitchedFunction INSTANCE_7 = new SwitchedFunction(7);
    public static final SwitchedFunction INSTANCE_8 = new SwitchedFunction(8);
    public static final SwitchedFunction INSTANCE_9 = new SwitchedFunction(9);
    public final int index;

    public SwitchedFunction(int index)
    {
        this.index = index;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        switch (index) {
            case 0:
                // Cases 0 to 8 make the same call, so the index only tells these instances apart.
                return skipIfUnchanged((UiComposer)param1, ((Number)param2).intValue());
            case 1:
                return skipIfUnchanged((UiComposer)param1, ((Number)param2).intValue());
            case 2:
                return skipIfUnchanged((UiComposer)param1, ((Number)param2).intValue());
            case 3:
                return skipIfUnchanged((UiComposer)param1, ((Number)param2).intValue());
            case 4:
                return skipIfUnchanged((UiComposer)param1, ((Number)param2).intValue());
            case 5:
                return skipIfUnchanged((UiComposer)param1, ((Number)param2).intValue());
            case 6:
                return skipIfUnchanged((UiComposer)param1, ((Number)param2).intValue());
            case 7:
                return skipIfUnchanged((UiComposer)param1, ((Number)param2).intValue());
            case 8:
                return skipIfUnchanged((UiComposer)param1, ((Number)param2).intValue());
            default: {
                StateSaverEntry entry = (StateSaverEntry)param1;
                // An unspecified color yields Boolean.FALSE and any other value its
                // ColorConversions.toArgb int, so the result is one of two types.
                long color = ((SettingsHolder)param2).value;
                // 16 marks an unspecified color.
                return color == SettingsHolder.UNSPECIFIED ? Boolean.FALSE : Integer.valueOf(ColorConversions.toArgb(color));
            }
        }
    }

    /**
     * Bit 0 of flags is passed on as it is, and the second argument is true unless the low two
     * bits are exactly 2. So flags 2 gives shouldExecute(0, false) and flags 3 gives
     * shouldExecute(1, true). When the composer declines, it skips to the end of the group.
     */
    private static Unit skipIfUnchanged(UiComposer composer, int flags) {
        if (!composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
