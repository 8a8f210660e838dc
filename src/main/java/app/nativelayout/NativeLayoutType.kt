package app.nativelayout

/** The native ad layout variants a layout set is looked up by (layoutFor). */
enum class NativeLayoutType {
    LAYOUT_1,
}
