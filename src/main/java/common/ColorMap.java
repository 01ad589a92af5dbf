/*
 * Looks up the display color to use for a given name.
 */
package common;

import java.awt.Color;

public interface ColorMap {
    public Color colorOf(String name);
}
