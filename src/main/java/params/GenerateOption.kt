package params

import scale.ImageScale

/** What one expand generation asks for: the frame around the photo and the prompt. */
data class GenerateOption(val scales: ImageScale, val prompt: String)
