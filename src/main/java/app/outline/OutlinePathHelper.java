/*
 * Static helper that passes a path to Outline.setPath, which accepts paths that are not convex.
 */
package app.outline;

import android.graphics.Outline;
import android.graphics.Path;

import androidx.annotation.NonNull;

public abstract class OutlinePathHelper {

	public static void applyPath(@NonNull Outline outline, @NonNull Path path) {
		outline.setPath(path);
	}
}
