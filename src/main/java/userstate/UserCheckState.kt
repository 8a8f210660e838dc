package userstate

/** Where one of the two checks of the user state stands (the primary one, the secondary one). */
sealed class UserCheckState

object PrimaryAuto : UserCheckState()

object PrimaryChecking : UserCheckState()

object PrimaryPending : UserCheckState()

object SecondaryAuto : UserCheckState()

object SecondaryChecking : UserCheckState()
