// The caller's part, and no more: two connected ends with a Solution on each, a signal fired across,
// and a response written and read back through the serializers.
import com.jetbrains.rd.framework.InMemoryBuffer
import com.jetbrains.rd.framework.InMemoryWire
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.ide.model.RdResponse
import com.jetbrains.rd.ide.model.RdRetryResponse
import com.jetbrains.rd.ide.model.RdTelemetryData
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.ide.model.completionUtilModel

fun main() {
    val (wireA, wireB) = InMemoryWire.connectedPair()
    val endA = Protocol(Serializers().apply { register(RdRetryResponse) }, wireA)
    val endB = Protocol(Serializers(), wireB)
    val solutionA = Solution().apply { bind(endA, "solution") }
    val solutionB = Solution().apply { bind(endB, "solution") }
    solutionB.completionUtilModel.resetCompletionStatistics.advise { println("End B received resetCompletionStatistics: $it") }
    solutionA.completionUtilModel.resetCompletionStatistics.fire(Unit)

    val ctx = endA.serializationContext
    val buffer = InMemoryBuffer()
    ctx.serializers.writePolymorphic(ctx, buffer, RdRetryResponse("Server is busy", null, 1_700_000_000_000, 42, listOf(RdTelemetryData("queue", "3"))))
    println("Read back as RdResponse: " + ctx.serializers.readPolymorphic(ctx, buffer, RdResponse))
}
