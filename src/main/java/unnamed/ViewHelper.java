/*
 * Reads a view's layout direction straight from the view itself.
 */
package unnamed;

import android.view.View;

public final class ViewHelper {

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
