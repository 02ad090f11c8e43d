/*
 * Carries the Region list of a region query result; regions is null until setRegions runs, which
 * stores the caller's list reference as is.
 */
package com.solvarex.tdx.entity.cityquery;

import com.solvarex.tdx.entity.city.Region;

import java.io.Serializable;
import java.util.List;

/**
 * 大区信息查询返回体
 */
public class AppGetRegionResponse implements Serializable{

    private List<Region> regions;

    public List<Region> getRegions() {
        return regions;
    }

    public void setRegions(List<Region> regions) {
        this.regions = regions;
    }

}
