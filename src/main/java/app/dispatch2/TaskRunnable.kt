/*
 * Dispatches on kind to one of 29 numbered branches (0 to 28) or to the else branch, and each
 * branch casts target and arg to the types it expects. Branch 3 processes a capture off the main
 * thread and posts the outcome back to the main thread as a new TaskRunnable of kind 4, 5 or 6,
 * with the Bitmaps holder as target. Kinds 5 and 6 then forward through the selection's executor
 * as kind 9 or 8, which hand the result or the error to the registered handler. The other branches
 * are independent steps for surfaces, camera state, deferred values, jobs and ad logging.
 */
package app.dispatch2

import android.app.Activity
import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray
import android.util.Size
import android.view.Surface

import androidx.camera.view.PreviewView
import androidx.lifecycle.O_2
import androidx.lifecycle.c_2
import androidx.media3.ui.PlayerView
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView

import com.facebook.internal.i_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.ads.vc_2
import com.google.android.gms.internal.measurement.w1_2

import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

import app.adapters.FunctionAdapter
import app.adconfig.AdSdkConfig
import ads2.AdDebugLog
import app.ads6.AdManager
import app.adtypes.AdType
import app.adunits.AdInterstitial
import app.camera2.CameraBinding
import app.camera2.CameraCallback
import app.camera2.RepeatingState
import app.capture.AccountRepository
import app.capture.AccountSelection
import app.capture.Bitmaps
import app.capture.Constants
import app.capture.FutureHandler
import app.capture.PendingCapture
import app.capture.SurfaceUpdater
import app.collections.LongSparseHelper
import app.collections.LongSparseTarget
import app.concurrent.SurfaceListCallback
import app.deferred.DeferredValue
import app.deferred.ValueBuffer
import app.dialogs.LoadingDialog
import app.errors.KoinHelper
import app.executors.AppExecutors
import app.functions.CameraHandle
import app.functions.CameraOpenGate
import app.functions.CameraSessionEvent
import app.functions.CameraState
import app.functions.DeferrableSurface
import app.functions.LazyHandle
import app.futures.FutureChain
import app.futures.FutureCombiner
import app.futures.FutureStep
import app.futures.SurfaceListFuture
import app.jobs.CancellableTask
import app.logging.Logger2
import app.network.ExecutorTask
import app.preview.StreamStateObserver
import app.processing.Callback
import app.processing.Frames
import app.processing.GlRenderer
import app.processing.SurfaceOutput
import app.processing.SurfaceTextureListener
import app.providers.ValueConsumer
import app.providers.ValueProvider
import app.results.ResultHandler
import app.tasks.TaskFactory
import app.threading.ResultFuture
import app.threading.ThreadConfig
import app.threads.ThreadGuard
import app.transform.TransformationImpl
import app.util.ResultConsumer
import app.video.VideoSurfaceHolder

