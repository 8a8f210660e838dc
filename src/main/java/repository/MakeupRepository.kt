package repository

import api.MakeupService
import datasource.MakeupDataSource

/** The makeup feature's repository over its service and data source. */
class MakeupRepository(val service: MakeupService, val dataSource: MakeupDataSource)
