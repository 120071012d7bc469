/*
 * Holds info messages in a list that tells java.util.Observable observers when a mutating List
 * call changes it. Each List method forwards to the inner ArrayList; mutators call setChanged only
 * when the contents changed and then call notifyObservers, which in Observable does nothing unless
 * the changed flag is set. getInstance hands out one lazily created shared list, while the public
 * constructor still allows separate instances that do not share messages.
 */
package com.quadaren.driver.android.utils;

import com.quadaren.driver.android.models.InfoMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Observable;

public class MessageList extends Observable implements List<InfoMessage> {
    private static MessageList instance = null;
    private ArrayList<InfoMessage> messageQueue;

    public MessageList() {
        messageQueue = new ArrayList<>();
    }

    /**
     * Synchronized on the class so two threads calling at once cannot each create an instance.
     */
    public static synchronized MessageList getInstance() {
       if (instance == null) {
           instance = new MessageList();
       }
       return instance;
    }

    /**
     * Forces a notification even when no List call changed the contents, for example after a
     * message object was edited in place.
     */
    public void update(){
        this.setChanged();
        notifyObservers();
    }

    public boolean anyNewMessages(){
        return ! messageQueue.isEmpty();
    }

    /**
     * Index of the last element, where add(InfoMessage) appends; gives -1 for an empty list.
     */
    public int getFirstNew() {return messageQueue.size() - 1;}

    /**
     * Returns the inner list itself, so changes made through it bypass setChanged and observers
     * hear nothing until update is called.
     */
    public ArrayList<InfoMessage> getMessageQueue() {
        return messageQueue;
    }

    /**
     * Swaps the backing list without notifying; every later call reads and writes the new list.
     */
    public void setMessageQueue(ArrayList<InfoMessage> messageQueue) {
        this.messageQueue = messageQueue;
    }

    @Override
    public boolean add(InfoMessage o) {
        // ArrayList.add returns true, so this path sets the flag and notifies.
        boolean result = this.messageQueue.add(o);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public void add(int index, InfoMessage element) {
        this.messageQueue.add(index, element);
        this.setChanged();
        this.notifyObservers();
    }

    @Override
    public boolean addAll(Collection<? extends InfoMessage> c) {
        boolean result = this.messageQueue.addAll(c);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public boolean addAll(int index, Collection<? extends InfoMessage> c) {
        boolean result = this.messageQueue.addAll(index, c);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public void clear() {
        // Notifies even when the list was already empty.
        this.messageQueue.clear();
        this.setChanged();
        this.notifyObservers();
    }

    @Override
    public boolean contains(Object o) {
        return this.messageQueue.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return this.messageQueue.containsAll(c);
    }

    @Override
    public InfoMessage get(int index) {
        return this.messageQueue.get(index);
    }

    @Override
    public int indexOf(Object o) {
        return this.messageQueue.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return this.messageQueue.isEmpty();
    }

    @Override
    public Iterator<InfoMessage> iterator() {
        // Removals through this iterator, or through either listIterator, skip notifications.
        return this.messageQueue.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return this.messageQueue.lastIndexOf(o);
    }

    @Override
    public ListIterator<InfoMessage> listIterator() {
        return this.messageQueue.listIterator();
    }

    @Override
    public ListIterator<InfoMessage> listIterator(int index) {
        return this.messageQueue.listIterator(index);
    }

    /**
     * An index outside 0 to size-1 throws from ArrayList before any notification.
     */
    @Override
    public InfoMessage remove(int index) {
        // Marks the list changed and notifies observers.
        InfoMessage result = this.messageQueue.remove(index);
        this.setChanged();
        this.notifyObservers();
        return result;
    }

    @Override
    public boolean remove(Object o) {
        boolean result = this.messageQueue.remove(o);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        boolean result = this.messageQueue.removeAll(c);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        boolean result = this.messageQueue.retainAll(c);
        if (result) {
            this.setChanged();
        }
        this.notifyObservers();
        return result;
    }

    @Override
    public InfoMessage set(int index, InfoMessage element) {
        // Replacing an element with an equal one still counts as a change.
        InfoMessage result = this.messageQueue.set(index, element);
        this.setChanged();
        this.notifyObservers();
        return result;
    }

    @Override
    public int size() {
        return messageQueue.size();
    }

    @Override
    public List<InfoMessage> subList(int fromIndex, int toIndex) {
        // Writes through the returned view reach the inner list without notifying observers.
        return this.messageQueue.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return this.messageQueue.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return this.messageQueue.toArray(a);
    }
}
