package userstate

/** The current user state; until something sets it, both checks stand at Auto. */
object UserStateStore {
    @Volatile
    var current: UserState = UserState()
}
