package app.erase

/**
 * A one-shot action the erase view model sends to its screen through its action channel, e.g.
 * NavigateBack or OpenEmailReport.
 */
interface EraseAction
