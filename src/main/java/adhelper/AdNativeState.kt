package adhelper

/** The state of a native ad slot: loading, an ad shown, or none to show. */
sealed class AdNativeState {
    object Loading : AdNativeState()
    object Show : AdNativeState()
    object Fail : AdNativeState()
}
