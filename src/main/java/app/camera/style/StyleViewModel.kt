/*
 * Keeps camera style-picker state: a fixed catalog of shader filters built at construction, plus
 * two read-only StateFlows, one for zoom and one for style. selectCategory rebuilds the shown
 * filter list from the catalog, while selectFilter only records a name. The init block calls
 * selectCategory("All") and then selectFilter("none"), so the first styleFlow value a collector
 * sees already lists every filter, with category "all" and filter "none".
 */
package app.camera.style

import androidx.lifecycle.ViewModel
import app.camera.model.FilterCategory
import app.camera.model.FilterOption
import app.context.AppContext
import app.resource.RawResources
import com.elrino.aisupercam.R
import gl.filter.ShaderAlphaFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class StyleViewModel:ViewModel() {
    val _zoomUiState: MutableStateFlow<CameraXUiState> =
        MutableStateFlow(CameraXUiState(listOf()))
    /**
     * zoomFlow starts with an empty list.
     */
    val zoomFlow = _zoomUiState.asStateFlow()

    /**
     * This catalog is filled once in init and is the only source selectCategory filters from.
     */
    private val filters = ArrayList<FilterOption>()
    /**
     * Lists the five categories; the empty filter list and null selections last only until init
     * runs.
     */
    private val initialStyleState = StyleUiState(
        listOf(
            FilterCategory(R.string.all, "All"),
            FilterCategory(R.string.trend, "Trend"),
            FilterCategory(R.string.selfie, "Selfie"),
            FilterCategory(R.string.photogrspher, "Photogrspher"),
            FilterCategory(R.string.landscape, "Landscape")
        ),
        listOf(),
        null,
        null
    )
    private val _styleState: MutableStateFlow<StyleUiState> =
        MutableStateFlow(initialStyleState)
    val styleFlow = _styleState.asStateFlow()

    init {
        // Reads every shader's text from raw resources through AppContext while the ViewModel is
        // constructed, so that context must be ready before any StyleViewModel is created.
        if (filters.isEmpty()) filters.addAll(
            listOf(
                FilterOption(ShaderAlphaFilter(RawResources.readText(AppContext.get(), 2131886098), 0.4f), "SU1", R.drawable.icon_filter_landscape, "Landscape"),
                FilterOption(ShaderAlphaFilter(RawResources.readText(AppContext.get(), 2131886100), 0.3f), "SU2", R.drawable.icon_filter_landscape, "Landscape"),
                FilterOption(ShaderAlphaFilter(RawResources.readText(AppContext.get(), 2131886095), 0.35f), "SU3", R.drawable.icon_filter_landscape, "Landscape", true),
                FilterOption(ShaderAlphaFilter(RawResources.readText(AppContext.get(), 2131886092), 0.4f), "Bubble1", R.drawable.icon_filter_photogrspher, "Photogrspher"),
                FilterOption(ShaderAlphaFilter(RawResources.readText(AppContext.get(), 2131886097), 0.35f), "Bubble2", R.drawable.icon_filter_photogrspher, "Photogrspher", true),
                FilterOption(ShaderAlphaFilter(RawResources.readText(AppContext.get(), 2131886105), 0.3f), "Daily1", R.drawable.icon_filter_selfie, "Selfie", true),
                FilterOption(ShaderAlphaFilter(RawResources.readText(AppContext.get(), 2131886102), 0.3f), "Daily2", R.drawable.icon_filter_selfie, "Selfie", true),
                FilterOption(ShaderAlphaFilter(RawResources.readText(AppContext.get(), 2131886103), 0.6f), "Daily3", R.drawable.icon_filter_selfie, "Selfie"),
                FilterOption(ShaderAlphaFilter(RawResources.readText(AppContext.get(), 2131886096), 0.3f), "CL1", 2131231430, "Selfie"),
                FilterOption(ShaderAlphaFilter(RawResources.readText(AppContext.get(), 2131886094), 0.5f), "CL2", 2131231430, "Selfie", true),
                FilterOption(ShaderAlphaFilter(RawResources.readText(AppContext.get(), 2131886104), 0.4f), "Seoul1", R.drawable.icon_filter_vintage, "Photogrspher", true),
                FilterOption(ShaderAlphaFilter(RawResources.readText(AppContext.get(), 2131886093), 0.3f), "Seoul2", R.drawable.icon_filter_vintage, "Photogrspher"),
            )
        )
        selectCategory("All")
        selectFilter("none")
    }

    /**
     * Does not check the name against the catalog: "SU1" is stored as "su1", and "none" is stored
     * as it is.
     */
    fun selectFilter(name: String) {
        _styleState.update {
            it.copy(
                currentFilter = name.lowercase()
            )
        }
    }

    /**
     * The match is case-sensitive against the capitalized names, so "all" misses the All branch
     * and filters by category "all", which gives an empty list.
     */
    fun selectCategory(categoryType: String) {
        _styleState.update { currentState ->
            val filtered = if (categoryType == "All") {
                // For All, filterList is the catalog ArrayList itself, with no copy made.
                filters
            } else {
                // Trend keeps entries marked isHot, whatever their category; any other name keeps
                // exact category matches, and an unknown name gives an empty list.
                when (categoryType) {
                    "Trend" -> filters.filter { it.isHot }
                    else -> filters.filter { it.category == categoryType }
                }
            }
            // currentFilter is left as it was, so the selected filter stays recorded even when the
            // new list does not contain it.
            currentState.copy(
                currentCategory = categoryType.lowercase(),
                filterList = filtered
            )
        }
    }

}
