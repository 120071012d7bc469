/*
 * Spinner that starts with no item selected and shows its prompt text for that empty selection.
 * setAdapter wraps the given adapter in a dynamic proxy, then uses reflection on private
 * AdapterView setters to set both the pending and the current selection to -1. The proxy answers
 * getView for a negative position with a prompt view and forwards every other call to the wrapped
 * adapter.
 */
package com.quadaren.driver.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class NoDefaultSpinner extends Spinner {
    public NoDefaultSpinner (Context context) {
        super(context);
    }
    public NoDefaultSpinner (Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public NoDefaultSpinner (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    protected SpinnerAdapter newProxy (SpinnerAdapter obj) {
        // The proxy implements only SpinnerAdapter, so instanceof checks for other interfaces of
        // the original adapter, such as ListAdapter, are false on the returned object.
        return (SpinnerAdapter) Proxy.newProxyInstance(obj.getClass().getClassLoader(), new Class[] { SpinnerAdapter.class }, new SpinnerAdapterProxy(obj));
    }
    @Override
    public void setAdapter (SpinnerAdapter orig) {
        SpinnerAdapter adapter = newProxy(orig);
        super.setAdapter(adapter);
        try {
            // These private AdapterView methods are found by name; when either lookup or call
            // fails, setAdapter rethrows the cause as a RuntimeException.
            final Method m = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
            m.setAccessible(true);
            m.invoke(this, -1);
            final Method n = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
            n.setAccessible(true);
            n.invoke(this, -1);
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected class SpinnerAdapterProxy implements InvocationHandler {
        protected SpinnerAdapter adapter;
        protected Method getView;
        protected SpinnerAdapterProxy (SpinnerAdapter adapter) {
            this.adapter = adapter;
            try {
                this.getView = SpinnerAdapter.class.getMethod("getView", int.class, View.class, ViewGroup.class);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        @Override
        public Object invoke (Object proxy, Method method, Object[] args) throws Throwable {
            try {
                // The getView test comes first, so args[0] is cast only when it holds a position;
                // getView(-1, ...) yields the prompt view, while getView(2, ...) or getCount() go
                // to the wrapped adapter.
                return (method.equals(this.getView) && (int) (Integer) (args[0]) < 0 ? getView((Integer) args[0], (View) args[1], (ViewGroup) args[2]) : method.invoke(this.adapter, args));
            } catch (final InvocationTargetException e) {
                // Unwraps the adapter's own exception so callers see it as if the adapter threw it
                // directly.
                throw e.getTargetException();
            } catch (final Exception e) {
                throw new RuntimeException(e);
            }
        }
        protected View getView (int position, View convertView, ViewGroup parent) throws IllegalAccessException {
            if (position < 0) {
                // Uses the outer spinner's context and prompt, inflating the platform
                // simple_spinner_item layout.
                final TextView v = (TextView) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(android.R.layout.simple_spinner_item, parent, false);
                v.setText(getPrompt());
                return v;
            }
            return this.adapter.getView(position, convertView, parent);
        }
    }
}
