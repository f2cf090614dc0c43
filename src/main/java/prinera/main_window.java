/*
 * Builds the main program window: a menu bar whose items either open help dialogs or swap one
 * panel into the frame's content pane. It holds the shared state that the panels work on: an
 * input_data set, four model_data entries in slots 1 to 4 of model, and the expert_system panel
 * with its expert options. It passes itself to each panel and helper through set_parent so they
 * can call back into it. The constructor has to finish setup_panels before any menu action,
 * because the data and model handlers call clear_data on model[1] to model[4], which are first
 * created there. Data, models and expert options move to and from files chosen with JFileChooser.
 * Model and option files use Java object serialization, read through a stream that resolves only
 * class names under prinera. or java.
 */
package prinera;

import com.Ostermiller.util.SignificantFigures;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * A JFrame whose constructor runs jbInit to build the menus and then setup_panels to wire the
 * panels. After that, every action starts from a menu listener that forwards to one of the handler
 * methods below.
 */
public class main_window extends javax.swing.JFrame 
{
    /**
     * Set in jbInit to the frame's own content pane. Every view switch empties it with removeAll
     * and then adds exactly one panel at BorderLayout.CENTER.
     */
    javax.swing.JPanel contentPane;
    /**
     * Attached to the frame at the end of jbInit. Its menus and items are filled in there, so an
     * item declared here does nothing until it is added to a menu.
     */
    javax.swing.JMenuBar menuBar1 = new javax.swing.JMenuBar();
    javax.swing.JMenu menuData = new javax.swing.JMenu();
    javax.swing.JMenu menuDataFiles = new javax.swing.JMenu();
    javax.swing.JMenuItem menuDataExit = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuDataFilesHelp = new javax.swing.JMenuItem();
    javax.swing.JMenu menuHelp = new javax.swing.JMenu();
    javax.swing.JMenuItem menuHelpAbout = new javax.swing.JMenuItem();
    javax.swing.JMenu menuExpert = new javax.swing.JMenu();
    javax.swing.JMenu menuModels = new javax.swing.JMenu();
    javax.swing.JMenuItem menuDataSample2 = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuDataSample1 = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuDataEnter = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuExpertRun = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuExpertScore = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuExpertRule = new javax.swing.JMenuItem();
    
    
    //GLOBALS
    input_data input = new input_data(this);
    /**
     * Indexed 1 to 4 by model number. setup_panels fills those slots, each model_data built with
     * its own number, and every handler touches only those four, so slot 0 stays null in this
     * class.
     */
    model_data model[] = new model_data[5];
    /**
     * Writes the combined text report in menuResultPrint. It receives this window as parent in
     * setup_panels.
     */
    print_manager pm = new print_manager();
    int numexpts = 0;
    
    
    //VIEWS, MODELS AND CONTROLLERS
    enter_data1_panel enter_data1 = new enter_data1_panel();
    /**
     * enter_data2 through enter_data5_7 get this window as parent in setup_panels. In this class
     * only enter_data1 is placed in the content pane, by menuDataEnter.
     */
    enter_data2_panel enter_data2 = new enter_data2_panel();
    enter_data3_panel enter_data3 = new enter_data3_panel();
    enter_data4_panel enter_data4 = new enter_data4_panel();
    enter_data5_1_panel enter_data5_1 = new enter_data5_1_panel();
    enter_data5_2_panel enter_data5_2 = new enter_data5_2_panel();
    enter_data5_3_panel enter_data5_3 = new enter_data5_3_panel();
    enter_data5_4_panel enter_data5_4 = new enter_data5_4_panel();
    enter_data5_5_panel enter_data5_5 = new enter_data5_5_panel();
    enter_data5_6_panel enter_data5_6 = new enter_data5_6_panel();
    enter_data5_7_panel enter_data5_7 = new enter_data5_7_panel();
    /**
     * Replaced with a new instance by the data-entry, sample, data-load and model-load handlers,
     * so whatever it showed before is dropped. menuResultModel reuses whichever instance is
     * current.
     */
    model_display_all_panel model_display_all = new model_display_all_panel();
    /**
     * Both get this window as parent in setup_panels. Nothing else in this class calls them.
     */
    cgi_algorithms cgi = new cgi_algorithms();
    calculations calc = new calculations();
    /**
     * Its expert field holds the expert system options. The option handlers reset that object,
     * serialize it, or replace it with one read from a file, and update_panel runs each time the
     * panel is shown.
     */
    expert_system_panel expert_system = new expert_system_panel();
    /**
     * Layout of contentPane, so the one panel added at CENTER fills the frame below the menu bar.
     */
    BorderLayout borderLayout1 = new BorderLayout();
    
    
    //GUI
    javax.swing.JMenuItem menuModelAuto = new javax.swing.JMenuItem();
    javax.swing.JMenu menuDataSample = new javax.swing.JMenu();
    javax.swing.JMenu menuExpertOptions = new javax.swing.JMenu();
    javax.swing.JMenuItem menuDataSave = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuDataLoad = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuModelSave = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuModelLoad = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuExpertOptionSave = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuExpertOptionLoad = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuHelpData = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuHelpDataFile = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuHelpModel = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuHelpExpert = new javax.swing.JMenuItem();
    javax.swing.JMenu menuResults = new javax.swing.JMenu();
    javax.swing.JMenuItem menuResultModel = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuResultPrint = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuResultExpert = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuDataHelp = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuModelHelp = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuExpertHelp = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuResultHelp = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuExpertOptionReset = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuExpertOptionsHelp = new javax.swing.JMenuItem();
    javax.swing.JMenu menuHelpUsing = new javax.swing.JMenu();
    javax.swing.JMenuItem menuHelpUsingOverview = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuHelpUsingStep1 = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuHelpUsingStep2 = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuHelpUsingStep21 = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuHelpUsingStep22 = new javax.swing.JMenuItem();
    javax.swing.JMenuItem menuHelpUsingStep3 = new javax.swing.JMenuItem();
    
