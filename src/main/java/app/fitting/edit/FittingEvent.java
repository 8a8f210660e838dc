/*
 * Abstract base for fitting events, typed through FittingEventMarker.
 */
package app.fitting.edit;

public abstract class FittingEvent implements FittingEventMarker {
}
