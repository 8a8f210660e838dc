/*
 * Stateless fitting event shared as a single INSTANCE. equals accepts any instance of this class
 * and hashCode returns a fixed constant, so all instances compare and hash alike.
 */
package app.fitting.edit;

public final class DialogRewardPositiveClick implements FittingEventMarker {
    public static final DialogRewardPositiveClick INSTANCE = new DialogRewardPositiveClick();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DialogRewardPositiveClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -711003684;
    }

    @Override
    public final String toString() {
        return "OnDialogRewardPositiveClick";
    }
}
