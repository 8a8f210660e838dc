/*
 * Picks one job by taskId and runs it, casting target and payload to the types that branch
 * expects, so a mismatched pair fails with a ClassCastException when run. Case 0 builds the
 * CameraX preview and capture use cases for a CameraXController and binds them to the payload's
 * lifecycle; CameraXController posts that case once its camera provider is ready. Cases 5, 8, 9
 * and 10 first call R7.a_2.b with a class and skip their work when it returns true, and they hand
 * any Throwable to R7.a_2.a instead of letting it leave run.
 */
package app.camera2

import P.d1_2
import adlog.AdEventLogger
import adrequest.BannerAdRequest
import ads.AdType
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.EditText
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import banner.BannerAdManager
import com.facebook.appevents.i_2
import com.facebook.internal.O_2
import com.facebook.q_2
import com.ixlaro.easyanr.helpers.ANRException
import java.util.Timer
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import sa.p_2
import y7.j_2
import y7.k_2
import kotlin.text.Charsets

class BackgroundTask(private val target: Any?, private val taskId: Int, private val payload: Any?) : Runnable {
	@OptIn(ExperimentalCoroutinesApi::class)
	@Suppress("UNCHECKED_CAST")
	override fun run() {
		// taskId is fixed at construction, and each branch relies on the caller to supply the
		// matching target and payload; any value not listed falls to the else branch.
		when (taskId) {
			0 -> {
				val owner = payload as LifecycleOwner
				val controller = target as CameraXController
				val previewView = controller.previewView
				// Asks for a 4:3 output sized to the view width: a 1080-pixel-wide view targets
				// 1080x1440 (1080 × 4/3 = 1440, truncated by toInt), and CameraX takes the closest
				// larger size, or else the closest smaller one, when that exact size is not
				// offered.
				val resolutionSelector = ResolutionSelector.Builder()
					.setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
					.setResolutionStrategy(
						ResolutionStrategy(
							Size(previewView.width, (previewView.width * (4.0 / 3.0)).toInt()),
							ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER
						)
					)
					.build()
				
				val preview = Preview.Builder()
					.setResolutionSelector(resolutionSelector)
					.setTargetRotation(previewView.display.rotation)
					.build()
					.also {
						// Call functions in PreviewView to get a SurfaceProvider and attach to the use case
						it.setSurfaceProvider(previewView.surfaceProvider)
					}
				
				// Kept on the controller so later capture code can reach it; it shares the
				// resolution selector and display rotation with the preview so both streams match.
				controller.imageCapture = ImageCapture.Builder()
					.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
					.setTargetRotation(previewView.display.rotation)
					.setResolutionSelector(resolutionSelector)
					.build()
				
				try {
					// Unbinding everything first makes the new preview and capture pair replace,
					// rather than add to, use cases bound by an earlier run.
					controller.cameraProvider.unbindAll()
					controller.cameraProvider.bindToLifecycle(
						owner,
						controller.cameraSelector,
						preview,
						controller.imageCapture
					)
				} catch (e: Exception) {
					// Errors are only printed, so a failed bind leaves no use cases bound and no
					// error reaches the caller.
					e.printStackTrace()
				}
			}
			
			1 -> {
				(target as sa.l_2).c(payload as String, false)
			}
			
			2 -> {
				// Non-fatal report of an ANR exception
				val controller = (target as p_2).g
				val thread = Thread.currentThread()
				val exceptionTime = System.currentTimeMillis()
				val crashHandler = controller.n
				// Nothing is written when n exists and its e flag is set; a null n lets the report
				// go ahead.
				if (crashHandler == null || !crashHandler.e.get()) {
					// Truncates to whole seconds, e.g. 12345 ms gives 12.
					val timestampSeconds = exceptionTime / 1000L
					val sessionId = controller.e()
					// Without an open session the exception is dropped after a single warning.
					if (sessionId == null) {
						Log.w(
							"FirebaseCrashlytics",
							"Tried to write a non-fatal exception while no session was open.",
							null
						)
					} else {
						val reportingCoordinator = controller.m
						val message = "Persisting non-fatal event for session $sessionId"
						// The message string is always built but is only logged when verbose
						// logging is enabled for the tag.
						if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
							Log.v("FirebaseCrashlytics", message, null)
						}
						reportingCoordinator.k(payload as ANRException, thread, sessionId, "error", timestampSeconds, false)
					}
				}
			}
			
			3 -> {
				// resumeUndispatched resumes the continuation directly on the calling thread
				// instead of going through the dispatcher's dispatch; the payload supplies the
				// dispatcher receiver that this call requires.
				with(target as CancellableContinuation<Unit>) {
					(payload as CoroutineDispatcher).resumeUndispatched(Unit)
				}
			}
			
			4 -> {
				val holder = target as d1_2
				(holder.a as ua.g_2).h(holder.c as String, payload as List<Any?>)
			}
			
			5 -> {
				val view = target as View
				val observer = payload as w7.d_2
				// Only EditText views are passed to the observer; other views are ignored.
				if (!R7.a_2.b(w7.d_2::class.java)) {
					try {
						if (view is EditText) {
							observer.b(view)
						}
					} catch (e: Throwable) {
						R7.a_2.a(w7.d_2::class.java, e)
					}
				}
			}
			
			6 -> {
				(target as ResourcesCompat.FontCallback).onFontRetrieved(payload as Typeface)
			}
			
			7 -> {
				val processedEvents = payload as List<Any?>
				val eventId = target as Int?
				if (!x7.h_2.a.contains(eventId)) {
					if (x7.h_2.b.contains(eventId)) {
						// After five additions the stored events are dropped
						if (x7.h_2.e >= 5) {
							x7.h_2.b().clear()
							x7.h_2.e = 0
						} else {
							// Each batch is prepended at index 0, so newer batches sit ahead of
							// older ones; while e counts 0 through 4, five batches are added, and
							// the next call clears the list and resets e without adding its own
							// batch.
							x7.h_2.b().addAll(0, processedEvents)
							x7.h_2.e++
						}
					}
				}
			}
			
			8 -> {
				val eventName = target as String
				val parameters = payload as Bundle
				if (!R7.a_2.b(y7.c_2::class.java)) {
					try {
						val context = q_2.a()
						i_2(context, null).d(parameters, eventName)
					} catch (e: Throwable) {
						R7.a_2.a(y7.c_2::class.java, e)
					}
				}
			}
			
			9 -> {
				val indexer = target as k_2
				val indexingTask = payload as j_2
				if (!R7.a_2.b(k_2::class.java)) {
					try {
						try {
							// Cancels any earlier timer before replacing it, so only one repeats;
							// clearing d makes the next case 10 run treat any digest as new.
							indexer.c?.cancel()
							indexer.d = null
							val timer = Timer()
							// Runs the task at once and then every 1000 ms until a later case 9
							// run cancels indexer.c.
							timer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
							indexer.c = timer
						} catch (e: Exception) {
							Log.e(k_2.e, "Error scheduling indexing job", e)
						}
					} catch (e: Throwable) {
						R7.a_2.a(k_2::class.java, e)
					}
				}
			}
			
			10 -> {
				val tree = target as String
				val indexer = payload as k_2
				if (!R7.a_2.b(k_2::class.java)) {
					try {
						val bytes = tree.toByteArray(Charsets.UTF_8)
						val digest = O_2.z("MD5", bytes)
						val accessToken = com.facebook.applinks.b_2.j()
						// Only send the tree when it changed since the last request
						if (digest == null || digest != indexer.d) {
							// A null digest always sends. Otherwise a digest equal to indexer.d
							// suppresses the send, and the new digest is passed to indexer.b
							// together with the request.
							indexer.b(y7.i_2.d(tree, accessToken, q_2.b()), digest)
						}
					} catch (e: Throwable) {
						R7.a_2.a(k_2::class.java, e)
					}
				}
			}
			
			11 -> {
				val activity = (target as BannerAdManager).activity
				// Records a banner ad event for the manager's activity under the request's ad unit
				// id.
				AdEventLogger.logAdEvent(activity, (payload as BannerAdRequest).adConfig.getAdUnitId(), AdType.BANNER)
			}
			
			12 -> {
				val reportQueue = target as za.d_2
				try {
					val transport = reportQueue.h
					val transportContext = (transport.a as f8.j_2).b(c8.d_2.HIGHEST)
					f8.p_2.a().d.a(transportContext, 1)
				} catch (e: Exception) {
					// Sending is best effort; the latch is released either way
				}
				(payload as CountDownLatch).countDown()
			}
			
			else -> {
				((target as zi.f) as zi.e).g(payload as zi.b_2, Unit)
			}
		}
	}
}
