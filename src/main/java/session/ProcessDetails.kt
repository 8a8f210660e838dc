/*
 * Immutable description of a single process, with data-class equality and copy.
 */
package session

internal data class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean,
)
