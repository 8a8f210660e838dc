package app.permission

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoragePermissionHelperTest {

    @Test
    fun theFirstCheckAsksAndAGrantEndsTheAsking() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        val helper = StoragePermissionHelper(activity)
        // nothing granted and no answer stored yet: ask
        assertFalse(helper.isStorageGranted())
        assertTrue(helper.shouldRequestStorage())

        // a refusal the system will not explain leaves the stored answer as it was
        helper.onPermissionsResult(StoragePermissionHelper.storagePermissions().associateWith { false })
        assertTrue(helper.shouldRequestStorage())

        // any one permission of the set counts as granted
        shadowOf(activity).grantPermissions(StoragePermissionHelper.storagePermissions().first())
        helper.onPermissionsResult(mapOf(StoragePermissionHelper.storagePermissions().first() to true))
        assertTrue(helper.isStorageGranted())
        assertFalse(helper.shouldRequestStorage())
    }
}
