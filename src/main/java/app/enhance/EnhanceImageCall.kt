/*
 * Wraps one enhance request for a given input, so it can be passed on as a suspend function
 * reference.
 */
package app.enhance

import com.elrino.aigenerate.network.response.ResponseState
import java.io.File

internal class EnhanceImageCall(private val owner: EnhanceRepositoryImpl2, private val input: String) {
    suspend operator fun invoke(): ResponseState<File?, Throwable?> {
        // Calls the owner's repository directly, so the owner's key check is not repeated.
        return owner.enhanceRepository.genEnhanceImageAi(input)
    }
}
