/*
 * Serves two jobs chosen by switchId, and the same constructor slots are cast to different types
 * for each job. Case 0 fills a lazy list with tool cards: the optional banner first, then each
 * tool, each wrapped in ToolItemContent. Any other switchId handles a back stack entry. It marks a
 * shared BooleanRef and cuts the slice of the shared list that ends at this entry. It then moves a
 * shared IntRef past that entry and hands the slice to NavArgs.addEntry.
 */
package app.ui.billing

import android.os.Bundle
import app.composition.ComposableContent
import app.lists.LazyListBuilder
import app.navhost.NavArgs
import app.navigation.BackStackEntry
import app.tools.ToolItemContent
import com.velririo.billing.model.VslBannerToolConfig
import com.velririo.billing.model.VslStyleConfig
import com.velririo.billing.model.VslToolConfig
import di.modules.DefinitionLambda
import kotlin.jvm.internal.Ref

public class LazyColumnLambda(
    val `$banner`: Any?,
    val `$tools`: List<Any?>?,
    val `$config`: Any?,
    val `$onCardClick`: Any?,
    val `$onToolClick`: Any?,
    val switchId: Int
): Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (switchId) {
            0 -> {
                val lazyColumn = p0 as LazyListBuilder
                val config = `$config` as VslStyleConfig
                val onCardClick = `$onCardClick` as DefinitionLambda
                val onToolClick = `$onToolClick` as DefinitionLambda

                val banner = `$banner` as VslBannerToolConfig?
                val feature = banner?.isFeature()

                // Only a non-null isFeature() matters, so a result of false still adds the card; a
                // null banner is skipped.
                if (feature != null) {
                    // Banner cards get onCardClick with 0, while tool cards get onToolClick with
                    // 1.
                    val item = ToolItemContent(banner, config, onCardClick, 0)
                    LazyListBuilder.item(lazyColumn, ComposableContent(-947558643, item, true))
                }
                if (`$tools` != null) {
                    for (tool in `$tools`) {
                        // A tool that is not a VslToolConfig makes this cast throw.
                        val feature2 = (tool as VslToolConfig).isFeature()

                        if (feature2 != null) {
                            val item = ToolItemContent(tool, config, onToolClick, 1)
                            LazyListBuilder.item(lazyColumn, ComposableContent(-1136920486, item, true))
                        }
                    }
                }

            }
            else -> {

                val navDeepLinkRequest = p0 as BackStackEntry
                (`$banner` as Ref.BooleanRef).element = true
                val list = `$tools` as ArrayList<Any?>

                val indexOf = list.indexOf(navDeepLinkRequest as Any?)

                // Takes the entries from the last handed-over position up to this one
                val destinationChild: List<Any?> = if (indexOf != -1) {
                    val captureResult1 = `$config` as Ref.IntRef
                    val a: Int = indexOf + 1

                    val captureResult = captureResult1 as Ref.IntRef
                    val a4 = captureResult.element

                    // Take the list [A, B, C, D] with a stored start of 1 and C at index 2: this
                    // takes [B, C] and the start becomes 3. subList throws if the stored start is
                    // greater than indexOf + 1.
                    val subList = list.subList(a4, a as Int) as List<Any?>
                    captureResult.element = a
                    subList
                } else {
                    // An entry not found in the list gets no entries and leaves the IntRef
                    // unchanged.
                    emptyList()
                }

                val destination = navDeepLinkRequest.destination
                val childDeepLinkRequest = `$onCardClick` as NavArgs
                val args = `$onToolClick` as Bundle?

                childDeepLinkRequest.addEntry(destination, args, navDeepLinkRequest, destinationChild)
            }

        }

    }
}
