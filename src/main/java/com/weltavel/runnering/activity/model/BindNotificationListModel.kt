package com.weltavel.runnering.activity.model

/** One notice type on the order-notification screen, and whether the runner ticked it. */
class BindNotificationListModel(val notificationTypeName: String, var isClickStatus: Boolean)
