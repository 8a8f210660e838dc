package app.erase

/**
 * What the erase screen asks its view model to do (EraseViewModel.handleIntentCommon), e.g.
 * OnObjectDetectedClick to select or clear one detected object.
 */
interface EraseIntent
