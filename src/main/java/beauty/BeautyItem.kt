package beauty

/** A tool tab of the clothes edit screen: one style group (type = tag: "Top", "Bottom", "Jacket", "Hair", ...). */
typealias BeautyItem = model.BeautyItem
