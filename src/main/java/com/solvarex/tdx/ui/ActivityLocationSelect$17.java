/*
 * Downloads the file at downloadUrl into the activity's mFile, reporting through the given
 * progress dialog, then passes an ActivityLocationSelect$17$1 to KThreadUtil.runInUiThread. The
 * dialog is dismissed however the download ends.
 */
package com.solvarex.tdx.ui;

import android.app.ProgressDialog;

import com.solvarex.tdx.exception.NoSdCardException;
import com.solvarex.tdx.thread.KThreadUtil;

import java.io.IOException;

class ActivityLocationSelect$17
  implements Runnable
{
  final ActivityLocationSelect activity;
  final String downloadUrl;
  final ProgressDialog pd;

  ActivityLocationSelect$17(ActivityLocationSelect activity, String downloadUrl, ProgressDialog pd)
  {
    this.activity = activity;
    this.downloadUrl = downloadUrl;
    this.pd = pd;
  }

  @Override
  public void run()
  {
    try
    {
      // If getFileFromServer throws, mFile keeps its old value and the follow-up is never posted.
      this.activity.mFile = this.activity.getFileFromServer(this.downloadUrl, this.pd);
      KThreadUtil.runInUiThread(new ActivityLocationSelect$17$1(this), false);
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return;
    }
    catch (NoSdCardException e)
    {
      e.printStackTrace();
      return;
    }
    finally
    {
      this.pd.dismiss();
    }
  }
}
