package ce

/**
 * R8-merged lambda: a source the feature/camera SDK set-up is given, capturing the host's
 * AppModuleConfig.
 */
class a_2(private val value: Any?, private val kind: Int) : () -> Any? {
    // Nothing in the tree tells what this source gives: it returns the captured value unchanged.
    override fun invoke(): Any? = value
}
