/*
 * A Retrofit converter factory that uses one shared Gson instance for all bodies. Each request
 * body, whatever its declared type, is serialized to JSON and sent as application/json in UTF-8.
 * Each response body is read fully into a string and deserialized into the type Retrofit asks for.
 * Because both methods return a converter for any type, no later factory in the Retrofit chain is
 * consulted.
 */
package com.cysaria.domain.api

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.Type

class DriveConverterFactory : Converter.Factory() {
    companion object {
        private val MEDIA_TYPE: MediaType
        private val DEFAULT_GSON_FACTORY: Gson

        init {
            MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
            DEFAULT_GSON_FACTORY = Gson()
        }
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody> {
        return RequestBodyConverter<Any>()
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        return ResponseBodyConverter<Any>(
            type
        )
    }

    class RequestBodyConverter<T> : Converter<T, RequestBody> {
        override fun convert(value: T): RequestBody {
            val serializedValue = DEFAULT_GSON_FACTORY.toJson(value)
            return serializedValue.toRequestBody(MEDIA_TYPE)
        }
    }

    class ResponseBodyConverter<T>(private val type: Type) : Converter<ResponseBody, T> {
        @Throws(IOException::class)
        override fun convert(value: ResponseBody): T {
            // value.string() reads the whole body into memory, and malformed JSON makes Gson throw
            // here.
            return DEFAULT_GSON_FACTORY.fromJson(value.string(), type)
        }
    }
}
