package reporting

/**
 * The feature SDK's analytics dependency: the generate_result events are logged only once Koin
 * provides it (analytics.FeatureHelper); the events themselves go through tracking.AnalyticsEvents.
 */
class AnalyticsSender
