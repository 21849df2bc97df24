/*
 * Builds push channels by reflection from the per-type entries in ChannelConfigRegistry.
 */
package app.push2;

import android.content.Context;
import android.text.TextUtils;

/**
 * 通道工厂 - 创建推送通道
 */
public class PushChannelFactory {

    public static PushChannel createChannel(Context context, PushChannelType channelType) {
        ChannelConfigRegistry.ChannelConfig config = ChannelConfigRegistry.getConfig(channelType);
        if (config != null && !TextUtils.isEmpty(config.className) && !TextUtils.isEmpty(config.methodName)) {
            // Calls the configured static method with the context and casts the result. Null comes
            // back when the type has no config or either name is empty.
            return (PushChannel) pushcore.ReflectUtils.invokeStatic(config.className, config.methodName, context);
        }
        return null;
    }

    public static PushChannel createPushChannel(Context context, PushChannelType channelType) {
        return createChannel(context, channelType);
    }
}
