package com.weltavel.runnering.activity.model

data class MaterialResponse<T>(
    val code: Int = 0,
    val msg: String = "",
    val info: String = "",
    val data: T? = null
) {
    /**
     * Both 1 and 200 count as success; every other code fails.
     */
    val isSuccess: Boolean get() = code == 1 || code == 200

    // Prefers info, then msg, then a generic failure text
    val message: String
        get() = info.takeIf { it.isNotBlank() } ?: msg.takeIf { it.isNotBlank() } ?: "请求失败，请稍后重试"
}
