/*
 * Fills an activity's warning layout from resource ids set through the nested builder, then shows
 * it. The builder writes each setter's value straight into the dialog it created and returns
 * itself for chaining. show then makes the content area visible, hides the fragment container, and
 * pushes the image, title, description, button text and listener into the views with those ids.
 */
package unnamed;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A warning with an image, a title, a description and, when it has a listener, a button.
 */
public class WarningDialog extends Dialog {
    public int title;
    public int description;
    public int image;
    public int buttonText;
    public View.OnClickListener buttonClickListener;
    public boolean scrollable;

    @Override
    public void show(Activity activity) {
        // Content and fragment container take the same screen, so one is shown and the other
        // hidden each time.
        activity.findViewById(R.id.content).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.fragment_container).setVisibility(View.GONE);
        ((ImageView) activity.findViewById(R.id.image)).setImageResource(image);
        ((TextView) activity.findViewById(R.id.title)).setText(title);
        TextView descriptionView = activity.findViewById(R.id.description);
        descriptionView.setText(description);
        // Passing null when not scrollable removes any movement method an earlier warning left on
        // this same view.
        descriptionView.setMovementMethod(scrollable ? new ScrollingMovementMethod() : null);
        Button button = activity.findViewById(R.id.button);
        button.setVisibility(buttonClickListener == null ? View.GONE : View.VISIBLE);
        // Zero means no text was set, so the button keeps whatever text it already shows.
        if (buttonText != 0) {
            button.setText(buttonText);
        }
        button.setOnClickListener(buttonClickListener);
    }

    public static class Builder extends Dialog.Builder<WarningDialog, Builder> {

        public Builder() {
            super(new WarningDialog());
        }

        public Builder setTitle(int title) {
            dialog.title = title;
            return this;
        }

        public Builder setDescription(int description) {
            dialog.description = description;
            return this;
        }

        public Builder setImage(int image) {
            dialog.image = image;
            return this;
        }

        public Builder setButtonText(int buttonText) {
            dialog.buttonText = buttonText;
            return this;
        }

        public Builder setButtonClickListener(View.OnClickListener buttonClickListener) {
            dialog.buttonClickListener = buttonClickListener;
            return this;
        }

        public Builder setScrollable(boolean scrollable) {
            dialog.scrollable = scrollable;
            return this;
        }
    }
}
