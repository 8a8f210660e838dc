package app.fitting.edit

/** One-shot events of the fitting edit screen (ExploreMore, ShowFailedMessage, ...). */
interface EditEvent
