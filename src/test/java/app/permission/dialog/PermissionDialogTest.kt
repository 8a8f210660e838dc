/*
 * Checks CameraActivity's handling of a refused camera permission under Robolectric.
 * POST_NOTIFICATIONS is granted up front, so the only request the screen makes is for the camera.
 * The first test reads that request from the shadow activity, answers it with a denial and runs
 * the main looper. It then checks that the PermissionDialog fragment is showing, and that its
 * settings button starts this app's details page for a result and leaves no fragment behind. The
 * second test marks the camera's rationale flag as set, so creation requests nothing and the
 * dialog appears once the screen starts.
 */
package app.permission.dialog

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import com.elrino.aisupercam.ui.camera.CameraActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home's camera permission, refused: the app's permission dialog leads to the app's settings page. */
@RunWith(RobolectricTestRunner::class)
class PermissionDialogTest {

    @Test
    fun aRefusedCameraShowsTheDialogWhoseButtonOpensTheAppSettings() {
        val app = RuntimeEnvironment.getApplication()
        // Granting notifications first means the last request read below holds the camera alone,
        // which the one-element list comparison relies on.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val screen = Robolectric.buildActivity(CameraActivity::class.java).create()
        // home asks for the camera as it is created (the camera view asks again once it opens)
        val request = shadowOf(screen.get()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The lifecycle runs on to resumed and visible so the dialog has a visible activity window
        // to show in.
        val home = screen.start().postCreate(null).resume().visible().get()

        // the user refuses
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Running the posted main-looper work lets the fragment transaction the denial triggers
        // take effect before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle()

        // single() throws if no fragment or more than one is attached, so this also asserts the
        // permission dialog is the only one.
        val dialog = home.supportFragmentManager.fragments.single() as PermissionDialog
        assertTrue(dialog.dialog!!.isShowing)
        dialog.binding.txtGoToSetting.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivityForResult consumes the recorded start, so the button must have used a
        // for-result launch, not a plain startActivity.
        val settings = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The data is the "package" scheme with this app's package name, the form the app-details
        // settings action reads.
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)
        // After the click the dialog has dismissed itself, so no fragment remains.
        assertTrue(home.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun refusedBeforeHomeShowsTheDialogInsteadOfAsking() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With the rationale flag set, the screen treats the camera as refused earlier and shows
        // its dialog instead of asking.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val screen = Robolectric.buildActivity(CameraActivity::class.java).create()
        // A null last request proves creation issued no permission request at all.
        assertNull(shadowOf(screen.get()).lastRequestedPermission)
        val home = screen.start().get()
        // The dialog shown on start is committed only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((home.supportFragmentManager.fragments.single() as PermissionDialog).dialog!!.isShowing)
    }
}
