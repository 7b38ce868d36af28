// Stand-in for the AMap 2D PoiOverlay demo class (not served by any registry): markers for a list of POIs over the served map2d AMap, and a camera fit to them.
package com.amap.api.maps2d.overlay;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay {
    private final List<PoiItem> mPois;
    private final AMap mAMap;
    private final ArrayList<Marker> mPoiMarks = new ArrayList<>();

    public PoiOverlay(AMap amap, List<PoiItem> pois) {
        mAMap = amap;
        mPois = pois;
    }

    public void addToMap() {
        for (PoiItem poi : mPois) {
            LatLonPoint p = poi.getLatLonPoint();
            if (p == null) continue;
            mPoiMarks.add(mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(p.getLatitude(), p.getLongitude()))
                    .title(poi.getTitle()).snippet(poi.getSnippet())));
        }
    }

    public void removeFromMap() {
        for (Marker mark : mPoiMarks) mark.remove();
        mPoiMarks.clear();
    }

    public void zoomToSpan() {
        if (mPois == null || mPois.isEmpty() || mAMap == null) return;
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        boolean any = false;
        for (PoiItem poi : mPois) {
            LatLonPoint p = poi.getLatLonPoint();
            if (p == null) continue;
            b.include(new LatLng(p.getLatitude(), p.getLongitude()));
            any = true;
        }
        if (any) mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 5));
    }
}
