/*
 * Base fragment that swaps child fragments inside a container_framelayout view and is registered
 * with the default EventBus from onCreate until onDestroy. It keeps the hosting activity in
 * mActivity and builds a shared Gson that handles only @Expose fields. Subclasses use
 * replaceFragment to show a child and popFragment to undo a back-stack entry.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvarex.tdx.army.R;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

public class BaseContainerFragment extends Fragment {

    public Activity mActivity;
    public static Gson gson;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mActivity = getActivity();

        // The field is static, so each instance's onCreate replaces the one Gson shared by all
        // instances.
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private child manager by reflection, so a later
            // getChildFragmentManager call builds a new one; a missing or inaccessible field
            // becomes a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void onResume() {
        super.onResume();
        String tagText = getClass().getSimpleName();
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * EventBus 2 register looks for methods named onEvent*; this catch-all handler does nothing
     * unless a subclass overrides it.
     */
    public void onEventMainThread(Object event) {
    }

    public boolean popFragment(){
        boolean isPop = false;
        // Returns true only when an entry existed; popBackStack is queued, so the pop completes
        // after this method returns.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            isPop = true;
            getChildFragmentManager().popBackStack();
        }
        return isPop;
    }

    public void replaceFragment(Fragment fragment, boolean isadd) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (isadd) {
            ft.addToBackStack(null);
        }
        ft.replace(R.id.container_framelayout, fragment);
        ft.commit();
        // Runs the commit at once, so the new child is attached when this method returns.
        getChildFragmentManager().executePendingTransactions();
    }

}
