/*
 * Converts one kind of input into a form suited for loading, and the conversion is fixed per
 * instance by kind. convert casts the value to the type its kind expects, and a mismatch throws
 * ClassCastException. A null result means this converter cannot handle the input.
 */
package app.uri

import Mi.t
import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import java.io.File
import java.nio.ByteBuffer
import v4.k_2
import y4.d_2

// kind picks the mapping: 0 bytes, 1 file URI, 2 URL, 3 resource id, 4 resource URI, else string
class UriConverter(val kind: Int) {

    /**
     * In kinds 3 and 4 the context supplies the Android Context through its a property.
     */
    fun convert(value: Any, context: k_2): Any? {
        return when (kind) {
            // ByteBuffer.wrap shares the array, so later changes to the array show through the
            // buffer.
            0 -> ByteBuffer.wrap(value as ByteArray)
            1 -> {
                val uri = value as Uri
                when {
                    // Any URI for which d_2.c returns true gives null before the file checks run.
                    d_2.c(uri) -> null
                    uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE -> {
                        val path = uri.path.orEmpty()
                        if (!path.startsWith('/') || uri.pathSegments.firstOrNull() == null) {
                            null
                        } else {
                            // The scheme is dropped before the URI text is used as a File path.
                            val normalizedUri = if (uri.scheme != null) uri.buildUpon().scheme(null).build() else uri
                            File(normalizedUri.toString())
                        }
                    }
                    else -> null
                }
            }
            2 -> (value as t).i
            3 -> {
                val androidContext = context.a
                val resourceId = (value as Number).toInt()
                try {
                    if (androidContext.resources.getResourceEntryName(resourceId) == null) return null
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${androidContext.packageName}/$resourceId".toUri()
            }
            4 -> {
                val uri = value as Uri
                if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE || uri.authority.isNullOrBlank()) {
                    null
                } else {
                    val pathSegments = uri.pathSegments
                    if (pathSegments.size != 2) {
                        null
                    } else {
                        val packageName = uri.authority.orEmpty()
                        // An unknown package makes getResourcesForApplication throw
                        // NameNotFoundException, which is not caught here.
                        val resources = context.a.packageManager.getResourcesForApplication(packageName)
                        val identifier = resources.getIdentifier(pathSegments[1], pathSegments[0], packageName)
                        // getIdentifier returns 0 when the name is not found, and checkNotNull
                        // turns that into an IllegalStateException.
                        checkNotNull(identifier.takeIf { it != 0 }) {
                            "Invalid android.resource URI: $uri"
                        }
                        "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$identifier".toUri()
                    }
                }
            }
            else -> (value as String).toUri()
        }
    }
}
