package app.billingconfig

import remoteconfig.StringFlag

/**
 * The places that open the paywall, as a list of route names (e.g. "splash_inter,inter_lfo");
 * none by default.
 */
object PaywallPositionsKey : StringFlag("paywall_positions", "")
