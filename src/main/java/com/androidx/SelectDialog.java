/*
 * Dialog that shows items as a single-choice list. setAdapter builds each row label through the
 * callback and checks every row that the diff reports as the same as the item at index select. A
 * tap is forwarded to the callback with the item and its position.
 */
package com.androidx;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import xbysc.qkl.R;

public class SelectDialog<T> extends Dialog {

    public SelectDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        setContentView(R.layout.dialog_select);
    }

    public void setAdapter(SelectDialogInterface<T> callback, ItemDiff<T> diff, List<T> items, int select) {
        List<String> rows = new ArrayList<>();
        for (T item : items) rows.add(callback.getDisplay(item));
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, rows));
        // A negative select skips marking, so no row is checked. Any other select must be below
        // items.size().
        for (int i = 0; select >= 0 && i < items.size(); i++) {
            if (diff.isSame(items.get(i), items.get(select))) list.setItemChecked(i, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> callback.click(items.get(position), position));
    }

    public interface SelectDialogInterface<T> {
        void click(T value, int position);

        String getDisplay(T value);
    }

    public interface ItemDiff<T> {
        boolean isSame(T oldItem, T newItem);
    }
}
