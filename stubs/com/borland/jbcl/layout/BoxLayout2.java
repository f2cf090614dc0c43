// Stand-in for the JBuilder layout library's BoxLayout2 (not served by any registry): lays the
// children left to right, handing the work on to java.awt.FlowLayout.
package com.borland.jbcl.layout;

import java.awt.FlowLayout;

public class BoxLayout2 extends FlowLayout
{
    public BoxLayout2()
    {
        super(FlowLayout.LEFT, 0, 0);
    }
}
