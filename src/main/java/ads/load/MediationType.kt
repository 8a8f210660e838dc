package ads.load

/** The ad network a native layout is mediated for. */
enum class MediationType {
    FACEBOOK,
}
