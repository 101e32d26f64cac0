// Stands in for AndEngine's GenericPool: recycled items are handed out again before new ones are allocated.
package org.andengine.util.adt.pool;

import java.util.ArrayDeque;

public abstract class GenericPool<T> {
    private final ArrayDeque<T> availableItems = new ArrayDeque<>();

    protected abstract T onAllocatePoolItem();

    protected void onHandleObtainItem(T pItem) {
    }

    protected void onHandleRecycleItem(T pItem) {
    }

    public synchronized T obtainPoolItem() {
        T item = availableItems.isEmpty() ? onAllocatePoolItem() : availableItems.pop();
        onHandleObtainItem(item);
        return item;
    }

    public synchronized void recyclePoolItem(T pItem) {
        // Null reaches onHandleRecycleItem before push throws; AndEngine throws
        // IllegalArgumentException first.
        onHandleRecycleItem(pItem);
        availableItems.push(pItem);
    }
}
