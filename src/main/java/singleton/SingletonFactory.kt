package singleton

/**
 * The factory of a shared instance, told apart by [id] (AppPrefs keeps id 22 as its holder).
 */
class SingletonFactory(val id: Int)
