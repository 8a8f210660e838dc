/*
 * Maps layout ids to generated binding objects. A static table turns each layout id a caller
 * passes into a local case number from 1 to 18. getDataBinder uses that number to pick a case: the
 * case checks the root view's tag string, collects the layout's views through Binding.bindViews,
 * builds the matching binding class and marks it wholly dirty before returning it. An unknown
 * layout id yields null, a missing tag throws RuntimeException, and a tag for a different layout
 * throws IllegalArgumentException. The only shared state is the static layoutIds table, which is
 * filled once and only read afterwards.
 */
package com.elrino.aisupercam;

import binding.Binding;
import binding.DataBinderMapper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.velririo.tutorial.vsltemplate4.VslOnboardingNextButton;

import java.util.ArrayList;
import java.util.List;

import app.android.KoinHelper;
import databinding.ActivityHomeBinding;
import databinding.ActivityLanguageBinding;
import databinding.ActivityOnboardingBinding;
import databinding.ActivitySettingBinding;
import databinding.ActivitySettingLanguageBinding;
import databinding.ActivitySplashBinding;
import databinding.FragmentOnboarding1Binding;
import databinding.FragmentOnboarding1BrazilBinding;
import databinding.FragmentOnboarding1EnBinding;
import databinding.FragmentOnboarding1IndiaBinding;
import databinding.FragmentOnboarding1UsBinding;
import databinding.FragmentOnboarding2Binding;
import databinding.FragmentOnboarding3Binding;
import databinding.FragmentOnboarding4Binding;
import databinding.FragmentOnboarding5Binding;
import databinding.LayoutItemLanguageBinding;
import databinding.LayoutOnboarding2DefaultBinding;
import databinding.LayoutOnboarding4DefaultBinding;
import databinding.ViewUtil;
import views.ViewBinder;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Holds layout id keys and local case numbers 1 to 18 as values. getDataBinder's switch
    * dispatches on these values, so every value put here needs a matching case label there.
    */
   public static final SparseIntArray layoutIds;

   static {
      // The capacity of 18 equals the number of entries put below, so filling the table needs no
      // growth.
      SparseIntArray ids = new SparseIntArray(18);
      // The field is assigned before it is filled, but ids and layoutIds are the same object, so
      // puts through either name land in one table.
      layoutIds = ids;
      // Each key is a layout id as callers pass it, and each value is its case number. Adding a
      // layout takes both an entry here and a new case in getDataBinder. A layout left out here
      // makes get return 0, and getDataBinder treats 0 as unknown.
      ids.put(2131558430, 1);
      layoutIds.put(2131558432, 2);
      layoutIds.put(2131558434, 3);
      layoutIds.put(2131558436, 4);
      layoutIds.put(2131558437, 5);
      layoutIds.put(2131558438, 6);
      layoutIds.put(2131558671, 7);
      layoutIds.put(2131558672, 8);
      layoutIds.put(2131558673, 9);
      layoutIds.put(2131558674, 10);
      layoutIds.put(2131558675, 11);
      layoutIds.put(2131558676, 12);
      layoutIds.put(2131558677, 13);
      layoutIds.put(2131558678, 14);
      layoutIds.put(2131558679, 15);
      layoutIds.put(2131558700, 16);
      layoutIds.put(2131558721, 17);
      layoutIds.put(2131558722, 18);
   }

   @Override
   public final List<DataBinderMapper> createDataBinders() {
      // The list is built anew on each call and holds four mappers in a fixed order: the base
      // adapters mapper first, then one from each of three other packages.
      ArrayList mappers = new ArrayList(4);
      mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      mappers.add(new com.elrino.camerafilter.DataBinderMapperImpl());
      mappers.add(new com.elrino.common.DataBinderMapperImpl());
      mappers.add(new com.zallalio.beauty_full.DataBinderMapperImpl());
      return mappers;
   }

   @Override
   public final Binding getDataBinder(int layoutId, View view) {
      // SparseIntArray.get returns 0 for a key that is absent. For example, the id put first maps
      // to 1 and reaches case 1, while any id missing from the table gives 0.
      int localId = layoutIds.get(layoutId);
      // No stored value is zero or negative, so this branch means the layout does not belong to
      // this mapper. Returning null rather than throwing lets the caller treat it as "not handled
      // here".
      if (localId <= 0) {
         return null;
      } else {
         Object tag = view.getTag();
         String message;
         // The tag string is what each case matches against, so an untagged view cannot be checked
         // at all and fails before any case runs.
         if (tag == null) {
            message = "view must have a tag";
            throw new RuntimeException(message);
         } else {
            // Each case follows the same rule: the tag must equal "layout/<name>_0" for the layout
            // its number stands for. Any other tag falls through to an IllegalArgumentException
            // whose message comes from KoinHelper.invalidTagMessage, given the received tag and a
            // prefix naming the expected layout.
            switch(localId) {
            case 1:
               if ("layout/activity_home_0".equals(tag)) {
                  // The second argument is the number of view slots. Each case reads indices from
                  // 0 up to one less than that count, so the count and the indices must change
                  // together.
                  Object[] views = Binding.bindViews(view, 1, null, null);
                  // The cast throws ClassCastException if the view in slot 0 has another type. The
                  // casts in the other cases act as type checks in the same way.
                  ConstraintLayout rootLayout = (ConstraintLayout)views[0];
                  ActivityHomeBinding binding = new ActivityHomeBinding(null, view, rootLayout);
                  // Setting -1L sets all 64 bits, so every flag starts dirty and the first
                  // invalidateAll covers every binding expression.
                  binding.dirtyFlags = -1L;
                  // Clears the tag on this view. If getDataBinder is later called on that same
                  // view, it stops at the null-tag check.
                  binding.rootLayout.setTag(null);
                  // Stores the binding on the view under a keyed tag. This keyed slot is separate
                  // from the plain tag that getTag reads, so clearing one does not affect the
                  // other.
                  view.setTag(2131362150, binding);
                  // Runs after the dirty flags and tags are set, so the invalidation sees the
                  // fully built binding.
                  binding.invalidateAll();
                  return binding;
               }

               // This is reached only when the layout id is known but the tag names some other
               // layout.
               message = KoinHelper.invalidTagMessage(tag, "The tag for activity_home is invalid. Received: ");
               throw new IllegalArgumentException(message);
            case 2:
               if ("layout/activity_language_0".equals(tag)) {
                  // The fourth argument, the binding class's viewsWithIds, is passed from here on;
                  // case 1 passes null in that place.
                  Object[] views = Binding.bindViews(view, 9, null, ActivityLanguageBinding.viewsWithIds);
                  AppCompatImageView image5 = (AppCompatImageView)views[5];
                  AppCompatImageView image6 = (AppCompatImageView)views[6];
                  FrameLayout frame8 = (FrameLayout)views[8];
                  RecyclerView list7 = (RecyclerView)views[7];
                  ConstraintLayout layout3 = (ConstraintLayout)views[3];
                  ShimmerFrameLayout shimmer1 = (ShimmerFrameLayout)views[1];
                  AppCompatTextView text4 = (AppCompatTextView)views[4];
                  // Only slots 8 and 1 are passed to the binding. The other casts above still make
                  // the call fail if a slot holds an unexpected view type.
                  ActivityLanguageBinding binding = new ActivityLanguageBinding(null, view, frame8, shimmer1);
                  binding.dirtyFlags = -1L;
                  ((ConstraintLayout)views[0]).setTag(null);
                  // An empty slot for the included layout is skipped. A present one is bound
                  // through ViewUtil.bind before the root is tagged.
                  Object included2 = views[2];
                  if (included2 != null) {
                     ViewUtil.bind((View)included2);
                  }
                  ((ShimmerFrameLayout)binding.shimmerLayout).setTag(null);
                  // From here on, most cases hand the root to setRootTag, while cases 1 and 3
                  // store the binding with view.setTag directly.
                  binding.setRootTag(view);
                  binding.invalidateAll();
                  return binding;
               }

               message = KoinHelper.invalidTagMessage(tag, "The tag for activity_language is invalid. Received: ");
               throw new IllegalArgumentException(message);
            case 3:
               if ("layout/activity_onboarding_0".equals(tag)) {
                  // There are five slots; slot 2 is an included layout, bound through
                  // ViewUtil.bind only when present.
                  Object[] views = Binding.bindViews(view, 5, null, ActivityOnboardingBinding.viewsWithIds);
                  ConstraintLayout layout0 = (ConstraintLayout)views[0];
                  FrameLayout frame1 = (FrameLayout)views[1];
                  DotsIndicator indicator4 = (DotsIndicator)views[4];
                  Object included2 = views[2];
                  if (included2 != null) {
                     ViewUtil.bind((View)included2);
                  }
                  ViewPager pager3 = (ViewPager)views[3];
                  // The binding receives the root layout from slot 0 and the frame from slot 1;
                  // the casts of slots 3 and 4 only check types.
                  ActivityOnboardingBinding binding = new ActivityOnboardingBinding(null, view, layout0, frame1);
                  binding.dirtyFlags = -1L;
                  ((ConstraintLayout)binding.rootLayout).setTag(null);
                  binding.frameLayout.setTag(null);
                  // Like case 1, this case stores the binding under the keyed tag directly instead
                  // of calling setRootTag.
                  view.setTag(2131362150, binding);
                  binding.invalidateAll();
                  return binding;
               }

               message = KoinHelper.invalidTagMessage(tag, "The tag for activity_onboarding is invalid. Received: ");
               throw new IllegalArgumentException(message);
            case 4:
               if ("layout/activity_setting_0".equals(tag)) {
                  // This layout has 33 slots, the largest count in this mapper, so indices run up
                  // to 32.
                  Object[] views = Binding.bindViews(view, 33, null, ActivitySettingBinding.viewsWithIds);
                  ConstraintLayout layout3 = (ConstraintLayout)views[3];
                  AppCompatImageView image1 = (AppCompatImageView)views[1];
                  AppCompatImageView image18 = (AppCompatImageView)views[18];
                  AppCompatImageView image20 = (AppCompatImageView)views[20];
                  AppCompatImageView image24 = (AppCompatImageView)views[24];
                  AppCompatImageView image28 = (AppCompatImageView)views[28];
                  ImageView image7 = (ImageView)views[7];
                  AppCompatImageView image26 = (AppCompatImageView)views[26];
                  ImageView image4 = (ImageView)views[4];
                  Switch switch10 = (Switch)views[10];
                  Switch switch14 = (Switch)views[14];
                  Switch switch16 = (Switch)views[16];
                  Switch switch12 = (Switch)views[12];
                  AppCompatTextView text8 = (AppCompatTextView)views[8];
                  AppCompatTextView text9 = (AppCompatTextView)views[9];
                  AppCompatTextView text17 = (AppCompatTextView)views[17];
                  AppCompatTextView text19 = (AppCompatTextView)views[19];
                  AppCompatTextView text13 = (AppCompatTextView)views[13];
                  AppCompatTextView text15 = (AppCompatTextView)views[15];
                  AppCompatTextView text22 = (AppCompatTextView)views[22];
                  AppCompatTextView text23 = (AppCompatTextView)views[23];
                  AppCompatTextView text2 = (AppCompatTextView)views[2];
                  AppCompatTextView text27 = (AppCompatTextView)views[27];
                  AppCompatTextView text11 = (AppCompatTextView)views[11];
                  TextView label6 = (TextView)views[6];
                  TextView label5 = (TextView)views[5];
                  AppCompatTextView text25 = (AppCompatTextView)views[25];
                  View divider29 = (View)views[29];
                  View divider21 = (View)views[21];
                  View divider30 = (View)views[30];
                  View divider32 = (View)views[32];
                  View divider31 = (View)views[31];
                  // Argument order matters: the constructor receives the layout, two images, four
                  // switches, a text view and five divider views, in exactly this sequence.
                  ActivitySettingBinding binding = new ActivitySettingBinding(null, view, layout3, image1, image20, switch10, switch14, switch16, switch12, text19, divider29, divider21, divider30, divider32, divider31);
                  binding.dirtyFlags = -1L;
                  ((ScrollView)views[0]).setTag(null);
                  binding.setRootTag(view);
                  binding.invalidateAll();
                  return binding;
               }

               message = KoinHelper.invalidTagMessage(tag, "The tag for activity_setting is invalid. Received: ");
               throw new IllegalArgumentException(message);
            case 5:
               if ("layout/activity_setting_language_0".equals(tag)) {
                  // There are four slots: slot 0 is the root, and slots 1 to 3 are passed to the
                  // binding in the order image, list, text.
                  Object[] views = Binding.bindViews(view, 4, null, ActivitySettingLanguageBinding.viewsWithIds);
                  AppCompatImageView image1 = (AppCompatImageView)views[1];
                  RecyclerView list3 = (RecyclerView)views[3];
                  AppCompatTextView text2 = (AppCompatTextView)views[2];
                  ActivitySettingLanguageBinding binding = new ActivitySettingLanguageBinding(null, view, image1, list3, text2);
                  binding.dirtyFlags = -1L;
                  ((ConstraintLayout)views[0]).setTag(null);
                  binding.setRootTag(view);
                  binding.invalidateAll();
                  return binding;
               }

               message = KoinHelper.invalidTagMessage(tag, "The tag for activity_setting_language is invalid. Received: ");
               throw new IllegalArgumentException(message);
            case 6:
               if ("layout/activity_splash_0".equals(tag)) {
                  // This is the only case that checks the children of its included layouts itself
                  // instead of calling ViewUtil.bind.
                  Object[] views = Binding.bindViews(view, 9, null, ActivitySplashBinding.viewsWithIds);
                  FrameLayout frame8 = (FrameLayout)views[8];
                  FrameLayout frame7 = (FrameLayout)views[7];
                  AppCompatImageView image5 = (AppCompatImageView)views[5];
                  FrameLayout frame1 = (FrameLayout)views[1];
                  // Each included layout must contain all of its required child views.
                  Object included2 = views[2];
                  if (included2 != null) {
                     View includedView = (View)included2;
                     // Zero means no child is missing. Checks run in a fixed order and stop at the
                     // first absent id. For example, if the first two lookups succeed and the
                     // third returns null, missingId takes the third id and the remaining checks
                     // are skipped.
                     int missingId = 0;
                     if ((AppCompatTextView)ViewBinder.findView(2131361888, includedView) == null) {
                        missingId = 2131361888;
                     } else if ((TextView)ViewBinder.findView(2131361893, includedView) == null) {
                        missingId = 2131361893;
                     } else if ((MediaView)ViewBinder.findView(2131361895, includedView) == null) {
                        missingId = 2131361895;
                     } else if ((LinearLayout)ViewBinder.findView(2131362695, includedView) == null) {
                        missingId = 2131362695;
                     } else if ((RelativeLayout)ViewBinder.findView(2131362696, includedView) == null) {
                        missingId = 2131362696;
                     } else {
                        // The included root is cast only after the first five children are found,
                        // so a wrong root type throws ClassCastException before the last child is
                        // looked up.
                        ShimmerFrameLayout shimmer = (ShimmerFrameLayout)includedView;
                        if ((TextView)ViewBinder.findView(2131363304, includedView) == null) {
                           missingId = 2131363304;
                        }
                     }
                     // Only the first missing child is reported, by its resource name, as a
                     // NullPointerException. Fixing one missing id can therefore reveal the next
                     // one on a later run.
                     if (missingId != 0) {
                        message = "Missing required view with ID: ".concat(includedView.getResources().getResourceName(missingId));
                        throw new NullPointerException(message);
                     }
                  }
                  // The second included layout is checked the same way, with its own list of six
                  // required children; some ids are shared with the first list.
                  Object included3 = views[3];
                  if (included3 != null) {
                     View includedView = (View)included3;
                     int missingId = 0;
                     if ((TextView)ViewBinder.findView(2131361885, includedView) == null) {
                        missingId = 2131361885;
                     } else if ((ImageView)ViewBinder.findView(2131361886, includedView) == null) {
                        missingId = 2131361886;
                     } else if ((TextView)ViewBinder.findView(2131361887, includedView) == null) {
                        missingId = 2131361887;
                     } else if ((TextView)ViewBinder.findView(2131361888, includedView) == null) {
                        missingId = 2131361888;
                     } else if ((TextView)ViewBinder.findView(2131361893, includedView) == null) {
                        missingId = 2131361893;
                     } else if ((LinearLayout)ViewBinder.findView(2131362696, includedView) == null) {
                        missingId = 2131362696;
                     } else {
                        // Reached only when all six children are present, so the root type check
                        // here comes last.
                        ShimmerFrameLayout shimmer = (ShimmerFrameLayout)includedView;
                     }
                     if (missingId != 0) {
                        message = "Missing required view with ID: ".concat(includedView.getResources().getResourceName(missingId));
                        throw new NullPointerException(message);
                     }
                  }
                  View view4 = (View)views[4];
                  AppCompatTextView text6 = (AppCompatTextView)views[6];
                  // The binding gets both frames, the first frame and the plain view from slot 4.
                  // The text view from slot 6 is cast but not passed.
                  ActivitySplashBinding binding = new ActivitySplashBinding(null, view, frame8, frame7, frame1, view4);
                  binding.dirtyFlags = -1L;
                  ((ConstraintLayout)views[0]).setTag(null);
                  // The frame's tag is cleared in addition to the root's, so both views lose their
                  // matched markers.
                  binding.frameLayout.setTag(null);
                  binding.setRootTag(view);
                  binding.invalidateAll();
                  return binding;
               }

               message = KoinHelper.invalidTagMessage(tag, "The tag for activity_splash is invalid. Received: ");
               throw new IllegalArgumentException(message);
            case 7:
               if ("layout/fragment_onboarding_1_0".equals(tag)) {
                  // This layout uses ten slots. Slots 2 and 3 are included layouts, bound only
                  // when present, and slot 3 is handled before slot 2.
                  Object[] views = Binding.bindViews(view, 10, null, FragmentOnboarding1Binding.viewsWithIds);
                  VslOnboardingNextButton button9 = (VslOnboardingNextButton)views[9];
                  CardView card4 = (CardView)views[4];
                  AppCompatImageView image5 = (AppCompatImageView)views[5];
                  FrameLayout frame1 = (FrameLayout)views[1];
                  Object included3 = views[3];
                  if (included3 != null) {
                     ViewUtil.bind((View)included3);
                  }
                  Object included2 = views[2];
                  if (included2 != null) {
                     ViewUtil.bind((View)included2);
                  }
                  TextView text8 = (TextView)views[8];
                  ConstraintLayout layout6 = (ConstraintLayout)views[6];
                  TextView text7 = (TextView)views[7];
                  // Only the frame from slot 1 is passed; the other slots are read just for their
                  // casts.
                  FragmentOnboarding1Binding binding = new FragmentOnboarding1Binding(null, view, frame1);
                  binding.dirtyFlags = -1L;
                  ((ConstraintLayout)views[0]).setTag(null);
                  ((FrameLayout)binding.frameLayout).setTag(null);
                  binding.setRootTag(view);
                  binding.invalidateAll();
                  return binding;
               }

               message = KoinHelper.invalidTagMessage(tag, "The tag for fragment_onboarding_1 is invalid. Received: ");
               throw new IllegalArgumentException(message);
            case 8:
               if ("layout/fragment_onboarding_1_brazil_0".equals(tag)) {
                  // The Brazil, en, India and US variants of onboarding 1 share this shape: eight
                  // slots, two optional included layouts, and a binding that takes only the frame
                  // in slot 1.
                  Object[] views = Binding.bindViews(view, 8, null, FragmentOnboarding1BrazilBinding.viewsWithIds);
                  VslOnboardingNextButton button7 = (VslOnboardingNextButton)views[7];
                  CardView card4 = (CardView)views[4];
                  AppCompatImageView image5 = (AppCompatImageView)views[5];
                  FrameLayout frame1 = (FrameLayout)views[1];
                  Object included3 = views[3];
                  if (included3 != null) {
                     ViewUtil.bind((View)included3);
                  }
                  Object included2 = views[2];
                  if (included2 != null) {
                     ViewUtil.bind((View)included2);
                  }
                  TextView text6 = (TextView)views[6];
                  FragmentOnboarding1BrazilBinding binding = new FragmentOnboarding1BrazilBinding(null, view, frame1);
                  binding.dirtyFlags = -1L;
                  ((ConstraintLayout)views[0]).setTag(null);
                  ((FrameLayout)binding.frameLayout).setTag(null);
                  binding.setRootTag(view);
                  binding.invalidateAll();
                  return binding;
               }

               message = KoinHelper.invalidTagMessage(tag, "The tag for fragment_onboarding_1_brazil is invalid. Received: ");
               throw new IllegalArgumentException(message);
            case 9:
               // Same eight-slot shape as the Brazil variant; only the expected tag and the
               // binding class differ.
               if ("layout/fragment_onboarding_1_en_0".equals(tag)) {
                  Object[] views = Binding.bindViews(view, 8, null, FragmentOnboarding1EnBinding.viewsWithIds);
                  VslOnboardingNextButton button7 = (VslOnboardingNextButton)views[7];
                  CardView card4 = (CardView)views[4];
                  AppCompatImageView image5 = (AppCompatImageView)views[5];
                  FrameLayout frame1 = (FrameLayout)views[1];
                  Object included3 = views[3];
                  if (included3 != null) {
                     ViewUtil.bind((View)included3);
                  }
                  Object included2 = views[2];
                  if (included2 != null) {
                     ViewUtil.bind((View)included2);
                  }
                  TextView text6 = (TextView)views[6];
                  FragmentOnboarding1EnBinding binding = new FragmentOnboarding1EnBinding(null, view, frame1);
                  binding.dirtyFlags = -1L;
                  ((ConstraintLayout)views[0]).setTag(null);
                  ((FrameLayout)binding.frameLayout).setTag(null);
                  binding.setRootTag(view);
                  binding.invalidateAll();
                  return binding;
               }

               message = KoinHelper.invalidTagMessage(tag, "The tag for fragment_onboarding_1_en is invalid. Received: ");
               throw new IllegalArgumentException(message);
            case 10:
               if ("layout/fragment_onboarding_1_india_0".equals(tag)) {
                  // Same eight-slot shape as the Brazil variant; only the expected tag and the
                  // binding class differ.
                  Object[] views = Binding.bindViews(view, 8, null, FragmentOnboarding1IndiaBinding.viewsWithIds);
                  VslOnboardingNextButton button7 = (VslOnboardingNextButton)views[7];
                  CardView card4 = (CardView)views[4];
                  AppCompatImageView image5 = (AppCompatImageView)views[5];
                  FrameLayout frame1 = (FrameLayout)views[1];
                  Object included3 = views[3];
                  if (included3 != null) {
                     ViewUtil.bind((View)included3);
                  }
                  Object included2 = views[2];
                  if (included2 != null) {
                     ViewUtil.bind((View)included2);
                  }
                  TextView text6 = (TextView)views[6];
                  FragmentOnboarding1IndiaBinding binding = new FragmentOnboarding1IndiaBinding(null, view, frame1);
                  binding.dirtyFlags = -1L;
                  ((ConstraintLayout)views[0]).setTag(null);
                  ((FrameLayout)binding.frameLayout).setTag(null);
                  binding.setRootTag(view);
                  binding.invalidateAll();
                  return binding;
               }

               message = KoinHelper.invalidTagMessage(tag, "The tag for fragment_onboarding_1_india is invalid. Received: ");
               throw new IllegalArgumentException(message);
            case 11:
               if ("layout/fragment_onboarding_1_us_0".equals(tag)) {
                  // Same eight-slot shape as the Brazil variant; only the expected tag and the
                  // binding class differ.
                  Object[] views = Binding.bindViews(view, 8, null, FragmentOnboarding1UsBinding.viewsWithIds);
                  VslOnboardingNextButton button7 = (VslOnboardingNextButton)views[7];
                  CardView card4 = (CardView)views[4];
                  AppCompatImageView image5 = (AppCompatImageView)views[5];
                  FrameLayout frame1 = (FrameLayout)views[1];
                  Object included3 = views[3];
                  if (included3 != null) {
                     ViewUtil.bind((View)included3);
                  }
                  Object included2 = views[2];
                  if (included2 != null) {
                     ViewUtil.bind((View)included2);
                  }
                  TextView text6 = (TextView)views[6];
                  FragmentOnboarding1UsBinding binding = new FragmentOnboarding1UsBinding(null, view, frame1);
                  binding.dirtyFlags = -1L;
                  ((ConstraintLayout)views[0]).setTag(null);
                  ((FrameLayout)binding.frameLayout).setTag(null);
                  binding.setRootTag(view);
                  binding.invalidateAll();
                  return binding;
               }

               message = KoinHelper.invalidTagMessage(tag, "The tag for fragment_onboarding_1_us is invalid. Received: ");
               throw new IllegalArgumentException(message);
            case 12:
               if ("layout/fragment_onboarding_2_0".equals(tag)) {
                  // This layout is built by the binding's own one-argument constructor, with no
                  // bindViews call, dirty flag or tag clearing here. The tag check above still
                  // applies.
                  return new FragmentOnboarding2Binding(view);
               }

               message = KoinHelper.invalidTagMessage(tag, "The tag for fragment_onboarding_2 is invalid. Received: ");
               throw new IllegalArgumentException(message);
            case 13:
               if ("layout/fragment_onboarding_3_0".equals(tag)) {
                  // Onboarding 3, onboarding 5 and the two default layouts below all use eight
                  // slots and build their binding from the root view alone.
                  Object[] views = Binding.bindViews(view, 8, null, FragmentOnboarding3Binding.viewsWithIds);
                  VslOnboardingNextButton button6 = (VslOnboardingNextButton)views[6];
                  CardView card1 = (CardView)views[1];
                  AppCompatImageView image2 = (AppCompatImageView)views[2];
                  LottieAnimationView animation7 = (LottieAnimationView)views[7];
                  TextView text5 = (TextView)views[5];
                  ConstraintLayout layout3 = (ConstraintLayout)views[3];
                  TextView text4 = (TextView)views[4];
                  // The slots read above are not passed on. The binding receives the root view, 0
                  // and null.
                  FragmentOnboarding3Binding binding = new FragmentOnboarding3Binding(view, 0, null);
                  binding.dirtyFlags = -1L;
                  ((ConstraintLayout)views[0]).setTag(null);
                  binding.setRootTag(view);
                  binding.invalidateAll();
                  return binding;
               }

               message = KoinHelper.invalidTagMessage(tag, "The tag for fragment_onboarding_3 is invalid. Received: ");
               throw new IllegalArgumentException(message);
            case 14:
               if ("layout/fragment_onboarding_4_0".equals(tag)) {
                  // Like onboarding 2, this layout relies entirely on its binding's one-argument
                  // constructor.
                  return new FragmentOnboarding4Binding(view);
               }

               message = KoinHelper.invalidTagMessage(tag, "The tag for fragment_onboarding_4 is invalid. Received: ");
               throw new IllegalArgumentException(message);
            case 15:
               if ("layout/fragment_onboarding_5_0".equals(tag)) {
                  Object[] views = Binding.bindViews(view, 8, null, FragmentOnboarding5Binding.viewsWithIds);
                  AppCompatTextView text7 = (AppCompatTextView)views[7];
                  VslOnboardingNextButton button6 = (VslOnboardingNextButton)views[6];
                  CardView card1 = (CardView)views[1];
                  AppCompatImageView image2 = (AppCompatImageView)views[2];
                  TextView text5 = (TextView)views[5];
                  ConstraintLayout layout3 = (ConstraintLayout)views[3];
                  TextView text4 = (TextView)views[4];
                  FragmentOnboarding5Binding binding = new FragmentOnboarding5Binding(view, 0, null);
                  binding.dirtyFlags = -1L;
                  ((ConstraintLayout)views[0]).setTag(null);
                  binding.setRootTag(view);
                  binding.invalidateAll();
                  return binding;
               }

               message = KoinHelper.invalidTagMessage(tag, "The tag for fragment_onboarding_5 is invalid. Received: ");
               throw new IllegalArgumentException(message);
            case 16:
               if ("layout/layout_item_language_0".equals(tag)) {
                  // There are four slots: slots 1 and 3 are images and slot 2 is the text. They
                  // are passed in the order image1, image3, text2.
                  Object[] views = Binding.bindViews(view, 4, null, LayoutItemLanguageBinding.viewsWithIds);
                  AppCompatImageView image1 = (AppCompatImageView)views[1];
                  AppCompatImageView image3 = (AppCompatImageView)views[3];
                  AppCompatTextView text2 = (AppCompatTextView)views[2];
                  LayoutItemLanguageBinding binding = new LayoutItemLanguageBinding(null, view, image1, image3, text2);
                  binding.dirtyFlags = -1L;
                  ((ConstraintLayout)views[0]).setTag(null);
                  binding.setRootTag(view);
                  binding.invalidateAll();
                  return binding;
               }

               message = KoinHelper.invalidTagMessage(tag, "The tag for layout_item_language is invalid. Received: ");
               throw new IllegalArgumentException(message);
            case 17:
               if ("layout/layout_onboarding_2_default_0".equals(tag)) {
                  // Slots 6 and 7 both hold next-button views, so a layout edit that changes
                  // either slot's type fails at these casts.
                  Object[] views = Binding.bindViews(view, 8, null, LayoutOnboarding2DefaultBinding.viewsWithIds);
                  VslOnboardingNextButton button7 = (VslOnboardingNextButton)views[7];
                  VslOnboardingNextButton button6 = (VslOnboardingNextButton)views[6];
                  CardView card1 = (CardView)views[1];
                  AppCompatImageView image2 = (AppCompatImageView)views[2];
                  TextView text5 = (TextView)views[5];
                  ConstraintLayout layout3 = (ConstraintLayout)views[3];
                  TextView text4 = (TextView)views[4];
                  // As with onboarding 3, the binding receives only the root view, 0 and null.
                  LayoutOnboarding2DefaultBinding binding = new LayoutOnboarding2DefaultBinding(view, 0, null);
                  binding.dirtyFlags = -1L;
                  ((ConstraintLayout)views[0]).setTag(null);
                  binding.setRootTag(view);
                  binding.invalidateAll();
                  return binding;
               }

               message = KoinHelper.invalidTagMessage(tag, "The tag for layout_onboarding_2_default is invalid. Received: ");
               throw new IllegalArgumentException(message);
            case 18:
               if ("layout/layout_onboarding_4_default_0".equals(tag)) {
                  // This layout mirrors the onboarding 2 default layout slot for slot, differing
                  // only in its tag and binding class.
                  Object[] views = Binding.bindViews(view, 8, null, LayoutOnboarding4DefaultBinding.viewsWithIds);
                  VslOnboardingNextButton button7 = (VslOnboardingNextButton)views[7];
                  VslOnboardingNextButton button6 = (VslOnboardingNextButton)views[6];
                  CardView card1 = (CardView)views[1];
                  AppCompatImageView image2 = (AppCompatImageView)views[2];
                  TextView text5 = (TextView)views[5];
                  ConstraintLayout layout3 = (ConstraintLayout)views[3];
                  TextView text4 = (TextView)views[4];
                  LayoutOnboarding4DefaultBinding binding = new LayoutOnboarding4DefaultBinding(view, 0, null);
                  binding.dirtyFlags = -1L;
                  ((ConstraintLayout)views[0]).setTag(null);
                  binding.setRootTag(view);
                  binding.invalidateAll();
                  return binding;
               }

               message = KoinHelper.invalidTagMessage(tag, "The tag for layout_onboarding_4_default is invalid. Received: ");
               throw new IllegalArgumentException(message);
            // The table holds only values 1 to 18, so this branch is reached only if a value is
            // put there without a matching case.
            default:
               return null;
            }
         }
      }
   }

   @Override
   public final Binding getDataBinders(View[] views, int layoutId) {
      // A null array would fail here with NullPointerException before any check.
      int count = views.length;
      // An empty array returns null before the layout table is consulted.
      if (count == 0) {
         return null;
      } else if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         // Every path that does not throw returns null, so this method never yields a binding for
         // any layout or array size.
         return null;
      }
   }
}
