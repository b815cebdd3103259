/*
 * Keeps a list of labels and a parallel boolean array. setItems stores them and renders the
 * summary, and a click opens a multi-choice dialog that flips entries of that same array as boxes
 * are ticked. Dismissing re-renders the summary and passes the array to the listener, so the
 * listener receives the caller's own array object, already changed. setItems must run before any
 * click or layout, because both the summary and the dialog read items and selected.
 */
package com.QuareTec.multispiner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

/**
 * A spinner whose click opens a multi-choice dialog. It shows the chosen items joined by ", ", or
 * allText when none is chosen; closing the dialog (OK or back) reports the choice.
 */
public class MultiSelectionSpinner extends Spinner {

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private List<String> items;
    private String allText;
    private boolean[] selected;
    private MultiSpinnerListener listener;

    public MultiSelectionSpinner(Context context) {
        super(context);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * selected must be at least as long as items, because showSelection indexes it once for every
     * item.
     */
    public void setItems(List<String> items, String allText, boolean[] selected, MultiSpinnerListener listener) {
        this.items = items;
        this.allText = allText;
        this.selected = selected;
        this.listener = listener;
        showSelection();
    }

    /**
     * The adapter holds one string, so the spinner only ever displays this summary; for items [A,
     * B, C] with selected [true, false, true] it shows "A, C".
     */
    private void showSelection() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (selected[i]) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(items.get(i));
            }
        }
        String shown = text.length() > 0 ? text.toString() : allText;
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, new String[]{shown}));
    }

    /**
     * Returns true without calling super, so the normal dropdown never opens and the dialog takes
     * its place.
     */
    @Override
    public boolean performClick() {
        // The dialog ticks the selected array in place.
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items.toArray(new CharSequence[0]), selected,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                selected[which] = isChecked;
                            }
                        })
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showSelection();
                        if (listener != null) {
                            listener.onItemsSelected(selected);
                        }
                    }
                })
                .show();
        return true;
    }
}
