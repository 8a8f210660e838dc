package app.avatar

/** The compare button of the hair/outfit screen is pressed: the original photo is shown. */
object ClothesTouchDown : ClothesUiEvent

/** The compare button is released: the result is shown again. */
object ClothesTouchUp : ClothesUiEvent
