/*
 * Builds a LottieOverlayBinding from an inflated root: the view tree is mapped into four slots,
 * slots 2 and 3 become the base class's animation and text views, and slot 0 is kept as the root
 * FrameLayout. The root is then tagged with this binding and invalidateAll schedules the first
 * bind.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieOverlayBindingImpl extends LottieOverlayBinding {

	public static final SparseIntArray idViewIndexes = new SparseIntArray();
	static {
		// Same keys as LottieLabelBindingImpl shifted to slots 2 and 3, plus one more key at slot
		// 1, which the constructor casts to ConstraintLayout.
		idViewIndexes.put(2131362717, 1);
		idViewIndexes.put(2131362714, 2);
		idViewIndexes.put(2131363312, 3);
	}

	public final FrameLayout frameLayout;

	/**
	 * -1 makes the binding pending from construction onward; any nonzero value counts as pending.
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

	public LottieOverlayBindingImpl(final View root) {
		// Size 4 covers the root at slot 0 and the three mapped slots; the first null is the
		// binding component and the second means no included layouts.
		this(root, mapBindings(null, root, 4, null, idViewIndexes));
	}

	// Views are mapped once and then handed to the base constructor.
	private LottieOverlayBindingImpl(final View root, final Object[] views) {
		// These casts throw ClassCastException if a mapped slot holds a view of another type.
		super(null, root, (LottieAnimationView) views[2], (TextView) views[3]);
		final ConstraintLayout contentLayout = (ConstraintLayout) views[1];
		frameLayout = (FrameLayout) views[0];
		// The root's tag is cleared after mapping, and setRootTag then stores this binding on the
		// root in its place.
		frameLayout.setTag(null);
		setRootTag(root);
		// Runs after all fields are assigned, turning the initial -1 into 1 and requesting the
		// first bind.
		invalidateAll();
	}
}
