package matchers

/**
 * Predicate built by kind. Kind 24 (VslTemplate4OnboardingActivity.indexOfChild): true for the page
 * that is the very instance given, false for any other.
 */
class PageMatcher(private val kind: Int, private val target: Any?) : (Any?) -> Any {
    override fun invoke(candidate: Any?): Any = when (kind) {
        24 -> candidate === target
        else -> throw IllegalArgumentException("Unknown matcher kind $kind")
    }
}
