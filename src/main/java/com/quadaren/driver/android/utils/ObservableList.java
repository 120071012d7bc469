package com.quadaren.driver.android.utils;

import java.util.ArrayList;
import java.util.Observable;

/**
 * The shared lists that adapters observe (CityList, BookingListReserved, DocumentationFileList),
 * with the calls their users make. As in MessageList, mutators mark the list changed and notify
 * the observers, except remove(int), which only marks it: the adapters call it while they handle
 * a notification.
 */
public class ObservableList<T> extends Observable {
    private final ArrayList<T> items = new ArrayList<>();

    public boolean add(T item) {
        boolean result = items.add(item);
        if (result) {
            setChanged();
        }
        notifyObservers();
        return result;
    }

    public void clear() {
        items.clear();
        setChanged();
        notifyObservers();
    }

    public T get(int index) {
        return items.get(index);
    }

    public T remove(int index) {
        T result = items.remove(index);
        setChanged();
        return result;
    }

    public int size() {
        return items.size();
    }
}
