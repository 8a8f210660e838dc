/*
 * Maps Lifecycle.Event ordinals to switch case numbers: ON_START gives 1, ON_STOP gives 2, and
 * every other event stays 0. Each NoSuchFieldError catch leaves a missing constant unmapped.
 */
package ads.banner;

import androidx.lifecycle.Lifecycle;

/** Switch indices for lifecycle events. */
public abstract class EventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
