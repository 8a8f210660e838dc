package expand

import action.IndexedAction
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.net.ConnectivityManager
import callback.ActionInvoker
import com.applovin.impl.b0
import com.zallalio.beauty_full.R
import com.zallalio.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import dialog.ExpandDialogType
import app.di.ServiceLocator
import params.GenerateOption
import persistence.SqlEventStore
import scheduling.UploadJob
import sync.CriticalSectionException
import tasks.StoreTask
import transport.UploadTarget
import app.dispatch2.ViewUtils
import work.RescheduleTask

/**
 * One Runnable serves three unrelated jobs. kind is fixed by the constructor used and decides how
 * first, second and third are cast in run().
 */
class GenerateFailureTask : Runnable {
    val first: Any?
    val second: Any?
    val third: Any?
    val requestCode: Int
    val kind: Int

    constructor(activity: ExpandEditActivity, requestCode: Int, serviceConfig: GenerateOption, msg: String) {
        kind = 0
        first = activity
        this.requestCode = requestCode
        second = serviceConfig
        third = msg
    }

    constructor(sensorRegistry: b0, listener: SensorEventListener, sensor: Sensor, requestCode: Int) {
        kind = 1
        first = sensorRegistry
        second = listener
        third = sensor
        this.requestCode = requestCode
    }

    constructor(uploadJob: UploadJob, target: UploadTarget, requestCode: Int, onFail: Runnable) {
        kind = 2
        first = uploadJob
        second = target
        this.requestCode = requestCode
        third = onFail
    }

    override fun run() {
        when (kind) {
            0 -> {
                // At or above the limit the service-failure dialog is shown. Below it the count
                // goes up by one and only a fading message appears. With a limit of 3 and a stored
                // count of 2, the count becomes 3 and the next failure shows the dialog.
                val failedCountOnThisDevice = ServiceLocator.appModule.actionConfig.prefs.getInt(
                    "count_gen_failed", 0)
                val uiConfig = ServiceLocator.uiConfigInstance
                    ?: throw IllegalStateException("uiConfig not initialized. Call init(context, moduleApi) first.")
                val failureLimit = uiConfig.featureConfig.getSubFeatureIndex()
                val activity = first as ExpandEditActivity
                if (failedCountOnThisDevice >= failureLimit) {
                    activity.viewModel.logEvent("service_failure")
                    // Retry reruns generate with the same option and path through DeferredAction
                    // kind 0.
                    val retryAction = DeferredAction(activity, second as GenerateOption, third as String, 0)
                    // The loading dialog is closed before the failure dialog is shown.
                    activity.loadingDialog?.dismissIfShowing()
                    activity.showDialog(true, false, ExpandDialogType.ServiceFailure,
                        EditActionCallback(activity, 7),
                        ActionInvoker(13, retryAction),
                        IndexedAction(6)
                    )
                } else {
                    val prefsImpl = ServiceLocator.appModule.actionConfig
                    prefsImpl.setCountGenFailed(prefsImpl.prefs.getInt("count_gen_failed", 0) + 1)
                    prefsImpl.prefs.getInt("count_gen_failed", 0)
                    // Request code 1002 is logged as service_failure and any other code as
                    // gen_failure. Both show the same message.
                    if (requestCode == 1002) {
                        activity.viewModel.logEvent("service_failure")
                        ViewUtils.showFadingText(activity.binding.tvGenerateFailed, activity.getString(R.string.service_message))
                    } else {
                        activity.viewModel.logEvent("gen_failure")
                        ViewUtils.showFadingText(activity.binding.tvGenerateFailed, activity.getString(R.string.service_message))
                    }
                }
            }
            1 -> b0.b(first as b0, second as SensorEventListener, third as Sensor, requestCode)
            else -> {
                val uploadTarget = second as UploadTarget
                val onFail = third as Runnable
                val uploadJob = first as UploadJob
                val criticalSection = uploadJob.criticalSection
                // The event-store task runs first under the critical section. After that the
                // upload runs at once if a network is connected, and is rescheduled otherwise.
                try {
                    val eventStore = uploadJob.eventStore
                    (criticalSection as SqlEventStore).runCritical(StoreTask(4, eventStore))
                    val activeNetworkInfo = (uploadJob.context.getSystemService("connectivity") as ConnectivityManager)
                        .activeNetworkInfo
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        uploadJob.uploadNow(uploadTarget, requestCode)
                        return
                    }
                    (criticalSection as SqlEventStore).runCritical(RescheduleTask(uploadJob, requestCode, uploadTarget))
                } catch (e: CriticalSectionException) {
                    // If the critical section fails, the target is scheduled again with
                    // requestCode + 1.
                    uploadJob.scheduler.schedule(uploadTarget, requestCode + 1, false)
                } finally {
                    // onFail always runs, even after the early return following uploadNow, because
                    // finally also covers that return.
                    onFail.run()
                }
            }
        }
    }
}
