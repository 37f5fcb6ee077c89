// Stand-in for the framework's protocol and wire: both ends live in one process and messages are
// delivered at once. Written from what the model files call; not the real one.
package com.jetbrains.rd.framework

class Protocol(val serializers: ISerializers, val wire: InMemoryWire) {
    val serializationContext = SerializationCtx(serializers)
}

/** One end of a connected pair: what it sends under an id goes to what the other end bound under it. */
class InMemoryWire private constructor() {
    private lateinit var other: InMemoryWire
    private val handlers = HashMap<RdId, (AbstractBuffer) -> Unit>()

    fun advise(id: RdId, handler: (AbstractBuffer) -> Unit) {
        handlers[id] = handler
    }

    fun send(id: RdId, writer: (AbstractBuffer) -> Unit) {
        val handler = other.handlers[id] ?: error("Nothing is bound under $id on the other end")
        handler(InMemoryBuffer().also(writer))
    }

    companion object {
        fun connectedPair(): Pair<InMemoryWire, InMemoryWire> {
            val (a, b) = InMemoryWire() to InMemoryWire()
            a.other = b
            b.other = a
            return a to b
        }
    }
}
