package prinera;

import javax.swing.table.DefaultTableModel;

/**
 * Table model of strings whose cells cannot be edited; the result tables show values only.
 */
public class NonEditTableModel extends DefaultTableModel
{
    public NonEditTableModel(String[][] data, String[] columnNames)
    {
        super(data, columnNames);
    }

    public boolean isCellEditable(int row, int column)
    {
        return false;
    }
}
