/*
 * Supplies caller-side concrete subtypes for the abstract request, document-id and control bases,
 * plus helpers the tests share. The helpers are a serializer set with those types registered, a
 * context over that set, a write-then-read round trip and a single-line printer.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.ISerializer
import com.jetbrains.rd.framework.InMemoryBuffer
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.framework.UniversalMarshaller
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter

// The concrete request, document-id and control types belong to the caller; these are the tests'.
data class TestRequest(val query: String) : RdRequest() {
    companion object : IMarshaller<TestRequest> by UniversalMarshaller(TestRequest::class,
        { _, buffer -> TestRequest(buffer.readString()) }, { _, buffer, v -> buffer.writeString(v.query) })
}

data class TestDocumentId(val path: String) : RdDocumentId() {
    companion object : IMarshaller<TestDocumentId> by UniversalMarshaller(TestDocumentId::class,
        { _, buffer -> TestDocumentId(buffer.readString()) }, { _, buffer, v -> buffer.writeString(v.path) })
}

data class TestLabel(val text: String) : BeControl() {
    companion object : IMarshaller<TestLabel> by UniversalMarshaller(TestLabel::class,
        { _, buffer -> TestLabel(buffer.readString()) }, { _, buffer, v -> buffer.writeString(v.text) })
}

/**
 * RdResponse_Unknown is registered too, so writePolymorphic can find a marshaller for a passed-on
 * unknown response by its class. The id it then sends comes from unknownId, not from the
 * marshaller.
 */
fun callerSerializers() = Serializers().apply {
    listOf(TestRequest, TestDocumentId, TestLabel, RdRetryResponse, RdResponse_Unknown).forEach { register(it) }
}

val ctx = SerializationCtx(callerSerializers())

/**
 * One buffer is written and then read from its first byte. This checks that a serializer's read
 * mirrors its write, with no id or length framing around the body.
 */
fun <T> roundTrip(serializer: ISerializer<T>, value: T): T {
    val buffer = InMemoryBuffer()
    serializer.write(ctx, buffer, value)
    return serializer.read(ctx, buffer)
}

fun printed(value: IPrintable) = PrettyPrinter().singleLine().also { value.print(it) }.toString()
