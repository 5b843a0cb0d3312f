package json

import android.util.JsonWriter
import java.io.Writer
import shared.Encoder

// Stand-in for the Firebase JSON encoder context (shrunk): writes a value to the JSON writer,
// through the encoder registered for its class, else as its text.
class EncoderContext(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, Encoder>,
    private val valueEncoders: Map<Class<*>, Encoder>,
    private val fallbackEncoder: Encoder?,
    private val ignoreNullValues: Boolean
) {
    val jsonWriter = JsonWriter(writer)

    fun write(obj: Any?) {
        when {
            obj == null -> if (!ignoreNullValues) jsonWriter.nullValue()
            obj is Number -> jsonWriter.value(obj)
            obj is Boolean -> jsonWriter.value(obj)
            else -> {
                val encoder = objectEncoders[obj.javaClass] ?: valueEncoders[obj.javaClass] ?: fallbackEncoder
                jsonWriter.value(encoder?.encode(obj) ?: obj.toString())
            }
        }
    }

    fun endAll() {
        jsonWriter.flush()
    }
}
