/*
 * Immutable UI event carrying one visible flag, with value equality. Two instances are equal
 * exactly when their flags match, and the hash comes from the flag alone.
 */
package app.avatar;

import common.KoinHelper;

public final class UpdateReportVisibility implements UiEvent {
    public final boolean visible;

    public UpdateReportVisibility(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateReportVisibility)) {
            return false;
        }
        return this.visible == ((UpdateReportVisibility) other).visible;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.visible);
    }

    @Override
    public final String toString() {
        // A hidden event renders as UpdateReportVisibility(visible=false).
        return KoinHelper.appendValue(new StringBuilder("UpdateReportVisibility(visible="), this.visible, ")");
    }
}
