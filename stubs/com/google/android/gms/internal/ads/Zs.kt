package com.google.android.gms.internal.ads

import org.json.JSONObject

/**
 * Stand-in for the Google Mobile Ads internal JSON holder (Google Mobile Ads is not served by the
 * registry reached here). Only its JSONObject field d, which AppUtils.toJsonString writes out.
 */
class Zs(@JvmField val d: JSONObject)
