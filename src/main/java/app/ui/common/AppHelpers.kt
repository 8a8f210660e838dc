package app.ui.common

/**
 * The status the hair/outfit edit screen's view model posts (BeautyState.status): its callers
 * subclass it (app.avatar.SuccessStatus, app.avatar.ErrorWithMessage) and pass their objects as
 * effects, so it is only an open base with no members of its own.
 */
abstract class AppHelpers
