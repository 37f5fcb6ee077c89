package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.string.IPrintable

/**
 * Base of requests and responses that carry telemetry. Null `data` is not the same as an empty
 * list.
 */
abstract class RdTelemetryDataHolder (
    val data: List<RdTelemetryData>?
) : IPrintable
