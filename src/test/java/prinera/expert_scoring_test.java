/*
 * Checks the scoring arithmetic of the expert system on the one window that window_test shares:
 * the linear score of a value between two bounds, the scaling of a raw score to a percentage, the
 * averaged F-test score, and the text lines that name a lower order or the best model. All tests
 * change settings or model fields of that shared window, so several call set_default_values first.
 */
package prinera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The scoring rules of expert_system_algorithms.
 */
class expert_scoring_test extends window_test
{
    @Test
    void score_pos_clamps_outside_the_range_and_falls_linearly_inside()
    {
        expert_system_algorithms e = w3d.expert_system.expert;
        // Below the low bound 0.5 the score is expected to be 1, and above the high bound 4.0 it
        // is expected to be -1. In between the scores lie on a line: 2.25 is the midpoint and
        // gives 0, and 1.375 is a quarter of the way and gives 0.5.
        assertEquals(1.0, e.score_pos(0.5, 4.0, 0.1));
        assertEquals(1.0, e.score_pos(0.5, 4.0, 0.5), 1e-12);
        assertEquals(0.5, e.score_pos(0.5, 4.0, 1.375), 1e-12);
        assertEquals(0.0, e.score_pos(0.5, 4.0, 2.25), 1e-12);
        assertEquals(-1.0, e.score_pos(0.5, 4.0, 4.0), 1e-12);
        assertEquals(-1.0, e.score_pos(0.5, 4.0, 9.0));
        // Bounds that coincide are expected to give 1 even for a value above them.
        assertEquals(1.0, e.score_pos(2.0, 2.0, 9.0));
    }

    @Test
    void raw_score_is_scaled_to_a_percentage_of_the_weights()
    {
        expert_system_algorithms e = w3d.expert_system.expert;
        e.set_default_values();
        // The expected values fit final = 50 + 50 * raw / 23 under the defaults, so 11.5 gives 75
        // and -23 gives 0. With runs_test at 0 (reset gives 5) the expectation fits a total of 18,
        // so 9 gives 75 again.
        assertEquals(75.0, e.rawtofinal(11.5), 1e-12);
        assertEquals(50.0, e.rawtofinal(0.0), 1e-12);
        assertEquals(0.0, e.rawtofinal(-23.0), 1e-12);
        e.runs_test = 0;
        assertEquals(75.0, e.rawtofinal(9.0), 1e-12);
        // Restores the defaults so that runs_test at 0 does not leak into the other tests on the
        // shared window, which may run in any order.
        e.set_default_values();
    }

    @Test
    void f_score_averages_the_comparisons_that_exist()
    {
        expert_system_algorithms e = w3d.expert_system.expert;
        e.set_default_values();
        // The expectations below take p = 0.01 as a score of 1, 0.15 as -1 and 0.08 as 0, each
        // weighted 5.
        w3d.model[2].pftest = 0.01;
        w3d.model[3].pftest = 0.15;
        w3d.model[4].pftest = 0.08;
        // model 2: its own test for, the next model's test against
        assertEquals(5.0 * (1 - -1) / 2, e.f_score(w3d.model[2]), 1e-12);
        // model 1 has only the next comparison, model 4 only its own
        assertEquals(-5.0, e.f_score(w3d.model[1]), 1e-12);
        assertEquals(0.0, e.f_score(w3d.model[4]), 1e-12);
        // a test marked -1 does not count
        w3d.model[3].pftest = -1.0;
        // With model 3's test marked -1, only model 2's own test is left, so the average is 5 * 1.
        assertEquals(5.0, e.f_score(w3d.model[2]), 1e-12);
    }

    @Test
    void previous_order_line_names_the_order_below_and_none_for_the_lowest()
    {
        expert_system_algorithms e = w3d.expert_system.expert;
        w3d.model[2].pftest = 0.01;
        // Model 2's own test at 0.01 is expected to give the line naming order 1. Model 1 has no
        // lower order, so its line is empty.
        assertTrue(e.f_prev_reason(w3d.model[2]).startsWith("* F-test shows model is better than 1-order model"));
        assertEquals("", e.f_prev_reason(w3d.model[1]));
    }

    @Test
    void considered_names_the_best_model_and_the_models_not_fitted()
    {
        expert_system_algorithms e = w3d.expert_system.expert;
        double[] scores = {0, 40, 70, 55, 90};
        for (int n = 1; n <= 4; n++)
        {
            // Models 1 to 3 are done and model 4 is not. Model 2 is expected to be named best with
            // 70, so model 4's 90 must not count.
            w3d.model[n].done = n < 4 ? 1 : 0;
            w3d.model[n].total_score = scores[n];
        }
        assertEquals("It appears that the 2-EXP model fits the data best.", e.considered(w3d.model[2]));
        assertEquals("A breakdown of the 1-EXP model scoring is as follows.", e.considered(w3d.model[1]));
        assertEquals("The 4-EXP model is not being considered in this set of data.", e.considered(w3d.model[4]));
    }
}
