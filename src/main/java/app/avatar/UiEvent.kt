package app.avatar

/**
 * An effect the hair/outfit edit screen handles (EditClothesEventHandler is a suspend (UiEvent) -> Unit):
 * NavigateBack, NavigateToResult, NoneTitleColor, UpdateCompareVisibility, UpdateReportVisibility ...
 */
interface UiEvent
