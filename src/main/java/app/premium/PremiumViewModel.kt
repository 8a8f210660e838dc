package app.premium

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import app.billing.BillingManager
import app.billing.PurchaseItem
import app.navigation.ActionLambda
import com.elrino.aisupercam.R
import com.google.gson.Gson
import com.velririo.billing.model.VslPayWallConfig
import com.velririo.billing.model.VslPayWallSystem
import common.AppGlobals
import holder.AppHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import paywall.SubscriptionViewModel

/**
 * The paywall's state: its config and design system (the bundled raw files, also published to
 * [AppHolder] and [AppGlobals] for the models' fallbacks), the products that [BillingManager]
 * lists with their prices (the config's packages, see [purchaseItems]), and the product the user
 * picked.
 */
class PremiumViewModel(application: Application) : AndroidViewModel(application) {

    /** A product as the paywall shows it: store id, billing type and formatted price. */
    data class Product(val productId: String, val type: Int, val price: String)

    val payWallConfig: VslPayWallConfig? = readRaw(application, R.raw.paywall_config, VslPayWallConfig::class.java)
    val payWallSystem: VslPayWallSystem? = readRaw(application, R.raw.paywall_design_system, VslPayWallSystem::class.java)

    init {
        AppHolder.payWallConfig = payWallConfig
        AppGlobals.payWallSystem = payWallSystem
    }

    /** The listed products whose details the store returned, so each has a price. */
    val products: List<Product>
        get() {
            val manager = BillingManager.getInstance()
            return manager.purchaseItems
                .map { Product(it.productId, it.type, manager.getPrice(it.type, it.productId)) }
                .filter { it.price.isNotEmpty() }
        }

    private val _selected = MutableStateFlow(BillingManager.getInstance().purchaseItems.firstOrNull()?.productId)

    /**
     * The picked product id; the first listed product until the user picks another, also while no
     * details (prices) have loaded.
     */
    val selected: StateFlow<String?> = _selected

    fun select(productId: String) {
        _selected.value = productId
    }

    val isPremium: Boolean get() = BillingManager.getInstance().isPremium

    /**
     * The purchase action of the picked plan's period (ActionLambda kinds 11–15), which asks
     * [subscription] to buy it; null when no package of the config has the picked id.
     */
    fun purchaseAction(subscription: SubscriptionViewModel): ActionLambda? {
        val packages = payWallConfig?.packages ?: return null
        return when (_selected.value ?: return null) {
            packages.weekly?.idPackage -> ActionLambda(subscription, 11, packages.weekly)
            packages.monthly?.idPackage -> ActionLambda(subscription, 12, packages.monthly)
            packages.quarterly?.idPackage -> ActionLambda(subscription, 13, packages.quarterly)
            packages.yearly?.idPackage -> ActionLambda(subscription, 14, packages.yearly)
            packages.lifetime?.idPackage -> ActionLambda(subscription, 15, packages.lifetime)
            else -> null
        }
    }

    companion object {
        /** The store products of the paywall config's packages, which the App starts billing with. */
        fun purchaseItems(application: Application): List<PurchaseItem> =
            readRaw(application, R.raw.paywall_config, VslPayWallConfig::class.java)?.packages?.purchaseItems().orEmpty()

        private fun <T> readRaw(application: Application, id: Int, type: Class<T>): T? = try {
            val text = application.resources.openRawResource(id).bufferedReader().use { it.readText() }
            Gson().fromJson(text, type)
        } catch (e: Exception) {
            Log.e("ExampleBilling_PayWallConfig", "e: Get from local error: $e", e)
            null
        }
    }
}
