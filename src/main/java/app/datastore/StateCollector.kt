package app.datastore

import adapters.CollectorAdapter
import filters.SkippingCollector
import flows.FlowCollector
import flows.ThrowingCollector
import kotlin.jvm.internal.z

class StateCollector(private val store: DataStore) {
    suspend fun collect(collector: FlowCollector<DataState>) {
        val data = store.stateFlow.value
        // A snapshot past InitialState is offered to the channel before collection starts.
        if (data !is InitialState) store.channel.offer(StateUpdate(data))
        // The predicate is seeded with this same snapshot.
        val predicate = SkipPredicate(data, null)
        // A collector that already failed rethrows its error instead of collecting
        if (collector is ThrowingCollector) throw collector.error
        val downstream = CollectorAdapter(collector, 2)
        val matched = z(0)
        store.stateFlow.collect(SkippingCollector(matched, downstream, predicate))
    }
}
