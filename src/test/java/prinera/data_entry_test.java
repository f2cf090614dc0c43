/*
 * Drives main_window's data-entry screens by filling fields and clicking buttons on the event
 * thread, then checks w3d.input and the panel in the content pane. The screens follow one order:
 * number of points, the time and value table, the error-known choice (enter_data3), the error type
 * (enter_data4), one of seven variance panels, and finally model_display_all. Bad numbers must
 * throw and leave the current screen shown, and the example-data items must fill the input and
 * show the results.
 */
package prinera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * DATA > Enter Experimental Data and Error Model, and DATA > Example Data.
 */
class data_entry_test extends window_test
{
    static Component screen()
    {
        // The content pane's first component is the screen now shown.
        return w3d.contentPane.getComponent(0);
    }

    // the first two screens with three points, t = 0, 1, 2 and z = 10, 20, 40
    static void enter_points()
    {
        w3d.menuDataEnter_actionPerformed(null);
        w3d.enter_data1.numdata.setText("3");
        w3d.enter_data1.next.doClick();
        String[] z = {"10", "20", "40"};
        for (int i = 0; i < 3; i++)
        {
            // The leading space shows that times are accepted with blanks around them.
            w3d.enter_data2.data_table.setValueAt(" " + i, i, 0);
            w3d.enter_data2.data_table.setValueAt(z[i], i, 1);
        }
        w3d.enter_data2.next.doClick();
    }

    /**
     * Each row gives an error type, whether error is proportional, the panel entries and the
     * expected variances for z = 10, 20, 40. Type 1 with CV 10 gives (0.1·z)² = 1, 4, 16. Type 5
     * applies a CV per point: (0.1·10)² = 1, (0.2·20)² = 16, (0.5·40)² = 400. Type 7 gives b +
     * c·z^d = 1 + 2·100 = 201, then 801 and 3201.
     */
    @ParameterizedTest
    @CsvSource({
        "1, false, 10,          1 4 16",
        "2, true,  0.5,         5 10 20",
        "3, false, 2,           4 4 4",
        "4, true,  3,           3 3 3",
        "5, false, 10 20 50,    1 16 400",
        "6, true,  1.5 2.5 3.5, 1.5 2.5 3.5",
        "7, false, 1 2 2,       201 801 3201",
    })
    void each_error_type_gives_the_variances_by_its_rule(int type, boolean proportional, String entries, String variances) throws Exception
    {
        String[] e = entries.split(" ");
        // A one-element array lets the lambda hand back the panel it saw.
        Component[] panel = new Component[1];
        dialog_answerer.edt(() -> {
            enter_points();
            (proportional ? w3d.enter_data3.known2 : w3d.enter_data3.known1).setSelected(true);
            w3d.enter_data3.next.doClick();
            enter_data4_panel d4 = w3d.enter_data4;
            // Index 0 is null so that each index equals its type number.
            JRadioButton[] types = {null, d4.type1, d4.type2, d4.type3, d4.type4, d4.type5, d4.type6, d4.type7};
            types[type].setSelected(true);
            d4.next.doClick();
            // Read before done is clicked, which is when the chosen variance panel is still on
            // screen.
            panel[0] = screen();
            switch (type)
            {
                case 1: w3d.enter_data5_1.CV.setText(e[0]); w3d.enter_data5_1.done.doClick(); break;
                case 2: w3d.enter_data5_2.prop.setText(e[0]); w3d.enter_data5_2.done.doClick(); break;
                case 3: w3d.enter_data5_3.stdev.setText(e[0]); w3d.enter_data5_3.done.doClick(); break;
                case 4: w3d.enter_data5_4.cvar.setText(e[0]); w3d.enter_data5_4.done.doClick(); break;
                case 5:
                    for (int i = 0; i < 3; i++) w3d.enter_data5_5.cvtable.setValueAt(e[i], i, 1);
                    w3d.enter_data5_5.done.doClick();
                    break;
                case 6:
                    for (int i = 0; i < 3; i++) w3d.enter_data5_6.vartable.setValueAt(e[i], i, 1);
                    w3d.enter_data5_6.done.doClick();
                    break;
                default:
                    w3d.enter_data5_7.b.setText(e[0]);
                    w3d.enter_data5_7.c.setText(e[1]);
                    w3d.enter_data5_7.d.setText(e[2]);
                    w3d.enter_data5_7.done.doClick();
            }
        });
        Component[] panels = {null, w3d.enter_data5_1, w3d.enter_data5_2, w3d.enter_data5_3, w3d.enter_data5_4,
                              w3d.enter_data5_5, w3d.enter_data5_6, w3d.enter_data5_7};
        // The panel reached for each type must be the one of that number.
        assertSame(panels[type], panel[0]);
        assertEquals(type, w3d.input.error_type);
        assertEquals(proportional ? 2 : 1, w3d.input.error_known);
        assertEquals(3, w3d.input.npoints);
        assertEquals(40.0, w3d.input.points[2]);
        assertEquals(2.0, w3d.input.times[2]);
        String[] v = variances.split(" ");
        for (int i = 0; i < 3; i++)
            assertEquals(Double.parseDouble(v[i]), w3d.input.variances[i], 1e-9);
        // Finishing a variance panel moves on to the results screen.
        assertSame(w3d.model_display_all, screen());
    }

