package app.plugin;

import android.content.Context;

import java.util.List;

/**
 * 插件管理对象。
 */
public interface PluginProvider {

    /**
     * 返回当前包中的插件信息列表。
     */
    List<PluginInfo> getPluginInfo(Context context);

    /**
     * 初始化插件。
     */
    void initialize(Context context);


}