// Runs one of several small tasks, selected by kind, on target with arg.
class TaskRunnable(val target: Any?, val kind: Int, val arg: Any?): Runnable{
    override fun run() {
        // The casts are unchecked, so a caller must pair each kind with the matching target and
        // arg types or run() throws ClassCastException. Any kind outside 0 to 28 falls through to
        // the else branch.
        when(kind){
            0-> {
                target as Splash
                arg as LazyHandle
                // Hands the Splash target to the handle's onHandle.
                arg.onHandle(target)
            }

            1->{
                target as CancelTask
                arg as Frame
                target.onCancelTask(arg)
            }

            2->{
                // Dismisses the LoadingDialog held in target.e only while it is showing. Because
                // of short-circuit evaluation, arg is cast to Activity only when a showing dialog
                // exists, and nothing is dismissed if that Activity is already destroyed.
                target as vc_2
                val dialog = target.e as LoadingDialog?
                if (dialog != null && dialog.isShowing && !(arg as Activity).isDestroyed){
                    // A failed dismiss is printed and swallowed, so the runnable finishes
                    // normally.
                    try {
                        (target.e as LoadingDialog).dismiss()
                    }catch (e: Exception){
                        e.printStackTrace()

                    }
                 }
            }

            3->{
                // Runs off the main thread. Null outputFileOptions means the capture is processed
                // in memory and reported as kind 4. Otherwise it is written to a file and reported
                // as kind 5. Both are posted to the main thread executor.
                target as FutureHandler
                arg as Constants
                val bitmaps = arg.bitmaps
                // Every failure path ends in kind 6 with a ProcessingException. A
                // ProcessingException passes through unchanged, while OutOfMemoryError and
                // RuntimeException are wrapped with a message. Other Error types are not caught
                // here.
                try {
                    if (bitmaps.outputFileOptions == null){
                        val e = target.processInMemory(arg)
                        AppExecutors.mainThreadExecutor().execute(TaskRunnable(bitmaps,4, e))
                    }else{
                        val e = target.processToFile(arg)
                        AppExecutors.mainThreadExecutor().execute(TaskRunnable(bitmaps,5, e))
                    }
                }catch (e: ProcessingException){
                    AppExecutors.mainThreadExecutor().execute(TaskRunnable(bitmaps,6, e))
                }catch (e : OutOfMemoryError){
                    val e2 = ProcessingException("Processing failed due to low memory.", e)
                    AppExecutors.mainThreadExecutor().execute(TaskRunnable(bitmaps,6, e2))
                } catch (e: RuntimeException){
                    val e2 = ProcessingException("Processing failed.", e)
                    AppExecutors.mainThreadExecutor().execute(TaskRunnable(bitmaps,6, e2))
                }


            }
            4->{
                target as Bitmaps
                // Must run on the main thread, and an aborted capture silently drops the result.
                // The message and whether the capture signal's future is done are passed to w1_2.g
                // before the capture is marked complete.
                val pending = target.pendingCapture
                ThreadGuard.checkMainThread()
                if (!pending.isAborted){
                    w1_2.g(
                        "onImageCaptured() must be called before onFinalResult()",
                        pending.captureSignal.future.isDone
                    )
                    pending.markComplete()
                    val selection = pending.selection
                    // The in-memory result is delivered on the selection's own executor, not on
                    // the main thread.
                    selection.executor.execute(com.applovin.impl.mediation.ads.f(selection, arg as CaptureResult))
                }
            }
            5->{
                target as Bitmaps
                val pending = target.pendingCapture
                ThreadGuard.checkMainThread()
                if (!pending.isAborted){
                    w1_2.g(
                        "onImageCaptured() must be called before onFinalResult()",
                        pending.captureSignal.future.isDone
                    )
                    pending.markComplete()
                    val selection = pending.selection
                    // The file result is forwarded as kind 9, so the callback runs on the
                    // selection's executor.
                    selection.executor.execute(TaskRunnable(selection,9, arg as i_2))
                }
            }
            6->{
                target as Bitmaps
                val pending = target.pendingCapture
                ThreadGuard.checkMainThread()
                if (!pending.isAborted){
                    w1_2.g(
                        "onImageCaptured() must be called before onFinalResult()",
                        pending.captureSignal.future.isDone
                    )
                    // The capture is marked complete before the error is forwarded, so it is no
                    // longer pending when kind 8 runs.
                    pending.markComplete()
                    arg as ProcessingException
                    ThreadGuard.checkMainThread()
                    val selection = pending.selection
                    // The error is forwarded as kind 8 to reach the callback's onError.
                    selection.executor.execute(TaskRunnable(selection,8, arg))
                }
            }
            7->{
                target as AccountRepository
                arg as PendingCapture
                // Drops this pending capture from the repository's list.
                target.pendingCaptures.remove(arg)
            }
            8->{
                target as AccountSelection
                arg as ProcessingException
                // Throws if no callback is registered. Otherwise the error goes to the handler's
                // onError.
                if (target.callback == null){
                    throw IllegalStateException("One and only one callback is allowed.")
                }
                (target.callback!!.handler as ResultHandler).onError(arg)

            }
            9->{
                target as AccountSelection
                // The !! throws NullPointerException if no callback is set, unlike kind 8, which
                // throws IllegalStateException.
                val callback = target.callback!!
                val results = arg as i_2
                (callback.handler as ResultHandler).invoke(results.a)
            }
            10->{
                arg as AdSdkConfig
                target as AdManager
                // A failure while logging the tester config is written to the AdSdk log tag and
                // not rethrown.
                try {
                    target.logTesterConfig(arg)
                }catch (e: Exception){
                    Log.e("AdSdk", "Error logging config for tester: ${e.message}")
                }
            }
            11->{
                val adType = AdType.REWARDED
                // Logs the interstitial's unit id against the Activity, tagged with the REWARDED
                // ad type.
                val unitId = (arg as AdInterstitial).config.unitId()
                AdDebugLog.log(target as Activity, unitId, adType)

            }

            12->{

                target as DeferrableSurface
                arg as String
                // get() blocks until the surface's termination future finishes, so this branch
                // must run on a thread that may wait. On normal termination the shared active
                // count drops by one and is logged alongside the total.
                try {
                    target.terminationFuture.get()
                    target.logState(
                        DeferrableSurface.activeCount.decrementAndGet(),
                        DeferrableSurface.totalCount.get(),
                        "Surface terminated"
                    )
                }catch (e: Exception){
                    // The string in arg is logged as the stack trace that goes with this surface.
                    Logger2.error("DeferrableSurface", "Unexpected surface termination for " + target + "\nStack Trace:\n" + arg)
                    // The exception message is built while holding the surface's lock, so closed
                    // and useCount are read together.
                    synchronized(target.lock){
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                target,
                                target.closed,
                                target.useCount
                            ), e
                        )
                    }
                }
            }

