/*
 * Mutable set of four integer margins, one for each side.
 */
package app.geometry;

public final class Margins {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
