/*
 * Screen set-up runs in onCreate: system bars first, then the subclass's createScreenConfig, then
 * the views are built in code. Photo loading either starts at once or waits for the storage
 * permission. Photos load through a single replaceable loadJob, so only the latest folder choice
 * reaches the grid. Folders reach the view through the view model's buckets flow. The lazy config
 * and both adapters all come from the view model.
 */
package pickerbase

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.result.ResultLauncher
import app.gallery.FolderAdapter
import app.gallery.PhotoAdapter
import app.permission.StoragePermissionHelper
import callbacks.DefinitionBuilder
import com.elrino.aisupercam.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photomodels.PhotoBucketItem
import photomodels.PhotoItem
import photopick.ui.ClickHandler
import photopick.ui.PickerFactoryLambda
import photopicker.PhotoLoadTask
import photopicker.PhotoPickerViewModel
import photopicker.PickerViewModelFactory
import screen.ScreenConfig

/**
 * The photo picker screen: a close button and the folder toggle (the chosen folder's name), then
 * the app's gallery grid (app.gallery.PhotoAdapter: the camera cell, then the device's photos) with
 * the folder list (app.gallery.FolderAdapter: "all photos", then each MediaStore folder) over it.
 * The folders come from the view model (photopick.ui.PhotoPickerViewModel.buckets, loaded by
 * PhotoLoadTask); a chosen folder reloads the grid with its photos only. Subclasses set the screen
 * up (createScreenConfig, which also starts loading the folders) and decide what a pick, the
 * camera cell and closing do.
 */
abstract class BasePhotoPickerActivity : AppCompatActivity() {

    lateinit var screenConfig: ScreenConfig
        private set

    /**
     * Resolved on first use from the view model, which the factory builds with the application
     * taken from the creation extras. Both adapters are built from it.
     */
    private val config by lazy { viewModel().config }

    private val photoAdapter by lazy { PhotoAdapter(this, this, config) }

    /**
     * The first callback argument is ignored. A null folder stands for the "all photos" row.
     */
    private val folderAdapter by lazy { FolderAdapter(DefinitionBuilder { _, folder, position -> selectFolder(folder, position) }, config.uiConfig) }

    private lateinit var folderName: TextView

    private lateinit var folderList: RecyclerView

    private var loadJob: Job? = null

    /**
     * Registered when the activity is constructed, as the result API requires before the STARTED
     * state. The callback checks the grant again rather than the returned map; if access is still
     * refused, nothing loads and the grid stays empty.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        if (storageHelper().isStorageGranted()) reloadPhotos()
    }

    /**
     * The ✕ button and system back both route here.
     */
    open fun onClose() = finish()

    open fun setupSystemBars() {}

    /** Asks for storage access (the picker reloads its photos once it is granted). */
    open fun requestPermission(launcher: ResultLauncher<Array<String>>) {
        launcher.launch(StoragePermissionHelper.storagePermissions())
    }

    abstract fun createScreenConfig(): ScreenConfig

    /** A photo was picked: its path and where it comes from ("IMAGE_FROM_GALLERY"). */
    abstract fun onPhotoSelected(flag: String?, from: String)

    abstract fun onOpenCamera()

    open fun allowMultipleSelection(): Boolean = false

    private fun storageHelper() = StoragePermissionHelper(this)

    /**
     * ViewModelProvider returns the activity's stored instance, so every call here yields the same
     * model.
     */
    private fun viewModel() = ViewModelProvider(this, PickerViewModelFactory)[PhotoPickerViewModel::class.java]

    private fun reloadPhotos() {
        val viewModel = viewModel()
        // Folders load in viewModelScope on IO, while the grid reloads all photos in the
        // activity's scope.
        viewModel.viewModelScope.launch(Dispatchers.IO) { PhotoLoadTask(viewModel, null).invoke(this) }
        loadPhotos(null)
    }

    /** Shows the photos of [bucketId] (all photos when null); a newer choice cancels a load in flight. */
    private fun loadPhotos(bucketId: Int?) {
        // A cancelled job never reaches submitPhotos, because withContext throws on return once
        // its job is cancelled.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            val photos = withContext(Dispatchers.IO) { viewModel().photoPickerRepo.photos(bucketId) }
            photoAdapter.submitPhotos(photos, true, false)
        }
    }

    private fun selectFolder(folder: PhotoBucketItem?, position: Int) {
        // The tapped row's position is stored in the adapter, the header shows the folder's name,
        // and the overlay closes before the grid reloads.
        folderAdapter.position = position
        folderName.text = folder?.name ?: getString(R.string.all_photos)
        folderList.visibility = View.GONE
        loadPhotos(folder?.id)
    }

    private fun showFolders(folders: List<PhotoBucketItem>) {
        folderAdapter.folders.clear()
        folderAdapter.folders.addAll(folders)
        // The count feeds the "all photos" row: folders holding 3 and 5 images give 8.
        folderAdapter.totalCount = folders.sumOf { it.count }
        // The whole list is replaced, so the entire adapter is refreshed.
        folderAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subclass's createScreenConfig runs before any view exists and also starts loading
        // the folders.
        setupSystemBars()
        screenConfig = createScreenConfig()
        photoAdapter.photoListener = object : ClickHandler {
            override fun openCamera() = onOpenCamera()

            // Video taps are ignored.
            override fun onSelectVideo() {}
        }
        photoAdapter.folderListener = object : PickerFactoryLambda {
            // The grid position is ignored; only the photo's path is handed on.
            override fun onFolderClicked(position: Int, photo: PhotoItem) = onPhotoSelected(photo.path, "IMAGE_FROM_GALLERY")
        }
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(config.uiConfig.colors.background) }
        val bar = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        bar.addView(TextView(this).apply {
            text = "✕"
            textSize = 22f
            setPadding(32, 32, 32, 32)
            setOnClickListener { onClose() }
        })
        folderName = TextView(this).apply {
            id = R.id.tvFolderName
            text = getString(R.string.all_photos)
            textSize = 18f
            setTextColor(config.uiConfig.colors.primary)
            setPadding(32, 32, 32, 32)
            // Tapping the folder name shows or hides the folder overlay.
            setOnClickListener { folderList.visibility = if (folderList.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
        }
        bar.addView(folderName)
        root.addView(bar)
        val lists = FrameLayout(this)
        lists.addView(RecyclerView(this).apply {
            id = R.id.rcvListPhoto
            layoutManager = GridLayoutManager(this@BasePhotoPickerActivity, 3)
            adapter = photoAdapter
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        folderList = RecyclerView(this).apply {
            id = R.id.rcvListFolder
            layoutManager = LinearLayoutManager(this@BasePhotoPickerActivity)
            adapter = folderAdapter
            visibility = View.GONE
            setBackgroundColor(Color.WHITE)
        }
        // The folder list is added after the grid, so it draws on top, and its white background
        // hides the photos beneath it.
        lists.addView(folderList, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // A height of 0 with weight 1 makes the lists fill the space below the bar.
        root.addView(lists, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        // The callback is always enabled, so back never falls through to the default finish; it
        // always goes to onClose.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onClose()
        })
        lifecycleScope.launch {
            // The collection runs until the activity is destroyed, and each emission replaces the
            // folder rows.
            viewModel().buckets.collect { showFolders(it) }
        }
        // The grid gets an empty list at once, before any photos are read.
        photoAdapter.submitPhotos(emptyList(), true, false)
        // Without storage access, the request's callback later reloads both the folders and the
        // photos.
        if (storageHelper().isStorageGranted()) loadPhotos(null) else requestPermission(ResultLauncher(permissionLauncher))
    }
}