    //Construct the frame
    public main_window() 
    {
        // Window events have to be enabled for processWindowEvent to receive WINDOW_CLOSING, which
        // is what ends the program when the frame is closed.
        enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);
        // A failure while building the menus is only printed. setup_panels still runs, so the
        // window can come up with a partly built menu bar.
        try 
        {jbInit();}
        catch(Exception e) 
        {e.printStackTrace();}
        
        // run program
        setup_panels();
    }
    
    //Component initialization
    private void jbInit() throws Exception  
    {
        // A JFrame's default content pane is a JPanel, which is what this cast relies on.
        contentPane = (javax.swing.JPanel) this.getContentPane();
        contentPane.setLayout(borderLayout1);
        this.setFont(new Font("Dialog", Font.PLAIN, 14));
        // Initial frame size in pixels. The content pane below also asks for 250 by 250 as its
        // minimum and preferred size.
        this.setSize(new Dimension(400, 300));
        // Frame title; the same program name appears in the dialog titles used throughout the
        // handlers.
        this.setTitle("W3 PRINERA");
        
        menuData.setFont(new Font("Dialog", Font.BOLD, 14));
        menuData.setText("DATA");
        
        menuDataExit.setFont(new Font("Dialog", Font.BOLD, 14));
        menuDataExit.setText("Exit");
        // Each item's listener only forwards the event to a handler method named after the item,
        // so the behavior lives in those handlers and not here.
        menuDataExit.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {fileExit_actionPerformed(e);}
        });
        
        menuHelp.setFont(new Font("Dialog", Font.BOLD, 14));
        menuHelp.setText("HELP");
        
        menuHelpAbout.setFont(new Font("Dialog", Font.BOLD, 14));
        menuHelpAbout.setText("About W3 PRINERA");
        menuHelpAbout.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {helpAbout_actionPerformed(e);}
        });
        
        menuModels.setFont(new Font("Dialog", Font.BOLD, 14));
        menuModels.setText("MODELS");
        
        menuExpert.setFont(new Font("Dialog", Font.BOLD, 14));
        menuExpert.setText("EXPERT SYSTEM");
        
        menuDataEnter.setFont(new Font("Dialog", Font.BOLD, 14));
        menuDataEnter.setText("Enter Experimental Data and Error Model");
        menuDataEnter.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuDataEnter_actionPerformed(e);}
        });
        
        menuDataSample1.setFont(new Font("Dialog", Font.BOLD, 14));
        menuDataSample1.setText("Load Example #1");
        menuDataSample1.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuDataSample1_actionPerformed(e);}
        });
        
        menuDataSample2.setFont(new Font("Dialog", Font.BOLD, 14));
        menuDataSample2.setText("Load Example #2");
        menuDataSample2.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuDataSample2_actionPerformed(e);}
        });
        
        menuExpertRun.setFont(new Font("Dialog", Font.BOLD, 14));
        menuExpertRun.setText("Run Expert System");
        menuExpertRun.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuExpertRun_actionPerformed(e);}
        });
        
        menuExpertScore.setFont(new Font("Dialog", Font.BOLD, 14));
        menuExpertScore.setText("Change Scoring Test Weights");
        menuExpertScore.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuExpertScore_actionPerformed(e);}
        });
        
        menuExpertRule.setFont(new Font("Dialog", Font.BOLD, 14));
        menuExpertRule.setText("Change Rule Algorithm Parameters");
        menuExpertRule.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuExpertRule_actionPerformed(e);}
        });
        
        // Minimum and preferred size of the content pane. pack is not called in this class, so the
        // 400 by 300 set above decides the first frame size.
        contentPane.setMinimumSize(new Dimension(250, 250));
        contentPane.setPreferredSize(new Dimension(250, 250));
        
        // Automated Modeling is the only action item under MODELS apart from load, save and help.
        menuModelAuto.setFont(new Font("Dialog", Font.BOLD, 14));
        menuModelAuto.setText("Automated Modeling");
        menuModelAuto.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuModelAuto_actionPerformed(e);}
        });
        
        menuDataSample.setFont(new Font("Dialog", Font.BOLD, 14));
        menuDataSample.setText("Example Data");
        
        menuDataFiles.setFont(new Font("Dialog", Font.BOLD, 14));
        menuDataFiles.setText("Data Files");
        
        menuExpertOptions.setFont(new Font("Dialog", Font.BOLD, 14));
        menuExpertOptions.setText("Expert System Options");
        
        menuBar1.setFont(new Font("Dialog", Font.BOLD, 14));
        
        menuDataSave.setFont(new Font("Dialog", Font.BOLD, 14));
        menuDataSave.setText("Save Data Set");
        menuDataSave.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuDataSave_actionPerformed(e);}
        });
        
        menuDataLoad.setFont(new Font("Dialog", Font.BOLD, 14));
        menuDataLoad.setText("Load Data Set");
        menuDataLoad.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuDataLoad_actionPerformed(e);}
        });
        
        menuModelSave.setFont(new Font("Dialog", Font.BOLD, 14));
        menuModelSave.setText("Save Model Information");
        menuModelSave.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuModelSave_actionPerformed(e);}
        });
        
        menuModelLoad.setFont(new Font("Dialog", Font.BOLD, 14));
        menuModelLoad.setText("Load Model Information");
        menuModelLoad.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuModelLoad_actionPerformed(e);}
        });
        
        menuExpertOptionSave.setFont(new Font("Dialog", Font.BOLD, 14));
        menuExpertOptionSave.setText("Save Expert System Options");
        menuExpertOptionSave.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuExpertOptionSave_actionPerformed(e);}
        });
        
        menuExpertOptionLoad.setFont(new Font("Dialog", Font.BOLD, 14));
        menuExpertOptionLoad.setText("Load Expert System Options");
        menuExpertOptionLoad.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuExpertOptionLoad_actionPerformed(e);}
        });
        
        menuHelpData.setFont(new Font("Dialog", Font.BOLD, 14));
        menuHelpData.setText("Data Sets");
        menuHelpData.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuHelpData_actionPerformed(e);}
        });
        
        menuHelpDataFile.setFont(new Font("Dialog", Font.BOLD, 14));
        menuHelpDataFile.setText("Data Files");
        menuHelpDataFile.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuHelpDataFile_actionPerformed(e);}
        });
        
        // This item under DATA > Data Files uses the same handler as HELP > Data Files, so both
        // open the datafile help page.
        menuDataFilesHelp.setFont(new Font("Dialog", Font.BOLD, 14));
        menuDataFilesHelp.setText("Help on Datafiles");
        menuDataFilesHelp.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuHelpDataFile_actionPerformed(e);}
        });
        
        
        menuHelpModel.setFont(new Font("Dialog", Font.BOLD, 14));
        menuHelpModel.setText("Modeling");
        menuHelpModel.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuHelpModel_actionPerformed(e);}
        });
        
        menuHelpExpert.setFont(new Font("Dialog", Font.BOLD, 14));
        menuHelpExpert.setText("Expert Analysis");
        menuHelpExpert.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuHelpExpert_actionPerformed(e);}
        });
        
        menuResults.setFont(new Font("Dialog", Font.BOLD, 14));
        menuResults.setText("RESULTS");
        
        menuResultModel.setFont(new Font("Dialog", Font.BOLD, 14));
        menuResultModel.setText("Show Model Results");
        menuResultModel.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuResultModel_actionPerformed(e);}
        });
        
        menuResultPrint.setFont(new Font("Dialog", Font.BOLD, 14));
        menuResultPrint.setText("Print All Results");
        menuResultPrint.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuResultPrint_actionPerformed(e);}
        });
        
        menuResultExpert.setFont(new Font("Dialog", Font.BOLD, 14));
        menuResultExpert.setText("Show Expert System Results");
        menuResultExpert.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuResultExpert_actionPerformed(e);}
        });
        
        // Help on Data and HELP > Data Sets both open the data page and differ only in the dialog
        // title; the other Help on items pair up with HELP entries the same way.
        menuDataHelp.setFont(new Font("Dialog", Font.BOLD, 14));
        menuDataHelp.setText("Help on Data");
        menuDataHelp.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuDataHelp_actionPerformed(e);}
        });
        menuModelHelp.setFont(new Font("Dialog", Font.BOLD, 14));
        menuModelHelp.setText("Help on Models");
        menuModelHelp.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuModelHelp_actionPerformed(e);}
        });
        menuExpertHelp.setFont(new Font("Dialog", Font.BOLD, 14));
        menuExpertHelp.setText("Help on Expert System");
        menuExpertHelp.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuExpertHelp_actionPerformed(e);}
        });
        menuResultHelp.setFont(new Font("Dialog", Font.BOLD, 14));
        menuResultHelp.setText("Help on Results");
        menuResultHelp.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuResultHelp_actionPerformed(e);}
        });
        
        menuExpertOptionReset.setFont(new Font("Dialog", Font.BOLD, 14));
        menuExpertOptionReset.setText("Reset Options to Default Values");
        menuExpertOptionReset.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuExpertOptionReset_actionPerformed(e);}
        });
        
        menuExpertOptionsHelp.setFont(new Font("Dialog", Font.BOLD, 14));
        menuExpertOptionsHelp.setText("Help on Expert System Options");
        menuExpertOptionsHelp.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuExpertOptionsHelp_actionPerformed(e);}
        });
        
        menuHelpUsing.setFont(new Font("Dialog", Font.BOLD, 14));
        menuHelpUsing.setText("Using W3PRINERA");
        
        menuHelpUsingOverview.setFont(new Font("Dialog", Font.BOLD, 14));
        menuHelpUsingOverview.setText("Overview");
        menuHelpUsingOverview.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuHelpUsingOverview_actionPerformed(e);}
        });
        
        menuHelpUsingStep1.setFont(new Font("Dialog", Font.BOLD, 14));
        menuHelpUsingStep1.setText("Step 1. Data");
        menuHelpUsingStep1.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuHelpUsingStep1_actionPerformed(e);}
        });
        
        menuHelpUsingStep2.setFont(new Font("Dialog", Font.BOLD, 14));
        menuHelpUsingStep2.setText("Step 2. Modeling");
        menuHelpUsingStep2.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuHelpUsingStep2_actionPerformed(e);}
        });
        
        menuHelpUsingStep21.setFont(new Font("Dialog", Font.BOLD, 14));
        menuHelpUsingStep21.setText("Step 2.1 Automated Modeling");
        menuHelpUsingStep21.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuHelpUsingStep21_actionPerformed(e);}
        });
        
        menuHelpUsingStep22.setFont(new Font("Dialog", Font.BOLD, 14));
        menuHelpUsingStep22.setText("Step 2.2 Modeling Results");
        menuHelpUsingStep22.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuHelpUsingStep22_actionPerformed(e);}
        });
        
        menuHelpUsingStep3.setFont(new Font("Dialog", Font.BOLD, 14));
        menuHelpUsingStep3.setText("Step 3. Expert System");
        menuHelpUsingStep3.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {menuHelpUsingStep3_actionPerformed(e);}
        });
        
        // Menus are assembled only after every item is set up. DATA holds data entry, the Example
        // Data submenu, the Data Files submenu with load, save and its help item, then Help on
        // Data and Exit, split by separators.
        menuData.add(menuDataEnter);
        menuData.add(menuDataSample);
        menuData.addSeparator();
        menuData.add(menuDataFiles);
        menuDataFiles.add(menuDataLoad);
        menuDataFiles.add(menuDataSave);
        menuDataFiles.addSeparator();
        menuDataFiles.add(menuDataFilesHelp);
        menuData.addSeparator();
        menuData.add(menuDataHelp);
        menuData.addSeparator();
        menuData.add(menuDataExit);
        
        // About comes first in HELP, then the topic pages, then the Using W3PRINERA submenu.
        menuHelp.add(menuHelpAbout);
        menuHelp.addSeparator();
        
        menuHelp.add(menuHelpData);
        menuHelp.add(menuHelpDataFile);
        menuHelp.add(menuHelpModel);
        menuHelp.add(menuHelpExpert);
        menuHelp.add(menuHelpUsing);
        
        // Order on the bar from left to right: DATA, MODELS, EXPERT SYSTEM, RESULTS, HELP.
        menuBar1.add(menuData);
        menuBar1.add(menuModels);
        menuBar1.add(menuExpert);
        menuBar1.add(menuResults);
        menuBar1.add(menuHelp);
        
        // MODELS holds Automated Modeling, then model file load and save, then its help item.
        menuModels.add(menuModelAuto);
        menuModels.addSeparator();
        menuModels.add(menuModelLoad);
        menuModels.add(menuModelSave);
        menuModels.addSeparator();
        menuModels.add(menuModelHelp);
        
        menuExpert.add(menuExpertRun);
        menuExpert.add(menuExpertOptions);
        menuExpert.addSeparator();
        menuExpert.add(menuExpertHelp);
        
        menuDataSample.add(menuDataSample1);
        menuDataSample.add(menuDataSample2);
        
        // Expert System Options is a submenu of EXPERT SYSTEM. It holds the two editing dialogs,
        // then load, save and reset, then its help item.
        menuExpertOptions.add(menuExpertScore);
        menuExpertOptions.add(menuExpertRule);
        menuExpertOptions.addSeparator();
        menuExpertOptions.add(menuExpertOptionLoad);
        menuExpertOptions.add(menuExpertOptionSave);
        menuExpertOptions.add(menuExpertOptionReset);
        menuExpertOptions.addSeparator();
        menuExpertOptions.add(menuExpertOptionsHelp);
        
        // RESULTS shows either the model panel or the expert panel in the content pane, or writes
        // both to a text file through the print item.
        menuResults.add(menuResultModel);
        menuResults.add(menuResultExpert);
        
        menuResults.addSeparator();
        menuResults.add(menuResultPrint);
        menuResults.addSeparator();
        menuResults.add(menuResultHelp);
        
        // The Using W3PRINERA submenu, added to HELP above, lists one help page for each workflow
        // step.
        menuHelpUsing.add(menuHelpUsingOverview);
        menuHelpUsing.add(menuHelpUsingStep1);
        menuHelpUsing.add(menuHelpUsingStep2);
        menuHelpUsing.add(menuHelpUsingStep21);
        menuHelpUsing.add(menuHelpUsingStep22);
        menuHelpUsing.add(menuHelpUsingStep3);   
        
        // Installs the finished bar. From here on the menu listeners and the window-closing event
        // are the only ways into the rest of the class.
        setJMenuBar(menuBar1);
    }
    
    // initialize panels ================================================
    void setup_panels() 
    {
        // Each panel and helper gets this window as parent so it can call back into the shared
        // state. These calls happen before any panel is added to the content pane.
        enter_data1.set_parent(this);   
        enter_data2.set_parent(this);
        enter_data3.set_parent(this);
        enter_data4.set_parent(this);
        enter_data5_1.set_parent(this);
        enter_data5_2.set_parent(this);
        enter_data5_3.set_parent(this);
        enter_data5_4.set_parent(this);
        enter_data5_5.set_parent(this);
        enter_data5_6.set_parent(this);
        enter_data5_7.set_parent(this);
        
        cgi.set_parent(this);
        calc.set_parent(this);
        
        // The four models are created here, numbered 1 to 4. Every data and model handler assumes
        // these slots are non-null when it calls clear_data.
        model[1] = new model_data(1);
        model[2] = new model_data(2);
        model[3] = new model_data(3);
        model[4] = new model_data(4);
        
        // model_display_all, expert_system and pm are wired after the models exist.
        model_display_all.set_parent(this);
        expert_system.set_parent(this);
        pm.set_parent(this);
        
        // Two help dialogs open in turn at startup: the welcome page, then the overview page.
        display_help("Welcome to W3PRINERA", "w3d");
        display_help("Overview of Using W3PRINERA", "overview");
    }
    
    //File | Exit action performed
    public void fileExit_actionPerformed(ActionEvent e) 
    {
        // Ends the whole JVM with status 0. The event argument is never read, which is why
        // processWindowEvent can pass null.
        System.exit(0);
    }
    
    // display a help screen
    public void display_help(String title, String file) 
    {
        // The file argument is a short key such as step1 or overview, passed with the title to
        // help_screen. set_parent follows construction, as it does for every other dialog here.
        help_screen dlg = new help_screen(this, title, true, file);
        dlg.set_parent(this);
        
        // position window
        Dimension dlgSize = new Dimension(625, 650);
        // The dialog has a fixed size of 625 by 650 and is centered on the screen. On a 1920 by
        // 1080 screen its corner lands at x = 960 - 312 = 648 and y = 540 - 325 = 215; integer
        // division drops the half pixel.
        dlg.setSize(dlgSize);
        Dimension scrnsize = Toolkit.getDefaultToolkit().getScreenSize();
        dlg.setLocation(scrnsize.width/2 - dlgSize.width/2, scrnsize.height/2-dlgSize.height/2);
        
        // show is the older Dialog call for making the dialog visible. The two focus calls run
        // only after it returns.
        dlg.show();
        dlg.requestFocus();
        dlg.transferFocus();
    }
    
    //Overridden so we can exit when window is closed
    protected void processWindowEvent(WindowEvent e) 
    {
        // The superclass call runs first, so registered window listeners still see the event
        // before the program exits.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) 
        {fileExit_actionPerformed(null);}
    }
    
    // set up empty input
    void menuDataEnter_actionPerformed(ActionEvent e) 
    {
        // A fresh display panel replaces the old one, and then all four models and the input are
        // cleared, so no earlier results carry into the new entry.
        model_display_all = new model_display_all_panel();
        model_display_all.set_parent(this);
        
        model[1].clear_data(1);
        model[2].clear_data(2);
        model[3].clear_data(3);
        model[4].clear_data(4);
        input.clear_data();
        
        // The Step 1 help page opens before the entry panel is swapped in.
        display_help("Step 1.  Data","step1");
        // After removeAll and add, the invalidate, validate and repaint calls make Swing lay out
        // and redraw the new panel. Without them the old content can stay on screen.
        contentPane.removeAll();
        contentPane.add(enter_data1, BorderLayout.CENTER);
        this.invalidate();
        this.validate();
        this.repaint();
    }
    
    // load sample 1
    void menuDataSample1_actionPerformed(ActionEvent e) 
    {
        // The example help opens first. The handler then does the same reset as menuDataEnter, but
        // loads the sample and shows the model panel directly, skipping the entry panels.
        display_help("Example Data #1", "ex1");
        
        model_display_all = new model_display_all_panel();
        model_display_all.set_parent(this);
        
        model[1].clear_data(1);
        model[2].clear_data(2);
        model[3].clear_data(3);
        model[4].clear_data(4);
        input.clear_data();
        
        contentPane.removeAll();
        
        input.load_sample1();
        //manually set the model constraints to match the sample
        model[1].constraints = "";
        model[2].constraints = "";
        model[3].constraints = "";
        model[4].constraints = "";
        
        model_display_all.update_panel();
        contentPane.add(model_display_all, BorderLayout.CENTER);
        
        // The Step 2 help page opens after the panel is added and before the frame is revalidated.
        display_help("Step 2.  Modeling","step2");
        this.invalidate();
        this.validate();
        this.repaint();
    }
    
    // load sample 2
    void menuDataSample2_actionPerformed(ActionEvent e) 
    {
        display_help("Example Data #2", "ex2");
        
        model_display_all = new model_display_all_panel();
        model_display_all.set_parent(this);
        
        model[1].clear_data(1);
        model[2].clear_data(2);
        model[3].clear_data(3);
        model[4].clear_data(4);
        input.clear_data();
        
        contentPane.removeAll();
        
        input.load_sample2();
        //manually set the model constraints to match the sample
        model[1].constraints = "";
        // For k from 2 to 4, model k gets the constraint that A1 through Ak sum to zero; model 1
        // has none. So model 3 reads A1 + A2 + A3 = 0.
        model[2].constraints = "A1 + A2 = 0";
        model[3].constraints = "A1 + A2 + A3 = 0";
        model[4].constraints = "A1 + A2 + A3 + A4 = 0";
        
        model_display_all.update_panel();
        contentPane.add(model_display_all, BorderLayout.CENTER);
        
        display_help("Step 2.  Modeling","step2");
        
        this.invalidate();
        this.validate();
        this.repaint();
        
    }
    
    // load experimental data from file
    void menuDataLoad_actionPerformed(ActionEvent e) 
    {
        // The file is chosen first, so a cancel leaves the current data and models as they were.
        JFileChooser d = new JFileChooser();
        // The chooser opens in the working directory with input.txt proposed as the file name.
        d.setCurrentDirectory(new File("."));
        d.setSelectedFile(new File("input.txt"));
        if (d.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
        
        // The reset happens only after the file is approved, in the same order as the other data
        // handlers: new panel, cleared models, cleared input.
        model_display_all = new model_display_all_panel();
        model_display_all.set_parent(this);
        
        model[1].clear_data(1);
        model[2].clear_data(2);
        model[3].clear_data(3);
        model[4].clear_data(4);
        input.clear_data();
        
        
        contentPane.removeAll();
        String filename = d.getSelectedFile().getAbsolutePath();
        
        
        // A failed read shows the error but does not stop the handler. The model panel is still
        // updated and shown with whatever input holds after the attempt.
        boolean ok = input.read_file(filename);
        if(!ok)
        {JOptionPane.showMessageDialog(contentPane, "Error reading data file.  Please check the file format.", "W3PRINERA Error", JOptionPane.ERROR_MESSAGE);}
        
        model_display_all.update_panel();
        contentPane.add(model_display_all, BorderLayout.CENTER);
        
        display_help("Step 2.  Modeling","step2");
        this.invalidate();
        this.validate();
        this.repaint();
    }
    
    // save experiment data to file
    void menuDataSave_actionPerformed(ActionEvent e) 
    {
        // Saving changes neither the data nor the view. A cancel returns before anything is
        // written.
        JFileChooser d = new JFileChooser();
        d.setCurrentDirectory(new File("."));
        d.setSelectedFile(new File("input.txt"));
        if (d.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
        
        String filename = d.getSelectedFile().getAbsolutePath();
        
        // write_file signals failure by returning false rather than throwing, and only then is the
        // dialog shown.
        boolean ok = input.write_file(filename);
        if(!ok)
        {JOptionPane.showMessageDialog(contentPane, "Error writing data file.  Please try again.", "W3PRINERA Error", JOptionPane.ERROR_MESSAGE);}
    }
    
    // show help on data entry
    void menuDataHelp_actionPerformed(ActionEvent e) 
    {display_help("Help on Data", "data");}
    
    
    // automate model selection
    void menuModelAuto_actionPerformed(ActionEvent e) 
    {
        // The automodel dialog is centered over this frame, not the screen. With the frame 400 by
        // 300 at (100, 50) and a dialog 200 by 100, the corner is x = (400 - 200) / 2 + 100 = 200
        // and y = (300 - 100) / 2 + 50 = 150.
        automodel dlg = new automodel(this);
        dlg.set_parent(this);
        
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        
        // The dialog is made modal, so show blocks this handler until it is closed.
        dlg.setModal(true);
        dlg.show();
    }
    
    // load model from file
    void menuModelLoad_actionPerformed(ActionEvent e) 
    {
        // Unlike the data handlers, this does not clear input. Loaded models are shown against
        // whatever data set is already entered. The file is chosen first, so a cancel keeps the
        // current models.
        JFileChooser d = new JFileChooser();
        d.setCurrentDirectory(new File("."));
        d.setSelectedFile(new File("model.dat"));
        if (d.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
        
        // A new display panel is made and the models are cleared before the file is read.
        model_display_all = new model_display_all_panel();
        model_display_all.set_parent(this);
        
        model[1].clear_data(1);
        model[2].clear_data(2);
        model[3].clear_data(3);
        model[4].clear_data(4);
        
        String filename = d.getSelectedFile().getAbsolutePath();
        // Objects are read back in the same order menuModelSave writes them, slot 1 first. The
        // try-with-resources closes the stream on success or failure.
        try (ObjectInputStream in = open_object_stream(filename)) 
        {
            model[1] = (model_data)in.readObject();
            model[2] = (model_data)in.readObject();
            model[3] = (model_data)in.readObject();
            model[4] = (model_data)in.readObject();
        } 
        catch(Exception exc) 
        {
            // On failure the handler returns before the view changes, so the old panel stays on
            // screen while the models are left partly read. For example, if the third readObject
            // fails, slots 1 and 2 hold loaded models and slots 3 and 4 stay cleared.
            JOptionPane.showMessageDialog(contentPane, "Error reading model file", "W3PRINERA Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // Only a complete read reaches this point, where the new panel replaces whatever was
        // shown.
        contentPane.removeAll();
        model_display_all.update_panel();
        contentPane.add(model_display_all, BorderLayout.CENTER);
        
        // After a model load the help jumps to the modeling-results page rather than the Step 2
        // page the data handlers show.
        display_help("Step 2.2  Modeling Results", "step2_2");
        this.invalidate();
        this.validate();
        this.repaint();
    }
    
    // save model to file
    void menuModelSave_actionPerformed(ActionEvent e) 
    {
        JFileChooser d = new JFileChooser();
        d.setCurrentDirectory(new File("."));
        d.setSelectedFile(new File("model.dat"));
        if (d.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
        String filename = d.getSelectedFile().getAbsolutePath();
        
        // Writes four serialized objects to one file, slots 1 to 4 in order, which is the layout
        // menuModelLoad expects. FileOutputStream creates or truncates the file before any object
        // is written, so a failure can leave a short file behind.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(filename))) 
        {
            out.writeObject(model[1]);
            out.writeObject(model[2]);
            out.writeObject(model[3]);
            out.writeObject(model[4]);
        } 
        catch(Exception exc) 
        {
            JOptionPane.showMessageDialog(contentPane, "Error writing model file", "W3PRINERA Error", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    // show help on model selection
    void menuModelHelp_actionPerformed(ActionEvent e) 
    {display_help("Help on Models", "model");}
    
    // run expert system
    void menuExpertRun_actionPerformed(ActionEvent e) 
    {
        // The help page opens first. Then the expert panel runs update_panel before it is added,
        // which it does each time it is shown.
        display_help("Step 3.  Expert Analysis","step3");
        contentPane.removeAll();
        expert_system.update_panel();
        contentPane.add(expert_system, BorderLayout.CENTER);
        invalidate();
        this.validate();
        this.repaint();
    }
    
    // view expert system score weights
    void menuExpertScore_actionPerformed(ActionEvent e) 
    {
        // setup_options runs after set_parent and before show. The dialog is centered on the
        // screen using its preferred size, the same centering arithmetic as display_help.
        expert_weights dlg1 = new expert_weights(this, "Expert System Score Weights", true);
        dlg1.set_parent(this);
        dlg1.setup_options();
        Dimension dlg1Size = dlg1.getPreferredSize();
        Dimension scrnsize = Toolkit.getDefaultToolkit().getScreenSize();
        dlg1.setLocation(scrnsize.width/2 - dlg1Size.width/2, scrnsize.height/2-dlg1Size.height/2);
        dlg1.show();
    }
    
    // view expert system rules
    void menuExpertRule_actionPerformed(ActionEvent e) 
    {
        // Same sequence as the score-weights dialog: set the parent, call setup_options, center on
        // the screen, then show.
        expert_rules dlg1 = new expert_rules(this, "Expert System Rule Algorithm", true);
        dlg1.set_parent(this);
        dlg1.setup_options();
        Dimension dlg1Size = dlg1.getPreferredSize();
        Dimension scrnsize = Toolkit.getDefaultToolkit().getScreenSize();
        dlg1.setLocation(scrnsize.width/2 - dlg1Size.width/2, scrnsize.height/2-dlg1Size.height/2);
        dlg1.show();
    }
    
    // reset options to default
    void menuExpertOptionReset_actionPerformed(ActionEvent e) 
    {
        // Resets the options object the expert panel already holds. The panel and a later save see
        // the defaults without the object being replaced.
        expert_system.expert.set_default_values();
        JOptionPane.showMessageDialog(contentPane, "The Expert System Options have been RESET to default values", "Reset Expert System Options", JOptionPane.INFORMATION_MESSAGE);
    }
    
    // load options
    void menuExpertOptionLoad_actionPerformed(ActionEvent e) 
    {
        JFileChooser d = new JFileChooser();
        d.setCurrentDirectory(new File("."));
        // expert.dat is proposed as the file name, matching the name the save handler proposes.
        d.setSelectedFile(new File("expert.dat"));
        if (d.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
        String filename = d.getSelectedFile().getAbsolutePath();
        // The chosen path is echoed to standard output.
        System.out.println(filename);
        try (ObjectInputStream in = open_object_stream(filename)) 
        {
            // The panel's options object is replaced only if readObject and the cast both succeed;
            // otherwise the earlier options stay. The new object is given this window through
            // set_parent before anything uses it.
            expert_system.expert = (expert_system_algorithms)in.readObject();
            expert_system.expert.set_parent(this);
        } 
        catch(Exception exc) 
        {
            JOptionPane.showMessageDialog(contentPane, "Error reading file", "W3PRINERA Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
    }
    
    // open a stream of saved objects, resolving only program and core platform classes
    private ObjectInputStream open_object_stream(String filename) throws IOException 
    {
        // Builds an object stream that resolves a class only if its name starts with "prinera." or
        // "java.". Any other name throws InvalidClassException. Both load handlers catch that as
        // an ordinary read error and show their error dialog.
        return new ObjectInputStream(new FileInputStream(filename)) 
        {
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException 
            {
                String name = desc.getName();
                int i = 0;
                while (i < name.length() && name.charAt(i) == '[') 
                {i++;}
                String element = name.substring(i);
                if (i > 0) 
                {
                    if (element.startsWith("L") && element.endsWith(";")) 
                    {element = element.substring(1, element.length() - 1);}
                    else 
                    {return super.resolveClass(desc);}
                }
                // The check is a plain prefix match. "java." covers every java.* package but not
                // javax.*, and a class outside package prinera or java.* is rejected even if this
                // program could load it.
                if (!element.startsWith("prinera.") && !element.startsWith("java.")) 
                {throw new InvalidClassException(name, "class not permitted in this file");}
                // A name that passes the prefix check is resolved by the default lookup, which can
                // still throw ClassNotFoundException. The load handlers report that through their
                // error dialog like any other read error.
                return super.resolveClass(desc);
            }
        };
    }
    
    // save options
    void menuExpertOptionSave_actionPerformed(ActionEvent e) 
    {
        JFileChooser d = new JFileChooser();
        d.setCurrentDirectory(new File("."));
        d.setSelectedFile(new File("expert.dat"));
        if (d.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
        String filename = d.getSelectedFile().getAbsolutePath();
        // Writes the single options object. The stream is closed whether or not writeObject
        // throws.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(filename))) 
        {
            out.writeObject(expert_system.expert);
        } 
        catch(Exception exc) 
        {
            JOptionPane.showMessageDialog(contentPane, "Error writing file", "W3PRINERA Error", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    // show help for options
    void menuExpertOptionsHelp_actionPerformed(ActionEvent e) 
    {display_help("Help on Expert System Options", "expertopts");}
    
    // show help on expert system
    void menuExpertHelp_actionPerformed(ActionEvent e) 
    {display_help("Help on Expert Analysis", "expert");}
    
    // view model results
    void menuResultModel_actionPerformed(ActionEvent e) 
    {
        // Refreshes the current model_display_all and shows it. This is the same instance until a
        // data or model handler replaces it.
        contentPane.removeAll();
        model_display_all.update_panel();
        contentPane.add(model_display_all, BorderLayout.CENTER);
        invalidate();
        this.validate();
        this.repaint();
    }
    
    // view expert system results
    void menuResultExpert_actionPerformed(ActionEvent e) 
    {
        // Refreshes the expert panel and shows it, without opening the Step 3 help page as
        // menuExpertRun does.
        contentPane.removeAll();
        expert_system.update_panel();
        contentPane.add(expert_system, BorderLayout.CENTER);
        invalidate();
        this.validate();
        this.repaint();
    }
    
    // write all results to a text file
    void menuResultPrint_actionPerformed(ActionEvent e) 
    {
        // Proposes results.txt in the working directory. A cancel returns before any file is
        // created.
        JFileChooser d = new JFileChooser();
        d.setCurrentDirectory(new File("."));
        d.setSelectedFile(new File("results.txt"));
        if (d.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
        String filename = d.getSelectedFile().getAbsolutePath();

        try 
        {
            // PrintWriter records write errors internally instead of throwing. So the dialog below
            // reports only a failure to open the file or an exception thrown from print_results.
            PrintWriter out = new PrintWriter(new FileWriter(filename));
            pm.print_results(out);
            out.close();
        } 
        catch(Exception exc) 
        {
            JOptionPane.showMessageDialog(contentPane, "Error printing to file", "W3PRINERA Error", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    // show help for results
    void menuResultHelp_actionPerformed(ActionEvent e) 
    {display_help("Help on Results", "results");}
    
    //Help | About action performed
    public void helpAbout_actionPerformed(ActionEvent e) 
    {display_help("About W3PRINERA", "w3d");}
    
    // show help on data sets
    void menuHelpData_actionPerformed(ActionEvent e) 
    {display_help("Data Set Information", "data");}
    
    // show help on data files 
    void menuHelpDataFile_actionPerformed(ActionEvent e) 
    {display_help("Data File Information", "datafile");}
    
    // show help on models               
    void menuHelpModel_actionPerformed(ActionEvent e) 
    {display_help("Model Information", "model");}
    
    // show help for expert system
    void menuHelpExpert_actionPerformed(ActionEvent e) 
    {display_help("Expert Analysis Information", "expert");}
    
    // show help for using w3d
    void menuHelpUsingOverview_actionPerformed(ActionEvent e) 
    {display_help("Using W3PRINERA", "overview");}
    
    // show help for data
    void menuHelpUsingStep1_actionPerformed(ActionEvent e) 
    {display_help("Using W3PRINERA", "step1");}
    
    // show help for models
    void menuHelpUsingStep2_actionPerformed(ActionEvent e) 
    {display_help("Using W3PRINERA", "step2");}
    
    // show help for automated modelling
    void menuHelpUsingStep21_actionPerformed(ActionEvent e) 
    {display_help("Using W3PRINERA", "step2_1");}
    
    // show help for model results
    void menuHelpUsingStep22_actionPerformed(ActionEvent e) 
    {display_help("Using W3PRINERA", "step2_2");}
    
    // show help for expert system
    void menuHelpUsingStep3_actionPerformed(ActionEvent e) 
    {display_help("Using W3PRINERA", "step3");}
    
    // utility function to convert double to string; 9876.0 marks an empty value
    String convert_double(double d) 
    {
        // Starts empty, so the empty-value case returns an empty string.
        String s = "";
        
        // The comparison is exact equality, so only exactly 9876.0 counts as empty; a value such
        // as 9876.0001 is formatted. Any other value is rounded to four significant figures by
        // SignificantFigures.
        if (d != 9876.0) 
        {s = SignificantFigures.format(d,4);}
        
        // Callers get either the rounded text or an empty string, never null.
        return s;
    }
}
