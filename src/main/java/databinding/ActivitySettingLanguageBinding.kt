package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elrino.aisupercam.R

/**
 * The views of activity_setting_language, as the app's data-binding mapper names them: the back
 * image, the title text and the language list.
 */
class ActivitySettingLanguageBinding(
    val root: View,
    val imgBack: AppCompatImageView,
    val tvTitle: AppCompatTextView,
    val rvLanguage: RecyclerView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivitySettingLanguageBinding {
            val root = inflater.inflate(R.layout.activity_setting_language, null, false)
            return ActivitySettingLanguageBinding(
                root,
                root.findViewById(R.id.imgBack),
                root.findViewById(R.id.tvTitle),
                root.findViewById(R.id.rvLanguage),
            )
        }
    }
}
