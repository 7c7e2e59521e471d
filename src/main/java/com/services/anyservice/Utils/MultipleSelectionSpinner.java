/*
 * performClick() opens a dialog built from _items and mSelection. Each tick reaches onClick(),
 * which updates the flags and replaces the adapter's single entry with the comma-joined labels. A
 * parallel id array and flag array record the same ticks so that buildSelectedItemString_id() can
 * return ids. setItems or setItems2 must run before the dialog or any setSelection call, and
 * setItemId must run before the first tick, or the array accesses fail.
 */
package com.services.anyservice.Utils;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Spinner that opens a multi-choice dialog and shows the checked items as one comma-joined line.
 * Each instance keeps its own items and selection flags.
 */
public class MultipleSelectionSpinner extends
        AppCompatSpinner implements DialogInterface.OnMultiChoiceClickListener {

    String[] selection = null;
    /**
     * Parallel arrays: mSelection[i] is the checked state of _items[i]. setItems, setItems2 and
     * setSelection2 replace both together.
     */
    public String[] _items;
    public boolean[] mSelection;

    /**
     * Matches the labels by position only, so ids must be given in the same order as the labels.
     */
    public String[] _items_id;
    public boolean[] mSelection2;


    /**
     * Every method here clears the adapter before adding, so it holds one display string, or none
     * after setItemId.
     */
    ArrayAdapter<String> simple_adapter;
    private int sbLength;
    public int sbLength2;

    public MultipleSelectionSpinner(Context context) {
        super(context);

        simple_adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item);
        // Calling super bypasses the overriding setAdapter below, which throws.
        super.setAdapter(simple_adapter);
    }

    public MultipleSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        simple_adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item);
        super.setAdapter(simple_adapter);
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // Both flag arrays use the same index, so mSelection2 must be at least as long as
        // mSelection. With three labels and two ids, a tick at index 2 throws
        // ArrayIndexOutOfBoundsException.
        if (mSelection != null && which < mSelection.length) {
            mSelection[which] = isChecked;
            mSelection2[which] = isChecked;

            simple_adapter.clear();
            if (buildSelectedItemString().length() > 0) {
                simple_adapter.add(buildSelectedItemString());
            } else {
                simple_adapter.add("Tap to select");
            }
        } else {
            throw new IllegalArgumentException(
                    "Argument 'which' is out of bounds");
        }
    }

    @Override
    public boolean performClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog starts from the current flags and reports each change to onClick, so ticks
        // take effect immediately, not on OK.
        builder.setMultiChoiceItems(_items, mSelection, this);
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
        // Returning true without calling super keeps the normal spinner dropdown from opening.
        return true;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        throw new RuntimeException(
                "setAdapter is not supported by MultiSelectSpinner.");
    }

    /**
     * The first label becomes the display text, so an empty array throws; earlier ticks are lost
     * because mSelection is rebuilt.
     */
    public void setItems(String[] items) {
        _items = items;
        mSelection = new boolean[_items.length];
        simple_adapter.clear();
        simple_adapter.add(_items[0]);
        Arrays.fill(mSelection, false);
    }

    public void setItems(List<String> items) {
        _items = items.toArray(new String[items.size()]);
        mSelection = new boolean[_items.length];
        simple_adapter.clear();
        simple_adapter.add("Choose Color");
        Arrays.fill(mSelection, false);
    }

    public void setItems2(List<String> items) {
        _items = items.toArray(new String[items.size()]);
        mSelection = new boolean[_items.length];
        simple_adapter.clear();
        simple_adapter.add("Choose Color");
        Arrays.fill(mSelection, false);
    }

    /**
     * Clears the display without adding text, so calling this after setItems removes the
     * placeholder.
     */
    public void setItemId(List<String> itemsid) {
        _items_id = itemsid.toArray(new String[itemsid.size()]);
        mSelection2 = new boolean[_items_id.length];
        simple_adapter.clear();
        Arrays.fill(mSelection2, false);
    }

    /**
     * Adds to the existing ticks without clearing them and does not refresh the display. Every
     * label equal to a given string is ticked, and strings with no match are ignored.
     */
    public void setSelection(String[] selection) {
        for (String cell : selection) {
            for (int j = 0; j < _items.length; ++j) {
                if (_items[j].equals(cell)) {
                    mSelection[j] = true;
                }
            }
        }
    }


    /**
     * Clears all ticks first and refreshes the text. An empty list leaves an empty display line,
     * and mSelection2 is not touched.
     */
    public void setSelection(List<String> selection) {
        for (int i = 0; i < mSelection.length; i++) {
            mSelection[i] = false;
        }
        for (String sel : selection) {
            for (int j = 0; j < _items.length; ++j) {
                if (_items[j].equals(sel)) {
                    mSelection[j] = true;
                }
            }
        }
        simple_adapter.clear();
        simple_adapter.add(buildSelectedItemString());
    }

    /**
     * Replaces the items with the list and ticks every entry, since each string matches itself:
     * ["A","B"] gives flags {true,true} and the display "A,B".
     */
    public void setSelection2(List<String> selection) {
        _items = selection.toArray(new String[selection.size()]);
        mSelection = new boolean[selection.size()];
        for (int i = 0; i < selection.size(); i++) {
            mSelection[i] = false;
        }
        for (String sel : selection) {
            for (int j = 0; j < selection.size(); ++j) {
                if (_items[j].equals(sel)) {
                    mSelection[j] = true;
                }
            }
        }
        simple_adapter.clear();
        simple_adapter.add(buildSelectedItemString());
    }

    /**
     * Flags are cleared before the bounds check, so a bad index throws with every item already
     * unticked and the display unchanged.
     */
    @Override
    public void setSelection(int index) {
        for (int i = 0; i < mSelection.length; i++) {
            mSelection[i] = false;
        }
        if (index >= 0 && index < mSelection.length) {
            mSelection[index] = true;
        } else {
            throw new IllegalArgumentException("Index " + index
                    + " is out of bounds.");
        }
        simple_adapter.clear();
        simple_adapter.add(buildSelectedItemString());
    }

    /**
     * Indexes are applied in order until the first bad one throws: with three items, {0, 5} leaves
     * item 0 ticked and the display not refreshed.
     */
    public void setSelection(int[] selectedIndicies) {
        for (int i = 0; i < mSelection.length; i++) {
            mSelection[i] = false;
        }
        for (int index : selectedIndicies) {
            if (index >= 0 && index < mSelection.length) {
                mSelection[index] = true;
            } else {
                throw new IllegalArgumentException("Index " + index
                        + " is out of bounds.");
            }
        }
        simple_adapter.clear();
        simple_adapter.add(buildSelectedItemString());
    }

    public List<String> getSelectedStrings() {
        List<String> selection = new LinkedList<String>();
        for (int i = 0; i < _items.length; ++i) {
            if (mSelection[i]) {
                selection.add(_items[i]);
            }
        }
        return selection;
    }

    public List<Integer> getSelectedIndicies() {
        List<Integer> selection = new LinkedList<Integer>();
        for (int i = 0; i < _items.length; ++i) {
            if (mSelection[i]) {
                selection.add(i);
            }
        }
        return selection;
    }


    /**
     * Joins the ticked ids with "," and no spaces: ids {"4","7","9"} with flags {true,false,true}
     * give "4,9", and no ticks give "".
     */
    public String buildSelectedItemString_id() {
        StringBuilder sb = new StringBuilder();
        boolean foundOne = false;

        for (int i = 0; i < _items_id.length; ++i) {
            if (mSelection2[i]) {
                if (foundOne) {
                    sb.append(",");
                }
                foundOne = true;
                sb.append(_items_id[i]);
            }
        }
        sbLength2 = sb.length();
        String s = sb.toString();
        String message = "";
        if (foundOne) {
            message = "" + s.substring(0, sb.length()) + "";
        } else {
            message = "" + s.substring(0, sb.length()) + "";
        }
        return message;
    }


    /**
     * Joins labels the same way and returns "" when nothing is ticked; the setSelection methods
     * display that "" as it is.
     */
    public String buildSelectedItemString() {
        StringBuilder sb = new StringBuilder();
        boolean foundOne = false;

        for (int i = 0; i < _items.length; ++i) {
            if (mSelection[i]) {
                if (foundOne) {
                    sb.append(",");
                }
                foundOne = true;
                sb.append(_items[i]);
            }
        }
        sbLength = sb.length();
        String s = sb.toString();
        String message = "";
        if (foundOne) {
            message = "" + s.substring(0, sb.length()) + "";
        } else {
            message = "" + s.substring(0, sb.length()) + "";
        }
        return message;
    }

    public String getSelectedItemsAsString() {
        StringBuilder sb = new StringBuilder();
        boolean foundOne = false;

        for (int i = 0; i < _items.length; ++i) {
            if (mSelection[i]) {
                if (foundOne) {
                    sb.append(",");
                }
                foundOne = true;

                sb.append(_items[i]);
            }
        }

        return sb.toString();
    }

    public void onItemsSelected(boolean[] selected) {

    }
}
