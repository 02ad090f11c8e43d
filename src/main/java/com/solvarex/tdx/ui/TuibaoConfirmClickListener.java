/*
 * Collects every person whose selection flag is set into a list of AbortPerson (name and insure
 * id) and passes it to ActivityTuibao.loadTuibao. If nothing is selected, it shows a toast
 * instead.
 */
package com.solvarex.tdx.ui;

import android.view.View;

import com.solvarex.tdx.entity.baoxiandetail.InsuredInfo;
import com.solvarex.tdx.entity.tuibao.AbortPerson;
import com.solvarex.tdx.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class TuibaoConfirmClickListener implements View.OnClickListener {
    final ActivityTuibao tuibao;

    TuibaoConfirmClickListener(ActivityTuibao tuibao) {
        this.tuibao = tuibao;
    }

    public void onClick(View v) {
        if (!tuibao.isNull()) {

            List<AbortPerson> persons = new ArrayList<AbortPerson>();
            // Walks flag keys 0 to size-1 and uses the same index into mUnderWritePerson, so flag
            // position and list position must line up.
            for (int i = 0; i < tuibao.mSelectedItem.size(); i++) {

                if (tuibao.mSelectedItem.get(i)) {
                    InsuredInfo insured = tuibao.mUnderWritePerson.get(i).getInsuredInfo();
                    persons.add(new AbortPerson(insured.getName(), insured.getInsureId()));
                }
            }
            tuibao.loadTuibao(persons);
        } else {
            ToastUtils.show(tuibao.mActivity, "请添加用户");
        }
    }
}
