package com.fr.module;

import com.fr.stable.ArrayUtils;
import com.fr.stable.fun.Service;

/**
 * Stand-in for the report engine's module base: a module with no services or files of its own.
 */
public abstract class BaseModule {

    public void start() {
    }

    public abstract void stop();

    public abstract boolean isNeedReleaseResource();

    public abstract String getInterNationalName();

    public Service[] service4Register() {
        return new Service[0];
    }

    public String[] getFiles4WebClient() {
        return ArrayUtils.EMPTY_STRING_ARRAY;
    }

    public String[] getFiles4WebUnitTest() {
        return ArrayUtils.EMPTY_STRING_ARRAY;
    }
}
