/*
 * Builds a paged photo flow for one bucket from the view model's repository, with a null bucketId
 * passed through unchanged. The upstream runs on Dispatchers.IO, and results reach the caller's
 * collector through EmptyListCollector, which receives a first-emission flag created fresh for
 * each collection.
 */
package photopick.ui

import flow.abort.AbortableCollector
import collections.EmptyListCollector
import app.nativead.FlowCollectorWrapper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import pagingsource.PagingConfigLoader
import ui.r_2

// Emits the photos of a bucket, loaded 50 at a time on the IO dispatcher.
internal class PhotoPageCollector(
    private val owner: PhotoPickerViewModel,
    private val bucketId: Int?,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Each invoke gets a new flag starting at true, wrapped in a BooleanRef so the collector
        // below shares one mutable value.
        val isFirst = Ref.BooleanRef()
        isFirst.element = true
        val repository = owner.photoPickerRepo
        val photos = FlowCollectorWrapper(PagingConfigLoader(bucketId, repository, 50, null))
        // flowOn moves only the upstream loading to IO, while the collect below stays in the
        // caller's coroutine context.
        val flow = r_2.i(AbortableCollector(photos.flowOn(Dispatchers.IO), 0))
        flow.collect(EmptyListCollector(isFirst, collector, owner, 1))
    }
}
