/*
 * Reads LaunchDarkly flag values through LDClient and falls back to copies kept in BaseConfig when
 * a flag is missing, has the wrong type or cannot be evaluated. Each getter evaluates the flag as
 * a JSON value through getRemoteSet. A usable result is written back to BaseConfig under the flag
 * key, or under the set key joined to the field name, and otherwise BaseConfig is read with the
 * caller's default. saveAllLDFlags copies every flag into a fresh Preferences object, joining
 * object keys in the same way, and hands it to BaseConfig.saveAllConfigFlags. The listener helpers
 * register LDClient flag listeners and log any failure instead of throwing.
 */
package com.welbezo.fanapp.config.shared

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.welbezo.fanapp.core.domain.log.logDebug
import com.welbezo.fanapp.core.domain.log.logInfoRemotely
import com.welbezo.fanapp.core.domain.network.encodeUrl
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.LDValueType
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LaunchDarklyException

import java.lang.reflect.InvocationTargetException

import org.json.JSONObject

// BOOLEAN KEY

fun getRemoteBooleanListener(
  paramKey: String,
  defaultValue: Boolean,
  onNewValue: (Boolean) -> Unit = { it ->}
){
  // The callback receives the changed flag key and evaluates it again as a boolean; this path
  // never writes to BaseConfig.
  registerFlagListener(paramKey){
    onNewValue(LDClient.get().boolVariation(it,defaultValue))
  }
}

fun getRemoteBooleanValue(paramKey: String, defaultValue: Boolean): Boolean {
  // Only a BOOLEAN value is accepted and persisted: a flag whose value is the string "true" fails
  // takeIf, so the stored value or defaultValue is returned and BaseConfig stays unchanged.
  return getRemoteSet(paramKey)?.takeIf { it.type == LDValueType.BOOLEAN }?.booleanValue()?.run {
    BaseConfig.putBoolean(paramKey, this)
    this
  }?: BaseConfig.getBoolean(paramKey, defaultValue)
}
// INT KEY

fun getRemoteIntegerValue(paramKey: String, defaultValue: Int): Int {
  // A value that is not NUMBER, such as the string "5", falls through to the stored value without
  // overwriting it.
  return getRemoteSet(paramKey)?.takeIf { it.type == LDValueType.NUMBER }?.intValue()?.run {
    BaseConfig.putInteger(paramKey, this)
    this
  }?: BaseConfig.getInt(paramKey, defaultValue)
}

/**
 * Returns the value for a key as a JSON string, or if it is missing or empty, the stored value or defaultValue.
 */
// JSON KEY
fun getRemoteJsonValue(paramKey: String, defaultValue: String): String {
  // An unknown flag evaluates to LDValue.ofNull(), whose JSON text is "null", so it is rejected
  // here and never persisted.
  return getRemoteSet(paramKey)
    ?.toJsonString()
    ?.takeUnless { it.isNullOrEmpty() || it == "null" }
    ?.also { BaseConfig.putString(paramKey, it) }
    ?: BaseConfig.getString(paramKey, defaultValue)
}

// JSON KEY
fun getRemoteSet(setKey: String): LDValue? = try {
  // With LDValue.ofNull() as the default, a missing flag gives a NULL-typed LDValue; Kotlin null
  // comes back only when evaluation throws.
  LDClient.get().jsonValueVariation(setKey, LDValue.ofNull()).also {
    it.logDebug("Eval Launch Darkly value $setKey : $it")
  }
}catch (e: InvocationTargetException) {
  e.logInfoRemotely(e.message, e)
  null
} catch (e:LaunchDarklyException){
  e.logInfoRemotely(e.message, e)
  null
} catch (e:Exception){
  e.logInfoRemotely(e.message, e)
  null
}

// STRING KEY

fun getRemoteStringValue(paramKey: String, defaultValue: String): String {
  // stringValue() gives null for non-string values. Unlike the set variant, an empty string is
  // accepted and persisted here.
  return getRemoteSet(paramKey)?.stringValue()
    ?.takeUnless { it == "null" }
    ?.also { BaseConfig.putString(paramKey, it) }
    ?: BaseConfig.getString(paramKey, defaultValue)
}

// GET SET VALUES

/**
 * FROM SET BOOLEAN
 */
fun getRemoteValueBooleanFromSet(setKey: String, paramName: String, defaultValue: Boolean): Boolean {
  // The fallback key joins the set key and field name with no separator: "home" and "banner"
  // become "homebanner", the same key that saveLDValue writes for a nested field.
  return getRemoteSet(setKey)?.get(paramName)?.takeIf { it.type == LDValueType.BOOLEAN }?.booleanValue()?.run {
    BaseConfig.putBoolean(setKey + paramName, this)
    this
  }?: BaseConfig.getBoolean(setKey + paramName, defaultValue)
}

/**
 * The new value is dropped; the callback only signals that the flag changed.
 */
fun getRemoteValueChangeListener(
  paramKey: String,
  onNewValue: () -> Unit = {}) {
    registerRemoteSetListener(paramKey){
      onNewValue()
    }
  }

/**
 * FROM SET INT
 */
fun getRemoteValueIntFromSet(setKey: String, paramName: String, defaultValue: Int = 0): Int {
  return getRemoteSet(setKey)?.get(paramName)?.takeIf { it.type == LDValueType.NUMBER }?.intValue()?.run {
    BaseConfig.putInteger(setKey + paramName, this)
    this
  }?: BaseConfig.getInt(setKey + paramName, defaultValue)
}

/**
 * FROM SET JSON
 */
