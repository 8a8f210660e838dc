/*
 * Mutable integer rectangle given by its left and top corner plus width and height.
 */
package app.geometry;

public final class Bounds {
    public int left;
    public int top;
    public int width;
    public int height;
}
