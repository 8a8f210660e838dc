package component

/**
 * The core SDK component that Koin resolves through AppUtils.getCoreKoinComponent once the modules
 * are initialized; the camera's select-photo path takes it as its SelectPhotoHandler.
 */
interface CoreKoinComponent
