/*
 * Base list adapter that picks a view binder for each item. Subclasses fill binders in initData,
 * which setup calls, and map each item to a type in getItemViewType. getView finds the first
 * binder with that type, inflates its layout, lets the binder fill the view and attaches the click
 * listener if one is set.
 */
package com.androidx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BinderAdapter extends BaseAdapter {
    protected final List<ItemBinder> binders = new ArrayList<>();
    private List data;
    private OnItemClickListener onItemClickListener;

    public BinderAdapter(List data) {
        this.data = data;
    }

    /**
     * Must run before the list is shown, because with no binders registered every getView call
     * throws.
     */
    public void setup() {
        initData();
    }

    public abstract void initData();

    public abstract int getItemViewType(Object item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Stores the caller's list reference instead of copying it. Later edits to that list appear
     * after the next notifyDataSetChanged.
     */
    public void setNewData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        for (ItemBinder binder : binders) {
            if (binder.getItemType() == getItemViewType(item)) {
                View view = LayoutInflater.from(parent.getContext()).inflate(binder.getLayoutId(), parent, false);
                binder.convert(new ItemViewHolder(view), item, position);
                if (onItemClickListener != null) {
                    view.setOnClickListener(v -> onItemClickListener.onItemClick(this, v, position));
                }
                return view;
            }
        }
        // Reached when no registered binder has the type returned for the item.
        throw new IllegalStateException("no binder for item " + position);
    }

    public interface OnItemClickListener {
        void onItemClick(BinderAdapter adapter, View view, int position);
    }
}
