// Stand-in for the JBuilder layout library's BoxLayout2 (not served by any registry): lays the
// children left to right, handing the work on to a javax.swing.BoxLayout made for the container it
// is first asked to lay out.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

import javax.swing.BoxLayout;

public class BoxLayout2 implements LayoutManager2
{
    BoxLayout box;

    BoxLayout box(Container target)
    {
        if (box == null)
            box = new BoxLayout(target, BoxLayout.X_AXIS);
        return box;
    }

    public void addLayoutComponent(Component comp, Object constraints)
    {
    }

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container target)
    {
        return box(target).preferredLayoutSize(target);
    }

    public Dimension minimumLayoutSize(Container target)
    {
        return box(target).minimumLayoutSize(target);
    }

    public Dimension maximumLayoutSize(Container target)
    {
        return box(target).maximumLayoutSize(target);
    }

    public void layoutContainer(Container target)
    {
        box(target).layoutContainer(target);
    }

    public float getLayoutAlignmentX(Container target)
    {
        return box(target).getLayoutAlignmentX(target);
    }

    public float getLayoutAlignmentY(Container target)
    {
        return box(target).getLayoutAlignmentY(target);
    }

    public void invalidateLayout(Container target)
    {
        box(target).invalidateLayout(target);
    }
}
