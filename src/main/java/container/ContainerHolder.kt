package container

/** Holds the app's dependency container: a value put in once and resolved from there. */
object ContainerHolder {
    val container = Container()

    class Container {
        @Volatile
        var value: Any? = null

        fun resolve(): Any? = value
    }
}
