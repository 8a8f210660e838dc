/*
 * Holds a single app-wide ViewModelFactory for ClothesEditViewModel, built once when the object is
 * first loaded.
 */
package app.factory

import clothesedit.ClothesEditViewModel
import clothesinit.ViewModelCreator
import vmbuilder.FactoryBuilder
import vmfactory.ViewModelFactory

object ViewModelFactories {
    @JvmField
    val clothesEditFactory: ViewModelFactory

    init {
        // The initializer must be added before build() so that the built factory can create
        // ClothesEditViewModel.
        val builder = FactoryBuilder(15)
        builder.addInitializer(ClothesEditViewModel::class, ViewModelCreator(26))
        clothesEditFactory = builder.build()
    }
}
