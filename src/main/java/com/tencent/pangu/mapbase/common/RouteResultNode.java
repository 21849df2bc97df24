/*
 * Adds to a route node its placement on the route line, an address, a distance from the origin and
 * a recommend flag.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

public class RouteResultNode extends RouteNode {
    private RoutePos posOnRoute; //第几个到第几个点之间的哪个位置、offsetlength
    private RoutePos routePos; //第几个到第几个点之间的哪个位置、offsetlength
    private String address;
    private int disFromOrigin;

    /**
     * Compares only routePos and posOnRoute. Two results with different names, uids or addresses
     * are equal when their route positions match, and two results whose positions are both null
     * are equal as well.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RouteResultNode that = (RouteResultNode) o;
        return Objects.equals(routePos, that.routePos)&&Objects.equals(posOnRoute, that.posOnRoute);
    }

    @Override
    public int hashCode() {
        return Objects.hash(routePos, posOnRoute);
    }

    /**
     * False until setRecommend is called.
     */
    private boolean recommend;

    public String getAddress() {
        return address;
    }

    public int getDisFromOrigin() {
        return disFromOrigin;
    }

    public RoutePos getPosOnRoute() {
        return posOnRoute;
    }

    /**
     * @deprecated 用{{@link #posOnRoute}}代替
     */
    @Deprecated
    public RoutePos getRoutePos() {
        return routePos;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }
}
