/*
 * Bundles the callbacks used by a beauty editing screen and holds no logic of its own. The
 * constructor values are fixed handlers, some with defaults, and the nullable var properties are
 * slots that can be assigned or replaced later.
 */
package fenvovik

import analytics.BeautyFlowActions
import analytics.GenerateResultEventLogger
import analytics.SwitchAction
import app.avatar.EditClothesConfigLambda
import callbacks.Callback3
import app.shortcut.di.ModuleLambda
import app.di2.LazyFactory
import app.analytics3.ActionHandler

/**
 * Parameters with defaults may be left out by callers.
 */
class BeldeRaCallbacks(
    val onEditBeauty: ModuleLambda,

    val onClose: (Any?) -> Any? = EditClothesConfigLambda(5),

    val onChangeFeature: ModuleLambda,
    val onOptionAction: ActionHandler,
    val onBackExitFromOptionBeauty: ModuleLambda = ModuleLambda(24),
    val resultLogger: GenerateResultEventLogger,
    val onChangePhoto: ModuleLambda,

    val onBackToHome: SwitchAction,
    val onEditMore: SwitchAction,

    val onSaveEditStyle: BeautyFlowActions,
    val onExitEditStyle: BeautyFlowActions,
    val onExploreMore: BeautyFlowActions,

    val onClickOption: ActionHandler,
    val onGenBeautyClick: BeautyFlowActions = BeautyFlowActions(6),

    val onBackClick: LazyFactory,
    val onDownload: LazyFactory,
    val onBackClickFromOption: LazyFactory
) {
    /**
     * Each slot starts null, so callers must use safe calls or null checks. The default
     * onGenBeautyClick, BeautyFlowActions(6), falls into that class's else branch, which only
     * checks that its three arguments are Strings.
     */
    var stateHolder: Callback3? = null
    var onSaveEdit: ((Any?, Any?) -> Any?)? = null
    var onCloseDialog: ((Any?) -> Any?)? = null
    var onBackFromEdit: ((Any?, Any?) -> Any?)? = null

    var onChangeOption: ((Any?) -> Any?)? = null
    var onBackHome: (() -> Any?)? = null

    var editMoreHandler: (() -> Any?)? = null
    var exploreMoreHandler: (() -> Any?)? = null
    var onExitFromEdit: ((Any?, Any?) -> Any?)? = null
}
