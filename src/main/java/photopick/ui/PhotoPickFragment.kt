/*
 * Shows a photo grid and a folder list, keeps both behind storage permission, and hands the chosen
 * photos to the host activity. onCreateView inflates the views and wires the adapter and click
 * callbacks. onViewCreated then binds the folder flow, starts saving a sample image, and either
 * shows content or asks for storage access. Folder picks hide the list and restart loading for
 * that folder, and the host is cast to PickPhotoModuleCallBack, PermissionHandler,
 * PickPhotoCallBack and PhotoPickerActivity, so it must implement each of them.
 */
package photopick.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.photopicker.PhotoPickerActivity
import photopicker.config.PhotoPickerConfig
import databinding.FragmentCameraBinding
import dialog.PermissionDialog
import app.gallery.FolderAdapter
import app.gallery.PhotoAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import listener.PermissionHandler
import listener.PickPhotoCallBack
import listener.PickPhotoModuleCallBack
import nativead.NativeAdHelper
import app.permission.StoragePermissionHelper
import photopick.R

class PhotoPickFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; methods reach it through
     * binding?.let, so calls made while no view exists leave the UI alone.
     */
    private var binding: FragmentCameraBinding? = null

    private var resultListening = false

    /**
     * Holds the running photo load so restartLoading can cancel it before starting the next one,
     * which keeps at most one load active.
     */
    private var loadJob: Job? = null

    /**
     * The adapter is built on first use in onCreateView, which needs an attached context. It is
     * bound to the fragment's lifecycle, which outlives each view.
     */
    private val photoAdapter by lazy {
        val context = requireContext()
        permissionState.isStorageGranted
        PhotoAdapter(
            context = context,
            lifecycleOwner = this,
            config = getConfig()
        )
    }

    /**
     * Null when the config has no nativeAdsConfig.
     */
    private val nativeAdHelper by lazy {
        getConfig().nativeAdsConfig?.let {
            NativeAdHelper()
        }
    }

    /**
     * Built from requireActivity(), so first use must happen while the fragment is attached.
     */
    private val permissionState by lazy {
        StoragePermissionHelper(requireActivity())
    }

    /**
     * A folder tap passes its id, which may be null; null is the same value showContent uses for
     * the first load.
     */
    private val folderAdapter by lazy {
        FolderAdapter({ folderId: Int? ->
            setFolderListVisible(false)
            restartLoading(folderId)
        }, getConfig().uiConfig)
    }

    /**
     * The factory reads the presenter from the host, and the view model is created once per
     * fragment store, so it survives view recreation.
     */
    private val viewModel: PhotoPickerViewModel by viewModels {
        val context = requireContext().applicationContext
        val photoPickerConfig = (activity as PickPhotoModuleCallBack).presenter
        viewModelFactory {
            initializer {
                PhotoPickerViewModel(context, photoPickerConfig)
            }
        }
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires. If any one entry in the result map is granted, content
     * is shown; if all are denied, the adapter is refreshed with the current items and the denied
     * state.
     */
    private val resultLauncherMulti: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        permissionState.onPermissionsResult(permissions)
        if (permissions.values.any { it }) {
            showContent()
        } else {
            submitPhotos()
        }
    }

    // Back from the system settings screen
    private val permissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // On return from the settings screen, the grant is checked again through the host; if
        // access is still denied, nothing changes.
        if ((activity as PermissionHandler).getPermissions().isStorageGranted) {
            showContent()
        }
    }

    private val mutex = Mutex()

    /**
     * Uses viewLifecycleOwner, so it throws when no view exists, and the launched load is
     * cancelled automatically when the view is destroyed.
     */
    fun restartLoading(folderId: Int?) {
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadPhotos(folderId)
        }
    }

    /**
     * The folder name and arrow clicks pass the negation of the list's current visibility, so each
     * click toggles it.
     */
    fun setFolderListVisible(isListVisible: Boolean) {
        binding?.let {
            it.rcvListPhoto.g0(0)
            val visible = if (isListVisible) View.VISIBLE else View.GONE
            it.rcvListFolder.visibility = visible
        }
    }

    fun showContent() {
        // Permission results can arrive when the fragment is not attached, and the steps below
        // need an attached fragment and a live view.
        if (!isAdded) return

        restartLoading(null)
        val photoViewModel = viewModel
        // Folders are fetched on the view model's IO scope, so the fetch is not tied to this view.
        photoViewModel.viewModelScope.launch(Dispatchers.IO) {
            photoViewModel.getFolders()
        }

        binding?.let {
            it.tvFolderName.visibility = View.VISIBLE
            it.imgArrow.visibility = View.VISIBLE
            it.tvFolderName.setText(R.string.labelLoadPhoto)
        }
    }

    fun submitPhotos() {
        // Takes a snapshot of the current items instead of collecting the flow, so later emissions
        // are not pushed by this call.
        val photos = viewModel.lazyItems.value
        photoAdapter.submitPhotos(photos, true, permissionState.isStorageGranted)
    }

    /**
     * Casts the activity on every call; this throws if the fragment is detached or the host does
     * not implement PickPhotoModuleCallBack.
     */
    fun getConfig(): PhotoPickerConfig {
        return (activity as PickPhotoModuleCallBack).presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCameraBinding.inflate(layoutInflater, container, false)
        this.binding = binding

        // Camera tap: with CAMERA granted, the capture screen opens. Otherwise, if the rationale
        // cannot be shown and the stored "KEY_REQUEST_CAMERA" flag is false, a dialog whose allow
        // button opens app settings appears. In every other case the system prompt is launched.
        photoAdapter.folderListener = {
            val pickActivity = activity as PhotoPickerActivity
            if (ContextCompat.checkSelfPermission(
                    pickActivity.getPermissions().activity,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                pickActivity.showCaptureFragment()
            } else {
                val permissionHelper = pickActivity.getPermissions()
                // Camera access can no longer be requested: offer the settings dialog instead
                if (ContextCompat.checkSelfPermission(
                        permissionHelper.activity,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED ||
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        permissionHelper.activity,
                        Manifest.permission.CAMERA
                    ) && !permissionHelper.preferencesManager.value.preferences.getBoolean("KEY_REQUEST_CAMERA", true)
                ) {
                    // For example, rationale false with flag false leads here; a missing flag
                    // reads as true, so a first request goes to the system prompt instead.
                    val title = pickActivity.getString(R.string.permission_title_string_for_camera)
                    val dialog = PermissionDialog()
                    val arguments = Bundle()
                    arguments.putString("title", title)
                    dialog.arguments = arguments
                    dialog.onAllowClick = { pickActivity.openAppSettings() }
                    dialog.show(pickActivity.supportFragmentManager, null)
                } else {
                    pickActivity.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
        }

        // Ask for storage access, or send the user to the settings when it can't be asked for
        photoAdapter.photoListener = { _ ->
            if (permissionState.shouldRequestStorage()) {
                (activity as PermissionHandler).getPermissions()
                resultLauncherMulti.launch(StoragePermissionHelper.storagePermissions())
            } else {
                (activity as PermissionHandler).openSettings(permissionLauncher)
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed with the view and a recreated
        // view adds exactly one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            (activity as PickPhotoCallBack).onBackPickPhoto()
        }

        android.support.v4.media.session.a_2.q(binding.tvFolderName, 500L) {
            setFolderListVisible(binding.rcvListFolder.visibility != View.VISIBLE)
        }

        android.support.v4.media.session.a_2.q(binding.txtNext, 3000L) {
            // Runs in the fragment's own lifecycleScope rather than the view's, so collecting the
            // selection continues if the view is torn down first.
            lifecycleScope.launch {
                (activity as PickPhotoCallBack).onPickPhotos(photoAdapter.getSelectedPhotos())
            }
        }

        android.support.v4.media.session.a_2.q(binding.imgArrow, 500L) {
            setFolderListVisible(binding.rcvListFolder.visibility != View.VISIBLE)
        }

        android.support.v4.media.session.a_2.q(binding.imgClose, 3000L) {
            (activity as PickPhotoCallBack).onClosePickPhoto()
        }

        return this.binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resultListening = false
        // Removes the capture result listener together with the view; dropping the binding lets
        // the views be collected while the fragment instance stays.
        parentFragmentManager.clearFragmentResultListener("REQUEST_KEY_IMAGE_CAPTURE")
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // filterNotNull skips the empty starting value and distinctUntilChanged avoids
        // resubmitting an equal list; collection stops with the view and restarts on the next
        // onViewCreated.
        viewModel.readonlyFlow.filterNotNull().distinctUntilChanged()
            .onEach { folders -> folderAdapter.submitList(folders) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        val photoViewModel = viewModel
        val context = requireContext()
        val sampleFile = photoViewModel.getSampleFile(context)
        val uiConfig = photoViewModel.config.uiConfig
        // The Deferred is stored on the view model as currentSource, so the save outlives this
        // view.
        photoViewModel.currentSource = photoViewModel.viewModelScope.async(Dispatchers.IO) {
            photoViewModel.saveSampleImage(context, sampleFile)
        }

        // check permission request media // storage
        val permModeStorage = (activity as PermissionHandler).getPermissions().isStorageGranted
        // Granted leads to showContent. When denied, the adapter first gets the current items, and
        // the system prompt opens only if the host is enabled and a request is still allowed.
        if (permModeStorage) {
            showContent()
        } else {
            submitPhotos()
            if ((activity as PermissionHandler).isEnabled && permissionState.shouldRequestStorage()) {
                (activity as PermissionHandler).getPermissions()
                resultLauncherMulti.launch(StoragePermissionHelper.storagePermissions())
            }
        }

        binding?.let {
            // Colors and fonts come from uiConfig on each view creation, so a recreated view is
            // styled again.
            val mainColor = getConfig().uiConfig.colors.primary

            // setup color
            it.tvFolderName.apply {
                setTextColor(mainColor)
                typeface = ResourcesCompat.getFont(requireContext(), getConfig().uiConfig.font.regular)
            }

            it.imgArrow.imageTintList = ColorStateList.valueOf(getConfig().uiConfig.colors.primary)

            it.txtNext.apply {
                val title = getConfig().uiConfig.colors.primary
                setTextColor(title)
                typeface = ResourcesCompat.getFont(requireContext(), getConfig().uiConfig.font.bold)
            }

            // setup icons
            val iconArrow = getConfig().uiConfig.icons.arrow
            it.imgClose.setImageResource(iconArrow)
        }

        binding?.let { binding ->
            binding.rcvListFolder.adapter = folderAdapter
            // The adapters are lazy fragment fields, so the same instances are set on each new
            // RecyclerView.
            binding.rcvListPhoto.adapter = photoAdapter
        }

        binding?.let {
            // Re-applied after the branch above: when granted, the label set by showContent is set
            // again; when denied, the folder name and arrow are hidden.
            val isStorageGranted = permissionState.isStorageGranted
            if (isStorageGranted) {
                it.tvFolderName.visibility = View.VISIBLE
                it.tvFolderName.setText(R.string.labelLoadPhoto)
            } else {
                it.tvFolderName.visibility = View.GONE
                it.imgArrow.visibility = View.GONE
            }
        }
    }
}
