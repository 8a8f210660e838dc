package beautify

/** An entry of the beautify history: a beautified image. */
sealed class BeautifyPlusType {
    data class Beautify(val imagePath: String) : BeautifyPlusType()
}
