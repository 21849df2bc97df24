/*
 * Reads and writes spec values as JSON through Gson. A non-empty name map is written as an object;
 * otherwise the ordered list is written as an array. Reading accepts an array, an object, null or
 * any other token. An object fills both the list, in key order, and the map, so lookups by name
 * and by position both work. Scalars become strings, and null or nested entries are dropped.
 */
package com.weltavel.runnering.activity.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class MaterialSpecValuesJsonAdapter : TypeAdapter<MaterialSpecValues>() {
    override fun write(out: JsonWriter, value: MaterialSpecValues?) {
        if (value == null) {
            out.nullValue()
            return
        }
        // When the map is non-empty, only the map is written and orderedValues is not written at
        // all.
        if (value.namedValues.isNotEmpty()) {
            out.beginObject()
            value.namedValues.forEach { (name, item) ->
                out.name(name).value(item)
            }
            out.endObject()
        } else {
            out.beginArray()
            value.orderedValues.forEach { out.value(it) }
            out.endArray()
        }
    }

    override fun read(reader: JsonReader): MaterialSpecValues {
        return when (reader.peek()) {
            JsonToken.BEGIN_ARRAY -> readArray(reader)
            JsonToken.BEGIN_OBJECT -> readObject(reader)
            JsonToken.NULL -> {
                reader.nextNull()
                MaterialSpecValues()
            }
            else -> {
                reader.skipValue()
                MaterialSpecValues()
            }
        }
    }

    private fun readArray(reader: JsonReader): MaterialSpecValues {
        val values = mutableListOf<String>()
        reader.beginArray()
        while (reader.hasNext()) {
            readScalar(reader)?.let(values::add)
        }
        reader.endArray()
        return MaterialSpecValues(orderedValues = values)
    }

    private fun readObject(reader: JsonReader): MaterialSpecValues {
        val values = mutableListOf<String>()
        val named = linkedMapOf<String, String>()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            readScalar(reader)?.let { value ->
                values.add(value)
                // A repeated key replaces the map entry but still adds to the list, so the list
                // can be longer than the map.
                named[name] = value
            }
        }
        reader.endObject()
        return MaterialSpecValues(orderedValues = values, namedValues = named)
    }

    private fun readScalar(reader: JsonReader): String? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            // nextString returns a number as its JSON text, so 12 becomes "12".
            JsonToken.STRING, JsonToken.NUMBER -> reader.nextString()
            JsonToken.BOOLEAN -> reader.nextBoolean().toString()
            else -> {
                reader.skipValue()
                null
            }
        }
    }
}
