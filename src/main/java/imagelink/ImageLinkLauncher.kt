/*
 * Wraps ImageLinkTask so it runs on the IO dispatcher, forwarding the same request, repository,
 * name, path and resolver.
 */
package imagelink

import data.DefinitionBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.LinkBody
import result.LinkResult
import retrofit2.Response

internal class ImageLinkLauncher constructor(
    private val request: suspend () -> Response<LinkBody>,
    private val repository: DefinitionBuilder,
    private val name: String,
    private val path: String,
    private val resolver: suspend (String) -> LinkResult,
) {
    /**
     * Builds a new task on every call, so repeated launches share no task state.
     */
    suspend fun launch(): Any = withContext(Dispatchers.IO) {
        ImageLinkTask(request, repository, name, path, resolver).run()
    }
}
