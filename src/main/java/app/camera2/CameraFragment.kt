/*
 * Shows a CameraX viewfinder with capture, lens-switch, cancel and toolbar controls. onCreateView
 * binds the layout views by hand into FragmentCameraBinding. onViewCreated then checks camera
 * permission: when it is granted, it gives the viewfinder to a CameraXController that observes the
 * view lifecycle, styles the text from the activity's pick-photo config, and wires the buttons and
 * back handling; when it is denied, it pops the back stack. The hosting activity must implement
 * both PermissionHandler and PickPhotoModuleCallBack, or the casts throw, and binding is usable
 * only between onCreateView and onDestroyView.
 */
package app.camera2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import databinding.FragmentCameraBinding
import databinding.ToolbarBinding
import listener.PermissionHandler
import listener.PickPhotoModuleCallBack
import permission.PermissionChecker
import util.ViewBinder

class CameraFragment : Fragment() {
	private var _binding: FragmentCameraBinding? = null
	/**
	 * Throws NullPointerException if read before onCreateView sets _binding or after onDestroyView
	 * clears it.
	 */
	private val binding get() = _binding!!
	/**
	 * Initialized only on the permission-granted path of onViewCreated.
	 */
	private lateinit var cameraXProvider: CameraXController
	private var permissionChecker: PermissionChecker? = null
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		permissionChecker = PermissionChecker(requireContext())
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		// Inflated without attaching to container, because the fragment manager adds the returned
		// root view itself.
		val view = layoutInflater.inflate(2131558670, container, false)
		// Bind the layout's views by id; the id of the first missing one is reported
		var missingId = 2131362028
		val btnCapture = ViewBinder.findChildViewById(2131362028, view) as ImageButton?
		if (btnCapture != null) {
			missingId = 2131362041
			val btnSwitchLen = ViewBinder.findChildViewById(2131362041, view) as ImageButton?
			if (btnSwitchLen != null) {
				missingId = 2131362128
				val bottomLayout = ViewBinder.findChildViewById(2131362128, view) as ConstraintLayout?
				if (bottomLayout != null) {
					missingId = 2131362131
					if (ViewBinder.findChildViewById(2131362131, view) as ConstraintLayout? != null) {
						// The root must be a FrameLayout; it is passed twice to the binding
						// constructor.
						val rootLayout = view as FrameLayout
						missingId = 2131362677
						val toolbarView = ViewBinder.findChildViewById(2131362677, view)
						if (toolbarView != null) {
							val toolbarLayout = toolbarView as ConstraintLayout
							// Toolbar children are searched inside toolbarView, so they track
							// their own missing id and resolve its name through the toolbar's
							// resources.
							var missingToolbarId = 2131362132
							if (ViewBinder.findChildViewById(2131362132, toolbarView) as ConstraintLayout? != null) {
								missingToolbarId = 2131362383
								val imgToolbar = ViewBinder.findChildViewById(2131362383, toolbarView) as AppCompatImageView?
								if (imgToolbar != null) {
									missingToolbarId = 2131363307
									val txtBack = ViewBinder.findChildViewById(2131363307, toolbarView) as TextView?
									if (txtBack != null) {
										missingToolbarId = 2131363317
										val txtDone = ViewBinder.findChildViewById(2131363317, toolbarView) as TextView?
										if (txtDone != null) {
											val toolbar = ToolbarBinding(toolbarLayout, imgToolbar, txtBack, txtDone, 1)
											missingId = 2131363272
											val tvCancel = ViewBinder.findChildViewById(2131363272, view) as TextView?
											if (tvCancel != null) {
												missingId = 2131363410
												val viewFinder = ViewBinder.findChildViewById(2131363410, view) as PreviewView?
												if (viewFinder != null) {
													_binding = FragmentCameraBinding(
														rootLayout,
														btnCapture,
														btnSwitchLen,
														bottomLayout,
														rootLayout,
														toolbar,
														tvCancel,
														viewFinder
													)
													return binding.root
												}
											}
											// Reached when tvCancel or viewFinder is missing;
											// missingId holds the id of whichever lookup failed.
											throw NullPointerException(
												"Missing required view with ID: " + view.resources.getResourceName(missingId)
											)
										}
									}
								}
							}
							// Reached when any of the four toolbar children is missing.
							throw NullPointerException(
								"Missing required view with ID: " + toolbarView.resources.getResourceName(missingToolbarId)
							)
						}
					}
				}
			}
		}
		// Reached for the first missing view before the toolbar; for example, a missing bottom
		// layout leaves missingId at the id assigned just before its lookup.
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		// Drops the view references so the fragment does not keep the destroyed view hierarchy
		// alive; binding throws until the next onCreateView.
		_binding = null
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The check uses the permission manager's context; without CAMERA permission the fragment
		// pops the back stack instead of opening the camera.
		if (ContextCompat.checkSelfPermission(
				(activity as PermissionHandler).getPermissionManager().context, Manifest.permission.CAMERA
			) == PackageManager.PERMISSION_GRANTED
		) {
			cameraXProvider = CameraXController(
				requireContext(),
				binding.viewFinder
			)
			// Tied to the view lifecycle; the observer still gets onCreate, which starts camera
			// setup.
			viewLifecycleOwner.lifecycle.addObserver(cameraXProvider)
			with(binding) {
				// The same font resource from the config is applied to the cancel, done and back
				// labels.
				tvCancel.typeface = ResourcesCompat.getFont(
					requireContext(),
					(activity as PickPhotoModuleCallBack).getPickPhotoConfig().style.font.fontRes
				)
				toolbar.txtDone.setBackgroundResource(
					(activity as PickPhotoModuleCallBack).getPickPhotoConfig().style.background.doneButtonRes
				)
				toolbar.txtDone.typeface = ResourcesCompat.getFont(
					requireContext(),
					(activity as PickPhotoModuleCallBack).getPickPhotoConfig().style.font.fontRes
				)
				toolbar.txtBack.typeface = ResourcesCompat.getFont(
					requireContext(),
					(activity as PickPhotoModuleCallBack).getPickPhotoConfig().style.font.fontRes
				)
				
				// COMPATIBLE makes PreviewView render through a TextureView.
				viewFinder.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
				a_2.q(tvCancel, 3000L) {
					// Publishes a START_PHOTO result with CHOOSE_TYPE set to libraries to whatever
					// listener is registered on the parent fragment manager.
					parentFragmentManager.setFragmentResult("START_PHOTO", bundleOf("CHOOSE_TYPE" to "libraries"))
				}
				a_2.q(btnCapture, 3000L) {
				}
				a_2.q(btnSwitchLen, 3000L) {
				}
				a_2.q(toolbar.txtBack, 3000L) {
					// A hidden viewfinder marks the preview mode that the back callback below
					// checks.
					viewFinder.visibility = View.GONE
				}
				a_2.q(toolbar.txtDone, 3000L) {
					// Handle picture done
				}
				
				// Handle the behavior of the system back button when we're in picture preview mode
				requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
					// Back in preview mode only brings the viewfinder back; back while it is
					// visible removes this fragment in a transaction that is not added to the back
					// stack. The callback is tied to viewLifecycleOwner, so it is removed when the
					// view is destroyed.
					if (viewFinder.visibility != View.VISIBLE) {
						// Take picture back to viewFinder
						viewFinder.visibility = View.VISIBLE
					} else {
						parentFragmentManager.beginTransaction()
							.remove(this@CameraFragment)
							.commit()
					}
				}
			}
		} else {
			// cameraXProvider stays uninitialized here, and nothing in this class reads it
			// afterwards.
			parentFragmentManager.popBackStack()
		}
	}
}
