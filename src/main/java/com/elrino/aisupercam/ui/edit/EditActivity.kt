/*
 * Runs the photo edit screen. A picked image path from the intent is shown with Glide and saved in
 * the view model's savedState, and after a restore it is rebuilt into imageState. initObserver
 * fills featureState with a fixed feature list. It also collects the view model events, the view
 * model uiState drives the loading overlay, and config and option state come from a shared
 * provider. share sends the image to the chosen platform and logs the choice, and setLoading
 * switches the overlay and the status bar color together. Every method casts binding to
 * ActivityEditBinding before it touches a view.
 */
package com.elrino.aisupercam.ui.edit

import Fl.H
import Fl.g0_2
import Fl.u_2
import Fl.y0_2

import U0.s

import adapter.FeatureAdapter

import analytics.AnalyticsTracker

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import base.BaseActivity

import clicks.DownloadAction

import com.elrino.aisupercam.R
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.u1_2
import com.google.android.gms.internal.play_billing.o0_2

import databinding.ActivityEditBinding

import editor.ConfigStateCollector
import editor.EditClickListener
import editor.EditEventCollector
import editor.EditImage
import editor.EditViewModel
import editor.ImageState
import editor.LoadingStateCollector
import editor.OptionStateCollector

import flows.StateTransformFlow

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import listeners.FeatureClickListener

import model.EditFeature

import navigation.BackPressCallback

import org.koin.android.ext.android.inject

import share.ShareHelper
import share.SharePlatform

import tasks.AppNotInstalledTask

import theme.StatusBarHelper

class EditActivity : BaseActivity(1) {

    /**
     * Koin's inject resolves the instance lazily on first access.
     */
    val viewModel by inject<EditViewModel>()
    private val featureAdapter by lazy { FeatureAdapter() }
    private val shareHelper by inject<ShareHelper>()

    /**
     * The launcher is registered in a field initializer, which meets the Activity Result API rule
     * that registration must happen before the activity is started.
     */
    private val activityLauncher =
        registerForActivityResult(Q.c_2(3), com.facebook.n_2(this, 21))

    private val backPressedCallback = s(this, 22)


    override fun initView() {
        (binding as ActivityEditBinding).rcvFeature.apply {
            // With no item animator, feature list updates redraw without change animations.
            itemAnimator = null
            adapter = featureAdapter
        }

        onBackPressedDispatcher.addCallback(BackPressCallback(this, 7))
    }

    override fun initData() {
        // Only "from_pick_photo" loads an image; "from_camera", any other value or a missing extra
        // leaves the preview as it is.
        when(intent.getStringExtra("image_from")){
            "from_camera"->{}
            "from_pick_photo"->{
                val imgPath = intent.getStringExtra("IMAGE_PATH_FROM_PICK_PHOTO")
                val imgPreview = (binding as ActivityEditBinding).imgPreview
                Glide.with(com.facebook.appevents.i.g.context).load(imgPath).into(imgPreview)
                // The path is saved under KEY_BUNDLE_CURRENT_PATH, so onRestoreInstanceState can
                // read it back through getCurrentPath.
                viewModel.savedState.save(imgPath,"KEY_BUNDLE_CURRENT_PATH")
            }
        }
        (binding as ActivityEditBinding).txtAction.setTextShadow(Color.WHITE, 0f, 0f, 0f)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val currentPath = viewModel.getCurrentPath()
        // A null or empty path leaves imageState untouched.
        if (!currentPath.isNullOrEmpty()) {
            val image = EditImage(viewModel.getCurrentPath()!!)
            viewModel.imageState.update { ImageState(image) }
        }
    }

    override fun initListener() {
        (binding as ActivityEditBinding).txtAction.setOnClickListener(EditClickListener(this, 0))

        // flowWithLifecycle cancels collection once the lifecycle drops below CREATED and restarts
        // it when it comes back.
        StateTransformFlow(viewModel.uiState, 10)
            .onEach(LoadingStateCollector(this, null))
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)

