package app.args

import android.os.Bundle
import java.io.Serializable

/** The argument of the given type, stored under its class name; null when none was stored. */
@Suppress("DEPRECATION")
fun <T : Serializable> Bundle.readArgument(type: Class<T>): T? = type.cast(getSerializable(type.name))
