package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.base.RdBindableBase

/**
 * Base of the bindable models that hang on a document.
 */
abstract class DocumentExtension : RdBindableBase()
