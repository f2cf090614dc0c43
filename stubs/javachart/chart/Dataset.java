// Stand-in for the javachart charting library's Dataset (not served by any registry; a renderer):
// only the members this program calls.
package javachart.chart;

/**
 * One named series of (x, y) points and the way it is drawn.
 */
public class Dataset
{
    double[] x;
    double[] y;
    Gc gc = new Gc();

    Dataset(double[] x, double[] y)
    {
        this.x = x;
        this.y = y;
    }

    public Gc getGc()
    {
        return gc;
    }
}
