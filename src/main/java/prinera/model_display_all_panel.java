/*
 * Builds and refreshes a tabbed Swing panel that shows the input data and the results of up to
 * four fitted models side by side. The constructor lays out three tabs through jbInit: plots with
 * a data table and legend, a parameter table, and two statistics tables. set_parent must be called
 * before any update method, because each of them reads the shared parent w3d (its input arrays,
 * its model array and convert_double). update_panel refreshes everything: it puts new chart
 * components into the two plot scroll panes and swaps in new string table models. Column k of each
 * result table is filled from w3d.model[k] only when that model's done flag equals 1; otherwise
 * the column's cells stay null.
 */
package prinera;

import com.borland.jbcl.layout.BoxLayout2;
import com.borland.jbcl.layout.VerticalFlowLayout;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

/**
 * The panel holds no fit results of its own. Every table and chart is rebuilt on demand from the
 * parent window's current state.
 */
public class model_display_all_panel extends JPanel {

    /**
     * The outer scroll pane wraps the whole tab pane, so the fixed-position tab contents can be
     * scrolled when this panel is smaller than they are.
     */
    JScrollPane scrollPane = new JScrollPane();
    JTabbedPane tabpaneAllModels = new JTabbedPane();
    JPanel panelPlots = new JPanel();
    JPanel panelParameters = new JPanel();
    JPanel panelStats = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * This field is null until set_parent runs. Every update method and each chart dereferences
     * it, so calling one of them first throws a NullPointerException.
     */
    main_window w3d;
    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout4 = new XYLayout();

    /**
     * There are three headers, one for each column that update_data fills per point: time,
     * observed value and variance.
     */
    String[] dataColumnNames = {"Time", "Observation", "Variance"};

    /**
     * Column 0 holds row labels. Columns 1 to 4 line up with model indices 1 to 4, so model[0] is
     * never shown.
     */
    String[] paramColumnNames = {"Parameter", "1 Exponential",
                                 "2 Exponential", "3 Exponential",
                                 "4 Exponential"
    };

    String[] statsColumnNames = {"Statistic", "1 Exponential",
                                 "2 Exponential", "3 Exponential",
                                 "4 Exponential"
    };

    String[] cvColumnNames = {"Parameter", "1 Exponential",
                                 "2 Exponential", "3 Exponential",
                                 "4 Exponential"
    };

    JScrollPane paramScrollPane = new JScrollPane();
    JTable paramTable = new JTable();
    /**
     * The table models are replaced on every update rather than edited in place. These fields keep
     * only the latest model.
     */
    NonEditTableModel dataTableModel;
    NonEditTableModel paramTableModel;

    NonEditTableModel stats1TableModel, stats2TableModel;
    NonEditTableModel cvTableModel;
    JScrollPane stats1ScrollPane = new JScrollPane();
    JScrollPane stats2ScrollPane = new JScrollPane();
    JTable stats1Table = new JTable();
    JTable stats2Table = new JTable();
    JLabel stats1label = new JLabel();
    JLabel stats2label = new JLabel();
    JScrollPane dataScrollPane = new JScrollPane();
    JTable dataTable = new JTable();
    /**
     * This pane's single view is replaced with a new chart on each update_chart call.
     */
    JScrollPane graphScrollPane = new JScrollPane();

    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel5 = new JLabel();
    /**
     * Like graphScrollPane, this pane's view is swapped for a new residual chart on each
     * update_residuals call.
     */
    JScrollPane residualScrollPane = new JScrollPane();
    /**
     * This is the legend container. Its vertical flow stacks a heading and five row panels, and
     * each row panel pairs one icon label with one text label.
     */
    JPanel jPanel1 = new JPanel();

    JLabel jLabel4 = new JLabel();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    BoxLayout2 boxLayout21 = new BoxLayout2();
    JPanel jPanel3 = new JPanel();
    JLabel jLabel8 = new JLabel();
    JPanel jPanel4 = new JPanel();
    JLabel jLabel9 = new JLabel();
    BoxLayout2 boxLayout22 = new BoxLayout2();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel11 = new JLabel();
    BoxLayout2 boxLayout23 = new BoxLayout2();
    JPanel jPanel5 = new JPanel();
    JLabel jLabel12 = new JLabel();
    JLabel jLabel13 = new JLabel();
    JPanel jPanel6 = new JPanel();
    JLabel jLabel14 = new JLabel();
    BoxLayout2 boxLayout24 = new BoxLayout2();
    BoxLayout2 boxLayout25 = new BoxLayout2();
    JLabel jLabel15 = new JLabel();


