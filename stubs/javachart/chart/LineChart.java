// Stand-in for the javachart charting library's LineChart (not served by any registry; a renderer):
// only the members this program calls. It keeps the datasets and draws them on one common scale
// into the component's bounds, with no ticks, labels or legend.
package javachart.chart;

import java.awt.Component;
import java.awt.Graphics;
import java.util.LinkedHashMap;
import java.util.Map;

public class LineChart
{
    Map<String, Dataset> datasets = new LinkedHashMap<String, Dataset>();
    Axis xAxis = new Axis();

    public void addDataset(String name, double[] x, double[] y)
    {
        datasets.put(name, new Dataset(x, y));
    }

    public Dataset getDataset(String name)
    {
        return datasets.get(name);
    }

    public Axis getXAxis()
    {
        return xAxis;
    }

    public void paint(Component c, Graphics g)
    {
        int w = c.getWidth();
        int h = c.getHeight();
        g.setColor(c.getBackground());
        g.fillRect(0, 0, w, h);

        double xmin = Double.POSITIVE_INFINITY, xmax = Double.NEGATIVE_INFINITY;
        double ymin = Double.POSITIVE_INFINITY, ymax = Double.NEGATIVE_INFINITY;
        for (Dataset d : datasets.values())
        {
            for (int i = 0; i < Math.min(d.x.length, d.y.length); i++)
            {
                if (Double.isNaN(d.x[i]) || Double.isInfinite(d.x[i]) || Double.isNaN(d.y[i]) || Double.isInfinite(d.y[i]))
                    continue;
                xmin = Math.min(xmin, d.x[i]);
                xmax = Math.max(xmax, d.x[i]);
                ymin = Math.min(ymin, d.y[i]);
                ymax = Math.max(ymax, d.y[i]);
            }
        }
        if (xmin > xmax)
            return;
        double xrange = xmax > xmin ? xmax - xmin : 1.0;
        double yrange = ymax > ymin ? ymax - ymin : 1.0;
        int margin = 10;

        for (Dataset d : datasets.values())
        {
            int n = Math.min(d.x.length, d.y.length);
            int[] px = new int[n];
            int[] py = new int[n];
            for (int i = 0; i < n; i++)
            {
                px[i] = margin + (int) Math.round((d.x[i] - xmin) / xrange * (w - 2 * margin));
                py[i] = h - margin - (int) Math.round((d.y[i] - ymin) / yrange * (h - 2 * margin));
            }
            if (d.gc.lineColor != Gc.TRANSPARENT)
            {
                g.setColor(d.gc.lineColor);
                g.drawPolyline(px, py, n);
            }
            if (d.gc.image != null)
            {
                for (int i = 0; i < n; i++)
                {
                    int iw = Math.max(d.gc.image.getWidth(c), 0);
                    int ih = Math.max(d.gc.image.getHeight(c), 0);
                    g.drawImage(d.gc.image, px[i] - iw / 2, py[i] - ih / 2, c);
                }
            }
        }
    }
}
