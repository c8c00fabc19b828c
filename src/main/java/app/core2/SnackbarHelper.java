package app.core2;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

public final class SnackbarHelper {
    /**
     * Builds the snackbar and shows it in one go. Position and dialog are passed only to the
     * action's click listener. Throws if the view has no usable ancestor.
     */
    public SnackbarHelper(MainActivity activity, View view, String description, int position, final Dialog dialog) {

        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        final DialogDismissClickListener snackbarOnClickListener =
                new DialogDismissClickListener(activity, position, dialog);

        // setting button color
        int buttonColor = activity.getResources().getColor(R.color.snackbar_button_color, null);

        // Always long. The action button shows the "get" string and opens the shop.
        Snackbar.make(parent, description, Snackbar.LENGTH_LONG)
                .setAction(R.string.get, snackbarOnClickListener)
                .setActionTextColor(buttonColor)
                .show();
    }

    /**
     * Walks up from the view. Prefers the nearest CoordinatorLayout, then the window's content
     * frame, then the highest other FrameLayout seen. Returns null if none exists.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    return (ViewGroup) view;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    fallback = (ViewGroup) view;
                }
            }

            // Also covers a null starting view: the loop ends and null is returned.
            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
        return fallback;
    }

}