    @Test
    void non_numeric_entry_leaves_the_screen_where_it_was() throws Exception
    {
        dialog_answerer.edt(() -> {
            w3d.menuDataEnter_actionPerformed(null);
            w3d.enter_data1.numdata.setText("three");
            // The exception comes out of doClick, and the screen does not move on.
            assertThrows(NumberFormatException.class, () -> w3d.enter_data1.next.doClick());
            assertSame(w3d.enter_data1, screen());

            w3d.enter_data1.numdata.setText("3");
            w3d.enter_data1.next.doClick();
            w3d.enter_data2.data_table.setValueAt("x", 0, 0);
            assertThrows(NumberFormatException.class, () -> w3d.enter_data2.next.doClick());
            assertSame(w3d.enter_data2, screen());

            enter_points();
            w3d.enter_data3.next.doClick();
            w3d.enter_data4.type1.setSelected(true);
            w3d.enter_data4.next.doClick();
            // An empty field fails to parse as well as non-numeric text does.
            w3d.enter_data5_1.CV.setText("");
            assertThrows(NumberFormatException.class, () -> w3d.enter_data5_1.done.doClick());
            assertSame(w3d.enter_data5_1, screen());
        });
    }

    @Test
    void example_data_sets_the_input_and_constraints_and_shows_the_results() throws Exception
    {
        dialog_answerer.edt(() -> w3d.menuDataSample1_actionPerformed(null));
        assertEquals(20, w3d.input.npoints);
        // Example 1 uses error type 6 with error known.
        assertEquals(6, w3d.input.error_type);
        assertEquals(1, w3d.input.error_known);
        assertEquals(93.63, w3d.input.points[0]);
        assertEquals(48.0, w3d.input.times[19]);
        assertEquals("", w3d.model[4].constraints);
        assertSame(w3d.model_display_all, screen());
        assertEquals(20, w3d.model_display_all.dataTable.getRowCount());

        dialog_answerer.edt(() -> w3d.menuDataSample2_actionPerformed(null));
        assertEquals(20, w3d.input.npoints);
        assertEquals(120.0, w3d.input.times[19]);
        assertEquals(5.4, w3d.input.points[0]);
        assertEquals("", w3d.model[1].constraints);
        // Example 2 constrains the amplitudes of models 2 to 4 to sum to zero; model 1 has no
        // constraint.
        assertEquals("A1 + A2 = 0", w3d.model[2].constraints);
        assertEquals("A1 + A2 + A3 = 0", w3d.model[3].constraints);
        assertEquals("A1 + A2 + A3 + A4 = 0", w3d.model[4].constraints);
        assertSame(w3d.model_display_all, screen());
        // Each example also shows a help screen titled with its number.
        assertTrue(answerer.saw("Example Data #1 | ") && answerer.saw("Example Data #2 | "));
    }
}
