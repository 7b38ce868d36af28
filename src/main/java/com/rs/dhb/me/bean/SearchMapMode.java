/*
 * Extends MapContentModel with an AMap search result (PoiItem) and a coordinate (LatLonPoint),
 * each held as a plain field with a getter and setter.
 */
package com.rs.dhb.me.bean;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class SearchMapMode extends MapContentModel {
    private static final long serialVersionUID = 1L;

    private PoiItem poiItem;

    private LatLonPoint point;

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }
}
