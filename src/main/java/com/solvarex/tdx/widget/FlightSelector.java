/*
 * A three-tab filter bar for flight lists (type, price, more filters) that keeps each tab's
 * highlight state, turns taps into onSelectedListener callbacks, and remembers the last submitted
 * "more" filters so the popup reopens with them. The host sets isSingle, isDomesitc, isInterFirst,
 * the flight list and the listener; while the list is null or empty every tab only shows a toast.
 * In domestic mode the type tab toggles time order; otherwise it opens PopFlightType, whose result
 * goes through flightTypeStyle. Price and type sorting exclude each other through typeSelected and
 * priceSelected, which the popup's submit and dismiss handlers read to re-notify the listener and
 * restore highlights.
 */
package com.solvarex.tdx.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.tdx.army.R;
import com.solvarex.tdx.entity.international.GroupItem;
import com.solvarex.tdx.util.ToastUtils;
import com.solvarex.tdx.widget.calenderlist.SelectorFlightPop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 来决定机票筛选的状态
 * 当前存在两种筛选状态 国际/国内
 * 但国内和国际筛选的内容有区别,其中在筛选框上都有类型，价格，更多筛选三类
 * 在国内:
 * 类型下：包括时间排序及时间筛选
 * 更多筛选：中只存在时间筛选
 * 国际：
 * 类型下：航班类型选择
 * 更多筛选需要区分是否有经停来处理
 * 该组件为了让外部了解不同组件中的展现状态，方法命名以(is,set,get)开头的方法将会与不同的组件交互，其余方法为内部自行处理
 *
 */
public class FlightSelector extends LinearLayout{
    Context mContext;

    private View mView;
    TextView type;                    //类型 具体国内和国际类型不同需要区分
    TextView price;                   //价格 依据升序还是降序去展现
    TextView more;                    //更多 用来展现筛选条件
    ImageView type_image;             //箭头图片
    ImageView price_image;            //箭头图片
    ImageView more_img;               //小红点图片

    /**
     * Set by setDomesitc; decides whether the type tab toggles time order or opens the flight-type
     * popup, and which icon isDomestic() restores.
     */
    boolean isDomesitc;               // 国内国际标志位
    private boolean isSingle;         // 航班类型是单程还是往返 true 单程 false 往返
    /**
     * Flipped by each price tap: from false, the first tap makes it true and shows the low-to-high
     * label. performDomesticFlightType and performFlight put it back to false.
     */
    boolean isPriceFromLow=false;      //机票是否是依据价格升序排列,默认为false,降序
    /**
     * Flipped by each domestic type tap; priceSelected sets it to false and performFlight derives
     * it from isPriceFromLow.
     */
    boolean isTimeFromMorning =true;//机票时间是依据早晨开始还是夜晚开始,默认为earilst，早晨->夜晚
    /**
     * Codes 0–2 when isSingle (all, direct, transfer) and 0–4 for round trips, matching the cases
     * in flightTypeStyle and setFlightType.
     */
    int flightType=0;                 //航班类型
    private boolean isInterFirst = false; //是否是国际经停航程

    /**
     * moreSelected decides whether more_img reappears after a price or type tap; typeSelected and
     * priceSelected tell the popup's submit and dismiss handlers which tab to re-notify and
     * re-highlight.
     */
    boolean moreSelected;            //更多筛选是否已经被点选,这里为了记录上一次筛选条件的状态
    boolean priceSelected;           //价格筛选是否已经被点选,这里为了记录上一次筛选条件的状态
    boolean typeSelected;            //类型筛选是否已经被点选,这里为了记录上一次筛选条件的状态

