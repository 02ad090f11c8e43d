/*
 * Full-screen bottom popup for filtering international flights by a departure time range, by
 * flight number and, when enabled, by city. Three tabs switch between a range seekbar and two
 * checkbox lists. In each list, row 0 is an "all" row, and SparseBooleanArrays keyed by row
 * position hold the ticks. Callers load data with setList and setCityNames (and setCity to show
 * the city tab), may preset choices through intFlightList, intCityNamesList and initSeekbar, then
 * call show. Submit passes the chosen flight numbers, the start/end time pair and the chosen city
 * names to the OnPopItemBtnListner, while each tab's marker image and the clear button's colour
 * show whether that filter differs from its default.
 */
package com.solvarex.tdx.widget.calenderlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvarex.tdx.finals.Urls;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.tdx.adapter.BaseListAdapter;
import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.international.GroupItem;
import com.solvarex.tdx.util.CommonUtils;
import com.solvarex.tdx.util.LogUtils;
import com.solvarex.tdx.widget.RangeSeekbar;
import com.solvarex.tdx.widget.RangeSeekbar.OnCursorChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 国际机票 筛选pop
 *
 */
@SuppressWarnings({"deprecation", "ResourceType"})
public class SelectorFlightPop extends PopupWindow implements
        OnClickListener {
    private LinearLayout fightLayout;
    private LinearLayout cityLayout;
    private LinearLayout timeLayout;
    private TextView timeText, flightText, cityText;
    private LinearLayout clearLayout;
    private TextView cancel, submit;
    // Each label holds a three-character prefix ("开始 " or "结束 ") followed by an HH:MM value;
    // showPonit and getSelectorTime cut the prefix off with substring(3).
    TextView fromTime, endTime;
    private RangeSeekbar seekbar;
    private LinearLayout layout_clear;
    private TextView clear;
    private ListView listView, cityList;
    // Per-tab markers, shown while that tab's filter is not at its default.
    private ImageView img_time, img_flight, img_city;
    public Context mContent;
    // Flight rows by position; row 0 is the "all" row and its flight number text is shown as the
    // row label.
    private List<GroupItem> list = new ArrayList<GroupItem>();
    private List<String> cityNames = new ArrayList<String>();
    // Tick state per row position; index 0 set to true means "all", i.e. no filter. Both arrays
    // are created in setList / setCityNames, so those must run before any preset, click or submit
    // that reads them.
    SparseBooleanArray isSelect, isCitySelect;
    // Full-screen root; tapping it notifies mDismissListener and closes the popup.
    private RelativeLayout bg;

    private LinearLayout seekLayout;

    private OnPopCancelListener cancelListener;

    public SelectorFlightPop(Context context) {
        this(context, null);
    }

    public SelectorFlightPop(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorFlightPop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // Only the bg tap calls this listener; cancel and submit do not.
    public OnDismissListener mDismissListener;

    private void initView(final Context context) {
        mContent = context;
        // Width and height come from the screen metrics, so the popup covers the whole screen and
        // bg can catch taps around the panel.
        int height = CommonUtils.getScreenParams(context).heightPixels;
        int width = CommonUtils.getScreenParams(context).widthPixels;
        setWidth(width);
        setHeight(height);
        // A fully transparent background; with focusable and outside-touchable set, a touch
        // outside the content closes the popup.
        setBackgroundDrawable(new ColorDrawable(0x0000000));
        setFocusable(true);
        // 设置允许在外点击消失
        setOutsideTouchable(true);
        // 设置动画
        this.setAnimationStyle(R.style.popselect_style);
        View view = View.inflate(context, R.layout.selector_fight_pop, null);
        this.setContentView(view);
        initContentView(view);
    }

    // Type 0 clears every visual filter hint and moves the seekbar back to the full day; any other
    // type only switches the clear button to its active style. Type 0 does not touch the tick
    // arrays, so the clear case in onClick resets them separately.
    final void resetLayoutClear(int type) {
        if (type == 0) {
            resetClearText();
            img_time.setVisibility(View.GONE);
            img_flight.setVisibility(View.GONE);
            img_city.setVisibility(View.GONE);
            // Cursors go to the first and last seekbar items, matching the "00:00" and "24:00"
            // labels set below.
            seekbar.setCursorInitPosition(0, seekbar.getItemCount() - 1);
            fromTime.setText("开始 00:00");
            endTime.setText("结束 24:00");
        } else {
            clear.setTextColor(mContent.getResources().getColor(
                    R.color.blue_select));
            layout_clear.setBackgroundResource(R.drawable.border_shaixuan_white);
        }
    }

    // Puts the clear button back to its inactive grey style.
    final void resetClearText() {
        clear.setTextColor(mContent.getResources().getColor(
                R.color.name_bg));
        layout_clear.setBackgroundResource(R.drawable.border_shaixuan);
    }

    // Ticks only row 0; for example a size of 4 gives {0:true, 1:false, 2:false, 3:false}, which
    // getSelection reports as an empty list.
    final void resetFlightList() {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                isSelect.put(0, true);
            } else {
                isSelect.put(i, false);
            }
        }
    }

    final void resetCityList() {
        int size = cityNames.size();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                isCitySelect.put(0, true);
            } else {
                isCitySelect.put(i, false);
            }
        }
    }

    private void initListView() {
        // A new adapter is built on every call, including each flight tab click; ticks survive
        // because they live in isSelect, not in the adapter.
        adapter = new FlightAdapter(mContent, list);
        listView.setAdapter(adapter);
    }

    private void initCityLayout() {
        initCityAdapter();
        cityList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The "all" row clears every city tick and hides the city marker instead of
                // toggling.
                if (position == 0) {// 全选直接重置
                    resetCityList();
                    resetClearText();
                    img_city.setVisibility(View.GONE);
                } else {
                    img_city.setVisibility(View.VISIBLE);
                    // Picking a single city drops "all" and flips that row; for example, tapping
                    // row 2 while it is false sets it to true, and tapping it again sets it back
                    // to false.
                    isCitySelect.put(0, false);
                    if (isCitySelect.get(position)) {
                        isCitySelect.put(position, false);
                    } else {
                        isCitySelect.put(position, true);
                    }
                    // 重置后边筛选
                    resetLayoutClear(1);
                }
                // mCityAdapter may still be null if setCity(true) has not built it.
                if (mCityAdapter != null)
                    mCityAdapter.notifyDataSetChanged();

            }
        });
    }

    FlightAdapter adapter;

    /**
     * 初始化 视图布局
     *
     * @param view
     */
    public void initContentView(View view) {
        cancel = (TextView) view.findViewById(R.id.tv_cancel);
        submit = (TextView) view.findViewById(R.id.tv_sure);
        clearLayout = (LinearLayout) view.findViewById(R.id.layout_clear);
        timeLayout = (LinearLayout) view.findViewById(R.id.layout_district);
        fightLayout = (LinearLayout) view.findViewById(R.id.layout_hotel);
        timeText = (TextView) view.findViewById(R.id.tv_district);
        flightText = (TextView) view.findViewById(R.id.tv_hotel);
        seekbar = (RangeSeekbar) view.findViewById(R.id.seekbar);
        fromTime = (TextView) view.findViewById(R.id.fromTime);
        endTime = (TextView) view.findViewById(R.id.endTime);
        seekLayout = (LinearLayout) view.findViewById(R.id.seekLayout);

        img_time = (ImageView) view.findViewById(R.id.img_district);
        img_flight = (ImageView) view.findViewById(R.id.img_hotel);
        clear = (TextView) view.findViewById(R.id.tv_clear);
        layout_clear = (LinearLayout) view.findViewById(R.id.layout_clear);

        cityLayout = (LinearLayout) view.findViewById(R.id.layout_city);
        cityText = (TextView) view.findViewById(R.id.tv_city);
        img_city = (ImageView) view.findViewById(R.id.img_city);
        listView = (ListView) view.findViewById(R.id.lv_detail);
        cityList = (ListView) view.findViewById(R.id.cityList);
        bg = (RelativeLayout) view.findViewById(R.id.bg);
        bg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDismissListener.onDissMiss();
                dismiss();
            }
        });
        initListView();
        // Same toggle rules as the city list: row 0 resets to "all", and any other row clears row
        // 0 and flips its own tick.
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position == 0) {// 全选直接重置
                    resetFlightList();
                    resetClearText();
                    img_flight.setVisibility(View.GONE);

                } else {
                    img_flight.setVisibility(View.VISIBLE);
                    isSelect.put(0, false);
                    if (isSelect.get(position)) {
                        isSelect.put(position, false);
                    } else {
                        isSelect.put(position, true);
                    }
                    // 重置后边筛选
                    resetLayoutClear(1);
                }
                adapter.notifyDataSetChanged();

            }
        });

        // Each cursor move rewrites its label and then calls showPonit, which reads the labels
        // back to decide the marker and clear-button state.
        seekbar.setOnCursorChangeListener(new OnCursorChangeListener() {

            @Override
            public void onRightCursorChanged(int index, String value) {
                endTime.setText("结束 " + value);
                showPonit();
            }

            @Override
            public void onLeftCursorChanged(int index, String value) {
                fromTime.setText("开始 " + value);
                showPonit();
            }
        });
        // layout_clear and clearLayout refer to the same view, so both registrations lead to the
        // same case in onClick.
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        fightLayout.setOnClickListener(this);
        layout_clear.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
    }

    public void intFlightList(List<String> flights) {
        // Presets flight ticks from flight numbers. Rows whose number matches any given entry are
        // ticked, and row 0 is skipped as the "all" row. An empty or null input ticks "all"
        // instead. Rows that match nothing keep their current value.
        if (flights != null && flights.size() > 0) {
            isSelect.put(0, false);
            for (int i = 1; i < list.size(); i++) {
                for (int g = 0; g < flights.size(); g++) {
                    if (list.get(i).getFlightNo().equals(flights.get(g))) {
                        isSelect.put(i, true);
                    }
                }
            }
            resetLayoutClear(1);
            img_flight.setVisibility(View.VISIBLE);
        } else {
            isSelect.put(0, true);
        }
        adapter.notifyDataSetChanged();
    }

    public void initSeekbar(String fromTimes, String endTimes) {
        // Cursor positions are indexes into this string array; the same values appear in the
        // labels.
        String[] times = mContent.getResources().getStringArray(R.array.selectArray);
        // If a given time is not found in the array, its cursor keeps the default, the first item
        // for the start and the last item for the end; for repeated entries the last match wins.
        int formIndex = 0, endIndex = times.length - 1;
        // When either argument is null, the seekbar and labels are left unchanged.
        if (fromTimes != null && endTimes != null) {
            for (int i = 0; i < times.length; i++) {
                if (times[i].equals(fromTimes)) {
                    formIndex = i;
                }
                if (times[i].equals(endTimes)) {
                    endIndex = i;
                }
            }
            seekbar.setCursorInitPosition(formIndex, endIndex);
            fromTime.setText("开始 " + times[formIndex]);
            endTime.setText("结束 " + times[endIndex]);
            showPonit();
        }
    }

    CityAdapter mCityAdapter;

    private void initCityAdapter() {
        // The adapter wraps the current cityNames list; calling setCityNames later swaps the field
        // to a new list, and this adapter keeps the list it was given.
        mCityAdapter = new CityAdapter(mContent, cityNames);
        cityList.setAdapter(mCityAdapter);
    }

    public void intCityNamesList(List<String> cityNames) {
        // Matches city names the same way intFlightList matches flight numbers; the parameter
        // shadows the field, so this.cityNames is the row source.
        if (cityNames != null && cityNames.size() > 0) {
            isCitySelect.put(0, false);
            for (int i = 1; i < this.cityNames.size(); i++) {
                for (int g = 0; g < cityNames.size(); g++) {
                    if (this.cityNames.get(i).equals(cityNames.get(g))) {
                        isCitySelect.put(i, true);
                    }
                }
            }
            resetLayoutClear(1);
            img_city.setVisibility(View.VISIBLE);
        } else {
            isCitySelect.put(0, true);
        }
        if (mCityAdapter != null)
            mCityAdapter.notifyDataSetChanged();
    }

    // 多选
    private List<String> getSelection() {// 获取选中的位置
        // Returns the ticked flight numbers, or an empty list as soon as row 0 ("all") is ticked.
        List<String> selectList = new ArrayList<String>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i == 0 && isSelect.get(0)) {// 如果选中第一个全选ture，直接返回，不需要获取数据
                break;
            }
            if (isSelect.get(i)) {
                selectList.add(list.get(i).getFlightNo());
            }
        }
        return selectList;
    }

    // 多选
    private List<String> getCityNamesSelected() {// 获取选中的位置
        // City counterpart of getSelection: an empty list means the "all" row is ticked.
        List<String> selectList = new ArrayList<String>();
        int size = cityNames.size();
        for (int i = 0; i < size; i++) {
            if (i == 0 && isCitySelect.get(0)) {// 如果选中第一个全选ture，直接返回，不需要获取数据
                break;
            }
            if (isCitySelect.get(i)) {
                selectList.add(cityNames.get(i));
            }
        }
        return selectList;
    }

    private String[] getSelectorTime() {// 获取选中的时间段
        // Strips the label prefix, so "开始 06:00" gives "06:00"; the result is {start, end}, for
        // example {"00:00", "24:00"} for the full day.
        String[] fromAnEndTime = new String[2];
        fromAnEndTime[0] = fromTime.getText().toString()
                .substring(3, fromTime.length());
        fromAnEndTime[1] = endTime.getText().toString()
                .substring(3, endTime.length());
        return fromAnEndTime;
    }

    public void setList(List<GroupItem> list) {
        // The previous list object is emptied before the field is pointed at the new one, unless
        // it is the same object.
        if (this.list != list)
            this.list.clear();
        this.list = list;
        // Replaces the tick array with only "all" ticked, so earlier flight ticks are dropped.
        isSelect = new SparseBooleanArray(this.list.size());
        isSelect.put(0, true);
        adapter.notifyDataSetChanged();
    }

    public void setCityNames(List<String> cityNames) {
        // Same replace-and-reset steps as setList, for the city rows.
        if (this.cityNames != cityNames)
            this.cityNames.clear();
        this.cityNames = cityNames;
        isCitySelect = new SparseBooleanArray(this.cityNames.size());
        isCitySelect.put(0, true);
        if (mCityAdapter != null)
            mCityAdapter.notifyDataSetChanged();
        LogUtils.e("selectorPop==", "==>" + cityNames.size());
    }

    // Receives the result on submit: flight numbers, the {start, end} time pair and city names;
    // empty lists mean "all".
    public interface OnPopItemBtnListner {
        void submitClickListener(List<String> selectedFlights, String[] dateFromAnEnd,
                                 List<String> selectedCities);
    }

    private OnPopItemBtnListner listner;

    public void setOnPopItemBtnListner(OnPopItemBtnListner listner) {
        this.listner = listner;
    }

    public void setOnPopCancelListener(OnPopCancelListener listner) {
        this.cancelListener = listner;
    }

    public interface OnPopCancelListener {
        public void onCancelListener();
    }

    // Each argument is 0 for the active tab or 1 for an inactive tab. Index 0 picks the white
    // background, the blue text and View.VISIBLE (0); index 1 picks the other colours and
    // View.GONE (8). For example, selectMenu(1, 0, 1) shows only the flight list.
    private void selectMenu(int time, int flight, int city) {// 供选择好位置，显示不同的控件
        int[] intBg = {R.color.white, R.color.new_bg};
        int[] intTc = {R.color.blue_new, R.color.font_nor};

        int[] visibilityFF = {0, 8};
        timeLayout.setBackgroundColor(mContent.getResources().getColor(
                intBg[time]));
        timeText.setTextColor(mContent.getResources().getColor(intTc[time]));

        fightLayout.setBackgroundColor(mContent.getResources().getColor(
                intBg[flight]));
        flightText.setTextColor(mContent.getResources().getColor(intTc[flight]));

        listView.setVisibility(visibilityFF[flight]);
        seekLayout.setVisibility(visibilityFF[time]);
        // cityLayout
        cityList.setVisibility(visibilityFF[city]);
        cityLayout.setBackgroundColor(mContent.getResources().getColor(
                intBg[city]));
        cityText.setTextColor(mContent.getResources().getColor(intTc[city]));
    }

    @Override
    public void onClick(View v) {
        // The tab cases only change which panel shows; filter state is kept across tab switches.
        switch (v.getId()) {
            case R.id.layout_hotel:
                selectMenu(1, 0, 1);
                initListView();
                break;
            case R.id.layout_district:
                selectMenu(0, 1, 1);
                break;
            case R.id.layout_city:
                selectMenu(1, 1, 0);
                initCityAdapter();
                break;
            case R.id.layout_clear:
                // Clear resets the hints, the seekbar and both tick arrays back to "all".
                resetLayoutClear(0);
                adapter.notifyDataSetChanged();
                resetFlightList();
                resetCityList();
                if (mCityAdapter != null)
                    mCityAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancel:
                // Cancel closes the popup first and then notifies cancelListener.
                dismiss();
                cancelListener.onCancelListener();
                break;
            case R.id.tv_sure:
                dismiss();
                // The selections are read before resetFlightList runs, so the listener gets the
                // user's ticks. The flight ticks are then reset to "all"; city ticks and the
                // seekbar are kept.
                listner.submitClickListener(getSelection(), getSelectorTime(),
                        getCityNamesSelected());
                resetFlightList();
                break;
            default:
                break;
        }
    }

    final void showPonit() {
        // Reads the times back from the labels. Only the exact range "00:00" to "24:00" counts as
        // unfiltered: it hides the time marker and greys the clear button, and any other range
        // shows the marker and activates the clear button.
        String fromT = fromTime.getText().toString()
                .substring(3, fromTime.length());
        String endT = endTime.getText().toString()
                .substring(3, endTime.length());
        if (fromT.equals("00:00") && endT.equals("24:00")) {
            img_time.setVisibility(View.GONE);
            resetClearText();
        } else {
            img_time.setVisibility(View.VISIBLE);
            resetLayoutClear(1);
        }
    }

    // Holder shared by both adapters; iconFight is only set for flight rows past row 0.
    static class ViewHolder {
        public ImageView select;
        public TextView text;
        public ImageView iconFight;
    }

    // Renders flight rows from the outer list and isSelect fields instead of its own mList; row 0
    // is a plain "all" row, and other rows also show an airline icon.
    public class FlightAdapter extends BaseListAdapter<GroupItem> {

        public DisplayImageOptions options;

        public FlightAdapter(Context context, List<GroupItem> mList) {
            super(context, mList);
            this.mList = mList;
            // Images are cached in memory and on disk and decoded as RGB_565. The view is cleared
            // and a placeholder is shown while loading, and images are drawn with rounded corners.
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_zhanweitu).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型//
                    .resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(300)).build();

        }

        @Override
        public int getViewTypeCount() {
            // Two types, so recycled "all" rows and flight rows are never swapped; the flight row
            // holder needs iconFight, which the "all" row holder never sets.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0)
                return 0;
            else
                return 1;
        }

        @Override
        public View getView(int position, View view, ViewGroup group) {
            // The row model comes from the outer list, so rows follow whatever list setList last
            // set.
            GroupItem model = list.get(position);
            ViewHolder holder;
            if (getItemViewType(position) == 0) {// 全选item
                if (view == null) {
                    holder = new ViewHolder();
                    view = mInflater.inflate(R.layout.item_detail, null);
                    holder.select = (ImageView) view.findViewById(R.id.img_detail);
                    holder.text = (TextView) view.findViewById(R.id.tv_detail);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                holder.text.setText(model.getFlightNo());
                if (isSelect.get(position)) {
                    holder.select
                            .setBackgroundResource(R.drawable.xuanzhongyuanjiaojuxing);
                    holder.text.setTextColor(mContent.getResources().getColor(
                            R.color.blue_new));
                } else {
                    holder.select
                            .setBackgroundResource(R.drawable.weixuanjuanjiaojuxing);
                    holder.text.setTextColor(mContent.getResources().getColor(
                            R.color.font_nor));
                }
            } else {// 航线列表
                if (view == null) {
                    holder = new ViewHolder();
                    view = mInflater.inflate(R.layout.item_detail, null);
                    holder.select = (ImageView) view.findViewById(R.id.img_detail);
                    holder.text = (TextView) view.findViewById(R.id.tv_detail);
                    holder.iconFight = (ImageView) view.findViewById(R.id.icon_flight);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                // A ticked row gets the selected box image and the blue text; an unticked row gets
                // the plain box and the normal text colour.
                if (isSelect.get(position)) {
                    holder.select
                            .setBackgroundResource(R.drawable.xuanzhongyuanjiaojuxing);
                    holder.text.setTextColor(mContent.getResources().getColor(
                            R.color.blue_new));
                } else {
                    holder.select
                            .setBackgroundResource(R.drawable.weixuanjuanjiaojuxing);
                    holder.text.setTextColor(mContent.getResources().getColor(
                            R.color.font_nor));
                }
                holder.text.setText(model.getFlightNo());

                holder.iconFight.setVisibility(View.VISIBLE);
                // The icon URL is the model's relative path prefixed with the image service base.
                ImageLoader.getInstance().displayImage(
                        Urls.IMAGE_SERVICE + model.getIconUrl(),
                        holder.iconFight, options);
            }
            return view;
        }
    }

    // 在底部弹出
    public void show(View parent) {
        // Shown at the bottom of the window that holds parent; the popup is full-screen, so its
        // layout decides where the panel appears.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setOnDismissListener(OnDismissListener mDismissListener) {
        // Replaces PopupWindow's own dismiss listener setter with this class's interface; the
        // listener is called only from the bg tap.
        this.mDismissListener = mDismissListener;
    }

    public interface OnDismissListener {
        void onDissMiss();

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private boolean isCity = false;

    // The city tab is hidden unless this is called with true; only then are the city adapter and
    // its click handler created. Calling it with false neither hides the tab nor clears city
    // state.
    public void setCity(boolean isCity) {
        this.isCity = isCity;
        if (isCity) {
            cityLayout.setVisibility(View.VISIBLE);
            initCityLayout();
        }
    }

    // Plain text rows with ticks from isCitySelect; row 0 is the "all" row and is rendered like
    // any other city.
    public class CityAdapter extends BaseListAdapter<String> {

        public CityAdapter(Context context, List<String> mList) {
            super(context, mList);
            this.mList = mList;
        }

        @Override
        public View getView(int position, View view, ViewGroup group) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = mInflater.inflate(R.layout.item_detail, null);
                holder.select = (ImageView) view.findViewById(R.id.img_detail);
                holder.text = (TextView) view.findViewById(R.id.tv_detail);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Reads from the adapter's own list, unlike FlightAdapter, so it shows the list given
            // when this adapter was built.
            holder.text.setText(mList.get(position));
            if (isCitySelect.get(position)) {
                holder.select
                        .setBackgroundResource(R.drawable.xuanzhongyuanjiaojuxing);
                holder.text.setTextColor(mContent.getResources().getColor(
                        R.color.blue_new));
            } else {
                holder.select
                        .setBackgroundResource(R.drawable.weixuanjuanjiaojuxing);
                holder.text.setTextColor(mContent.getResources().getColor(
                        R.color.font_nor));
            }

            return view;
        }
    }
}
