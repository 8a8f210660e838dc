package reward

/** The beauty template module's provider (app.di.ViewModelFactory's template branch): app.sdk.RewardProvider. */
typealias RewardProvider = app.sdk.RewardProvider
