/*
 * One callback type serves three activity-result launchers, with caseIndex choosing the branch.
 * Case 0 swaps in a new source image and clears the key/value edit history. Case 1 retries the
 * gallery save after the permission prompt. Any other index merges a tool screen's PreviewResult
 * into view-model state, reading last_tools_selected, which BeautyPageActions writes just before
 * it launches the tool, so the tool click must precede its result. All changes land in the view
 * model's state, setBeautyParams, bitmapCache and the key and value strings, which carry over from
 * one result to the next.
 */
package app.beauty.edit

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.bumptech.glide.c_2
import editor.PreviewResult
import model.BooleanParam
import model.IntParam
import model.StringParam

/**
 * Handles activity results of the beauty editor: a new source image, the storage permission
 * request and the results returned by the tool edit screens.
 * When a tool screen returns changes, this handler:
 *  1. Updates the ViewModel's beautyParams with the new values.
 *  2. Caches the result.
 *  3. Updates the tools list (marking the last selected tool as edited).
 */
class EditResultHandler(
    private val host: EditorActivity,
    private val caseIndex: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (caseIndex) {
            0 /* source image */ -> {
                // Any other result code leaves state untouched.
                if (result.resultCode == Activity.RESULT_OK) {
                    val pathImageOrigin = result.data?.getStringExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN")
                    result.data?.getStringExtra("KEY_BUNDLE_IMAGE_SOURCE")
                    host.viewModel.apply {
                        // Stored even when the extra is absent, which writes null; only a non-null
                        // path updates beautyParams and resets the history.
                        state["KEY_BUNDLE_PATH_IMAGE_ORIGIN"] = pathImageOrigin
                        pathImageOrigin?.let {
                            setBeautyParams(beautyParams.copy(pathImage = it))
                            // Clearing key and value restarts the accumulated edit history for the
                            // new image, so the next tool result starts fresh strings.
                            key = ""
                            value = ""
                        }
                    }
                }
            }
            1 /* permLauncher */ -> {
                // From API 30 (R) the save goes ahead without a permission check; below that it
                // runs only if WRITE_EXTERNAL_STORAGE was granted, and a denial does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                    ContextCompat.checkSelfPermission(
                        host,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // saveFromExit is passed through as is, so the retried save uses whatever flag
                    // the host held before the prompt.
                    host.saveImageToGallery(host.saveFromExit)
                }
            }
            else /* launcherForCallEdit */ -> {
                val editResult = result.data?.let {
                    // From API 34 the typed getParcelableExtra is used; below that, the untyped
                    // form with a safe cast yields null for an extra of another type.
                    if (Build.VERSION.SDK_INT >= 34) {
                        it.getParcelableExtra("image_path_was_gen", PreviewResult::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelableExtra<Parcelable>("image_path_was_gen") as? PreviewResult
                    }
                }
                // Both a successful result code and a parsed PreviewResult are needed; otherwise
                // the tool's result is dropped with no state change.
                if (result.resultCode == Activity.RESULT_OK && editResult != null) {
                    host.viewModel.apply {
                        state["KEY_BUNDLE_PATH_IMAGE_WAS_GEN"] = editResult.path

                        // Append the edited key/value, separated by "|", unless already present
                        val editedKey = editResult.key
                        // Computed before key is changed, so it records whether this result brings
                        // a new key; the value step below depends on it.
                        val keyAdded = key.isEmpty() || !key.contains(editedKey)
                        // contains is a substring test on the whole joined string. Example: key
                        // "smile" with editedKey "eyes" becomes "smile|eyes", and a later "eyes"
                        // result leaves it unchanged.
                        key += if (key.isEmpty()) editedKey
                        else if (!key.contains(editedKey)) "|$editedKey" else ""
                        val editedValue = editResult.value
                        // A new key always appends its value; a repeated key appends only a value
                        // not yet present. Example: key "smile|eyes" with value "10|20", then
                        // "eyes" with "30", gives "10|20|30", while "eyes" with "20" leaves it as
                        // is.
                        value += if (value.isEmpty()) editedValue
                        else if (keyAdded || !value.contains(editedValue)) "|$editedValue" else ""

                        val tag = editResult.tag
                        val param = editResult.param
                        if (tag.isNotEmpty() && param != null) {
                            // Cached only when tag is non-empty and a param came back. The map key
                            // is c_2.u(tag), the same call BeautyPageActions makes for the tool
                            // name, and an existing entry is overwritten.
                            bitmapCache[c_2.u(tag)] = editResult.bitmap
                        }

                        // Update Global Params based on tag
                        if (param != null) {
                            // A tag outside these seven leaves beautyParams as is. Each branch
                            // accepts one param kind and throws IllegalArgumentException for the
                            // others; e.g. "lips" needs StringParam, while "skin", "teeth" and
                            // "denoise" need BooleanParam.
                            when (tag) {
                                "v line" -> {
                                    // copy changes one field only, so every other field keeps its
                                    // current value.
                                    val params = beautyParams
                                    when (param) {
                                        is IntParam -> setBeautyParams(params.copy(vLineValue = param.value))
                                        is BooleanParam -> throw IllegalArgumentException(
                                            "Cannot cast BooleanParam to " + Int::class.simpleName
                                        )
                                        is StringParam -> throw IllegalArgumentException(
                                            "Cannot cast StringParam to " + Int::class.simpleName
                                        )
                                    }
                                }
                                "eyes" -> {
                                    val params = beautyParams
                                    when (param) {
                                        is IntParam -> setBeautyParams(params.copy(removeYBagValue = param.value))
                                        is BooleanParam -> throw IllegalArgumentException(
                                            "Cannot cast BooleanParam to " + Int::class.simpleName
                                        )
                                        is StringParam -> throw IllegalArgumentException(
                                            "Cannot cast StringParam to " + Int::class.simpleName
                                        )
                                    }
                                }
                                "lips" -> {
                                    val params = beautyParams
                                    when (param) {
                                        is IntParam -> throw IllegalArgumentException(
                                            "Cannot cast IntParam to " + String::class.simpleName
                                        )
                                        is BooleanParam -> throw IllegalArgumentException(
                                            "Cannot cast BooleanParam to " + String::class.simpleName
                                        )
                                        is StringParam -> setBeautyParams(
                                            params.copy(lipsAssetName = param.value as String)
                                        )
                                    }
                                }
                                "skin" -> {
                                    val params = beautyParams
                                    when (param) {
                                        is IntParam -> throw IllegalArgumentException(
                                            "Cannot cast IntParam to " + Boolean::class.simpleName
                                        )
                                        is BooleanParam -> setBeautyParams(
                                            params.copy(enableSkinIntensity = param.value)
                                        )
                                        is StringParam -> throw IllegalArgumentException(
                                            "Cannot cast StringParam to " + Boolean::class.simpleName
                                        )
                                    }
                                }
                                "smile" -> {
                                    val params = beautyParams
                                    when (param) {
                                        is IntParam -> setBeautyParams(params.copy(smileValue = param.value))
                                        is BooleanParam -> throw IllegalArgumentException(
                                            "Cannot cast BooleanParam to " + Int::class.simpleName
                                        )
                                        is StringParam -> throw IllegalArgumentException(
                                            "Cannot cast StringParam to " + Int::class.simpleName
                                        )
                                    }
                                }
                                "teeth" -> {
                                    val params = beautyParams
                                    when (param) {
                                        is IntParam -> throw IllegalArgumentException(
                                            "Cannot cast IntParam to " + Boolean::class.simpleName
                                        )
                                        is BooleanParam -> setBeautyParams(params.copy(enableTeeth = param.value))
                                        is StringParam -> throw IllegalArgumentException(
                                            "Cannot cast StringParam to " + Boolean::class.simpleName
                                        )
                                    }
                                }
                                "denoise" -> {
                                    val params = beautyParams
                                    when (param) {
                                        is IntParam -> throw IllegalArgumentException(
                                            "Cannot cast IntParam to " + Boolean::class.simpleName
                                        )
                                        is BooleanParam -> setBeautyParams(
                                            params.copy(denoiseIntensity = param.value)
                                        )
                                        is StringParam -> throw IllegalArgumentException(
                                            "Cannot cast StringParam to " + Boolean::class.simpleName
                                        )
                                    }
                                }
                            }
                        }

                        // Update the Toolbar List to show "Edited" status
                        val toolsBeauty = toolsList.flow.value.map {
                            // Entries whose tag equals the stored last_tools_selected are marked,
                            // and a null stored value matches null tags; when none match, the list
                            // is written back unchanged.
                            if (it.tag == state.get<String>("last_tools_selected")) it.copy(isUseParam = true)
                            else it
                        }
                        // Written even when nothing changed, replacing the stored list with this
                        // mapped copy.
                        state["list_tools_beauty"] = toolsBeauty
                    }
                }
            }
        }
    }
}
