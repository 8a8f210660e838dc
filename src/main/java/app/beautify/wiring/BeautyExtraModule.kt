/*
 * Builds a Koin module from the ModuleDefinitions declaration constructed with 27.
 */
package app.beautify.wiring

import modules.ModuleDefinitions
import org.koin.core.module.Module
import org.koin.dsl.module

val beautyExtraModule: Module = module(moduleDeclaration = ModuleDefinitions(27))
