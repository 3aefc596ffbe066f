/*
 * Holds the array it is given without copying it, reports its length as the item count, and gives
 * each item's text through String.valueOf, so a null item reads as "null".
 */
package com.pelvavia.www.wheel.wheeladapter;

import android.content.Context;

/**
 * The items of a wheel, taken from an array.
 */
public class ArrayWheelAdapter<T> {
    protected Context context;
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public CharSequence getItemText(int index) {
        return String.valueOf(items[index]);
    }
}
