package app.push2;

/**
 * 推送操作类型
 */
public enum PushOperation {
    /**
     * 关闭推送
     */
    DISABLE_PUSH,


    /**
     * 开启推送
     */
    ENABLE_PUSH,

    /**
     * 上传华为 token
     */
    UPLOAD_HUAWEI_TOKEN,

    /**
     * 上传 FCM token
     */
    UPLOAD_FCM_TOKEN,

    /**
     * 上传 COS token
     */
    UPLOAD_COS_TOKEN,

    /**
     * 上传 FTos token
     */
    UPLOAD_FTOS_TOKEN,
}