    List<GroupItem> mGroupList;  //所有机票集合
    private List<String> cityNames; //经停城市代号集合
    /**
     * The record fields hold the last submitted popup filters: showPop feeds them back in, and
     * resetTab clears them.
     */
    private List<String> recordFlight=new ArrayList<String>(); //初始化进入列表页面前默认的航班号集合
    private List<String > recordCitys=new ArrayList<String>(); //初始化进入列表页面前默认的经停城市代号集合
    /**
     * Holds two nulls until record() stores the array the popup handed back.
     */
    private String[] recordTime=new String[2]; //初始化进入列表页面前默认的时间数组

    private LayoutInflater mInflater;

    onSelectedListener mListener;

    public FlightSelector(Context context) {
        this(context, null);
    }

    public FlightSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init must run first: it inflates selector_status into mView, which bindView searches, and
     * initEvent attaches listeners to the views bindView found.
     */
    public FlightSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        bindView();
        initEvent();
    }

    private void bindView() {
        type=(TextView)mView.findViewById(R.id.director);
        price=(TextView)mView.findViewById(R.id.price);
        more=(TextView)mView.findViewById(R.id.more);
        type_image=(ImageView)mView.findViewById(R.id.point_direct);
        price_image=(ImageView)mView.findViewById(R.id.point_price);
        more_img=(ImageView)mView.findViewById(R.id.point_more);
    }

    private List<String> doubleDatas(){
        // Round-trip labels come from the fligtType string array; Arrays.asList gives a fixed-size
        // list backed by that array.
        return Arrays.asList(mContext.getResources().getStringArray(R.array.fligtType));
    }

    /**
     * 默认为飞机类型的筛选
     */
    final void flightTypeStyle(int type){
        // Code 0 gets the unselected color and icon, each other listed code the selected ones; a
        // code outside the cases is still stored but leaves label and style unchanged.
        flightType = type;
        if (isSingle){
            switch (type){
                case 0://全部
                    this.type.setText(mContext.getString(R.string.flight_type_all));
                    // 渲染框的样式设置
                    resetMenuStyle(this.type, R.color.name_bg, R.drawable.fly);
                    break;
                case 1://直飞
                    this.type.setText(mContext.getString(R.string.flight_type_direct));
                    resetMenuStyle(this.type, R.color.blue_select, R.drawable.fly_click);
                    break;
                case 2://中转
                    this.type.setText(mContext.getString(R.string.flight_type_stop));
                    resetMenuStyle(this.type, R.color.blue_select, R.drawable.fly_click);
                    break;
            }
        }else {
            switch (type){
                case 0://全部
                    this.type.setText(mContext.getString(R.string.flight_type_all));
                    // 渲染框的样式设置
                    resetMenuStyle(this.type, R.color.name_bg, R.drawable.fly);
                    break;
                case 1://直飞+直飞
                    this.type.setText("直+直");
                    // 渲染框的样式设置
                    resetMenuStyle(this.type, R.color.blue_select, R.drawable.fly_click);
                    break;
                case 2://中转+直飞
                    this.type.setText("转+直");
                    // 渲染框的样式设置
                    resetMenuStyle(this.type, R.color.blue_select, R.drawable.fly_click);
                    break;
                case 3://直飞+不限
                    this.type.setText("直+不限");
                    // 渲染框的样式设置
                    resetMenuStyle(this.type, R.color.blue_select, R.drawable.fly_click);
                    break;
                case 4://中转+不限
                    this.type.setText("转+不限");
                    // 渲染框的样式设置
                    resetMenuStyle(this.type, R.color.blue_select, R.drawable.fly_click);
                    break;
            }
        }


        //航班类型改变后重置各Tab以及价格和更多筛选的状态
        resetTab();
        // Runs after resetTab so the price and more tabs fall back to their defaults and
        // typeSelected ends true, which makes the next popup submit re-notify the time order
        // rather than price.
        performFlight();
    }

    final  void goneView(View view){
        view.setVisibility(View.GONE);
    }

    private void init(Context context) {
        mContext=context;
         //渲染整个视图
        mInflater=LayoutInflater.from(mContext);
        mView=mInflater.inflate(R.layout.selector_status, null);
        this.addView(mView);
    }

    private void initEvent() {
        type.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Domestic taps flip the time order on the spot; international taps open the type
                // popup.
                if(mGroupList != null && mGroupList.size() > 0){
                    if(isDomesitc) {
                        performDomesticFlightType();
                    } else {
                        showFlightType();
                    }

                }else{
                    ToastUtils.show(mContext,mContext.getString(R.string.nodatas));
                }
            }
        });

        price.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(mGroupList!=null&&mGroupList.size()>0) {
                    // perfromPrice sets the tab styles first, then priceSelected flips the order
                    // and notifies the listener.
                    perfromPrice();
                    priceSelected();
                }else{
                    ToastUtils.show(mContext,mContext.getString(R.string.nodatas));
                }
            }
        });

        more.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if(mGroupList != null && mGroupList.size() > 0){
                    // The popup is opened first; performMore then highlights the more tab and dims
                    // the others while it is shown, and the dismiss handler restores them.
                    showPop();
                    performMore();
                }else{
                    ToastUtils.show(mContext,mContext.getString(R.string.nodatas));
                }

            }
        });
    }

    /**
     * 判断国内外处理事件
     */
   private void isDomestic(){
        // Only resets the type tab's icon and color to unselected, a clock for domestic and a
        // plane for international; its label stays.
        if (isDomesitc){
            resetMenuStyle(type,R.color.name_bg,R.drawable.time);
        }else {
            resetMenuStyle(type, R.color.name_bg, R.drawable.fly);
        }
    }

    /**
     * 处理国内航班时间的点击事件
     */
   final  void performDomesticFlightType(){
       // mListener is called without a null check here, as in priceSelected, showFlightType and
       // showPop, so setListener must run before any tap. From the default true, the first tap
       // sends false and shows the from-night label.
       isTimeFromMorning = !isTimeFromMorning;
       mListener.onDomesticFlightType(isTimeFromMorning);
       if(isTimeFromMorning){
           type.setText(mContext.getString(R.string.fromMorning));
       }else{
           type.setText(mContext.getString(R.string.fromNight));
       }

       // Time and price sorting exclude each other: the price label and flags return to defaults
       // and the type tab takes the highlight.
       price.setText(mContext.getString(R.string.order_price));

       if(moreSelected){
           showView(more_img);
       }

       goneView(price_image);
       goneView(type_image);
        //重置控件的样式
        resetMenuStyle(price,R.color.name_bg,R.drawable.sort);
        resetMenuStyle(more, R.color.name_bg, R.drawable.filter);
        resetMenuStyle(type, R.color.blue_select, R.drawable.time_click);

        typeSelected=true;
        priceSelected=false;
        isPriceFromLow=false;
    }

    /**
     * 切换筛选状态处理重置事件
     */
    private void performFlight(){
        // Clears price sorting and the more tab's look after a type change; the type tab stays the
        // selected sort.
        resetMenuStyle(price,R.color.name_bg,R.drawable.sort);
        price.setText(mContext.getString(R.string.order_price));

        resetMenuStyle(more, R.color.name_bg, R.drawable.filter);

        goneView(type_image);
        typeSelected=true;
        priceSelected=false;
        moreSelected=false;
        isPriceFromLow=false;
        // isPriceFromLow was just set to false, so this always yields true, the morning-first
        // order.
        isTimeFromMorning = !isPriceFromLow;
    }

   final  void performMore(){
        isDomestic();
        resetMenuStyle(price, R.color.name_bg, R.drawable.sort);
        resetMenuStyle(more, R.color.blue_select, R.drawable.filter_clic);
    }

   final  void perfromPrice(){
        isDomestic();
        resetMenuStyle(price, R.color.blue_select, R.drawable.sort_click);
        resetMenuStyle(more, R.color.name_bg, R.drawable.filter);

        // Hides the price arrow; priceSelected below flips the order and the label.
        goneView(price_image);
    }


   final  void priceSelected(){
        isPriceFromLow = !isPriceFromLow;

        if(isPriceFromLow){
            price.setText(mContext.getString(R.string.fromlow));
        }else{
            price.setText(mContext.getString(R.string.fromHight));
        }

        mListener.onPriceSelected(isPriceFromLow);
        
        if(moreSelected){
            showView(more_img);
        }


        // Domestic only: the type tab drops its morning/night label back to the plain time-order
        // text.
        if(isDomesitc){
            type.setText(mContext.getString(R.string.order_time));
            goneView(type_image);
        }

        priceSelected=true;
        typeSelected=false;
        // Clearing typeSelected makes a later popup submit report the price order instead;
        // setFlightType then restores the type label from the stored code, which for code 0
        // changes nothing.
        isTimeFromMorning =false;
        setFlightType(flightType);
    }

    final void record(List<String> flightList,String[] time,List<String> cityList){
        // The two lists are refilled in place, so null flightList or cityList throws; recordTime
        // keeps the very array the popup returned, not a copy.
        recordFlight.clear();
        recordFlight.addAll(flightList);

        recordTime=time;

        recordCitys.clear();
        recordCitys.addAll(cityList);
    }

    /**
     * 重置TextView的样式
     * @param tv TextView 的对象
     * @param textColorId Text 的ColorId 的值
     * @param resourceId 顶部图标Drawable的ID
     */
   final void resetMenuStyle(TextView tv,int textColorId,int resourceId){
        // Looks up the color and drawable by id on every call; the drawable goes on top at its
        // intrinsic bounds and the other three sides are cleared.
        int textColor= getResources().getColor(textColorId);
        Drawable drawable = getResources().getDrawable(resourceId);
        // 渲染框的样式设置
        tv.setTextColor(textColor);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     *  重置所有Tab的状态 包括类型，价格，筛选
     */
    private void resetTab(){
        // Hides all three indicators and forgets the last popup filters; recordTime entries are
        // nulled in place, so the next showPop passes nulls to initSeekbar.
        goneView(more_img);
        goneView(price_image);
        goneView(type_image);

        moreSelected=false;
        recordFlight.clear();     //默认条件的重置
        recordTime[0]=null;
        recordTime[1]=null;
        recordCitys.clear();
    }

    /**
     * 设置TextView的文本
     * @param flightType 航班类型 For Example:前者数字1
     */
   final  void setFlightType(int flightType){
        
        //清理缓存的flightType
        this.flightType=0;
        // Single trips: 1 is direct and any other nonzero code is stored as 2 with the transfer
        // label, e.g. 5 becomes 2; code 0 leaves the label untouched.
        if (isSingle){
            switch (flightType){
                case 0:
                    //设置默认的样式
                    break;
                case 1:
                    type.setText(mContext.getString(R.string.flight_type_direct));
                    this.flightType=1;
                    break;
                default:
                    type.setText(mContext.getString(R.string.flight_type_stop));
                    this.flightType=2;
                    break;
            }
            if (flightType!=0){
                showView(type_image);
            }
        }else {
            // Round trips: codes 1–4 are stored as given; 0 or an unlisted code leaves flightType
            // at 0 and the label unchanged, yet any nonzero code still shows type_image.
            switch (flightType){
                case 0:
                    //恢复默认的样式
                    break;
                case 1:
                    type.setText("直+直");
                    this.flightType=1;
                    break;
                case 2:
                    type.setText("直+转");
                    this.flightType=2;
                    break;
                case 3:
                    type.setText("直+不限");
                    this.flightType=3;
                    break;
                case 4:
                    type.setText("转+不限");
                    this.flightType=4;
                    break;
            }

            if (flightType!=0){
                showView(type_image);
            }
        }
    }

    /**
     * 选择国内/国际航班类型标签
     */
   final  void showFlightType(){
        // The popup is seeded with the current code and with the three built-in labels for single
        // trips or the resource array for round trips; its result restyles the tab through
        // flightTypeStyle before the listener gets the code.
        PopFlightType pop=new PopFlightType(mContext);
        pop.setFlightType(flightType);
        pop.setDates(isSingle? singleDatas() :doubleDatas());
        pop.show(mView);
        pop.setOnSelectedListener(new PopFlightType.OnSelectedListener() {
            @Override
            public void onResult(int type) {
                flightTypeStyle(type);
                mListener.onFlightType(type);
            }
        });
    }

    /**
     * 更多筛选弹窗
     */
   final void showPop(){
        // A new popup is built on each tap and given the remembered times, flight numbers and,
        // only when isInterFirst, the stop cities from setInterStopCity, so it reopens with the
        // last submitted choices.
        final SelectorFlightPop pop=new SelectorFlightPop(mContext);

        pop.show(mView);
        //进行默认值的恢复
        pop.initSeekbar(recordTime[0], recordTime[1]);
        pop.setCity(isInterFirst);   // 设置是否有经停城市
        pop.setList(mGroupList);     // 设置机票集合
        pop.intFlightList(recordFlight);
        if(isInterFirst){            //国际处理
            pop.setCityNames(cityNames);
            pop.intCityNamesList(recordCitys);
        }

        pop.setOnPopItemBtnListner(new SelectorFlightPop.OnPopItemBtnListner() {
            @Override
            public void submitClickListener(List<String> flightList, String[] time,List<String> cityList) {
                //在这里进行相应的回调对象
                mListener.onMoreSelected(flightList, time,cityList);
                // Filters count as active when any flight number or city is chosen or the time
                // range is not the full 00:00–24:00 day; e.g. times 06:00 and 24:00 with empty
                // lists sets moreSelected. time and both its entries must be non-null here.
                if (((flightList != null && flightList.size() > 0)||(!time[0].equals("00:00")||!time[1].equals("24:00")))
                        ||(cityList!=null&&cityList.size()>0)) {
                    setFlightType(flightType);

                    moreSelected = true;
                } else {
                    setFlightType(flightType);

                    moreSelected = false;
                    resetMenuStyle(more, R.color.name_bg, R.drawable.filter);
                }

                // After a submit the listener gets the active sort again, price if it was chosen
                // last, otherwise time order; the type arrow is shown only in domestic mode.
                if (priceSelected) {
                    mListener.onMoreAndPriceSelected(priceSelected, isPriceFromLow);
                    showView(price_image);
                }

                if (typeSelected) {
                    mListener.onMoreAndTypeSelected(typeSelected, isTimeFromMorning);
                    if(isDomesitc)
                        showView(type_image);
                }

                //进行数据的灌入
                record(flightList,time,cityList);

                // The red dot is hidden on both submit and cancel.
                goneView(more_img);

            }

        });
        pop.setOnPopCancelListener(new SelectorFlightPop.OnPopCancelListener() {
            @Override
            public void onCancelListener() {
                goneView(more_img);
            }
        });
        pop.setOnDismissListener(new SelectorFlightPop.OnDismissListener() {
            @Override
            public void onDissMiss() {
                // performMore dimmed the type and price tabs while the popup was open; on dismiss
                // the more tab returns to default and whichever of type or price is selected is
                // highlighted again.
                resetMenuStyle(more,R.color.name_bg,R.drawable.filter);

                if(typeSelected){
                    if(isDomesitc) {
                        resetMenuStyle(type, R.color.blue_select, R.drawable.time_click);
                    }else{
                        resetMenuStyle(type,R.color.blue_select,R.drawable.fly_click);
                    }
                }
                //在结束被销毁的时候设置
                if(priceSelected) {
                    resetMenuStyle(price, R.color.blue_select,R.drawable.sort_click);
                }
            }
        });
    }

   /**
    * 显示指定的View
    */
   final void showView(View view){
        view.setVisibility(View.VISIBLE);
   }

    private List<String> singleDatas(){
        // Single-trip labels are built in code, in the order of codes 0–2.
        List<String> datas=new ArrayList<String>();
        datas.add("全部");
        datas.add("仅直飞");
        datas.add("仅中转");
        return datas;
    }

    /**
     * 恢复到机票初始化的状态
     */
    public void resetInitStatus() {
        // Domestic mode returns to from-morning highlighted, international to "all" unhighlighted,
        // and flightType goes back to 0.
        resetTab();

        //固定顺序，时间从早到晚
        resetMenuStyle(price, R.color.name_bg, R.drawable.sort);
        resetMenuStyle(more, R.color.name_bg, R.drawable.filter);

        price.setText(mContext.getString(R.string.order_price));
        if(isDomesitc) {
            type.setText(mContext.getString(R.string.fromMorning));
            resetMenuStyle(type,R.color.blue_select,R.drawable.time_click);

        }else {
            type.setText(mContext.getString(R.string.flight_type_all));
            resetMenuStyle(type, R.color.name_bg, R.drawable.fly);
        }

        flightType=0;
    }

    /**
     * 单程/往返，数据源实体类对应不同的字段，通过设置本字段来处理
     */
    public void setSingle(boolean isSingle){
        this.isSingle=isSingle;
    }

    /**
     *  国内/国际机票，由于类型筛选实际上的意义不同，所以需要进行区分
     * @param isDomesitc 是否是国内
     */
     public void setDomesitc(boolean isDomesitc){
         this.isDomesitc=isDomesitc;
         // Domestic mode starts with morning-first time order selected, so typeSelected is set;
         // international mode leaves typeSelected as it was.
         if(this.isDomesitc){
             resetMenuStyle(type,R.color.blue_select,R.drawable.time_click);
             type.setText(mContext.getString(R.string.fromMorning));

             typeSelected=true;
         }else{
             resetMenuStyle(type,R.color.name_bg,R.drawable.fly);
             type.setText(mContext.getString(R.string.flight_type_all));
         }
     }

    /**
     * 在国内和国际切换中使用,若点击更多则指定在类型中显示
     */
    public void setFliaghtType() {
        // Forces code 1; the label follows isInterFirst, the round-trip direct label when true,
        // else the single-trip direct label.
        resetMenuStyle(type,R.color.blue_select,R.drawable.fly_click);
        if(isInterFirst){
            type.setText("直+直");
        }else {
            type.setText(mContext.getString(R.string.flight_type_direct));
        }
        this.flightType=1;
    }

    /**
     * 初始化mList
     * @param mGroupList 传入的机票实体类
     */
     public void setGroupList(List<GroupItem> mGroupList) {
        this.mGroupList = mGroupList;
    }

    /**
     * 国际机票中是否有经停城市
     */
    public void setInterFirst(boolean isInterFirst) {
        this.isInterFirst=isInterFirst;
    }

     /**
      * 国际机票中获取经停城市集合
      * @param cityList 经停城市集合
      */
    public void setInterStopCity(List<String> cityList) {
        // Copies into a fresh list on each call, so later changes to cityList do not reach the
        // popup; a null cityList throws.
        cityNames=new ArrayList<String>();
        cityNames.addAll(cityList);
    }

    /**
     * 机票组建向外部抛出的接口
     */
    public interface onSelectedListener {
        /**
         * onMoreAndPriceSelected and onMoreAndTypeSelected follow onMoreSelected after a popup
         * submit, carrying the sort that is still active.
         */
        void onPriceSelected(boolean isLow);

        void onMoreAndPriceSelected(boolean isprice,boolean isLow);

        void onMoreAndTypeSelected(boolean istype,boolean istime);

        void onFlightType(int type);

        void onDomesticFlightType(boolean isTimeFromMorning);

        void onMoreSelected(List<String> flightList, String[] time, List<String> cityList);
    }

    public void setListener(onSelectedListener l) {
        mListener=l;
    }
}
