package com.fr.report.stable.fun;

/**
 * Stand-in for the report engine's Actor: the way a report is shown, named by its panel type.
 */
public interface Actor {
    public String panelType();
}
