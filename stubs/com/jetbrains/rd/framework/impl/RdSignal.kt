// Stand-in for the framework's signal and call, written from what the model files call; not the real ones.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.ISerializer
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.readBool
import com.jetbrains.rd.framework.writeBool
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.string.PrettyPrinter

class RdSignal<T>(val valueSerializer: ISerializer<T>) : RdBindableBase(), ISignal<T> {
    private val handlers = mutableListOf<(T) -> Unit>()

    override fun advise(handler: (T) -> Unit) {
        handlers.add(handler)
    }

    /** Runs the local handlers and, when bound, those of the other end. */
    override fun fire(value: T) {
        handlers.forEach { it(value) }
        val protocol = protocol ?: return
        protocol.wire.send(rdid) { valueSerializer.write(protocol.serializationContext, it, value) }
    }

    override fun bind(protocol: Protocol, parentId: RdId, name: String) {
        super.bind(protocol, parentId, name)
        protocol.wire.advise(rdid) { buffer ->
            val value = valueSerializer.read(protocol.serializationContext, buffer)
            handlers.forEach { it(value) }
        }
    }

    override fun deepClone() = RdSignal(valueSerializer)
    override fun print(printer: PrettyPrinter) = printer.print("RdSignal `$rdid`")

    companion object {
        fun <T> read(ctx: SerializationCtx, buffer: AbstractBuffer, valueSerializer: ISerializer<T>) =
            RdSignal(valueSerializer).withId(RdId.read(buffer))
        fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdSignal<*>) = value.rdid.write(buffer)
    }
}

/** A call answered by the handler set on the other end; each message says whether it is the answer. */
class RdCall<TReq, TRes>(val requestSerializer: ISerializer<TReq>, val responseSerializer: ISerializer<TRes>) : RdBindableBase() {
    private var handler: ((TReq) -> TRes)? = null
    private var onAnswer: ((AbstractBuffer) -> Unit)? = null

    fun set(handler: (TReq) -> TRes) {
        this.handler = handler
    }

    fun sync(request: TReq): TRes {
        val protocol = protocol ?: error("RdCall `$rdid` is not bound")
        val answers = ArrayList<TRes>(1)
        onAnswer = { answers.add(responseSerializer.read(protocol.serializationContext, it)) }
        protocol.wire.send(rdid) { it.writeBool(false); requestSerializer.write(protocol.serializationContext, it, request) }
        onAnswer = null
        // In this stub the answer only arrives if the wire delivers it before send returns;
        // otherwise single() throws at once. The framework's call instead waits for the answer up
        // to a timeout.
        return answers.single()
    }

    override fun bind(protocol: Protocol, parentId: RdId, name: String) {
        super.bind(protocol, parentId, name)
        val ctx = protocol.serializationContext
        protocol.wire.advise(rdid) { buffer ->
            if (buffer.readBool()) onAnswer?.invoke(buffer)
            else {
                val handler = handler ?: error("RdCall `$rdid` has no handler")
                val response = handler(requestSerializer.read(ctx, buffer))
                protocol.wire.send(rdid) { it.writeBool(true); responseSerializer.write(ctx, it, response) }
            }
        }
    }

    override fun deepClone() = RdCall(requestSerializer, responseSerializer)
    override fun print(printer: PrettyPrinter) = printer.print("RdCall `$rdid`")

    companion object {
        fun <TReq, TRes> read(ctx: SerializationCtx, buffer: AbstractBuffer, requestSerializer: ISerializer<TReq>, responseSerializer: ISerializer<TRes>) =
            RdCall(requestSerializer, responseSerializer).withId(RdId.read(buffer))
        fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdCall<*, *>) = value.rdid.write(buffer)
    }
}
