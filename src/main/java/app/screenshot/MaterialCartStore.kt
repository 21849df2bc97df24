/*
 * Persists the signed-in user's selected cart keys as a JSON list in the multi-process MMKV store,
 * under a key built from the user id kept in that same store. Every public call opens storage,
 * reads that id, loads and sanitizes the current set, changes it and saves it back. A missing
 * store or a blank id makes reads return empty and makes writes do nothing. Saving sorts the keys
 * and deletes the entry once the set is empty.
 */
package app.screenshot

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * 商城购物车本地持久化。
 *
 * 按当前用户 ID 保存已勾选的轻量选择键，不保存价格、地址等交易字段。
 */
object MaterialCartStore {

    private val gson = Gson()
    private val selectionType = object : TypeToken<List<MaterialCartSelectionKey>>() {}.type

    @Volatile
    private var cachedStorage: KeyValueStore? = null

    fun getSelection(): Set<MaterialCartSelectionKey> {
        val kv = getStorage() ?: return emptySet()
        val userId = kv.getName()
        if (userId.isBlank()) return emptySet()
        return loadSelection(kv, userId)
    }

    fun addKey(key: MaterialCartSelectionKey) = addKeys(setOf(key))

    fun addKeyForUser(key: MaterialCartSelectionKey, expectedUserId: String) {
        if (!key.isValid || expectedUserId.isBlank()) return
        val kv = getStorage() ?: return
        if (kv.getName() != expectedUserId) return
        // The write is skipped if the stored user id no longer equals expectedUserId.
        saveSelection(kv, expectedUserId, loadSelection(kv, expectedUserId) + key)
    }

    fun addKeys(keys: Collection<MaterialCartSelectionKey>) = updateSelection(keys, emptySet())

    fun removeKey(key: MaterialCartSelectionKey) = removeKeys(setOf(key))

    fun removeKeys(keys: Collection<MaterialCartSelectionKey>) = updateSelection(emptySet(), keys)

    fun retainAvailable(availableKeys: Collection<MaterialCartSelectionKey>): Set<MaterialCartSelectionKey> {
        val kv = getStorage() ?: return emptySet()
        val userId = kv.getName()
        if (userId.isBlank()) return emptySet()
        val available = availableKeys.filterTo(LinkedHashSet()) { it.isValid }
        val current = loadSelection(kv, userId)
        // Current {(1,0),(2,5)} with available {(2,5),(3,1)} keeps {(2,5)}, which is written back
        // and returned. An unchanged set causes no write.
        val retained = current.filterTo(LinkedHashSet()) { it in available }
        if (retained != current) {
            saveSelection(kv, userId, retained)
        }
        return retained
    }

    private fun updateSelection(
        addKeys: Collection<MaterialCartSelectionKey>,
        removeKeys: Collection<MaterialCartSelectionKey>
    ) {
        val kv = getStorage() ?: return
        val userId = kv.getName()
        if (userId.isBlank()) return
        val current = loadSelection(kv, userId).toMutableSet()
        // Additions run before removals, so a key in both lists ends up absent. Only the added
        // keys are checked for validity.
        current.addAll(addKeys.filter { it.isValid })
        current.removeAll(removeKeys)
        saveSelection(kv, userId, current)
    }

    private fun saveSelection(
        kv: KeyValueStore,
        userId: String,
        keys: Collection<MaterialCartSelectionKey>
    ) {
        if (keys.isEmpty()) {
            kv.remove(keyFor(userId))
        } else {
            // Sorting by materialId and then skuId makes (2,1),(1,9),(1,3) always serialize as
            // (1,3),(1,9),(2,1).
            val sortedKeys = keys.sortedWith(
                SkuTieBreakComparator(
                    compareBy<MaterialCartSelectionKey> { it.materialId }
                )
            )
            kv.putString(keyFor(userId), gson.toJson(sortedKeys))
        }
    }

    private fun loadSelection(kv: KeyValueStore, userId: String): Set<MaterialCartSelectionKey> {
        val rawKey = keyFor(userId)
        val raw = kv.getString(rawKey)
        if (raw.isBlank()) return emptySet()
        val parsed = runCatching {
            gson.fromJson<List<MaterialCartSelectionKey>>(raw, selectionType)
        }.getOrNull()
        if (parsed == null) {
            // Unparseable data is deleted so that later loads start empty.
            kv.remove(rawKey)
            return emptySet()
        }
        val sanitized = parsed.filterTo(LinkedHashSet()) { it.isValid }
        // The sizes also differ when the list held duplicates, so both invalid and repeated keys
        // trigger a rewrite.
        if (sanitized.size != parsed.size) {
            saveSelection(kv, userId, sanitized)
        }
        return sanitized
    }

    private fun keyFor(userId: String): String = "materialCartSelection_$userId"

    /**
     * 从本地存储获取当前登录用户 ID，不可用时返回空串。
     */
    fun getCurrentUserId(): String {
        val storage = getStorage() ?: return ""
        return storage.getName()
    }

    private fun getStorage(): KeyValueStore? {
        // A set cachedStorage is reused. Otherwise a new wrapper is built on each call, and a
        // failure opening MMKV yields null.
        cachedStorage?.let { return it }
        // MMKV 不可用时返回 null，调用方据此回退为空结果
        return runCatching { MmkvCartStorage(MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)) }.getOrNull()
    }

    private class MmkvCartStorage(private val mmkv: MMKV) : KeyValueStore {
        override fun getString(key: String): String {
            return mmkv.decodeString(key, "") ?: ""
        }

        override fun putString(key: String, value: String) {
            mmkv.encode(key, value)
        }

        override fun remove(key: String) {
            mmkv.removeValueForKey(key)
        }

        /**
         * The user id lives in the same store under "id", and an absent value reads as an empty
         * string.
         */
        override fun getName(): String {
            return mmkv.decodeString("id", "") ?: ""
        }
    }

    /**
     * 组合排序：先按 delegate（materialId）比较，相同时再按 skuId 兜底。
     * 写入 MMKV 前经过此排序，保证序列化顺序稳定。
     */
    private class SkuTieBreakComparator(
        val delegate: Comparator<MaterialCartSelectionKey>
    ) : Comparator<MaterialCartSelectionKey> {

        override fun compare(a: MaterialCartSelectionKey, b: MaterialCartSelectionKey): Int {
            val primaryCompare = delegate.compare(a, b)
            // skuId decides the order only when the materialIds are equal.
            if (primaryCompare != 0) return primaryCompare
            return compareValues(a.skuId, b.skuId)
        }
    }
}
