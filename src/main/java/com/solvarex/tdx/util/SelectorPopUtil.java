/*
 * Sorts, groups and filters flight search results for the domestic and international list screens.
 * Each method copies its input before sorting or filtering and hands the outcome back in one of
 * two ways: by a new list passed to an adapter's addList, or by clearing and refilling a
 * caller-owned list through copyList. International results travel as three parallel lists
 * (GroupItem, its List<ChildItem>, and its InterFlightSegmentResults), and every filter adds or
 * removes the same index from all three so position i keeps describing one itinerary. Time filters
 * cut an "HH:mm" slice out of a timestamp string and test it against the two-element times array
 * through timeCompare.
 */
package com.solvarex.tdx.util;

import android.widget.TextView;

import com.solvarex.tdx.adapter.GuojiFlightAdapter;
import com.solvarex.tdx.entity.international.ChildItem;
import com.solvarex.tdx.entity.international.GroupItem;
import com.solvarex.tdx.entity.international.InterFlightSegmentResults;
import com.solvarex.tdx.entity.pricesearch.AppFsFlightScheduled;
import com.solvarex.tdx.ui.ActivityLocationRoundFirst;
import com.solvarex.tdx.ui.ActivityLocationSingle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectorPopUtil {

    /**
     * 国内比价，筛选，排序
     *
     * @param remianderList
     * @param time
     * @param adapterFlight
     */
    public static void domesticDirecte(List<AppFsFlightScheduled> remianderList, final boolean time, ActivityLocationSingle.FlightInfoAdapter adapterFlight) {
        // Sorting works on a copy, so the caller's remianderList keeps its original order for
        // later filters.
        ArrayList<AppFsFlightScheduled> list = new ArrayList<AppFsFlightScheduled>();
        list.addAll(remianderList);
        if (time) {
            Collections.sort(list, new Comparator<AppFsFlightScheduled>() {
                @Override
                public int compare(AppFsFlightScheduled lhs, AppFsFlightScheduled rhs) {
                    // Characters 11 to 15 of the departure timestamp are the clock time compared
                    // with bounds like "00:00". Any string shorter than 16 characters throws
                    // StringIndexOutOfBoundsException inside the sort.
                    return CommonUtils.compareDateTime2(lhs.getFromDate().substring(11, 16), rhs.getFromDate().substring(11, 16));
                }
            });
        } else {
            Collections.sort(list, new Comparator<AppFsFlightScheduled>() {
                @Override
                public int compare(AppFsFlightScheduled lhs, AppFsFlightScheduled rhs) {
                    // Swapping lhs and rhs turns the same comparison into a latest-first order
                    // when time is false.
                    return CommonUtils.compareDateTime2(rhs.getFromDate().substring(11, 16), lhs.getFromDate().substring(11, 16));

                }
            });
        }
        // The adapter receives the new sorted list rather than a sorted version of the list it
        // already holds.
        adapterFlight.addList(list);
    }

    /**
     * Same time sort as domesticDirecte, but fed to the round-trip screen's adapter type.
     */
    public static void domesticDirecte2(List<AppFsFlightScheduled> remianderList, final boolean time, ActivityLocationRoundFirst.FlightInfoAdapter adapterFlight) {
        ArrayList<AppFsFlightScheduled> list = new ArrayList<AppFsFlightScheduled>();
        list.addAll(remianderList);
        if (time) {
            Collections.sort(list, new Comparator<AppFsFlightScheduled>() {
                @Override
                public int compare(AppFsFlightScheduled lhs, AppFsFlightScheduled rhs) {
                    return CommonUtils.compareDateTime2(lhs.getFromDate().substring(11, 16), rhs.getFromDate().substring(11, 16));
                }
            });
        } else {
            Collections.sort(list, new Comparator<AppFsFlightScheduled>() {
                @Override
                public int compare(AppFsFlightScheduled lhs, AppFsFlightScheduled rhs) {
                    return CommonUtils.compareDateTime2(rhs.getFromDate().substring(11, 16), lhs.getFromDate().substring(11, 16));
                }
            });
        }
        adapterFlight.addList(list);
    }

    /**
     * 国内比价，筛选，价格
     *
     * @param remianderList
     * @param price
     * @param adapterFlight
     */
    public static void domesticPriceSort(List<AppFsFlightScheduled> remianderList, final boolean price, ActivityLocationSingle.FlightInfoAdapter adapterFlight) {
        ArrayList<AppFsFlightScheduled> list = new ArrayList<AppFsFlightScheduled>();
        list.addAll(remianderList);
        if (price) {
            Collections.sort(list, new Comparator<AppFsFlightScheduled>() {
                @Override
                public int compare(AppFsFlightScheduled o1, AppFsFlightScheduled o2) {
                    // The sort key is the settlement of the first policy of the first cabin. A
                    // flight with no cabin or no policy throws IndexOutOfBoundsException instead
                    // of being ordered.
                    double fare1 = o1.getCabinInfo().get(0).getPolicy().get(0).getSettlement();
                    double fare2 = o2.getCabinInfo().get(0).getPolicy().get(0).getSettlement();
                    // price true gives cheapest first. For example, settlements 800, 450 and 1200
                    // come out as 450, 800, 1200.
                    return Double.valueOf(fare1).compareTo(Double.valueOf(fare2));
                }
            });
        } else {
            Collections.sort(list, new Comparator<AppFsFlightScheduled>() {
                @Override
                public int compare(AppFsFlightScheduled o1, AppFsFlightScheduled o2) {
                    double fare1 = o1.getCabinInfo().get(0).getPolicy().get(0).getSettlement();
                    double fare2 = o2.getCabinInfo().get(0).getPolicy().get(0).getSettlement();
                    // The operands are reversed, so price false gives the most expensive first.
                    return Double.valueOf(fare2).compareTo(Double.valueOf(fare1));
                }
            });
        }
        adapterFlight.addList(list);
    }

    /**
     * Same price sort as domesticPriceSort, for the round-trip adapter.
     */
    public static void domesticPriceSort2(List<AppFsFlightScheduled> remianderList, final boolean price, ActivityLocationRoundFirst.FlightInfoAdapter adapterFlight) {
        ArrayList<AppFsFlightScheduled> list = new ArrayList<AppFsFlightScheduled>();
        list.addAll(remianderList);
        if (price) {
            Collections.sort(list, new Comparator<AppFsFlightScheduled>() {
                @Override
                public int compare(AppFsFlightScheduled o1, AppFsFlightScheduled o2) {
                    double fare1 = o1.getCabinInfo().get(0).getPolicy().get(0).getSettlement();
                    double fare2 = o2.getCabinInfo().get(0).getPolicy().get(0).getSettlement();
                    return Double.valueOf(fare1).compareTo(Double.valueOf(fare2));
                }
            });
        } else {
            Collections.sort(list, new Comparator<AppFsFlightScheduled>() {
                @Override
                public int compare(AppFsFlightScheduled o1, AppFsFlightScheduled o2) {
                    double fare1 = o1.getCabinInfo().get(0).getPolicy().get(0).getSettlement();
                    double fare2 = o2.getCabinInfo().get(0).getPolicy().get(0).getSettlement();
                    return Double.valueOf(fare2).compareTo(Double.valueOf(fare1));
                }
            });
        }
        adapterFlight.addList(list);
    }

    /**
     * 获取条件筛选的值.
     *
     * @param list
     * @return
     */
    public static List<GroupItem> getDomesticFlight(List<AppFsFlightScheduled> list) {
        // The map is keyed by airline name, so many flights of one airline collapse into one
        // GroupItem. The last flight seen supplies the logo.
        HashMap<String, GroupItem> map = new HashMap();
        List<GroupItem> groups = new ArrayList();
        for (AppFsFlightScheduled item : list) {
            // The airline name is whatever precedes the flight number inside the display string.
            // If "Foo Air FA123" contains "FA123" at index 8, the key becomes "Foo Air ". Flights
            // whose display string lacks the number are skipped.
            int index = item.getFlightNoCN().indexOf(item.getFlightNo());

            if (index >= 0) {
                String str = item.getFlightNoCN().substring(0, index);
                map.put(str, new GroupItem(str, item.getAirCompanyLogo()));
            }
        }

        // The order comes from HashMap iteration, so the airlines appear in no defined order.
        Set set = map.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry mapentry = (Map.Entry) iterator.next();
            GroupItem groupItem = (GroupItem) mapentry.getValue();
            groups.add(groupItem);
        }
        // The "不限" (no limit) entry is always inserted at position 0 with a blank logo, even when
        // list is empty.
        groups.add(0, new GroupItem("不限", " "));
        return groups;
    }

    /**
     * Identical to getDomesticFlight. It is kept separate for callers on the round-trip screen.
     */
    public static List<GroupItem> getDomesticFlight2(List<AppFsFlightScheduled> list) {
        HashMap<String, GroupItem> map = new HashMap();
        List<GroupItem> groups = new ArrayList();
        for (AppFsFlightScheduled item : list) {
            int index = item.getFlightNoCN().indexOf(item.getFlightNo());

            if (index >= 0) {
                String str = item.getFlightNoCN().substring(0, index);
                map.put(str, new GroupItem(str, item.getAirCompanyLogo()));
            }
        }

        Set set = map.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry mapentry = (Map.Entry) iterator.next();
            GroupItem groupItem = (GroupItem) mapentry.getValue();
            groups.add(groupItem);
        }
        groups.add(0, new GroupItem("不限", " "));
        return groups;
    }

    /**
     * 按航空公司和起飞时间筛选国内航班
     *
     * @param tv
     * @param list
     * @param result
     * @param remainder
     * @param adapterFlight
     * @param times
     */
    public static void getDomesticSpecific(TextView tv, List<String> list, List<AppFsFlightScheduled> result, List<AppFsFlightScheduled> remainder, ActivityLocationSingle.FlightInfoAdapter adapterFlight, final String[] times) {
        // Filtering reads from a copy of remainder, so result and remainder may be the same list
        // without the loop seeing its own changes.
        ArrayList<AppFsFlightScheduled> remainder1 = new ArrayList<>();
        remainder1.addAll(remainder);
        ArrayList<AppFsFlightScheduled> arraylist = new ArrayList<>();
        // A non-empty airline selection filters by airline first and then by time. A null or empty
        // selection skips straight to the time-only branch.
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (AppFsFlightScheduled item : remainder1) {
                for (int i = 0; i < size; i++) {
                    // The match is a substring test on the display flight number, so a selected
                    // airline name matches any flight whose text contains it.
                    if (item.getFlightNoCN().indexOf(list.get(i)) >= 0) {
                        arraylist.add(item);
                    }
                }
            }

            copyList(result, arraylist);

            // "00:00" to "24:00" is the whole-day range, so the time pass runs only when the user
            // narrowed either bound.
            if (!times[0].equals("00:00") || !times[1].equals("24:00")) {
                ArrayList<AppFsFlightScheduled> arraylist1 = new ArrayList<AppFsFlightScheduled>();
                for (int i = 0; i < arraylist.size(); i++) {
                    // The second pass filters the airline matches, not remainder, so both
                    // conditions must hold.
                    if (SelectorPopUtil.timeCompare(arraylist.get(i).getFromDate().substring(11, 16), times[0], times[1])) {
                        arraylist1.add(arraylist.get(i));
                    }
                }
                // This replaces the airline-only result written just above.
                copyList(result, arraylist1);
            }
        } else {
            // With no airline chosen, only the time range applies, and it runs even when the range
            // is the whole day.
            for (int i = 0; i < remainder1.size(); i++) {

                if (SelectorPopUtil.timeCompare(remainder1.get(i).getFromDate().substring(11, 16), times[0], times[1])) {
                    arraylist.add(remainder1.get(i));
                }
            }

            copyList(result, arraylist);
        }
        // result is changed in place and the adapter is only notified here. Unlike the sort
        // methods, addList is not called.
        adapterFlight.notifyDataSetChanged();
        if (tv != null)
            setText(tv, result.size());
    }

    /**
     * Same airline-then-time filter as getDomesticSpecific, for the round-trip adapter, without a
     * count label. It reads remainder directly, without copying it first.
     */
    public static void getDomesticSpecific2(List<String> list, List<AppFsFlightScheduled> result, List<AppFsFlightScheduled> remainder, ActivityLocationRoundFirst.FlightInfoAdapter adapterFlight, final String[] times) {

        ArrayList<AppFsFlightScheduled> arraylist = new ArrayList<>();
        if (list != null && list.size() > 0) {
            int size = list.size();
            final int len = remainder.size();
            for (int i = 0; i < len; i++)
                for (int j = 0; j < size; j++) {
                    if (remainder.get(i).getFlightNoCN().indexOf(list.get(j)) >= 0) {
                        arraylist.add(remainder.get(i));
                    }
                }

            copyList(result, arraylist);

            // As in getDomesticSpecific, the time pass runs only when the range is narrower than
            // "00:00" to "24:00", and it refines the airline matches.
            if (!times[0].equals("00:00") || !times[1].equals("24:00")) {
                ArrayList<AppFsFlightScheduled> arraylist1 = new ArrayList<AppFsFlightScheduled>();
                for (int i = 0; i < arraylist.size(); i++) {
                    if (SelectorPopUtil.timeCompare(arraylist.get(i).getFromDate().substring(11, 16), times[0], times[1])) {
                        arraylist1.add(arraylist.get(i));
                    }
                }
                copyList(result, arraylist1);
            }
        } else {
            for (int i = 0; i < remainder.size(); i++) {
                if (SelectorPopUtil.timeCompare(remainder.get(i).getFromDate().substring(11, 16), times[0], times[1])) {
                    arraylist.add(remainder.get(i));
                }
            }
            copyList(result, arraylist);
        }

        adapterFlight.notifyDataSetChanged();

    }

    /**
     * Writes the result count as "共N条". Twelve results show "共12条".
     */
    private static void setText(TextView tv, int len) {
        tv.setText("共" + len + "条");
    }

    /**
     * The target is emptied and then refilled with the elements of list2, so callers keep their
     * own list instance.
     */
    private static <T> void copyList(List<T> list, List<T> list2) {
        list.clear();
        list.addAll(list2);
    }

    /**
     * Builds the airline choices for international results from GroupItem's flight-number fields.
     * Unlike getDomesticFlight, the index must be above 0, so a display string that starts with
     * the flight number yields no entry.
     */
    public static List<GroupItem> getFlightNoCN(List<GroupItem> list) {
        HashMap<String, GroupItem> map = new HashMap();
        for (GroupItem item : list) {
            int index = item.getFlightNoCN2().indexOf(item.getFlightNo());
            // Only a non-empty prefix before the flight number becomes an airline key.
            if (index > 0) {
                String str = item.getFlightNoCN2().substring(0, index);
                map.put(str, new GroupItem(str, item.getIconUrl()));
            }
        }

        List<GroupItem> groups = new ArrayList();
        Set set = map.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry mapentry = (Map.Entry) iterator.next();
            GroupItem item = (GroupItem) mapentry.getValue();
            groups.add(item);
        }
        groups.add(0, new GroupItem("不限", " "));
        return groups;
    }

    /**
     * @param remianderList
     * @param remianderList2
     * @param InterFlightSegmentResult
     * @param price
     * @param adapter
     */
    public static void priceSort(List<GroupItem> remianderList, List<List<ChildItem>> remianderList2,
                                 List<InterFlightSegmentResults> InterFlightSegmentResult, final boolean price,
                                 GuojiFlightAdapter adapter) {
        // Three copies are taken so the sort reorders new lists. Both remianderList2 and
        // InterFlightSegmentResult must have at least as many entries as remianderList.
        ArrayList<GroupItem> mlist = new ArrayList<GroupItem>();
        ArrayList<List<ChildItem>> cList = new ArrayList<List<ChildItem>>();
        ArrayList<InterFlightSegmentResults> sList = new ArrayList<InterFlightSegmentResults>();
        mlist.addAll(remianderList);
        cList.addAll(remianderList2);
        sList.addAll(InterFlightSegmentResult);
        // Each group carries its own child list and segment result during the sort, so the
        // parallel lists can be rebuilt in the new order afterwards.
        for (int i = 0, size = remianderList.size(); i < size; i++) {
            mlist.get(i).setChildLists(cList.get(i));
            mlist.get(i).setInterFlightSegmentResults(sList.get(i));
        }
        if (price) {
            Collections.sort(mlist, new Comparator<GroupItem>() {
                @Override
                public int compare(GroupItem o1, GroupItem o2) {
                    // Prices are parsed from strings as float and then widened to double. A
                    // non-numeric price throws NumberFormatException during the sort.
                    double p1 = Float.parseFloat(o1.getPrice());
                    double p2 = Float.parseFloat(o2.getPrice());
                    return Double.valueOf(p1).compareTo(Double.valueOf(p2));
                }
            });
        } else {
            Collections.sort(mlist, new Comparator<GroupItem>() {
                @Override
                public int compare(GroupItem o1, GroupItem o2) {
                    double p1 = Float.parseFloat(o1.getPrice());
                    double p2 = Float.parseFloat(o2.getPrice());
                    return Double.valueOf(p2).compareTo(Double.valueOf(p1));
                }
            });
        }

        // InterFlightSegmentResult is the caller's list, so it is cleared and refilled in sorted
        // order. cList is a local copy used only for the adapter.
        cList.clear();
        InterFlightSegmentResult.clear();
        for (GroupItem item : mlist) {
            cList.add(item.getChildLists());
            InterFlightSegmentResult.add(item.getInterFlightSegmentResults());
        }
        // The adapter gets the sorted groups together with children in the same order.
        adapter.addList(mlist, cList);
    }


    /**
     * @param listResuler
     * @param remianderList2
     * @param InterFlightSegmentResult
     * @param list
     * @param arrayChildLists
     * @param arrayLists
     * @param adapter
     * @param choosetype  0:全部，1：直飞，2：转机
     */
    public static void selectFlightType(List<GroupItem> listResuler, List<List<ChildItem>> remianderList2, List<InterFlightSegmentResults> InterFlightSegmentResult, List<GroupItem> list, List<List<ChildItem>> arrayChildLists, List<InterFlightSegmentResults> arrayLists, GuojiFlightAdapter adapter, int choosetype) {
        // Two sets of three parallel lists are built, one for direct and one for connecting
        // itineraries. An index i goes to the same set in all three.
        ArrayList<GroupItem> directlist = new ArrayList<GroupItem>();
        ArrayList<List<ChildItem>> directChildList = new ArrayList<List<ChildItem>>();
        ArrayList<InterFlightSegmentResults> directSegmentList = new ArrayList<InterFlightSegmentResults>();

        ArrayList<GroupItem> Redirectlist = new ArrayList<GroupItem>();
        ArrayList<List<ChildItem>> ReChildLists = new ArrayList<List<ChildItem>>();
        ArrayList<InterFlightSegmentResults> ReSegmentList = new ArrayList<InterFlightSegmentResults>();
        // arrayChildLists and arrayLists must be at least as long as list, because they are read
        // with the same index.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).isDirect()) {
                directlist.add(list.get(i));
                directChildList.add(arrayChildLists.get(i));
                directSegmentList.add(arrayLists.get(i));
            } else {
                Redirectlist.add(list.get(i));
                ReChildLists.add(arrayChildLists.get(i));
                ReSegmentList.add(arrayLists.get(i));
            }
        }
        // choosetype 0 shows all, 1 shows direct only, and 2 shows connections only. Any other
        // value changes nothing and leaves the adapter untouched.
        switch (choosetype) {
            case 0://全部
                copyList(InterFlightSegmentResult, arrayLists);
                copyList(listResuler, list);
                copyList(remianderList2, arrayChildLists);
                adapter.addList(list, arrayChildLists);
                break;
            case 1://直飞
                copyList(InterFlightSegmentResult, directSegmentList);
                copyList(listResuler, directlist);
                copyList(remianderList2, directChildList);
                adapter.addList(directlist, directChildList);
                break;
            case 2://转机
                copyList(InterFlightSegmentResult, ReSegmentList);
                copyList(listResuler, Redirectlist);
                copyList(remianderList2, ReChildLists);
                adapter.addList(Redirectlist, ReChildLists);
                break;

        }

    }

    /**
     * @param listResuler
     * @param remianderList2
     * @param InterFlightSegmentResult
     * @param list
     * @param arrayChildLists
     * @param arrayLists
     * @param adapter
     * @param choosetype  0:全部，1：去程直飞，2：往返，3：去程直飞包括返程，4：去程多段
     */
    public static void selectFlightType22(List<GroupItem> listResuler, List<List<ChildItem>> remianderList2, List<InterFlightSegmentResults> InterFlightSegmentResult, List<GroupItem> list, List<List<ChildItem>> arrayChildLists, List<InterFlightSegmentResults> arrayLists, GuojiFlightAdapter adapter, int choosetype) {
        int size = list.size();
        // cp and clonesList hold new inner lists, so removing return legs in cases 1 and 2 leaves
        // the caller's child and segment lists intact.
        ArrayList<List<ChildItem>> cp = new ArrayList<>();
        ArrayList<InterFlightSegmentResults> clonesList = new ArrayList<>();
        ArrayList<GroupItem> groupItems = new ArrayList<>();
        for (InterFlightSegmentResults results : arrayLists) { // 1、2 会删去返程航段，删在副本上
            InterFlightSegmentResults clone = new InterFlightSegmentResults();
            // Only the segment list is carried into the clone. Nothing else on
            // InterFlightSegmentResults is set on it.
            clone.setSegmentResults(new ArrayList<>(results.getSegmentResults()));
            clonesList.add(clone);
        }
        // A shallow copy: the GroupItem objects are shared with list.
        copyList(groupItems, list);
        for (List<ChildItem> children : arrayChildLists) {
            cp.add(new ArrayList<>(children));
        }
        switch (choosetype) {
            case 0://全部
                copyList(InterFlightSegmentResult, arrayLists);
                copyList(listResuler, list);
                copyList(remianderList2, arrayChildLists);
                adapter.addList(list, arrayChildLists);
                break;
            case 1://去程直飞
                ArrayList<InterFlightSegmentResults> directSegmentList1 = new ArrayList<>();
                ArrayList<GroupItem> directlist1 = new ArrayList<>();
                ArrayList<List<ChildItem>> directChildList1 = new ArrayList<>();
                // Case 1 keeps groups whose getFlightDirect() is 1 and removes their return-leg
                // children and segments from the copies.
                for (int i = 0; i < size; i++) {
                    if (groupItems.get(i).getFlightDirect() == 1) // 去程直飞
                    {
                        directlist1.add(groupItems.get(i));

                        // 去掉返程航段
                        List<ChildItem> cList = cp.get(i);
                        // After a removal, j and len both step back one, so the element that
                        // shifted into slot j is checked next. With return types [1,2,2,1], both
                        // 2s are removed and [1,1] remains.
                        for (int j = 0, len = cList.size(); j < len; j++) {
                            if (cList.get(j).getReturnType() == 2) {
                                cList.remove(j);
                                // The segment at the same index j as the removed child is dropped.
                                // This relies on children and segments of one itinerary being
                                // aligned by position.
                                clonesList.get(i).getSegmentResults().remove(clonesList.get(i).getSegmentResults().get(j));
                                j -= 1;
                                len -= 1;
                            }

                        }
                        directChildList1.add(cp.get(i));
                        directSegmentList1.add(clonesList.get(i));
                    }
                }
                copyList(InterFlightSegmentResult, directSegmentList1);
                copyList(listResuler, directlist1);
                copyList(remianderList2, directChildList1);
                adapter.addList(directlist1, directChildList1);

                break;
            case 2://往返
                ArrayList<InterFlightSegmentResults> directSegmentList2 = new ArrayList<>();
                ArrayList<GroupItem> directlist2 = new ArrayList<>();
                ArrayList<List<ChildItem>> directChildList2 = new ArrayList<>();
                // Case 2 keeps groups whose getFlightDirect() is 2. It strips their return legs
                // and keeps a group only if at least one other leg remains.
                for (int i = 0; i < size; i++) {
                    if (groupItems.get(i).getFlightDirect() == 2)
                    {
                        List<ChildItem> cList = cp.get(i);
                        int count = 0;
                        // count tallies the legs that are not return legs. For [2,1,2] it ends at
                        // 1, so the group is kept with only its middle leg.
                        for (int j = 0, len = cList.size(); j < len; j++) {
                            if (cList.get(j).getReturnType() == 2) {
                                cList.remove(j);
                                clonesList.get(i).getSegmentResults().remove(clonesList.get(i).getSegmentResults().get(j));
                                j -= 1;
                                len -= 1;
                            } else {
                                count++;
                            }
                        }
                        // A group made only of return legs is dropped entirely rather than shown
                        // with no children.
                        if (count > 0) {
                            directlist2.add(groupItems.get(i));
                            directChildList2.add(cp.get(i));
                            directSegmentList2.add(clonesList.get(i));
                        }
                    }
                }
                copyList(InterFlightSegmentResult, directSegmentList2);
                copyList(listResuler, directlist2);
                copyList(remianderList2, directChildList2);
                adapter.addList(directlist2, directChildList2);
                break;
            case 3://去程直飞包括返程
                ArrayList<InterFlightSegmentResults> directSegmentList4 = new ArrayList<>();
                ArrayList<GroupItem> directlist4 = new ArrayList<>();
                ArrayList<List<ChildItem>> directChildList4 = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // Cases 3 and 4 select by the same getFlightDirect values as cases 1 and 2,
                    // but pass the original, untrimmed children and segments, so return legs stay
                    // visible.
                    if (list.get(i).getFlightDirect() == 1) // 去程直飞
                    {
                        directlist4.add(list.get(i));
                        directChildList4.add(arrayChildLists.get(i));
                        directSegmentList4.add(arrayLists.get(i));
                    }
                }
                copyList(InterFlightSegmentResult, directSegmentList4);
                copyList(listResuler, directlist4);
                copyList(remianderList2, directChildList4);
                adapter.addList(directlist4, directChildList4);

                break;
            case 4://去程多段
                ArrayList<InterFlightSegmentResults> directSegmentList5 = new ArrayList<>();
                ArrayList<GroupItem> directlist5 = new ArrayList<>();
                ArrayList<List<ChildItem>> directChildList5 = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    if (list.get(i).getFlightDirect() == 2)
                    {
                        directlist5.add(list.get(i));
                        directChildList5.add(arrayChildLists.get(i));
                        directSegmentList5.add(arrayLists.get(i));
                    }
                }
                copyList(InterFlightSegmentResult, directSegmentList5);
                copyList(listResuler, directlist5);
                copyList(remianderList2, directChildList5);
                adapter.addList(directlist5, directChildList5);
                break;
        }

    }

    /**
     * Both bounds come from times and are compared as "HH:mm" strings.
     */
    private static boolean timeCompare(String time, String t1, String t2) {

        // time passes unless compareDateTime2 returns -1 against t1 or 1 against t2. A result of 0
        // at either bound still passes, so the bounds are inclusive.
        return (CommonUtils.compareDateTime2(time, t1)) != -1 && (CommonUtils.compareDateTime2(time, t2)) != 1;
    }

    /**
     * Lists the distinct non-empty stop cities in first-seen order, for a filter picker.
     */
    public static List<String> getStopCity(List<GroupItem> list) {
        List<String> lists = new ArrayList<String>();
        for (GroupItem id : list) {
            // contains makes the list unique, so two itineraries through one city add it once.
            if (!StringUtils.isEmpty(id.getStopCity()) && !lists.contains(id.getStopCity())) {
                lists.add(id.getStopCity());
            }
        }
        // "不限" (no limit) is put first, as in the airline lists.
        lists.add(0, "不限");
        return lists;
    }

    /**
     * Applies up to three filters in turn to parallel copies list5, list6 and list7: airline text,
     * departure time window, and stop city. Each pass keeps the three lists index-aligned, and the
     * survivors are then written to the caller's output lists and the adapter.
     */
    public static void selectorSpecificFligfht(List<String> list, List<GroupItem> listResuler, List<List<ChildItem>> remianderList2,
                                               List<GroupItem> listArray,
                                               List<List<ChildItem>> remianderList2Array, List<InterFlightSegmentResults> srlist, List<InterFlightSegmentResults> InterFlightSegmentResult, GuojiFlightAdapter adapter, TextView tc, final String[] times, List<String> stopCity

    ) {
        int size = listArray.size();

        ArrayList<GroupItem> list5 = new ArrayList<>();
        ArrayList<List<ChildItem>> list6 = new ArrayList<>();
        ArrayList<InterFlightSegmentResults> list7 = new ArrayList<>();

        // Working copies are filtered, so listArray, remianderList2Array and srlist stay complete
        // for the next filter change.
        list5.addAll(listArray);
        list6.addAll(remianderList2Array);
        list7.addAll(srlist);

        // An empty or null airline selection skips this pass and keeps every itinerary.
        if (list != null && list.size() > 0) {
            int index = list.size();
            ArrayList<GroupItem> list1 = new ArrayList<>();
            ArrayList<List<ChildItem>> list2 = new ArrayList<>();
            ArrayList<InterFlightSegmentResults> list3 = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < index; j++) {

                    // Matching is by substring of getFlightNoCN2, the same field getFlightNoCN
                    // derives airline names from.
                    if (listArray.get(i).getFlightNoCN2().indexOf(list.get(j)) >= 0) {
                        list1.add(listArray.get(i));
                        list2.add(remianderList2Array.get(i));
                        list3.add(srlist.get(i));
                    }
                }

            }
            copyList(list5, list1);
            copyList(list6, list2);
            copyList(list7, list3);
        }


        // The time pass is skipped for the whole-day range "00:00" to "24:00". Otherwise it
        // filters what the airline pass left.
        if (!times[0].equals("00:00") || !times[1].equals("24:00")) {

            List<GroupItem> array = new ArrayList<GroupItem>();
            List<List<ChildItem>> remian = new ArrayList<List<ChildItem>>();
            List<InterFlightSegmentResults> remian5 = new ArrayList<InterFlightSegmentResults>();
            int size1 = list5.size();
            for (int i = 0; i < size1; i++) {
                // Here the departure time comes from getFromTime rather than getFromDate, sliced
                // at characters 11 to 15.
                if (SelectorPopUtil.timeCompare(list5.get(i).getFromTime().substring(11, 16), times[0], times[1])) {
                    array.add(list5.get(i));
                    remian.add(list6.get(i));
                    remian5.add(list7.get(i));
                }
            }
            copyList(list5, array);
            copyList(list6, remian);
            copyList(list7, remian5);

        }

        // With any stop city selected, itineraries with an empty stop city are excluded, since
        // they cannot equal a chosen name.
        if (stopCity != null && stopCity.size() > 0) {
            int index2 = stopCity.size();
            ArrayList<GroupItem> list1 = new ArrayList<>();
            ArrayList<List<ChildItem>> list2 = new ArrayList<>();
            ArrayList<InterFlightSegmentResults> list3 = new ArrayList<>();

            for (int i = 0, len = list5.size(); i < len; i++) {
                for (int k = 0; k < index2; k++) {
                    // Each chosen city is compared with equals, so a match must be exact and
                    // case-sensitive.
                    if (!StringUtils.isEmpty(list5.get(i).getStopCity()) && list5.get(i).getStopCity().equals(stopCity.get(k))) {
                        list1.add(list5.get(i));
                        list2.add(list6.get(i));
                        list3.add(list7.get(i));
                    }
                }
            }
            copyList(list5, list1);
            copyList(list6, list2);
            copyList(list7, list3);
        }
        // The outputs are refilled only after all passes, so they always reflect the combined
        // filters.
        copyList(InterFlightSegmentResult, list7);
        copyList(listResuler, list5);
        copyList(remianderList2, list6);
        adapter.addList(list5, list6);

        // The count label uses listResuler, which now holds the final filtered groups.
        if (tc != null)
            setText(tc, listResuler.size());

    }


}
