package com.tencent.navix.ui.internal;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * ETA 信息 RecyclerView 适配器
 * <p>
 * 用于实现 ETA 信息的循环滚动展示。
 * 适配器通过 Integer.MAX_VALUE 实现视觉上的无限循环效果，
 * 实际数据通过取模运算进行映射。
 * </p>
 */
public class NavEtaInfoRecyclerAdapter
        extends RecyclerView.Adapter<NavEtaInfoRecyclerAdapter.EtaViewHolder> {

    /**
     * ViewHolder 类
     * <p>
     * 持有每个 ETA 信息项的视图引用
     * </p>
     */
    public static class EtaViewHolder extends RecyclerView.ViewHolder {
        /** ETA 信息视图 */
        public NavEtaInfoView etaInfoView;

        /**
         * 构造函数
         *
         * @param itemView ETA 信息视图
         */
        public EtaViewHolder(NavEtaInfoView itemView) {
            super(itemView);
            this.etaInfoView = itemView;
        }
    }

    /**
     * ETA 信息类
     * <p>
     * 封装单个 ETA 信息点的数据，包括距离、时间和类型。
     * </p>
     */
    public static class EtaInfo {
        /** 剩余距离（单位：米） */
        public int distance;

        /** 剩余时间（单位：分钟） */
        public int time;

        /** 剩余红绿灯数量 */
        public int trafficLightCount;

        /**
         * ETA 信息类型枚举
         */
        public enum EtaInfoType {
            /** 其他类型 */
            OTHERS,
            /** 终点 */
            DESTINATION,
            /** 单途经点 */
            SINGLE_WAYPOINT,
            /** 多途经点 */
            MULTI_WAYPOINT
        }

        /** ETA 信息类型 */
        public EtaInfoType type;
    }

    /** Context 对象 */
    private final Context context;

    /** ETA 信息列表 */
    private final List<EtaInfo> etaInfos;

    /** 当前选中的索引 */
    private int selectedIndex = 0;

    /** 单个 Item 的宽度（由外部设置） */
    private int itemWidth = 0;

    /**
     * 构造函数
     *
     * @param context Context 对象
     */
    public NavEtaInfoRecyclerAdapter(Context context) {
        this.context = context;
        this.etaInfos = new ArrayList<>();
    }

    /**
     * 创建 ViewHolder
     *
     * @param parent   父容器
     * @param viewType 视图类型（对应 EtaInfoType 的 ordinal）
     * @return ViewHolder 实例
     */
    @NonNull
    @Override
    public EtaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is always an EtaInfoType ordinal produced by getItemViewType, so it indexes
        // values() directly. Reordering the enum changes these numbers.
        EtaInfo.EtaInfoType type = EtaInfo.EtaInfoType.values()[viewType];
        NavEtaInfoView etaInfoView = new NavEtaInfoView(context, type);

        // 每个 Item 填满父容器
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        etaInfoView.setLayoutParams(params);

        return new EtaViewHolder(etaInfoView);
    }

    /**
     * 获取 ETA 信息数量
     *
     * @return ETA 信息数量
     */
    public int getEtaInfoCount() {
        return etaInfos.size();
    }

    /**
     * 清空所有数据
     */
    public void clearEtaInfos() {
        // The selection is reset together with the data, so no later payload refresh targets a
        // position from the old list.
        selectedIndex = 0;
        etaInfos.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取 item 类型
     *
     * @param position item 位置
     * @return item 类型（对应 EtaInfoType 的 ordinal）
     */
    @Override
    public int getItemViewType(int position) {
        // With no data, every position still reports a valid type (DESTINATION). onBindViewHolder
        // then leaves such views unbound.
        if (etaInfos.isEmpty()) {
            return EtaInfo.EtaInfoType.DESTINATION.ordinal();
        }
        // 支持无限循环：通过取模运算映射实际数据索引
        int dataIndex = (etaInfos.size() == 1)
                ? 0
                : (position % etaInfos.size());
        // Positions wrap over the data. With 3 items, position 7 maps to 7 % 3 = 1. Every EtaInfo
        // needs a non-null type, or ordinal() throws.
        return etaInfos.get(dataIndex).type.ordinal();
    }

    /**
     * 更新 ETA 信息数据
     * <p>
     * 如果新数据的数量与旧数据相同，则只更新数据字段并刷新显示，
     * 如果数量不同，则清空后重新设置所有数据。
     * </p>
     *
     * @param etaInfos 新的 ETA 信息列表
     */
    public void updateEtaInfos(List<EtaInfo> etaInfos) {
        // A null list or a changed count goes through setEtaInfos, which rebuilds everything. Null
        // ends up as an empty list.
        if (etaInfos == null || etaInfos.size() != this.etaInfos.size()) {
            // 数量不同时，完全更新数据
            setEtaInfos(etaInfos);
            return;
        }

        // 数量相同时，只更新数据内容（保留原有对象）
        for (int i = 0; i < this.etaInfos.size(); i ++) {
            // The fields are copied into the instances already held. Those are the objects passed
            // to the last setEtaInfos, so the caller's objects change too. Only the adapter
            // position equal to selectedIndex is then rebound with the payload; other bound items
            // keep their text until they are rebound.
            EtaInfo oldInfo = this.etaInfos.get(i);
            EtaInfo newInfo = etaInfos.get(i);
            oldInfo.distance = newInfo.distance;
            oldInfo.time = newInfo.time;
            oldInfo.trafficLightCount = newInfo.trafficLightCount;
            oldInfo.type = newInfo.type;
        }

        // 只刷新当前选中的 item，使用 payload 标记为数据更新
        notifyItemChanged(selectedIndex, "data_update");
    }

    /**
     * 绑定 ViewHolder，设置 ETA 信息数据
     * <p>
     * 如果数据为空，则直接返回。
     * 支持无限循环：通过取模运算将无限循环的索引映射到实际数据索引。
     * </p>
     *
     * @param holder   ViewHolder 实例
     * @param position item 位置
     */
    @Override
    public void onBindViewHolder(@NonNull EtaViewHolder holder, int position) {
        // 数据为空时直接返回
        if (etaInfos.isEmpty()) {
            // An empty list leaves the recycled view showing whatever it displayed before.
            return;
        }

        // 支持无限循环：通过取模运算映射实际数据索引
        int dataIndex = (etaInfos.size() == 1)
                ? 0
                : (position % etaInfos.size());
        // The same modulo mapping is used in getItemViewType and the payload bind; all three must
        // stay in sync.
        EtaInfo etaInfo = etaInfos.get(dataIndex);

        // 绑定 ETA 信息到视图
        holder.etaInfoView.bindEtaInfo(
                etaInfo.distance,
                etaInfo.time,
                etaInfo.trafficLightCount,
                itemWidth
        );
    }

    /**
     * A "data_update" payload rebinds only the text of an existing view. No payload means a full
     * bind. Unknown payloads do nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull EtaViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // 无 payload 时，执行完整绑定
            onBindViewHolder(holder, position);
        } else {
            // 有 payload 时，检查是否是数据更新
            for (Object payload : payloads) {
                if (payload instanceof String && "data_update".equals(payload)) {
                    // 只更新数据，不触发重新布局
                    if (!etaInfos.isEmpty()) {
                        int dataIndex = (etaInfos.size() == 1) ? 0 : (position % etaInfos.size());
                        EtaInfo etaInfo = etaInfos.get(dataIndex);
                        holder.etaInfoView.bindEtaInfo(
                                etaInfo.distance,
                                etaInfo.time,
                                etaInfo.trafficLightCount,
                                itemWidth
                        );
                    }
                }
            }
        }
    }

    /**
     * 设置 Item 的宽度
     *
     * @param width Item 宽度（像素）
     */
    public void setItemWidth(int width) {
        // This only takes effect on the next bind and does not notify by itself. While it is 0,
        // the available width is negative, so the text always shrinks to the smallest size.
        this.itemWidth = width;
    }

    /**
     * 设置 ETA 信息列表
     * <p>
     * 此方法用于设置完整的 ETA 信息列表，适用于首次加载或需要完全替换数据的场景。
     * </p>
     *
     * @param etaInfos ETA 信息列表
     */
    public void setEtaInfos(List<EtaInfo> etaInfos) {
        // Clearing before addAll replaces the list contents. The element objects are shared with
        // the caller's list, not copied.
        this.etaInfos.clear();
        if (etaInfos != null) {
            this.etaInfos.addAll(etaInfos);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取当前选中的索引
     *
     * @return 当前选中的索引
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 设置当前选中的索引
     *
     * @param selectedIndex 选中的索引
     */
    public void setSelectedIndex(int selectedIndex) {
        // This only records the position used by updateEtaInfos; nothing is redrawn.
        this.selectedIndex = selectedIndex;
    }

    /**
     * 刷新所有 Item
     */
    public void refreshAll() {
        notifyDataSetChanged();
    }

    /**
     * 获取 item 总数
     * <p>
     * 返回 Integer.MAX_VALUE 以实现无限循环效果，
     * 实际数据通过取模运算映射到对应的数据索引。
     * </p>
     *
     * @return item 总数（Integer.MAX_VALUE）
     */
    @Override
    public int getItemCount() {
        // The fixed maximum count makes scrolling appear endless. Positions are never negative, so
        // the modulo always gives a valid index while data exists.
        return Integer.MAX_VALUE;
    }
}
