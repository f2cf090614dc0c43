// Stand-in for the JBuilder layout library's XYLayout (not served by any registry): only the
// members this program calls.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Puts each child at its XYConstraints. The preferred size is the width and height set on the
 * layout, else the extent of the children.
 */
public class XYLayout implements LayoutManager2
{
    int width = -1;
    int height = -1;
    Map<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void addLayoutComponent(Component comp, Object constraint)
    {
        if (constraint instanceof XYConstraints)
            constraints.put(comp, (XYConstraints) constraint);
    }

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
        constraints.remove(comp);
    }

    // the child's bounds: its constraints, -1 taking the preferred size
    Dimension size_of(Component comp, XYConstraints c)
    {
        Dimension pref = comp.getPreferredSize();
        return new Dimension(c.width < 0 ? pref.width : c.width, c.height < 0 ? pref.height : c.height);
    }

    XYConstraints constraints_of(Component comp)
    {
        XYConstraints c = constraints.get(comp);
        return c != null ? c : new XYConstraints(0, 0, -1, -1);
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        Insets in = parent.getInsets();
        int w = 0;
        int h = 0;
        for (Component comp : parent.getComponents())
        {
            XYConstraints c = constraints_of(comp);
            Dimension d = size_of(comp, c);
            w = Math.max(w, c.x + d.width);
            h = Math.max(h, c.y + d.height);
        }
        if (width > 0) w = width;
        if (height > 0) h = height;
        return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container parent)
    {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent)
    {
        Insets in = parent.getInsets();
        for (Component comp : parent.getComponents())
        {
            XYConstraints c = constraints_of(comp);
            Dimension d = size_of(comp, c);
            comp.setBounds(in.left + c.x, in.top + c.y, d.width, d.height);
        }
    }

    public float getLayoutAlignmentX(Container parent)
    {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container parent)
    {
        return 0.5f;
    }

    public void invalidateLayout(Container parent)
    {
    }
}
