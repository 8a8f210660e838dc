/*
 * Two separate ToggleState objects. The class has no fields or equals, so only identity tells them
 * apart.
 */
package app.ads.banner;

public final class ToggleState extends ViewState {

	public static final ToggleState INSTANCE = new ToggleState();

	public static final ToggleState INSTANCE_ALT = new ToggleState();

}
