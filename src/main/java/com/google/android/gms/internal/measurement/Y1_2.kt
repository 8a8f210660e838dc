package com.google.android.gms.internal.measurement

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import utils.LocaleContext
import utils.NetworkState

/**
 * App helpers that R8 moved into this library package (not a Google class): the network check
 * and the short toast the screens call as Y1_2.o() and Y1_2.v(context, message).
 */
object Y1_2 {
    /** Whether a network is connected. */
    @JvmStatic
    fun o(): Boolean = NetworkState.isConnected()

    /** Shows [message] as a short toast. */
    @JvmStatic
    fun v(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** [context] with the app language [language] applied (the screens' attachBaseContext). */
    @JvmStatic
    fun k(context: Context, language: String): Context = LocaleContext.wrap(context, language)

    /**
     * Opens an e-mail to [address] with [subject]; the body names the image ([imagePath]) and
     * [extra]. Nothing happens when no app can send it.
     */
    @JvmStatic
    fun r(context: Context, address: String?, imagePath: String?, subject: String?, extra: String?) {
        val body = listOfNotNull(imagePath?.let { "Image: $it" }, extra).joinToString("\n")
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(address.orEmpty()))
            .putExtra(Intent.EXTRA_SUBJECT, subject.orEmpty())
            .putExtra(Intent.EXTRA_TEXT, body)
        try {
            context.startActivity(Intent.createChooser(intent, subject.orEmpty()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (_: ActivityNotFoundException) {
        }
    }

    /** Opens an e-mail to [recipient] with [subject] whose body names the image at [filePath]. */
    @JvmStatic
    fun s(context: Context, recipient: String, filePath: String, subject: String) =
        r(context, recipient, filePath, subject, null)
}
