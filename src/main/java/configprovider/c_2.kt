package configprovider

import androidx.appcompat.app.AppCompatActivity

/**
 * R8-merged lambda: shouldLoadRewardOptionAd (kind 0) and shouldLoadRewardGenOptionAd (kind 1),
 * given the activity and what runs next.
 */
class c_2(private val provider: ConfigProvider, private val kind: Int) : (AppCompatActivity, () -> Any?) -> Any? {
    // No flag of the provider is named for these, so the step goes on without a reward ad.
    override fun invoke(activity: AppCompatActivity, next: () -> Any?): Any? = next()
}
