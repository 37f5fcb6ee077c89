/*
 * Holds the data for one highlight (its type, three optional texts, an optional toolId and an
 * error-stripe flag) and carries it across an rd protocol boundary. The companion object is the
 * marshaller. read and write handle the fields in one fixed order, so a value from write is
 * rebuilt by read only if both methods keep that order. equals and hashCode cover every field, and
 * print renders one field per line.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.highlighterRegistration.IdeaHighlightInfoType
import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readBool
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeBool
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class HighlightInfoModel (
    val type: IdeaHighlightInfoType,
    val tooltip: String?,
    val description: String?,
    val inspectionId: String?,
    val toolId: String? = null,
    val suppressOnErrorStripe: Boolean = false
) : IPrintable {
    //companion
    
    companion object : IMarshaller<HighlightInfoModel> {
        override val _type: KClass<HighlightInfoModel> = HighlightInfoModel::class
        
        /**
         * The id getter builds a new RdId from the same constant on each call.
         */
        override val id: RdId get() = RdId(-4351029057287094726)
        
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): HighlightInfoModel {
            val type = IdeaHighlightInfoType.read(ctx, buffer)
            // Each optional string goes through readNullable, which pairs with writeNullable in
            // write, so a null field reads back as null.
            val tooltip = buffer.readNullable { buffer.readString() }
            val description = buffer.readNullable { buffer.readString() }
            val inspectionId = buffer.readNullable { buffer.readString() }
            val toolId = buffer.readNullable { buffer.readString() }
            // suppressOnErrorStripe comes last in both read and write, so a new field must go at
            // the same position in both methods.
            val suppressOnErrorStripe = buffer.readBool()
            // read passes every decoded value, so the constructor defaults for toolId and
            // suppressOnErrorStripe only apply to direct callers.
            return HighlightInfoModel(type, tooltip, description, inspectionId, toolId, suppressOnErrorStripe)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: HighlightInfoModel)  {
            IdeaHighlightInfoType.write(ctx, buffer, value.type)
            buffer.writeNullable(value.tooltip) { buffer.writeString(it) }
            buffer.writeNullable(value.description) { buffer.writeString(it) }
            buffer.writeNullable(value.inspectionId) { buffer.writeString(it) }
            buffer.writeNullable(value.toolId) { buffer.writeString(it) }
            buffer.writeBool(value.suppressOnErrorStripe)
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // Any object whose runtime class is not HighlightInfoModel is unequal, null included.
        if (other == null || other::class != this::class) return false
        
        other as HighlightInfoModel
        
        if (type != other.type) return false
        if (tooltip != other.tooltip) return false
        if (description != other.description) return false
        if (inspectionId != other.inspectionId) return false
        if (toolId != other.toolId) return false
        if (suppressOnErrorStripe != other.suppressOnErrorStripe) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        // Fields are folded in declaration order with factor 31, and a null field adds 0. For
        // example, if only type is set (hash h) and the flag is false, the result is h*31^5 +
        // 1237, wrapping on Int overflow.
        var __r = 0
        __r = __r*31 + type.hashCode()
        __r = __r*31 + if (tooltip != null) tooltip.hashCode() else 0
        __r = __r*31 + if (description != null) description.hashCode() else 0
        __r = __r*31 + if (inspectionId != null) inspectionId.hashCode() else 0
        __r = __r*31 + if (toolId != null) toolId.hashCode() else 0
        __r = __r*31 + suppressOnErrorStripe.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("HighlightInfoModel (")
        printer.indent {
            // Inside indent, print and println are called on the printer itself, so each field
            // line is indented.
            print("type = "); type.print(printer); println()
            print("tooltip = "); tooltip.print(printer); println()
            print("description = "); description.print(printer); println()
            print("inspectionId = "); inspectionId.print(printer); println()
            print("toolId = "); toolId.print(printer); println()
            print("suppressOnErrorStripe = "); suppressOnErrorStripe.print(printer); println()
        }
        // The closing parenthesis gets no newline, so the caller decides what follows it.
        printer.print(")")
    }
}
