/*
 * Holds the CameraX provider, camera selector and capture use case for one PreviewView, and starts
 * camera setup when its lifecycle owner is created.
 */
package app.camera2

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

class CameraXController(private val context: Context, val previewView: PreviewView) :
	DefaultLifecycleObserver {
	lateinit var cameraProvider: ProcessCameraProvider
	private val executor = Executors.newSingleThreadExecutor()
	var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
	lateinit var imageCapture: ImageCapture
	
	/**
	 * Suspends until the provider future completes, then chooses the back camera if present, or
	 * else the front one; when neither exists it throws, which ends the launched coroutine.
	 */
	suspend fun setUpCamera() {
		cameraProvider = ProcessCameraProvider.getInstance(context).await()
		
		// Use the back camera if there is one, else the front camera
		cameraSelector = when {
			cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) -> CameraSelector.DEFAULT_BACK_CAMERA
			cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) -> CameraSelector.DEFAULT_FRONT_CAMERA
			else -> throw IllegalStateException("Back and front camera are unavailable")
		}
	}
	
	override fun onCreate(owner: LifecycleOwner) {
		super.onCreate(owner)
		owner.lifecycleScope.launch {
			setUpCamera()
			// Posting through the view runs BackgroundTask case 0 on the main thread only after
			// setup has completed, so that case can read cameraProvider and cameraSelector and
			// then set imageCapture.
			previewView.post(BackgroundTask(this@CameraXController, 0, owner))
		}
	}
	
	override fun onDestroy(owner: LifecycleOwner) {
		executor.shutdown()
	}
}
