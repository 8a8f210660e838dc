package crash.shield

import com.facebook.J_2
import common.Logger2
import concurrent.AppExecutors
import java.util.Collections
import java.util.WeakHashMap
import reports.ReportType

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

        if (J_2.c()) {
            AppExecutors.execute(exception)
            Logger2.createReport(exception, ReportType.CrashShield).save()
        }
    }

    /**
     * Trả về nếu obj bị quarantine
     */
    fun isShielded(obj: Any): Boolean {
        return shieldedObjects.contains(obj)
    }
}
