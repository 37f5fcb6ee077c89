package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IAbstractDeclaration
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.readNullable

abstract class RdResponse (
    val requestId: Long,
    data: List<RdTelemetryData>?
) : RdTelemetryDataHolder(data) {
    //companion
    
    companion object : IAbstractDeclaration<RdResponse> {
        /**
         * Reads the base fields as every response writes them and keeps the rest of the body as
         * bytes, so a response of a type this side does not know is passed on unchanged.
         */
        override fun readUnknownInstance(ctx: SerializationCtx, buffer: AbstractBuffer, unknownId: RdId, size: Int): RdResponse  {
            val objectStartPosition = buffer.position
            val requestId = buffer.readLong()
            val data = buffer.readNullable { buffer.readList { RdTelemetryData.read(ctx, buffer) } }
            val unknownBytes = buffer.readByteArrayRaw(size - (buffer.position - objectStartPosition))
            return RdResponse_Unknown(requestId, data, unknownId, unknownBytes)
        }
    }
}
