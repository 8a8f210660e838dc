/*
 * Hosts the photo picker screen. On a fresh start it puts the pick fragment in the content
 * container, it can stack a camera fragment over the picker on the back stack, and it refreshes
 * the picker when the user comes back from the app settings screen. The config and the storage
 * permission helper are created on first use and then reused. Showing the camera finds the picker
 * by its tag, while the refresh takes it as the first fragment in the manager.
 */
package app.photopicker

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.camera2.CameraFragment
import app.permission.StoragePermissionHelper
import base.HostActivity
import callbacks.PermissionHandler
import callbacks.PickPhotoCallBack
import callbacks.PickPhotoCallback
import databinding.ActivityPhotoPickerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import photopick.ui.PhotoPickFragment
import photopicker.config.PhotoPickerConfig

abstract class PhotoPickerActivity : HostActivity(), PickPhotoCallback, PickPhotoCallBack,
    PermissionHandler {
    override fun isEnabled(): Boolean {
        return enabled
    }

    private lateinit var binding: ActivityPhotoPickerBinding
    private var presenter: PhotoPickerConfig? = null
    private val enabled = true
    private val permissions = lazy { StoragePermissionHelper(this) }
    /**
     * The picker is refreshed whatever the settings screen returns, because permissions may have
     * changed there.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { updatePickedPhotos() }

    private val photoLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { }

    /**
     * Opens this app's details page in system settings through the given launcher. The package
     * name is the scheme-specific part, and the tag of the first fragment, if there is one,
     * becomes the URI fragment.
     */
    override fun launchAppSettings(launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        val fragment = supportFragmentManager.fragments.firstOrNull()
        intent.data = Uri.fromParts("package", packageName, fragment?.tag)
        launcher.launch(intent)
    }

    /**
     * Builds the config through createConfig on the first call and returns the cached instance on
     * later calls.
     */
    fun getPresenter(): PhotoPickerConfig {
        if (presenter == null) {
            presenter = createConfig()
        }
        return presenter!!
    }

    fun getPermissions(): StoragePermissionHelper {
        return permissions.value
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated without a parent and must have a FrameLayout root, or the cast
        // below throws.
        val rootView = layoutInflater.inflate(R.layout.activity_photo_picker, null, false)
            ?: throw NullPointerException("rootView")
        val layout = rootView as FrameLayout
        binding = ActivityPhotoPickerBinding(layout, layout, 1)
        setContentView(layout)
        setupViews()

        // Only on a fresh start. After recreation the fragment manager restores the picker itself,
        // and replacing it again would add a second picker.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(binding.contentContainer.id, PhotoPickFragment(), "PickPhotoFragment")
                .commit()
        }
    }

    /**
     * Hides the picker and caps it at STARTED so it is not resumed behind the camera, then adds
     * the camera fragment. The whole transaction is on the back stack under ImageCaptureFragment,
     * so popping it removes the camera and shows the picker again.
     */
    fun showCaptureFragment() {
        supportFragmentManager
            .transaction(tag = "ImageCaptureFragment") {
                supportFragmentManager.findFragmentByTag("PickPhotoFragment")?.let {
                    hide(it)
                    setMaxLifecycle(it, Lifecycle.State.STARTED)
                }
                add(binding.contentContainer.id, CameraFragment(), null)
            }
    }

    /**
     * Acts only when the first fragment is an added PhotoPickFragment and storage is granted. The
     * selection state reloads on the IO dispatcher in the view model's scope, and the steps below
     * go on without waiting for it.
     */
    fun updatePickedPhotos() {
        (supportFragmentManager.fragments.firstOrNull() as? PhotoPickFragment)?.let { fragment ->
            if (fragment.isAdded) {
                if (fragment.permissions.value.isStorageGranted()) {
                    val viewModel = fragment.selectViewModel.value
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.reloadSelectedState()
                    }
                    if (fragment.permissions.value.isStorageGranted()) {
                        val visible = fragment.binding?.emptyMessage?.isVisible
                        if (visible == false) {
                            fragment.binding?.emptyMessage?.isVisible = true
                            fragment.binding?.imageIcon?.isVisible = true
                            fragment.binding?.emptyMessage?.setText(R.string.image_empty_message)
                        }
                    }

                    val adapter = fragment.folderAdapter.value
                    // Selected position 0 maps to index -1, so getOrNull yields null and loading
                    // restarts with no bucket id. Position 3 loads the folder at index 2.
                    val folderId = adapter.folders.getOrNull(adapter.selectedPosition - 1)?.id
                    fragment.restartLoading(bucketId = folderId)
                    // Scrolls back to the top so the reloaded list starts at its first item.
                    fragment.binding?.let {
                        it.photos.scrollToPosition(0)
                    }
                }
            }
        }
    }

    // Adds the transaction to the back stack under the given name before applying the body
    private inline fun FragmentManager.transaction(
        tag: String?,
        body: FragmentTransaction.() -> FragmentTransaction
    ) {
        val transaction = beginTransaction()
        transaction.addToBackStack(tag)
        transaction.body()
        // Allowing state loss lets this commit run after the activity has saved its state instead
        // of throwing, but that commit is not kept in the saved state.
        transaction.commitAllowingStateLoss()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
