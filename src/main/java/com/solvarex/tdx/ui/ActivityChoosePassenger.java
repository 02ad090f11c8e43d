/*
 * Shows the user's saved travellers as a list sorted by letter, lets the user tick some of them,
 * and hands the ticked ones back to the caller as the activity result. One POST query fills
 * travellerInfos. filledData flattens it into travellers and into sortable rows, and the rows are
 * sorted with PinyinTravellerComparator. The adapter, the search filter, the side-bar jump and the
 * click handlers all work on mSourceDateList, which holds either the full sorted list or a
 * filtered one. Selection is kept as a flag on the shared Traveller objects, so it survives every
 * rebuild of the adapter, and canSubmit and onSubmit read it from travellers. When a traveller is
 * added, the query runs again and the keys of the ticked travellers are replayed.
 */
package com.solvarex.tdx.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvarex.tdx.BaseActivity;
import com.solvarex.tdx.CustomTextWatcher;
import com.solvarex.tdx.TdxApp;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.SortModelTraveller;
import com.solvarex.tdx.entity.guojiorderdetail.AddguojiPassenger;
import com.solvarex.tdx.entity.travellerquery.IdentityPaper;
import com.solvarex.tdx.entity.travellerquery.Traveller;
import com.solvarex.tdx.entity.travellerquery.TravellerInfo;
import com.solvarex.tdx.entity.travellerquery.TravellerQueryRequest;
import com.solvarex.tdx.entity.travellerquery.TravellerQueryResponse;
import com.solvarex.tdx.net.RequestCallBackWithLoading;
import com.solvarex.tdx.util.CharacterParser;
import com.solvarex.tdx.util.DialogUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.util.PinyinTravellerComparator;
import com.solvarex.tdx.util.StringUtils;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.SideBar;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChoosePassenger extends BaseActivity {

    private ImageView mImgBack;
    private TextView mTvSearch;
    private TextView mAdd;
    /**
     * Kept as the Context for the anonymous listeners and network callbacks, where a bare this
     * would refer to the listener.
     */
    BaseActivity mActivity = this;
    ListView mTravellerListView;
    EditText mTvInput;
    /**
     * Stays null until the first response is parsed. onSubmit does nothing while it is null, so
     * leaving before the load finishes returns no result.
     */
    TravellerQueryResponse mTravellerQueryResponse;

    /**
     * travellerInfos is the server's grouped form, and each entry carries a character and its own
     * traveller list. travellers is the flat list built from it. The sort rows point at these same
     * Traveller objects, so ticking a row changes what canSubmit counts.
     */
    List<TravellerInfo> travellerInfos = new ArrayList<TravellerInfo>();
    List<Traveller> travellers = new ArrayList<Traveller>();

    /**
     * Keys of travellers the caller had already chosen. It may be null when the extra is absent,
     * and changeTravellerStatus checks for that. onActivityResult replaces it with the current
     * selection before a reload.
     */
    private List<String> travellerKeys = new ArrayList<String>();
    private TextView mTvOK;
    SortTranvelAdapter sortAdapter;

    private TextView mDialog;


    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser mCharacterParser;
    /**
     * mDateList is the full sorted row list. mSourceDateList is whatever the current adapter was
     * built on, and the item-click handlers index it by position, so each one must be reassigned
     * together with the adapter.
     */
    List<SortModelTraveller> mSourceDateList = new ArrayList<SortModelTraveller>();
    List<SortModelTraveller> mSearchDateList = new ArrayList<SortModelTraveller>();
    List<SortModelTraveller> mDateList = new ArrayList<SortModelTraveller>();


    SideBar mSideBar;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    PinyinTravellerComparator mPinyinTravellerComparator;
    /**
     * True while a search filter is active, and getView then hides the letter headers.
     */
    boolean isSearch;
    private final int MAX_SELECT = 9;

    /**
     * Both default to true when the caller sends no extra, so children and infants are allowed
     * unless forbidden.
     */
    boolean hasChdPrice;
    boolean hasInfPrice;
    /**
     * When equal to "1", only travellers whose first identity paper has type "MI" can be ticked.
     */
    String isArmy;

    /**
     * 按返回键时提交已选乘客
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key first tries to submit. The key still goes to super, so the default back
        // handling runs whether or not canSubmit accepted the selection.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onSubmit();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 至少选择一个乘客，且其中至少有一个成人
     *
     * @return 是否可以提交
     */
    private boolean canSubmit() {
        // Only adult and hasTitle decide the result. Example: one ticked "CHD" traveller gives
        // hasTitle true and adult 0, so the adult toast is shown and false is returned. No ticks
        // shows the choose-passenger toast instead.
        boolean canSubmit = false;

        String errorInfo = "";
        int adult = 0;
        int child = 0;
        int inf = 0;
        boolean hasTitle = false;

        // Scans the full travellers list, not the filtered rows, so ticks hidden by an active
        // search still count. A ticked traveller of any other type sets hasTitle without counting
        // as an adult.
        for (Traveller t : travellers) {
            if (t.isSelected()) {
                if (StringUtils.isEquals("ADU", t.getType())) {
                    adult++;
                } else if (StringUtils.isEquals("CHD", t.getType())) {
                    child++;
                } else if (StringUtils.isEquals("INF", t.getType())) {
                    inf++;
                }
                hasTitle = true;
            }
        }
        if (adult == 0) {
            errorInfo = "请至少选择一个成人";
        }
        if (hasTitle == false) {
            ToastUtils.show(mActivity, "请选择乘客");
        } else if (StringUtils.isEmpty(errorInfo)) {
            canSubmit = true;
        } else {
            ToastUtils.show(mActivity, errorInfo);
        }
        return canSubmit;

    }

    /**
     * 选择完乘客之后，调用该函数，把乘客列表返回给填写出行信息界面
     */
    final void onSubmit() {
        // Guards against submitting before the query has produced any travellers.
        if (mTravellerQueryResponse != null) {
            if (canSubmit()) {
                // Selected travellers are collected in the order of travellers, which is the
                // server's grouped order and not the sorted display order.
                List<Traveller> tempTravellers = new ArrayList<Traveller>();
                for (Traveller t : travellers) {
                    if (t.isSelected()) {
                        tempTravellers.add(t);
                    }
                }
                Intent intent = new Intent(mActivity, ActivityCreateOrder.class);
                Bundle bundle = new Bundle();
                // Stored under "travellers". The cast compiles because the runtime object is an
                // ArrayList, which is Serializable.
                bundle.putSerializable("travellers", (Serializable) tempTravellers);
                intent.putExtras(bundle);
                // The intent only carries the data back to the activity that started this one for
                // a result. The ActivityCreateOrder class named in it is not launched here.
                this.setResult(RESULT_OK, intent);
                finish();

            }
        }
    }

    /**
     * 把旅客信息展开成乘客列表，并按首字母生成排序用的数据
     */
    final List<SortModelTraveller> filledData() {
        // Clears travellers and rebuilds it, so calling this again never duplicates entries. Each
        // traveller takes its group's character, and its row's sort letter is that character only
        // when it is exactly one uppercase letter A–Z.
        List<SortModelTraveller> mSortList = new ArrayList<SortModelTraveller>();
        if (travellers != null) {
            travellers.clear();
        }
        for (int i = 0; i < travellerInfos.size(); i++) {
            List<Traveller> tem = travellerInfos.get(i).getTraveller();
            for (Traveller t : tem) {
                t.setCharacter(travellerInfos.get(i).getCharacter());
            }
            travellers.addAll(tem);

        }
        if (travellers != null && travellers.size() > 0) {
            for (int i = 0; i < travellers.size(); i++) {
                Traveller tempTraveller = travellers.get(i);
                SortModelTraveller mSortTraveller = new SortModelTraveller();
                mSortTraveller.setItem(tempTraveller);
                String pinyin = tempTraveller.getCharacter();

                String sortString = pinyin;

                // matches needs the whole string to be a single uppercase letter. A group
                // character "W" gives "W", while "#", "w" or a two-letter value gives "#".
                if (sortString.matches("[A-Z]")) {
                    mSortTraveller.setSortLetters(sortString.toUpperCase());
                } else {
                    mSortTraveller.setSortLetters("#");
                }
                mSortList.add(mSortTraveller);
            }

        }

        return mSortList;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_passanger);

        // Default true, matching the fields' meaning of "price available".
        hasChdPrice = getIntent().getBooleanExtra("hasChdPrice", true);
        hasInfPrice = getIntent().getBooleanExtra("hasInfPrice", true);

        isArmy = getIntent().getStringExtra("isArmy");

        //由填写出行信息带来的已经选过的乘客
        travellerKeys = (List<String>) getIntent().getSerializableExtra("travellerKeys");

        /**
         * 返回按钮
         */
        mImgBack = (ImageView) findViewById(R.id.back);
        // Closes the screen even when canSubmit rejected the selection, and in that case no result
        // is set.
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
                finish();
            }
        });


        // Setting empty text runs the text watcher, which points mSourceDateList back at
        // mDateList. The adapter is then rebuilt over that list.
        mTvSearch = (TextView) findViewById(R.id.begin_search);
        mTvSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTvInput.setText("");
                sortAdapter = new SortTranvelAdapter(mActivity, mSourceDateList);
                mTravellerListView.setAdapter(sortAdapter);
                sortAdapter.notifyDataSetChanged();
            }
        });

        mTvInput = (EditText) findViewById(R.id.search_input);
        mTvInput.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // 当输入框为空的时候
                if (StringUtils.isEmpty(mTvInput.getText().toString())) {
                    isSearch = false;
                    mSideBar.setVisibility(View.VISIBLE);

                    mSourceDateList = mDateList;

                    sortAdapter = new SortTranvelAdapter(mActivity, mSourceDateList);
                    mTravellerListView.setAdapter(sortAdapter);
                    sortAdapter.notifyDataSetChanged();

                } else {
                    // The side bar is hidden because its letter jump relies on the sorted full
                    // list. The assignment from mSearchDateList is overwritten at once by the new
                    // list that searchPassenger returns.
                    mSideBar.setVisibility(View.GONE);
                    //sourceData 清空数据
                    mSearchDateList.clear();

                    mSourceDateList = mSearchDateList;

                    //存在输入
                    isSearch = true;
                    //名字转化为拼音 并进行过滤匹配
                    mSourceDateList = searchPassenger();
                    LogUtils.e("SSS", "search size:" + mSourceDateList.size());

                    sortAdapter = new SortTranvelAdapter(mActivity, mSourceDateList);
                    mTravellerListView.setAdapter(sortAdapter);
                    sortAdapter.notifyDataSetChanged();
                }
            }
        });


        mAdd = (TextView) findViewById(R.id.tv_add);
        mAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ActivityAddPassenger.class);
                // Request code 107 is the one onActivityResult matches to reload after a traveller
                // is added.
                startActivityForResult(intent, 107);
            }
        });

        mTvOK = (TextView) findViewById(R.id.tv_ok);
        mTvOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onSubmit();
            }
        });


        //汉字转拼音
        mCharacterParser = new CharacterParser();
        mPinyinTravellerComparator = new PinyinTravellerComparator();


        // The side bar shows the touched letter in mDialog and scrolls the list to the first row
        // with that sort letter.
        mSideBar = (SideBar) findViewById(R.id.sidebar);
        mDialog = (TextView) findViewById(R.id.tv_dialog);
        mSideBar.setTextView(mDialog);

        //设置右侧触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (sortAdapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mTravellerListView.setSelection(position);
                }

            }
        });


        // Must be found before loadTravellerQuery, because its success callback sets the adapter
        // on this view.
        mTravellerListView = (ListView) findViewById(R.id.lv_traveller);

        loadTravellerQuery();

        mTravellerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid only because mSourceDateList is the list the current
                // adapter was built on.
                Traveller tempTraveller = mSourceDateList.get(position).getItem();

                ImageView mImageView = (ImageView) view.findViewById(R.id.checkbox);

                // Ticking checks, in order: the army paper rule, then the name format through
                // AddguojiPassenger.isName, then the child or infant price flag. Any failure shows
                // a toast and leaves the row unticked. Unticking is always allowed. The clicked
                // row's image is changed directly, and the flag is set on the shared Traveller so
                // later getView calls draw the same state.
                if (tempTraveller.isSelected() == false) {
                    //isArmy 为 1 时只允许军官证
                    if (StringUtils.isEquals("1", isArmy) && !StringUtils.isEquals("MI", tempTraveller.getPapers().get(0).getType())) {
                        ToastUtils.show(mActivity, "该报价只支持军官证");
                    } else if (!AddguojiPassenger.isName(tempTraveller.getName(), tempTraveller.getEnName())) {
                        ToastUtils.show(mActivity, "sorry,常旅客的姓名格式错误");
                    } else {
                        if (StringUtils.isEquals("CHD", tempTraveller.getType())) {
                            if (!hasChdPrice) {
                                ToastUtils.show(mActivity, "该报价不支持儿童");
                                return;
                            }
                        } else if (StringUtils.isEquals("INF", tempTraveller.getType())) {
                            if (!hasInfPrice) {
                                ToastUtils.show(mActivity, "该报价不支持婴儿");
                                return;
                            }
                        }
                        mImageView.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
                        tempTraveller.setSelected(true);
                    }
                } else {
                    mImageView.setImageResource(R.drawable.weixuanjuanjiaojuxing);
                    tempTraveller.setSelected(false);

                }

            }
        });


        //删除乘客信息
        mTravellerListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // Passes the adapter and travellers to the delete dialog so it can work on both.
                // Returning true consumes the long press, so the item click does not also toggle
                // the row.
                Traveller deleteItem = mSourceDateList.get(position).getItem();
                DialogUtils.showDeleteDialog(mActivity, position, deleteItem, sortAdapter, travellers);

                return true;
            }
        });


    }

    /**
     * 按输入内容的拼音过滤乘客
     */
    synchronized final List<SortModelTraveller> searchPassenger() {
        // Builds fresh rows from every traveller. A row is kept when the name, after
        // CharacterParser.getPinYinChar and lowercasing, contains the input converted the same
        // way. For example, a converted name "abc" and input "B" become "abc" and "b", which
        // match. Results keep travellers order, not comparator order. The method is synchronized
        // on the activity.
        List<SortModelTraveller> filedData = new ArrayList<SortModelTraveller>();
        if (travellers != null && travellers.size() > 0) {
            LogUtils.e("SSS", "traveller size:" + travellers.size());
            for (int i = 0; i < travellers.size(); i++) {
                Traveller tempTraveller = travellers.get(i);
                SortModelTraveller mSortTraveller = new SortModelTraveller();
                mSortTraveller.setItem(tempTraveller);
                String pinyin = tempTraveller.getCharacter();

                String sortString = pinyin;

                // Sort letters are filled exactly as in filledData, although headers stay hidden
                // during a search.
                if (sortString.matches("[A-Z]")) {
                    mSortTraveller.setSortLetters(sortString.toUpperCase());
                } else {
                    mSortTraveller.setSortLetters("#");
                }
                //模糊匹配
                String tempKey = tempTraveller.getName();

                // The input is read fresh from mTvInput for each traveller, not passed in.
                if (CharacterParser.getPinYinChar(tempKey).toLowerCase().contains(CharacterParser.getPinYinChar(mTvInput.getText().toString()).toLowerCase())) {
                    filedData.add(mSortTraveller);
                }
            }
        }
        return filedData;
    }

    /**
     * 查询旅客列表
     */
    private void loadTravellerQuery() {

        // The body is JSON built by hand: the app's request metadata under "requestMetaInfo" and
        // an empty query object under "TravellerQueryRequest".
        String texInfo = gson.toJson(TdxApp.getInstance().getRequestMetaInfo());

        TravellerQueryRequest mTravellerQueryRequest = new TravellerQueryRequest();
        String baseInfo = "{\"requestMetaInfo\":" + texInfo + "," + "\"TravellerQueryRequest\":" + gson.toJson(mTravellerQueryRequest) + "}";


        LogUtils.e("乘客列表请求：", baseInfo);
        RequestParams mRequestParams = new RequestParams();

        // If the encoding exception is thrown, only the stack trace is printed and the request is
        // still sent.
        try {
            mRequestParams.setBodyEntity(new StringEntity(baseInfo, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Passes 60000 to the HttpUtils constructor as the timeout in milliseconds. The callback
        // shows a loading message while the request runs.
        new HttpUtils(60000).send(HttpRequest.HttpMethod.POST, Urls.BASIC, mRequestParams,
                new RequestCallBackWithLoading<String>(mActivity, "正在加载，请稍后...") {
                    @Override
                    public void onDoInBackground(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject mJsonObject;


                            mJsonObject = new JSONObject(responseInfo.result);

                            String result = mJsonObject.get("TravellerQueryResponse").toString();

                            mTravellerQueryResponse = gson.fromJson(result, TravellerQueryResponse.class);

                            List<TravellerInfo> template = mTravellerQueryResponse.getTravellerInfo();

                            // A missing or empty traveller list leaves every earlier list
                            // untouched.
                            if (template != null && template.size() > 0) {
                                travellerInfos = template;
                                // The order matters: filledData rebuilds travellers, the shared
                                // list is sorted, and only then are the caller's keys ticked,
                                // because changeTravellerStatus walks the rebuilt travellers.
                                // mDateList and mSourceDateList are the same object, so the sort
                                // applies to both.
                                mDateList = filledData();
                                mSourceDateList = mDateList;

                                //排序
                                Collections.sort(mSourceDateList, mPinyinTravellerComparator);

                                changeTravellerStatus();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        super.onSuccess(responseInfo);
                        // A new adapter is made on each success, so its per-position view cache
                        // matches the new list.
                        sortAdapter = new SortTranvelAdapter(mActivity, mSourceDateList);

                        mTravellerListView.setAdapter(sortAdapter);
                        sortAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 选中已经选过的乘客
     */
    final void changeTravellerStatus() {
        // For each key, every traveller with an equal key is ticked. Nothing is unticked here, and
        // travellers whose keys are not listed keep the flag they arrived with.
        if (travellerKeys != null && travellerKeys.size() > 0) {
            for (String tt : travellerKeys) {
                for (Traveller t : travellers) {
                    if (StringUtils.isEquals(tt, t.getTravellerKey())) {
                        t.setSelected(true);
                    }
                }
            }
        }


    }


    /**
     * Binds sort rows to item views and maps sort letters to positions for the side bar. Instead
     * of reusing convertView, it keeps one inflated view per position in viewArray.
     */
    class SortTranvelAdapter extends BaseListAdapter<SortModelTraveller> implements
            SectionIndexer {
        SparseArray<View> viewArray = new SparseArray<View>();

        private List<SortModelTraveller> list = null;
        private Context mContext;

        public SortTranvelAdapter(Context context, List<SortModelTraveller> data) {
            super(context, data);
            this.mContext = context;
            this.list = data;
        }

        /**
         * 取名字的首字母（大写），非字母返回 "#"
         *
         * @param name
         * @return
         */
        private String getAlpha(String name) {

            // Uses the first character of the trimmed name. For example " wang" gives "W", and a
            // character outside A–Z after toUpperCase gives "#". An empty trimmed name would
            // throw.
            String sortKey = name.trim().substring(0, 1).toUpperCase();
            if (sortKey.matches("[A-Z]")) {
                return sortKey;
            } else {

                return "#";
            }

        }


        /**
         * 根据ListView的当前位置获取分类的首字母的Char ascii值
         */
        public int getSectionForPosition(int position) {

            // Returns the char code of the row's first sort letter. "A" gives 65 and "#" gives 35.
            char firstChar = list.get(position).getSortLetters().charAt(0);

            return firstChar;
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        public int getPositionForSection(int section) {
            // Linear scan for the first row whose sort letter, uppercased, equals the section. It
            // finds the true first row of a letter only when rows with that letter sit together,
            // as they do in the sorted full list. It returns -1 when no row matches.
            for (int i = 0; i < getCount(); i++) {
                String sortKey = list.get(i).getSortLetters();
                char firstChar = sortKey.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }


        @Override
        public Object[] getSections() {
            return null;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            SortModelTraveller mTemp = list.get(position);

            final ViewHolder viewHolder;
            // A cached view is returned for a position already drawn, and its holder comes from
            // the tag. Otherwise a new view is inflated and cached.
            if (viewArray.get(position) == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_traveller, null);

                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
                viewHolder.tvID = (TextView) convertView.findViewById(R.id.tv_ID);
                viewHolder.tvIDNum = (TextView) convertView.findViewById(R.id.tv_idnum);
                viewHolder.checkBox = (ImageView) convertView.findViewById(R.id.checkbox);
                viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.tv_catalog);


                viewArray.put(position, convertView);
                convertView.setTag(viewHolder);

            } else {
                convertView = viewArray.get(position);
                viewHolder = (ViewHolder) convertView.getTag();
            }

            //根据position获取分类的首字母的char ascii值

            int section = getSectionForPosition(position);
            //如果getPosition等于position则设置为可见
            if (position == getPositionForSection(section) && isSearch == false) {
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(mTemp.getSortLetters());
            } else {
                //隐藏
                viewHolder.tvLetter.setVisibility(View.GONE);
            }

            Traveller item = list.get(position).getItem();

            // Falls back to the English name when the Chinese name is empty.
            if (!StringUtils.isEmpty(item.getName())) {
                viewHolder.tvName.setText(item.getName());
            } else {
                viewHolder.tvName.setText(item.getEnName());
            }

            if (StringUtils.isEquals("ADU", item.getType())) {
                viewHolder.tvType.setText("成人");
            } else if (StringUtils.isEquals("CHD", item.getType())) {
                viewHolder.tvType.setText("儿童");
            } else if (StringUtils.isEquals("INF", item.getType())) {
                viewHolder.tvType.setText("婴儿");
            }
            // Every paper overwrites the two fields. The number shown comes from the last paper,
            // and the label from the last paper whose type is one of the four listed. A traveller
            // with no papers keeps the cached view's earlier text.
            for (IdentityPaper p : item.getPapers()) {
                //身份证
                if (StringUtils.isEquals("NI", p.getType())) {
                    viewHolder.tvID.setText("身份证");
                } else if (StringUtils.isEquals("PP", p.getType())) {
                    viewHolder.tvID.setText("护照");
                } else if (StringUtils.isEquals("ID", p.getType())) {
                    viewHolder.tvID.setText("其他");
                } else if (StringUtils.isEquals("MI", p.getType())) {
                    viewHolder.tvID.setText("军官证");
                }
                viewHolder.tvIDNum.setText(p.getNumber());
            }

            // Drawn from the shared flag, so ticks made in one list show in the other after the
            // adapter is rebuilt.
            if (item.isSelected()) {
                viewHolder.checkBox.setImageResource(R.drawable.xuanzhongyuanjiaojuxing);
            } else {
                viewHolder.checkBox.setImageResource(R.drawable.weixuanjuanjiaojuxing);
            }


            return convertView;
        }


        final class ViewHolder {
            TextView tvCatalog;
            TextView tvName;
            TextView tvType;
            TextView tvID;
            TextView tvIDNum;
            TextView tvLetter;
            ImageView checkBox;
        }
    }

    /**
     * 添加乘客
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the add screen triggers a reload. The keys of the current
        // ticks are saved before travellers is cleared, so changeTravellerStatus restores them
        // after the new response. When travellers is empty, the caller's original keys are kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 107:
                    //刷新乘客列表
                    if (travellers != null && travellers.size() > 0) {
                        List<String> selectedKeys = new ArrayList<String>();
                        for (Traveller t : travellers) {
                            if (t.isSelected()) {
                                selectedKeys.add(t.getTravellerKey());
                            }
                        }
                        travellerKeys = selectedKeys;
                        travellers.clear();
                    }
                    loadTravellerQuery();
                    if (sortAdapter != null) {
                        // Notifies the existing adapter straight away. The reload's own onSuccess
                        // installs a new adapter over the refreshed list.
                        sortAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
