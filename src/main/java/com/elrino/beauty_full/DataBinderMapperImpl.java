/*
 * Turns a layout id and an inflated view into the matching binding object for 35 layouts, and
 * lists the other mappers this one depends on. A static SparseIntArray turns each layout id into a
 * case code from 1 to 35. getDataBinder switches on that code and checks that the view's tag names
 * exactly the expected layout. It then collects the child views through LayoutBinding.mapBindings,
 * builds the binding, clears the tags it has used, attaches the binding to the view and calls
 * invalidateAll. Ids missing from the table yield null, and getDataBinderForViews only checks tags
 * and never builds a binding.
 */
package com.elrino.beauty_full;

import text.Messages;

import binding.BinderMapper;
import binding.LayoutBinding;

import databinding.EraseIncludedBinding;
import databinding.ExpandPreviewIncludedBinding;
import databinding.IncludedLayoutBinding;
import databinding.VslBeautifulLayoutItemStylesClothesBinding;
import databinding.VslBeautifulLayoutItemToolsClothesBinding;
import databinding.VslBeautyActivityEditClothesBinding;
import databinding.VslBeautyActivityVslClothesBinding;
import databinding.VslBeautyFullDialogActionInResultBinding;
import databinding.VslClothesDialogActionBinding;
import databinding.VslEnhanceActivityEnhanceImagePreviewBinding;
import databinding.VslEnhanceDialogActionInResultBinding;
import databinding.VslEnhanceLayoutDialogSavingImageBinding;
import databinding.VslExpandActivityPhotoExpandGeneratingBinding;
import databinding.VslExpandActivityPhotoExpandPreviewBinding;
import databinding.VslExpandActivityResultPhotoPhotoExpandBinding;
import databinding.VslExpandDialogActionInResultBinding;
import databinding.VslExpandDialogPromptBinding;
import databinding.VslExpandItemRatioExpandBinding;
import databinding.VslExpandLayoutDialogGeneratingPhotoBinding;
import databinding.VslExpandLayoutDialogSavingImageBinding;
import databinding.VslExpandLayoutPhotoExpandedPreviewRatioBinding;
import databinding.VslFittingActivityCollectionBinding;
import databinding.VslFittingActivityEditBinding;
import databinding.VslFittingActivityGenerationBinding;
import databinding.VslFittingDialogActionBinding;
import databinding.VslFittingItemCollectionBinding;
import databinding.VslFittingItemStyleBinding;
import databinding.VslFittingItemStylesFittingBinding;
import databinding.VslFittingTutorialItemBinding;
import databinding.VslFittingUploadTutorialActivityBinding;
import databinding.VslRemoveObjectActivityEraseBinding;
import databinding.VslRemoveObjectBottomSheetPreviewRemoveObjectBinding;
import databinding.VslRemoveObjectDialogActionInResultBinding;
import databinding.VslRemoveObjectItemObjectDetectedBinding;
import databinding.VslRemoveObjectLayoutDialogSavingImageBinding;
import databinding.VslRemoveObjectLayoutDialogSavingImageTransparentBinding;
import databinding.VslRemoveObjectLayoutLoadFailedSegmentObjBinding;
import databinding.VslRemoveObjectLayoutRemoveObjNotDetectObjBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.beauty_full.common.clothes.widget.RoundedCornerImageView;
import com.elrino.beauty_full.common.expand.internal.ui.widgets.ExpandView;
import com.elrino.beauty_full.common.expand.internal.ui.widgets.VslTorveTixQBImageView;
import com.elrino.beauty_full.common.fitting.ui.view.tabtrip.SmartTabLayout;
import com.elrino.beauty_full.common.fitting.widget.FittingView;
import com.elrino.beauty_full.common.removeobject.internal.ui.widgets.EraseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields, so every instance answers each lookup the same way, based only on the
 * static table and the id passed in.
 */
public class DataBinderMapperImpl extends BinderMapper {
   /**
    * Maps layout id to case code. The codes run from 1 to 35 in the same ascending order as the
    * ids, and the capacity of 35 equals the number of puts below. SparseIntArray.get returns 0 for
    * a missing key, and no entry uses 0, so a result of 0 means the id is not handled here. The
    * field is public, static and mutable. An entry added elsewhere with a code above 35 would pass
    * the code > 0 test, reach the default branch and yield null.
    */
   public static final SparseIntArray layoutIdToCode = new SparseIntArray(35);

   static {
      // Worked example: getDataBinder(2131558898, view) reads code 1 and builds
      // VslBeautifulLayoutItemStylesClothesBinding, once the view's tag equals the expected string
      // for that layout.
      layoutIdToCode.put(2131558898, 1);
      // The keys are not contiguous. 2131558899 has no entry, so get returns 0 for it and
      // getDataBinder returns null without reading the view's tag.
      layoutIdToCode.put(2131558900, 2);
      // 2131558901 is also absent, so code 3 pairs with 2131558902, two above the key for code 2.
      layoutIdToCode.put(2131558902, 3);
      layoutIdToCode.put(2131558903, 4);
      layoutIdToCode.put(2131558904, 5);
      // No entries exist for 2131558905 through 2131558907, so code 6 jumps to 2131558908 while
      // the codes themselves stay consecutive.
      layoutIdToCode.put(2131558908, 6);
      layoutIdToCode.put(2131558909, 7);
      layoutIdToCode.put(2131558910, 8);
      layoutIdToCode.put(2131558911, 9);
      layoutIdToCode.put(2131558912, 10);
      layoutIdToCode.put(2131558913, 11);
      layoutIdToCode.put(2131558914, 12);
      layoutIdToCode.put(2131558915, 13);
      layoutIdToCode.put(2131558916, 14);
      layoutIdToCode.put(2131558917, 15);
      layoutIdToCode.put(2131558918, 16);
      layoutIdToCode.put(2131558919, 17);
      layoutIdToCode.put(2131558920, 18);
      layoutIdToCode.put(2131558921, 19);
      // Code 20 selects the case with the largest child array (22 slots).
      layoutIdToCode.put(2131558922, 20);
      layoutIdToCode.put(2131558923, 21);
      layoutIdToCode.put(2131558924, 22);
      layoutIdToCode.put(2131558925, 23);
      layoutIdToCode.put(2131558926, 24);
      layoutIdToCode.put(2131558927, 25);
      layoutIdToCode.put(2131558928, 26);
      layoutIdToCode.put(2131558929, 27);
      // 2131558930 is skipped, so code 28 pairs with 2131558931 rather than the integer after code
      // 27's key.
      layoutIdToCode.put(2131558931, 28);
      layoutIdToCode.put(2131558932, 29);
      layoutIdToCode.put(2131558933, 30);
      layoutIdToCode.put(2131558934, 31);
      layoutIdToCode.put(2131558935, 32);
      layoutIdToCode.put(2131558936, 33);
      layoutIdToCode.put(2131558937, 34);
      // Last and highest code; it matches the last case in the switch, so every code in the table
      // has a case.
      layoutIdToCode.put(2131558938, 35);
   }

