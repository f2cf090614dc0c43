// Stand-in for the fitting server's CGI programs peel.cgi, marq.cgi and pfdist.cgi at
// fitting-server.example, which cannot be had: it computes each answer from the posted data.
// Request: lines key=value, each after the first starting with '&', lists comma separated. Reply:
// one number a line, or the single line A when the computation fails.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.RealVector;
import org.apache.commons.math3.linear.SingularValueDecomposition;
import org.apache.commons.math3.special.Beta;

public class fitting_cgi
{
    /**
     * The reply to the CGI program name with the posted body, or null for a name it does not know.
     */
    static String answer(String name, String body)
    {
        Map<String, String> f = fields(body);
        double[] out;
        try
        {
            if (name.equals("peel.cgi")) out = peel(f);
            else if (name.equals("marq.cgi")) out = new marq(f).run();
            else if (name.equals("pfdist.cgi")) out = pfdist(f);
            else return null;
        }
        catch (RuntimeException e)
        {
            out = null;
        }
        StringBuilder s = new StringBuilder();
        for (int k = 0; out != null && k < out.length; k++)
        {
            if (Double.isNaN(out[k]) || Double.isInfinite(out[k]))
                out = null;
            else
                s.append(out[k]).append('\n');
        }
        return out == null ? "A\n" : s.toString();
    }

    static Map<String, String> fields(String body)
    {
        Map<String, String> f = new HashMap<String, String>();
        for (String field : body.split("&"))
        {
            int eq = field.indexOf('=');
            if (eq > 0)
                f.put(field.substring(0, eq).trim(), field.substring(eq + 1).trim());
        }
        return f;
    }

    static int number(Map<String, String> f, String key)
    {
        return (int) Double.parseDouble(f.get(key));
    }

    // the first n values of a comma separated list
    static double[] list(Map<String, String> f, String key, int n)
    {
        String[] items = f.get(key).split(",");
        double[] v = new double[n];
        for (int k = 0; k < n; k++)
            v[k] = Double.parseDouble(items[k].trim());
        return v;
    }

    // y(t) = sum of A_k exp(L_k t), parameters in the order A1, L1, A2, L2, ...
    static double model(double t, double[] par)
    {
        double y = 0.0;
        for (int k = 0; k + 1 < par.length; k += 2)
            y += par[k] * Math.exp(par[k + 1] * t);
        return y;
    }

    //--------------------------------------------------------------
    //	peel.cgi: rough estimates by exponential peeling
    //--------------------------------------------------------------

    static double[] peel(Map<String, String> f)
    {
        int nexp = number(f, "model") + 1;
        int n = number(f, "points");
        double[] t = list(f, "t", n);
        double[] z = list(f, "z", n);

        // the points in time order
        Integer[] order = new Integer[n];
        for (int k = 0; k < n; k++) order[k] = k;
        Arrays.sort(order, (a, b) -> Double.compare(t[a], t[b]));
        double[] tt = new double[n];
        double[] r = new double[n];
        for (int k = 0; k < n; k++)
        {
            tt[k] = t[order[k]];
            r[k] = z[order[k]];
        }

        double[] est = new double[2 * nexp];
        // the last group gives the slowest term; each term found is taken from what is left
        for (int g = nexp - 1; g >= 0; g--)
        {
            int from = g * n / nexp;
            int to = (g + 1) * n / nexp;
            int count = 0;
            double sum = 0, st = 0, sy = 0, stt = 0, sty = 0;
            for (int k = from; k < to; k++)
            {
                sum += r[k];
                if (r[k] == 0.0) continue;
                double y = Math.log(Math.abs(r[k]));
                count++;
                st += tt[k];
                sy += y;
                stt += tt[k] * tt[k];
                sty += tt[k] * y;
            }
            double det = count * stt - st * st;
            if (count < 2 || det == 0.0)
                return null;
            double slope = (count * sty - st * sy) / det;
            double amplitude = Math.exp((sy - slope * st) / count);
            if (sum < 0) amplitude = -amplitude;
            est[2 * g] = amplitude;
            est[2 * g + 1] = slope;
            for (int k = 0; k < n; k++)
                r[k] -= amplitude * Math.exp(slope * tt[k]);
        }
        return est;
    }

    //--------------------------------------------------------------
    //	pfdist.cgi: upper tail of the F distribution
    //--------------------------------------------------------------

    static double[] pfdist(Map<String, String> f)
    {
        double fval = Double.parseDouble(f.get("f"));
        int m = number(f, "m");
        int n = number(f, "n");
        if (m < 1 || n < 1)
            return null;
        if (fval <= 0.0)
            return new double[] {1.0};
        // P(F(m,n) > f) = I_x(n/2, m/2) with x = n/(n + m f)
        return new double[] {Beta.regularizedBeta(n / (n + m * fval), n / 2.0, m / 2.0)};
    }

