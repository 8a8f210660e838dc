/*
 * Runs ImageUrlTask on the IO dispatcher with the stored url, name, repository and path, creating
 * a new task on each launch call.
 */
package imagelink

import data.DefinitionBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ImageUrlLauncher constructor(
    private val url: String,
    private val name: String,
    private val repository: DefinitionBuilder,
    private val path: String,
) {
    suspend fun launch(): Any = withContext(Dispatchers.IO) {
        ImageUrlTask(url, name, repository, path).run()
    }
}
