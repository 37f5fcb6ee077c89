package com.jetbrains.ide.model.loggers

/**
 * The severity of a log entry.
 */
enum class LogEntryType {
    Trace, 
    Debug, 
    Info, 
    Warn, 
    Error;
}