    //--------------------------------------------------------------
    //	marq.cgi: weighted Levenberg-Marquardt inside bounds and on linear constraints
    //--------------------------------------------------------------

    static class marq
    {
        int n;
        int p;
        double[] t, z, wt, lower, upper, start;
        double conv;
        int maxiter;
        int var;
        int autoexp;
        double[][] constraint;   // nconstr rows of p coefficients
        double[] rhs;

        marq(Map<String, String> f)
        {
            p = 2 * number(f, "model");
            n = number(f, "points");
            t = list(f, "t", n);
            z = list(f, "z", n);
            double[] w = list(f, "w", n);
            // points with a zero variance carry no weight, as in calculations.calc_wrss
            wt = new double[n];
            for (int k = 0; k < n; k++)
                wt[k] = w[k] != 0.0 ? 1.0 / w[k] : 0.0;
            lower = list(f, "l", p);
            start = list(f, "i", p);
            upper = list(f, "u", p);
            conv = Double.parseDouble(f.get("conv"));
            maxiter = number(f, "maxiter");
            var = number(f, "var");
            autoexp = number(f, "autoexp");
            int nconstr = number(f, "nconstr");
            double[] c = nconstr > 0 ? list(f, "constraints", nconstr * (p + 1)) : new double[0];
            constraint = new double[nconstr][];
            rhs = new double[nconstr];
            for (int row = 0; row < nconstr; row++)
            {
                constraint[row] = Arrays.copyOfRange(c, row * (p + 1), row * (p + 1) + p);
                rhs[row] = c[row * (p + 1) + p];
            }
        }

        double wrss(double[] par)
        {
            double s = 0.0;
            for (int k = 0; k < n; k++)
            {
                double r = z[k] - model(t[k], par);
                s += wt[k] * r * r;
            }
            return s;
        }

        RealMatrix jacobian(double[] par)
        {
            RealMatrix jac = new Array2DRowRealMatrix(n, p);
            for (int k = 0; k < n; k++)
            {
                for (int j = 0; j + 1 < p; j += 2)
                {
                    double e = Math.exp(par[j + 1] * t[k]);
                    jac.setEntry(k, j, e);
                    jac.setEntry(k, j + 1, par[j] * t[k] * e);
                }
            }
            return jac;
        }

        // the closest point to par on the constraints
        double[] onto_constraints(double[] par)
        {
            if (constraint.length == 0)
                return par;
            RealMatrix c = new Array2DRowRealMatrix(constraint);
            RealVector v = new ArrayRealVector(par);
            RealVector miss = new ArrayRealVector(rhs).subtract(c.operate(v));
            RealMatrix pinv = new SingularValueDecomposition(c).getSolver().getInverse();
            return v.add(pinv.operate(miss)).toArray();
        }

        // the directions that keep every row of rows at zero: columns of a basis of its null space
        RealMatrix null_space(double[][] rows)
        {
            if (rows.length == 0)
                return MatrixUtils.createRealIdentityMatrix(p);
            RealMatrix k = new Array2DRowRealMatrix(rows);
            SingularValueDecomposition svd = new SingularValueDecomposition(k.transpose().multiply(k));
            double[] s = svd.getSingularValues();
            int rank = 0;
            while (rank < p && s[rank] > 1e-12 * s[0]) rank++;
            if (rank == p)
                return new Array2DRowRealMatrix(p, 0);
            return svd.getV().getSubMatrix(0, p - 1, rank, p - 1);
        }

        // inverse of a symmetric positive matrix, scaled to a unit diagonal first; null when singular
        static RealMatrix inverse(RealMatrix a)
        {
            int q = a.getRowDimension();
            double[] scale = new double[q];
            for (int j = 0; j < q; j++)
            {
                if (!(a.getEntry(j, j) > 0.0))
                    return null;
                scale[j] = 1.0 / Math.sqrt(a.getEntry(j, j));
            }
            RealMatrix d = MatrixUtils.createRealDiagonalMatrix(scale);
            LUDecomposition lu = new LUDecomposition(d.multiply(a).multiply(d));
            if (!lu.getSolver().isNonSingular())
                return null;
            return d.multiply(lu.getSolver().getInverse()).multiply(d);
        }

        RealMatrix weighted_normal(RealMatrix jac)
        {
            RealMatrix wj = jac.copy();
            for (int k = 0; k < n; k++)
                wj.setRowVector(k, jac.getRowVector(k).mapMultiply(wt[k]));
            return jac.transpose().multiply(wj);
        }

