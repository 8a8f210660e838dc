package app.beauty.edit

/** Which system bar insets BaseBindingActivity turns into margins: StatusBar adds the top one. */
enum class InsetType {
    StatusBar,
    None,
}
