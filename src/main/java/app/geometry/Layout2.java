/*
 * Groups a crop, bounds, margins and a ProductIntValue; each field stays null until it is
 * assigned.
 */
package app.geometry;

import photomodels.ProductIntValue;

public final class Layout2 {
    public CropRect crop;
    public Bounds bounds;
    public Margins margins;
    public ProductIntValue extras;
}
