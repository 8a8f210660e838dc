package contentdialog

/**
 * The fitting screen's content dialogs are kinds of the shared content dialog (dialog.ContentDialogFragment
 * reads its KEY_CONTENT_DIALOG argument as a dialog.ContentDialogType).
 */
typealias FittingContentDialog = dialog.ContentDialogType
