package com.elrino.shortcut.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Koin module; the component scan registers annotated classes under com.elrino.shortcut.
 */
@Module
@ComponentScan("com.elrino.shortcut")
class ShortCutModule {}
