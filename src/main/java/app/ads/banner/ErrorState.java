/*
 * Shared singleton for the error banner state. It is a BannerState with no fields.
 */
package app.ads.banner;

import bannerstate.BannerState;

public final class ErrorState extends BannerState {

	public static final ErrorState INSTANCE = new ErrorState();

}
