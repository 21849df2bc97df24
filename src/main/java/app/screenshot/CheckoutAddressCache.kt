/*
 * Keeps one checkout address per user as JSON in the multi-process MMKV store, keyed by the user
 * id read from that store's "id" entry. Reads delete any entry that fails to parse or has an id of
 * 0 or less. Every write is guarded so that it only touches the current user's entry.
 */
package app.screenshot

import com.weltavel.runnering.activity.model.MaterialAddress
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * 收货地址本地缓存（按当前用户 ID 保存）。
 */
object CheckoutAddressCache {

    private val gson = Gson()

    private fun readUserId(mmkv: MMKV): String {
        return mmkv.decodeString("id", "") ?: ""
    }

    private fun keyFor(userId: String): String {
        return "material_checkout_address_$userId"
    }

    fun getCurrentUserId(): String {
        return readUserId(store())
    }

    private fun store(): MMKV {
        return MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)
    }

    fun getAddress(): MaterialAddress? {
        val mmkv = store()
        val userId = readUserId(mmkv)
        if (userId.isBlank()) return null
        return readAddress(mmkv, userId)
    }

    private fun readAddress(mmkv: MMKV, userId: String): MaterialAddress? {
        val key = keyFor(userId)
        val raw = mmkv.decodeString(key, "") ?: ""
        if (raw.isBlank()) return null
        // A parse failure or a non-positive id removes the stored value, so the next read returns
        // null without parsing it again.
        val address = runCatching {
            gson.fromJson(raw, MaterialAddress::class.java)
        }.getOrNull()
        if (address == null || address.id <= 0L) {
            mmkv.removeValueForKey(key)
            return null
        }
        return address
    }

    fun saveAddress(address: MaterialAddress, expectedUserId: String) {
        if (address.id <= 0L || expectedUserId.isBlank()) return
        val mmkv = store()
        val userId = readUserId(mmkv)
        // The save is dropped when the signed-in user has changed since the caller captured
        // expectedUserId.
        if (userId != expectedUserId) return
        mmkv.encode(keyFor(userId), gson.toJson(address))
    }

    fun clearAddressIfMatch(addressId: Long) {
        if (addressId <= 0L) return
        val mmkv = store()
        val userId = readUserId(mmkv)
        if (userId.isBlank()) return
        val cached = readAddress(mmkv, userId)
        if (cached != null && cached.id == addressId) {
            mmkv.removeValueForKey(keyFor(userId))
        }
    }

    /**
     * Exposed to Java callers as a static method, and it clears by the given id, not the stored
     * one.
     */
    @JvmStatic
    fun clearForUser(userId: String) {
        if (userId.isBlank()) return
        store().removeValueForKey(keyFor(userId))
    }

    fun updateAddress(address: MaterialAddress) {
        if (address.id <= 0L) return
        val mmkv = store()
        val userId = readUserId(mmkv)
        if (userId.isBlank()) return
        val cached = readAddress(mmkv, userId)
        // Only an existing entry with the same id is overwritten, so this never creates a cache
        // entry.
        if (cached != null && cached.id == address.id) {
            mmkv.encode(keyFor(userId), gson.toJson(address))
        }
    }
}
