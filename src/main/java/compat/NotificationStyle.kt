package compat

import androidx.core.app.NotificationCompat

/**
 * The style the push handler sets, under R8's merged style class number ([kind] 11). Which style
 * that number was is not in the tree; a message shows as big text (its title and body).
 */
class NotificationStyle(kind: Int) : NotificationCompat.BigTextStyle()
