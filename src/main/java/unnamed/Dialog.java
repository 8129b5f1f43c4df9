package unnamed;

import android.app.Activity;

/**
 * One page that BaseActivity shows: its colours, whether the user may move past it, and what it
 * puts on the screen.
 */
public abstract class Dialog {
    public int backgroundColor;
    public int secondaryColor;
    public boolean canGoForward = true;
    public boolean canGoBackward = true;

    /**
     * Puts this dialog's own content on the activity's screen.
     */
    public abstract void show(Activity activity);

    /**
     * Sets what every dialog has; B is the subclass's own builder, so calls chain on it.
     */
    public static class Builder<D extends Dialog, B extends Builder<D, B>> {
        public final D dialog;

        public Builder(D dialog) {
            this.dialog = dialog;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B setBackgroundColor(int backgroundColor) {
            dialog.backgroundColor = backgroundColor;
            return self();
        }

        public B setSecondaryColor(int secondaryColor) {
            dialog.secondaryColor = secondaryColor;
            return self();
        }

        public B setCanGoForward(boolean canGoForward) {
            dialog.canGoForward = canGoForward;
            return self();
        }

        public B setCanGoBackward(boolean canGoBackward) {
            dialog.canGoBackward = canGoBackward;
            return self();
        }

        public D build() {
            return dialog;
        }
    }
}
