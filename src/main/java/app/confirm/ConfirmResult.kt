package app.confirm

/** The answer ConfirmDialogFragment was given; Exit when the dialog was left without one. */
enum class ConfirmResult { Exit }
