/*
 * Shows a paged list of announcements fetched from a server, and opens a detail screen for the
 * tapped one. onCreate wires the pull-to-refresh list to an adapter backed by mAnnounceList, then
 * calls loadNotices for the first page. Pulling down resets the page counter to "1" and empties
 * the list before loading, while pulling up increments the counter so the new page is appended.
 * loadNotices posts the page number and size as JSON; its callback appends results to the shared
 * list, steps the counter back on failure, and ends the refresh animation.
 */
package com.solvarex.tdx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.notice.AnnounceItem;
import com.solvarex.tdx.entity.notice.AnnouncementListQueryRequest;
import com.solvarex.tdx.entity.notice.AnnouncementListQueryResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告列表界面
 *
 */
public class ActivityNoticeList extends BaseActivity {
    Activity mActivity = this;
    PullToRefreshListView mPullRefreshListView;
    MyAdapter mAdapter;
    /**
     * The one list shared by the adapter and the network callback; it is cleared and refilled in
     * place, so the adapter keeps seeing the same instance.
     */
    List<AnnounceItem> mAnnounceList = new ArrayList<>();
    private ImageView mBack;
    /**
     * Page size and current page are kept as strings because they go straight into
     * AnnouncementListQueryRequest; the counter is parsed to an int whenever it is stepped.
     */
    private String pageSize = "20"; //每一页显示的数据量
    String currengPage = "1";       //当前页


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        mBack = (ImageView) findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list puts a header row at position 0, so the position is
                // shifted by one to index mAnnounceList; tapping position 3 opens item 2.
                AnnounceItem item = mAnnounceList.get(position - 1);
                Bundle bundle = new Bundle();
                // The tapped item is handed to ActivityNoticeDetail as a Serializable under the
                // key "announce".
                bundle.putSerializable("announce", item);
                Intent intent = new Intent(ActivityNoticeList.this, ActivityNoticeDetail.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page one and clearing the rows before loading makes a pull-down
                // replace the list instead of appending page one again.
                currengPage = "1";
                if (mAnnounceList != null) {
                    mAnnounceList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                loadNotices();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: from page "2" this sets "3" before loading; if the request fails,
                // onFailure steps it back to "2".
                int i = Integer.parseInt(currengPage);
                currengPage = Integer.toString(++i);
                loadNotices();
            }
        });

        ListView actualListView = mPullRefreshListView.getRefreshableView();

        registerForContextMenu(actualListView);

        // The adapter wraps mAnnounceList itself, so later changes to that list only appear after
        // notifyDataSetChanged.
        mAdapter = new MyAdapter(mActivity, mAnnounceList);
        actualListView.setAdapter(mAdapter);

        loadNotices();
    }

    /**
     * ListView内容适配器
     *
     */
    public class MyAdapter extends BaseListAdapter<AnnounceItem> {

        public MyAdapter(Context context, List<AnnounceItem> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AnnounceItem item = mList.get(position);
            ViewHolder holder = null;
            // Each row layout is inflated once and its TextViews are cached in a ViewHolder tag,
            // so recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_notice_user, null);
                holder.mainTitle = (TextView) convertView.findViewById(R.id.tv_main_title);
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.type = (TextView) convertView.findViewById(R.id.tv_type);
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The title is split after the first "】": everything up to and including it becomes
            // the main title, and the rest becomes the subtitle. For "【A】B", indexEnd is 2, giving
            // "【A】" and "B"; with no "】", indexEnd is -1, so the main title is empty and the whole
            // title is the subtitle.
            String title = item.getTitle();
            int indexEnd = title.indexOf("】");
            String mainTitle = title.substring(0, indexEnd + 1);
            holder.mainTitle.setText(mainTitle); // 公告主标题
            holder.title.setText(title.substring(indexEnd + 1, title.length())); //公告副标题
            holder.type.setText(item.getType());  //公告类型
            // Only the first ten characters of the time string are shown.
            holder.time.setText(item.getTime().substring(0, 10)); // 公告的时间
            return convertView;
        }
    }

    /**
     * 加载公告列表
     */
    final void loadNotices() {
        // The body wraps the app-wide request metadata and the page query as two named JSON
        // members, joined by string concatenation around gson output.
        String jsonMeta = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());
        AnnouncementListQueryRequest req = new AnnouncementListQueryRequest(currengPage, pageSize);
        String reqJson = "{\"requestMetaInfo\":" + jsonMeta
                + ",\"AnnouncementListQueryRequest\":" + gson.toJson(req) + "}";

        LogUtils.e("request: ", reqJson);

        // 增加请求体内容
        RequestParams params = new RequestParams();
        try {
            // If the UTF-8 encoding is unsupported, the exception is only printed and the request
            // goes out without a body entity.
            params.setBodyEntity(new StringEntity(reqJson, "utf-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // A new HttpUtils is created for each call, with a 60000 ms connection timeout.
        HttpUtils httpUtils = new HttpUtils(60000);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                Urls.BASIC,
                params,
                new RequestCallBackWithLoading<String>(mActivity) {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                        // Stepping the counter back makes the next pull-up ask for the same page
                        // again; the counter is not lowered below 1.
                        int i = Integer.parseInt(currengPage);
                        if (i > 1) {
                            currengPage = Integer.toString(--i);
                        }
                        mPullRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        super.onSuccess(responseInfo);
                        try {
                            JSONObject obj = null;
                            obj = new JSONObject(responseInfo.result);
                            // The reply is unwrapped by its "AnnouncementListQueryResponse"
                            // member, whose text is then parsed by gson.
                            String str = obj.get("AnnouncementListQueryResponse").toString();
                            AnnouncementListQueryResponse response = gson.fromJson(str, AnnouncementListQueryResponse.class);

                            List<AnnounceItem> announceList = response.getAnnounces();
                            // A non-empty page is appended to the shared list. An empty or missing
                            // page shows the no-record toast and leaves the counter on the page
                            // that returned nothing.
                            if (announceList != null && announceList.size() > 0) {
                                mAnnounceList.addAll(announceList);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.show(mActivity, getString(R.string.no_record));
                            }
                            mPullRefreshListView.onRefreshComplete();
                        } catch (JSONException e) {
                            // For a malformed reply, the error is printed and only the refresh
                            // animation is stopped, so the list stays as it was.
                            e.printStackTrace();
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }
                }
        );
    }


    /**
     * Caches the four TextViews of one row so getView can bind data without looking them up again.
     */
    static class ViewHolder {
        public TextView mainTitle;
        public TextView title;
        public TextView type;
        public TextView time;
    }
}
