package app.premium

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import app.billing.BillingManager
import com.elrino.aisupercam.R
import com.google.gson.Gson
import com.velririo.billing.model.VslPayWallConfig
import com.velririo.billing.model.VslPayWallSystem
import common.AppGlobals
import holder.AppHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The paywall's state: its config and design system (the bundled raw files, also published to
 * [AppHolder] and [AppGlobals] for the models' fallbacks), the products that [BillingManager]
 * lists with their prices, and the product the user picked.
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

    private val _selected = MutableStateFlow(products.firstOrNull()?.productId)

    /** The picked product id; the first product until the user picks another. */
    val selected: StateFlow<String?> = _selected

    fun select(productId: String) {
        _selected.value = productId
    }

    val isPremium: Boolean get() = BillingManager.getInstance().isPremium

    /** Starts the store purchase of the picked product; answers BillingManager's message ("" when none). */
    fun purchase(activity: Activity): String {
        val productId = _selected.value ?: return ""
        return BillingManager.getInstance().purchase(activity, productId)
    }

    private fun <T> readRaw(application: Application, id: Int, type: Class<T>): T? = try {
        val text = application.resources.openRawResource(id).bufferedReader().use { it.readText() }
        Gson().fromJson(text, type)
    } catch (e: Exception) {
        Log.e("ExampleBilling_PayWallConfig", "e: Get from local error: $e", e)
        null
    }
}
