package util

/** In-app broadcasts about orders and location that the home screen listens for. */
object BroadcastActions {
    const val ACTION_REFRESH_ORDER_NEW = "com.weltavel.runnering.REFRESH_ORDER_NEW"
    const val ACTION_REFRESH_ORDER_UPDATE = "com.weltavel.runnering.REFRESH_ORDER_UPDATE"
    const val ACTION_REFRESH_ORDER_CANCEL = "com.weltavel.runnering.REFRESH_ORDER_CANCEL"
    const val ACTION_INIT_LOCATION = "com.weltavel.runnering.INIT_LOCATION"
}
