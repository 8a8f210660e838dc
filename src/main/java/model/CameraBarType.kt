package model

/** Which system bar the camera screen's root is padded by (see insets.BarInsetsListener). */
enum class CameraBarType { StatusBar }
