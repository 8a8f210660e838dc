package serviceapi

/** The type service.Service is bound to in Koin (app.analytics3.ActionHandler kind 11). */
interface ServiceContract
