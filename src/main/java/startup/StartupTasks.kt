package startup

/** Work registered to run at app start; run() runs each registered task once, in order. */
object StartupTasks {
    private val tasks = ArrayList<() -> Unit>()

    fun register(task: () -> Unit) {
        tasks.add(task)
    }

    fun run() {
        val pending = tasks.toList()
        tasks.clear()
        pending.forEach { it() }
    }
}
