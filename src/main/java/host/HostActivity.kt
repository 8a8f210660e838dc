package host

import androidx.appcompat.app.AppCompatActivity

/** The activity base the screens extend and the ad loaders show from (lifecycleScope, runOnUiThread). */
typealias HostActivity = AppCompatActivity
