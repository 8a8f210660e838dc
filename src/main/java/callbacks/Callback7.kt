package callbacks

/** A seven-argument callback (a Kotlin Function7 taking and answering Any?), e.g. the generate-result logger. */
interface Callback7 : (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
