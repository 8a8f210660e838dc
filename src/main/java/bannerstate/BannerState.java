package bannerstate;

/** The state of a banner slot (ReadyState, ErrorState). */
public abstract class BannerState {
}
