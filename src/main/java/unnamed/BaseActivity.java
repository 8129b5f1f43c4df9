/*
 * Shows a list of dialog pages one at a time and moves between them with back and next buttons.
 * Subclasses fill the list in their onCreate after calling super, and the first page is shown
 * later, in onPostCreate, once the list is complete. The current index lives in savedState: it is
 * restored from the bundle in onCreate and written back in onSaveInstanceState, so a recreated
 * activity reopens on the same page.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the dialogs it is given one at a time, with back and next controls where the current
 * dialog allows them.
 */
public abstract class BaseActivity extends Activity {
    /**
     * Pages in display order; showNext can insert into the middle, which shifts the later pages.
     */
    public final List<Dialog> dialogs = new ArrayList<>();
    public final SavedState savedState = new SavedState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // The index is restored before the button listeners are set, since both listeners read it.
        savedState.restoreState(savedInstanceState);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An index below zero is clamped to zero by showDialogAt, so a press on the first
                // page stays there.
                showDialogAt(savedState.getIndex() - 1);
            }
        });
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogAt(savedState.getIndex() + 1);
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // When savedState is not enabled, the first page is shown. This runs after the subclass's
        // onCreate has added its pages.
        showDialogAt(savedState.isEnabled() ? savedState.getIndex() : 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putAll(savedState.saveState());
    }

    /**
     * Adds a dialog after the others; null, which a factory returns for nothing to show, is
     * skipped.
     */
    public void addDialog(Dialog dialog) {
        if (dialog != null) {
            dialogs.add(dialog);
        }
    }

    /**
     * Shows the dialog right after the current one.
     */
    public void showNext(Dialog dialog) {
        // At index 2 of 5 pages, the new page becomes index 3 and the old page 3 becomes index 4.
        dialogs.add(savedState.getIndex() + 1, dialog);
        showDialogAt(savedState.getIndex() + 1);
    }

    public void showDialogAt(int index) {
        if (dialogs.isEmpty()) {
            return;
        }
        // With 5 pages, -1 becomes 0 and 7 becomes 4.
        index = Math.max(0, Math.min(index, dialogs.size() - 1));
        savedState.setIndex(index);
        Dialog dialog = dialogs.get(index);
        // The dialog holds colour resource ids, which are resolved here.
        findViewById(R.id.root).setBackgroundColor(getResources().getColor(dialog.backgroundColor));
        int secondary = getResources().getColor(dialog.secondaryColor);
        for (int id : new int[]{R.id.button, R.id.back, R.id.next}) {
            findViewById(id).setBackgroundColor(secondary);
        }
        // INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift
        // between pages.
        findViewById(R.id.back).setVisibility(dialog.canGoBackward && index > 0 ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.next).setVisibility(dialog.canGoForward && index < dialogs.size() - 1
                ? View.VISIBLE : View.INVISIBLE);
        dialog.show(this);
    }

    public abstract void proceed();

    public abstract void proceedWithRoot();
}
