/*
 * Unchecked exception carrying only a message, with a shared logger, user-data key and flow-size
 * limit of 10000 as static constants.
 */
package com.jetbrains.php.codeInsight.controlFlow;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Key;

/**
 * Extends RuntimeException, so throwing methods need not declare it.
 */
public class ControlFlowException extends RuntimeException {
    public static final Logger LOG = Logger.getInstance(ControlFlowException.class);
    public static final Key<Object> CONTROL_FLOW_TOO_BIG_KEY = Key.create("GlobalControlFlowBig!");
    public static final int MAX_FLOW_SIZE = 10000;

    public ControlFlowException(String message){
        super(message);
    }

}
