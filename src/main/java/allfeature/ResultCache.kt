package allfeature

/** The result handed to the feature screen: the hub's current image (its path and, when decoded, its bitmap). */
typealias ResultCache = analytics.ImageStore
