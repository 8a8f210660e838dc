/*
 * Turns the root view of an inflated layout into its typed data-binding object, for 35 layouts of
 * this module. A static table first maps a layout resource id to a small switch key. getDataBinder
 * then checks that the root view's tag names that layout, fills a slot array from the view tree
 * with ViewDataBinding.mapBindings, casts the slots to widget types and passes them to the
 * binding's constructor. Most bindings are then marked fully dirty, have their mapping tags
 * cleared, are attached to the root view and are invalidated before they are returned. An unknown
 * layout yields null, and collectDependencies adds the library's base-adapters mapper beside this
 * one.
 */
package com.zallalio.beauty_full;

import ui.binding.ActionButtonBindingImpl;
import ui.binding.ContentItemBinding;
import ui.binding.DualImageItemBinding;
import ui.binding.EditTextRowBinding;
import ui.binding.EditorPanelDetailBinding;
import ui.binding.ActionButtonBinding;
import ui.binding.ExpandPreviewBinding;
import ui.binding.RecyclerListBinding;
import ui.binding.ExpandedFrameBinding;
import ui.binding.ExpandedItemBindingImpl;
import ui.binding.FittingImplBinding;
import ui.binding.FittingItemDetailBinding;
import ui.binding.GlowCardItemBinding;
import ui.binding.GroupPanelItemBinding;
import ui.binding.IconLabelItemBinding;
import ui.binding.ImageRowDetailBinding;
import ui.binding.ImageTextDetailBinding;
import ui.binding.ViewBinderUtil;
import ui.binding.InfoCardImplBinding;
import ui.binding.ItemCardBindingImpl;
import ui.binding.ItemCompactBindingImpl;
import ui.binding.ItemSummaryBindingImpl;
import ui.binding.LottieBindingImpl;
import ui.binding.LottieLabelBindingImpl;
import ui.binding.LottieOverlayBindingImpl;
import ui.binding.LottieTextBindingImpl;
import ui.binding.OverlayItemBinding;
import ui.binding.PlainViewBinding;
import ui.binding.PreviewPanelBinding;
import ui.binding.ProfileHeaderBinding;
import ui.binding.RecyclerListRowBinding;
import ui.binding.RecyclerOnlyBinding;
import ui.binding.RecyclerSectionDetailBinding;
import ui.binding.SimpleItemBindingImpl;
import ui.binding.SimpleTwoItemBindingImpl;
import ui.binding.TabItemBinding;
import ui.binding.TabPagerImplBinding;
import ui.binding.EraseToolPanelBinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;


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
import com.zallalio.beauty_full.common.clothes.widget.GlowifyRoundedCornerImageView;
import com.zallalio.beauty_full.common.expand.internal.ui.widgets.ExpandView;
import com.zallalio.beauty_full.common.expand.internal.ui.widgets.VslTorveTixQBImageView;
import com.zallalio.beauty_full.common.fitting.ui.view.tabtrip.GlowifySmartTabLayout;
import com.zallalio.beauty_full.common.fitting.widget.GlowifyFittingView;
import com.zallalio.beauty_full.common.removeobject.internal.ui.widgets.GlowifyEraseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance fields. All lookup data lives in the static table, so any instance gives the
 * same answers and one instance can serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Switch keys run from 1 to 35 and never use 0. SparseIntArray.get returns 0 for an absent
     * key, and getDataBinder reads 0 as "not a layout of this mapper". Adding a layout needs a new
     * unique key here, a put in the static block and a matching case in getDataBinder.
     */
    private static final int LAYOUT_VSLBEAUTIVELAYOUTITEMSTYLESCLOTHES = 1;
    private static final int LAYOUT_VSLBEAUTIVELAYOUTITEMTOOLSCLOTHES = 2;
    private static final int LAYOUT_VSLBEAUTYACTIVITYEDITCLOTHES = 3;
    private static final int LAYOUT_VSLBEAUTYACTIVITYVSLCLOTHES = 4;
    private static final int LAYOUT_VSLBEAUTYFULLDIALOGACTIONINRESULT = 5;
    private static final int LAYOUT_VSLCLOTHESDIALOGACTION = 6;
    private static final int LAYOUT_VSLENHANCEACTIVITYENHANCEIMAGEPREVIEW = 7;
    private static final int LAYOUT_VSLENHANCEDIALOGACTIONINRESULT = 8;
    private static final int LAYOUT_VSLENHANCELAYOUTDIALOGSAVINGIMAGE = 9;
    private static final int LAYOUT_VSLEXPANDACTIVITYPHOTOEXPANDGENERATING = 10;
    private static final int LAYOUT_VSLEXPANDACTIVITYPHOTOEXPANDPREVIEW = 11;
    private static final int LAYOUT_VSLEXPANDACTIVITYRESULTPHOTOPHOTOEXPAND = 12;
    private static final int LAYOUT_VSLEXPANDDIALOGACTIONINRESULT = 13;
    private static final int LAYOUT_VSLEXPANDDIALOGPROMPT = 14;
    private static final int LAYOUT_VSLEXPANDITEMRATIOEXPAND = 15;
    private static final int LAYOUT_VSLEXPANDLAYOUTDIALOGGENERATINGPHOTO = 16;
    private static final int LAYOUT_VSLEXPANDLAYOUTDIALOGSAVINGIMAGE = 17;
    private static final int LAYOUT_VSLEXPANDLAYOUTPHOTOEXPANDEDPREVIEWRATIO = 18;
    private static final int LAYOUT_VSLFITTINGACTIVITYCOLLECTION = 19;
    private static final int LAYOUT_VSLFITTINGACTIVITYEDIT = 20;
    private static final int LAYOUT_VSLFITTINGACTIVITYGENERATION = 21;
    private static final int LAYOUT_VSLFITTINGDIALOGACTION = 22;
    private static final int LAYOUT_VSLFITTINGITEMCOLLECTION = 23;
    private static final int LAYOUT_VSLFITTINGITEMSTYLE = 24;
    private static final int LAYOUT_VSLFITTINGITEMSTYLESFITTING = 25;
    private static final int LAYOUT_VSLFITTINGTUTORIALITEM = 26;
    private static final int LAYOUT_VSLFITTINGUPLOADTUTORIALACTIVITY = 27;
    private static final int LAYOUT_VSLREMOVEOBJECTACTIVITYERASE = 28;
    private static final int LAYOUT_VSLREMOVEOBJECTBOTTOMSHEETPREVIEWREMOVEOBJECT = 29;
    private static final int LAYOUT_VSLREMOVEOBJECTDIALOGACTIONINRESULT = 30;
    private static final int LAYOUT_VSLREMOVEOBJECTITEMOBJECTDETECTED = 31;
    private static final int LAYOUT_VSLREMOVEOBJECTLAYOUTDIALOGSAVINGIMAGE = 32;
    private static final int LAYOUT_VSLREMOVEOBJECTLAYOUTDIALOGSAVINGIMAGETRANSPARENT = 33;
    private static final int LAYOUT_VSLREMOVEOBJECTLAYOUTLOADFAILEDSEGMENTOBJ = 34;
    private static final int LAYOUT_VSLREMOVEOBJECTLAYOUTREMOVEOBJNOTDETECTOBJ = 35;

    /**
     * Maps a layout resource id to a switch key. It is filled once in the static block with 35
     * entries, which matches its initial capacity, so it does not grow while loading. It is public
     * and mutable: a later put would change which case a layout id reaches.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(35);

    // Maps layout resource ids to the switch keys used below.
    static {
        // Worked example: layoutIds.get(R.layout.vsl_beautiful_layout_item_styles_clothes) returns
        // 1, which selects the first case in getDataBinder. A second put with the same resource id
        // would replace the earlier key rather than add an entry.
        layoutIds.put(R.layout.vsl_beautiful_layout_item_styles_clothes, LAYOUT_VSLBEAUTIVELAYOUTITEMSTYLESCLOTHES);
        layoutIds.put(R.layout.vsl_beautiful_layout_item_tools_clothes, LAYOUT_VSLBEAUTIVELAYOUTITEMTOOLSCLOTHES);
        layoutIds.put(R.layout.vsl_beauty_activity_edit_clothes, LAYOUT_VSLBEAUTYACTIVITYEDITCLOTHES);
        layoutIds.put(R.layout.vsl_beauty_activity_vsl_clothes, LAYOUT_VSLBEAUTYACTIVITYVSLCLOTHES);
        layoutIds.put(R.layout.vsl_beauty_full_dialog_action_in_result, LAYOUT_VSLBEAUTYFULLDIALOGACTIONINRESULT);
        layoutIds.put(R.layout.vsl_clothes_dialog_action, LAYOUT_VSLCLOTHESDIALOGACTION);
        layoutIds.put(R.layout.vsl_enhance_activity_enhance_image_preview, LAYOUT_VSLENHANCEACTIVITYENHANCEIMAGEPREVIEW);
        layoutIds.put(R.layout.vsl_enhance_dialog_action_in_result, LAYOUT_VSLENHANCEDIALOGACTIONINRESULT);
        layoutIds.put(R.layout.vsl_enhance_layout_dialog_saving_image, LAYOUT_VSLENHANCELAYOUTDIALOGSAVINGIMAGE);
        layoutIds.put(R.layout.vsl_expand_activity_photo_expand_generating, LAYOUT_VSLEXPANDACTIVITYPHOTOEXPANDGENERATING);
        layoutIds.put(R.layout.vsl_expand_activity_photo_expand_preview, LAYOUT_VSLEXPANDACTIVITYPHOTOEXPANDPREVIEW);
        layoutIds.put(R.layout.vsl_expand_activity_result_photo_photo_expand, LAYOUT_VSLEXPANDACTIVITYRESULTPHOTOPHOTOEXPAND);
        layoutIds.put(R.layout.vsl_expand_dialog_action_in_result, LAYOUT_VSLEXPANDDIALOGACTIONINRESULT);
        layoutIds.put(R.layout.vsl_expand_dialog_prompt, LAYOUT_VSLEXPANDDIALOGPROMPT);
        layoutIds.put(R.layout.vsl_expand_item_ratio_expand, LAYOUT_VSLEXPANDITEMRATIOEXPAND);
        layoutIds.put(R.layout.vsl_expand_layout_dialog_generating_photo, LAYOUT_VSLEXPANDLAYOUTDIALOGGENERATINGPHOTO);
        layoutIds.put(R.layout.vsl_expand_layout_dialog_saving_image, LAYOUT_VSLEXPANDLAYOUTDIALOGSAVINGIMAGE);
        // Keys 10 to 18 cover the expand layouts. Each one maps to its own case, and each case
        // checks the tag that matches this resource name.
        layoutIds.put(R.layout.vsl_expand_layout_photo_expanded_preview_ratio, LAYOUT_VSLEXPANDLAYOUTPHOTOEXPANDEDPREVIEWRATIO);
        layoutIds.put(R.layout.vsl_fitting_activity_collection, LAYOUT_VSLFITTINGACTIVITYCOLLECTION);
        layoutIds.put(R.layout.vsl_fitting_activity_edit, LAYOUT_VSLFITTINGACTIVITYEDIT);
        layoutIds.put(R.layout.vsl_fitting_activity_generation, LAYOUT_VSLFITTINGACTIVITYGENERATION);
        layoutIds.put(R.layout.vsl_fitting_dialog_action, LAYOUT_VSLFITTINGDIALOGACTION);
        layoutIds.put(R.layout.vsl_fitting_item_collection, LAYOUT_VSLFITTINGITEMCOLLECTION);
        layoutIds.put(R.layout.vsl_fitting_item_style, LAYOUT_VSLFITTINGITEMSTYLE);
        layoutIds.put(R.layout.vsl_fitting_item_styles_fitting, LAYOUT_VSLFITTINGITEMSTYLESFITTING);
        layoutIds.put(R.layout.vsl_fitting_tutorial_item, LAYOUT_VSLFITTINGTUTORIALITEM);
        layoutIds.put(R.layout.vsl_fitting_upload_tutorial_activity, LAYOUT_VSLFITTINGUPLOADTUTORIALACTIVITY);
        layoutIds.put(R.layout.vsl_remove_object_activity_erase, LAYOUT_VSLREMOVEOBJECTACTIVITYERASE);
        layoutIds.put(R.layout.vsl_remove_object_bottom_sheet_preview_remove_object, LAYOUT_VSLREMOVEOBJECTBOTTOMSHEETPREVIEWREMOVEOBJECT);
        layoutIds.put(R.layout.vsl_remove_object_dialog_action_in_result, LAYOUT_VSLREMOVEOBJECTDIALOGACTIONINRESULT);
        layoutIds.put(R.layout.vsl_remove_object_item_object_detected, LAYOUT_VSLREMOVEOBJECTITEMOBJECTDETECTED);
        layoutIds.put(R.layout.vsl_remove_object_layout_dialog_saving_image, LAYOUT_VSLREMOVEOBJECTLAYOUTDIALOGSAVINGIMAGE);
        layoutIds.put(R.layout.vsl_remove_object_layout_dialog_saving_image_transparent, LAYOUT_VSLREMOVEOBJECTLAYOUTDIALOGSAVINGIMAGETRANSPARENT);
        layoutIds.put(R.layout.vsl_remove_object_layout_load_failed_segment_obj, LAYOUT_VSLREMOVEOBJECTLAYOUTLOADFAILEDSEGMENTOBJ);
        // The last put uses key 35. Every key from 1 to 35 now has exactly one layout and, further
        // down, exactly one case in the switch.
        layoutIds.put(R.layout.vsl_remove_object_layout_remove_obj_not_detect_obj, LAYOUT_VSLREMOVEOBJECTLAYOUTREMOVEOBJNOTDETECTOBJ);
    }

    /**
     * Builds a new one-element list on each call, holding the data binding library's own
     * base-adapters mapper. The framework can then ask that mapper about layouts this mapper
     * answers with null.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Worked example: the id of vsl_fitting_item_collection gives key 23 and reaches its case
        // below. A layout id never put in the table gives 0, so the whole block is skipped and the
        // method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts. For any of them, a missing tag is a hard
            // RuntimeException thrown before the switch, whereas an unknown layout id quietly
            // returns null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case checks one exact tag string and throws IllegalArgumentException, naming
            // the layout and the tag received, when the tag differs. Most cases then map slots,
            // cast them, construct the binding, set its flags, clear tags, attach it and
            // invalidate it.
            switch (localizedLayoutId) {
                case  LAYOUT_VSLBEAUTIVELAYOUTITEMSTYLESCLOTHES: {
                    // The match is exact and includes the "_0" suffix. A tag with another suffix
                    // or another layout name goes to the throw below. equals is called on the
                    // literal, so the tag may be any non-null Object, not only a String.
                    if ("layout/vsl_beautiful_layout_item_styles_clothes_0".equals(tag)) {
                        // Returns an array of 4 slots with the root at index 0.
                        // GlowCardItemBinding.viewIds tells mapBindings which child ids belong in
                        // which slot. A slot whose view the layout lacks stays null.
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, GlowCardItemBinding.viewIds);
                        // This uses the rounded image view from the clothes.widget package, the
                        // one named in the imports. If the layout put a different widget type in
                        // slot 1, this cast would throw ClassCastException.
                        GlowifyRoundedCornerImageView imageView1 = (GlowifyRoundedCornerImageView) bindings[1];
                        AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
                        View boundView2 = (View) bindings[2];
                        // The constructor's first argument is null for the binding component.
                        // Slots 1, 3 and 2 follow in that order, matching the constructor's
                        // parameters rather than slot order.
                        GlowCardItemBinding binding = new GlowCardItemBinding(null, view, imageView1, textView3, boundView2);
                        // -1L sets every bit of the 64-bit flag word, so each tracked expression
                        // counts as changed until the first rebinding pass clears it.
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // Ties the binding to the root view, so later lookups from that view
                        // return this binding instead of building a new one.
                        binding.setRootTag(view);
                        // Called last, once the binding is attached and every flag is set, so the
                        // rebind it requests covers every expression.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_beautiful_layout_item_styles_clothes is invalid. Received: ") + tag);
                }
                // Three slots: a LinearLayout root, an icon and a label. Only slots 1 and 2 go to
                // IconLabelItemBinding. Because the root here is a LinearLayout, the cast of slot
                // 0 below would fail if the layout's root type changed.
                case  LAYOUT_VSLBEAUTIVELAYOUTITEMTOOLSCLOTHES: {
                    if ("layout/vsl_beautiful_layout_item_tools_clothes_0".equals(tag)) {
                        // IconLabelItemBinding.viewIds must give exactly 3 slot positions, 0 to 2.
                        // A table entry at index 3 or higher would fall outside this array.
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, IconLabelItemBinding.viewIds);
                        AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
                        AppCompatTextView textView2 = (AppCompatTextView) bindings[2];
                        IconLabelItemBinding binding = new IconLabelItemBinding(null, view, imageView1, textView2);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_beautiful_layout_item_tools_clothes is invalid. Received: ") + tag);
                }
                // The largest clothes layout has 19 slots. Slots 1 and 3 to 18 hold widgets, and
                // slot 2 is kept for a view checked after construction. The constructor takes
                // views in its own order, for example slot 16 before slot 13, so any change must
                // follow its parameter list rather than slot numbers.
                case  LAYOUT_VSLBEAUTYACTIVITYEDITCLOTHES: {
                    if ("layout/vsl_beauty_activity_edit_clothes_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 19, null, EditorPanelDetailBinding.viewIds);
                        FrameLayout frameLayout1 = (FrameLayout) bindings[1];
                        AppCompatImageView imageView3 = (AppCompatImageView) bindings[3];
                        AppCompatImageView imageView9 = (AppCompatImageView) bindings[9];
                        AppCompatImageView imageView4 = (AppCompatImageView) bindings[4];
                        AppCompatImageView imageView14 = (AppCompatImageView) bindings[14];
                        AppCompatImageView imageView7 = (AppCompatImageView) bindings[7];
                        AppCompatImageView imageView6 = (AppCompatImageView) bindings[6];
                        AppCompatImageView imageView8 = (AppCompatImageView) bindings[8];
                        // The Lottie animation view sits in slot 18, the last index of a 19-slot
                        // array. Raising the layout's slot count means changing both the count
                        // passed to mapBindings and this index.
                        LottieAnimationView lottieView18 = (LottieAnimationView) bindings[18];
                        RecyclerView recyclerView16 = (RecyclerView) bindings[16];
                        RecyclerView recyclerView13 = (RecyclerView) bindings[13];
                        AppCompatTextView textView11 = (AppCompatTextView) bindings[11];
                        AppCompatTextView textView10 = (AppCompatTextView) bindings[10];
                        AppCompatTextView textView15 = (AppCompatTextView) bindings[15];
                        View boundView5 = (View) bindings[5];
                        View boundView17 = (View) bindings[17];
                        View boundView12 = (View) bindings[12];
                        EditorPanelDetailBinding binding = new EditorPanelDetailBinding(null, view, frameLayout1, imageView3,
                                imageView9, imageView4, imageView14, imageView7, imageView6, imageView8, lottieView18,
                                recyclerView16, recyclerView13, textView11, textView10, textView15, boundView5,
                                boundView17, boundView12);
                        binding.dirtyFlags = -1L;
                        // Clears the tag on the binding's frame field as well as on the slot-0
                        // root, so neither view keeps its mapping tag.
                        binding.frame.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // Slot 2 is never cast to a widget class. When it is filled it goes to
                        // ViewBinderUtil.checkRequiredViews, and when the layout has no such view
                        // it is skipped without an error.
                        Object included = bindings[2];
                        if (included != null) {
                            ViewBinderUtil.checkRequiredViews((View) included);
                        }
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_beauty_activity_edit_clothes is invalid. Received: ") + tag);
                }
                // Maps only the root into a single slot, with no include or id tables.
                // PlainViewBinding is built from the root view, 0 and null, with no child views
                // passed in.
                case  LAYOUT_VSLBEAUTYACTIVITYVSLCLOTHES: {
                    if ("layout/vsl_beauty_activity_vsl_clothes_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
                        // The constructor receives only the root view, 0 and null here. This
                        // differs from the other cases, which pass a null binding component first.
                        PlainViewBinding binding = new PlainViewBinding(view, 0, null);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_beauty_activity_vsl_clothes is invalid. Received: ") + tag);
                }
                // This is a dialog card with 11 slots, indexed by
                // ItemCardBindingImpl.idViewIndexes. The root at slot 0 is a CardView, and its tag
                // is cleared before the binding is attached.
                case  LAYOUT_VSLBEAUTYFULLDIALOGACTIONINRESULT: {
                    if ("layout/vsl_beauty_full_dialog_action_in_result_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 11, null, ItemCardBindingImpl.idViewIndexes);
                        AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
                        ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
                        ConstraintLayout layout2 = (ConstraintLayout) bindings[2];
                        FrameLayout frameLayout10 = (FrameLayout) bindings[10];
                        AppCompatImageView imageView8 = (AppCompatImageView) bindings[8];
                        LinearLayout linearLayout7 = (LinearLayout) bindings[7];
                        TextView textView4 = (TextView) bindings[4];
                        TextView textView5 = (TextView) bindings[5];
                        TextView textView9 = (TextView) bindings[9];
                        TextView textView3 = (TextView) bindings[3];
                        // The slots reach the constructor in the order 1, 6, 10, 8, 4, 5, 9, 3.
                        // Any change in slot numbers must keep the types this order expects.
                        ItemCardBindingImpl binding = new ItemCardBindingImpl(null, view, imageView1, layout6, frameLayout10,
                                imageView8, textView4, textView5, textView9, textView3);
                        binding.dirtyFlags = -1L;
                        ((CardView) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_beauty_full_dialog_action_in_result is invalid. Received: ") + tag);
                }
                // This layout's root at slot 0 is a ConstraintLayout. It is passed to the
                // constructor as a view and also reached again below through the binding's
                // footerLayout field.
                case  LAYOUT_VSLCLOTHESDIALOGACTION: {
                    if ("layout/vsl_clothes_dialog_action_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 8, null, ItemSummaryBindingImpl.idViewIndexes);
                        AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
                        ConstraintLayout layout5 = (ConstraintLayout) bindings[5];
                        ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                        AppCompatImageView imageView6 = (AppCompatImageView) bindings[6];
                        TextView textView3 = (TextView) bindings[3];
                        TextView textView4 = (TextView) bindings[4];
                        TextView textView7 = (TextView) bindings[7];
                        TextView textView2 = (TextView) bindings[2];
                        ItemSummaryBindingImpl binding = new ItemSummaryBindingImpl(null, view, imageView1, layout5, layout0,
                                imageView6, textView3, textView4, textView7, textView2);
                        binding.dirtyFlags = -1L;
                        // Clears the root's mapping tag through the footerLayout field instead of
                        // casting slot 0 again.
                        binding.footerLayout.setTag(null);
                        // Instead of calling setRootTag, this stores the binding on the root as a
                        // keyed tag under 2131362150. Code that reads the binding back from the
                        // view must use that same key.
                        view.setTag(2131362150, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_clothes_dialog_action is invalid. Received: ") + tag);
                }
                // The enhance preview screen has 17 slots. Slot 1 is a FrameLayout, slot 2 is
                // checked after construction, and slot 4 is a plain ImageView while the other
                // image slots use AppCompatImageView.
                case  LAYOUT_VSLENHANCEACTIVITYENHANCEIMAGEPREVIEW: {
                    if ("layout/vsl_enhance_activity_enhance_image_preview_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 17, null, ExpandedItemBindingImpl.idViewIndexes);
                        AppCompatImageView imageView6 = (AppCompatImageView) bindings[6];
                        AppCompatImageView imageView7 = (AppCompatImageView) bindings[7];
                        View boundView3 = (View) bindings[3];
                        FrameLayout frameLayout15 = (FrameLayout) bindings[15];
                        FrameLayout frameLayout1 = (FrameLayout) bindings[1];
                        AppCompatImageView imageView12 = (AppCompatImageView) bindings[12];
                        AppCompatImageView imageView5 = (AppCompatImageView) bindings[5];
                        ImageView imageView4 = (ImageView) bindings[4];
                        AppCompatImageView imageView9 = (AppCompatImageView) bindings[9];
                        AppCompatImageView imageView8 = (AppCompatImageView) bindings[8];
                        View boundView16 = (View) bindings[16];
                        TextView textView14 = (TextView) bindings[14];
                        TextView textView13 = (TextView) bindings[13];
                        View boundView11 = (View) bindings[11];
                        View boundView10 = (View) bindings[10];
                        // The constructor takes 14 views in its own parameter order, starting with
                        // slots 6, 7 and 3. Adding or reordering a parameter means changing this
                        // call to match.
                        ExpandedItemBindingImpl binding = new ExpandedItemBindingImpl(null, view, imageView6, imageView7,
                                boundView3, frameLayout15, frameLayout1, imageView5, imageView4, imageView9, imageView8,
                                boundView16, textView14, boundView11, boundView10);
                        binding.dirtyFlags = -1L;
                        // Clears the tag on the binding's frameLayout field and then on the root,
                        // so neither keeps its mapping tag.
                        binding.frameLayout.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // Same rule as the other activity layouts: a filled slot 2 goes through
                        // ViewBinderUtil.checkRequiredViews, and an empty slot is skipped.
                        Object included = bindings[2];
                        if (included != null) {
                            ViewBinderUtil.checkRequiredViews((View) included);
                        }
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_enhance_activity_enhance_image_preview is invalid. Received: ") + tag);
                }
                case  LAYOUT_VSLENHANCEDIALOGACTIONINRESULT: {
                    if ("layout/vsl_enhance_dialog_action_in_result_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 10, null, ItemCompactBindingImpl.idViewIndexes);
                        AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
                        ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
                        ConstraintLayout layout2 = (ConstraintLayout) bindings[2];
                        FrameLayout frameLayout9 = (FrameLayout) bindings[9];
                        AppCompatImageView imageView7 = (AppCompatImageView) bindings[7];
                        TextView textView4 = (TextView) bindings[4];
                        TextView textView5 = (TextView) bindings[5];
                        TextView textView8 = (TextView) bindings[8];
                        TextView textView3 = (TextView) bindings[3];
                        ItemCompactBindingImpl binding = new ItemCompactBindingImpl(null, view, imageView1, layout6,
                                frameLayout9, imageView7, textView4, textView5, textView8, textView3);
                        binding.dirtyFlags = -1L;
                        ((CardView) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_enhance_dialog_action_in_result is invalid. Received: ") + tag);
                }
                case  LAYOUT_VSLENHANCELAYOUTDIALOGSAVINGIMAGE: {
                    if ("layout/vsl_enhance_layout_dialog_saving_image_0".equals(tag)) {
                        // Only the tag is checked in this method. The binding is built from the
                        // root view by LottieLabelBindingImpl's constructor, with no slot mapping,
                        // flag setting or root attachment done here.
                        return new LottieLabelBindingImpl(view);
                    }
                    throw new IllegalArgumentException(("The tag for vsl_enhance_layout_dialog_saving_image is invalid. Received: ") + tag);
                }
                case  LAYOUT_VSLEXPANDACTIVITYPHOTOEXPANDGENERATING: {
                    if ("layout/vsl_expand_activity_photo_expand_generating_0".equals(tag)) {
                        // Maps 3 slots: the root, a Lottie view in slot 1 and a text view in slot
                        // 2. SimpleTwoItemBindingImpl is then built from the root view with 0 and
                        // null.
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, SimpleTwoItemBindingImpl.idViewIndexes);
                        LottieAnimationView lottieView1 = (LottieAnimationView) bindings[1];
                        TextView textView2 = (TextView) bindings[2];
                        SimpleTwoItemBindingImpl binding = new SimpleTwoItemBindingImpl(view, 0, null);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_expand_activity_photo_expand_generating is invalid. Received: ") + tag);
                }
                case  LAYOUT_VSLEXPANDACTIVITYPHOTOEXPANDPREVIEW: {
                    if ("layout/vsl_expand_activity_photo_expand_preview_0".equals(tag)) {
                        // The includes table is passed here too, so slot 3 holds the included
                        // layout's binding object rather than a View, which is why it is cast to
                        // RecyclerListBinding.
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 9, ExpandPreviewBinding.sIncludes,
                                ExpandPreviewBinding.sViewsWithIds);
                        FrameLayout frameLayout1 = (FrameLayout) bindings[1];
                        AppCompatImageView imageView5 = (AppCompatImageView) bindings[5];
                        ImageView imageView4 = (ImageView) bindings[4];
                        AppCompatTextView textView8 = (AppCompatTextView) bindings[8];
                        View boundView6 = (View) bindings[6];
                        ExpandView expandView7 = (ExpandView) bindings[7];
                        // If the include is missing from the inflated layout, this slot is null
                        // and the constructor receives null for it.
                        RecyclerListBinding includedBinding3 = (RecyclerListBinding) bindings[3];
                        ExpandPreviewBinding binding = new ExpandPreviewBinding(null, view, frameLayout1, imageView5,
                                imageView4, textView8, boundView6, expandView7, includedBinding3);
                        // This binding family names its flag field mDirtyFlags rather than
                        // dirtyFlags. The value -1L still marks every bit dirty.
                        binding.mDirtyFlags = -1L;
                        binding.frameLayout.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        Object included = bindings[2];
                        if (included != null) {
                            ViewBinderUtil.checkRequiredViews((View) included);
                        }
                        // Links the included layout's binding back to this one.
                        ViewDataBinding contained = binding.contentModel;
                        // A null contentModel is skipped, so setContainedBinding is only ever
                        // given an actual binding.
                        if (contained != null) {
                            binding.setContainedBinding(contained);
                        }
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_expand_activity_photo_expand_preview is invalid. Received: ") + tag);
                }
                // The result screen maps 19 slots, but only the slot-0 root, the slot-1 frame and
                // the views in slots 15, 6 and 14 reach the constructor. Slot 2 again goes through
                // the required-view check.
                case  LAYOUT_VSLEXPANDACTIVITYRESULTPHOTOPHOTOEXPAND: {
                    if ("layout/vsl_expand_activity_result_photo_photo_expand_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 19, null, ExpandedFrameBinding.sViewsWithIds);
                        ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                        ConstraintLayout layout13 = (ConstraintLayout) bindings[13];
                        FrameLayout frameLayout1 = (FrameLayout) bindings[1];
                        Group group9 = (Group) bindings[9];
                        ImageView imageView16 = (ImageView) bindings[16];
                        ImageView imageView4 = (ImageView) bindings[4];
                        ImageView imageView11 = (ImageView) bindings[11];
                        // Slot 7 must hold the expand package's custom image view. Any other
                        // widget class there makes this cast throw ClassCastException.
                        VslTorveTixQBImageView qbImageView7 = (VslTorveTixQBImageView) bindings[7];
                        AppCompatImageView imageView8 = (AppCompatImageView) bindings[8];
                        ConstraintLayout layout3 = (ConstraintLayout) bindings[3];
                        TextView textView17 = (TextView) bindings[17];
                        TextView textView18 = (TextView) bindings[18];
                        TextView textView12 = (TextView) bindings[12];
                        TextView textView10 = (TextView) bindings[10];
                        TextView textView5 = (TextView) bindings[5];
                        View boundView15 = (View) bindings[15];
                        View boundView6 = (View) bindings[6];
                        View boundView14 = (View) bindings[14];
                        ExpandedFrameBinding binding = new ExpandedFrameBinding(null, view, layout0, frameLayout1,
                                boundView15, boundView6, boundView14);
                        binding.mDirtyFlags = -1L;
                        // Clears tags through two binding fields, constraintLayout and
                        // frameLayout. No slot-0 cast is needed because the root itself was passed
                        // to the constructor.
                        binding.constraintLayout.setTag(null);
                        binding.frameLayout.setTag(null);
                        Object included = bindings[2];
                        if (included != null) {
                            ViewBinderUtil.checkRequiredViews((View) included);
                        }
                        // Stores the binding as a keyed tag under 2131362150 instead of calling
                        // setRootTag, as the other expand item and dialog cases do.
                        view.setTag(2131362150, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_expand_activity_result_photo_photo_expand is invalid. Received: ") + tag);
                }
                // The expand result dialog has 10 slots and a CardView root. Its slot layout, with
                // 1, 6, 9, 7, 4, 5, 8 and 3 passed to the constructor, matches the enhance and
                // remove-object result dialogs.
                case  LAYOUT_VSLEXPANDDIALOGACTIONINRESULT: {
                    if ("layout/vsl_expand_dialog_action_in_result_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 10, null, ImageTextDetailBinding.sViewsWithIds);
                        AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
                        ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
                        ConstraintLayout layout2 = (ConstraintLayout) bindings[2];
                        FrameLayout frameLayout9 = (FrameLayout) bindings[9];
                        AppCompatImageView imageView7 = (AppCompatImageView) bindings[7];
                        TextView textView4 = (TextView) bindings[4];
                        TextView textView5 = (TextView) bindings[5];
                        TextView textView8 = (TextView) bindings[8];
                        TextView textView3 = (TextView) bindings[3];
                        ImageTextDetailBinding binding = new ImageTextDetailBinding(null, view, imageView1, layout6,
                                frameLayout9, imageView7, textView4, textView5, textView8, textView3);
                        binding.mDirtyFlags = -1L;
                        ((CardView) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_expand_dialog_action_in_result is invalid. Received: ") + tag);
                }
                // The prompt dialog maps 6 slots: an EditText in slot 3, images in slots 1 and 4,
                // and a LinearLayout root in slot 0 that is handed to the constructor.
                case  LAYOUT_VSLEXPANDDIALOGPROMPT: {
                    if ("layout/vsl_expand_dialog_prompt_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, EditTextRowBinding.sViewsWithIds);
                        EditText editText3 = (EditText) bindings[3];
                        ImageView imageView1 = (ImageView) bindings[1];
                        ImageView imageView4 = (ImageView) bindings[4];
                        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
                        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
                        TextView textView5 = (TextView) bindings[5];
                        // The order is edit text, the two images, the root, then the label in slot
                        // 5. This ordering lets the constructor's container field point at the
                        // root.
                        EditTextRowBinding binding = new EditTextRowBinding(null, view, editText3, imageView1, imageView4,
                                linearLayout0, textView5);
                        binding.mDirtyFlags = -1L;
                        // The root's tag is cleared through the container field, and the binding
                        // is then stored under the same tag key as the other keyed cases.
                        binding.container.setTag(null);
                        view.setTag(2131362150, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_expand_dialog_prompt is invalid. Received: ") + tag);
                }
                // The ratio list item maps 3 slots: an image, the LinearLayout root and a label.
                // All three are passed to the constructor, with the root second.
                case  LAYOUT_VSLEXPANDITEMRATIOEXPAND: {
                    if ("layout/vsl_expand_item_ratio_expand_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, ImageRowDetailBinding.sViewsWithIds);
                        ImageView imageView1 = (ImageView) bindings[1];
                        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
                        TextView textView2 = (TextView) bindings[2];
                        ImageRowDetailBinding binding = new ImageRowDetailBinding(null, view, imageView1, linearLayout0,
                                textView2);
                        binding.mDirtyFlags = -1L;
                        binding.container.setTag(null);
                        view.setTag(2131362150, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_expand_item_ratio_expand is invalid. Received: ") + tag);
                }
                // The generating-photo dialog uses the same three-slot shape as the photo
                // generating screen: root, Lottie view and text. ContentItemBinding is built from
                // the root view with 0 and null.
                case  LAYOUT_VSLEXPANDLAYOUTDIALOGGENERATINGPHOTO: {
                    if ("layout/vsl_expand_layout_dialog_generating_photo_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, ContentItemBinding.sViewsWithIds);
                        LottieAnimationView lottieView1 = (LottieAnimationView) bindings[1];
                        TextView textView2 = (TextView) bindings[2];
                        ContentItemBinding binding = new ContentItemBinding(view, 0, null);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_expand_layout_dialog_generating_photo is invalid. Received: ") + tag);
                }
                case  LAYOUT_VSLEXPANDLAYOUTDIALOGSAVINGIMAGE: {
                    if ("layout/vsl_expand_layout_dialog_saving_image_0".equals(tag)) {
                        // Only the tag is checked in this method; LottieBindingImpl's constructor
                        // receives just the root view.
                        return new LottieBindingImpl(view);
                    }
                    throw new IllegalArgumentException(("The tag for vsl_expand_layout_dialog_saving_image is invalid. Received: ") + tag);
                }
                // The ratio preview panel has 8 slots. Slot 2 here is a RecyclerView rather than a
                // checked view, so no checkRequiredViews call follows, and the LinearLayout root
                // sits at slot 0.
                case  LAYOUT_VSLEXPANDLAYOUTPHOTOEXPANDEDPREVIEWRATIO: {
                    if ("layout/vsl_expand_layout_photo_expanded_preview_ratio_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 8, null, RecyclerListRowBinding.sViewsWithIds);
                        ConstraintLayout layout3 = (ConstraintLayout) bindings[3];
                        ImageView imageView6 = (ImageView) bindings[6];
                        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
                        RecyclerView recyclerView2 = (RecyclerView) bindings[2];
                        TextView textView1 = (TextView) bindings[1];
                        TextView textView7 = (TextView) bindings[7];
                        View boundView5 = (View) bindings[5];
                        View boundView4 = (View) bindings[4];
                        // Slots 6, 0, 2, 1, 5 and 4 reach the constructor in that order. The tag
                        // is then cleared through the container field, which receives the root.
                        RecyclerListRowBinding binding = new RecyclerListRowBinding(null, view, imageView6, linearLayout0,
                                recyclerView2, textView1, boundView5, boundView4);
                        binding.mDirtyFlags = -1L;
                        binding.container.setTag(null);
                        view.setTag(2131362150, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_expand_layout_photo_expanded_preview_ratio is invalid. Received: ") + tag);
                }
                // The collection screen maps 10 slots: two Groups, a tab strip in slot 3 and a
                // ViewPager2 in slot 4. The constructor takes eight of them, in its own order.
                case  LAYOUT_VSLFITTINGACTIVITYCOLLECTION: {
                    if ("layout/vsl_fitting_activity_collection_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 10, null, TabPagerImplBinding.sViewsWithIds);
                        Group group6 = (Group) bindings[6];
                        Group group5 = (Group) bindings[5];
                        ImageView imageView1 = (ImageView) bindings[1];
                        ImageView imageView7 = (ImageView) bindings[7];
                        // Slot 3 must be the custom tab layout from the fitting package; a stock
                        // tab layout there would fail this cast.
                        GlowifySmartTabLayout tabLayout3 = (GlowifySmartTabLayout) bindings[3];
                        TextView textView9 = (TextView) bindings[9];
                        TextView textView8 = (TextView) bindings[8];
                        View boundView2 = (View) bindings[2];
                        ViewPager2 viewPager4 = (ViewPager2) bindings[4];
                        TabPagerImplBinding binding = new TabPagerImplBinding(null, view, group6, group5, imageView1,
                                tabLayout3, boundView2, viewPager4);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_fitting_activity_collection is invalid. Received: ") + tag);
                }
                // The fitting editor is the largest layout here, with 22 slots (0 to 21). Slot 2
                // is kept for the required-view check, and the other 20 child slots are cast and
                // passed to the constructor after the null component and the root.
                case  LAYOUT_VSLFITTINGACTIVITYEDIT: {
                    if ("layout/vsl_fitting_activity_edit_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 22, null, FittingImplBinding.sViewsWithIds);
                        FrameLayout frameLayout1 = (FrameLayout) bindings[1];
                        AppCompatImageView imageView11 = (AppCompatImageView) bindings[11];
                        AppCompatImageView imageView4 = (AppCompatImageView) bindings[4];
                        AppCompatImageView imageView16 = (AppCompatImageView) bindings[16];
                        GlowifyFittingView fittingView9 = (GlowifyFittingView) bindings[9];
                        LottieAnimationView lottieView21 = (LottieAnimationView) bindings[21];
                        RecyclerView recyclerView19 = (RecyclerView) bindings[19];
                        GlowifySmartTabLayout tabLayout15 = (GlowifySmartTabLayout) bindings[15];
                        AppCompatTextView textView5 = (AppCompatTextView) bindings[5];
                        AppCompatTextView textView6 = (AppCompatTextView) bindings[6];
                        AppCompatImageView imageView7 = (AppCompatImageView) bindings[7];
                        AppCompatTextView textView13 = (AppCompatTextView) bindings[13];
                        AppCompatTextView textView12 = (AppCompatTextView) bindings[12];
                        AppCompatTextView textView17 = (AppCompatTextView) bindings[17];
                        AppCompatTextView textView10 = (AppCompatTextView) bindings[10];
                        View boundView8 = (View) bindings[8];
                        View boundView20 = (View) bindings[20];
                        View boundView14 = (View) bindings[14];
                        View boundView3 = (View) bindings[3];
                        ViewPager2 viewPager18 = (ViewPager2) bindings[18];
                        // The constructor takes 21 views after the null component, beginning with
                        // slots 1, 11, 4 and 16. Keep this order in step with FittingImplBinding's
                        // parameters when the layout changes.
                        FittingImplBinding binding = new FittingImplBinding(null, view, frameLayout1, imageView11,
                                imageView4, imageView16, fittingView9, lottieView21, recyclerView19, tabLayout15,
                                textView5, textView6, imageView7, textView13, textView12, textView17, textView10,
                                boundView8, boundView20, boundView14, boundView3, viewPager18);
                        binding.mDirtyFlags = -1L;
                        // Clears the tag on the binding's frameLayout field before the root's,
                        // matching the enhance preview case.
                        binding.frameLayout.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        Object included = bindings[2];
                        if (included != null) {
                            ViewBinderUtil.checkRequiredViews((View) included);
                        }
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_fitting_activity_edit is invalid. Received: ") + tag);
                }
                // The generation screen uses the same three-slot pattern as the other generating
                // layouts: root, Lottie view and text. TabItemBinding is built from the root view
                // with 0 and null.
                case  LAYOUT_VSLFITTINGACTIVITYGENERATION: {
                    if ("layout/vsl_fitting_activity_generation_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, TabItemBinding.sViewsWithIds);
                        LottieAnimationView lottieView1 = (LottieAnimationView) bindings[1];
                        TextView textView2 = (TextView) bindings[2];
                        TabItemBinding binding = new TabItemBinding(view, 0, null);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_fitting_activity_generation is invalid. Received: ") + tag);
                }
                // The fitting dialog maps 8 slots with a ConstraintLayout root in slot 0. That
                // root is passed to the constructor as its second view and later cleared through
                // the container field.
                case  LAYOUT_VSLFITTINGDIALOGACTION: {
                    if ("layout/vsl_fitting_dialog_action_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 8, null, InfoCardImplBinding.sViewsWithIds);
                        AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
                        ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                        ImageView imageView6 = (ImageView) bindings[6];
                        TextView textView3 = (TextView) bindings[3];
                        TextView textView4 = (TextView) bindings[4];
                        TextView textView7 = (TextView) bindings[7];
                        TextView textView2 = (TextView) bindings[2];
                        View boundView5 = (View) bindings[5];
                        InfoCardImplBinding binding = new InfoCardImplBinding(null, view, imageView1, layout0, imageView6,
                                textView3, textView4, textView7, textView2, boundView5);
                        binding.mDirtyFlags = -1L;
                        binding.container.setTag(null);
                        // This one also keeps the binding as a keyed tag on the root rather than
                        // calling setRootTag.
                        view.setTag(2131362150, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_fitting_dialog_action is invalid. Received: ") + tag);
                }
                // The whole layout is a single RecyclerView root, so mapBindings runs with one
                // slot and no tables, and index 0 of the result is read directly.
                case  LAYOUT_VSLFITTINGITEMCOLLECTION: {
                    if ("layout/vsl_fitting_item_collection_0".equals(tag)) {
                        RecyclerView recyclerView0 = (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0];
                        RecyclerOnlyBinding binding = new RecyclerOnlyBinding(null, view, recyclerView0);
                        binding.mDirtyFlags = -1L;
                        // The binding's recyclerView field is the root passed in just above, so
                        // clearing its tag clears the root's mapping tag.
                        binding.recyclerView.setTag(null);
                        view.setTag(2131362150, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_fitting_item_collection is invalid. Received: ") + tag);
                }
                // The style item maps 4 slots: a ConstraintLayout root, a CardView in slot 1, an
                // image and a label. Only slots 2 and 3 go to ProfileHeaderBinding.
                case  LAYOUT_VSLFITTINGITEMSTYLE: {
                    if ("layout/vsl_fitting_item_style_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, ProfileHeaderBinding.viewIds);
                        CardView cardView1 = (CardView) bindings[1];
                        ImageView imageView2 = (ImageView) bindings[2];
                        TextView textView3 = (TextView) bindings[3];
                        ProfileHeaderBinding binding = new ProfileHeaderBinding(null, view, imageView2, textView3);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_fitting_item_style is invalid. Received: ") + tag);
                }
                // The rounded image view here comes from the fitting.widget package. It is written
                // fully qualified because the import already uses that simple name for the
                // clothes.widget class.
                case  LAYOUT_VSLFITTINGITEMSTYLESFITTING: {
                    if ("layout/vsl_fitting_item_styles_fitting_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, FittingItemDetailBinding.viewIds);
                        com.zallalio.beauty_full.common.fitting.widget.GlowifyRoundedCornerImageView imageView1 = (com.zallalio.beauty_full.common.fitting.widget.GlowifyRoundedCornerImageView) bindings[1];
                        AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
                        View boundView2 = (View) bindings[2];
                        FittingItemDetailBinding binding = new FittingItemDetailBinding(null, view, imageView1, textView3,
                                boundView2);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_fitting_item_styles_fitting is invalid. Received: ") + tag);
                }
                // The tutorial item maps 4 slots, with a Guideline in slot 3. The constructor
                // receives the two images in the order slot 2, then slot 1.
                case  LAYOUT_VSLFITTINGTUTORIALITEM: {
                    if ("layout/vsl_fitting_tutorial_item_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, DualImageItemBinding.viewIds);
                        Guideline guideline3 = (Guideline) bindings[3];
                        ImageView imageView2 = (ImageView) bindings[2];
                        ImageView imageView1 = (ImageView) bindings[1];
                        DualImageItemBinding binding = new DualImageItemBinding(null, view, imageView2, imageView1);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_fitting_tutorial_item is invalid. Received: ") + tag);
                }
                // The upload tutorial screen maps 9 slots. Its constructor takes the inner
                // ConstraintLayout from slot 6, the image from slot 1, the RecyclerView from slot
                // 5 and the view from slot 2.
                case  LAYOUT_VSLFITTINGUPLOADTUTORIALACTIVITY: {
                    if ("layout/vsl_fitting_upload_tutorial_activity_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 9, null, RecyclerSectionDetailBinding.viewIds);
                        ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
                        ImageView imageView1 = (ImageView) bindings[1];
                        ImageView imageView7 = (ImageView) bindings[7];
                        RecyclerView recyclerView5 = (RecyclerView) bindings[5];
                        TextView textView4 = (TextView) bindings[4];
                        TextView textView3 = (TextView) bindings[3];
                        TextView textView8 = (TextView) bindings[8];
                        View boundView2 = (View) bindings[2];
                        // Slot 2 is passed to the constructor as a view here. On this screen it is
                        // an ordinary view slot, not the checked view seen in the activity
                        // layouts.
                        RecyclerSectionDetailBinding binding = new RecyclerSectionDetailBinding(null, view, layout6,
                                imageView1, recyclerView5, boundView2);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_fitting_upload_tutorial_activity is invalid. Received: ") + tag);
                }
                // The erase screen maps 18 slots using both an includes table and an id table.
                // Slot 3 holds the included ActionButtonBinding object, and slot 2 is the view
                // checked after construction.
                case  LAYOUT_VSLREMOVEOBJECTACTIVITYERASE: {
                    if ("layout/vsl_remove_object_activity_erase_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 18, EraseToolPanelBinding.includes,
                                EraseToolPanelBinding.viewIds);
                        AppCompatButton button12 = (AppCompatButton) bindings[12];
                        FrameLayout frameLayout1 = (FrameLayout) bindings[1];
                        ConstraintLayout layout7 = (ConstraintLayout) bindings[7];
                        Group group14 = (Group) bindings[14];
                        ImageView imageView4 = (ImageView) bindings[4];
                        AppCompatImageView imageView5 = (AppCompatImageView) bindings[5];
                        ActionButtonBinding includedBinding3 = (ActionButtonBinding) bindings[3];
                        LinearLayout linearLayout17 = (LinearLayout) bindings[17];
                        RecyclerView recyclerView10 = (RecyclerView) bindings[10];
                        TextView textView16 = (TextView) bindings[16];
                        TextView textView15 = (TextView) bindings[15];
                        TextView textView9 = (TextView) bindings[9];
                        View boundView6 = (View) bindings[6];
                        // Slot 8 must hold the custom erase view from the remove-object package;
                        // any other class there throws ClassCastException at this cast.
                        GlowifyEraseView eraseView8 = (GlowifyEraseView) bindings[8];
                        View boundView13 = (View) bindings[13];
                        View boundView11 = (View) bindings[11];
                        EraseToolPanelBinding binding = new EraseToolPanelBinding(null, view, button12, frameLayout1,
                                group14, imageView4, imageView5, includedBinding3, linearLayout17, recyclerView10,
                                textView16, boundView6, eraseView8, boundView13, boundView11);
                        binding.dirtyFlags = -1L;
                        // The frame field's tag is cleared first. The contained binding is then
                        // linked, and only after that is the root's tag cleared, the reverse of
                        // the expand preview's order.
                        binding.frame.setTag(null);
                        // Links the included layout's binding back to this one.
                        ViewDataBinding contained = binding.includedLayout;
                        // Registration runs only when includedLayout is non-null, so an include
                        // missing from the layout leaves nothing linked.
                        if (contained != null) {
                            binding.setContainedBinding(contained);
                        }
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // As in the other activity layouts, a filled slot 2 goes through the
                        // required-view check and an empty one is skipped.
                        Object included = bindings[2];
                        if (included != null) {
                            ViewBinderUtil.checkRequiredViews((View) included);
                        }
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_remove_object_activity_erase is invalid. Received: ") + tag);
                }
                // The preview bottom sheet maps 7 slots. Only the slot-0 root is passed to
                // PreviewPanelBinding, and slot 2 uses a third rounded image class, the one from
                // the remove-object widgets package.
                case  LAYOUT_VSLREMOVEOBJECTBOTTOMSHEETPREVIEWREMOVEOBJECT: {
                    if ("layout/vsl_remove_object_bottom_sheet_preview_remove_object_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 7, null, PreviewPanelBinding.viewIds);
                        ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                        ConstraintLayout layout3 = (ConstraintLayout) bindings[3];
                        ImageView imageView6 = (ImageView) bindings[6];
                        ImageView imageView5 = (ImageView) bindings[5];
                        // Written fully qualified for the same reason as the fitting case: the
                        // simple name is already taken by the imported clothes.widget class.
                        com.zallalio.beauty_full.common.removeobject.internal.ui.widgets.GlowifyRoundedCornerImageView imageView2 = (com.zallalio.beauty_full.common.removeobject.internal.ui.widgets.GlowifyRoundedCornerImageView) bindings[2];
                        TextView textView1 = (TextView) bindings[1];
                        TextView textView4 = (TextView) bindings[4];
                        PreviewPanelBinding binding = new PreviewPanelBinding(null, view, layout0);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) binding.rootLayout).setTag(null);
                        view.setTag(2131362150, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_remove_object_bottom_sheet_preview_remove_object is invalid. Received: ") + tag);
                }
                // The remove-object result dialog has 10 slots and a CardView root, with the same
                // slot layout as the expand and enhance result dialogs.
                case  LAYOUT_VSLREMOVEOBJECTDIALOGACTIONINRESULT: {
                    if ("layout/vsl_remove_object_dialog_action_in_result_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 10, null, OverlayItemBinding.viewIds);
                        AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
                        ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
                        ConstraintLayout layout2 = (ConstraintLayout) bindings[2];
                        FrameLayout frameLayout9 = (FrameLayout) bindings[9];
                        AppCompatImageView imageView7 = (AppCompatImageView) bindings[7];
                        TextView textView4 = (TextView) bindings[4];
                        TextView textView5 = (TextView) bindings[5];
                        TextView textView8 = (TextView) bindings[8];
                        TextView textView3 = (TextView) bindings[3];
                        OverlayItemBinding binding = new OverlayItemBinding(null, view, imageView1, layout6, frameLayout9,
                                imageView7, textView4, textView5, textView8, textView3);
                        binding.dirtyFlags = -1L;
                        ((CardView) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_remove_object_dialog_action_in_result is invalid. Received: ") + tag);
                }
                // The detected-object item maps 10 slots, including two CardViews and a Group.
                // Seven of them reach GroupPanelItemBinding, with the root first.
                case  LAYOUT_VSLREMOVEOBJECTITEMOBJECTDETECTED: {
                    if ("layout/vsl_remove_object_item_object_detected_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 10, null, GroupPanelItemBinding.viewIds);
                        CardView cardView5 = (CardView) bindings[5];
                        ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                        CardView cardView2 = (CardView) bindings[2];
                        Group group7 = (Group) bindings[7];
                        ImageView imageView6 = (ImageView) bindings[6];
                        ImageView imageView3 = (ImageView) bindings[3];
                        TextView textView8 = (TextView) bindings[8];
                        View boundView4 = (View) bindings[4];
                        View boundView1 = (View) bindings[1];
                        View boundView9 = (View) bindings[9];
                        GroupPanelItemBinding binding = new GroupPanelItemBinding(null, view, layout0, group7, imageView3,
                                textView8, boundView4, boundView1, boundView9);
                        binding.dirtyFlags = -1L;
                        // The root's tag is cleared through the binding's root field, and the
                        // binding is stored under the same keyed tag as the other keyed cases.
                        binding.root.setTag(null);
                        view.setTag(2131362150, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_remove_object_item_object_detected is invalid. Received: ") + tag);
                }
                case  LAYOUT_VSLREMOVEOBJECTLAYOUTDIALOGSAVINGIMAGE: {
                    if ("layout/vsl_remove_object_layout_dialog_saving_image_0".equals(tag)) {
                        // Only the tag is checked here; LottieTextBindingImpl's constructor gets
                        // just the root view.
                        return new LottieTextBindingImpl(view);
                    }
                    throw new IllegalArgumentException(("The tag for vsl_remove_object_layout_dialog_saving_image is invalid. Received: ") + tag);
                }
                case  LAYOUT_VSLREMOVEOBJECTLAYOUTDIALOGSAVINGIMAGETRANSPARENT: {
                    if ("layout/vsl_remove_object_layout_dialog_saving_image_transparent_0".equals(tag)) {
                        // This is a separate layout with its own tag, "..._transparent_0". It gets
                        // its own binding class, LottieOverlayBindingImpl, built from the root
                        // view alone.
                        return new LottieOverlayBindingImpl(view);
                    }
                    throw new IllegalArgumentException(("The tag for vsl_remove_object_layout_dialog_saving_image_transparent is invalid. Received: ") + tag);
                }
                // The load-failed panel maps 5 slots: a button in slot 4, an image, a text and a
                // plain view. All four children reach the constructor in the order 4, 1, 3, 2.
                case  LAYOUT_VSLREMOVEOBJECTLAYOUTLOADFAILEDSEGMENTOBJ: {
                    if ("layout/vsl_remove_object_layout_load_failed_segment_obj_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, ActionButtonBindingImpl.idViewIndexes);
                        AppCompatButton button4 = (AppCompatButton) bindings[4];
                        ImageView imageView1 = (ImageView) bindings[1];
                        TextView textView3 = (TextView) bindings[3];
                        View boundView2 = (View) bindings[2];
                        ActionButtonBindingImpl binding = new ActionButtonBindingImpl(null, view, button4, imageView1,
                                textView3, boundView2);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_remove_object_layout_load_failed_segment_obj is invalid. Received: ") + tag);
                }
                // The nothing-detected panel maps 4 slots: a button, an image and a LinearLayout.
                // SimpleItemBindingImpl is built from the root view with 0 and null.
                case  LAYOUT_VSLREMOVEOBJECTLAYOUTREMOVEOBJNOTDETECTOBJ: {
                    if ("layout/vsl_remove_object_layout_remove_obj_not_detect_obj_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, SimpleItemBindingImpl.idViewIndexes);
                        AppCompatButton button3 = (AppCompatButton) bindings[3];
                        ImageView imageView1 = (ImageView) bindings[1];
                        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
                        SimpleItemBindingImpl binding = new SimpleItemBindingImpl(view, 0, null);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(("The tag for vsl_remove_object_layout_remove_obj_not_detect_obj is invalid. Received: ") + tag);
                }
                // Every key from 1 to 35 has a case above, so this branch is reached only if a key
                // is added to the table without a matching case. It then falls through to the null
                // return.
                default:
                    break;
            }
        }
        // Null tells the caller this mapper has no binding for the layout, so the framework can
        // ask other mappers, such as the one returned by collectDependencies.
        return null;
    }

    // No layout here binds several root views; only the tag is checked.
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null before the table lookup, so even a known layout raises no
        // tag error in that case.
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only views[0] is read. For example, with three views and a tagged first one, the
            // other two tags are never looked at and the method still returns null.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for unknown layouts and also for known layouts whose first view is tagged. Only
        // an untagged first view of a known layout throws.
        return null;
    }
}
