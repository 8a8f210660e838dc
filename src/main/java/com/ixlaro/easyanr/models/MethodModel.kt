/*
 * Data holder pairing an id, name and thread with a mutable elapsed time.
 */
package com.ixlaro.easyanr.models

import androidx.annotation.Keep

@Keep
data class MethodModel(
    val id: Long,
    val name: String,
    val thread: Thread,
    var elapsedTime: Long
)
