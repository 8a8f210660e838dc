/*
 * For the bucket case, MediaStore images are queried newest first, using the repository's
 * selection plus a non-empty size filter. One PhotoBucketItem is kept per bucket id, built from
 * that bucket's first row, and rows are counted per bucket. The counts are then written into the
 * items, and the list is published into the view model's bucketsFlow. The other two cases bridge
 * callback-style calls into the coroutine: the time stamp is stored only on success, and the Call
 * case suspends until the continuation handed to CallbackAdapter is resumed.
 */
package photopick.ui

import android.provider.MediaStore
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.repository.timestamp.TimeStampRepository
import com.elrino.aigenerate.utils.ApplicationObserver
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import networkcallback.CallbackAdapter
import photomodels.PhotoBucketItem
import retrofit2.Call

// Coroutine bodies selected by caseIndex: 0 loads the photo buckets of a PhotoPickerViewModel,
// 1 stores the server time stamp of an ApplicationObserver, any other value awaits a Retrofit Call.
internal class PickerSuspendLambda(
    private val caseIndex: Int,
    private val captured: Any?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (caseIndex) {
        0 -> {
            val owner = captured as PhotoPickerViewModel
            val repository = owner.photoPickerRepo
            val list = ArrayList<PhotoBucketItem>()
            val columns = arrayOf("bucket_id", "bucket_display_name", "_data")
            val contentResolver = repository.context.contentResolver
            // The query can return null, in which case the cursor block is skipped and an empty
            // list is published.
            val cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns,
                "_size > 0 AND " + repository.selection,
                repository.selectionArgs,
                "date_added DESC"
            )
            // Number of images per bucket id.
            val linkedHashMap = LinkedHashMap<Int, Int>()
            // use closes the cursor even if a column lookup or a row read throws.
            cursor?.use { cursor ->
                val columnIndexOrThrow = cursor.getColumnIndexOrThrow("bucket_id")
                val columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("_data")
                val columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("bucket_display_name")
                while (cursor.moveToNext()) {
                    val value =
                        if (cursor.isNull(columnIndexOrThrow2)) null else cursor.getString(
                            columnIndexOrThrow2
                        )
                    val value2 =
                        if (cursor.isNull(columnIndexOrThrow)) null else cursor.getInt(
                            columnIndexOrThrow
                        )
                    val value3 =
                        if (cursor.isNull(columnIndexOrThrow3)) null else cursor.getString(
                            columnIndexOrThrow3
                        )
                    // Rows lacking a path or a bucket id are neither listed nor counted, while a
                    // null display name is kept.
                    if (value != null && value2 != null) {
                        // Rows arrive in date_added DESC order, so a bucket's first row is its
                        // newest image and supplies the item's path. The list keeps buckets in
                        // first-seen order.
                        if (!linkedHashMap.containsKey(value2)) {
                            list.add(
                                PhotoBucketItem(
                                    value2,
                                    value3,
                                    value
                                )
                            )
                        }
                        // Each kept row adds one; a bucket that appears in three rows ends with 3.
                        val count = linkedHashMap[value2] ?: 0
                        linkedHashMap[value2] = count + 1
                    }
                }
            }

            // map returns the same mutated instances, not copies; every listed id already has a
            // count, so the 0 fallback is not reached.
            val copy = list.map { bucket ->
                bucket.count = linkedHashMap[bucket.id] ?: 0
                bucket
            }
            // update replaces the whole list with the new one, ignoring the previous value.
            owner.bucketsFlow.update { copy }
            Unit
        }

        1 -> {
            val observer = captured as ApplicationObserver
            val repository: TimeStampRepository = observer.OooO0O0
            // On failure nothing is stored and the coroutine still completes with Unit.
            repository.getTimeStampFromServer().onSuccess { timeStamp ->
                AiServiceConfig.setTimeStamp(timeStamp)
            }
            Unit
        }

        else -> {
            @Suppress("UNCHECKED_CAST")
            val call = captured as Call<Any?>
            // The coroutine stays suspended until the adapter resumes the continuation, and
            // whatever it resumes with becomes this lambda's result.
            suspendCoroutine<Any?> { continuation ->
                call.enqueue(CallbackAdapter(continuation))
            }
        }
    }
}
