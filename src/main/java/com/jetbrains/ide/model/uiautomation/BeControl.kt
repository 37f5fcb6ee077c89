package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.IAbstractDeclaration

/**
 * Base of the UI controls sent across. The concrete types belong to the caller, which registers
 * their marshallers.
 */
abstract class BeControl  {
    //companion
    
    companion object : IAbstractDeclaration<BeControl>
}
