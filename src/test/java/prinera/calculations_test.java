/*
 * Checks the statistics routines of w3d.calc on model_data values set by hand, not produced by
 * fits: the runs test, the F-test, erf and the Gaussian tail, the Akaike and Schwarz criteria,
 * coefficients of variation, constraint parsing and parameter bounds. These routines read the
 * point count and the error flag from w3d.input, so each test sets those fields before calling
 * them.
 */
package prinera;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The statistics rules of calculations that the fits and the expert system rest on.
 */
class calculations_test extends window_test
{
    static model_data with_residuals(double... residuals)
    {
        // Set first because the runs routines read the point count from w3d.input, not from the
        // model.
        w3d.input.npoints = residuals.length;
        model_data m = new model_data(1);
        System.arraycopy(residuals, 0, m.residual, 0, residuals.length);
        return m;
    }

    @Test
    void runs_count_the_sign_changes_and_give_their_probability()
    {
        // Three positives and one negative make 3 runs. With n = 4 the mean is 2·3·1/4 + 1 = 2.5
        // and the variance is 6·(6 − 4)/(16·3) = 0.25, so runs = (3 − 2.5 + 0.5)/0.5 = 2.0.
        model_data m = with_residuals(1, 2, -1, 3);
        w3d.calc.calc_runs(m);
        w3d.calc.calc_pruns(m);
        assertEquals(2.0, m.runs, 1e-12);
        assertEquals(1 - w3d.calc.pgauss2(2.0), m.pruns, 1e-12);

        // zero residuals count for neither sign and break no run
        m = with_residuals(1, 0, -1, -1, 1);
        // Two positives and two negatives make 3 runs, but n is the full 5 points: mean 8/5 + 1 =
        // 2.6, variance 8·(8 − 5)/(25·4) = 0.24.
        w3d.calc.calc_runs(m);
        assertEquals((3 - 2.6 + 0.5) / Math.sqrt(0.24), m.runs, 1e-12);

        // no spread of the runs count: statistic and probability stay 0
        m = with_residuals(1, 1, 1);
        // With no negative residual the variance is 0, and both fields are left at 0 rather than
        // divided by it.
        w3d.calc.calc_runs(m);
        w3d.calc.calc_pruns(m);
        assertEquals(0.0, m.runs);
        assertEquals(0.0, m.pruns);
    }

    @Test
    void f_test_compares_with_the_previous_model_and_a_worse_fit_has_probability_1()
    {
        // Model 2 is marked done so that model 3 is compared with it.
        w3d.model[2].done = 1;
        w3d.model[2].wrss = 10.0;
        model_data m = w3d.model[3];
        m.wrss = 12.0;
        m.df = 14;
        w3d.calc.calc_ftest(m);
        w3d.calc.calc_pftest(m);
        // (10 − 12)·14/(2·12) = −2.33; a fit worse than the previous model gives a negative F,
        // whose probability is set to 1.
        assertEquals((10.0 - 12.0) * 14 / (2 * 12.0), m.ftest, 1e-12);
        assertEquals(1.0, m.pftest);
    }

    @Test
    void erf_and_upper_gauss_tail()
    {
        calculations c = w3d.calc;
        assertEquals(0.0, c.erf(0.0), 1e-6);
        assertEquals(0.8427008, c.erf(1.0), 1e-6);
        assertEquals(-c.erf(1.0), c.erf(-1.0));
        // pgauss2 is the upper Gaussian tail: 0.02275 above 2 and 0.97725 above −2.
        assertEquals(0.0227501, c.pgauss2(2.0), 1e-6);
        assertEquals(0.9772499, c.pgauss2(-2.0), 1e-6);
        // Arguments beyond ±8.6 give the same value as ±8.6.
        assertEquals(c.pgauss2(8.6), c.pgauss2(20.0));
        assertEquals(c.pgauss2(-8.6), c.pgauss2(-20.0));
    }

    @Test
    void akaike_and_schwarz_for_known_and_proportional_error()
    {
        model_data m = new model_data(2);
        m.wrss = 12.0;
        w3d.input.npoints = 10;
        w3d.input.error_known = 1;
        w3d.calc.calc_akaike(m);
        w3d.calc.calc_schwartz(m);
        // Model 2 has 4 parameters. With error_known 1, AIC = wrss + 2·4 and SC = wrss + 4·ln 10.
        assertEquals(12.0 + 2 * 4, m.aic, 1e-12);
        assertEquals(12.0 + 4 * Math.log(10), m.sc, 1e-12);

        w3d.input.error_known = 2;
        w3d.calc.calc_akaike(m);
        w3d.calc.calc_schwartz(m);
        // With error_known 2, wrss enters as n·ln(wrss), with n = 10 points.
        assertEquals(10 * Math.log(12.0) + 2 * 4, m.aic, 1e-12);
        assertEquals(10 * Math.log(12.0) + 4 * Math.log(10), m.sc, 1e-12);
    }

    @Test
    void cvs_flag_zero_variance_or_estimate_and_the_mean_skips_flags()
    {
        model_data m = new model_data(2);
        m.estimate = new double[] {2, 5, 0, -0.5, 0, 0, 0, 0};
        m.covariance[0][0] = 4;
        m.covariance[2][2] = 9;
        m.covariance[3][3] = 1;
        w3d.calc.calc_cvs(m);
        w3d.calc.calc_mean_cv(m);
        // cv = 100·sd/|estimate|: 100·2/2 = 100 and 100·1/0.5 = 200. A zero variance (index 1) or
        // a zero estimate (index 2) gives the flag 9876 instead.
        assertArrayEquals(new double[] {100, 9876, 9876, 200}, Arrays.copyOf(m.cv, 4), 1e-12);
        // The mean skips flagged entries: (100 + 200)/2 = 150.
        assertEquals(150, m.mean_cv, 1e-12);

        m.covariance = new double[8][8];
        w3d.calc.calc_cvs(m);
        w3d.calc.calc_mean_cv(m);
        // With every variance zero, every entry is flagged and the mean is 0.
        assertEquals(0.0, m.mean_cv);
    }

    @Test
    void constraints_parse_coefficients_signs_and_rows()
    {
        model_data m = new model_data(2);
        // Lower-case names are accepted, and the two equations are split without any separator
        // between them.
        m.constraints = "2a1 - L2 = 3  -A2 + 3L1 = 0";
        w3d.calc.parse_constraints(m);
        assertEquals(2, m.nconstraints);
        // Each row holds the coefficients of A1, L1, A2, L2 and then the right side: 2, 0, 0, −1,
        // 3 and 0, 3, −1, 0, 0.
        assertEquals("2.0,0.0,0.0,-1.0,3.0,0.0,3.0,-1.0,0.0,0.0,", m.c);
    }

    @Test
    void boundaries_run_from_zero_to_three_times_the_estimate()
    {
        model_data m = new model_data(2);
        m.estimate = new double[] {0.5, -2, 0, 4, 0, 0, 0, 0};
        w3d.calc.create_boundaries(m);
        w3d.calc.prepare_boundaries(m);
        // A positive estimate runs from 0 to 3 times itself, and a negative one from 3 times
        // itself to 0. Only four values are written because model 2 has four parameters.
        assertEquals("0.0,-6.0,0.0,0.0,", m.l);
        assertEquals("0.5,-2.0,0.0,4.0,", m.i);
        assertEquals("1.5,0.0,0.0,12.0,", m.u);
    }
}
