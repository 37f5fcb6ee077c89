/*
 * A name/value pair of strings that rides along in the data list of requests and responses. The
 * companion marshaller writes name then value, each length-prefixed, and read takes them back in
 * that order.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * One named telemetry value carried along with a request or a response.
 */
data class RdTelemetryData (
    val name: String,
    val value: String
) : IPrintable {
    //companion
    
    companion object : IMarshaller<RdTelemetryData> {
        override val _type: KClass<RdTelemetryData> = RdTelemetryData::class
        
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdTelemetryData  {
            // The order matters here: both fields are plain strings, so swapping these two reads
            // would silently swap name and value. For ("queue", "3") the bytes are 4+5 and then
            // 4+1, ten in all.
            val name = buffer.readString()
            val value = buffer.readString()
            return RdTelemetryData(name, value)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdTelemetryData)  {
            buffer.writeString(value.name)
            buffer.writeString(value.value)
        }
        
        
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("RdTelemetryData (")
        printer.indent {
            print("name = "); name.print(printer); println()
            print("value = "); value.print(printer); println()
        }
        printer.print(")")
    }
}
