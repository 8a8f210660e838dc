package shape

/** The erase screen's name for a detected object (a row of its list). */
typealias ShapeItem = SegmentShape
