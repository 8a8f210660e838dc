package app.erase

// What the erase screen asks EraseViewModel.handleIntentCommon besides OnObjectDetectedClick.

/** The photo to erase from is at path. */
data class LoadImagePath(val path: String) : EraseIntent
/** Check the connection before a call. */
object CheckNetworkState : EraseIntent
/** The report button was tapped. */
object OnReportClick : EraseIntent
/** Detect the objects of the photo. */
object DetectObjects : EraseIntent
