/*
 * Shows route-explanation tips in a bottom panel over the map, either as one tip or as lists
 * grouped by category under tabs, and marks the selected tip's point on the map. Both show paths
 * start from clearState; the multi path builds parallel tab and category lists, measures each
 * category's rows one after another in a hidden RecyclerView, sizes the visible list to the
 * tallest result capped at MAX_CONTENT_HEIGHT, then loads the last tab's tips. Choosing a tip, a
 * tab or the first bound row replaces the single map marker and, after layout, pads and moves the
 * camera so the point sits above the panel. The host supplies the map through onMapApiInjected and
 * top padding through DetailActionCallback, which also receives visibility changes; hideDetail and
 * navigation stop reset the state.
 */
package com.tencent.navix.ui.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavRouteExplain;
import com.tencent.navix.core.map.NavMapControl;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.publish.R;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavRouteExplainDetailView extends EnableRelativeLayout implements
        NavDataListener, NavModeListener, ViewLifecycleListener, View.OnClickListener {
    private static final String TAG = "NavRouteExplainDetailView";

    /**
     * Converted to pixels once, when the class loads, so a density change later is not picked up;
     * it caps the multi-tab list height in showMultiDetailGroup.
     */
    private static final int MAX_CONTENT_HEIGHT = DensityUtil.dp2px(200f);

    /**
     * Implemented by the host: getMapPadding supplies the top inset used when centring the camera,
     * and onDetailVisibilityChanged is told true once content is shown and false from hideDetail.
     */
    public interface DetailActionCallback {
        Rect getMapPadding();

        void onDetailVisibilityChanged(boolean isVisible);
    }

    private DetailActionCallback actionCallback;

    // 单类型路线展示
    private NavRouteExplainDetailItemView singleDetailView;
    private ImageView closeSingleButton;
    // 多类型路线展示
    private LinearLayout multiDetailGroup;
    private ImageView closeMultiButton;
    private ViewGroup tabContainer;
    private TabView selectedTab;
    private TabView successTab;
    private TabView failTab;
    private TabView hintTab;
    /**
     * Visible list; its adapter wraps currentTipList itself, so filling or clearing that list plus
     * a notify call is how its rows change.
     */
    private RecyclerView detailRecyclerView;
    /**
     * Hidden list used only to measure each category's rows; its adapter owns a separate list
     * filled through getTipItems.
     */
    private RecyclerView measureRecyclerView;
    private LinearLayoutManager layoutManager;
    private DetailAdapter detailAdapter;
    private DetailAdapter measureAdapter;

    // 路线点marker
    private Polyline routePolyline;
    private Marker routeMarker;
    private NavMapControl mapApi;

    // 当前展示的路线信息
    private int detailHeight;
    /**
     * Set by showSingleDetail and reset by clearState; nothing else here reads it.
     */
    private NavRouteExplainTipView.RouteExplainItem selectedTipInfo;
    private List<NavRouteExplainTipView.RouteExplainItem> currentTipList = new ArrayList<>();
    /**
     * Copy of the map passed to showMultiDetail, so later changes to the caller's map don't reach
     * the tabs.
     */
    private Map<NavRouteExplain.Category, List<NavRouteExplainTipView.RouteExplainItem>>
            tipsByCategory = new HashMap<>();
    /**
     * tabs and categories are filled together in showMultiDetail and share indexes: tabs.get(i)
     * shows categories.get(i), and measuredHeights[i] holds that tab's measured height.
     */
    private List<TabView> tabs = new ArrayList<>();
    private List<NavRouteExplain.Category> categories = new ArrayList<>();
    // 高度测量
    private int[] measuredHeights;
    private int measureIndex = 0;

    public NavRouteExplainDetailView(Context context) {
        this(context, null);
    }

    public NavRouteExplainDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavRouteExplainDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation and view lookup run inside the constructor, so every field bound here is
        // non-null before any public method can run.
        initViews();
    }

    /**
     * 初始化视图组件
     */
    private void initViews() {

        LayoutInflater.from(getContext())
                .inflate(R.layout.navix_ui_navigation_route_explain_detail_view, this);

        // 初始化单类型路线展示组件
        singleDetailView = findViewById(R.id.navix_ui_route_explain_single_detail_view);
        closeSingleButton = findViewById(R.id.navix_ui_route_explain_close_single);

        // 初始化多类型路线展示组件
        closeMultiButton = findViewById(R.id.navix_ui_route_explain_close_multi);
        multiDetailGroup = findViewById(R.id.navix_ui_route_explain_multi_detail_group);

        // 初始化Tab容器和Tab
        tabContainer = findViewById(R.id.navix_ui_route_explain_multi_detail_group_tab_container);
        successTab = findViewById(R.id.navix_ui_route_explain_multi_detail_group_tab_success);
        failTab = findViewById(R.id.navix_ui_route_explain_multi_detail_group_tab_fail);
        hintTab = findViewById(R.id.navix_ui_route_explain_multi_detail_group_tab_hint);

        successTab.setOnClickListener(this);
        failTab.setOnClickListener(this);
        hintTab.setOnClickListener(this);


        // 初始化隐藏测量RV
        measureRecyclerView = findViewById(R.id.navix_ui_route_explain_multi_detail_hidden_measure_rv);
        measureRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        measureAdapter = new DetailAdapter(new ArrayList<>());
        measureRecyclerView.setAdapter(measureAdapter);
        // 禁用动画
        measureRecyclerView.setItemAnimator(null);
        // 设置间距
        measureRecyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtil.dp2px(8f)));


        // 初始化实际展示的RV
        detailRecyclerView = findViewById(R.id.navix_ui_route_explain_multi_detail_group_rv);
        layoutManager = new LinearLayoutManager(getContext());
        detailAdapter = new DetailAdapter(currentTipList);
        detailRecyclerView.setLayoutManager(layoutManager);
        detailRecyclerView.setAdapter(detailAdapter);
        detailRecyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtil.dp2px(8f)));

        // 默认隐藏
        setViewVisibility(GONE);

        // 设置点击事件
        closeSingleButton.setOnClickListener(this::onSingleCloseClick);
        closeMultiButton.setOnClickListener(this::onMultiCloseClick);
    }

    /**
     * 显示单类型路线展示
     */
    public void showSingleDetail(NavRouteExplainTipView.RouteExplainItem tipItem) {
        // Resets the multi-tab lists first so a panel switched from multi to single mode keeps no
        // tabs or categories that refreshTheme would still walk.
        clearState();
        // 多类型路线展示的部分设置为隐藏
        multiDetailGroup.setVisibility(GONE);
        closeSingleButton.setVisibility(VISIBLE);

        // On null input the tab state is already cleared but the view's own visibility is left
        // unchanged.
        if (tipItem == null) {
            Log.d(TAG, "showSingleDetail: routeExplainDrawInfo is null");
            return;
        }
        setViewVisibility(VISIBLE);
        selectedTipInfo = tipItem;

        singleDetailView.bindData(tipItem);
        refreshTheme();
        singleDetailView.setVisibility(VISIBLE);
        // 等待布局完成后展示路线点
        singleDetailView.post(() -> onRouteTipSelected(tipItem));
    }

    /**
     * 显示多类型路线展示
     */
    @SuppressLint("NotifyDataSetChanged")
    public void showMultiDetail(@NonNull Map<NavRouteExplain.Category,
            List<NavRouteExplainTipView.RouteExplainItem>> tipsByCategory) {
        clearState();
        // Clearing selection lets the first row bound after loadCategoryTips select itself and
        // place the marker (see onBindViewHolder).
        detailAdapter.clearSelection();
        singleDetailView.setVisibility(GONE);
        closeSingleButton.setVisibility(GONE);


        // A map whose keys are none of the three handled categories passes this check but yields
        // no tabs, so measuring ends at once and the list height becomes 0.
        if (tipsByCategory.isEmpty()) {
            Log.d(TAG, "showMultiDetail: routeExplainDrawInfos is null or empty");
            return;
        }
        setViewVisibility(VISIBLE);
        this.tipsByCategory.putAll(tipsByCategory);

        // 暂时隐藏，等待测量完成
        multiDetailGroup.setVisibility(INVISIBLE);

        // 重置Tab状态
        successTab.setVisibility(GONE);
        failTab.setVisibility(GONE);
        hintTab.setVisibility(GONE);
        // 根据tips的分类添加Tab
        if (this.tipsByCategory.containsKey(NavRouteExplain.Category.HINT_INFO_CATEGORY)) {
            hintTab.setVisibility(VISIBLE);
            this.tabs.add(hintTab);
            this.categories.add(NavRouteExplain.Category.HINT_INFO_CATEGORY);
        }
        if (this.tipsByCategory.containsKey(NavRouteExplain.Category.FAIL_AVOID_CATEGORY)) {
            failTab.setVisibility(VISIBLE);
            this.tabs.add(failTab);
            this.categories.add(NavRouteExplain.Category.FAIL_AVOID_CATEGORY);
        }
        if (this.tipsByCategory.containsKey(NavRouteExplain.Category.PLAN_AVOID_CATEGORY)) {
            successTab.setVisibility(VISIBLE);
            this.tabs.add(successTab);
            this.categories.add(NavRouteExplain.Category.PLAN_AVOID_CATEGORY);
        }

        // Called after tabs is filled so only the tabs shown in this round get their theme
        // updated.
        refreshTheme();
        // 测量完成后显示内容
        measureAllTabs(this::showMultiDetailGroup);
    }


    /**
     * 测量所有Tab的高度
     *
     * @param onDone 全部计算完成后回调
     */
    private void measureAllTabs(Runnable onDone) {
        // With no tabs the array is empty and measureTab calls onDone straight away.
        measuredHeights = new int[tabs.size()];
        measureIndex = 0;
        measureTab(measureIndex, onDone);
    }


    /**
     * 测量指定Tab的高度，将该tab的数据填入隐藏的测量RV后获取其高度
     *
     * @param index  待测量的tab索引
     * @param onDone 全部计算完成后回调
     */
    @SuppressLint("NotifyDataSetChanged")
    private void measureTab(int index, Runnable onDone) {
        // Ends the chain: the listener for tab i calls measureTab(i + 1), so once index reaches
        // tabs.size() every height is stored and onDone runs once.
        if (index >= tabs.size()) {
            onDone.run();
            return;
        }

        NavRouteExplain.Category category = categories.get(index);

        List<NavRouteExplainTipView.RouteExplainItem> tips = tipsByCategory.get(category);
        // A missing entry is measured as an empty list instead of failing.
        if (tips == null) tips = new ArrayList<>();
        measureAdapter.getTipItems().clear();
        measureAdapter.getTipItems().addAll(tips);
        measureAdapter.notifyDataSetChanged();

        // Captures this round's array; if showMultiDetail starts again before layout,
        // measuredHeights is replaced and the stale listener stops the old chain.
        final int[] heights = measuredHeights;
        // 布局完成后再获取高度
        measureRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so each listener handles exactly one layout pass even when it
                // returns early.
                measureRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (heights != measuredHeights) {
                    return;
                }
                // Read after the layout that followed notifyDataSetChanged, so it is the height
                // the hidden list needs for this category's rows, spacing included.
                int contentHeight = measureRecyclerView.getHeight();
                Log.d(TAG, "measureTabAtIndex: " + index + ", contentHeight: " + contentHeight);
                measuredHeights[index] = contentHeight;

                // 递归测量下一个Tab
                measureTab(index + 1, onDone);
            }
        });
    }

    /**
     * 显示multiDetailGroup
     */
    private void showMultiDetailGroup() {
        // Uses the tallest tab so switching tabs does not resize the panel; e.g. heights [120,
        // 260] px with a 400 px cap give 260, and [500] gives 400, leaving the rest to scroll.
        int mxHeight = 0;
        for (int h : measuredHeights) {
            if (h > mxHeight) mxHeight = h;
        }
        detailHeight = Math.min(mxHeight, MAX_CONTENT_HEIGHT);
        ViewGroup.LayoutParams layoutParams = detailRecyclerView.getLayoutParams();
        layoutParams.height = detailHeight;
        detailRecyclerView.setLayoutParams(layoutParams);
        multiDetailGroup.setVisibility(VISIBLE);

        // Marks the same last tab whose category loadCategoryTips fills, keeping the highlighted
        // tab and the shown rows in step.
        updateTabSelection();

        // 再触发加载tip数据
        multiDetailGroup.post(this::loadCategoryTips);
    }

    /**
     * 更新选中的tab
     */
    private void updateTabSelection() {
        if (!tabs.isEmpty()) {
            // 如果只有一个Tab，隐藏分割线（因为没有其他Tab可以分割）
            if (tabs.size() == 1) {
                // A lone tab gets its divider turned off; with several, only the earlier tabs get
                // dividers turned on and the last one's is left as it is.
                tabs.get(0).setTabLineEnable(false);
            } else {
                // 除最后一个Tab外，启用分割线
                for (int i = 0; i < tabs.size() - 1; i++) {
                    tabs.get(i).setTabLineEnable(true);
                }
            }
            if (selectedTab != null) {
                selectedTab.setSelected(false);
            }
            // 选中最后一个tab
            selectedTab = tabs.get(tabs.size() - 1);
            selectedTab.setSelected(true);
        } else {
            selectedTab = null;
        }
    }

    /**
     * 加载当前选中的tab的tips数据
     */
    private void loadCategoryTips() {
        if (categories.isEmpty()) {
            return;
        }
        // Last category, matching the tab chosen in updateTabSelection; an empty or missing list
        // leaves the list empty but still reports the panel as shown.
        List<NavRouteExplainTipView.RouteExplainItem> tips = tipsByCategory.get(categories.get(categories.size() - 1));
        if (tips != null && !tips.isEmpty()) {
            currentTipList.addAll(tips);
            detailAdapter.notifyDataSetChanged();
        }
        // 通知详情已展示
        if (actionCallback != null) {
            this.actionCallback.onDetailVisibilityChanged(true);
        }
    }

    /**
     * 设置视图可见性
     */
    @Override
    public void setViewVisibility(int visibility) {
        super.setViewVisibility(visibility);
    }

    /**
     * 单类型路线展示布局完成后的回调
     */
    private void onRouteTipSelected(@NonNull NavRouteExplainTipView.RouteExplainItem tipItem) {
        // Both the notification and the marker depend on the callback; without one no marker is
        // placed in single mode.
        if (actionCallback != null) {
            actionCallback.onDetailVisibilityChanged(true);
            showRouteMarker(tipItem);
        }
    }

    /**
     * tab切换回调
     */
    @SuppressLint("NotifyDataSetChanged")
    private void selectTab(@NonNull TabView tab, NavRouteExplain.Category category) {
        // Re-clicking the current tab does nothing, so the selection and marker stay as they are.
        if (selectedTab == tab) {
            return;
        }
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
        selectedTab = tab;
        selectedTab.setSelected(true);

        List<NavRouteExplainTipView.RouteExplainItem> tips = tipsByCategory.get(category);
        // The tab is highlighted before this check, so for a category with no tips the list keeps
        // its current rows.
        if (tips == null || tips.isEmpty()) {
            return;
        }

        currentTipList.clear();
        currentTipList.addAll(tips);
        // Cleared before the notify so the previous row index doesn't carry over; the marker is
        // set explicitly just below rather than by the first-row bind.
        detailAdapter.clearSelection();
        detailAdapter.notifyDataSetChanged();
        showRouteMarker(currentTipList.get(0));
    }

    /**
     * 单类型路线detail关闭按钮点击回调
     */
    private void onSingleCloseClick(View view) {
        hideDetail();
    }

    /**
     * 多类型路线detail关闭按钮点击回调
     */
    private void onMultiCloseClick(View view) {
        hideDetail();
    }

    /**
     * 获取内容高度
     */
    public int getContentHeight() {
        // In multi mode the group's height is reported, otherwise the single item view's height,
        // which is 0 before that view is laid out.
        if (multiDetailGroup.getVisibility() == VISIBLE) {
            return multiDetailGroup.getHeight();
        } else {
            return singleDetailView.getHeight();
        }
    }


    /**
     * 刷新主题
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refreshTheme() {

        // 刷新detail的主题
        if (singleDetailView != null) {
            singleDetailView.setBackground(DayNightHelper.getDrawable(
                    getContext(), R.drawable.navix_ui_bg_white_r16_top_half));
            singleDetailView.applyTextColor();
        }
        if (multiDetailGroup != null) {
            multiDetailGroup.setBackground(DayNightHelper.getDrawable(
                    getContext(), R.drawable.navix_ui_bg_white_r16_top_half));
            // Rebinding all rows makes onBindViewHolder fetch the day/night item background again.
            detailAdapter.notifyDataSetChanged();
        }

        // 刷新tab的主题
        for (TabView tabItemView : tabs) {
            tabItemView.updateTheme();
        }

        // 刷新关闭按钮主题
        closeSingleButton.setImageDrawable(DayNightHelper.getDrawable(
                getContext(), R.drawable.navix_icon_close));
        closeMultiButton.setImageDrawable(DayNightHelper.getDrawable(
                getContext(), R.drawable.navix_icon_close));
    }

    /**
     * 隐藏路线详情
     */
    public void hideDetail() {
        // 隐藏自身
        setViewVisibility(GONE);

        // 回调完成
        if (actionCallback != null) {
            actionCallback.onDetailVisibilityChanged(false);
        }

        clearState();
        removeRouteMarker();
        currentTipList.clear();
        // Clearing selection here lets the next list's first bound row pick itself again.
        detailAdapter.clearSelection();
    }

    /**
     * 移除路线点marker
     */
    private void removeRouteMarker() {
        // Nulling the field keeps at most one marker alive; showRouteMarker always calls this
        // before adding a new one.
        if (routeMarker != null) {
            routeMarker.remove();
            routeMarker = null;
        }
    }

    /**
     * 展示路线点marker
     */
    private void showRouteMarker(NavRouteExplainTipView.RouteExplainItem tipItem) {
        removeRouteMarker();

        // The old marker is already removed at this point, so a tip without points or a missing
        // map leaves no marker at all.
        if (tipItem == null || !tipItem.hasPoints) return;
        if (mapApi == null) return;
        // 添加路线点marker
        routeMarker = mapApi.addMarker(new MarkerOptions(tipItem.anchorPoint)
                .icon(BitmapDescriptorFactory.fromResource(tipItem.pointIconResource))
                .anchor(tipItem.anchorX, tipItem.anchorY));
        // The single view is used unless it is GONE; multi mode hides it with GONE, so the multi
        // group is used there.
        View targetView = singleDetailView.getVisibility() != GONE
                ? singleDetailView : multiDetailGroup;
        // Posted so the panel height used for padding reflects the latest layout.
        targetView.post(() -> moveCameraToRoute(targetView, tipItem));
    }

    /**
     * 移动地图镜头到路线位置
     */
    private void moveCameraToRoute(View view, NavRouteExplainTipView.RouteExplainItem tipItem) {
        // Top padding comes from the host and bottom padding equals the panel's height, so
        // centring on the anchor puts it in the map area left visible above the panel.
        int paddingTop = actionCallback.getMapPadding().top;
        int paddingBottom = view.getHeight();
        Log.d(TAG, "paddingTop: " + paddingTop + ", paddingBottom: " + paddingBottom);
        mapApi.setPadding(0, paddingTop, 0, paddingBottom);
        // Centres at once, then animates only the zoom to level 18.
        mapApi.moveCamera(CameraUpdateFactory.newLatLng(tipItem.anchorPoint));
        mapApi.animateCamera(CameraUpdateFactory.zoomTo(18f));
    }

    /**
     * RecyclerView 间距装饰器
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // 为每个item设置底部间距
            outRect.left = 0;
            outRect.right = 0;
            // Every row gets 8 dp below it; left and right are zeroed so no horizontal gap is
            // added.
            outRect.bottom = spacing;

            // 最后一个item使用更大的底部间距
            int position = parent.getChildAdapterPosition(view);
            // Compared with the adapter's item count, so only the final row gets the larger 16 dp
            // gap, for example row 4 of 5.
            if (position == state.getItemCount() - 1) {
                outRect.bottom = DensityUtil.dp2px(16f);
            }
        }
    }

    /**
     * RecyclerView适配器
     */
    public class DetailAdapter
            extends RecyclerView.Adapter<DetailViewHolder> {

        private List<NavRouteExplainTipView.RouteExplainItem> tipItems;
        /**
         * -1 means nothing chosen; onBindViewHolder treats that as a request to select row 0.
         */
        private int selectedPosition = -1; // 当前选中的item位置

        public DetailAdapter(List<NavRouteExplainTipView.RouteExplainItem> tipItems) {
            // Keeps the caller's list by reference; the view and the measuring code change rows by
            // editing that list directly.
            this.tipItems = tipItems;
            clearSelection();
        }

        @NonNull
        @Override
        public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 创建详情条目视图
            NavRouteExplainDetailItemView view = new NavRouteExplainDetailItemView(parent.getContext());
            return new DetailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
            NavRouteExplainTipView.RouteExplainItem tip = tipItems.get(position);

            // 绑定数据
            holder.bind(tip);
            NavRouteExplainDetailItemView itemView = holder.getDetailView();
            // Background is fetched on every bind so a refreshTheme rebind picks up the current
            // day/night drawable.
            itemView.setBackground(DayNightHelper.getDrawable(
                    getContext(), R.drawable.navix_ui_bg_route_explain_multi_detail_recycler_item));

            // 设置内边距
            int padding = DensityUtil.dp2px(12f);
            itemView.setPadding(padding, padding, padding, padding);

            // 设置选中状态
            itemView.setSelected(position == selectedPosition);

            // 设置点击事件
            itemView.setOnClickListener(v -> onItemClick(holder, v));

            // 如果是第一个item且没有选中项，默认选中第一个
            if (position == 0 && selectedPosition == -1) {
                setSelectedPosition(0);
                itemView.setSelected(true);
                showRouteMarker(tip);
            }
        }

        /**
         * 处理item点击事件
         */
        private void onItemClick(DetailViewHolder holder, View view) {
            int position = holder.getAdapterPosition();
            // NO_POSITION means the row is no longer in the adapter's data, so the click is
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            // 更新选中位置
            int oldPosition = selectedPosition;
            setSelectedPosition(position);

            // 刷新视图
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);

            // 将点击的item移到父布局顶部
            LinearLayoutManager layoutManager =
                    (LinearLayoutManager) NavRouteExplainDetailView.this.detailRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                // Offset 0 puts the clicked row at the top of the fixed-height list.
                layoutManager.scrollToPositionWithOffset(selectedPosition, 0);
            }

            // 展示对应路线点
            showRouteMarker(tipItems.get(position));
        }

        private void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void clearSelection() {
            setSelectedPosition(-1);
        }

        @Override
        public int getItemCount() {
            return tipItems.size();
        }

        public List<NavRouteExplainTipView.RouteExplainItem> getTipItems() {
            return tipItems;
        }

    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        private final NavRouteExplainDetailItemView detailView;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always builds a
            // NavRouteExplainDetailItemView.
            this.detailView = (NavRouteExplainDetailItemView) itemView;
        }

        /**
         * 绑定数据的便捷方法
         */
        public void bind(@NonNull NavRouteExplainTipView.RouteExplainItem tip) {
            detailView.bindData(tip);
        }

        /**
         * 获取详情条目视图
         */
        public NavRouteExplainDetailItemView getDetailView() {
            return detailView;
        }
    }

    /**
     * 选择Tab
     */
    @Override
    public void onClick(View v) {
        // Maps each tab view to the category it shows; clicks from any other view are ignored.
        if (v == hintTab) {
            selectTab(hintTab, NavRouteExplain.Category.HINT_INFO_CATEGORY);
        } else if (v == failTab) {
            selectTab(failTab, NavRouteExplain.Category.FAIL_AVOID_CATEGORY);
        } else if (v == successTab) {
            selectTab(successTab, NavRouteExplain.Category.PLAN_AVOID_CATEGORY);
        }
    }

    /**
     * 注入地图接口
     */
    @Override
    public void onMapApiInjected(NavMapControl mapApi) {
        // Until this runs, showRouteMarker places no marker and the camera is never moved.
        this.mapApi = mapApi;
    }

    @Override
    public void onViewBound() {
    }

    @Override
    public void onViewUnBound() {
    }

    @Override
    public void onNavDataInfoUpdate(NavDriveDataInfo navDriveDataInfo) {
    }

    @Override
    public void onNavigationStartReal() {
    }

    @Override
    public void onNavigationStopReal() {
        // 清除当前选中的tab
        if (selectedTab != null) {
            selectedTab.setSelected(false);
            selectedTab = null;
        }

        // 隐藏详情视图
        hideDetail();
    }

    @Override
    public void onNavModeChange(NavMode mode, boolean isEmulator) {
    }

    /**
     * 设置detail回调
     */
    public void setActionCallback(DetailActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * Resets the shown data and the tab and category lists only; visibility, selectedTab, the
     * marker and adapter selection are handled by the callers.
     */
    private void clearState() {
        // 清空之前数据
        tipsByCategory.clear();
        selectedTipInfo = null;
        currentTipList.clear();
        tabs.clear();
        categories.clear();
    }
}
