package com.solvarex.tdx.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.solvarex.tdx.army.R;

/**
 * 经停信息弹框：内容为dialog_stopover中的经停列表
 */
public class popup_stopover {

    private AlertDialog mDialog;
    private ListView mListView;

    public popup_stopover(Activity a) {
        View view = LayoutInflater.from(a).inflate(R.layout.dialog_stopover, null);
        // 经停列表
        mListView = (ListView) view.findViewById(R.id.lv_stopover);
        AlertDialog.Builder builder = new AlertDialog.Builder(a);
        // Not cancelable, so neither the back key nor an outside touch closes it; only the cancel
        // button does.
        builder.setCancelable(false);
        builder.setView(view);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mDialog = builder.create();
    }

    /**
     * 按gravity显示弹框
     */
    public void show(int gravity) {
        // Gravity is applied to the existing dialog window before each show, so each call can
        // place it differently.
        mDialog.getWindow().setGravity(gravity);
        mDialog.show();
    }

    /**
     * The caller supplies the adapter for this list; the dialog holds no data of its own.
     */
    public ListView getListView() {
        return mListView;
    }
}
