/*
 * RdRetryResponse is a response that adds a message, optional metadata and a retry timestamp to
 * the request id and optional telemetry list it passes to RdResponse. Its companion marshaller
 * writes and reads the fields in one fixed order: requestId, nullable data list, message, nullable
 * metadata, retryTimestamp. Equality and hashing cover all five fields, and toString reuses the
 * pretty printer on a single line.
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

class RdRetryResponse (
	val message: String,
	val metadata: String?,
	val retryTimestamp: Long,
	requestId: Long,
	data: List<RdTelemetryData>? = null
) : RdResponse(requestId, data) {
	//companion
	
	companion object : IMarshaller<RdRetryResponse> {
		override val id: RdId get() = RdId(-3020555660157000348)
		
		override val _type: KClass<RdRetryResponse> = RdRetryResponse::class
		
		@Suppress("UNCHECKED_CAST")
		override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdRetryResponse  {
			val requestId = buffer.readLong()
			// The list of telemetry entries is itself nullable, and each entry is decoded by
			// RdTelemetryData.
			val data = buffer.readNullable { buffer.readList { RdTelemetryData.read(ctx, buffer) } }
			val message = buffer.readString()
			val metadata = buffer.readNullable { buffer.readString() }
			val retryTimestamp = buffer.readLong()
			return RdRetryResponse(message, metadata, retryTimestamp, requestId, data)
		}
		
		/**
		 * This order must match read exactly, since swapping any two writes would make read decode
		 * values into the wrong fields.
		 */
		override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdRetryResponse)  {
			buffer.writeLong(value.requestId)
			buffer.writeNullable(value.data) { buffer.writeList(it) { v -> RdTelemetryData.write(ctx, buffer, v) } }
			buffer.writeString(value.message)
			buffer.writeNullable(value.metadata) { buffer.writeString(it) }
			buffer.writeLong(value.retryTimestamp)
		}
		
		
	}
	//equals trait
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Comparing runtime classes rather than using is means an instance of a subclass never
		// equals an RdRetryResponse.
		if (other?.javaClass != javaClass) return false
		
		other as RdRetryResponse
		
		if (message != other.message) return false
		if (metadata != other.metadata) return false
		if (retryTimestamp != other.retryTimestamp) return false
		if (requestId != other.requestId) return false
		if (data != other.data) return false
		
		return true
	}
	//hash code trait
	override fun hashCode(): Int  {
		var __r = 0
		__r = __r*31 + message.hashCode()
		// A null field adds 0, so objects that are equal by equals always get the same hash.
		__r = __r*31 + if (metadata != null) metadata.hashCode() else 0
		__r = __r*31 + retryTimestamp.hashCode()
		__r = __r*31 + requestId.hashCode()
		__r = __r*31 + if (data != null) data.hashCode() else 0
		return __r
	}
	//pretty print
	override fun print(printer: PrettyPrinter)  {
		printer.println("RdRetryResponse (")
		printer.indent {
			print("message = "); message.print(printer); println()
			print("metadata = "); metadata.print(printer); println()
			print("retryTimestamp = "); retryTimestamp.print(printer); println()
			print("requestId = "); requestId.print(printer); println()
			print("data = "); data.print(printer); println()
		}
		printer.print(")")
	}
	
	/**
	 * The single-line printer takes the multi-line layout built by print and renders it on one
	 * line.
	 */
	override fun toString() = PrettyPrinter().singleLine().also { print(it) }.toString()
}
