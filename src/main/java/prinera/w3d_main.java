package prinera;

/**
 * Starts the program: builds the main window, which shows its two help screens, and shows it.
 */
public class w3d_main
{
    public static void main(String[] args)
    {
        main_window frame = new main_window();
        frame.setVisible(true);
    }
}
