/*
 * Names the two sides a file can come from, Host or Client. The companion marshaller hands every
 * write and read to a framework enum marshaller, which is created once and shared.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.UniversalMarshaller
import kotlin.reflect.KClass

enum class SourceLocation {
    Host, 
    Client;
    
    companion object : IMarshaller<SourceLocation> {
        override val _type: KClass<SourceLocation> = SourceLocation::class
        override val id: RdId get() = RdId(7701414265841373155)
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: SourceLocation) = marshaller.write(ctx, buffer, value)
        
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): SourceLocation = marshaller.read(ctx, buffer)
        
        /**
         * The companion creates this when it is initialized, before any read or write can run,
         * even though it is declared after them.
         */
        val marshaller: UniversalMarshaller<SourceLocation> = FrameworkMarshallers.enum<SourceLocation>()
    }
}
