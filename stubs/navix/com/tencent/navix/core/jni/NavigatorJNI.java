/* Stand-in for NavigatorJNI of the navigation SDK (not in the first commit): the bridge to the native navigation
   engine, which is not rebuilt. This plain engine plans a straight-line route through the requested start,
   waypoints and end (great-circle distances, the time from a speed per travel mode, a route id fixed by the mode
   and the points), answers through the caller's callback on the main thread, and while guiding follows the fixes
   it gets (the fusion location engine's matched fixes, external locations, or a simulated trip along the route) to
   report the position on the route, the distance and time left, leaving the route, and the arrival. */
package com.tencent.navix.core.jni;

import android.os.Handler;
import android.os.Looper;

import com.qq.taf.jce.JceStruct;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.routematch.TencentRouteMatcher;
import com.tencent.map.geolocation.routematch.api.PosMatchResultListener;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCDestinationRerouteParam;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfoEx;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriveRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriverRoutePlan;
import com.tencent.navix.core.common.jce.navcore.JCDriverRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCError;
import com.tencent.navix.core.common.jce.navcore.JCLatLon;
import com.tencent.navix.core.common.jce.navcore.JCLocation;
import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavRouteLocation;
import com.tencent.navix.core.common.jce.navcore.JCNavSpeedMonitorZoneInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavTTSInfo;
import com.tencent.navix.core.common.jce.navcore.JCNaviSearchPoint;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorNavRoute;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRoute;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRoutePlan;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCRouteReqParam;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class NavigatorJNI {
    /** Answers a route request with the plan struct, or with an error. */
    public interface RouteCallback {
        void onResult(JceStruct response, JCError error);
    }

    /** Travel modes, as NavRouteReqParam.TravelMode numbers them. */
    private static final int DRIVING = 0;
    private static final int WALKING = 1;
    /** Speeds in m/s used for the time of a route: driving, walking, riding. */
    private static final double[] SPEEDS = {11.1, 1.2, 4.2};
    private static final double EARTH_RADIUS = 6371000.0;
    private static final int WILL_ARRIVE_DISTANCE = 100;
    private static final int TTS_SILENT = 3;
    /** Error codes (NavError.Code): bad origin/destination, bad waypoint, bad data. */
    private static final int OD_ERROR = 2002;
    private static final int WP_ERROR = 2003;
    private static final int DATA_INVALID = 2001;

    private static NavigatorJNI instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private int routeCacheSize = 16;
    private NativeListener observer;
    private Guidance guidance;
    private long fusionHandle;
    private int sessionSeq;
    private int destArriveRadius = 20;
    private int offRouteRadius = 50;
    private boolean autoHandleOffRoute = true;
    private int ttsMode = 1;
    private JCNavTTSInfo lastTts;

    private final PosMatchResultListener matchListener = match -> {
        TencentLocation l = match.getLastTencentGeoLocation() == null ? null : match.getLastTencentGeoLocation().getLocation();
        if (l != null) {
            onFix(new JCLatLon(l.getLatitude(), l.getLongitude()), l.getSpeed(), l.getBearing(), l.getAccuracy(), l.getTime() / 1000, false);
        }
    };

    private NavigatorJNI() {
    }

    public static synchronized NavigatorJNI instance() {
        if (instance == null) {
            instance = new NavigatorJNI();
        }
        return instance;
    }

    public void setNavigatorJNIObserver(NativeListener observer) {
        main.post(() -> this.observer = observer);
    }

    // ---- route planning ----

    public void requestRoute(Integer travelMode, JCDriverRouteReqParam req, RouteCallback callback) {
        main.post(() -> answerDrive(req, callback));
    }

    public void requestRouteStandAlone(Integer travelMode, JCDriverRouteReqParam req, RouteCallback callback) {
        main.post(() -> answerDrive(req, callback));
    }

    public void requestRoute(Integer travelMode, JCNonMotorRouteReqParam req, RouteCallback callback) {
        main.post(() -> {
            JCRouteReqParam base = req.theSuper;
            int mode = base.travel_mode_ == DRIVING ? WALKING : base.travel_mode_;
            Object planned = plan(mode, base.start_, req.waypoints_, base.end_);
            if (planned instanceof JCError) {
                callback.onResult(null, (JCError) planned);
                return;
            }
            callback.onResult(nonMotorPlan((Route) planned), null);
        });
    }

    private void answerDrive(JCDriverRouteReqParam req, RouteCallback callback) {
        Object planned = plan(DRIVING, req.theSuper.start_, req.waypoints_, req.theSuper.end_);
        if (planned instanceof JCError) {
            callback.onResult(null, (JCError) planned);
            return;
        }
        callback.onResult(drivePlan((Route) planned), null);
    }

    /** The route through the given points, or the error that stops it. */
    private Object plan(int mode, JCNaviSearchPoint start, List<JCNaviSearchPoint> waypoints, JCNaviSearchPoint end) {
        if (!valid(start) || !valid(end)) {
            return error(OD_ERROR, "起点或终点无效");
        }
        List<JCNaviSearchPoint> stops = new ArrayList<>();
        stops.add(start);
        if (waypoints != null) {
            for (JCNaviSearchPoint wp : waypoints) {
                if (!valid(wp)) {
                    return error(WP_ERROR, "途经点无效");
                }
                stops.add(wp);
            }
        }
        stops.add(end);
        Route route = new Route(mode, stops);
        routes.remove(route.id);
        routes.put(route.id, route);
        Iterator<String> it = routes.keySet().iterator();
        while (routes.size() > Math.max(1, routeCacheSize) && it.hasNext()) {
            it.next();
            it.remove();
        }
        return route;
    }

    private static boolean valid(JCNaviSearchPoint p) {
        if (p == null || p.theSuper == null || p.theSuper.latLng_ == null) {
            return false;
        }
        double lat = p.theSuper.latLng_.lat_;
        double lng = p.theSuper.latLng_.lon_;
        return !Double.isNaN(lat) && !Double.isNaN(lng) && Math.abs(lat) <= 90 && Math.abs(lng) <= 180
                && !(lat == 0 && lng == 0);
    }

    private static JCError error(int code, String msg) {
        JCError e = new JCError();
        e.code_ = code;
        e.msg_ = msg;
        return e;
    }

    private String nextSessionId() {
        return String.format(Locale.ROOT, "%d-%d", System.currentTimeMillis(), ++sessionSeq);
    }

    private JCDriverRoutePlan drivePlan(Route route) {
        JCDriverRoutePlan plan = new JCDriverRoutePlan();
        plan.session_id_ = nextSessionId();
        plan.session_id_v2_ = plan.session_id_;
        plan.drive_routes_ = new ArrayList<>();
        plan.drive_routes_.add(route.driveRoute());
        return plan;
    }

    private JCNonMotorRoutePlan nonMotorPlan(Route route) {
        JCNonMotorRoutePlan plan = new JCNonMotorRoutePlan();
        plan.session_id_ = nextSessionId();
        plan.routes_ = new ArrayList<>();
        plan.routes_.add(route.nonMotorRoute());
        return plan;
    }

    // ---- guidance ----

    public void startNavi(Integer travelMode, String routeId) {
        main.post(() -> start(travelMode, routeId, false, 0));
    }

    /** Simulates a trip along the route at speed km/h (the mode's speed when 0), or, with useExternalLocations,
     *  follows only the locations given to updateExternalLocation. Replay files are not supported. */
    public void startSimulateNavi(Integer travelMode, String routeId, int speed, String file, boolean deviate,
                                  boolean useExternalLocations) {
        main.post(() -> {
            if (file != null && !file.isEmpty()) {
                if (observer != null) {
                    observer.onDidStartNavigationFail(routeId, DATA_INVALID, "不支持轨迹回放");
                }
                return;
            }
            start(travelMode, routeId, true, useExternalLocations ? -1 : speed);
        });
    }

    private void start(int mode, String routeId, boolean simulated, int speedKmh) {
        Route route = routes.get(routeId);
        if (route == null || route.mode != mode) {
            if (observer != null) {
                observer.onDidStartNavigationFail(routeId, DATA_INVALID, "路线不存在");
            }
            return;
        }
        endGuidance(false);
        guidance = new Guidance(route);
        if (!simulated && fusionHandle != 0) {
            TencentRouteMatcher.getInstance().addMatchResultListener(matchListener, Looper.getMainLooper());
        }
        guidance.locate(location(route.point(0), 0, route.bearingAt(0), 0, System.currentTimeMillis() / 1000, simulated));
        if (observer != null) {
            observer.onDidStartNavigation();
            observer.onNavigationDataReady(routeId, true);
            observer.onNavDataInfoUpdate(guidance.data);
        }
        speak(String.format(Locale.ROOT, "开始导航，全程%s，预计%d分钟", distanceText(route.total), route.minutes(route.total)));
        if (simulated && speedKmh >= 0) {
            final double step = speedKmh > 0 ? speedKmh / 3.6 : SPEEDS[mode];
            final Guidance g = guidance;
            guidance.simulation = new Runnable() {
                double along = 0;

                @Override
                public void run() {
                    if (guidance != g) {
                        return;
                    }
                    along = Math.min(g.route.total, along + step);
                    JCLatLon p = g.route.pointAt(along);
                    onFix(p, (float) step, g.route.bearingAt(along), 0, System.currentTimeMillis() / 1000, true);
                    if (guidance == g) {
                        main.postDelayed(this, 1000);
                    }
                }
            };
            main.postDelayed(guidance.simulation, 1000);
        }
    }

    public void stopNavi(Integer travelMode) {
        main.post(() -> {
            if (guidance != null && guidance.route.mode == travelMode) {
                endGuidance(true);
            }
        });
    }

    private void endGuidance(boolean report) {
        if (guidance == null) {
            return;
        }
        if (guidance.simulation != null) {
            main.removeCallbacks(guidance.simulation);
        }
        TencentRouteMatcher.getInstance().removeMatchResultListener(matchListener);
        guidance = null;
        if (report && observer != null) {
            observer.onDidStopNavigation();
        }
    }

    public void updateExternalLocation(Integer travelMode, JCLocation location) {
        if (location == null || location.latLng_ == null) {
            return;
        }
        main.post(() -> {
            if (guidance != null && guidance.route.mode == travelMode) {
                onFix(location.latLng_, location.speed_, location.course_, location.accuracy_, location.timestamp_, location.is_simulated_);
            }
        });
    }

    public void setFusionLocationHandle(Integer travelMode, long handle) {
        main.post(() -> fusionHandle = handle);
    }

    /** Places a fix on the route and reports the progress; leaving the route reroutes when that is on. */
    private void onFix(JCLatLon fix, float speed, float course, float accuracy, long timeSec, boolean simulated) {
        Guidance g = guidance;
        if (g == null) {
            return;
        }
        double off = g.locate(location(fix, speed, course, accuracy, timeSec, simulated));
        if (observer != null) {
            observer.onNavDataInfoUpdate(g.data);
        }
        if (off > offRouteRadius) {
            if (!g.offRoute) {
                g.offRoute = true;
                if (observer != null) {
                    observer.onOffRoute();
                }
                if (autoHandleOffRoute) {
                    reroute(g, fix, null, 1);
                }
            }
            return;
        }
        g.offRoute = false;
        double remaining = g.route.total - g.along;
        if (remaining <= WILL_ARRIVE_DISTANCE && !g.willArrive) {
            g.willArrive = true;
            if (observer != null) {
                observer.onWillArriveDestination();
            }
            speak("即将到达目的地");
        }
        if (remaining <= destArriveRadius) {
            speak("已到达目的地，本次导航结束");
            endGuidance(true);
        }
    }

    public void reroute(Integer travelMode, NavRerouteReqParam params) {
        main.post(() -> {
            Guidance g = guidance;
            if (g == null || g.route.mode != travelMode) {
                return;
            }
            JCNaviSearchPoint dest = null;
            JceStruct data = params.getData();
            if (data instanceof JCDestinationRerouteParam) {
                dest = ((JCDestinationRerouteParam) data).dest_;
            }
            reroute(g, g.position, dest, params.getReasonEnum().asValue());
        });
    }

    /** Plans from the given position to the destination (the route's own when dest is null) and guides on it. */
    private void reroute(Guidance g, JCLatLon from, JCNaviSearchPoint dest, int reason) {
        if (observer != null) {
            observer.onStartRerouting(reason);
        }
        JCNaviSearchPoint start = new JCNaviSearchPoint();
        start.theSuper = new com.tencent.navix.core.common.jce.navcore.JCNaviPOI(from, "", "");
        Object planned = plan(g.route.mode, start, null, dest != null ? dest : g.route.stops.get(g.route.stops.size() - 1));
        if (planned instanceof JCError) {
            if (observer != null) {
                observer.onRerouteDidFail(reason, (JCError) planned);
            }
            return;
        }
        Route route = (Route) planned;
        g.reset(route);
        g.locate(location(from, g.speed, g.course, 0, g.time, false));
        if (observer != null) {
            observer.onRerouteDidSucceed(reason, route.mode == DRIVING ? drivePlan(route) : nonMotorPlan(route));
        }
    }

    public JceStruct getCurrentNavDataInfo(Integer travelMode) {
        Guidance g = guidance;
        if (g == null || g.route.mode != travelMode || g.data == null) {
            return null;
        }
        if (g.route.mode != DRIVING) {
            return g.data;
        }
        JCDriveNavDataInfoEx ex = new JCDriveNavDataInfoEx();
        ex.nav_data_info = (JCDriveNavDataInfo) g.data;
        ex.routes_ = new ArrayList<>();
        ex.routes_.add(g.route.driveRoute());
        return ex;
    }

    public void setMainRoute(Integer travelMode, String routeId, int index) {
        main.post(() -> {
            Route route = routes.get(routeId);
            if (guidance != null && route != null && route.mode == travelMode && guidance.route != route) {
                guidance.reset(route);
            }
        });
    }

    public int deleteFollowRoute(Integer travelMode, String routeId) {
        Guidance g = guidance;
        if (g != null && g.route.id.equals(routeId)) {
            return -1;
        }
        return routes.remove(routeId) != null ? 0 : -1;
    }

    public void deleteAllFollowRoutes(Integer travelMode) {
        main.post(() -> routes.values().removeIf(r -> r.mode == travelMode && (guidance == null || guidance.route != r)));
    }

    public void setRoutePlanCacheSize(Integer travelMode, int size) {
        main.post(() -> routeCacheSize = size);
    }

    public void setDestArriveOffRouteRadius(Integer travelMode, int arriveRadius, int offRouteRadius) {
        main.post(() -> {
            if (arriveRadius > 0) destArriveRadius = arriveRadius;
            if (offRouteRadius > 0) this.offRouteRadius = offRouteRadius;
        });
    }

    public void setAutoHandleOffRoute(Integer travelMode, boolean enable) {
        main.post(() -> autoHandleOffRoute = enable);
    }

    public void setTtsMode(Integer travelMode, int mode) {
        main.post(() -> ttsMode = mode);
    }

    public void repeatTts(Integer travelMode) {
        main.post(() -> {
            if (lastTts != null && observer != null && ttsMode != TTS_SILENT) {
                observer.onPlayTTS(lastTts);
            }
        });
    }

    /** Single-route plans only: the multi-route setting has nothing to choose from. */
    public void setMultiRoute(Integer travelMode, boolean enable, boolean showOnStart) {
    }

    /** Waypoints are passed through on the way to the end; the arrive mode has no other effect here. */
    public void setWaypointArriveMode(Integer travelMode, Integer mode) {
    }

    /** The map renderer's concerns (foreground state, day/night, city, phone heading) do not change guidance. */
    public void setAppState(Integer travelMode, int state) {
    }

    public void setDayNightMode(Integer travelMode, int status) {
    }

    public void setExtInfo(int travelMode, String key, String value) {
    }

    public void setPhoneDirector(int travelMode, float direction) {
    }

    private void speak(String text) {
        lastTts = new JCNavTTSInfo(0, text, 0);
        if (observer != null && ttsMode != TTS_SILENT) {
            observer.onPlayTTS(lastTts);
        }
    }

    private static String distanceText(double meters) {
        return meters >= 1000 ? String.format(Locale.ROOT, "%.1f公里", meters / 1000) : Math.round(meters) + "米";
    }

    private static JCLocation location(JCLatLon p, float speed, float course, float accuracy, long timeSec, boolean simulated) {
        JCLocation l = new JCLocation();
        l.latLng_ = new JCLatLon(p.lat_, p.lon_);
        l.speed_ = speed;
        l.course_ = course;
        l.accuracy_ = accuracy;
        l.timestamp_ = timeSec;
        l.is_simulated_ = simulated;
        return l;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** A planned route: its stops joined by straight segments. */
    private static final class Route {
        final int mode;
        final List<JCNaviSearchPoint> stops;
        final double[] cumulative;
        final double total;
        final String id;

        Route(int mode, List<JCNaviSearchPoint> stops) {
            this.mode = mode;
            this.stops = stops;
            cumulative = new double[stops.size()];
            StringBuilder key = new StringBuilder().append(mode);
            for (int i = 0; i < stops.size(); i++) {
                JCLatLon p = point(i);
                key.append(String.format(Locale.ROOT, ";%.6f,%.6f", p.lat_, p.lon_));
                if (i > 0) {
                    JCLatLon q = point(i - 1);
                    cumulative[i] = cumulative[i - 1] + distance(q.lat_, q.lon_, p.lat_, p.lon_);
                }
            }
            total = cumulative[stops.size() - 1];
            id = UUID.nameUUIDFromBytes(key.toString().getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        }

        JCLatLon point(int i) {
            return stops.get(i).theSuper.latLng_;
        }

        int minutes(double meters) {
            return (int) Math.ceil(meters / SPEEDS[mode] / 60);
        }

        int segmentAt(double along) {
            int i = 0;
            while (i < stops.size() - 2 && cumulative[i + 1] < along) i++;
            return i;
        }

        JCLatLon pointAt(double along) {
            int i = segmentAt(along);
            double len = cumulative[i + 1] - cumulative[i];
            double t = len <= 0 ? 1 : Math.max(0, Math.min(1, (along - cumulative[i]) / len));
            JCLatLon a = point(i), b = point(i + 1);
            return new JCLatLon(a.lat_ + (b.lat_ - a.lat_) * t, a.lon_ + (b.lon_ - a.lon_) * t);
        }

        float bearingAt(double along) {
            int i = segmentAt(along);
            JCLatLon a = point(i), b = point(i + 1);
            double y = Math.sin(Math.toRadians(b.lon_ - a.lon_)) * Math.cos(Math.toRadians(b.lat_));
            double x = Math.cos(Math.toRadians(a.lat_)) * Math.sin(Math.toRadians(b.lat_))
                    - Math.sin(Math.toRadians(a.lat_)) * Math.cos(Math.toRadians(b.lat_)) * Math.cos(Math.toRadians(b.lon_ - a.lon_));
            return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
        }

        ArrayList<JCLatLon> points() {
            ArrayList<JCLatLon> list = new ArrayList<>();
            for (int i = 0; i < stops.size(); i++) {
                list.add(new JCLatLon(point(i).lat_, point(i).lon_));
            }
            return list;
        }

        ArrayList<com.tencent.navix.core.common.jce.navcore.JCNavWaypoint> waypoints() {
            ArrayList<com.tencent.navix.core.common.jce.navcore.JCNavWaypoint> list = new ArrayList<>();
            for (int i = 1; i < stops.size() - 1; i++) {
                com.tencent.navix.core.common.jce.navcore.JCNavWaypoint wp = new com.tencent.navix.core.common.jce.navcore.JCNavWaypoint();
                wp.orig_search_point_ = stops.get(i);
                wp.distance_ = (int) Math.round(cumulative[i]);
                wp.time_ = minutes(cumulative[i]);
                list.add(wp);
            }
            return list;
        }

        JCDriveRoute driveRoute() {
            JCDriveRoute r = new JCDriveRoute();
            r.route_id_ = id;
            r.origin_ = stops.get(0);
            r.destination_ = stops.get(stops.size() - 1);
            r.route_points_ = points();
            r.distance_ = (int) Math.round(total);
            r.time_ = minutes(total);
            r.waypoints_ = waypoints();
            return r;
        }

        JCNonMotorRoute nonMotorRoute() {
            JCNonMotorRoute r = new JCNonMotorRoute();
            r.route_id_ = id;
            r.origin_ = stops.get(0);
            r.destination_ = stops.get(stops.size() - 1);
            r.route_points_ = points();
            r.distance_ = (int) Math.round(total);
            r.time_ = minutes(total);
            r.waypoints_ = waypoints();
            return r;
        }
    }

    /** The guidance on one route: where the traveller is on it. */
    private final class Guidance {
        Route route;
        JCLatLon position;
        double along;
        int segment;
        float speed;
        float course;
        long time;
        boolean offRoute;
        boolean willArrive;
        JceStruct data;
        Runnable simulation;

        Guidance(Route route) {
            this.route = route;
        }

        void reset(Route route) {
            this.route = route;
            along = 0;
            segment = 0;
            offRoute = false;
            willArrive = false;
        }

        /** Moves to the point of the route nearest the fix and makes the guidance data for it; returns the fix's
         *  distance from the route. */
        double locate(JCLocation fix) {
            double off = project(fix.latLng_);
            speed = fix.speed_;
            course = fix.course_;
            time = fix.timestamp_;
            data = route.mode == DRIVING ? driveData(fix) : nonMotorData(fix);
            return off;
        }

        private double project(JCLatLon fix) {
            double best = Double.MAX_VALUE;
            for (int i = 0; i < route.stops.size() - 1; i++) {
                JCLatLon a = route.point(i), b = route.point(i + 1);
                double k = Math.cos(Math.toRadians(a.lat_));
                double bx = (b.lon_ - a.lon_) * k, by = b.lat_ - a.lat_;
                double px = (fix.lon_ - a.lon_) * k, py = fix.lat_ - a.lat_;
                double len2 = bx * bx + by * by;
                double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / len2));
                double lat = a.lat_ + (b.lat_ - a.lat_) * t, lng = a.lon_ + (b.lon_ - a.lon_) * t;
                double d = distance(fix.lat_, fix.lon_, lat, lng);
                if (d < best) {
                    best = d;
                    segment = i;
                    along = route.cumulative[i] + (route.cumulative[i + 1] - route.cumulative[i]) * t;
                    position = new JCLatLon(lat, lng);
                }
            }
            return best;
        }

        JCNavRouteLocation routeLocation(JCLocation orig) {
            JCNavRouteLocation l = new JCNavRouteLocation();
            l.orig_location_ = orig;
            l.adsorb_location_ = location(position, speed, route.bearingAt(along), orig.accuracy_, time, orig.is_simulated_);
            l.point_idx_ = segment;
            l.seg_idx_ = segment;
            l.next_intersection_idx = segment + 1;
            return l;
        }

        JCNonMotorNavDataInfo nonMotorData(JCLocation orig) {
            int remaining = (int) Math.round(route.total - along);
            JCNonMotorNavRoute nav = new JCNonMotorNavRoute();
            nav.route_id_ = route.id;
            nav.remaining_dist_ = remaining;
            nav.remaining_time_ = route.minutes(remaining);
            nav.next_intersection_remaining_distance_ = (int) Math.round(route.cumulative[segment + 1] - along);
            nav.curr_point_idx_ = segment;
            nav.mon_motor_route_ = route.nonMotorRoute();
            nav.nav_route_location_ = routeLocation(orig);
            nav.matched_nav_route_location_ = nav.nav_route_location_;
            JCNonMotorNavDataInfo info = new JCNonMotorNavDataInfo();
            info.main_route_id_ = route.id;
            info.nav_routes_ = new ArrayList<>();
            info.nav_routes_.add(nav);
            info.speed_kmh_ = Math.round(speed * 3.6f);
            return info;
        }

        JCDriveNavDataInfo driveData(JCLocation orig) {
            int remaining = (int) Math.round(route.total - along);
            JCDriveNavRoute nav = new JCDriveNavRoute();
            nav.route_id_ = route.id;
            nav.remaining_dist_ = remaining;
            nav.remaining_time_ = route.minutes(remaining);
            nav.remaining_time_in_seconds_ = (int) Math.round(remaining / SPEEDS[DRIVING]);
            nav.next_intersection_remaining_distance_ = (int) Math.round(route.cumulative[segment + 1] - along);
            nav.curr_point_idx_ = segment;
            nav.passed_distance_ = (int) Math.round(along);
            nav.nav_route_location_ = routeLocation(orig);
            JCDriveNavDataInfo info = new JCDriveNavDataInfo();
            info.main_route_id_ = route.id;
            info.orig_route_id_ = route.id;
            info.speed_kmh_ = Math.round(speed * 3.6f);
            info.nav_enlarged_map_info_ = new JCNavEnlargedMapInfo();
            info.nav_speed_monitor_zone_info_ = new JCNavSpeedMonitorZoneInfo();
            info.nav_routes_ = new ArrayList<>();
            info.nav_routes_.add(nav);
            info.waypoints_ = route.waypoints();
            info.passed_distance_ = (int) Math.round(along);
            return info;
        }
    }
}
