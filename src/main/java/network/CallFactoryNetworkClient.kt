package network

import okhttp3.Call.Factory as B_2

class CallFactoryNetworkClient(
    val callFactory: B_2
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
