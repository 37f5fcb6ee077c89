/*
 * Stands for a response whose concrete type is not recognised, keeping its type id and raw payload
 * bytes so the response can still be written out. Reading through this marshaller always throws,
 * so instances are not built from a stream here. Writing emits the request id, the nullable
 * telemetry list and then the stored bytes. Equality, hashing and printing look only at requestId
 * and data.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.IUnknownInstance
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class RdResponse_Unknown (
    requestId: Long,
    data: List<RdTelemetryData>? = null,
    override val unknownId: RdId,
    val unknownBytes: ByteArray
) : RdResponse(requestId, data), IUnknownInstance
 {
    //companion
    
    companion object : IMarshaller<RdResponse_Unknown> {
        override val _type: KClass<RdResponse_Unknown> = RdResponse_Unknown::class
        
        override val id: RdId get() = RdId(8513758646902970865)
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdResponse_Unknown  {
            // This path always fails because the layout of an unrecognised payload is unknown to
            // this class.
            throw NotImplementedError("Unknown instances should not be read via serializer")
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdResponse_Unknown)  {
            buffer.writeLong(value.requestId)
            buffer.writeNullable<List<RdTelemetryData>>(value.data) { buffer.writeList(it) { v -> RdTelemetryData.write(ctx, buffer, v) } }
            // The preserved bytes are appended as they are, after the inherited fields. The
            // unknownId value is not written by this method.
            buffer.writeByteArrayRaw(value.unknownBytes)
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        if (other == null || other::class != this::class) return false
        
        other as RdResponse_Unknown
        
        // Only the inherited fields are compared, so two instances that differ just in unknownId
        // or unknownBytes are equal.
        if (requestId != other.requestId) return false
        if (data != other.data) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        var __r = 0
        __r = __r*31 + requestId.hashCode()
        // A null telemetry list contributes 0 to the hash.
        __r = __r*31 + if (data != null) data.hashCode() else 0
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("RdResponse_Unknown (")
        printer.indent {
            print("requestId = "); requestId.print(printer); println()
            print("data = "); data.print(printer); println()
        }
        printer.print(")")
    }
    
    override fun toString() = PrettyPrinter().singleLine().also { print(it) }.toString()
}
