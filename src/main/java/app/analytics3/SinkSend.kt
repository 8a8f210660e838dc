package app.analytics3

import analytics.AnalyticsEvent
import analytics.sink.AnalyticsSink

/** Hands a generate event (EventData: the fixed name "generate" and its params) to a sink, as AnalyticsLogger.track sends it. */
internal fun AnalyticsSink.send(event: EventData) = onEvent(AnalyticsEvent("generate", event.params))
