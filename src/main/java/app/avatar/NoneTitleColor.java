/*
 * Immutable UI event carrying one isSelected flag, with value equality. Two instances are equal
 * exactly when their flags match, and the hash comes from the flag alone.
 */
package app.avatar;

import common.KoinHelper;

public final class NoneTitleColor implements UiEvent {
    public final boolean isSelected;

    public NoneTitleColor(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoneTitleColor)) {
            return false;
        }
        return this.isSelected == ((NoneTitleColor) other).isSelected;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isSelected);
    }

    @Override
    public final String toString() {
        // A selected event renders as SetNoneTitleColor(isSelected=true).
        return KoinHelper.appendValue(new StringBuilder("SetNoneTitleColor(isSelected="), this.isSelected, ")");
    }
}
