package b5

/**
 * R8-merged lambda: a source the feature/camera SDK set-up is given, capturing the host's
 * AppModuleConfig.
 */
class c_2(private val value: Any?) : () -> Any? {
    // Nothing in the tree tells what this source gives: it returns the captured value unchanged.
    override fun invoke(): Any? = value
}
