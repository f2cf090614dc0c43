// Stand-in for the javachart charting library's Axis (not served by any registry; a renderer):
// only the member this program calls. The stand-in chart draws no axes, so the flag is only kept.
package javachart.chart;

public class Axis
{
    boolean lineVis = true;

    public void setLineVis(boolean vis)
    {
        lineVis = vis;
    }
}
