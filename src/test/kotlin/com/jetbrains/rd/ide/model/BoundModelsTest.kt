/*
 * Binds models on two protocol ends whose in-memory wires are connected to each other. It checks
 * that signals, calls and child extensions line up across the two ends. JUnit Jupiter makes a new
 * test instance per test method, so each test gets fresh wires and ends from these fields.
 */
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.InMemoryBuffer
import com.jetbrains.rd.framework.InMemoryWire
import com.jetbrains.rd.framework.Protocol
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class BoundModelsTest {
    private val wires = InMemoryWire.connectedPair()
    private val endA = Protocol(callerSerializers(), wires.first)
    private val endB = Protocol(callerSerializers(), wires.second)

    @Test
    fun `toolbar signal and call reach the other end`() {
        val toolbarA = ToolbarModel(true).apply { bind(endA, "toolbar") }
        val buffer = InMemoryBuffer().also { ToolbarModel.write(endA.serializationContext, it, toolbarA) }
        // The model is read from the bytes A wrote and is then bound under a different name. The
        // next assertion expects the id carried in A's bytes to survive that bind.
        val toolbarB = ToolbarModel.read(endB.serializationContext, buffer).apply { bind(endB, "toolbarOnB") }
        assertEquals(toolbarA.rdid, toolbarB.rdid)
        assertTrue(toolbarB.horizontal)

        val received = mutableListOf<ActionTimestampSetModel>()
        toolbarB.actionsUpdated.advise { received.add(it) }
        val update = ActionTimestampSetModel(listOf("Run", "Debug"), 100)
        toolbarA.actionsUpdated.fire(update)
        assertEquals(listOf(update), received)

        toolbarB.getComponent.set { name -> if (name == "run") TestLabel("Run") else null }
        assertEquals(TestLabel("Run"), toolbarA.getComponent.sync("run"))
        assertNull(toolbarA.getComponent.sync("missing"))
    }

    @Test
    fun `completion statistics reset reaches the other end once`() {
        val solutionA = Solution().apply { bind(endA, "solution") }
        val solutionB = Solution().apply { bind(endB, "solution") }
        // The extension is expected to be created once per solution and reused on every later
        // read.
        assertSame(solutionA.completionUtilModel, solutionA.completionUtilModel)
        var resets = 0
        solutionB.completionUtilModel.resetCompletionStatistics.advise { resets++ }
        solutionA.completionUtilModel.resetCompletionStatistics.fire(Unit)
        assertEquals(1, resets)
    }

    @Test
    fun `file editor model is bound with its text control`() {
        val textControl = TextControlModel()
        val editor = textControl.fileEditorModel
        assertSame(editor, textControl.fileEditorModel)
        assertNull(editor.protocol)
        textControl.bind(endA, "textControl")
        assertSame(endA, editor.protocol)
        // The child id is the parent's id mixed with the member name. RdId.mix gives the same
        // result on both ends for the same parent and name.
        assertEquals(textControl.rdid.mix("fileEditorModel"), editor.rdid)
    }
}
