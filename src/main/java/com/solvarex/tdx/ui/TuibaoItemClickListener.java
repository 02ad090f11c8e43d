/*
 * Toggles the selection flag of the tapped row in ActivityTuibao and redraws the list so its check
 * image updates.
 */
package com.solvarex.tdx.ui;

import android.view.View;
import android.widget.AdapterView;

class TuibaoItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityTuibao tuibao;

    TuibaoItemClickListener(ActivityTuibao tuibao) {
        this.tuibao = tuibao;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The flag for this position must exist; it was created by initSelect.
        if (tuibao.mSelectedItem.get(position)) {
            tuibao.mSelectedItem.put(position, false);
        } else {
            tuibao.mSelectedItem.put(position, true);
        }
        // Triggers getView again, which reads the updated flag.
        tuibao.myAdapter.notifyDataSetChanged();
    }
}
