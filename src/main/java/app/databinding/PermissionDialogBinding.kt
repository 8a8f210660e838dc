package app.databinding

/** The permission dialog's binding: the layout dialog_fragment_permission_camera. */
typealias PermissionDialogBinding = cameraui.DialogFragmentPermissionCameraBinding
