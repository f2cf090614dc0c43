// Stand-in for the javachart charting library's Gc (not served by any registry; a renderer): only
// the members this program calls.
package javachart.chart;

import java.awt.Color;
import java.awt.Image;

/**
 * How one dataset is drawn: the colour of its line, and an image put at each of its points.
 */
public class Gc
{
    /** A line colour that draws no line. */
    public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

    Color lineColor = Color.black;
    Image image;

    public void setLineColor(Color c)
    {
        lineColor = c;
    }

    public void setImage(Image im)
    {
        image = im;
    }
}
