// Stand-in for the JBuilder layout library's XYConstraints (not served by any registry): only the
// members this program calls.
package com.borland.jbcl.layout;

/**
 * Where XYLayout puts a child: its top left corner, and its width and height, -1 meaning the
 * child's preferred size.
 */
public class XYConstraints
{
    int x;
    int y;
    int width;
    int height;

    public XYConstraints(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
