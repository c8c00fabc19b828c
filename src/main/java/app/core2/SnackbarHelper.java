package app.core2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

import t6.SnackbarActionListener;

public final class SnackbarHelper {
    /**
     * Builds the snackbar and queues it in one go. Position and dialog are passed only to the
     * action's click listener. Throws if the view has no usable ancestor.
     */
    public SnackbarHelper(MainActivity activity, View view, String description, int position, final Dialog dialog) {

        int timeToShow;

        int[] contentStyleAttrs = Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS;

        Snackbar snackbar;
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray attributes = context.obtainStyledAttributes(contentStyleAttrs);
        // -1 means the theme lacks that attribute. The material layout is used only when both are
        // present.
        int backgroundColorId = attributes.getResourceId(0, -1);
        int textColorId = attributes.getResourceId(1, -1);
        attributes.recycle();
        boolean isThemeSupported = backgroundColorId != -1 && textColorId != -1;

        int layoutId =
            isThemeSupported
                ? R.layout.mtrl_layout_snackbar_include
                : R.layout.design_layout_snackbar_include;

        final SnackbarContentLayout content =
                (SnackbarContentLayout) inflater.inflate(layoutId, parent, false);
        // The content layout is passed twice, as the view and as its animation callback.
        snackbar = new Snackbar(context, parent, content, content);

        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(description);

        // Always long. The field is set directly, so the manager is not notified at this point.
        timeToShow = Snackbar.LENGTH_LONG;
        snackbar.duration = timeToShow;

        final DialogDismissClickListener snackbarOnClickListener =
                new DialogDismissClickListener(activity, position, dialog);

        CharSequence text = context.getText(R.string.get);

        final Button actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
        // If the "get" string resolves empty, the action button is hidden and unclickable.
        if (TextUtils.isEmpty(text)) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            snackbar.hasAction = false;
        } else {
            snackbar.hasAction = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(text);
            actionView.setOnClickListener(new SnackbarActionListener(snackbar, snackbarOnClickListener));
        }

        // setting button color
        int buttonColor = activity.getResources().getColor(R.color.snackbar_button_color, null);
        // This is the same button as actionView. It is recoloured even when hidden.
        final Button buttonView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
        buttonView.setTextColor(buttonColor);

        SnackbarManager snackbarManager = SnackbarManager.getInstance();
        int duration = snackbar.getDuration();

        // Manager state is shared with its handler, so every read and write below must hold this
        // lock.
        synchronized (snackbarManager.lock) {
            if (snackbarManager.isCurrentSnackbarLocked(snackbar.managerCallback)) {

                // Means that the callback is already in the queue. We'll just update the
                // duration
                SnackbarManager.SnackbarRecord current = snackbarManager.currentSnackbar;
                current.duration = duration;

                // If this is the Snackbar currently being shown, call re-schedule it's
                // timeout
                snackbarManager.handler.removeCallbacksAndMessages(current);
                snackbarManager.scheduleTimeoutLocked(snackbarManager.currentSnackbar);
                return;
            }

            // Now check if its already in the next queue
            if (snackbarManager.nextSnackbar != null
                    && snackbar.managerCallback != null
                    && snackbarManager.nextSnackbar.callback.get() == snackbar.managerCallback) {
                // We'll just update the duration
                snackbarManager.nextSnackbar.duration = duration;
            } else {
                // Else, we need to create a new record and queue it
                snackbarManager.nextSnackbar = new SnackbarManager.SnackbarRecord(duration, snackbar.managerCallback);
            }

            // A snackbar already on screen is asked to dismiss. This one waits in nextSnackbar
            // until that finishes.
            if (snackbarManager.currentSnackbar != null
                    && snackbarManager.cancelSnackbarLocked(snackbarManager.currentSnackbar, 4)) {
                // If we currently have a Snackbar, try and cancel it and wait in line
                return;
            } else {
                // Clear out the current snackbar
                snackbarManager.currentSnackbar = null;
                // Otherwise, just show it now
                SnackbarManager.SnackbarRecord next = snackbarManager.nextSnackbar;
                if (next != null) {
                    snackbarManager.currentSnackbar = next;
                    snackbarManager.nextSnackbar = null;
                    // Callbacks are held weakly, so this can be null if the snackbar is already
                    // gone.
                    SnackbarManager.Callback callback = snackbarManager.currentSnackbar.callback.get();
                    if (callback != null) {
                        callback.show();
                    } else {
                        // The callback doesn't exist any more, clear out the Snackbar
                        snackbarManager.currentSnackbar = null;
                    }
                }
            }
        }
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
