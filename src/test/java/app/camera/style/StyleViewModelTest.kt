/*
 * Checks the starting state of StyleViewModel and how selectCategory and selectFilter change
 * styleFlow. It then feeds the model's filter list into FilterAdapter to check the row title, the
 * click hand-off and the selected colour. The assertions read styleFlow.value right after each
 * call, so every call must update the state immediately.
 */
package app.camera.style

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import org.robolectric.RuntimeEnvironment
import app.camera.model.FilterOption
import app.ui.adapter.FilterAdapter
import com.elrino.aisupercam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StyleViewModelTest {

    @Test
    fun startsWithEveryFilterAndNoneSelected_categoriesFilterTheList() {
        val vm = StyleViewModel()
        val start = vm.styleFlow.value
        assertEquals(listOf("All", "Trend", "Selfie", "Photogrspher", "Landscape"), start.categoryList.map { it.name })
        assertEquals(12, start.filterList.size)
        // The current category and filter are held in lowercase, as "selfie" and "daily1" show
        // below.
        assertEquals("all", start.currentCategory)
        assertEquals("none", start.currentFilter)
        // every filter's shader is read from its raw resource and takes the intensity uniform
        start.filterList.forEach { assertTrue(it.name, it.filter.fragmentShader.contains("uAlpha")) }

        vm.selectCategory("Trend")
        assertEquals(listOf("SU3", "Bubble2", "Daily1", "Daily2", "CL2", "Seoul1"), vm.styleFlow.value.filterList.map { it.name })
        vm.selectCategory("Selfie")
        assertEquals(listOf("Daily1", "Daily2", "Daily3", "CL1", "CL2"), vm.styleFlow.value.filterList.map { it.name })
        assertEquals("selfie", vm.styleFlow.value.currentCategory)
        // The lowercase name gives an empty list, so category lookup is case-sensitive against the
        // capitalised names.
        vm.selectCategory("selfie")
        assertTrue(vm.styleFlow.value.filterList.isEmpty())

        vm.selectFilter("Daily1")
        assertEquals("daily1", vm.styleFlow.value.currentFilter)
    }

    @Test
    fun filterListRowsShowNamesAndHandOnTheClickedFilter() {
        val context = RuntimeEnvironment.getApplication()
        // Rows are inflated from this context, so it is given the app theme first.
        context.setTheme(R.style.Theme_App)
        val adapter = FilterAdapter()
        adapter.filters.addAll(StyleViewModel().styleFlow.value.filterList)
        var picked: FilterOption? = null
        adapter.onFilterSelected = { picked = it }
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        // Position 3 of the full, unfiltered list is Bubble1.
        adapter.onBindViewHolder(holder, 3)
        assertEquals("Bubble1", (holder.binding.tvTitle as AppCompatTextView).text.toString())
        assertEquals(context.getColor(R.color.camera_filter_normal), holder.binding.tvTitle.currentTextColor)
        holder.binding.root.performClick()
        assertEquals("Bubble1", picked!!.name)

        // After selectFilter, binding the same position again switches the title to the selected
        // colour.
        adapter.selectFilter(picked!!)
        adapter.onBindViewHolder(holder, 3)
        assertEquals(context.getColor(R.color.camera_filter_selected), holder.binding.tvTitle.currentTextColor)
    }
}
