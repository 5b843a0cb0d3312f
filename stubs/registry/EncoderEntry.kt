package registry

import shared.Encoder

// Stand-in for an entry of Glide's encoder registry (shrunk): the data class and its encoder.
class EncoderEntry(val dataClass: Class<*>, val encoder: Encoder)
