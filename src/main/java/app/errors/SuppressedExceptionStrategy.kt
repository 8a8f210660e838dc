package app.errors

import strategy.BaseStrategy

internal open class SuppressedExceptionStrategy : BaseStrategy {

    constructor() : super(0)

    constructor(variant: Int) : super(0)

    final override fun handleException(cause: Throwable, exception: Throwable) {
        // Only a known SDK level below 19 falls back to the base handling.
        val sdk = ErrorsConfig.sdkLevel
        // addSuppressed needs API 19, and a null (unknown) level is treated as supporting it.
        if (sdk != null && sdk < 19) {
            super.handleException(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }
}
