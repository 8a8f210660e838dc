/*
 * Shared singleton for the empty view state. It has no fields, so INSTANCE is the only value
 * needed.
 */
package app.ads.banner;

public final class EmptyState extends ViewState {

	public static final EmptyState INSTANCE = new EmptyState();

}
