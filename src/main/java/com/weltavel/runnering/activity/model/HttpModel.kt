package com.weltavel.runnering.activity.model

/** A server reply handed to a screen: [type] says which request it answers, [result] is its JSON. */
data class HttpModel(val type: Int, val result: String)