        featureAdapter.onItemClick = FeatureClickListener(this, 1)
        (binding as ActivityEditBinding).imgBack.setOnClickListener(EditClickListener(this, 1))
        o0_2.t((binding as ActivityEditBinding).imgDownload, DownloadAction(this, 15))
        featureAdapter.onItemClick = FeatureClickListener(this, 0)
    }

    override fun initObserver() {
        // update swaps the state atomically; the copy replaces only listFeatures, and the seven
        // entries keep this fixed order.
        viewModel.featureState.update { old ->
            val features = listOf(
                EditFeature(2131231317, 2131951910, "TAG_FEATURE_BEAUTIFY"),
                EditFeature(2131231342, 2131951912, "TAG_FEATURE_ENHANCE"),
                EditFeature(2131231387, 2131951917, "TAG_FEATURE_PHOTO_EXPAND"),
                EditFeature(2131231351, 2131951913, "TAG_FEATURE_GENERATIVE_FILL"),
                EditFeature(2131231406, 2131951918, "TAG_FEATURE_SMART_REMOVE"),
                EditFeature(2131231352, 2131951914, "TAG_FEATURE_HAIR_SALON"),
                EditFeature(2131231335, 2131951911, "TAG_FEATURE_DRESSIFY")
            )

            old.copy(listFeatures = features)
        }
        H(StateTransformFlow(viewModel.events, 11), 1)
            .onEach(EditEventCollector(this, null))
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)

        // Config and option state are handled the same way: the cast state gets k(null) before
        // collection starts, and each is collected on lifecycleScope without the flowWithLifecycle
        // gating used above.
        val beautifyConfigProvider = com.facebook.applinks.b_2.b
        val configState = beautifyConfigProvider.configState as y0_2
        val readonlyConfigState = g0_2(configState)
        configState.k(null)
        u_2.m(H(readonlyConfigState, 1))
            .onEach(ConfigStateCollector(this, null))
            .launchIn(lifecycleScope)
        val optionState = beautifyConfigProvider.optionState as y0_2
        val readonlyOptionState = g0_2(optionState)
        optionState.k(null)
        u_2.m(H(readonlyOptionState, 1))
            .onEach(OptionStateCollector(this, null))
            .launchIn(lifecycleScope)
    }

    fun share(platform: SharePlatform) {
        val helper = shareHelper
        // type is set on the shared helper before uri is read and before the when switches on it.
        helper.type = platform
        val uri = helper.uri
        // A null uri does nothing for any platform, but the analytics event below is still logged.
        when (helper.type.ordinal) {
            // System share sheet
            0 -> if (uri != null) {
                u1_2.y(this, "", uri, getString(2131951652))
            }
            // Twitter
            1 -> if (uri != null) {
                u1_2.y(this, "com.twitter.android", uri, getString(2131951652))
            }
            // Facebook, through its share dialog
            2 -> if (uri != null) {
                // The Facebook content joins a hashtag made from the same string resource used as
                // share text for the other platforms with a photo built from uri.
                val hashtagBuilder = D4.a_2()
                hashtagBuilder.a = getString(2131951652)
                val hashtag = qf.e_2(hashtagBuilder)
                val photoBuilder = qf.i(11)
                photoBuilder.d = uri
                val photo = qf.j_2(photoBuilder)
                val contentBuilder = ci.c_2(6)
                contentBuilder.e(photo)
                contentBuilder.p(hashtag)
                val content = qf.k_2(contentBuilder)
                val shareDialog: com.facebook.internal.l_2 = rf.d_2(this)
                // getPackageInfo throws when the package is not installed, and any exception here
                // is counted as not installed.
                val facebookInstalled = try {
                    packageManager.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES)
                    true
                } catch (e: Exception) {
                    false
                }
                if (facebookInstalled) {
                    if (shareDialog.a(content)) {
                        shareDialog.d(content)
                    } else {
                        Toast.makeText(this, getString(2131952351), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this, getString(2131952353), Toast.LENGTH_SHORT).show()
                }
            }
            // Messenger
            3 -> if (uri != null) {
                val messengerInstalled = try {
                    packageManager.getPackageInfo("com.facebook.orca", PackageManager.GET_ACTIVITIES)
                    true
                } catch (e: Exception) {
                    false
                }
                if (messengerInstalled) {
                    u1_2.y(this, "com.facebook.orca", uri, getString(2131951652))
                } else {
                    runOnUiThread(AppNotInstalledTask(this, 18))
                }
            }
            // Instagram
            4 -> if (uri != null) {
                u1_2.y(this, "com.instagram.android", uri, getString(2131951652))
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // This runs after every branch, even when nothing was shared, and logs the platform name
        // in lowercase.
        AnalyticsTracker.logEvent(hashMapOf("platform" to platform.name.lowercase()), "share_platform_click")
    }

    fun setLoading(isLoading: Boolean) {
        // The loading overlay's three views and the status bar color always change together, so
        // the bar matches the overlay.
        StatusBarHelper.setStatusBarColor(this, if (isLoading) 2131099759 else 2131100809)
        (binding as ActivityEditBinding).vLoading.isVisible = isLoading
        (binding as ActivityEditBinding).ltvLoading.isVisible = isLoading
        (binding as ActivityEditBinding).txtLoading.isVisible = isLoading
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit
    }
}
