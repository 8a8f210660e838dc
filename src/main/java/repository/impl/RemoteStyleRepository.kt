package repository.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import model.StyleItem
import repository.StyleRepository

/**
 * The fitting garments from the remote config's "fitting_style" JSON (a list of StyleItem
 * objects). Null until a non-empty list has been saved; a blank or unreadable JSON keeps the
 * current list.
 */
class RemoteStyleRepository : StyleRepository {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val styles = MutableStateFlow<List<StyleItem>?>(null)

    override fun getStyles(): Flow<List<StyleItem>?> = styles

    suspend fun saveStyles(json: String) {
        if (json.isBlank()) return
        val parsed = runCatching {
            Gson().fromJson<List<StyleItem>>(json, object : TypeToken<List<StyleItem>>() {}.type)
        }.getOrNull()
        if (!parsed.isNullOrEmpty()) styles.value = parsed
    }
}
