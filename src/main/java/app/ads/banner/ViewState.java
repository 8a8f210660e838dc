/*
 * Memberless base type of EmptyState, LoadingState and ToggleState.
 */
package app.ads.banner;

public abstract class ViewState {

}
