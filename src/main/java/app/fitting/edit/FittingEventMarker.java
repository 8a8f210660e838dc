/*
 * Marker interface without members that groups the fitting event types.
 */
package app.fitting.edit;

public interface FittingEventMarker {
}
