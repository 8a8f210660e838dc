package com.velririo.ads.model

import androidx.annotation.Keep

/**
 * The answer of CurrencyApi.convertCurrency (GET /v1/convertcurrency). Nothing in the tree reads
 * its fields, so none are declared.
 */
@Keep
class ConvertCurrencyResponseModel
