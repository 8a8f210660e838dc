package app.enhance.edit

/**
 * One-off events of the enhance screen, handled by EnhanceEditEventHandler (NavigateBack,
 * NavigateToResult, OpenEmailReport, ...).
 */
interface EnhanceEditEvent