            13->{
                target as SurfaceListFuture
                // Acts as a timeout watchdog. If the surface list has not completed, the callback
                // fails with TimeoutException and the future is cancelled with interruption. If it
                // already completed, nothing happens.
                if (!target.isDone){
                    val e = TimeoutException("Cannot complete surfaceList within 5000")
                    (arg as SurfaceListCallback).setException(e)
                    target.cancel(true)
                }
            }

            14->{
                target as LifecycleHolder
                arg as CameraOpenGate
                (target.source as O_2).i(arg)
            }

            15->{
                target as CameraOpenGate
                // Does nothing once the gate's active flag is cleared.
                if (target.active.get()){
                    arg as CameraSessionEvent
                    val observer: StreamStateObserver = target.observer
                    val state = arg.state
                    val cameraState = CameraState.CLOSING
                    val state2 = RepeatingState.IDLE
                    // Closing, closed, releasing and released states all move the observer to
                    // IDLE. If it was streaming, streaming stops and the pending chain is
                    // cancelled without interrupting a running step.
                    if (state === cameraState || state === CameraState.CLOSED || state === CameraState.RELEASING || state === CameraState.RELEASED) {
                        observer.updateState(state2)
                        if (observer.streaming) {
                            observer.streaming = false
                            val pendingFuture = observer.pendingFuture as FutureChain?
                            if (pendingFuture != null) {
                                pendingFuture.cancel(false)
                                observer.pendingFuture = null
                            }
                        }
                        return
                    }
                    // Only opening, open and pending-open states can start streaming, and every
                    // other state is ignored.
                    if (state !== CameraState.OPENING && state !== CameraState.OPEN && state !== CameraState.PENDING_OPEN) {
                        return
                    }
                    // An observer that is already streaming is not started twice.
                    if (observer.streaming) {
                        return
                    }
                    observer.updateState(state2)
                    // The same list instance goes to both the start task and the completion
                    // listener, so both work on one collection.
                    val arrayList = ArrayList<Any?>()
                    val camera = observer.camera as CameraHandle
                    // Chains a cancellable start task, then a CameraCallback step, then a mapping
                    // step. All run on the direct executor, so each step runs on whichever thread
                    // completes the step before it.
                    val start = FutureChain.from(TaskFactory.create(CancellableTask(observer, camera, arrayList, 17)))
                    val chained = FutureCombiner.chain(start, CameraCallback(observer), AppExecutors.directExecutor())
                    val mapped = FutureCombiner.map(chained, FunctionAdapter(19, CameraCallback(observer)), AppExecutors.directExecutor())
                    // Stored so a later closing state can cancel the chain.
                    observer.pendingFuture = mapped
                    // The completion listener receives the mapped future, the observer, the shared
                    // list and the camera.
                    mapped.addListener(FutureStep(mapped, 0, ExecutorTask(observer, arrayList, camera, 17)),
                        AppExecutors.directExecutor()
                    )
                    // Set only after the chain is wired. A later open event in this branch then
                    // returns early instead of building a second chain.
                    observer.streaming = true
                }

            }

            16->{
                // Applies the sparse array to the target through LongSparseHelper.
                LongSparseHelper.update(target as LongSparseTarget, arg as LongSparseArray<*>)
            }

            17->{
                JobInfoSchedulerService.a
                target as JobInfoSchedulerService
                arg as JobParameters
                // Passing false tells the scheduler the job does not need rescheduling.
                target.jobFinished(arg,false)

            }

            18->{
                target as DeferredValue
                arg as ValueProvider
                // check() throws IllegalStateException if a provider was already set, which makes
                // provide single-use.
                check(target.provider === DeferredValue.UNSET) { "provide() can be called only once." }
                val valueConsumer: ValueConsumer?
                synchronized(target) {

                        valueConsumer = target.consumer
                        target.consumer = null
                        target.provider = arg

                }
                // onProvided runs outside the lock. The !! throws NullPointerException if no
                // consumer was waiting.
                valueConsumer!!.onProvided(arg)
            }
            19->{
                target as ValueBuffer
                arg as ValueProvider
                // Under the buffer's monitor, a null values list means the provider is queued in
                // pending. Otherwise its value is read now through get() and appended.
                synchronized(target) {
                    if (target.values == null) {
                        target.pending.add(arg)
                    } else {
                        target.values!!.add(arg.get())
                    }
                }
            }

