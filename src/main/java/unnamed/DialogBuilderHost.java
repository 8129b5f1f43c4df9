/*
 * A page whose content is a fragment. show hides the standard content view, reveals the fragment
 * container and attaches the fragment unless it is already added. The builder sets the fragment
 * alongside the shared page settings.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

/**
 * A dialog that shows a fragment in place of the warning's content.
 */
public class DialogBuilderHost extends Dialog {
    /**
     * Must be set before show, which calls isAdded on it.
     */
    public Fragment fragment;

    @Override
    public void show(Activity activity) {
        activity.findViewById(R.id.content).setVisibility(View.GONE);
        activity.findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);
        // Back and next call show again; the isAdded check keeps a revisited page from re-adding
        // its fragment. commitNow attaches it at once.
        if (!fragment.isAdded()) {
            activity.getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment).commitNow();
        }
    }

    public static class Builder extends Dialog.Builder<DialogBuilderHost, Builder> {

        public Builder() {
            super(new DialogBuilderHost());
        }

        public Builder setFragment(Fragment fragment) {
            dialog.fragment = fragment;
            return this;
        }
    }
}
