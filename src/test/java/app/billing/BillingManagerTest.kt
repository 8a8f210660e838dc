/*
 * Exercises the BillingManager singleton under Robolectric: connecting with a list of
 * PurchaseItem, looking up prices by type, the answers of purchase and subscribe, and the owned
 * and pending product lists that isIAPProductPurchase reads. Every test clears
 * BillingManager.instance before and after it runs, so fields such as ownerIdInApp and
 * purchaseItems never carry over into another test. The type is the int given to PurchaseItem.
 * Types 1 and 3 count as in-app types and 0 and 2 do not; the subscription "weekly" is listed with
 * type 2.
 */
package app.billing

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    @Before
    fun freshManager() {
        // Assigning null makes the next read build a fresh instance.
        BillingManager.instance = null
    }

    @After
    fun dropManager() {
        // The next test's App starts billing afresh.
        BillingManager.instance = null
    }

    @Test
    fun startsUnpaidAndAPurchaseAttemptLeavesTheUserUnpaid() {
        val manager = BillingManager.getInstance()
        // Each item goes to the price map of its own type, so each price must be looked up with
        // that same type.
        manager.initBilling(RuntimeEnvironment.getApplication(), listOf(PurchaseItem("lifetime", 1), PurchaseItem("weekly", 2)))
        assertTrue(manager.isConnected)
        assertFalse(manager.isPurchased || manager.isRestored || manager.isPremium)
        assertTrue(manager.getPrice(1, "lifetime").isNotEmpty())
        assertTrue(manager.getPrice(2, "weekly").isNotEmpty())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Here the purchase flow does not complete: the call returns the canceled answer and sets
        // no purchase flag.
        assertEquals("Request Canceled", manager.purchase(activity, "lifetime"))
        // This reads through getInstance to confirm that the singleton itself stayed unpaid, not
        // only the local reference.
        assertFalse(BillingManager.getInstance().isPurchased)
        assertFalse(BillingManager.getInstance().isPremium)
        assertFalse(manager.isIAPProductPurchase())
    }

    @Test
    fun priceLookupUsesTheMapOfTheType() {
        val manager = BillingManager.getInstance()
        manager.initBilling(RuntimeEnvironment.getApplication(), listOf(PurchaseItem("weekly", 2)))
        // "weekly" was registered with type 2, so the type-1 map has no entry for it and the
        // answer is "". An id that no map holds also answers "".
        assertEquals("", manager.getPrice(1, "weekly"))
        assertEquals("", manager.getPrice(2, "unknown"))
        // No in-app product was listed, so purchase stops at "Billing error init" and answers "".
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals("", manager.purchase(activity, "weekly"))
        // A subscription is bought from the subscriptions' map alone.
        assertEquals("Not found item with id: unknown", manager.subscribe(activity, "unknown"))
    }

    @Test
    fun updateOwnerIdInAppReplacesTheMatchingEntryAndAppendsTheNewOneLast() {
        val manager = BillingManager.getInstance()
        val a = OwnedProduct(listOf("a1", "a2"))
        val b = OwnedProduct(listOf("b1"))
        val c = OwnedProduct(listOf("a2"))
        // The list grows to [a], then [a, b]. Recording c removes a, because a also owns "a2", and
        // appends c, which leaves [b, c].
        manager.updateOwnerIdInApp(a, "a1")
        manager.updateOwnerIdInApp(b, "b1")
        manager.updateOwnerIdInApp(c, "a2")
        assertEquals(listOf(b, c), manager.ownerIdInApp)
        assertTrue(BillingManager.isInAppType(1) && BillingManager.isInAppType(3))
        assertFalse(BillingManager.isInAppType(0) || BillingManager.isInAppType(2))
    }

    @Test
    fun onlyOwnedType1ItemsOrPendingPurchasesCountAsInAppPurchase() {
        val manager = BillingManager.getInstance()
        manager.purchaseItems = listOf(PurchaseItem("coins", 3), PurchaseItem("lifetime", 1))
        manager.updateOwnerIdInApp(OwnedProduct(listOf("coins")), "coins")
        // "coins" has type 3, which is an in-app type but not type 1, so owning it alone does not
        // count.
        assertFalse(manager.isIAPProductPurchase())
        // A pending product counts even though "weekly" is not in purchaseItems.
        manager.updatePurchasePending(OwnedProduct(listOf("weekly")), "weekly")
        assertTrue(manager.isIAPProductPurchase())
        // Once the pending list is cleared, the owned type-1 "lifetime" product is enough on its
        // own.
        manager.productPurchasePendingList.clear()
        manager.updateOwnerIdInApp(OwnedProduct(listOf("lifetime")), "lifetime")
        assertTrue(manager.isIAPProductPurchase())
    }
}