    /**
     * This must run before update_panel or any single update method, because they all read the
     * parent's input and model data.
     */
    void set_parent(main_window parent) {
        w3d = parent;
    };

    public model_display_all_panel() {
        try {
            // jbInit can throw from new URL before the scroll pane is added. The exception is
            // only printed, so the panel would then be left without its tabs.
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the static layout once: fonts, texts, legend icons, tab order and the fixed pixel
     * placement of every component. The tables start with no model; only the update methods give
     * them contents.
     */
    void jbInit() throws Exception {
        setLayout(borderLayout1);
        setFont(new Font("Dialog", Font.PLAIN, 14));
        // No layout caps this panel's size.
        setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        panelPlots.setLayout(xYLayout1);
        panelStats.setLayout(xYLayout2);
        panelParameters.setLayout(xYLayout4);
        stats1label.setFont(new Font("Dialog", Font.BOLD, 14));
        stats1label.setText("Residuals and Statistics Tests");
        stats2label.setFont(new Font("Dialog", Font.BOLD, 14));
        stats2label.setText(
                "Bi-Model Discrimination and Distinguishability Tests");
        tabpaneAllModels.setFont(new Font("Dialog", Font.BOLD, 14));
        panelParameters.setFont(new Font("Dialog", Font.PLAIN, 14));
        paramTable.setFont(new Font("Dialog", Font.PLAIN, 14));
        panelStats.setFont(new Font("Dialog", Font.PLAIN, 14));
        stats1ScrollPane.setFont(new Font("Dialog", Font.PLAIN, 14));
        paramScrollPane.setFont(new Font("Dialog", Font.PLAIN, 14));
        stats1Table.setFont(new Font("Dialog", Font.PLAIN, 14));
        stats2ScrollPane.setFont(new Font("Dialog", Font.PLAIN, 14));
        stats2Table.setFont(new Font("Dialog", Font.PLAIN, 14));
        dataScrollPane.setFont(new Font("Dialog", Font.PLAIN, 14));
        dataTable.setFont(new Font("Dialog", Font.PLAIN, 14));
        jLabel2.setFont(new Font("Dialog", Font.BOLD, 14));
        jLabel2.setText("Data");
        jLabel3.setText("y and z versus t");
        jLabel3.setFont(new Font("Dialog", Font.BOLD, 14));
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 14));
        jLabel1.setText("Parameter Estimates");
        jLabel5.setFont(new Font("Dialog", Font.BOLD, 14));
        jLabel5.setText("Weighted Residuals");
        jLabel4.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 14));
        jLabel4.setText("Graphics Legend");
        jPanel1.setLayout(verticalFlowLayout1);
        jLabel6.setFont(new Font("Dialog", Font.BOLD, 14));
        jLabel6.setText("     Data");
        // A malformed URL string makes new URL throw here. That stops jbInit before any component
        // is added to the panel.
        jLabel7.setIcon(new ImageIcon(new URL(
                "http://assets.example/icons/black_ball.gif")));
        jPanel2.setLayout(boxLayout21);
        jLabel9.setFont(new Font("Dialog", Font.BOLD, 14));
        jLabel9.setText("     2 Exponential Model");
        jPanel3.setLayout(boxLayout22);
        jLabel10.setFont(new Font("Dialog", Font.BOLD, 14));
        jLabel10.setText("     1 Exponential Model");
        jLabel11.setIcon(new ImageIcon(new URL(
                "http://assets.example/icons/red_ball.gif")));
        jPanel4.setLayout(boxLayout23);
        jLabel12.setIcon(new ImageIcon(new URL(
                "http://assets.example/icons/blue_ball.gif")));
        jLabel13.setFont(new Font("Dialog", Font.BOLD, 14));
        jLabel13.setText("     3 Exponential Model");
        jLabel14.setIcon(new ImageIcon(new URL(
                "http://assets.example/icons/purple_ball.gif")));
        jPanel5.setLayout(boxLayout24);
        jPanel6.setLayout(boxLayout25);
        jLabel15.setFont(new Font("Dialog", Font.BOLD, 14));
        jLabel15.setText("     4 Exponential Model");
        jLabel8.setIcon(new ImageIcon(new URL(
                "http://assets.example/icons/green_ball.gif")));
        // The tab pane goes into the scroll pane's viewport. Tabs appear in the order they are
        // added: plots, then parameters, then statistics.
        this.add(scrollPane, java.awt.BorderLayout.CENTER);
        scrollPane.getViewport().add(tabpaneAllModels, null);
        tabpaneAllModels.add(panelPlots, "Show Data and Best Fits");
        // XYConstraints take x, y, width and height in pixels. The data table sits to the right of
        // the 519-pixel-wide graph, starting at x 566.
        panelPlots.add(dataScrollPane, new XYConstraints(566, 37, 389, 462));
        panelPlots.add(jLabel3, new XYConstraints(25, 11, 163, 19));
        panelPlots.add(graphScrollPane,
                       new XYConstraints(25, 36, 519, 369));
        panelPlots.add(jLabel2, new XYConstraints(564, 7, 163, 19));
        panelPlots.add(jLabel5, new XYConstraints(24, 417, 163, 19));
        panelPlots.add(residualScrollPane,
                       new XYConstraints(23, 439, 518, 210));
        // The legend sits below the data table. The table ends at y 499 (37 + 462), and the legend
        // starts at y 504.
        panelPlots.add(jPanel1,     new XYConstraints(564, 504, 202, 161));
        // The vertical flow order fixes the legend order: heading, Data, then the 1, 2, 3 and 4
        // Exponential rows.
        jPanel1.add(jLabel4, null);
        jPanel1.add(jPanel2, null);
        jPanel2.add(jLabel7, null);
        jPanel2.add(jLabel6, null);
        jPanel1.add(jPanel3, null);
        // Legend rows are paired by panel, not by field number. For example, jPanel3 pairs the
        // icon on jLabel8 with the "1 Exponential Model" text on jLabel10.
        jPanel3.add(jLabel8, null);
        jPanel3.add(jLabel10, null);
        jPanel1.add(jPanel4, null);
        jPanel4.add(jLabel11, null);
        jPanel4.add(jLabel9, null);
        jPanel1.add(jPanel5, null);
        jPanel5.add(jLabel12, null);
        jPanel5.add(jLabel13, null);
        jPanel1.add(jPanel6, null);
        jPanel6.add(jLabel14, null);
        jPanel6.add(jLabel15, null);
        tabpaneAllModels.add(panelParameters, "Show Parameter Estimates");
        panelParameters.add(paramScrollPane,
                            new XYConstraints(8, 33, 850, 169));
        panelParameters.add(jLabel1, new XYConstraints(10, 10, -1, -1));
        tabpaneAllModels.add(panelStats, "Show Model Statistics");
        panelStats.add(stats1ScrollPane, new XYConstraints(34, 36, 850, 130));
        panelStats.add(stats1label, new XYConstraints(34, 15, -1, -1));
        panelStats.add(stats2label, new XYConstraints(32, 180, -1, -1));
        panelStats.add(stats2ScrollPane, new XYConstraints(31, 207, 850, 99));

        // Each table is placed in its viewport only once. The update methods only swap table
        // models, so placement and scrolling stay intact across refreshes.
        stats2ScrollPane.getViewport().add(stats2Table, null);
        stats1ScrollPane.getViewport().add(stats1Table, null);
        paramScrollPane.getViewport().add(paramTable, null);
        dataScrollPane.getViewport().add(dataTable, null);
    }


    /**
     * Creates a new chart each call, fills it with the data and the model curves, and adds it to
     * the viewport. Adding a component to a JViewport replaces its current view, so the previous
     * chart is dropped, not stacked.
     */
    void update_chart() {
        w3dchart chart1 = new w3dchart();
        chart1.set_parent(w3d);
        chart1.add_data();
        chart1.add_models();
        graphScrollPane.getViewport().add(chart1, null);
    };


    /**
     * Works the same way as update_chart, but the new chart gets only the residuals and goes into
     * the lower residual pane.
     */
    void update_residuals() {
        w3dchart chart2 = new w3dchart();
        chart2.set_parent(w3d);
        chart2.add_residuals();
        residualScrollPane.getViewport().add(chart2, null);
    };

    /**
     * Builds one row per input point from index 0 to npoints - 1. The times, points and variances
     * arrays must each hold at least npoints entries. npoints of 0 gives an empty table, and a
     * negative value throws NegativeArraySizeException.
     */
    void update_data() {
        String[][] dataString = new String[w3d.input.npoints][3];

        // Put data in
        for (int i = 0; i < w3d.input.npoints; i++) {
            // Every cell is text made by the parent's convert_double, so the table holds no
            // numbers of its own.
            dataString[i][0] = w3d.convert_double(w3d.input.times[i]);
            dataString[i][1] = w3d.convert_double(w3d.input.points[i]);
            dataString[i][2] = w3d.convert_double(w3d.input.variances[i]);
        }

        // Build a new table model of strings
        dataTableModel = new NonEditTableModel(dataString, dataColumnNames);

        // Replace table model
        dataTable.setModel(dataTableModel);
        // The font is set again after each setModel, together with the header font, so the table
        // keeps the bold style on every refresh.
        dataTable.setFont(new Font("Dialog", Font.BOLD, 14));
        dataTable.getTableHeader().setFont(new Font("Dialog", Font.BOLD, 14));
        // The first setModel call builds the columns from the model. After auto-creation is turned
        // off here, later setModel calls keep those columns. This works only while every new model
        // keeps the same three columns in the same order.
        dataTable.setAutoCreateColumnsFromModel(false);
    }


    /**
     * Fills an 8 by 5 grid. Rows 2j and 2j+1 hold the A and L values of term j+1. A model with
     * index n fills rows 0 to 2n-1 of column n from estimate and cv indices 0 to 2n-1. For
     * example, model 3 fills rows 0 to 5 of column 3, and its rows 6 and 7 stay null.
     */
    void update_estimates() {
        String[][] paramString = new String[8][5];


        // These row labels are written unconditionally. The label column is always complete even
        // when no model has finished.
        paramString[0][0] = "A1 +/- %CV";
        paramString[1][0] = "L1 +/- %CV";
        paramString[2][0] = "A2 +/- %CV";
        paramString[3][0] = "L2 +/- %CV";
        paramString[4][0] = "A3 +/- %CV";
        paramString[5][0] = "L3 +/- %CV";
        paramString[6][0] = "A4 +/- %CV";
        paramString[7][0] = "L4 +/- %CV";

        // Only a done value of exactly 1 fills the column. Any other value leaves the whole column
        // null, and those cells show as blank.
        if (w3d.model[1].done == 1) {
            // Each cell is the estimate, then " +/- ", then the cv value, both formatted by
            // convert_double. For example, estimate 2.5 with cv 10 gives "2.5 +/- 10" if
            // convert_double prints them that way.
            paramString[0][1] = w3d.convert_double(w3d.model[1].estimate[0]);
            paramString[0][1] += (" +/- ");
            paramString[0][1] += w3d.convert_double(w3d.model[1].cv[0]);
            paramString[1][1] = w3d.convert_double(w3d.model[1].estimate[1]);
            paramString[1][1] += (" +/- ");
            paramString[1][1] += w3d.convert_double(w3d.model[1].cv[1]);
        }

        if (w3d.model[2].done == 1) {
            paramString[0][2] = w3d.convert_double(w3d.model[2].estimate[0]);
            paramString[0][2] += (" +/- ");
            paramString[0][2] += w3d.convert_double(w3d.model[2].cv[0]);
            paramString[1][2] = w3d.convert_double(w3d.model[2].estimate[1]);
            paramString[1][2] += (" +/- ");
            paramString[1][2] += w3d.convert_double(w3d.model[2].cv[1]);
            paramString[2][2] = w3d.convert_double(w3d.model[2].estimate[2]);
            paramString[2][2] += (" +/- ");
            paramString[2][2] += w3d.convert_double(w3d.model[2].cv[2]);
            paramString[3][2] = w3d.convert_double(w3d.model[2].estimate[3]);
            paramString[3][2] += (" +/- ");
            paramString[3][2] += w3d.convert_double(w3d.model[2].cv[3]);
        }

        if (w3d.model[3].done == 1) {
            paramString[0][3] = w3d.convert_double(w3d.model[3].estimate[0]);
            paramString[0][3] += (" +/- ");
            paramString[0][3] += w3d.convert_double(w3d.model[3].cv[0]);
            paramString[1][3] = w3d.convert_double(w3d.model[3].estimate[1]);
            paramString[1][3] += (" +/- ");
            paramString[1][3] += w3d.convert_double(w3d.model[3].cv[1]);
            paramString[2][3] = w3d.convert_double(w3d.model[3].estimate[2]);
            paramString[2][3] += (" +/- ");
            paramString[2][3] += w3d.convert_double(w3d.model[3].cv[2]);
            paramString[3][3] = w3d.convert_double(w3d.model[3].estimate[3]);
            paramString[3][3] += (" +/- ");
            paramString[3][3] += w3d.convert_double(w3d.model[3].cv[3]);
            paramString[4][3] = w3d.convert_double(w3d.model[3].estimate[4]);
            paramString[4][3] += (" +/- ");
            paramString[4][3] += w3d.convert_double(w3d.model[3].cv[4]);
            paramString[5][3] = w3d.convert_double(w3d.model[3].estimate[5]);
            paramString[5][3] += (" +/- ");
            paramString[5][3] += w3d.convert_double(w3d.model[3].cv[5]);
        }

        if (w3d.model[4].done == 1) {
            paramString[0][4] = w3d.convert_double(w3d.model[4].estimate[0]);
            paramString[0][4] += (" +/- ");
            paramString[0][4] += w3d.convert_double(w3d.model[4].cv[0]);
            paramString[1][4] = w3d.convert_double(w3d.model[4].estimate[1]);
            paramString[1][4] += (" +/- ");
            paramString[1][4] += w3d.convert_double(w3d.model[4].cv[1]);
            paramString[2][4] = w3d.convert_double(w3d.model[4].estimate[2]);
            paramString[2][4] += (" +/- ");
            paramString[2][4] += w3d.convert_double(w3d.model[4].cv[2]);
            paramString[3][4] = w3d.convert_double(w3d.model[4].estimate[3]);
            paramString[3][4] += (" +/- ");
            paramString[3][4] += w3d.convert_double(w3d.model[4].cv[3]);
            paramString[4][4] = w3d.convert_double(w3d.model[4].estimate[4]);
            paramString[4][4] += (" +/- ");
            paramString[4][4] += w3d.convert_double(w3d.model[4].cv[4]);
            paramString[5][4] = w3d.convert_double(w3d.model[4].estimate[5]);
            paramString[5][4] += (" +/- ");
            paramString[5][4] += w3d.convert_double(w3d.model[4].cv[5]);
            paramString[6][4] = w3d.convert_double(w3d.model[4].estimate[6]);
            paramString[6][4] += (" +/- ");
            paramString[6][4] += w3d.convert_double(w3d.model[4].cv[6]);
            // Model 4 is the only one that reaches rows 6 and 7. It needs estimate and cv arrays
            // of length at least 8.
            paramString[7][4] = w3d.convert_double(w3d.model[4].estimate[7]);
            paramString[7][4] += (" +/- ");
            paramString[7][4] += w3d.convert_double(w3d.model[4].cv[7]);
        }

        // Build a new table model of strings
        paramTableModel = new NonEditTableModel(paramString, paramColumnNames);

        // Replace table model
        paramTable.setModel(paramTableModel);
        paramTable.setFont(new Font("Dialog", Font.BOLD, 14));
        paramTable.getTableHeader().setFont(new Font("Dialog", Font.BOLD,
                14));
        // Turning off auto-creation after setModel keeps the five existing columns on later
        // refreshes, as in update_data. This relies on paramColumnNames keeping its length.
        paramTable.setAutoCreateColumnsFromModel(false);
    }

    /**
     * Fills two tables from the same done flags. The first has five goodness-of-fit rows, and the
     * second has four model-comparison rows. Both use statsColumnNames, so column k again maps to
     * model[k].
     */
    void update_stats() {
        String[][] stats1String = new String[5][5];

        // Put stats in

        stats1String[0][0] = "Degs of Freedom";
        stats1String[1][0] = "Wtd Res Sum Sq";
        stats1String[2][0] = "Root Mean Sq";
        stats1String[3][0] = "Runs";
        stats1String[4][0] = "Prob Runs";

        // Each finished model fills its whole column in one step. An unfinished model leaves all
        // five cells of its column null.
        if (w3d.model[1].done == 1) {
            stats1String[0][1] = w3d.convert_double(w3d.model[1].df);
            stats1String[1][1] = w3d.convert_double(w3d.model[1].wrss);
            stats1String[2][1] = w3d.convert_double(w3d.model[1].rms);
            stats1String[3][1] = w3d.convert_double(w3d.model[1].runs);
            stats1String[4][1] = w3d.convert_double(w3d.model[1].pruns);
        }

        if (w3d.model[2].done == 1) {
            stats1String[0][2] = w3d.convert_double(w3d.model[2].df);
            stats1String[1][2] = w3d.convert_double(w3d.model[2].wrss);
            stats1String[2][2] = w3d.convert_double(w3d.model[2].rms);
            stats1String[3][2] = w3d.convert_double(w3d.model[2].runs);
            stats1String[4][2] = w3d.convert_double(w3d.model[2].pruns);
        }
        if (w3d.model[3].done == 1) {
            stats1String[0][3] = w3d.convert_double(w3d.model[3].df);
            stats1String[1][3] = w3d.convert_double(w3d.model[3].wrss);
            stats1String[2][3] = w3d.convert_double(w3d.model[3].rms);
            stats1String[3][3] = w3d.convert_double(w3d.model[3].runs);
            stats1String[4][3] = w3d.convert_double(w3d.model[3].pruns);
        }
        if (w3d.model[4].done == 1) {
            stats1String[0][4] = w3d.convert_double(w3d.model[4].df);
            stats1String[1][4] = w3d.convert_double(w3d.model[4].wrss);
            stats1String[2][4] = w3d.convert_double(w3d.model[4].rms);
            stats1String[3][4] = w3d.convert_double(w3d.model[4].runs);
            stats1String[4][4] = w3d.convert_double(w3d.model[4].pruns);
        }


        // The first table gets its model and fonts before the second table is built. The two grids
        // are independent, so the order between them does not matter.
        stats1TableModel = new NonEditTableModel(stats1String, statsColumnNames);
        stats1Table.setModel(stats1TableModel);
        stats1Table.getTableHeader().setFont(new Font("Dialog", Font.BOLD, 14));
        stats1Table.setFont(new Font("Dialog", Font.BOLD, 14));

        // Fill up second stats table

        String[][] stats2String = new String[4][5];
        stats2String[0][0] = "F Stat";
        stats2String[1][0] = "Prob F Stat";
        stats2String[2][0] = "Akaike";
        stats2String[3][0] = "Schwartz";

        if (w3d.model[1].done == 1) {
            // For model 1, the F statistic and its probability are literal "N/A" text and are not
            // read from the model. Only aic and sc come from model[1].
            stats2String[0][1] = "N/A";
            stats2String[1][1] = "N/A";
            stats2String[2][1] = w3d.convert_double(w3d.model[1].aic);
            stats2String[3][1] = w3d.convert_double(w3d.model[1].sc);
        }

        // Models 2 to 4 fill all four rows from ftest, pftest, aic and sc.
        if (w3d.model[2].done == 1) {
            stats2String[0][2] = w3d.convert_double(w3d.model[2].ftest);
            stats2String[1][2] = w3d.convert_double(w3d.model[2].pftest);
            stats2String[2][2] = w3d.convert_double(w3d.model[2].aic);
            stats2String[3][2] = w3d.convert_double(w3d.model[2].sc);
        }
        if (w3d.model[3].done == 1) {
            stats2String[0][3] = w3d.convert_double(w3d.model[3].ftest);
            stats2String[1][3] = w3d.convert_double(w3d.model[3].pftest);
            stats2String[2][3] = w3d.convert_double(w3d.model[3].aic);
            stats2String[3][3] = w3d.convert_double(w3d.model[3].sc);
        }
        if (w3d.model[4].done == 1) {
            stats2String[0][4] = w3d.convert_double(w3d.model[4].ftest);
            stats2String[1][4] = w3d.convert_double(w3d.model[4].pftest);
            stats2String[2][4] = w3d.convert_double(w3d.model[4].aic);
            stats2String[3][4] = w3d.convert_double(w3d.model[4].sc);
        }

        // Build new Stats 2 table model
        stats2TableModel = new NonEditTableModel(stats2String, statsColumnNames);
        stats2Table.setModel(stats2TableModel);
        stats2Table.getTableHeader().setFont(new Font("Dialog", Font.BOLD, 14));
        stats2Table.setFont(new Font("Dialog", Font.BOLD, 14));

        // Auto-creation is turned off for both statistics tables only after both setModel calls,
        // so each table's columns come from its first model.
        stats1Table.setAutoCreateColumnsFromModel(false);
        stats2Table.setAutoCreateColumnsFromModel(false);
    }


    /**
     * Refreshes all five views in a fixed order: the two charts, then the parameter, statistics
     * and data tables. Each step reads the parent's current state independently, so an exception
     * in one step (for example, a null model entry) stops the steps after it.
     */
    void update_panel() {
        update_chart();
        update_residuals();
        update_estimates();
        update_stats();
        update_data();
    };


}
