/*
 * Builds a clickable modifier from the composer directly. A ClickDebouncer and a
 * MutableInteractionSource are remembered in the composition, so both survive recomposition, and
 * the indication is read from LocalIndication. Each click is passed to the debouncer, which
 * decides whether onClick runs.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.modifier

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.click.ClickDebouncer

// Composed clickable modifier; clicks go through a remembered debouncer before reaching onClick.
class ClickableComposed(val enabled:Boolean,val onClickLabel:String?,
  val role:Role?,val onClick:()->Unit):(Modifier,Composer,Int)->Modifier{
override fun invoke(modifier:Modifier,composer:Composer,changed:Int):Modifier{
// Each start here is matched by an end below in reverse order, and an unbalanced group would
// corrupt the composition.
composer.startReplaceableGroup(-1567241130)
composer.startReplaceableGroup(-1494198678)
var debouncer=composer.rememberedValue()
// Empty means this slot was never filled, which is the first composition, so the debouncer is
// created only once.
if(debouncer===Composer.Empty){
debouncer=ClickDebouncer()
composer.updateRememberedValue(debouncer)}
val clickDebouncer=debouncer as ClickDebouncer
composer.endReplaceableGroup()
val indication=composer.consume(LocalIndication)
// A separate group key keeps the interaction source's slot apart from the debouncer's.
composer.startReplaceableGroup(-1494189270)
var source=composer.rememberedValue()
if(source===Composer.Empty){
source=MutableInteractionSource()
composer.updateRememberedValue(source)}
val onClickSate=source as MutableInteractionSource
composer.endReplaceableGroup()
val result=Modifier.clickable(onClickSate,indication,enabled,onClickLabel,role){
clickDebouncer.process(onClick)}
composer.endReplaceableGroup()
return result}}
