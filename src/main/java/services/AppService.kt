package services

/** The app service the Koin modules provide (app.di5.ModuleProvider id 11 resolves it). */
interface AppService
