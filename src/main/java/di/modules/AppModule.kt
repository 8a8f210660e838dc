/*
 * Exposes the app-wide Koin module, whose declarations come from ModuleDeclarationLambda with
 * selector 10.
 */
package di.modules

import declarations.ModuleDeclarationLambda
import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module(moduleDeclaration = ModuleDeclarationLambda(10))
