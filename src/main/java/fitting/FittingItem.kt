package fitting

/** An item of the try-on edit screen's style list (the list shows ClothItems built from the styles). */
typealias FittingItem = app.style.model.ClothItem
