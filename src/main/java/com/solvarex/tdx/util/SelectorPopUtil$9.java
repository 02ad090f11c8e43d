/*
 * Orders scheduled flights by departure time of day, comparing only the hour-and-minute slice of
 * each from-date and ignoring the calendar date.
 */
package com.solvarex.tdx.util;

import com.solvarex.tdx.entity.pricesearch.AppFsFlightScheduled;

import java.util.Comparator;

final class SelectorPopUtil$9 implements Comparator<AppFsFlightScheduled> {
    SelectorPopUtil$9() {
    }

    @Override
    public int compare(final AppFsFlightScheduled o1, final AppFsFlightScheduled o2) {
        // For a value laid out as yyyy-MM-dd HH:mm, characters 11 to 15 are HH:mm; a shorter
        // string throws.
        final int result = CommonUtils.compareDateTime2(o1.getFromDate().substring(11, 16),
                o2.getFromDate().substring(11, 16));
        return ((result > 0) ? 1
                : ((result < 0) ? -1 : 0));
    }
}
