package app.feature.beauty.model

/**
 * The hub's nine feature categories, in the order of their remote switches (the key each one is
 * shown by, as app/splash2/FetchRemoteConfig stores it in the app's preferences).
 */
enum class CategoryBeauty(val switchKey: String) {
    BEAUTIFY("show_beautify_feature"),
    FITTING("show_fitting_feature"),
    ENHANCE("show_enhance_feature"),
    REMOVE("show_remove_feature"),
    EXPAND("show_expand_feature"),
    HAIR("show_hair_feature"),
    OUTFIT("show_outfit_feature"),
    BEAUTY_TEMPLATE("show_beauty_template_feature"),
    RESTORE("show_restore_feature"),
}
