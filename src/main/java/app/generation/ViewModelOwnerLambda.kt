/*
 * When invoked, returns the activity's ViewModelStore for type 0 and its default creation extras
 * for any other type.
 */
package app.generation

import com.zallalio.beauty_full.common.fitting.ui.generation.VslGenerationActivity

class ViewModelOwnerLambda(val activity: VslGenerationActivity, val type :Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when(type){
            0 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras

        }
    }
}
