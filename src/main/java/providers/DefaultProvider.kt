package providers

/** The shared default provider (app.di5.ModuleProvider id 1 hands out [instance]). */
class DefaultProvider private constructor() {
    companion object {
        val instance = DefaultProvider()
    }
}
