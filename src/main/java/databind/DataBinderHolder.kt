package databind

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Data-binding entry points of the screens: set an activity's content, or inflate a layout. */
object DataBinderHolder {
    @JvmStatic
    fun bind(activity: Activity, layoutId: Int): ViewDataBinding = DataBindingUtil.setContentView(activity, layoutId)

    @JvmStatic
    fun inflate(inflater: LayoutInflater, layoutId: Int, container: ViewGroup?, attachToRoot: Boolean): ViewDataBinding =
        DataBindingUtil.inflate(inflater, layoutId, container, attachToRoot)
}
