package app.compose;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Compose runtime's updateChangedFlags, which the restart lambdas of app.ui.billing call. Kotlin
 * sees the runtime function as internal; it is public on the JVM, so this Java bridge reaches it.
 */
public final class ComposeSupport {
    private ComposeSupport() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
