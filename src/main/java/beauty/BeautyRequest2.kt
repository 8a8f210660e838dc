package beauty

/** A style card of the clothes edit screen: the style StyleListLoader builds (title = name, thumbnail = path). */
typealias BeautyRequest2 = model.BeautyRequest2
