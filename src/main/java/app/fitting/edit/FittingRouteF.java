/*
 * Abstract EditEvent base with no members.
 */
package app.fitting.edit;

public abstract class FittingRouteF implements EditEvent {
}
