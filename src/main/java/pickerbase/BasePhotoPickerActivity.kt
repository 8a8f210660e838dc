package pickerbase

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.result.ResultLauncher
import app.permission.StoragePermissionHelper
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import photopicker.PhotoPickerViewModel
import screen.ScreenConfig

/**
 * The photo picker screen: a close button, then a grid whose first cell opens the camera and whose
 * other cells are the device's photos (PhotoPickerViewModel). Subclasses set the screen up
 * (createScreenConfig, which also starts loading the photos) and decide what a pick, the camera
 * cell and closing do.
 */
abstract class BasePhotoPickerActivity : AppCompatActivity() {

    lateinit var screenConfig: ScreenConfig
        private set

    private val adapter = PhotoGridAdapter()

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        if (storageHelper().isStorageGranted()) reloadPhotos()
    }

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

    private fun viewModel() = ViewModelProvider(this)[PhotoPickerViewModel::class.java]

    private fun reloadPhotos() {
        lifecycleScope.launch { viewModel().loadPhotos(this@BasePhotoPickerActivity) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSystemBars()
        screenConfig = createScreenConfig()
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(this).apply {
            text = "✕"
            textSize = 22f
            setPadding(32, 32, 32, 32)
            setOnClickListener { onClose() }
        })
        root.addView(RecyclerView(this).apply {
            layoutManager = GridLayoutManager(this@BasePhotoPickerActivity, 3)
            adapter = this@BasePhotoPickerActivity.adapter
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onClose()
        })
        lifecycleScope.launch {
            viewModel().photos.collect { adapter.submit(it) }
        }
        if (!storageHelper().isStorageGranted()) requestPermission(ResultLauncher(permissionLauncher))
    }

    private inner class PhotoGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var photos: List<String> = emptyList()

        fun submit(list: List<String>) {
            photos = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = photos.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = parent.resources.displayMetrics.widthPixels / 3
            val view = if (viewType == 0) {
                TextView(parent.context).apply { text = "Camera"; gravity = android.view.Gravity.CENTER }
            } else {
                ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            }
            view.layoutParams = ViewGroup.LayoutParams(size, size)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position == 0) {
                holder.itemView.setOnClickListener { onOpenCamera() }
                return
            }
            val path = photos[position - 1]
            Glide.with(holder.itemView).load(path).override(200, 200).into(holder.itemView as ImageView)
            holder.itemView.setOnClickListener { onPhotoSelected(path, "IMAGE_FROM_GALLERY") }
        }
    }
}
