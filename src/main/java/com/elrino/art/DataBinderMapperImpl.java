/*
 * Turns an inflated root view into the generated binding object for one of five layouts. A static
 * table maps an incoming layout id to a small local constant, and createBinding switches on that
 * constant. Each case checks the root view's string tag against the layout's expected name,
 * gathers child views with BoundLayout.mapBindings, casts them by array index and hands them to
 * the binding constructor. Every case except the collection item then sets all dirty flags, stores
 * the binding on the root view under a keyed tag and invalidates it before returning. Unregistered
 * ids yield null.
 */
package com.elrino.art;

import binder.BinderMapper;
import binder.BoundLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import bindings.ActivityEditBinding;
import bindings.DialogActionBinding;
import bindings.ItemCollectionBinding;
import bindings.ItemStyleBinding;
import bindings.ItemStylesAiartBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.art.internal.ui.tabtrip.SmartTabLayout;
import com.elrino.art.internal.ui.widget.FittingView;
import com.elrino.art.internal.ui.widget.RoundedCornerImageView;

import strings.StringHelper;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends BinderMapper {

    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * only mean an unregistered layout.
     */
    private static final int LAYOUT_VSLAIARTACTIVITYEDIT = 1;

    private static final int LAYOUT_VSLAIARTDIALOGACTION = 2;

    private static final int LAYOUT_VSLAIARTITEMCOLLECTION = 3;

    private static final int LAYOUT_VSLAIARTITEMSTYLE = 4;

    private static final int LAYOUT_VSLAIARTITEMSTYLESAIART = 5;

    /**
     * Keys are the ids callers pass as layoutId and values are the LAYOUT_ constants above; the
     * capacity of 5 matches the five entries put below.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        // Filled once when the class loads, before any call can read the table.
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558892, LAYOUT_VSLAIARTACTIVITYEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558893, LAYOUT_VSLAIARTDIALOGACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558894, LAYOUT_VSLAIARTITEMCOLLECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558895, LAYOUT_VSLAIARTITEMSTYLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558896, LAYOUT_VSLAIARTITEMSTYLESAIART);
    }

    @Override
    public final List collectDependencies() {
        // Capacity 1 matches the single mapper added next.
        ArrayList result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final BoundLayout createBinding(int layoutId, View view) {
        // An id missing from the table gives 0, which fails the check below and falls through to
        // return null without touching the view.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is required before the switch, so a known layout whose root has no tag fails
            // with RuntimeException rather than a later cast error.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_VSLAIARTACTIVITYEDIT: {
                    // The literal is the receiver of equals, so the comparison never dereferences
                    // tag; a root tagged for a different layout, such as vsl_aiart_item_style_0,
                    // throws here with the received tag in the message.
                    if(!"layout/vsl_aiart_activity_edit_0".equals(tag)) {
                        throw new IllegalArgumentException(StringHelper.prefixed(tag, "The tag for vsl_aiart_activity_edit is invalid. Received: "));
                    }
                    // Returns 21 slots whose positions follow ActivityEditBinding.viewsWithIds;
                    // each cast below must match the view type at that index or a
                    // ClassCastException is thrown.
                    Object[] bindings = BoundLayout.mapBindings(view, 21, null, ActivityEditBinding.viewsWithIds);
                    FrameLayout frameLayout = (FrameLayout) bindings[1];
                    AppCompatImageView imageView1 = (AppCompatImageView) bindings[9];
                    AppCompatImageView imageView2 = (AppCompatImageView) bindings[4];
                    AppCompatImageView imageView3 = (AppCompatImageView) bindings[15];
                    FittingView fittingView = (FittingView) bindings[7];
                    LottieAnimationView animationView = (LottieAnimationView) bindings[20];
                    RecyclerView recyclerView = (RecyclerView) bindings[18];
                    SmartTabLayout tabLayout = (SmartTabLayout) bindings[14];
                    AppCompatImageView imageView4 = (AppCompatImageView) bindings[5];
                    AppCompatTextView textView1 = (AppCompatTextView) bindings[11];
                    AppCompatTextView textView2 = (AppCompatTextView) bindings[10];
                    AppCompatTextView textView3 = (AppCompatTextView) bindings[12];
                    AppCompatTextView textView4 = (AppCompatTextView) bindings[16];
                    AppCompatTextView textView5 = (AppCompatTextView) bindings[8];
                    View plainView1 = (View) bindings[6];
                    View plainView2 = (View) bindings[19];
                    View plainView3 = (View) bindings[13];
                    View plainView4 = (View) bindings[3];
                    ViewPager2 pager = (ViewPager2) bindings[17];
                    // Arguments are positional, so their order must match the constructor's
                    // parameters exactly.
                    ActivityEditBinding binding = new ActivityEditBinding(view, frameLayout, imageView1, imageView2, imageView3,
                            fittingView, animationView, recyclerView, tabLayout, imageView4, textView1, textView2,
                            textView3, textView4, textView5, plainView2, pager);
                    // -1L has all 64 bits set, so every tracked field counts as changed for the
                    // first invalidateAll.
                    binding.dirtyFlags = -1L;
                    // Tags on the container views are reset to null after mapping; the layout-name
                    // check above reads only the root view's own tag.
                    binding.layoutContainer.setTag(null);
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    // Slot 2 may be null when that include is absent, in which case the child
                    // check is skipped and the binding is returned at the end of this case.
                    Object included = bindings[2];
                    if(included != null) {
                        // The included layout must contain both required child views
                        View includedView = (View) included;
                        // missingId tracks which child is being checked: if the first child is
                        // found it moves to the second id, so when the first exists and the second
                        // does not, the exception names the second.
                        int missingId = 2131361949;
                        if((FrameLayout) ViewFinder.findChildViewById(2131361949, includedView) != null) {
                            missingId = 2131362294;
                            if((FrameLayout) ViewFinder.findChildViewById(2131362294, includedView) != null) {
                                RelativeLayout includedRoot = (RelativeLayout) includedView;
                                // setTag with a key attaches the binding to the root view without
                                // disturbing its plain tag; every case that stores a binding uses
                                // the same key.
                                view.setTag(2131362147, binding);
                                binding.invalidateAll();
                                return binding;
                            }
                        }
                        // getResourceName turns the numeric id into its resource name so the
                        // message is readable.
                        throw new NullPointerException("Missing required view with ID: ".concat(includedView.getResources().getResourceName(missingId)));
                    }
                    view.setTag(2131362147, binding);
                    binding.invalidateAll();
                    return binding;
                }
                case  LAYOUT_VSLAIARTDIALOGACTION: {
                    if(!"layout/vsl_aiart_dialog_action_0".equals(tag)) {
                        throw new IllegalArgumentException(StringHelper.prefixed(tag, "The tag for vsl_aiart_dialog_action is invalid. Received: "));
                    }
                    // Eight slots, with the root ConstraintLayout at index 0 passed to the
                    // constructor instead of only having its tag cleared.
                    Object[] bindings = BoundLayout.mapBindings(view, 8, null, DialogActionBinding.viewsWithIds);
                    AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
                    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                    ImageView imageView2 = (ImageView) bindings[6];
                    TextView textView1 = (TextView) bindings[3];
                    TextView textView2 = (TextView) bindings[4];
                    TextView textView3 = (TextView) bindings[7];
                    TextView textView4 = (TextView) bindings[2];
                    View plainView = (View) bindings[5];
                    DialogActionBinding binding = new DialogActionBinding(view, imageView1, constraintLayout, imageView2,
                            textView1, textView2, textView3, textView4, plainView);
                    binding.dirtyFlags = -1L;
                    // rootLayout is the ConstraintLayout from slot 0, so this clears the same
                    // container other cases reach through bindings[0].
                    binding.rootLayout.setTag(null);
                    view.setTag(2131362147, binding);
                    binding.invalidateAll();
                    return binding;
                }
                case  LAYOUT_VSLAIARTITEMCOLLECTION: {
                    if(!"layout/vsl_aiart_item_collection_0".equals(tag)) {
                        throw new IllegalArgumentException(StringHelper.prefixed(tag, "The tag for vsl_aiart_item_collection is invalid. Received: "));
                    }
                    // Unlike the other cases, no views are mapped, no dirty flags are set and no
                    // keyed tag is stored here; the constructor receives only the root view.
                    return new ItemCollectionBinding(view);
                }
                case  LAYOUT_VSLAIARTITEMSTYLE: {
                    if(!"layout/vsl_aiart_item_style_0".equals(tag)) {
                        throw new IllegalArgumentException(StringHelper.prefixed(tag, "The tag for vsl_aiart_item_style is invalid. Received: "));
                    }
                    // Four slots: index 0 is the root ConstraintLayout, 2 the image and 3 the text
                    // passed to the constructor.
                    Object[] bindings = BoundLayout.mapBindings(view, 4, null, ItemStyleBinding.viewsWithIds);
                    CardView cardView = (CardView) bindings[1];
                    ImageView imageView = (ImageView) bindings[2];
                    TextView textView = (TextView) bindings[3];
                    ItemStyleBinding binding = new ItemStyleBinding(view, imageView, textView);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    view.setTag(2131362147, binding);
                    binding.invalidateAll();
                    return binding;
                }
                case  LAYOUT_VSLAIARTITEMSTYLESAIART: {
                    if(!"layout/vsl_aiart_item_styles_aiart_0".equals(tag)) {
                        throw new IllegalArgumentException(StringHelper.prefixed(tag, "The tag for vsl_aiart_item_styles_aiart is invalid. Received: "));
                    }
                    // Same four-slot shape as the item style case, with a RoundedCornerImageView
                    // at index 1 and the text at index 3.
                    Object[] bindings = BoundLayout.mapBindings(view, 4, null, ItemStylesAiartBinding.viewsWithIds);
                    RoundedCornerImageView imageView = (RoundedCornerImageView) bindings[1];
                    AppCompatTextView textView = (AppCompatTextView) bindings[3];
                    View plainView = (View) bindings[2];
                    ItemStylesAiartBinding binding = new ItemStylesAiartBinding(view, imageView, textView);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    view.setTag(2131362147, binding);
                    binding.invalidateAll();
                    return binding;
                }
            }
        }
        // Reached when layoutId is not in the table.
        return null;
    }

    @Override
    public final BoundLayout createBindingForViews(View[] views, int layoutId) {
        // Checked before views[0] is read, so an empty array returns null instead of throwing
        // ArrayIndexOutOfBoundsException.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the rest of the array is not inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached after the tag check, whether or not layoutId is registered.
        return null;
    }
}
