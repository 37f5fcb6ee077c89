/*
 * Carries a highlight kind's name across the wire and prints it. The companion is the marshaller,
 * so it can be passed wherever a serializer is expected. The body is only the name, as a
 * length-prefixed UTF-8 string.
 */
package com.jetbrains.ide.model.highlighterRegistration

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

/**
 * The kind of a highlight, by name.
 */
data class IdeaHighlightInfoType (
    val name: String
) : IPrintable {
    //companion
    
    companion object : IMarshaller<IdeaHighlightInfoType> {
        override val _type: KClass<IdeaHighlightInfoType> = IdeaHighlightInfoType::class
        
        /**
         * Reads exactly what write puts: a four-byte length, then that many UTF-8 bytes. The
         * serialization context is not used.
         */
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): IdeaHighlightInfoType = IdeaHighlightInfoType(buffer.readString())
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: IdeaHighlightInfoType)  {
            buffer.writeString(value.name)
        }
        
        
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("IdeaHighlightInfoType (")
        printer.indent {
            print("name = "); name.print(printer); println()
        }
        printer.print(")")
    }
}
