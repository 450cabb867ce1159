package com.fr.stable.fun.impl;

import com.fr.stable.fun.FunctionProcessor;

/**
 * Stand-in for the report engine's base class of the feature processors.
 */
public abstract class AbstractFunctionProcessor implements FunctionProcessor {
}
