package com.fr.report.web;

/**
 * Stand-in for the report engine's ToolBarManager: a toolbar's frame size and its buttons' names.
 */
public class ToolBarManager {
    private final String frameSize;
    private final String[] buttonNames;

    public ToolBarManager(String frameSize, String... buttonNames) {
        this.frameSize = frameSize;
        this.buttonNames = buttonNames;
    }

    public String getFrameSize() {
        return frameSize;
    }

    public String[] getButtonNames() {
        return buttonNames;
    }
}
