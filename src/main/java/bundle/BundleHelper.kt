package bundle

import android.os.Bundle
import androidx.core.os.BundleCompat
import java.io.Serializable

/** Reads a Serializable argument stored under its class name (BundleCompat on every API level). */
object BundleHelper {
    fun <T : Serializable> getSerializable(bundle: Bundle, clazz: Class<T>): T? =
        BundleCompat.getSerializable(bundle, clazz.name, clazz)
}
