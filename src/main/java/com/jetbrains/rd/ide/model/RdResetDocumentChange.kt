/*
 * Represents a document change that carries a full text string along with the document id and its
 * versions before and after, and serializes it. The base-class fields go on the wire first, in the
 * order id, new version, old version, and the text goes last, although the constructor takes text
 * first. The document id is written polymorphically, so its concrete subtype travels with it,
 * while both versions use RdDocumentVersion's own marshaller directly. Equality, hashing and
 * printing use all four fields.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

class RdResetDocumentChange (
    val text: String,
    documentId: RdDocumentId,
    newVersion: RdDocumentVersion,
    oldVersion: RdDocumentVersion
) : RdDocumentChangeBase(documentId, newVersion, oldVersion)
 {
    //companion
    
    companion object : IMarshaller<RdResetDocumentChange> {
        override val _type: KClass<RdResetDocumentChange> = RdResetDocumentChange::class
        
        /**
         * The getter rebuilds this fixed type id on each access, and the reader and the writer
         * must share the same value.
         */
        override val id: RdId get() = RdId(5495804829715613173)
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RdResetDocumentChange  {
            val documentId = ctx.serializers.readPolymorphic<RdDocumentId>(ctx, buffer, RdDocumentId.Companion)
            // The new version is read before the old one. Both have the same type, so swapping
            // these lines, or the matching writes, would exchange the versions silently instead of
            // failing.
            val newVersion = RdDocumentVersion.read(ctx, buffer)
            val oldVersion = RdDocumentVersion.read(ctx, buffer)
            // The text is read last, matching write, where it follows the three inherited fields.
            val text = buffer.readString()
            return RdResetDocumentChange(text, documentId, newVersion, oldVersion)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdResetDocumentChange)  {
            ctx.serializers.writePolymorphic(ctx, buffer, value.documentId)
            RdDocumentVersion.write(ctx, buffer, value.newVersion)
            RdDocumentVersion.write(ctx, buffer, value.oldVersion)
            buffer.writeString(value.text)
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // The classes must match exactly, so subclasses with equal fields still compare unequal.
        if (other == null || other::class != this::class) return false
        
        other as RdResetDocumentChange
        
        if (text != other.text) return false
        if (documentId != other.documentId) return false
        if (newVersion != other.newVersion) return false
        if (oldVersion != other.oldVersion) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        var __r = 0
        // The fields are folded in the same order as equals checks them, each step multiplying the
        // running value by 31.
        __r = __r*31 + text.hashCode()
        __r = __r*31 + documentId.hashCode()
        __r = __r*31 + newVersion.hashCode()
        __r = __r*31 + oldVersion.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("RdResetDocumentChange (")
        printer.indent {
            print("text = "); text.print(printer); println()
            print("documentId = "); documentId.print(printer); println()
            print("newVersion = "); newVersion.print(printer); println()
            print("oldVersion = "); oldVersion.print(printer); println()
        }
        printer.print(")")
    }
    
    override fun toString() = PrettyPrinter().singleLine().also { print(it) }.toString()
}
