/*
 * Error state holding a message and an optional code, where equality and hashing compare both
 * fields the way a data class would.
 */
package app.beautify

import kotlinx.parcelize.Parcelize

@Parcelize
class ErrorProcessState(val message: String, val errorCode: Int?) : ReloadCoroutine {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorProcessState) return false

        if (message != other.message) return false
        if (errorCode != other.errorCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        // Calling hashCode() on a null Int? gives 0, so a missing code still hashes.
        result = 31 * result + errorCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "Error(message=$message, errorCode=$errorCode)"
    }
}
