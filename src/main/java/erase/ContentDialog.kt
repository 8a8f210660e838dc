package erase

import java.io.Serializable

/** The texts of a notice dialog, passed to ContentDialogFragment as its KEY_CONTENT_DIALOG argument. */
data class ContentDialog(
    val title: String,
    val desc: String,
    val primaryBtnTitle: String,
    val secondaryBtnTitle: String = "",
) : Serializable
