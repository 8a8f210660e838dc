package com.elrino.photopicker.ui.basepickphoto.listener

/** Implemented by the activity that hosts the pick-photo fragments: it hands them its module. */
interface PickPhotoModuleCallBack {
    fun pickPhotoModule(): PickPhotoModule
}

/** The pick-photo module of a host screen and its configuration. */
class PickPhotoModule(val config: Any?)
