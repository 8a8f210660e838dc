package com.google.android.gms.internal.measurement

import android.content.Context
import android.widget.Toast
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
}
