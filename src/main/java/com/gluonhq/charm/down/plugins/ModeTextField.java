package com.gluonhq.charm.down.plugins;

/**
 * How a text field or area is styled while the native iOS field stands in for it.
 */
public enum ModeTextField {
    DEFAULT,
    LOGIN,
    LIGHT,
    TEXT_AREA,
    NOT_PADDING
}
