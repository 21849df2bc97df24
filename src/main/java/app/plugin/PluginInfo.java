/*
 * Plain data holder for one plugin: its activity and service classes, plus singleton and lazy
 * flags that default to false. The fields are public and also read through getters.
 */
package app.plugin;

/**
 * 一个插件包含的壳/业务入口信息。
 */
public class PluginInfo {

    /**
     * 插件的Activity类。
     */
    public Class<?> activityClass;

    /**
     * 插件的Service类。
     */
    public Class<?> serviceClass;

    /**
     * 是否为单例的壳。
     */
    public boolean singleton = false;


    /**
     * 是否按需加载，默认为false
     */
    public boolean lazy = false;

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public Class<?> getServiceClass() {
        return serviceClass;
    }

    public boolean isLazy() {
        return lazy;
    }

    public boolean isSingleton() {
        return singleton;
    }
}
