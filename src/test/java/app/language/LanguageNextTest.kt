package app.language

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrino.aisupercam.R
import com.velririo.tutorial.vsltemplate4.language.language1.VslTemplate4Language11Activity
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The first-open language screen: a chosen language is saved and Next opens the onboarding. */
@RunWith(RobolectricTestRunner::class)
class LanguageNextTest {

    @Test
    fun choosingALanguageAndPressingNextSavesItAndOpensOnboarding() {
        val screen = Robolectric.buildActivity(VslTemplate4Language11Activity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val chosen = screen.selectionFlow.value.selectedLanguage!!.code

        screen.findViewById<View>(R.id.buttonLanguageNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences(app.packageName + "_first_open", 0)
        assertTrue(prefs.getBoolean("ARG_KEY_SHOW_LFO", false))
        assertEquals(chosen, prefs.getString("ARG_KEY_SELECTED_LANGUAGE", null))
        assertEquals(VslTemplate4OnboardingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