   /**
    * Returns the mappers this one depends on: the AndroidX base adapters mapper and the one from
    * the com.elrino.art package, in that order.
    */
   @Override
   public final List getDependencyMappers() {
      // New mapper instances are created on every call and none are cached. The capacity of 2
      // matches the two add calls, so the list never grows.
      ArrayList mappers = new ArrayList(2);
      mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      mappers.add(new com.elrino.art.DataBinderMapperImpl());
      return mappers;
   }

   /**
    * Builds the binding for a view inflated from a handled layout. The flow is: look up the code,
    * require a non-null tag, then in the chosen case compare the tag with one exact string,
    * collect child views into an array sized for that layout, cast the slots and call the binding
    * constructor. After that it sets dirtyFlags, clears the tags it used, attaches the binding to
    * the view and finally calls invalidateAll. It returns null only when the id is missing from
    * the table or its code has no case. A handled id with a wrong or missing tag always throws.
    */
   @Override
   public final LayoutBinding getDataBinder(int layoutId, View view) {
      // For example, layoutId 2131558912 gives 10 and 2131558938 gives 35, while any id not in the
      // table gives 0.
      int code = layoutIdToCode.get(layoutId);
      // Unknown ids skip every check, including the tag check, and fall through to the final
      // return null. The view is never inspected in that case.
      if (code > 0) {
         // The tag is read once here and reused by the equality test in whichever case runs.
         Object tag = view.getTag();
         // Handled layouts need a tag. A null tag throws this RuntimeException before any case
         // runs, so the per-case IllegalArgumentException covers only non-null tags that do not
         // match.
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         // Most cases share one order: tag check, mapBindings, casts, constructor, dirtyFlags =
         // -1L, tag clearing, attachment, invalidateAll. Cases 9, 17, 32 and 33 stop after the tag
         // check and pass only the view to the constructor.
         switch (code) {
            case 1: {
               // The tag must equal this exact string. equals is called on the literal, so a tag
               // of another type, or a string that differs in any character, also throws. The
               // exception text comes from Messages.append, given the received tag and the fixed
               // message.
               if (!"layout/vsl_beautiful_layout_item_styles_clothes_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_beautiful_layout_item_styles_clothes is invalid. Received: "));
               }

               // The array has size 4, so slots 0 to 3 are valid and the reads below stay inside
               // it. The includes argument is null, and viewsWithIds is the static table published
               // by this binding class.
               Object[] bindings = LayoutBinding.mapBindings(view, 4, null, VslBeautifulLayoutItemStylesClothesBinding.viewsWithIds);
               // Each cast throws ClassCastException if its slot holds another view type. A null
               // slot passes the cast and reaches the constructor as null.
               RoundedCornerImageView view1 = (RoundedCornerImageView) bindings[1];
               AppCompatTextView view2 = (AppCompatTextView) bindings[3];
               View view3 = (View) bindings[2];
               // The constructor's argument order is its own: slot 1, then slot 3, then slot 2,
               // not slot order. The first argument is null here, as in most cases.
               VslBeautifulLayoutItemStylesClothesBinding binding = new VslBeautifulLayoutItemStylesClothesBinding(null, view, view1, view2, view3);
               // -1L sets all 64 bits of dirtyFlags before the binding is returned.
               binding.dirtyFlags = -1L;
               ((ConstraintLayout) bindings[0]).setTag(null);
               // setRootTag runs only after slot 0's tag has been cleared. invalidateAll is the
               // last call, once every field and tag is in place.
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // Array of 3 slots (0 to 2). Slot 0 is cast to LinearLayout rather than
            // ConstraintLayout, so the expected root type differs per layout and a mismatch throws
            // ClassCastException on that line.
            case 2: {
               if (!"layout/vsl_beautiful_layout_item_tools_clothes_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_beautiful_layout_item_tools_clothes is invalid. Received: "));
               }

               // Size 3 leaves room for the root plus the two child slots read below.
               Object[] bindings = LayoutBinding.mapBindings(view, 3, null, VslBeautifulLayoutItemToolsClothesBinding.viewsWithIds);
               AppCompatImageView view1 = (AppCompatImageView) bindings[1];
               AppCompatTextView view2 = (AppCompatTextView) bindings[2];
               VslBeautifulLayoutItemToolsClothesBinding binding = new VslBeautifulLayoutItemToolsClothesBinding(null, view, view1, view2);
               binding.dirtyFlags = -1L;
               ((LinearLayout) bindings[0]).setTag(null);
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // Array of 19 slots. Slot 1 becomes the container field, and slot 2 is read only as an
            // optional view handed to IncludedLayoutBinding.bind.
            case 3: {
               if (!"layout/vsl_beauty_activity_edit_clothes_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_beauty_activity_edit_clothes is invalid. Received: "));
               }

