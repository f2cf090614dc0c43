// Stand-in for the JBuilder layout library's VerticalFlowLayout (not served by any registry): only
// the members this program calls.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the children top to bottom at their preferred heights, each as wide as the container.
 */
public class VerticalFlowLayout implements LayoutManager
{
    int gap = 5;

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        Insets in = parent.getInsets();
        int w = 0;
        int h = gap;
        for (Component comp : parent.getComponents())
        {
            Dimension d = comp.getPreferredSize();
            w = Math.max(w, d.width);
            h += d.height + gap;
        }
        return new Dimension(w + 2 * gap + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
        Insets in = parent.getInsets();
        int w = parent.getWidth() - in.left - in.right - 2 * gap;
        int y = in.top + gap;
        for (Component comp : parent.getComponents())
        {
            int h = comp.getPreferredSize().height;
            comp.setBounds(in.left + gap, y, w, h);
            y += h + gap;
        }
    }
}