        // one fit from par within the current bounds; null when the equations are singular
        double[] fit(double[] par)
        {
            double s = wrss(par);
            double lambda = 1e-3;
            for (int iter = 0; iter < maxiter && s > 0.0; iter++)
            {
                RealMatrix jac = jacobian(par);
                double[] wr = new double[n];
                for (int k = 0; k < n; k++)
                    wr[k] = wt[k] * (z[k] - model(t[k], par));
                // the direction in which the WRSS falls
                double[] g = jac.transpose().operate(wr);
                RealMatrix normal = weighted_normal(jac);

                // a parameter on a bound that the WRSS pushes outward is held there
                List<double[]> rows = new ArrayList<double[]>(Arrays.asList(constraint));
                for (int j = 0; j < p; j++)
                {
                    if ((par[j] <= lower[j] && g[j] < 0) || (par[j] >= upper[j] && g[j] > 0))
                    {
                        double[] unit = new double[p];
                        unit[j] = 1.0;
                        rows.add(unit);
                    }
                }
                RealMatrix free = null_space(rows.toArray(new double[0][]));
                if (free.getColumnDimension() == 0)
                    break;
                RealMatrix hz = free.transpose().multiply(normal).multiply(free);
                RealVector gz = free.transpose().operate(new ArrayRealVector(g));

                double[] trial;
                double s2;
                while (true)
                {
                    RealMatrix a = hz.copy();
                    for (int j = 0; j < a.getRowDimension(); j++)
                        a.setEntry(j, j, hz.getEntry(j, j) * (1.0 + lambda));
                    RealMatrix inv = inverse(a);
                    if (inv == null)
                        return null;
                    double[] delta = free.operate(inv.operate(gz)).toArray();
                    trial = step(par, delta);
                    s2 = wrss(trial);
                    if (s2 < s)
                    {
                        lambda = Math.max(lambda / 10.0, 1e-12);
                        break;
                    }
                    lambda *= 10.0;
                    if (lambda > 1e12)
                        return par;
                }
                double change = (s - s2) / s;
                par = trial;
                s = s2;
                if (change < conv)
                    break;
            }
            return par;
        }

        // par + delta, cut short where it would leave the bounds
        double[] step(double[] par, double[] delta)
        {
            double alpha = 1.0;
            for (int j = 0; j < p; j++)
            {
                if (delta[j] > 0 && par[j] < upper[j])
                    alpha = Math.min(alpha, (upper[j] - par[j]) / delta[j]);
                if (delta[j] < 0 && par[j] > lower[j])
                    alpha = Math.min(alpha, (lower[j] - par[j]) / delta[j]);
            }
            double[] next = new double[p];
            for (int j = 0; j < p; j++)
            {
                next[j] = par[j] + alpha * delta[j];
                if (par[j] >= lower[j] && next[j] < lower[j]) next[j] = lower[j];
                if (par[j] <= upper[j] && next[j] > upper[j]) next[j] = upper[j];
            }
            return next;
        }

        double[] run()
        {
            // a start inside the bounds and on the constraints
            double[] par = start.clone();
            for (int round = 0; round < 20; round++)
            {
                for (int j = 0; j < p; j++)
                    par[j] = Math.min(Math.max(par[j], lower[j]), upper[j]);
                par = onto_constraints(par);
            }

            par = fit(par);
            // an estimate that ends on a bound: widen that bound by the bound range and fit again
            for (int round = 0; par != null && autoexp == 1 && round < 3; round++)
            {
                boolean widened = false;
                for (int j = 0; j < p; j++)
                {
                    double range = upper[j] - lower[j];
                    if (range <= 0.0) continue;
                    if (par[j] <= lower[j]) { lower[j] -= range; widened = true; }
                    if (par[j] >= upper[j]) { upper[j] += range; widened = true; }
                }
                if (!widened) break;
                par = fit(par);
            }
            if (par == null)
                return null;

            // covariance: inverse of J'WJ, in the space the constraints leave free
            RealMatrix jac = jacobian(par);
            RealMatrix free = null_space(constraint);
            RealMatrix inv = inverse(free.transpose().multiply(weighted_normal(jac)).multiply(free));
            if (inv == null)
                return null;
            RealMatrix cov = free.multiply(inv).multiply(free.transpose());
            double s = wrss(par);
            if (var == 2 && n > p)
                cov = cov.scalarMultiply(s / (n - p));

            // outliers: studentized weighted residuals beyond 2
            double outliers = -1;
            if (n > p)
            {
                outliers = 0;
                double sd = Math.sqrt(s / (n - p));
                RealMatrix jz = jac.multiply(free);
                for (int k = 0; k < n; k++)
                {
                    if (wt[k] == 0.0) continue;
                    RealVector row = jz.getRowVector(k);
                    double h = wt[k] * row.dotProduct(inv.operate(row));
                    if (h >= 1.0) continue;
                    double e = (z[k] - model(t[k], par)) * Math.sqrt(wt[k]) / (sd * Math.sqrt(1.0 - h));
                    if (Math.abs(e) > 2.0) outliers++;
                }
            }

            double[] out = new double[p + p * p + 1];
            System.arraycopy(par, 0, out, 0, p);
            for (int i = 0; i < p; i++)
                for (int j = 0; j < p; j++)
                    out[p + i * p + j] = cov.getEntry(i, j);
            out[p + p * p] = outliers;
            return out;
        }
    }
}