               // Sixteen views from slots 1 and 3 to 18 feed the constructor. Slot 2 is kept out
               // of the constructor and handled after the tags are cleared.
               Object[] bindings = LayoutBinding.mapBindings(view, 19, null, VslBeautyActivityEditClothesBinding.viewsWithIds);
               FrameLayout layout = (FrameLayout) bindings[1];
               AppCompatImageView view1 = (AppCompatImageView) bindings[3];
               AppCompatImageView view2 = (AppCompatImageView) bindings[9];
               AppCompatImageView view3 = (AppCompatImageView) bindings[4];
               AppCompatImageView view4 = (AppCompatImageView) bindings[14];
               AppCompatImageView view5 = (AppCompatImageView) bindings[7];
               AppCompatImageView view6 = (AppCompatImageView) bindings[6];
               AppCompatImageView view7 = (AppCompatImageView) bindings[8];
               LottieAnimationView view8 = (LottieAnimationView) bindings[18];
               RecyclerView view9 = (RecyclerView) bindings[16];
               RecyclerView view10 = (RecyclerView) bindings[13];
               AppCompatTextView view11 = (AppCompatTextView) bindings[11];
               AppCompatTextView view12 = (AppCompatTextView) bindings[10];
               AppCompatTextView view13 = (AppCompatTextView) bindings[15];
               View view14 = (View) bindings[5];
               View view15 = (View) bindings[17];
               View view16 = (View) bindings[12];
               // Arguments after view are passed in constructor order: slot 1, 3, 9, 4, 14, 7, 6,
               // 8, 18, 16, 13, 11, 10, 15, 5, 17, 12. Reordering these locals would silently swap
               // fields of the same type.
               VslBeautyActivityEditClothesBinding binding = new VslBeautyActivityEditClothesBinding(null, view, layout, view1, view2, view3, view4, view5, view6, view7, view8, view9, view10, view11, view12, view13, view14, view15, view16);
               binding.dirtyFlags = -1L;
               // The container's tag and slot 0's tag are both cleared before the optional view at
               // slot 2 is bound.
               binding.container.setTag(null);
               ((ConstraintLayout) bindings[0]).setTag(null);
               // Slot 2 may be null. Only a non-null value is passed to
               // IncludedLayoutBinding.bind, and the value that call returns is not kept.
               Object included = bindings[2];
               if (included != null) {
                  IncludedLayoutBinding.bind((View) included);
               }
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // One slot and no viewsWithIds table. The constructor takes the view, 0 and null
            // instead of individual child views.
            case 4: {
               if (!"layout/vsl_beauty_activity_vsl_clothes_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_beauty_activity_vsl_clothes is invalid. Received: "));
               }

               // Even with no child views, the slot 0 entry is needed so its tag can be cleared
               // below.
               Object[] bindings = LayoutBinding.mapBindings(view, 1, null, null);
               VslBeautyActivityVslClothesBinding binding = new VslBeautyActivityVslClothesBinding(view, 0, null);
               binding.dirtyFlags = -1L;
               ((LinearLayout) bindings[0]).setTag(null);
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // Array of 11 slots. The root in slot 0 is a CardView here, unlike the
            // ConstraintLayout roots of cases 1 and 3.
            case 5: {
               if (!"layout/vsl_beauty_full_dialog_action_in_result_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_beauty_full_dialog_action_in_result is invalid. Received: "));
               }

               // Slots 1 to 10 are read below, so a size below 11 would make bindings[10] throw
               // ArrayIndexOutOfBoundsException.
               Object[] bindings = LayoutBinding.mapBindings(view, 11, null, VslBeautyFullDialogActionInResultBinding.viewsWithIds);
               AppCompatImageView view1 = (AppCompatImageView) bindings[1];
               ConstraintLayout layout = (ConstraintLayout) bindings[6];
               ConstraintLayout layout1 = (ConstraintLayout) bindings[2];
               FrameLayout layout2 = (FrameLayout) bindings[10];
               AppCompatImageView view2 = (AppCompatImageView) bindings[8];
               LinearLayout layout3 = (LinearLayout) bindings[7];
               TextView view3 = (TextView) bindings[4];
               TextView view4 = (TextView) bindings[5];
               TextView view5 = (TextView) bindings[9];
               TextView view6 = (TextView) bindings[3];
               // Argument order follows the constructor, not slot order: slot 1, 6, 10, 8, then
               // the TextViews from slots 4, 5, 9 and 3.
               VslBeautyFullDialogActionInResultBinding binding = new VslBeautyFullDialogActionInResultBinding(null, view, view1, layout, layout2, view2, view3, view4, view5, view6);
               binding.dirtyFlags = -1L;
               ((CardView) bindings[0]).setTag(null);
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // Same tag-check and mapping steps as case 5, but the binding is attached under a
            // keyed view tag instead of through setRootTag. Slot 0 is also a constructor argument
            // here.
            case 6: {
               if (!"layout/vsl_clothes_dialog_action_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_clothes_dialog_action is invalid. Received: "));
               }

               // Eight slots, 0 to 7, with slot 0 cast to ConstraintLayout.
               Object[] bindings = LayoutBinding.mapBindings(view, 8, null, VslClothesDialogActionBinding.viewsWithIds);
               AppCompatImageView view1 = (AppCompatImageView) bindings[1];
               ConstraintLayout layout = (ConstraintLayout) bindings[5];
               ConstraintLayout layout1 = (ConstraintLayout) bindings[0];
               AppCompatImageView view2 = (AppCompatImageView) bindings[6];
               TextView view3 = (TextView) bindings[3];
               TextView view4 = (TextView) bindings[4];
               TextView view5 = (TextView) bindings[7];
               TextView view6 = (TextView) bindings[2];
               VslClothesDialogActionBinding binding = new VslClothesDialogActionBinding(null, view, view1, layout, layout1, view2, view3, view4, view5, view6);
               binding.dirtyFlags = -1L;
               // The tag is cleared through the binding's rootLayout field rather than through a
               // cast of bindings[0].
               binding.rootLayout.setTag(null);
               // Stores the binding in the view's keyed tag, so a later getTag with the same key
               // on this view returns it. The same fixed key is used by cases 6, 12, 14, 15, 18,
               // 22, 23, 29 and 31, and none of those cases calls setRootTag.
               view.setTag(2131362147, binding);
               binding.invalidateAll();
               return binding;
            }
            // Array of 17 slots. The container from slot 1 and slot 0 both lose their tags, then
            // the optional view at slot 2 is bound, as in case 3.
            case 7: {
               if (!"layout/vsl_enhance_activity_enhance_image_preview_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_enhance_activity_enhance_image_preview is invalid. Received: "));
               }

               // Slot 4 is cast to a plain ImageView, while its neighbours are AppCompatImageView.
               // The types must match the inflated layout exactly or the cast throws.
               Object[] bindings = LayoutBinding.mapBindings(view, 17, null, VslEnhanceActivityEnhanceImagePreviewBinding.viewsWithIds);
               AppCompatImageView view1 = (AppCompatImageView) bindings[6];
               AppCompatImageView view2 = (AppCompatImageView) bindings[7];
               View view3 = (View) bindings[3];
               FrameLayout layout = (FrameLayout) bindings[15];
               FrameLayout layout1 = (FrameLayout) bindings[1];
               AppCompatImageView view4 = (AppCompatImageView) bindings[12];
               AppCompatImageView view5 = (AppCompatImageView) bindings[5];
               ImageView view6 = (ImageView) bindings[4];
               AppCompatImageView view7 = (AppCompatImageView) bindings[9];
               AppCompatImageView view8 = (AppCompatImageView) bindings[8];
               View view9 = (View) bindings[16];
               TextView view10 = (TextView) bindings[14];
               TextView view11 = (TextView) bindings[13];
               View view12 = (View) bindings[11];
               View view13 = (View) bindings[10];
               VslEnhanceActivityEnhanceImagePreviewBinding binding = new VslEnhanceActivityEnhanceImagePreviewBinding(null, view, view1, view2, view3, layout, layout1, view5, view6, view7, view8, view9, view10, view12, view13);
               binding.dirtyFlags = -1L;
               // Clearing the container's tag comes before slot 0's; both finish before
               // setRootTag.
               binding.container.setTag(null);
               ((ConstraintLayout) bindings[0]).setTag(null);
               // The same optional-slot rule as case 3 applies: a null at slot 2 is skipped, and
               // anything else must be a View or the cast throws.
               Object included = bindings[2];
               if (included != null) {
                  IncludedLayoutBinding.bind((View) included);
               }
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // Same shape as case 5 but with 10 slots, so the FrameLayout comes from slot 9 where
            // case 5 used slot 10.
            case 8: {
               if (!"layout/vsl_enhance_dialog_action_in_result_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_enhance_dialog_action_in_result is invalid. Received: "));
               }

               // Size 10 means the highest index read below is 9.
               Object[] bindings = LayoutBinding.mapBindings(view, 10, null, VslEnhanceDialogActionInResultBinding.viewsWithIds);
               AppCompatImageView view1 = (AppCompatImageView) bindings[1];
               ConstraintLayout layout = (ConstraintLayout) bindings[6];
               ConstraintLayout layout1 = (ConstraintLayout) bindings[2];
               FrameLayout layout2 = (FrameLayout) bindings[9];
               AppCompatImageView view2 = (AppCompatImageView) bindings[7];
               TextView view3 = (TextView) bindings[4];
               TextView view4 = (TextView) bindings[5];
               TextView view5 = (TextView) bindings[8];
               TextView view6 = (TextView) bindings[3];
               // Constructor argument order: slot 1, 6, 9, 7, then the TextViews from slots 4, 5,
               // 8 and 3.
               VslEnhanceDialogActionInResultBinding binding = new VslEnhanceDialogActionInResultBinding(null, view, view1, layout, layout2, view2, view3, view4, view5, view6);
               binding.dirtyFlags = -1L;
               ((CardView) bindings[0]).setTag(null);
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // No child mapping. After the tag check the binding is built from the view alone, and
            // this method sets no dirtyFlags, clears no tags and calls no invalidateAll for it.
            case 9:
               if (!"layout/vsl_enhance_layout_dialog_saving_image_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_enhance_layout_dialog_saving_image is invalid. Received: "));
               }

               // Any setup beyond the tag check happens inside this constructor, which receives
               // only the root view.
               return new VslEnhanceLayoutDialogSavingImageBinding(view);
            // Three slots. Slots 1 and 2 are cast to LottieAnimationView and TextView, so a layout
            // with other types there throws, even though the constructor receives only the view, 0
            // and null.
            case 10: {
               if (!"layout/vsl_expand_activity_photo_expand_generating_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_expand_activity_photo_expand_generating is invalid. Received: "));
               }

               Object[] bindings = LayoutBinding.mapBindings(view, 3, null, VslExpandActivityPhotoExpandGeneratingBinding.viewsWithIds);
               LottieAnimationView view1 = (LottieAnimationView) bindings[1];
               TextView view2 = (TextView) bindings[2];
               VslExpandActivityPhotoExpandGeneratingBinding binding = new VslExpandActivityPhotoExpandGeneratingBinding(view, 0, null);
               binding.dirtyFlags = -1L;
               ((ConstraintLayout) bindings[0]).setTag(null);
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // One of two cases (with 28) that passes an includes table to mapBindings. Slot 3 is
            // then cast to a binding type, ExpandPreviewIncludedBinding, rather than to a view.
            case 11: {
               if (!"layout/vsl_expand_activity_photo_expand_preview_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_expand_activity_photo_expand_preview is invalid. Received: "));
               }

               // Array of 9 slots, 0 to 8. Slot 2 is the optional view and slot 3 the nested
               // binding.
               Object[] bindings = LayoutBinding.mapBindings(view, 9, VslExpandActivityPhotoExpandPreviewBinding.includes, VslExpandActivityPhotoExpandPreviewBinding.viewsWithIds);
               FrameLayout layout = (FrameLayout) bindings[1];
               AppCompatImageView view1 = (AppCompatImageView) bindings[5];
               ImageView view2 = (ImageView) bindings[4];
               TextView view3 = (TextView) bindings[8];
               View view4 = (View) bindings[6];
               ExpandView view5 = (ExpandView) bindings[7];
               ExpandPreviewIncludedBinding includedPreview = (ExpandPreviewIncludedBinding) bindings[3];
               // The nested binding from slot 3 is the last constructor argument.
               VslExpandActivityPhotoExpandPreviewBinding binding = new VslExpandActivityPhotoExpandPreviewBinding(null, view, layout, view1, view2, view3, view4, view5, includedPreview);
               binding.dirtyFlags = -1L;
               // The container's tag is cleared first, then slot 0's, then slot 2 is bound if
               // present.
               binding.container.setTag(null);
               ((ConstraintLayout) bindings[0]).setTag(null);
               Object included = bindings[2];
               if (included != null) {
                  IncludedLayoutBinding.bind((View) included);
               }
               // Reads the binding's includedBinding field and, if it is set, points that
               // binding's containingBinding back at this one. The link is made before setRootTag
               // and invalidateAll, so both run with it in place.
               LayoutBinding includedBinding = binding.includedBinding;
               if (includedBinding != null) {
                  includedBinding.containingBinding = binding;
               }
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // Array of 19 slots. Both the rootLayout and container tags are cleared, and the
            // binding is attached under the keyed tag with no setRootTag call.
            case 12: {
               if (!"layout/vsl_expand_activity_result_photo_photo_expand_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_expand_activity_result_photo_photo_expand is invalid. Received: "));
               }

               // Slot 7 is cast to VslTorveTixQBImageView and slot 9 to a ConstraintLayout Group.
               // A view of any other type in those slots throws ClassCastException.
               Object[] bindings = LayoutBinding.mapBindings(view, 19, null, VslExpandActivityResultPhotoPhotoExpandBinding.viewsWithIds);
               ConstraintLayout layout = (ConstraintLayout) bindings[0];
               ConstraintLayout layout1 = (ConstraintLayout) bindings[13];
               FrameLayout layout2 = (FrameLayout) bindings[1];
               Group group = (Group) bindings[9];
               ImageView view1 = (ImageView) bindings[16];
               ImageView view2 = (ImageView) bindings[4];
               ImageView view3 = (ImageView) bindings[11];
               VslTorveTixQBImageView view4 = (VslTorveTixQBImageView) bindings[7];
               AppCompatImageView view5 = (AppCompatImageView) bindings[8];
               ConstraintLayout layout3 = (ConstraintLayout) bindings[3];
               TextView view6 = (TextView) bindings[17];
               TextView view7 = (TextView) bindings[18];
               TextView view8 = (TextView) bindings[12];
               TextView view9 = (TextView) bindings[10];
               TextView view10 = (TextView) bindings[5];
               View view11 = (View) bindings[15];
               View view12 = (View) bindings[6];
               View view13 = (View) bindings[14];
               // The constructor takes slots 0 and 1 and the three views from slots 15, 6 and 14,
               // in that order.
               VslExpandActivityResultPhotoPhotoExpandBinding binding = new VslExpandActivityResultPhotoPhotoExpandBinding(null, view, layout, layout2, view11, view12, view13);
               binding.dirtyFlags = -1L;
               binding.rootLayout.setTag(null);
               binding.container.setTag(null);
               // Unlike cases 3 and 7, the optional view at slot 2 is bound after both tags are
               // cleared and before the keyed tag is set.
               Object included = bindings[2];
               if (included != null) {
                  IncludedLayoutBinding.bind((View) included);
               }
               // Keyed attachment, as in case 6. Here it follows the binding of slot 2.
               view.setTag(2131362147, binding);
               binding.invalidateAll();
               return binding;
            }
            // Identical steps to case 8 with a 10-slot array and a CardView root. Only the tag
            // string and the binding class differ.
            case 13: {
               if (!"layout/vsl_expand_dialog_action_in_result_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_expand_dialog_action_in_result is invalid. Received: "));
               }

               // Slot 9 supplies the FrameLayout and slot 7 the second image view.
               Object[] bindings = LayoutBinding.mapBindings(view, 10, null, VslExpandDialogActionInResultBinding.viewsWithIds);
               AppCompatImageView view1 = (AppCompatImageView) bindings[1];
               ConstraintLayout layout = (ConstraintLayout) bindings[6];
               ConstraintLayout layout1 = (ConstraintLayout) bindings[2];
               FrameLayout layout2 = (FrameLayout) bindings[9];
               AppCompatImageView view2 = (AppCompatImageView) bindings[7];
               TextView view3 = (TextView) bindings[4];
               TextView view4 = (TextView) bindings[5];
               TextView view5 = (TextView) bindings[8];
               TextView view6 = (TextView) bindings[3];
               VslExpandDialogActionInResultBinding binding = new VslExpandDialogActionInResultBinding(null, view, view1, layout, layout2, view2, view3, view4, view5, view6);
               binding.dirtyFlags = -1L;
               ((CardView) bindings[0]).setTag(null);
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // Array of 6 slots. Slot 3 is an EditText, and slot 0 is a LinearLayout passed to the
            // constructor.
            case 14: {
               if (!"layout/vsl_expand_dialog_prompt_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_expand_dialog_prompt is invalid. Received: "));
               }

               Object[] bindings = LayoutBinding.mapBindings(view, 6, null, VslExpandDialogPromptBinding.viewsWithIds);
               EditText text = (EditText) bindings[3];
               ImageView view1 = (ImageView) bindings[1];
               ImageView view2 = (ImageView) bindings[4];
               LinearLayout layout = (LinearLayout) bindings[2];
               LinearLayout layout1 = (LinearLayout) bindings[0];
               TextView view3 = (TextView) bindings[5];
               // The constructor takes slots 3, 1, 4, 0 and 5. Slot 2's LinearLayout is cast but
               // not among the arguments.
               VslExpandDialogPromptBinding binding = new VslExpandDialogPromptBinding(null, view, text, view1, view2, layout1, view3);
               binding.dirtyFlags = -1L;
               binding.rootLayout.setTag(null);
               view.setTag(2131362147, binding);
               binding.invalidateAll();
               return binding;
            }
            // Three slots. Slot 0 goes into the constructor and its tag is later cleared through
            // rootLayout.
            case 15: {
               if (!"layout/vsl_expand_item_ratio_expand_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_expand_item_ratio_expand is invalid. Received: "));
               }

               Object[] bindings = LayoutBinding.mapBindings(view, 3, null, VslExpandItemRatioExpandBinding.viewsWithIds);
               ImageView view1 = (ImageView) bindings[1];
               LinearLayout layout = (LinearLayout) bindings[0];
               TextView view2 = (TextView) bindings[2];
               // The arguments follow slot order: 1, 0, 2.
               VslExpandItemRatioExpandBinding binding = new VslExpandItemRatioExpandBinding(null, view, view1, layout, view2);
               binding.dirtyFlags = -1L;
               binding.rootLayout.setTag(null);
               view.setTag(2131362147, binding);
               binding.invalidateAll();
               return binding;
            }
            // Same steps as case 10: three slots, casts of slots 1 and 2, and a constructor taking
            // the view, 0 and null.
            case 16: {
               if (!"layout/vsl_expand_layout_dialog_generating_photo_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_expand_layout_dialog_generating_photo is invalid. Received: "));
               }

               Object[] bindings = LayoutBinding.mapBindings(view, 3, null, VslExpandLayoutDialogGeneratingPhotoBinding.viewsWithIds);
               LottieAnimationView view1 = (LottieAnimationView) bindings[1];
               TextView view2 = (TextView) bindings[2];
               VslExpandLayoutDialogGeneratingPhotoBinding binding = new VslExpandLayoutDialogGeneratingPhotoBinding(view, 0, null);
               binding.dirtyFlags = -1L;
               ((ConstraintLayout) bindings[0]).setTag(null);
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // Tag check only, then the view goes straight to the constructor, as in case 9.
            case 17:
               if (!"layout/vsl_expand_layout_dialog_saving_image_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_expand_layout_dialog_saving_image is invalid. Received: "));
               }

               return new VslExpandLayoutDialogSavingImageBinding(view);
            // Array of 8 slots, with a LinearLayout at slot 0 and a RecyclerView at slot 2.
            case 18: {
               if (!"layout/vsl_expand_layout_photo_expanded_preview_ratio_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_expand_layout_photo_expanded_preview_ratio is invalid. Received: "));
               }

               Object[] bindings = LayoutBinding.mapBindings(view, 8, null, VslExpandLayoutPhotoExpandedPreviewRatioBinding.viewsWithIds);
               ConstraintLayout layout = (ConstraintLayout) bindings[3];
               ImageView view1 = (ImageView) bindings[6];
               LinearLayout layout1 = (LinearLayout) bindings[0];
               RecyclerView view2 = (RecyclerView) bindings[2];
               TextView view3 = (TextView) bindings[1];
               TextView view4 = (TextView) bindings[7];
               View view5 = (View) bindings[5];
               View view6 = (View) bindings[4];
               // The constructor takes slots 6, 0, 2, 1, 5 and 4 in that order.
               VslExpandLayoutPhotoExpandedPreviewRatioBinding binding = new VslExpandLayoutPhotoExpandedPreviewRatioBinding(null, view, view1, layout1, view2, view3, view5, view6);
               binding.dirtyFlags = -1L;
               binding.rootLayout.setTag(null);
               view.setTag(2131362147, binding);
               binding.invalidateAll();
               return binding;
            }
            // Array of 10 slots. They include two ConstraintLayout Groups (slots 6 and 5), a
            // SmartTabLayout at slot 3 and a ViewPager2 at slot 4.
            case 19: {
               if (!"layout/vsl_fitting_activity_collection_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_fitting_activity_collection is invalid. Received: "));
               }

               Object[] bindings = LayoutBinding.mapBindings(view, 10, null, VslFittingActivityCollectionBinding.viewsWithIds);
               Group group = (Group) bindings[6];
               Group group1 = (Group) bindings[5];
               ImageView view1 = (ImageView) bindings[1];
               ImageView view2 = (ImageView) bindings[7];
               SmartTabLayout layout = (SmartTabLayout) bindings[3];
               TextView view3 = (TextView) bindings[9];
               TextView view4 = (TextView) bindings[8];
               View view5 = (View) bindings[2];
               ViewPager2 pager = (ViewPager2) bindings[4];
               // Arguments: slots 6, 5, 1, 3, 2, 4. A swap of the two Group locals would not be
               // caught by the compiler, since both have the same type.
               VslFittingActivityCollectionBinding binding = new VslFittingActivityCollectionBinding(null, view, group, group1, view1, layout, view5, pager);
               binding.dirtyFlags = -1L;
               ((ConstraintLayout) bindings[0]).setTag(null);
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // The largest array, 22 slots, so indices run from 0 to 21 and slot 21 holds the
            // Lottie view. The container is slot 1 and the optional view is slot 2.
            case 20: {
               if (!"layout/vsl_fitting_activity_edit_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_fitting_activity_edit is invalid. Received: "));
               }

               // Slot 9 must be a FittingView and slot 15 a SmartTabLayout, or the casts throw.
               Object[] bindings = LayoutBinding.mapBindings(view, 22, null, VslFittingActivityEditBinding.viewsWithIds);
               FrameLayout layout = (FrameLayout) bindings[1];
               AppCompatImageView view1 = (AppCompatImageView) bindings[11];
               AppCompatImageView view2 = (AppCompatImageView) bindings[4];
               AppCompatImageView view3 = (AppCompatImageView) bindings[16];
               FittingView view4 = (FittingView) bindings[9];
               LottieAnimationView view5 = (LottieAnimationView) bindings[21];
               RecyclerView view6 = (RecyclerView) bindings[19];
               SmartTabLayout layout1 = (SmartTabLayout) bindings[15];
               AppCompatTextView view7 = (AppCompatTextView) bindings[5];
               AppCompatTextView view8 = (AppCompatTextView) bindings[6];
               AppCompatImageView view9 = (AppCompatImageView) bindings[7];
               AppCompatTextView view10 = (AppCompatTextView) bindings[13];
               AppCompatTextView view11 = (AppCompatTextView) bindings[12];
               AppCompatTextView view12 = (AppCompatTextView) bindings[17];
               AppCompatTextView view13 = (AppCompatTextView) bindings[10];
               View view14 = (View) bindings[8];
               View view15 = (View) bindings[20];
               View view16 = (View) bindings[14];
               View view17 = (View) bindings[3];
               ViewPager2 pager = (ViewPager2) bindings[18];
               VslFittingActivityEditBinding binding = new VslFittingActivityEditBinding(null, view, layout, view1, view2, view3, view4, view5, view6, layout1, view7, view8, view9, view10, view11, view12, view13, view14, view15, view16, view17, pager);
               binding.dirtyFlags = -1L;
               // Tag clearing and the slot 2 binding follow the same order as case 3.
               binding.container.setTag(null);
               ((ConstraintLayout) bindings[0]).setTag(null);
               Object included = bindings[2];
               if (included != null) {
                  IncludedLayoutBinding.bind((View) included);
               }
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // Same three-slot steps as cases 10 and 16; the constructor again receives only the
            // view, 0 and null.
            case 21: {
               if (!"layout/vsl_fitting_activity_generation_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_fitting_activity_generation is invalid. Received: "));
               }

               Object[] bindings = LayoutBinding.mapBindings(view, 3, null, VslFittingActivityGenerationBinding.viewsWithIds);
               LottieAnimationView view1 = (LottieAnimationView) bindings[1];
               TextView view2 = (TextView) bindings[2];
               VslFittingActivityGenerationBinding binding = new VslFittingActivityGenerationBinding(view, 0, null);
               binding.dirtyFlags = -1L;
               ((ConstraintLayout) bindings[0]).setTag(null);
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // Array of 8 slots. Slot 0 is passed as the rootLayout argument, and the binding is
            // attached under the keyed tag.
            case 22: {
               if (!"layout/vsl_fitting_dialog_action_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_fitting_dialog_action is invalid. Received: "));
               }

               Object[] bindings = LayoutBinding.mapBindings(view, 8, null, VslFittingDialogActionBinding.viewsWithIds);
               AppCompatImageView view1 = (AppCompatImageView) bindings[1];
               ConstraintLayout layout = (ConstraintLayout) bindings[0];
               ImageView view2 = (ImageView) bindings[6];
               TextView view3 = (TextView) bindings[3];
               TextView view4 = (TextView) bindings[4];
               TextView view5 = (TextView) bindings[7];
               TextView view6 = (TextView) bindings[2];
               View view7 = (View) bindings[5];
               // Arguments: slots 1, 0, 6, 3, 4, 7, 2, 5.
               VslFittingDialogActionBinding binding = new VslFittingDialogActionBinding(null, view, view1, layout, view2, view3, view4, view5, view6, view7);
               binding.dirtyFlags = -1L;
               binding.rootLayout.setTag(null);
               view.setTag(2131362147, binding);
               binding.invalidateAll();
               return binding;
            }
            // A one-slot array indexed in place. Slot 0 is a RecyclerView that is both the
            // constructor argument and the view whose tag is cleared through recyclerView.
            case 23: {
               if (!"layout/vsl_fitting_item_collection_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_fitting_item_collection is invalid. Received: "));
               }

               // mapBindings is called with size 1 and no tables, and only index 0 is read.
               RecyclerView view1 = (RecyclerView) LayoutBinding.mapBindings(view, 1, null, null)[0];
               VslFittingItemCollectionBinding binding = new VslFittingItemCollectionBinding(null, view, view1);
               binding.dirtyFlags = -1L;
               binding.recyclerView.setTag(null);
               view.setTag(2131362147, binding);
               binding.invalidateAll();
               return binding;
            }
            // Array of 4 slots. The constructor takes the ImageView at slot 2 and the TextView at
            // slot 3.
            case 24: {
               if (!"layout/vsl_fitting_item_style_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_fitting_item_style is invalid. Received: "));
               }

               Object[] bindings = LayoutBinding.mapBindings(view, 4, null, VslFittingItemStyleBinding.viewsWithIds);
               CardView view1 = (CardView) bindings[1];
               ImageView view2 = (ImageView) bindings[2];
               TextView view3 = (TextView) bindings[3];
               VslFittingItemStyleBinding binding = new VslFittingItemStyleBinding(null, view, view2, view3);
               binding.dirtyFlags = -1L;
               ((ConstraintLayout) bindings[0]).setTag(null);
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // Uses the fitting package's RoundedCornerImageView, a different class from the
            // clothes one in case 1 despite sharing the simple name. The fully qualified name
            // keeps the two apart.
            case 25: {
               if (!"layout/vsl_fitting_item_styles_fitting_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_fitting_item_styles_fitting is invalid. Received: "));
               }

               // Four slots laid out like case 1: image at 1, view at 2, text at 3.
               Object[] bindings = LayoutBinding.mapBindings(view, 4, null, VslFittingItemStylesFittingBinding.viewsWithIds);
               com.elrino.beauty_full.common.fitting.widget.RoundedCornerImageView view1 = (com.elrino.beauty_full.common.fitting.widget.RoundedCornerImageView) bindings[1];
               AppCompatTextView view2 = (AppCompatTextView) bindings[3];
               View view3 = (View) bindings[2];
               VslFittingItemStylesFittingBinding binding = new VslFittingItemStylesFittingBinding(null, view, view1, view2, view3);
               binding.dirtyFlags = -1L;
               ((ConstraintLayout) bindings[0]).setTag(null);
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // Array of 4 slots. Slot 3 is a ConstraintLayout Guideline, and the constructor takes
            // slot 2 before slot 1.
            case 26: {
               if (!"layout/vsl_fitting_tutorial_item_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_fitting_tutorial_item is invalid. Received: "));
               }

               Object[] bindings = LayoutBinding.mapBindings(view, 4, null, VslFittingTutorialItemBinding.viewsWithIds);
               Guideline guideline = (Guideline) bindings[3];
               ImageView view1 = (ImageView) bindings[2];
               ImageView view2 = (ImageView) bindings[1];
               VslFittingTutorialItemBinding binding = new VslFittingTutorialItemBinding(null, view, view1, view2);
               binding.dirtyFlags = -1L;
               ((ConstraintLayout) bindings[0]).setTag(null);
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // Array of 9 slots. The constructor receives slots 6, 1, 5 and 2.
            case 27: {
               if (!"layout/vsl_fitting_upload_tutorial_activity_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_fitting_upload_tutorial_activity is invalid. Received: "));
               }

               Object[] bindings = LayoutBinding.mapBindings(view, 9, null, VslFittingUploadTutorialActivityBinding.viewsWithIds);
               ConstraintLayout layout = (ConstraintLayout) bindings[6];
               ImageView view1 = (ImageView) bindings[1];
               ImageView view2 = (ImageView) bindings[7];
               RecyclerView view3 = (RecyclerView) bindings[5];
               TextView view4 = (TextView) bindings[4];
               TextView view5 = (TextView) bindings[3];
               TextView view6 = (TextView) bindings[8];
               View view7 = (View) bindings[2];
               VslFittingUploadTutorialActivityBinding binding = new VslFittingUploadTutorialActivityBinding(null, view, layout, view1, view3, view7);
               binding.dirtyFlags = -1L;
               ((ConstraintLayout) bindings[0]).setTag(null);
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // Array of 18 slots with an includes table, and slot 3 is an EraseIncludedBinding.
            // Here the nested binding is linked to this one before slot 0's tag is cleared, the
            // reverse of case 11. Both orders still finish before setRootTag.
            case 28: {
               if (!"layout/vsl_remove_object_activity_erase_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_remove_object_activity_erase is invalid. Received: "));
               }

               // Slot 8 must be an EraseView and slot 12 an AppCompatButton.
               Object[] bindings = LayoutBinding.mapBindings(view, 18, VslRemoveObjectActivityEraseBinding.includes, VslRemoveObjectActivityEraseBinding.viewsWithIds);
               AppCompatButton button = (AppCompatButton) bindings[12];
               FrameLayout layout = (FrameLayout) bindings[1];
               ConstraintLayout layout1 = (ConstraintLayout) bindings[7];
               Group group = (Group) bindings[14];
               ImageView view1 = (ImageView) bindings[4];
               AppCompatImageView view2 = (AppCompatImageView) bindings[5];
               EraseIncludedBinding includedErase = (EraseIncludedBinding) bindings[3];
               LinearLayout layout2 = (LinearLayout) bindings[17];
               RecyclerView view3 = (RecyclerView) bindings[10];
               TextView view4 = (TextView) bindings[16];
               TextView view5 = (TextView) bindings[15];
               TextView view6 = (TextView) bindings[9];
               View view7 = (View) bindings[6];
               EraseView view8 = (EraseView) bindings[8];
               View view9 = (View) bindings[13];
               View view10 = (View) bindings[11];
               // The nested binding from slot 3 sits in the middle of the argument list, after the
               // two image views.
               VslRemoveObjectActivityEraseBinding binding = new VslRemoveObjectActivityEraseBinding(null, view, button, layout, group, view1, view2, includedErase, layout2, view3, view4, view7, view8, view9, view10);
               binding.dirtyFlags = -1L;
               binding.container.setTag(null);
               // Same back-link as case 11: when includedBinding is set, its containingBinding
               // becomes this binding.
               LayoutBinding includedBinding = binding.includedBinding;
               if (includedBinding != null) {
                  includedBinding.containingBinding = binding;
               }
               ((ConstraintLayout) bindings[0]).setTag(null);
               // The optional view at slot 2 is bound last, after the back-link and the tag
               // clearing.
               Object included = bindings[2];
               if (included != null) {
                  IncludedLayoutBinding.bind((View) included);
               }
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // Array of 7 slots. The constructor takes only slot 0 besides the view, and that
            // view's tag is cleared through binding.rootLayout cast to ConstraintLayout.
            case 29: {
               if (!"layout/vsl_remove_object_bottom_sheet_preview_remove_object_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_remove_object_bottom_sheet_preview_remove_object is invalid. Received: "));
               }

               Object[] bindings = LayoutBinding.mapBindings(view, 7, null, VslRemoveObjectBottomSheetPreviewRemoveObjectBinding.viewsWithIds);
               ConstraintLayout layout = (ConstraintLayout) bindings[0];
               ConstraintLayout layout1 = (ConstraintLayout) bindings[3];
               ImageView view1 = (ImageView) bindings[6];
               ImageView view2 = (ImageView) bindings[5];
               com.elrino.beauty_full.common.removeobject.internal.ui.widgets.RoundedCornerImageView view3 = (com.elrino.beauty_full.common.removeobject.internal.ui.widgets.RoundedCornerImageView) bindings[2];
               TextView view4 = (TextView) bindings[1];
               TextView view5 = (TextView) bindings[4];
               VslRemoveObjectBottomSheetPreviewRemoveObjectBinding binding = new VslRemoveObjectBottomSheetPreviewRemoveObjectBinding(null, view, layout);
               binding.dirtyFlags = -1L;
               ((ConstraintLayout) binding.rootLayout).setTag(null);
               // Keyed attachment, as in case 6.
               view.setTag(2131362147, binding);
               binding.invalidateAll();
               return binding;
            }
            // Same shape as cases 8 and 13: 10 slots, CardView root, FrameLayout from slot 9.
            case 30: {
               if (!"layout/vsl_remove_object_dialog_action_in_result_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_remove_object_dialog_action_in_result is invalid. Received: "));
               }

               Object[] bindings = LayoutBinding.mapBindings(view, 10, null, VslRemoveObjectDialogActionInResultBinding.viewsWithIds);
               AppCompatImageView view1 = (AppCompatImageView) bindings[1];
               ConstraintLayout layout = (ConstraintLayout) bindings[6];
               ConstraintLayout layout1 = (ConstraintLayout) bindings[2];
               FrameLayout layout2 = (FrameLayout) bindings[9];
               AppCompatImageView view2 = (AppCompatImageView) bindings[7];
               TextView view3 = (TextView) bindings[4];
               TextView view4 = (TextView) bindings[5];
               TextView view5 = (TextView) bindings[8];
               TextView view6 = (TextView) bindings[3];
               VslRemoveObjectDialogActionInResultBinding binding = new VslRemoveObjectDialogActionInResultBinding(null, view, view1, layout, layout2, view2, view3, view4, view5, view6);
               binding.dirtyFlags = -1L;
               ((CardView) bindings[0]).setTag(null);
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // Array of 10 slots with a ConstraintLayout root at slot 0 that goes to the
            // constructor and is later cleared through rootLayout.
            case 31: {
               if (!"layout/vsl_remove_object_item_object_detected_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_remove_object_item_object_detected is invalid. Received: "));
               }

               Object[] bindings = LayoutBinding.mapBindings(view, 10, null, VslRemoveObjectItemObjectDetectedBinding.viewsWithIds);
               CardView view1 = (CardView) bindings[5];
               ConstraintLayout layout = (ConstraintLayout) bindings[0];
               CardView view2 = (CardView) bindings[2];
               Group group = (Group) bindings[7];
               ImageView view3 = (ImageView) bindings[6];
               ImageView view4 = (ImageView) bindings[3];
               TextView view5 = (TextView) bindings[8];
               View view6 = (View) bindings[4];
               View view7 = (View) bindings[1];
               View view8 = (View) bindings[9];
               // Arguments: slots 0, 7, 3, 8, 4, 1, 9.
               VslRemoveObjectItemObjectDetectedBinding binding = new VslRemoveObjectItemObjectDetectedBinding(null, view, layout, group, view4, view5, view6, view7, view8);
               binding.dirtyFlags = -1L;
               binding.rootLayout.setTag(null);
               view.setTag(2131362147, binding);
               binding.invalidateAll();
               return binding;
            }
            // Tag check only, then the view alone goes to the constructor, as in case 9.
            case 32:
               if (!"layout/vsl_remove_object_layout_dialog_saving_image_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_remove_object_layout_dialog_saving_image is invalid. Received: "));
               }

               return new VslRemoveObjectLayoutDialogSavingImageBinding(view);
            // Same as case 32 but with its own tag string and binding class.
            case 33:
               if (!"layout/vsl_remove_object_layout_dialog_saving_image_transparent_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_remove_object_layout_dialog_saving_image_transparent is invalid. Received: "));
               }

               return new VslRemoveObjectLayoutDialogSavingImageTransparentBinding(view);
            // Array of 5 slots. The constructor takes the button at slot 4, then slots 1, 3 and 2.
            case 34: {
               if (!"layout/vsl_remove_object_layout_load_failed_segment_obj_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_remove_object_layout_load_failed_segment_obj is invalid. Received: "));
               }

               Object[] bindings = LayoutBinding.mapBindings(view, 5, null, VslRemoveObjectLayoutLoadFailedSegmentObjBinding.viewsWithIds);
               AppCompatButton button = (AppCompatButton) bindings[4];
               ImageView view1 = (ImageView) bindings[1];
               TextView view2 = (TextView) bindings[3];
               View view3 = (View) bindings[2];
               VslRemoveObjectLayoutLoadFailedSegmentObjBinding binding = new VslRemoveObjectLayoutLoadFailedSegmentObjBinding(null, view, button, view1, view2, view3);
               binding.dirtyFlags = -1L;
               ((ConstraintLayout) bindings[0]).setTag(null);
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // Array of 4 slots. As in case 4, the constructor receives the view, 0 and null, and
            // slots 1 to 3 are only cast.
            case 35: {
               if (!"layout/vsl_remove_object_layout_remove_obj_not_detect_obj_0".equals(tag)) {
                  throw new IllegalArgumentException(Messages.append(tag, "The tag for vsl_remove_object_layout_remove_obj_not_detect_obj is invalid. Received: "));
               }

               Object[] bindings = LayoutBinding.mapBindings(view, 4, null, VslRemoveObjectLayoutRemoveObjNotDetectObjBinding.viewsWithIds);
               AppCompatButton button = (AppCompatButton) bindings[3];
               ImageView view1 = (ImageView) bindings[1];
               LinearLayout layout = (LinearLayout) bindings[2];
               VslRemoveObjectLayoutRemoveObjNotDetectObjBinding binding = new VslRemoveObjectLayoutRemoveObjNotDetectObjBinding(view, 0, null);
               binding.dirtyFlags = -1L;
               ((ConstraintLayout) bindings[0]).setTag(null);
               binding.setRootTag(view);
               binding.invalidateAll();
               return binding;
            }
            // Reached only when the table holds a code with no case. It breaks out to the final
            // return null.
            default:
               break;
         }
      }

      // Result for ids missing from the table and for the default branch.
      return null;
   }

   /**
    * Variant for a layout with several root views. An empty array returns null before the table is
    * consulted. For a handled id the first view must carry a tag or a RuntimeException is thrown,
    * and views after index 0 are never read. Every path that does not throw returns null, because
    * no binding is built here.
    */
   @Override
   public final LayoutBinding getDataBinderForViews(View[] views, int layoutId) {
      // The length check comes first, so views[0] is read only when at least one element exists.
      if (views.length == 0) {
         return null;
      } else {
         // Both conditions must hold to throw. An unknown id, or a handled id whose first view has
         // a tag, ends in the null return below.
         if (layoutIdToCode.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
         } else {
            return null;
         }
      }
   }
}
