package app.ads.banner;

import bannerstate.BannerState;

public final class ReadyState extends BannerState {

	/**
	 * Singleton that ToolbarClickListener passes to NativeAdController.refreshAd.
	 */
	public static final ReadyState INSTANCE = new ReadyState();

	/** The name the screens use for it. */
	public static final ReadyState READY = INSTANCE;

}
