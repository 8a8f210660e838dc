/*
 * Builds a Koin module from the ModuleDefinitions declaration constructed with 25.
 */
package app.beautify.wiring

import modules.ModuleDefinitions
import org.koin.core.module.Module
import org.koin.dsl.module

val beautyCoreModule: Module = module(moduleDeclaration = ModuleDefinitions(25))
