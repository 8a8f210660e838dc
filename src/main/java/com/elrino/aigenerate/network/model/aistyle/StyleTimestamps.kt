/*
 * Wraps a style's dates and derives its age, edit state and publish state from them.
 */
package com.elrino.aigenerate.network.model.aistyle

import java.util.Date

/**
 * Timestamps for a style
 */
data class StyleTimestamps(
    val created: Date,
    val updated: Date,
    val published: Date?,
) {
    /**
     * Returns milliseconds since updated, which is negative when updated is later than now.
     */
    fun getTimeSinceUpdate(): Long = System.currentTimeMillis() - updated.time

    val wasUpdated: Boolean
        get() = updated.after(created)

    fun isPublished(): Boolean = published != null
}
