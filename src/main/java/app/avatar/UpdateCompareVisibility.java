/*
 * Immutable UI event carrying one visible flag, with value equality. Two instances are equal
 * exactly when their flags match, and the hash comes from the flag alone.
 */
package app.avatar;

import common.KoinHelper;

public final class UpdateCompareVisibility implements UiEvent {
    public final boolean visible;

    public UpdateCompareVisibility(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateCompareVisibility)) {
            return false;
        }
        return this.visible == ((UpdateCompareVisibility) other).visible;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.visible);
    }

    @Override
    public final String toString() {
        // A visible event renders as UpdateCompareVisibility(visible=true).
        return KoinHelper.appendValue(new StringBuilder("UpdateCompareVisibility(visible="), this.visible, ")");
    }
}
