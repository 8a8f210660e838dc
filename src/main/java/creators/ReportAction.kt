package creators

/** The parcelable models' creator by kind (ActivityResult 9, IntentSenderRequest 10): support.ReportAction. */
typealias ReportAction = support.ReportAction<Any?>
