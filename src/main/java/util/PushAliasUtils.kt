package util

import app.screenshot.AppContext
import com.umeng.message.PushAgent

/** The runner's alias at the push service, by which the backend addresses its pushes. */
object PushAliasUtils {

    private const val ALIAS_TYPE = "runner_id"

    /** On logout: pushes for [alias] stop reaching this device. A blank alias changes nothing. */
    @JvmStatic
    fun deleteAlias(alias: String) {
        if (alias.isBlank()) return
        PushAgent.getInstance(AppContext.application).deleteAlias(alias, ALIAS_TYPE) { _, _ -> }
    }
}
