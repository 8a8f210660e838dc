/*
 * Static helper that passes a path to Outline.setConvexPath, which the Android platform requires
 * to be convex.
 */
package app.outline;

import android.graphics.Outline;
import android.graphics.Path;

import androidx.annotation.NonNull;

public abstract class OutlineConvexPathHelper {
	public static void applyConvexPath(@NonNull Outline outline, @NonNull Path path) {
		outline.setConvexPath(path);
	}
}
