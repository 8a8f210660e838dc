package providers

import androidx.lifecycle.viewmodel.CreationExtras
import support.SupportService

/** View-model initializers by [kind]; kind 4 creates the SupportService (app.di5.ModuleProvider id 8). */
class ProviderLambdas(val kind: Int) : (CreationExtras) -> SupportService {
    override fun invoke(extras: CreationExtras): SupportService = SupportService()
}
