package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The activity-result contracts of the camera screen, by [kind]: 1 asks several permissions (input
 * an Array<String>, result a Map<String, Boolean>), 2 asks one permission (a String, a Boolean),
 * any other starts an activity for its result (an Intent, an ActivityResult).
 */
@Suppress("UNCHECKED_CAST")
class ResultContracts(private val kind: Int) : ActivityResultContract<Any, Any>() {
    private val contract: ActivityResultContract<Any, Any> = when (kind) {
        1 -> ActivityResultContracts.RequestMultiplePermissions()
        2 -> ActivityResultContracts.RequestPermission()
        else -> ActivityResultContracts.StartActivityForResult()
    } as ActivityResultContract<Any, Any>

    override fun createIntent(context: Context, input: Any): Intent = contract.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: Any): SynchronousResult<Any>? =
        contract.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any = contract.parseResult(resultCode, intent)
}
