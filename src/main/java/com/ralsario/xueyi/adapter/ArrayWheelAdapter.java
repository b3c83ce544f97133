/*
 * Feeds a picker wheel from a list held by reference, with lookups that tolerate bad indexes.
 */
package com.ralsario.xueyi.adapter;

import com.bigkoo.pickerview.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a picker wheel, from a list.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private List<T> items;

    public ArrayWheelAdapter() {
        // Starts empty, so the count is 0 until setItems is called.
        this(new ArrayList<T>());
    }

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        // An index outside the list yields null instead of throwing.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int indexOf(T o) {
        // Returns -1 if the item is absent; matching uses equals.
        return items.indexOf(o);
    }
}
