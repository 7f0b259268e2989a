/*
 * Treats two speeds as the same when their Double values are equal.
 */
package com.androidx;

public class SpeedDialogDiff implements SelectDialog.ItemDiff<Double> {

    @Override
    public boolean isSame(Double oldItem, Double newItem) {
        return oldItem.equals(newItem);
    }
}
