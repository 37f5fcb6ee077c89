/*
 * Round-trips each wire model through its companion serializer or through polymorphic framing,
 * then checks equality, field placement and printed form. The shared ctx has the test types
 * registered. Some tests build a second context with fewer registrations to stand for a side that
 * does not know a type. Printed strings are compared in full, so any change in field order or
 * printer output breaks them.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.highlighterRegistration.IdeaHighlightInfoType
import com.jetbrains.ide.model.loggers.LogEntryType
import com.jetbrains.ide.model.loggers.LogEntryWithStackTrace
import com.jetbrains.ide.model.loggers.StackTraceEntry
import com.jetbrains.rd.framework.InMemoryBuffer
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.framework.base.withId
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.util.UUID

class WireModelsTest {
    private val telemetry = listOf(RdTelemetryData("queue", "3"), RdTelemetryData("host", "b"))

    @Test
    fun `request envelope keeps the caller's request type`() {
        val holder = RdRequestHolder(7, TestRequest("usages"), 1234, telemetry)
        // The request field is typed by the abstract RdRequest, so it can come back as TestRequest
        // only through the registrations in ctx. It prints with the data class's own toString, not
        // PrettyPrinter.
        val back = roundTrip(RdRequestHolder, holder)
        assertEquals(holder, back)
        assertEquals(TestRequest("usages"), back.request)
        assertEquals("RdRequestHolder ( requestId = 7 request = TestRequest(query=usages) retryTimestamp = 1234 " +
            "data = [ RdTelemetryData ( name = \"queue\" value = \"3\" ) RdTelemetryData ( name = \"host\" value = \"b\" ) ] )", back.toString())
    }

    @Test
    fun `a response of an unknown type is passed on byte for byte`() {
        // Going by the printed form asserted below, these arguments are message "busy", metadata
        // null, retryTimestamp 99 and requestId 7, followed by the telemetry list.
        val retry = RdRetryResponse("busy", null, 99, 7, telemetry)
        val sent = InMemoryBuffer().also { ctx.serializers.writePolymorphic(ctx, it, retry) }
        // This context knows only RdResponse_Unknown, so the RdRetryResponse id finds no
        // marshaller. readPolymorphic then hands the body to RdResponse.readUnknownInstance, which
        // keeps requestId and data and holds the rest as raw bytes.
        val older = SerializationCtx(Serializers().apply { register(RdResponse_Unknown) })
        val unknown = older.serializers.readPolymorphic(older, sent, RdResponse) as RdResponse_Unknown
        assertEquals(RdRetryResponse.id, unknown.unknownId)
        assertEquals("RdResponse_Unknown ( requestId = 7 data = [ RdTelemetryData ( name = \"queue\" value = \"3\" ) " +
            "RdTelemetryData ( name = \"host\" value = \"b\" ) ] )", unknown.toString())

        val passedOn = InMemoryBuffer().also { older.serializers.writePolymorphic(older, it, unknown) }
        // The assertion expects the unknown value, written back under its unknownId, to match what
        // the full side sent byte for byte.
        assertArrayEquals(sent.toByteArray(), passedOn.toByteArray())
        val back = ctx.serializers.readPolymorphic(ctx, passedOn, RdResponse)
        assertEquals(retry, back)
        assertTrue(back.toString().startsWith("RdRetryResponse ( message = \"busy\" metadata = null retryTimestamp = 99 requestId = 7"))
    }

    @Test
    fun `document reset keeps new and old versions apart`() {
        // Both versions share one type, so the distinct numbers, 2 for new and 1 for old, make a
        // swap between them on read or write show up.
        val change = RdResetDocumentChange("select 1", TestDocumentId("a.sql"), RdDocumentVersion(2), RdDocumentVersion(1))
        val back = roundTrip(RdResetDocumentChange, change)
        assertEquals(change, back)
        assertEquals(RdDocumentVersion(2), back.newVersion)
        assertEquals("RdResetDocumentChange ( text = \"select 1\" documentId = TestDocumentId(path=a.sql) " +
            "newVersion = RdDocumentVersion ( version = 2 ) oldVersion = RdDocumentVersion ( version = 1 ) )", back.toString())
    }

    @Test
    fun `SQL dialect extension keeps its id and dialect`() {
        // withId sets the id before the round trip, and the assertion expects RdId(5) to come back
        // with the extension.
        val back = roundTrip(SqlDialectDocumentExtension, SqlDialectDocumentExtension("PostgreSQL").withId(RdId(5)))
        assertEquals(RdId(5), back.rdid)
        assertEquals("PostgreSQL", back.sqlDialectId)
        assertEquals("PostgreSQL", back.deepClone().sqlDialectId)
        assertEquals("SqlDialectDocumentExtension ( sqlDialectId = \"PostgreSQL\" )", printed(back))
    }

    @Test
    fun `copied file info keeps each source location`() {
        for (location in SourceLocation.values()) {
            val info = RemoteCopiedFileInfo("/tmp/a.txt", UUID(1, 2), location)
            assertEquals(info, roundTrip(RemoteCopiedFileInfo, info))
        }
        // UUID(1, 2) has most significant bits 1 and least significant bits 2, and writeGuid sends
        // the two longs in that order.
        assertEquals("RemoteCopiedFileInfo ( absolutePath = \"/x\" uuid = 00000000-0000-0001-0000-000000000002 sourceLocation = Client )",
            printed(RemoteCopiedFileInfo("/x", UUID(1, 2), SourceLocation.Client)))
    }

    @Test
    fun `highlight keeps nulls and defaults`() {
        // The four-argument form leaves toolId null and suppressOnErrorStripe false, as the
        // printed line below shows. The full form sets all six fields, with a null description
        // between set ones.
        val defaults = HighlightInfoModel(IdeaHighlightInfoType("ERROR"), null, "desc", null)
        val full = HighlightInfoModel(IdeaHighlightInfoType("WARNING"), "tip", null, "Unused", "tool", true)
        assertEquals(defaults, roundTrip(HighlightInfoModel, defaults))
        assertEquals(full, roundTrip(HighlightInfoModel, full))
        assertEquals("HighlightInfoModel ( type = IdeaHighlightInfoType ( name = \"ERROR\" ) tooltip = null description = \"desc\" " +
            "inspectionId = null toolId = null suppressOnErrorStripe = false )", printed(defaults))
    }

    @Test
    fun `popup options keep each field in place`() {
        val options = BeActionPopupOptions(true, false, true, false, 12, true, 3)
        assertEquals(options, roundTrip(BeActionPopupOptions, options))
        assertEquals("BeActionPopupOptions ( showNumbers = true useAlphaAsNumbers = false showDisabledActions = true " +
            "honorActionMnemonics = false maxRowCount = 12 autoSelection = true defaultIndex = 3 )", printed(options))
    }

    @Test
    fun `log entry with its stack trace`() {
        val entry = LogEntryWithStackTrace("IllegalStateException",
            listOf(StackTraceEntry("a.B", "run", "B.kt", 10), StackTraceEntry("a.C", "main", "C.kt", 3)),
            "failed", "failed for user x", LogEntryType.Error)
        val back = roundTrip(LogEntryWithStackTrace, entry)
        assertEquals(entry, back)
        assertEquals("LogEntryWithStackTrace ( throwableType = \"IllegalStateException\" stackTraceEntries = [ " +
            "StackTraceEntry ( className = \"a.B\" methodName = \"run\" fileName = \"B.kt\" lineNumber = 10 ) " +
            "StackTraceEntry ( className = \"a.C\" methodName = \"main\" fileName = \"C.kt\" lineNumber = 3 ) ] " +
            "logMessage = \"failed\" logMessageWithSensitiveData = \"failed for user x\" severity = Error )", back.toString())
    }

    @Test
    fun `null telemetry stays apart from an empty list`() {
        // Null data and an empty list must stay distinct through the bytes.
        // RdResponse.readUnknownInstance reads data behind a nullable flag, so null is one false
        // byte, while empty is a true byte followed by a zero count.
        val none = roundTrip(RdRetryResponse, RdRetryResponse("m", "meta", 1, 2, null))
        val empty = roundTrip(RdRetryResponse, RdRetryResponse("m", "meta", 1, 2, emptyList()))
        assertNull(none.data)
        assertEquals(emptyList<RdTelemetryData>(), empty.data)
        assertNotEquals(none, empty)
        assertNotEquals(none.hashCode(), empty.hashCode())
    }

    @Test
    fun `an id that nobody registered fails with an error that names it`() {
        // TestRequest's id is RdId.Null mixed with its simple name. With nothing registered and no
        // declaration passed, readPolymorphic falls back to the default readUnknownInstance, which
        // throws IllegalStateException with that id in its message.
        val buffer = InMemoryBuffer().also { ctx.serializers.writePolymorphic(ctx, it, TestRequest("q")) }
        val empty = SerializationCtx(Serializers())
        val error = assertThrows(IllegalStateException::class.java) { empty.serializers.readPolymorphic<RdRequest>(empty, buffer) }
        assertTrue(error.message!!.contains(TestRequest.id.toString()), error.message)
    }
}
