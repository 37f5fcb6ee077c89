/*
 * Bundles a request with its numeric id, a retry timestamp and an optional list of telemetry
 * records, and converts the bundle to and from a byte buffer. The companion marshaller uses one
 * fixed wire order: telemetry list, id, request, timestamp. That order differs from the
 * constructor's parameter order, so read and write must always be changed together. Equality,
 * hashing and pretty printing all cover the same four fields.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class RdRequestHolder (
    val requestId: Long,
    val request: RdRequest,
    val retryTimestamp: Long,
    data: List<RdTelemetryData>? = null
) : RdTelemetryDataHolder(data)
 {
    //companion
    
    companion object : IMarshaller<RdRequestHolder> {
        override val _type: KClass<RdRequestHolder> = RdRequestHolder::class
        
        /**
         * The getter builds the id from a fixed constant on every access, and both ends of the
         * connection must agree on it for this type.
         */
        override val id: RdId get() = RdId(-3022951363975465098)
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdRequestHolder  {
            // The inherited telemetry field comes first, before the class's own fields. The
            // nullable wrapper keeps a null list distinct from an empty one after a round trip.
            val data = buffer.readNullable<List<RdTelemetryData>>{ buffer.readList{RdTelemetryData.read(ctx, buffer)}}
            val requestId = buffer.readLong()
            // The request is read polymorphically, so the concrete RdRequest subtype is restored
            // from what writePolymorphic stored rather than fixed here.
            val request = ctx.serializers.readPolymorphic<RdRequest>(ctx, buffer, RdRequest.Companion)
            val retryTimestamp = buffer.readLong()
            // The values were read in wire order and are reordered here into the constructor's
            // order.
            return RdRequestHolder(requestId, request, retryTimestamp, data)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdRequestHolder)  {
            buffer.writeNullable<List<RdTelemetryData>>(value.data) { buffer.writeList(it) { v -> RdTelemetryData.write(ctx, buffer, v) } }
            buffer.writeLong(value.requestId)
            ctx.serializers.writePolymorphic(ctx, buffer, value.request)
            buffer.writeLong(value.retryTimestamp)
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance never equals this one even when
        // all fields match.
        if (other == null || other::class != this::class) return false
        
        other as RdRequestHolder
        
        if (requestId != other.requestId) return false
        if (request != other.request) return false
        if (retryTimestamp != other.retryTimestamp) return false
        if (data != other.data) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        // Each field is folded in with multiplier 31. For example, if requestId is 1 and the other
        // three fields hash to 0, the steps give 1, 31, 961 and 29791.
        var __r = 0
        __r = __r*31 + requestId.hashCode()
        __r = __r*31 + request.hashCode()
        __r = __r*31 + retryTimestamp.hashCode()
        // A null list adds 0, while an empty list adds 1, the hash of a list with no elements, so
        // the two hash differently.
        __r = __r*31 + if (data != null) data.hashCode() else 0
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("RdRequestHolder (")
        printer.indent {
            print("requestId = "); requestId.print(printer); println()
            print("request = "); request.print(printer); println()
            print("retryTimestamp = "); retryTimestamp.print(printer); println()
            print("data = "); data.print(printer); println()
        }
        printer.print(")")
    }
    
    /**
     * Gives the same output as print, but through a single-line printer, so the indented layout
     * collapses onto one line.
     */
    override fun toString() = PrettyPrinter().singleLine().also { print(it) }.toString()
}
