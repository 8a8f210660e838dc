/*
 * Captures the arguments of either an image view or a template style item and replays them on
 * invoke with the given Composer. The two uses share the fields, so text, data and content hold
 * different values depending on the constructor. Each replay sets the lowest bit of the stored
 * changed flags before passing them to ChangedFlags.updateChangedFlags.
 */
package ui.compose

import app.core.AsyncImageView
import app.painting.Painter
import navigation.NavigationEvent
import runtime.ChangedFlags
import runtime.Composer
import style.TemplateStyle
import stylepicker.TemplateStyleItem

// Restart callback shared by the image view (kind 0) and the template style item (kind 1).
internal class ImageLoadAction : Function2<Composer, Int, Unit> {
    /**
     * This is 0 from the image constructor and 1 from the style constructor, and invoke treats any
     * non-zero value as the style case.
     */
    private val kind: Int
    private val text: String
    private val data: Any?
    private val modifier: NavigationEvent
    private val content: Any?
    private val changed: Int
    private val default: Int

    constructor(
        imageUrl: String,
        contentDescription: String?,
        modifier: NavigationEvent,
        painter: Painter,
        changed: Int,
        default: Int,
    ) {
        kind = 0
        text = imageUrl
        // The content description may be null, and invoke casts it back to String?.
        data = contentDescription
        this.modifier = modifier
        content = painter
        this.changed = changed
        this.default = default
    }

    constructor(
        style: TemplateStyle,
        text: String,
        onChange: Function1<*, *>,
        modifier: NavigationEvent,
        changed: Int,
        default: Int,
    ) {
        kind = 1
        // Here data holds the style and content holds the callback, whereas the image constructor
        // puts the painter in content.
        data = style
        this.text = text
        content = onChange
        this.modifier = modifier
        this.changed = changed
        this.default = default
    }

    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> AsyncImageView(text, data as String?, modifier, content as Painter, p1, ChangedFlags.updateChangedFlags(changed or 1), default)
            else -> TemplateStyleItem(data as TemplateStyle, text, content as Function1<*, *>, modifier, p1, ChangedFlags.updateChangedFlags(changed or 1), default)
        }
    }
}
