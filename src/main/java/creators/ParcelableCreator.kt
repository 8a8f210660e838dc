package creators

/** The parcelable models' creator by kind (GenerationArg 28): support.ReportAction. */
typealias ParcelableCreator = support.ReportAction<Any?>
