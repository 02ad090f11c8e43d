/*
 * Shows the fixed fragment_platform layout with no listeners or state, and newInstance returns a
 * new instance without arguments.
 */
package com.solvarex.tdx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvarex.tdx.army.R;

public class FragmentPlatform extends BaseContainerFragment {

       public static FragmentPlatform newInstance(Bundle args) {
        return new FragmentPlatform();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false, so the container attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_platform, container, false);
        return view;
    }
}
