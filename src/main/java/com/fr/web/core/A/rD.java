package com.fr.web.core.A;

import com.fr.stable.fun.Service;

/**
 * Stand-in for one of the write module's web services; no line of this library calls a member
 * of it.
 */
public class rD implements Service {
}
