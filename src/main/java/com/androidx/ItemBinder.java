/*
 * Contract for BinderAdapter: fill a view, name its layout, name its type.
 */
package com.androidx;

public abstract class ItemBinder {

    public abstract void convert(ItemViewHolder holder, Object item, int position);

    public abstract int getLayoutId();

    public abstract int getItemType();
}
