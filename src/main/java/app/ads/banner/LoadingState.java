/*
 * Shared singleton for the loading view state. It is a ViewState with no fields.
 */
package app.ads.banner;

public final class LoadingState extends ViewState {

	public static final LoadingState INSTANCE = new LoadingState();

}
