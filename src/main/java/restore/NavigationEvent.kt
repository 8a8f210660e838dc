package restore

/** One-shot events the restore view model sends to its screen (NavigateBack, OpenEmailReport). */
sealed interface NavigationEvent
