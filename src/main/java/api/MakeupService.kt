package api

/** The makeup feature's Retrofit service (DependencyProvider builds it; no call is declared yet). */
interface MakeupService
