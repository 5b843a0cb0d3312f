package com.cysaria.domain.prefs.impl

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import com.cysaria.domain.prefs.Prefs
import com.google.gson.Gson
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * главный класс для хранения настроек в SharedPreferences приложения
 */
@SuppressLint("CommitPrefEdits")
class PrefsImpl(val context: Context) : Prefs {
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        "DRIVE2_PREFERENCES", Context.MODE_PRIVATE
    )
    /**
     * One editor is shared by every method. Each write ends with apply() or commit(), which also
     * writes anything else already staged on this editor.
     */
    private val sEditor: SharedPreferences.Editor = sharedPreferences.edit()
    private val sGson = Gson()

    init {
        // This runs on every construction, so publishing keys are moved before any caller can read
        // them.
        setDefaults()
    }

    /**
     * Установка настроек по умолчанию
     */
    private fun setDefaults() {
        restorePublishingPosts()
    }

    /**
     * добавить слушатель изменений SharedPreferences
     */
    override fun addChangeListener(listener: OnSharedPreferenceChangeListener) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Функция очистки настроек для пользователя
     */
    override fun clear() {
        // This empties the whole DRIVE2_PREFERENCES file, including the flag set by
        // restorePublishingPosts. The next construction writes that flag again.
        sEditor.clear().apply()
    }

    /**
     * содержится или нет значение в хранилище по ключу
     * @param resId ID ресурса c названием настройки (sKey)
     * @return содержится или нет значение в хранилище по ключу
     */
    override fun contains(resId: Int): Boolean {
        return sharedPreferences.contains(getKey(resId))
    }

    /**
     *  настройка по умолчанию значение false
     * @param resId ID ресурса c названием настройки (sKey)
     * @return значение настройки по умолчанию false
     */
    override fun getBoolean(resId: Int): Boolean {
        // A missing key yields false. A key stored with another type throws ClassCastException.
        return sharedPreferences.getBoolean(getKey(resId), false)
    }

    /**
     * настройка с default значением 0f
     * @param resId ID ресурса c названием настройки (sKey)
     * @return значение настройки
     */
    override fun getFloat(resId: Int): Float {
        return sharedPreferences.getFloat(getKey(resId), 0f)
    }

    /**
     * настройка с default значением = 0
     * @param resId ID ресурса c названием настройки (sKey)
     * @return значение настройки или 0
     */
    override fun getInt(resId: Int): Int {
        return sharedPreferences.getInt(getKey(resId), 0)
    }

    /**
     * получить ключ по resID
     */
    override fun getKey(resId: Int): String {
        // The key text is resolved for the current configuration. The resource must read the same
        // in every locale, or values would be looked up under another key.
        return context.getString(resId)
    }

    /**
     * настройка с default значением 0
     * @param resId ID ресурса c названием настройки (sKey)
     * @return значение настройки по умолчанию 0L
     */
    override fun getLong(resId: Int): Long {
        return sharedPreferences.getLong(getKey(resId), 0L)
    }

    /**
     * настройка с объектом с default значением null
     * @param resId ID ресурса c названием настройки (sKey)
     * @param cls тип объекта
     * @return значение настройки (объект)
     */
    override fun <T> getObject(
            resId: Int, cls: Class<T>) =
        sGson.fromJson(getString(resId), cls)

    /**
     * настройка с объектом с default значением null
     * @param resId ID ресурса c названием настройки (sKey)
     * @return значение настройки по умолчанию null
     */
    override fun getString(resId: Int): String? {
        // This is null when the key is absent. The getObject overloads hand that null to Gson,
        // which then returns null.
        return sharedPreferences.getString(getKey(resId), null)
    }

    /**
     * настройка с default значениями пустой HashSet
     * @param resId ID ресурса c названием настройки (sKey)
     * @return значение настройки по умолчанию пустой HashSet
     */
    override fun getStringSet(resId: Int): Set<String> {
        // The set returned by SharedPreferences must not be modified, so callers get a separate
        // copy. A missing key yields an empty set.
        return sharedPreferences.getStringSet(getKey(resId), HashSet())?.toSet() ?: setOf()
    }

    /**
     * получить сохраненное сообщение, не отправленное в чате
     * @param chatId ID чата
     */
    override fun getTempMessage(chatId: Long?) = getString(
        getKey(R.string.pref_chat_temporary_message) + "_" + chatId)

    /**
     * получить Flow с объектом из preferences и подпиской на события обновления
     * @param key ключ пары ключ-значение
     * @return Flow<T?>
     */
    override fun <T : Any> objectFlow(key: String, clazz: Class<T>) = callbackFlow<T?> {
        // Create a Shared Preference change listener
        val listener = OnSharedPreferenceChangeListener { _, keyChanged ->
            if (key == keyChanged) {
                // The whole object is re-read and emitted on each change of this key. Changes to
                // other keys are ignored.
                trySend(getObject(key, clazz))
            }
        }
        // Send element into the flow whenever a preference's value changes
        trySend(getObject(key, clazz))
        // The current value is emitted first, then the listener is registered. SharedPreferences
        // holds listeners weakly, and this one stays reachable only through the running flow.
        addChangeListener(listener)
        // This suspends until the collector cancels. Unregistering here stops updates once
        // collection ends.
        awaitClose {
            // Clean up - Close the open source
            removeChangeListener(listener)
        }
    }

    /**
     * сохранить boolean в хранилище
     * @param resId ID ресурса c названием настройки (sKey)
     * @param value значение настройки
     */
    override fun putBoolean(resId: Int, value: Boolean?) {
        // value must not be null. A null throws NullPointerException and nothing is staged.
        sEditor.putBoolean(getKey(resId), value!!).apply()
    }

    /**
     * сохранить Float в хранилище
     * @param resId ID ресурса c названием настройки (sKey)
     * @param value значение настройки
     */
    override fun putFloat(resId: Int, value: Float?) {
        sEditor.putFloat(getKey(resId), value!!).apply()
    }

    /**
     * сохранить int в хранилище
     * @param resId ID ресурса c названием настройки (sKey)
     * @param value значение настройки
     */
    override fun putInt(resId: Int, value: Int?) {
        sEditor.putInt(getKey(resId), value!!).apply()
    }

    /**
     * синхронно сохранить int в хранилище
     * @param resId ID ресурса c названием настройки (sKey)
     * @param value значение настройки
     */
    override fun putIntSync(resId: Int, value: Int?) {
        // commit() blocks the calling thread until the write reaches disk. Its success result is
        // not passed back to the caller.
        sEditor.putInt(getKey(resId), value!!).commit()
    }

    /**
     * сохранить long в хранилище
     * @param resId ID ресурса c названием настройки (sKey)
     * @param value значение настройки
     */
    override fun putLong(resId: Int, value: Long) {
        // apply() updates memory at once and writes to disk in the background.
        sEditor.putLong(getKey(resId), value).apply()
    }

    /**
     * синхронно сохранить long в хранилище
     * @param resId ID ресурса c названием настройки (sKey)
     * @param value значение настройки
     */
    override fun putLongSync(resId: Int, value: Long) {
        sEditor.putLong(getKey(resId), value).commit()
    }

    /**
     * сохранить объект как Json строку в хранилище
     * @param resId ID ресурса c названием настройки (sKey)
     * @param obj объект
     */
    override fun putObject(
        resId: Int, obj: Any) {
        // The object is stored as a JSON string and read back through getObject with the same key.
        putString(resId, sGson.toJson(obj))
    }

    /**
     * синхронно сохранить объект как Json строку в хранилище
     * @param resId ID ресурса c названием настройки (sKey)
     * @param obj объект
     */
    override fun putObjectSync(resId: Int, obj: Any) {
        val json = sGson.toJson(obj)
        putStringSync(resId, json)
    }

    /**
     * сохранить string в хранилище
     * @param resId ID ресурса c названием настройки (sKey)
     * @param value значение настройки
     */
    override fun putString(resId: Int, value: String?) {
        // A null value removes the key instead of storing null.
        sEditor.putString(getKey(resId), value).apply()
    }


    /**
     * сохранить набор строк в хранилище
     * @param resId ID ресурса c названием настройки (sKey)
     * @param strings значение настройки
     */
    override fun putStringSet(resId: Int, strings: Array<String>) {
        // Duplicates in the array collapse, and their order is lost.
        sEditor.putStringSet(getKey(resId), strings.toHashSet()).apply()
    }

    /**
     * синхронно сохранить string в хранилище
     * @param resId ID ресурса c названием настройки (sKey)
     * @param value значение настройки
     */
    override fun putStringSync(resId: Int, value: String) {
        sEditor.putString(getKey(resId), value).commit()
    }

    /**
     * удалить настройку из хранилища по ключу
     * @param resId ID ресурса c названием настройки (sKey)
     */
    override fun remove(resId: Int) {
        sEditor.remove(getKey(resId)).apply()
    }

    /**
     * удалить слушатель изменений SharedPreferences
     */
    override fun removeChangeListener(listener: OnSharedPreferenceChangeListener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * синхронно удалить настройку из хранилища по ключу
     * @param resId ID ресурса c названием настройки (sKey)
     */
    override fun removeSync(resId: Int) {
        sEditor.remove(getKey(resId)).commit()
    }

    /**
     * восстановить публикации - перенести все настройки с префиксом публикации на прежний префикс
     */
    override fun restorePublishingPosts(exclude: List<Pair<Int, Long?>>) {
        // Every key starting with publish_prefix, but for the excluded posts' own, is renamed by
        // swapping in the pref_publication text, e.g. "<publish_prefix>42" becomes
        // "<pref_publication>42".
        val prefKey = context.getString(R.string.publish_prefix)
        val oldPrefKey = context.getString(R.string.pref_publication)
        // An excluded post keeps its key, named as PublishLogicImpl names a post's: the whole post
        // (type 0) without a suffix, the others by their car id.
        val excluded = exclude.map { (type, carId) ->
            getKey(R.string.key_prefs_publish_post_template) + if (type == 0) "" else (carId ?: -1).toString()
        }
        // Filtering produces a separate map, so staging puts and removes while iterating over it
        // does not disturb the loop.
        val allPublishing = sharedPreferences.all.filter {
            it.key.startsWith(prefKey) && it.key !in excluded
        }
        // replace swaps every occurrence of the prefix in the key, not only the leading one.
        allPublishing.keys.forEach { entry ->
            val newKey = entry.replace(prefKey, oldPrefKey)
            // The value is stored in its toString() form whatever its original type, so a moved
            // Int or Boolean can only be read back as a string.
            sEditor.putString(newKey, allPublishing[entry].toString())
            sEditor.remove(entry)
        }
        // The flag is set on every run, even when no key matched.
        sEditor.putBoolean(getKey(R.string.story_post_kit_restored), true)
        // All moves and the flag go out in one apply(), so in memory readers see either none of
        // them or all of them.
        sEditor.apply()
    }

    /**
     * сохранить сообщение, не отправленное в чате
     * @param chatId Id чата
     * @param text не отправленное сообщение
     */
    override fun saveTempMessage(chatId: Long?, text: String) {
        val tempMessageKey = getKey(R.string.pref_chat_temporary_message)
        // A null chatId writes nothing. getTempMessage with null reads a key ending in "_null",
        // which this method never writes.
        chatId?.let {
            putString(tempMessageKey + "_" + it, text)
        }
    }

    /**
     * содержится или нет значение в хранилище по ключу
     * @param resId ID ресурса c названием настройки (sKey)
     * @param suffix приписка к ключу
     * @return содержится или нет значение в хранилище по ключу
     */
    override fun contains(resId: Int, suffix: String): Boolean {
        // The suffix is appended with no separator, so it must match exactly what the writing call
        // used.
        return sharedPreferences.contains(getKey(resId) + suffix)
    }

    /**
     * настройка по имени с default значением 0
     * @param key название настройки
     * @return значение настройки или 0
     */
    override fun getInt(key: String): Int {
        // This takes a raw key, not a resource ID.
        return sharedPreferences.getInt(key, 0)
    }

    /**
     * настройка с  значением по умолчанию и приписке к ключу
     * @param resId ID ресурса c названием настройки (sKey)
     * @param suffix приписка к ключу
     * @param cls тип объекта
     * @return объект (или null)
     */
    override fun <T> getObject(resId: Int, suffix: String, cls: Class<T>) =
        sGson.fromJson(getString(getKey(resId) + suffix), cls)

    /**
     * настройка с объектом и default значением null
     * @param keyString название настройки
     * @return значение настройки по умолчанию null
     */
    override fun getString(keyString: String): String? {
        return sharedPreferences.getString(keyString, null)
    }

    /**
     * получить Flow с объектом из preferences и подпиской на события обновления
     * @param resId ID ресурса c названием настройки (sKey)
     * @return Flow<T?>
     */
    override fun <T : Any> objectFlow(resId: Int, clazz: Class<T>) = objectFlow(getKey(resId), clazz)

    /**
     * сохранить объект как Json строку в хранилище
     * @param resId ID ресурса c названием настройки (sKey)
     * @param suffix суффикс к ключу
     * @param obj объект
     */
    override fun putObject(resId: Int, suffix: String, obj: Any) {
        // The key is the resource text plus the suffix with no separator. Read it back through the
        // matching suffix overloads.
        putString(getKey(resId) + suffix, sGson.toJson(obj))
    }

    /**
     * синхронно сохранить объект как Json строку в хранилище
     * @param resId ID ресурса c названием настройки (sKey)
     * @param suffix суффикс к ключу
     * @param obj объект
     */
    override fun putObjectSync(resId: Int, suffix: String, obj: Any) {
        putStringSync(getKey(resId) + suffix, sGson.toJson(obj))
    }

    /**
     * сохранить string в хранилище
     * @param keyString название настройки
     * @param value значение настройки
     */
    override fun putString(keyString: String, value: String?) {
        // A null value removes the key.
        sEditor.putString(keyString, value).apply()
    }

    /**
     * синхронно сохранить string в хранилище
     * @param keyString название настройки
     * @param value значение настройки
     */
    override fun putStringSync(keyString: String, value: String) {
        sEditor.putString(keyString, value).commit()
    }

    /**
     * удалить настройку с приписанным значением, с идентификатором ресурса из хранилища
     * @param resId ID ресурса c названием настройки (sKey)
     * @param suffix суффикс к ключу
     */
    override fun remove(resId: Int, suffix: String) {
        sEditor.remove(getKey(resId) + suffix).apply()
    }

    /**
     * настройка с default значением default
     * @param resId ID ресурса c названием настройки (sKey)
     * @param default значение по умолчанию
     * @return значение настройки или default
     */
    override fun getInt(resId: Int, default: Int): Int {
        // default is returned only when the key is absent.
        return sharedPreferences.getInt(getKey(resId), default)
    }

    /**
     * настройка с объектом с default значением null
     * @param key название настройки
     * @param clazz тип объекта
     * @return значение настройки (объект)
     */
    override fun <T> getObject(key: String, clazz: Class<T>) =
        sGson.fromJson(getString(key), clazz)

    /**
     * получить Flow с объектом из preferences и подпиской на события обновления
     * @param resId ID ресурса c названием настройки (sKey)
     * @param suffix суффикс к ключу
     * @return Flow<T?>
     */
    override fun <T : Any> objectFlow(
        resId: Int, suffix: String, clazz: Class< T>
    ) = objectFlow(getKey(resId) + suffix, clazz)
}