fun getRemoteValueJSonFromSet(setKey: String, paramName: String, defaultValue: String): String {
  return getRemoteSet(setKey)?.get(paramName)?.toJsonString()
    ?.takeUnless { it.isNullOrEmpty() || it == "null" }
    ?.also { BaseConfig.putString(setKey + paramName, it) }
    ?: BaseConfig.getString(setKey + paramName, defaultValue)
}

/**
 * FROM SET STRING
 */
fun getRemoteValueStringFromSet(setKey: String, paramName: String, defaultValue: String): String {
  // Empty strings are rejected here, unlike in getRemoteStringValue, so an empty remote field
  // returns the stored value or defaultValue.
  return getRemoteSet(setKey)?.get(paramName)?.stringValue()
    ?.takeUnless { it.isNullOrEmpty() || it == "null" }
    ?.also { BaseConfig.putString(setKey + paramName, it) }
    ?: BaseConfig.getString(setKey + paramName, defaultValue)
}

// EXTENSION FORMS: the set (or flag) key as receiver (JVM names apart from the plain forms)

@JvmName("getRemoteBooleanValueOf")
fun String.getRemoteBooleanValue(defaultValue: Boolean): Boolean =
  getRemoteBooleanValue(this, defaultValue)

@JvmName("getRemoteValueBooleanFromSetOf")
fun String.getRemoteValueBooleanFromSet(paramName: String, defaultValue: Boolean): Boolean =
  getRemoteValueBooleanFromSet(this, paramName, defaultValue)

@JvmName("getRemoteValueJSonFromSetOf")
fun String.getRemoteValueJSonFromSet(paramName: String, defaultValue: String): String =
  getRemoteValueJSonFromSet(this, paramName, defaultValue)

@JvmName("getRemoteValueStringFromSetOf")
fun String.getRemoteValueStringFromSet(paramName: String, defaultValue: String): String =
  getRemoteValueStringFromSet(this, paramName, defaultValue)

/**
 * URL
 */
fun getRemoteValueUrlLinkFromSet(paramName: String, paramKey: String, defaultValue: String) : String {
   // paramName is the set and paramKey the field, as PolicyConfig passes them.
   return getRemoteValueStringFromSet(paramName, paramKey, defaultValue).encodeUrl
}

fun saveAllLDFlags(){
  try {
    val flags = LDClient.get().allFlags()
    // The snapshot starts empty, so it holds only the flags that allFlags returned in this call.
    val mutablePreferences : MutablePreferences = emptyPreferences().toMutablePreferences()
    mutablePreferences.logDebug("LDCACHE: SAVING THE FLAGS")
    flags.forEach {
      saveLDValue(it.key, it.value, mutablePreferences)
    }
    BaseConfig.saveAllConfigFlags(mutablePreferences)
  }catch (e: InvocationTargetException) {
    e.logInfoRemotely(e.message, e)
  } catch (e: LaunchDarklyException) {
    e.logInfoRemotely(e.message, e)

  } catch (e: Exception) {
    e.logInfoRemotely(e.message, e)
  }
}

/**
 * Flattens one flag into preferences: arrays become JSON strings, objects recurse with joined
 * keys, numbers are stored as Int and NULL is skipped. For example, flag "cfg" with value
 * {"a":{"b":1}} is stored as the int key "cfgab" = 1.
 */
fun saveLDValue(
  keyName: String,
  ldValue: LDValue,
  preferences: MutablePreferences
) {
  when(ldValue.type) {
    LDValueType.ARRAY -> {
      val key = stringPreferencesKey(keyName)
      preferences += key to ldValue.toJsonString()
    }
    LDValueType.OBJECT -> {
      val objectKeys : MutableIterable<String> = ldValue.keys()
      objectKeys.forEach {
        val value = ldValue.get(it)
        saveLDValue("$keyName$it", value, preferences)
      }
    }
    LDValueType.STRING -> {
      val key = stringPreferencesKey(keyName)
      preferences += key to ldValue.stringValue()
    }
    LDValueType.NUMBER -> {
      val key = intPreferencesKey(keyName)
      preferences += key to ldValue.intValue()

    }
    LDValueType.BOOLEAN -> {
      val key = booleanPreferencesKey(keyName)
      preferences += key to ldValue.booleanValue()
    }
    LDValueType.NULL -> {}
  }
}

private fun registerFlagListener(
  paramKey: String,
  onValueChanged: (String) -> Unit) {
    try {
      // The listener is handed the key of the flag that changed.
      LDClient.get().registerFeatureFlagListener(paramKey
      ) {
        onValueChanged(it)
      }
    }catch (e: InvocationTargetException) {
      e.logInfoRemotely(e.message, e)
    } catch (e: LaunchDarklyException){
      e.logInfoRemotely(e.message, e)
    } catch (e: Exception){
      e.logInfoRemotely(e.message, e)
    }
  }

private fun registerRemoteSetListener(
  paramKey: String,
  onValueChanged: (LDValue?) -> Unit) {
    try {
      LDClient.get().registerFeatureFlagListener(paramKey
      ) {
        // The changed flag is evaluated again, so the callback receives null if evaluation throws.
        onValueChanged(getRemoteSet(it))
      }
    }catch (e: InvocationTargetException) {
      e.logInfoRemotely(e.message, e)
    } catch (e: LaunchDarklyException){
      e.logInfoRemotely(e.message, e)
    } catch (e: Exception){
      e.logInfoRemotely(e.message, e)
    }
}

fun <T> JSONObject?.getOrNull(param:String):T?{
  // isNull covers both a missing key and JSONObject.NULL. Because T is erased, the cast does not
  // check the type here, and a mismatch shows up as a ClassCastException where the caller uses the
  // result.
  return if (this==null||this.isNull(param)) null else this[param] as? T?
}
