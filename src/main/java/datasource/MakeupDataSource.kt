package datasource

import api.MakeupService

/** The makeup feature's remote source, backed by its Retrofit service. */
class MakeupDataSource(val service: MakeupService)
