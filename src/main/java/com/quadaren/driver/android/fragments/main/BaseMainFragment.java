/*
 * Base for the main-screen fragments. On attach it casts the host activity to both MainContainer
 * and IMainCallback and exposes it to subclasses as mainContainer and callback. A host that is not
 * both is rejected with an IllegalStateException.
 */
package com.quadaren.driver.android.fragments.main;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quadaren.driver.android.activities.MainContainer;

public abstract class BaseMainFragment extends Fragment {

    protected IMainCallback callback;
    public MainContainer mainContainer;

    /**
     * Hooks for loading indicators and overlay permission that the host activity must implement.
     */
    public interface IMainCallback{
        void showLoading();
        void hideLoading();
        boolean canDrawOverlaysFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            mainContainer = (MainContainer) context;
            callback = (IMainCallback) context;
        }catch (ClassCastException e){
            throw new IllegalStateException("La actividad debe implementar "+IMainCallback.class.getName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