            20->{
                target as Frames
                arg as SurfaceOutput
                val executor = target.executor
                val surfaceUpdater = SurfaceUpdater(target, 2, arg)
                val closePending: Boolean
                // Executor, listener and closePending are set and read in one locked block, so a
                // close requested before registration is seen here.
                synchronized(arg.lock) {
                    arg.executor = executor
                    arg.listener = surfaceUpdater
                    closePending = arg.closePending
                }
                // A pending close is reported outside the lock, after the listener is in place.
                if (closePending){
                    arg.notifyClose()
                }
                val surface: Surface = arg.surface
                val renderer: GlRenderer = target.renderer
                // The renderer is checked and activated before its output map is touched.
                renderer.checkReady(true)
                renderer.activate()
                val outputs = renderer.outputs
                // Only a surface not yet in the map gets EMPTY_OUTPUT, so an existing entry is
                // kept.
                if (!outputs.containsKey(surface)) {
                    outputs[surface] = GlRenderer.EMPTY_OUTPUT
                }
                // Records which surface belongs to this output.
                target.outputSurfaces[arg] = surface

            }
            21->{
                target as Frames
                arg as Callback
                target.callbacks.add(arg)

            }

            22->{
                target as Frames

                // Counts one more texture for this Frames instance before creating it.
                target.textureCount++
                val renderer: GlRenderer = target.renderer
                renderer.checkReady(true)
                renderer.activate()

                val i: Int = renderer.textureId

                // The SurfaceTexture is bound to the renderer's texture id. For a 1920x1080 frame,
                // its default buffer size becomes 1920 by 1080.
                val surfaceTexture = SurfaceTexture(i)
                arg as Frame
                val size: Size = arg.size
                surfaceTexture.setDefaultBufferSize(size.width, size.height)

                val surface = Surface(surfaceTexture)
                val listener = SurfaceTextureListener(target, surfaceTexture, surface)

                // The frame receives the new Surface, the executor and a listener that holds both
                // the texture and the surface.
                arg.provideSurface(surface, target.executor, listener)
                // Frame-available events go to target on its handler's thread.
                surfaceTexture.setOnFrameAvailableListener(target, target.handler)
            }

            23->{
                target as SurfaceOutput
                // Wraps the output in ErrorState2 and passes it to the consumer held in the
                // AtomicReference.
                val errorState = ErrorState2(target)
                ((arg as AtomicReference<*>).get() as ResultConsumer<Any?>).accept(errorState)
            }

            24->{
                target as ThreadConfig
                arg as Runnable
                // Priority and StrictMode policy apply to the current thread before arg runs. They
                // stay in effect on that thread afterward.
                android.os.Process.setThreadPriority(target.priority)
                // A null policy leaves the thread's current StrictMode policy unchanged.
                target.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                arg.run()
            }

            25->{
                target as Callable<*>
                arg as TransformationImpl
                val future = arg.future as ResultFuture<Any?>
                try {
                    // The call's result completes the future. Any Exception completes it
                    // exceptionally, while Errors propagate.
                    future.complete(target.call())
                }catch (e: Exception){
                    future.completeExceptionally(e)
                }
            }
            26->{
                target as VideoSurfaceHolder
                arg as SurfaceTexture
                // The previous texture and surface are kept so they can be released after the
                // swap.
                val surfaceTexture =
                    target.surfaceTexture
                val surface = target.surface
                val surface2 = Surface(arg)
                // The new texture and its Surface are stored before listeners are notified.
                target.surfaceTexture = arg
                target.surface = surface2
                // Each listener is told about the new surface.
                val it: Iterator<*> = target.listeners.iterator()
                while (it.hasNext()) {
                    (it.next() as SphericalGLSurfaceView.VideoSurfaceListener).onVideoSurfaceCreated(surface2)
                }
                // The old pair is released only after listeners have received the replacement. On
                // the first swap both are null and are skipped.
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }

            }
            27->{
                target as PlayerView
                arg as Bitmap
                // Passes the view and the bitmap to PlayerView.a.
                PlayerView.a(target,arg)
            }

            28->{
                target as c_2
                (target.b as PreviewView).k.a(arg as Frame)
            }

            else->{
                target as CameraBinding
                val request = target.surfaceRequest
                // Clears the stored request and its info only when arg is that same request by
                // identity, so an older request cannot clear a newer one. The Frame cast runs only
                // when a request is stored.
                if (request != null && request === arg as Frame){
                    target.surfaceRequest = null
                    target.surfaceInfo = null

                }
                // Any pending task is disposed and cleared whether or not the request matched.
                val task = target.pendingTask
                if (task != null) {
                    task.dispose()
                    target.pendingTask = null
                }
            }
        }
    }

}
