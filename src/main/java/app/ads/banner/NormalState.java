/*
 * Shared singleton for the normal state. It does not extend ViewState, and its toString returns
 * "Normal".
 */
package app.ads.banner;

public final class NormalState {

	public static final NormalState INSTANCE = new NormalState();

	@Override
	public final String toString() {
		return "Normal";
	}

}
