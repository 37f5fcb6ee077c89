package com.jetbrains.ide.model.loggers

import com.jetbrains.rd.util.string.IPrintable

/**
 * Base of log entries. logMessageWithSensitiveData is the full message; logMessage is the one
 * without sensitive data.
 */
abstract class LogEntryBase (
    val logMessage: String,
    val logMessageWithSensitiveData: String,
    val severity: LogEntryType
) : IPrintable
