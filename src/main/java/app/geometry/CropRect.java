/*
 * Mutable crop box made of four integer edges plus an integer rotation.
 */
package app.geometry;

public final class CropRect {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int rotation;
}
