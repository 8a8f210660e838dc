package app.billing

import android.app.Dialog
import android.content.Context
import callback.BillingCallback
import com.android.billingclient.api.ProductDetails

/** The dialog [BillingManager.purchase] shows in place of the store flow in debug mode. */
class BillingDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    var useThemeStyle = false
    var productDetails: ProductDetails? = null
    var purchaseType = 0
    var callback: BillingCallback? = null
}
