/*
 * Wraps an OkHttp Call.Factory in a value type whose equality, hash and text come only from that
 * factory.
 */
package network

import okhttp3.Call

class CallFactoryNetworkClient(
    val callFactory: Call.Factory
) {

    override fun equals(other: Any?): Boolean {
        return (other is CallFactoryNetworkClient)
            && callFactory == other.callFactory
    }

    override fun hashCode(): Int {
        return callFactory.hashCode()
    }

    override fun toString(): String {
        return "CallFactoryNetworkClient(callFactory=$callFactory)"
    }
}
