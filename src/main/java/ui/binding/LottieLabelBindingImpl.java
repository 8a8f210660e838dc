/*
 * Builds a LottieLabelBinding straight from an inflated root. The public constructor maps the view
 * tree into a three-slot array; the private one casts slots 1 and 2 into the base fields, keeps
 * slot 0 as the root FrameLayout, tags the root with this binding and schedules a first bind.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieLabelBindingImpl extends LottieLabelBinding {

	public static final SparseIntArray idViewIndexes = new SparseIntArray();
	static {
		// mapBindings puts each view whose ID is a key here at the mapped slot: slot 1 for the
		// animation view and slot 2 for the text.
		idViewIndexes.put(2131362714, 1);
		idViewIndexes.put(2131363312, 2);
	}

	public final FrameLayout frameLayout;

	/**
	 * Starts at -1, so the binding already counts as pending before the constructor's
	 * invalidateAll sets it to 1.
	 */
	public long dirtyFlags = -1L;

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	public LottieLabelBindingImpl(final View root) {
		// null component and null included layouts; an array size of 3 covers slot 0 plus the two
		// mapped slots.
		this(root, mapBindings(null, root, 3, null, idViewIndexes));
	}

	// Views are mapped once and then handed to the base constructor.
	private LottieLabelBindingImpl(final View root, final Object[] views) {
		super(null, root, (LottieAnimationView) views[1], (TextView) views[2]);
		frameLayout = (FrameLayout) views[0];
		// Clears the tag that mapping relied on; setRootTag then stores this binding on the root
		// so it can be found from the view.
		frameLayout.setTag(null);
		setRootTag(root);
		// Called last, after every field is set, so the bind it schedules runs on a fully built
		// binding.
		invalidateAll();
	}
}
