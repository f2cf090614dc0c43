/*
 * Opens the expert system's score-weight and rule-parameter dialogs through the menu handlers,
 * with actions registered on the answerer that read the fields, edit them and click OK or Cancel.
 * The tests then check the fields of expert_system_algorithms: OK stores the edits, Cancel drops
 * them, and text that will not parse makes OK throw NumberFormatException while the dialog stays
 * open. The reset item must give every double field the value a fresh instance has.
 */
package prinera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/**
 * EXPERT SYSTEM > Expert System Options: the weights and rule parameters dialogs, and the reset.
 */
class expert_options_test extends window_test
{
    @Test
    void score_weights_dialog_shows_stores_and_drops_edits() throws Exception
    {
        expert_system_algorithms expert = w3d.expert_system.expert;
        // Set before opening, so the dialog must show this value rather than a default; it shows
        // as "4.0".
        expert.runs_test = 4;
        String[] shown = new String[1];
        answerer.on(expert_weights.class, d -> {
            shown[0] = d.opt1.getText() + " " + d.opt6.getText();
            d.opt1.setText("6");
            d.opt6.setText("1.5");
            d.OKbtn.doClick();
        });
        dialog_answerer.edt(() -> w3d.menuExpertScore_actionPerformed(null));
        assertEquals("4.0 3.0", shown[0]);
        assertEquals(6, expert.runs_test);
        assertEquals(1.5, expert.cv);

        answerer.on(expert_weights.class, d -> {
            d.opt2.setText("9");
            d.CANCELbtn.doClick();
        });
        dialog_answerer.edt(() -> w3d.menuExpertScore_actionPerformed(null));
        // The f_test weight stays 5 because the edit of opt2 was cancelled.
        assertEquals(5, expert.f_test);

        boolean[] open = new boolean[1];
        answerer.on(expert_weights.class, d -> {
            d.opt3.setText("heavy");
            // Thrown out of doClick inside the action, which runs on the event thread.
            assertThrows(NumberFormatException.class, () -> d.OKbtn.doClick());
            // Read after the failed OK to prove that the dialog did not close.
            open[0] = d.isShowing();
            d.CANCELbtn.doClick();
        });
        dialog_answerer.edt(() -> w3d.menuExpertScore_actionPerformed(null));
        assertTrue(open[0]);
    }

    @Test
    void rule_parameters_dialog_shows_stores_and_drops_edits() throws Exception
    {
        expert_system_algorithms expert = w3d.expert_system.expert;
        // Set so that opt2_max must show 0.2 beside opt2_min's 0.01.
        expert.f_max = 0.2;
        String[] shown = new String[1];
        answerer.on(expert_rules.class, d -> {
            shown[0] = d.opt2_min.getText() + " " + d.opt2_max.getText();
            d.opt1_max.setText("0.3");
            d.opt6_min.setText("10");
            d.OKbtn.doClick();
        });
        dialog_answerer.edt(() -> w3d.menuExpertRule_actionPerformed(null));
        assertEquals("0.01 0.2", shown[0]);
        assertEquals(0.3, expert.runs_max);
        assertEquals(10, expert.cv_min);

        answerer.on(expert_rules.class, d -> {
            d.opt4_min.setText("1");
            d.CANCELbtn.doClick();
        });
        dialog_answerer.edt(() -> w3d.menuExpertRule_actionPerformed(null));
        // schwarz_min stays 0.5 because the edit of opt4_min was cancelled.
        assertEquals(0.5, expert.schwarz_min);

        boolean[] open = new boolean[1];
        answerer.on(expert_rules.class, d -> {
            d.opt5_max.setText("");
            assertThrows(NumberFormatException.class, () -> d.OKbtn.doClick());
            open[0] = d.isShowing();
            d.CANCELbtn.doClick();
        });
        dialog_answerer.edt(() -> w3d.menuExpertRule_actionPerformed(null));
        assertTrue(open[0]);
    }

    @Test
    void reset_restores_every_default() throws Exception
    {
        expert_system_algorithms expert = w3d.expert_system.expert;
        // A new instance supplies the default each field must return to.
        expert_system_algorithms fresh = new expert_system_algorithms();
        for (Field f : expert_system_algorithms.class.getDeclaredFields())
            if (f.getType() == double.class) f.setDouble(expert, -1.0);
        answerer.seen.clear();
        dialog_answerer.edt(() -> w3d.menuExpertOptionReset_actionPerformed(null));
        for (Field f : expert_system_algorithms.class.getDeclaredFields())
            if (f.getType() == double.class) assertEquals(f.getDouble(fresh), f.getDouble(expert), f.getName());
        // The reset also shows a message naming the default values.
        assertTrue(answerer.saw("RESET to default values"));
    }
}
