/*
 * Wraps a document's version number. The companion serializes it as a single four-byte int through
 * writeInt and reads it back with readInt in the same form.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class RdDocumentVersion (
    val version: Int
) : IPrintable {
    //companion
    
    companion object : IMarshaller<RdDocumentVersion> {
        override val _type: KClass<RdDocumentVersion> = RdDocumentVersion::class
        
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdDocumentVersion = RdDocumentVersion(buffer.readInt())
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdDocumentVersion)  {
            // No range check is made: any Int, negative ones included, goes out as four bytes and
            // comes back unchanged.
            buffer.writeInt(value.version)
        }
        
        
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("RdDocumentVersion (")
        printer.indent {
            print("version = "); version.print(printer); println()
        }
        printer.print(")")
    }
}
