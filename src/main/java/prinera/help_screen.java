/*
 * Shows a help page in a dialog. The constructor builds the page URL from the html argument, and
 * jbInit loads that page into a read-only HTML pane above an OK button. The OK button disposes the
 * dialog. If building the URL, laying out the dialog or loading the page throws, the dialog is not
 * packed and an error message box is shown instead.
 */
package prinera;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

//This class displays a help screen

public class help_screen extends JDialog 
{
//pointer to parent
   main_window w3d;
   
   /**
    * Stores the main window reference, which the constructor uses as the parent of its error
    * message. Nothing else in this class assigns w3d.
    */
   void set_parent(main_window parent)
   {
	w3d = parent;
   }

   JPanel panel1 = new JPanel();
   BorderLayout borderLayout1 = new BorderLayout();
   JPanel jPanel1 = new JPanel();
   JButton okbtn = new JButton();
   URL html_url;
   JScrollPane htmlScrollPane = new JScrollPane();
   JEditorPane htmlPane = new JEditorPane();
   
   /**
    * The html argument names the page. For example, "intro" gives a URL ending in help_intro.html.
    */
   public help_screen(Frame frame, String title, boolean modal, String html) 
   {
       super(frame, title, modal);
	//build URL for the help file
        
       try
       {
	// The URL must exist before jbInit, because jbInit passes it to setPage. A failed page load
	// throws out of jbInit, so pack is skipped.
	html_url = new URL("http://helpserver.example/prinera/help_"+html+".html");
	jbInit();
	pack();
       }
       catch(Exception ex)
       {
	JOptionPane.showMessageDialog(w3d,
	 "Error connecting to server while getting help files",
	 "W3PRINERA Error",
	  JOptionPane.ERROR_MESSAGE);  
       }
   }

   /**
    * Creates a modeless dialog with no owner frame and an empty title, which requests the page
    * help_.html.
    */
   public help_screen() 
   {
      this(null, "",  false,"");
   }

   void jbInit() throws Exception 
   {
      panel1.setLayout(borderLayout1);
      okbtn.setFont(new Font("Dialog", Font.BOLD, 14));
      okbtn.setMaximumSize(new Dimension(59, 35));
      okbtn.setMinimumSize(new Dimension(59, 35));
      okbtn.setPreferredSize(new Dimension(75, 45));
      okbtn.setText("OK");
      okbtn.addActionListener(
		new java.awt.event.ActionListener() 
		{
		 public void actionPerformed(ActionEvent e) 
		 {
         	    okbtn_actionPerformed(e);
		 }
	    });

      this.setFont(new Font("Dialog", Font.PLAIN, 14));
      panel1.setFont(new Font("Dialog", Font.PLAIN, 14));
      panel1.setMinimumSize(new Dimension(75, 50));
      jPanel1.setFont(new Font("Dialog", Font.PLAIN, 14));
      
      htmlPane.setEditable(false);
      // setPage throws an IOException if the page cannot be read. That exception propagates to the
      // constructor's catch block.
      htmlPane.setPage(html_url);
      
      // The OK button sits in the south of panel1, and the scroll pane with the HTML view fills
      // the centre.
      getContentPane().add(panel1);
      panel1.add(jPanel1, "South");
      jPanel1.add(okbtn, null);
      panel1.add(htmlScrollPane, "Center");
      htmlScrollPane.getViewport().add(htmlPane, null);
      
   }

   void cancel() 
   {
      // Closing the dialog releases its window resources, and the OK button reaches here through
      // okbtn_actionPerformed.
      dispose();
   }

   void okbtn_actionPerformed(ActionEvent e) 
   {
      cancel();
   }
}
