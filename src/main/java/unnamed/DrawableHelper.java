/*
 * Static passthroughs for drawable tinting and layout direction. Each one calls the drawable's own
 * method with the same arguments.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Tints drawables. Since API 23 a drawable tints itself, so wrapping returns it unchanged.
 */
public final class DrawableHelper {

    /**
     * The same instance comes back, so tints set later apply to the drawable the caller already
     * holds.
     */
    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        drawable.setTintList(tint);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        drawable.setTintMode(tintMode);
    }

    public static void setLayoutDirection(Drawable drawable, int layoutDirection) {
        drawable.setLayoutDirection(layoutDirection);
    }
}
