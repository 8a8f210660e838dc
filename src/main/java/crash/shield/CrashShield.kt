package crash.shield

import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    internal var enabled = false

    /**
     * Weak keys, so shielding an object does not keep it alive.
     */
    private val shieldedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    /**
     * Lưu đối tượng không ổn định
     */
    fun reportCrash(obj: Any, exception: Throwable?) {
        // While disabled nothing new is recorded; objects added earlier stay shielded.
        if (!enabled) return

        shieldedObjects.add(obj)
    }

    /**
     * Trả về nếu obj bị quarantine
     */
    fun isShielded(obj: Any): Boolean {
        return shieldedObjects.contains(obj)
    }
}
