package app.erase

/** Back on the erase screen, passed to the screen through EraseViewModel.intentFlow. */
object EraseBackEvent : EraseAction
