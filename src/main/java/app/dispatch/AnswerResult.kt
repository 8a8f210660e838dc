package app.dispatch

/** The answer PromptDialogFragment was given; Exit when the dialog was left without one. */
enum class AnswerResult { Exit }
