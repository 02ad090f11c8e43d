/*
 * Shows one announcement passed in as a Serializable "announce" extra: title, type and time as
 * text, HTML content in a WebView, and one tappable row per attachment. Tapping a row builds a URL
 * from Urls.IMAGE_SERVICE and the attachment id and calls downLoadFile, which shows a blocking
 * progress dialog and runs getFileFromServer on a KThread worker. The worker saves the file under
 * /Tdx/ on external storage, stores it in mFile, then posts to the UI thread an intent from
 * AndroidFileUtil.openFile to open it. The dialog is dismissed in a finally block whether or not
 * the download worked.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.notice.AnnounceItem;
import com.solvarex.tdx.entity.notice.Attach;
import com.solvarex.tdx.exception.NoSdCardException;
import com.solvarex.tdx.thread.KThread;
import com.solvarex.tdx.thread.KThreadUtil;
import com.solvarex.tdx.util.FileUtil;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.AndroidFileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class ActivityNoticeDetail extends BaseActivity {
	Activity mActivity = ActivityNoticeDetail.this;
	

	// 公告标题主题时间
	private TextView mTv_title, mTv_type, mTv_time;
	// 公告内容
	private WebView mWebView;
	// 返回
	private ImageView mBack;

	private LinearLayout attachContainer;
	private List<Attach> attachList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);
		mTv_title = (TextView) findViewById(R.id.tv_titlec);
		mTv_type = (TextView) findViewById(R.id.tv_typec);
		mTv_time = (TextView) findViewById(R.id.tv_timec);
		mWebView = (WebView) findViewById(R.id.webView);
		mBack = (ImageView) findViewById(R.id.back);
		attachContainer = (LinearLayout) findViewById(R.id.attach_container);

		// Reads the extra without a null check, so the caller must always supply an AnnounceItem
		// under "announce".
		AnnounceItem announceItem = (AnnounceItem) getIntent()
				.getSerializableExtra("announce"); // 获取传递来的序列化实体类对象
		// 获取指定的元素数据
		String title = announceItem.getTitle();
		String type = announceItem.getType();
		String time = announceItem.getTime();
		String content = announceItem.getContent();
		attachList = announceItem.getAttach();
		// 设置指定元素数据
		mTv_title.setText(title);
		mTv_type.setText(type);
		mTv_time.setText(time);
		mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		
		mBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		// Each attachment gets its own inflated container_attach view; the final local attach is
		// what the click listener reads when the row is tapped.
		if(attachList != null && attachList.size() > 0) {
			for (int i = 0; i < attachList.size(); i++) {
				final Attach attach = attachList.get(i);
				View attachView = View.inflate(this, R.layout.container_attach, null);
				TextView container = (TextView)attachView.findViewById(R.id.attach);
				container.setText(attach.getName());
				container.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						final String downLoadUrl = Urls.IMAGE_SERVICE + attach.getId();
						downLoadFile(downLoadUrl, attach.getName());
					}
				});
				attachContainer.addView(attachView);
			}
		}
		
	}
	
	/**
	 * The dialog cannot be cancelled, so the user waits until the worker's finally block dismisses
	 * it.
	 */
	final void downLoadFile(final String url,  final String fileName) {
		final ProgressDialog dialog = new ProgressDialog(mActivity);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setMessage("正在下载，请稍后...");
		dialog.setCancelable(false);
		dialog.show();
		
		KThread.threadExecute(new Runnable() {
			
			@Override
			public void run() {
				try {
					// mFile is written on the worker before the UI runnable is posted, and that
					// runnable reads the same field.
					mFile = getFileFromServer(url, fileName, dialog);
					KThreadUtil.runInUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								String filePath = mFile.getPath();
								Intent intent = AndroidFileUtil.openFile(filePath);
								// Any failure to start the intent, for example no app able to open
								// the file type, is caught and shown as a toast.
								startActivity(intent);
							} catch (Exception e) {
								ToastUtils.show(mActivity, "请下载相关的软件来打开该文件");
							}
						}
					}, false);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (NoSdCardException e) {
					e.printStackTrace();
				} finally {
					dialog.dismiss();
				}
			}
		});
	}
	private static final String ROOT_PATH = "/Tdx/";
	/**
	 * Holds the last file downloaded; it is set by the worker thread and read by the UI runnable.
	 */
	File mFile;
	
	/**
	 * Streams the response body to the target file in 1024-byte reads, updating the progress
	 * dialog with the running byte count; reads of 1024, 1024 and 500 bytes set progress to 1024,
	 * 2048 and 2548. Exceptions propagate to the caller.
	 */
	static File getFileFromServer(String path,String fileName, ProgressDialog pd) throws NoSdCardException, IOException{
            URL url = new URL(path);
            HttpURLConnection conn =  (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            //获取到文件的大小 
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            File file = new File(getRootPath(fileName));
            // Creates the /Tdx/ folder on first use; FileOutputStream then replaces any earlier
            // file with the same name.
            if(!file.getParentFile().exists()) {
            	file.getParentFile().mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len ;
            int total=0;
            while((len =bis.read(buffer))!=-1){
                fos.write(buffer, 0, len);
                total+= len;
                //获取当前下载量
                pd.setProgress(total);
            }
            fos.close();
            bis.close();
            is.close();
            return file;
    }

	/**
	 * Throws NoSdCardException instead of returning a path when external storage is not usable, so
	 * getFileFromServer fails before opening the output file.
	 */
	public static String getRootPath(String fileName) throws NoSdCardException {
		if (!isSDCardMounted()) {
			throw new NoSdCardException();
		}
		return Environment.getExternalStorageDirectory().getPath() + ROOT_PATH + fileName;
	}

	public static boolean isSDCardMounted() {
		// Both conditions must hold: the storage state is MEDIA_MOUNTED and FileUtil reports the
		// storage root as readable and writable.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && FileUtil.isFileCanReadAndWrite(Environment.getExternalStorageDirectory().getAbsolutePath());
	}
}
