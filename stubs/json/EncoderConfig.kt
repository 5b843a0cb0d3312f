package json

import shared.Encoder

// Stand-in for the Firebase JSON data encoder builder's settings (shrunk).
class EncoderConfig(
    val objectEncoders: Map<Class<*>, Encoder>,
    val valueEncoders: Map<Class<*>, Encoder>,
    val fallbackEncoder: Encoder?,
    val ignoreNullValues: Boolean
)
