package component

/**
 * The analytics SDK component that Koin resolves through AppUtils.getAnalyticsKoinComponent once the
 * modules are initialized.
 */
interface AnalyticsKoinComponent
