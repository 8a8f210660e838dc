package service

import serviceapi.ServiceContract

/** Koin factory-provided service, resolvable as [ServiceContract] too (app.analytics3.ActionHandler kind 11). */
class Service : ServiceContract
