/*
 * Holds a file's absolute path, a UUID and the side it came from (SourceLocation), and its
 * companion marshaller moves these three fields through an rd buffer. The write and read methods
 * must handle the fields in the same order: string, then guid, then enum. If one changes order
 * without the other, every later value in the buffer is misread. The equals and hashCode methods
 * both use all three fields, so they stay consistent with each other. The print method renders an
 * indented, multi-line view through PrettyPrinter.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readEnum
import com.jetbrains.rd.framework.readGuid
import com.jetbrains.rd.framework.writeEnum
import com.jetbrains.rd.framework.writeGuid
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import java.util.UUID
import kotlin.reflect.KClass

data class RemoteCopiedFileInfo (
    val absolutePath: String,
    val uuid: UUID,
    val sourceLocation: SourceLocation
) : IPrintable {
    
    companion object : IMarshaller<RemoteCopiedFileInfo> {
        override val _type: KClass<RemoteCopiedFileInfo> = RemoteCopiedFileInfo::class
        /**
         * The getter builds a new RdId on each access, but always from the same constant, so the
         * identity never varies between calls.
         */
        override val id: RdId get() = RdId(1901847328863274439)
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RemoteCopiedFileInfo  {
            val absolutePath = buffer.readString()
            val uuid = buffer.readGuid()
            val sourceLocation = buffer.readEnum<SourceLocation>()
            return RemoteCopiedFileInfo(absolutePath, uuid, sourceLocation)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RemoteCopiedFileInfo)  {
            buffer.writeString(value.absolutePath)
            buffer.writeGuid(value.uuid)
            buffer.writeEnum(value.sourceLocation)
        }
        
        
    }
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // Comparing exact runtime classes means only another RemoteCopiedFileInfo can be equal,
        // never a value of some other type.
        if (other == null || other::class != this::class) return false
        
        other as RemoteCopiedFileInfo
        
        if (absolutePath != other.absolutePath) return false
        if (uuid != other.uuid) return false
        if (sourceLocation != other.sourceLocation) return false
        
        return true
    }
    override fun hashCode(): Int  {
        // Folds the three field hashes with multiplier 31: hashes a, b, c give (a*31 + b)*31 + c,
        // and Int overflow simply wraps.
        var __r = 0
        __r = __r*31 + absolutePath.hashCode()
        __r = __r*31 + uuid.hashCode()
        __r = __r*31 + sourceLocation.hashCode()
        return __r
    }
    override fun print(printer: PrettyPrinter)  {
        printer.println("RemoteCopiedFileInfo (")
        // Inside the indent block, print and println go to the printer as receiver, so each field
        // line gets the extra indentation.
        printer.indent {
            print("absolutePath = "); absolutePath.print(printer); println()
            print("uuid = "); uuid.print(printer); println()
            print("sourceLocation = "); sourceLocation.print(printer); println()
        }
        // The closing parenthesis is printed without a newline, which leaves line ending to the
        // caller.
        printer.print(")")
    }
}
