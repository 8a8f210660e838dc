package app.click

/** The click debouncer a composed clickable remembers (app.modifier.ClickableComposed). */
typealias ClickDebouncer = click.MultipleEventsCutter
