package model

/**
 * The erase screen's object list holds the detected segments (EraseViewModel.objectList is filled
 * with SegmentShape by loadSegmentsFromServer), so an EraseObject is a SegmentShape.
 */
typealias EraseObject = shape.SegmentShape
