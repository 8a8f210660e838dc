package app.content

/** The permission dialog's name for the resource look-ups through a localized context. */
typealias ColorStateHelper = util.ColorStateHelper
