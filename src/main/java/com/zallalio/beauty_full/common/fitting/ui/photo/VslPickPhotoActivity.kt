package com.zallalio.beauty_full.common.fitting.ui.photo

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ui.listeners.SwitchSupplier
import kotlinx.coroutines.CompletableDeferred
import photopicker.PhotoLoadTask
import photopicker.PhotoPickerViewModel
import photopicker.PickerViewModelFactory
import pickerbase.BasePhotoPickerActivity
import pickphoto.PickPhotoArg
import screen.ScreenConfig
import setup.ScreenConfigBuilder
import tasks.CoroutineLauncher

/**
 * The try-on's photo picker: it lists the device's photos as the home picker does
 * (BasePhotoPickerActivity), and its own coroutine (SwitchSupplier kind 9, pickphoto.PickPhotoCoroutine)
 * waits for the tapped photo's path ([pickedPhoto]) and finishes the pick for what the picker was
 * opened for ([taskRunner], the action of its PICK_PHOTO_ARG): pickphoto.PickPhotoResultSuspend.
 */
class VslPickPhotoActivity : BasePhotoPickerActivity() {
    /** The picker's argument (PICK_PHOTO_ARG); its action says what the picked photo is for. */
    val taskRunner = lazy { intent.getParcelableExtra<PickPhotoArg>("PICK_PHOTO_ARG")!! }

    /** The path of the tapped photo. */
    val pickedPhoto = CompletableDeferred<String?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SwitchSupplier(9, this).invoke()
    }

    override fun createScreenConfig(): ScreenConfig {
        val viewModel = ViewModelProvider(this, PickerViewModelFactory)[PhotoPickerViewModel::class.java]
        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, PhotoLoadTask(viewModel, null), 3)
        return ScreenConfigBuilder(this).build()
    }

    override fun onPhotoSelected(flag: String?, from: String) {
        pickedPhoto.complete(flag)
    }

    /** The try-on takes its photo from the device's photos only. */
    override fun onOpenCamera() {}
}
