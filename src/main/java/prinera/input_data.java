/*
 * Holds one data set of up to 128 time, value and variance triples, together with two codes that
 * describe the error model. The data can be cleared, filled from one of two built-in samples, read
 * from a text file or written back to one. The saved format is the error type on one line, A or B
 * on the next, then one "time,value,variance" row per point. npoints is the count of entries in
 * use, and every loop here is bounded by it. Reading a file can open dialogs to ask for missing
 * error information. If variances are absent, it swaps the main window's centre panel to a
 * data-entry screen chosen by error_type.
 */
package prinera;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.StringTokenizer;

class input_data implements Serializable 
{
//pointer to parent
   main_window w3d;
   
   
   /**
    * The arrays have a fixed length of 128. In read_file, a 129th data row throws an index
    * exception, which is caught there and makes the method return false.
    */
   double points[] = new double[128]; //data points (Zs)
   double times[] = new double[128]; //times
   double variances[] = new double[128]; //variances for data points
   int npoints = 0;                     //number of data points
   /**
    * read_file only ever sets this to 1 or 2, while write_file saves 1 as "A" and every other
    * value as "B".
    */
   int error_known = 1;               //0-unknown
                                      //1-known exactly
				      //2-known up to proportionality
				      //    constant
   int error_type = 1;                //1-constant %CV
                                      //2-constant variance prop to |z|
				      //3-constant standard deviation
				      //4-constant variance
				      //5-individually specified percent
				      //  CV
				      //6-individually specified variances
				      //7-specified variance function
				      //  VAR=B+C|z|^D
String t; //short times string (for write cgi)
String z; //short data string (for write cgi)
String w; //short variance string (for write cgi)

/**
 * Each value is cast to float and followed by a comma, including the last one. For example, times
 * 0.0 and 0.0333 give "0.0,0.0333,". With npoints of 0, all three strings are empty.
 */
void create_cgi()
{
	t = "";
	for (int i = 0; i < npoints; i++)
	{
	 t = t+(float)times[i]+",";
	}
	z = "";
	for (int i = 0; i < npoints; i++)
	{
	 z = z+(float)points[i]+",";
	}
	w = "";
        for (int i = 0; i < npoints; i++)
	{
	 w = w+(float)variances[i]+",";
	}
}

   /**
    * clear_data runs while npoints is still 0, so its loop does nothing and only the two codes are
    * reset.
    */
   input_data(main_window w)
   {
	w3d = w;
	clear_data();
   }

   /**
    * Only the first npoints entries are zeroed. Later slots keep old values but lie outside the
    * count.
    */
   void clear_data()
   {
      for (int i=0;i<npoints;i++)
      {
	points[i] = 0.0;
	times[i] = 0.0;
	variances[i] = 0.0;
      }
      npoints = 0;
      error_known = 1;
      error_type = 1;
   }

   /**
    * Overwrites the first 20 entries without clearing the rest. Because each point carries its own
    * variance, the error type is 6 and the error is known exactly.
    */
   void load_sample1()
   {
      npoints = 20;
      error_known = 1;
      error_type = 6;
      times[0]=0.0000;   points[0]=93.63;     variances[0]=96.6515;
      times[1]=0.0333;   points[1]=32.37;     variances[1]=33.7985;
      times[2]=0.0833;   points[2]=19.84;     variances[2]=28.4196;
      times[3]=0.167;     points[3]=15.37;     variances[3]=18.2311;
      times[4]=0.33;      points[4]=12.923;   variances[4]=10.732;
      times[5]=0.5;        points[5]=11.361;   variances[5]=8.08639;
      times[6]=0.75;      points[6]=9.315;     variances[6]=6.64811;
      times[7]=1.0;        points[7]=7.733;     variances[7]=3.22975;
      times[8]=1.5;        points[8]=6.485;     variances[8]=2.34628;
      times[9]=2.0;        points[9]=5.33;       variances[9]=1.73741;
      times[10]=3.0;      points[10]=4.13;     variances[10]=0.929981;
      times[11]=4.0;      points[11]=3.455;   variances[11]=0.937869;
      times[12]=5.0;      points[12]=3.02;     variances[12]=0.64048;
      times[13]=6.0;      points[13]=3.044;   variances[13]=1.38918;
      times[14]=9.0;      points[14]=2.848;   variances[14]=0.485677;
      times[15]=12.0;    points[15]=1.642;   variances[15]=0.406729;
      times[16]=18.0;    points[16]=0.9695; variances[16]=0.375312;
      times[17]=24.0;    points[17]=0.51347; variances[17]=0.0633286;
      times[18]=36.0;    points[18]=0.2244;   variances[18]=0.0108086;
      times[19]=48.0;    points[19]=0.1043;   variances[19]=0.00204808;
   }

   /**
    * Also 20 points with individual variances. Here the values rise to a peak near time 20 and
    * then fall.
    */
   void load_sample2()
   {
      npoints = 20;
      error_known = 1;
      error_type = 6;
      times[0]=1; points[0]=5.4;     variances[0]=2.32379;
      times[1]=2; points[1]=20;      variances[1]=4.47214;
      times[2]=3; points[2]=26.22;   variances[2]=5.12055;
      times[3]=4; points[3]=34.23;   variances[3]=5.85064;
      times[4]=5; points[4]=40.7;    variances[4]=6.37966;
      times[5]=6; points[5]=44.08;   variances[5]=6.63928;
      times[6]=7; points[6]=45.77;   variances[6]=6.76535;
      times[7]=8; points[7]=44.71;   variances[7]=6.68655;
      times[8]=9; points[8]=52.14;   variances[8]=7.2208;
      times[9]=10; points[9]=51.52;  variances[9]=7.17774;
      times[10]=12; points[10]=56.52; variances[10]=7.51798;
      times[11]=15; points[11]=58.87; variances[11]=7.67268;
      times[12]=20; points[12]=62.57; variances[12]=7.91012;
      times[13]=30; points[13]=57.08;  variances[13]=7.55513;
      times[14]=45; points[14]=41.19; variances[14]=6.41794;
      times[15]=60; points[15]=25.65; variances[15]=5.06458;
      times[16]=65; points[16]=14.74; variances[16]=3.83927;
      times[17]=90; points[17]=8.93; variances[17]=2.98831;
      times[18]=105; points[18]=6.04; variances[18]=2.45764;
      times[19]=120; points[19]=4.15; variances[19]=2.03715;
   }

   /**
    * Any value other than 1 or 2, including 0, is reported as unknown.
    */
   String get_error_known()
   {
      if (error_known==1)
	return "Error known exactly";
      else if (error_known==2)
	return "Error known up to proportionality constant";
      else 
	return "Error unknown";
   }

   /**
    * Codes 1 to 7 have labels, and any other value is reported as UNKNOWN.
    */
   String get_error_type()
   {
      if (error_type==1)
	return "Error type = Constant Coefficient of Variation in %, %CV";
      else if (error_type==2)
	return "Error type = Variance (VAR) proportional to observations, z(i)";
      else if (error_type==3)
	return "Error type = Constant Standard Deviation (SD)";
      else if (error_type==4)
	return "Error type = Constant Variance (VAR)";
      else if (error_type==5)
	return "Error type = Individually Specified Cefficient of Variation (CV) (%)";
      else if (error_type==6)
	return "Error type = Individually Specified Variances (VAR)";
      else if (error_type==7)
	return "Error type = VAR=B+C|z|^D   where B,C,D > 0";
      else 
	return "Error type = UNKNOWN";
   }


// Writing the data to file a file specifed by 'filename'
   boolean write_file(String filename)
   {
      try
      {
	// FileWriter creates the file or truncates an existing one. For example, type 6, known 1 and
	// one point give the lines "6", "A" and "0.0,93.63,96.6515".
	PrintWriter out = new PrintWriter(new FileWriter(filename));
	     
	out.println(error_type);
		
	// A stored 2 writes "B", and reading "B" back restores 2.
	if (error_known==1)
	  out.println("A");
	else
	  out.println("B");

	for (int i=0; i<npoints; i++)
	{
	  out.print(times[i]+",");
	  out.print(points[i]+",");
	  out.println(variances[i]);
	}

	out.close();
      }
      catch (Exception exc)
      {
	// Any failure, including failure to open the file, is reported only through the return value.
	return false;
      }
      
	return true;
   }


// Reading the data from a file specified by filename
   boolean read_file(String filename)
   {
      String s;
      StringTokenizer t;
      String tmp;
      int i,cnt;

     // Each flag starts true and is cleared once its piece of information has been read.
     boolean typeMissing = true;
     boolean knownMissing = true;
     boolean varMissing = true;

      // The reader is closed however the read ends.
      try (BufferedReader in = new BufferedReader(new FileReader(filename)))
      {	

	i=0;
	while( (s=in.readLine()) != null)
	{
	  // Lines are split on spaces, commas and tabs, and then classified by token count. A single
	  // token is A, B or an error type. Two tokens are time and value, and three tokens add a
	  // variance. Blank lines and lines with four or more tokens are skipped. For example, "0.5,
	  // 11.361, 8.08639" gives three tokens.
	  t = new StringTokenizer(s," ,\t");
	  
	  cnt = t.countTokens();
	 

	  if(cnt == 1)
	  {
	    tmp = t.nextToken();
	    if(tmp.equalsIgnoreCase("A"))
	    {
	      //error known exactly
	      error_known = 1;
	      knownMissing = false; //the flag that known is present
	    }
	    else if(tmp.equalsIgnoreCase("B"))
	    {
	      //error known up to a proportionality constant
	      error_known = 2; 
	      knownMissing = false; //the flag that known is present
	    }
	    else
	    {
	      //error type
              int type = Integer.parseInt(tmp);
        
	      // Returns before npoints or error_type is set, although earlier rows may already have
	      // overwritten the arrays.
	      if (type < 1 || type > 7)
		return false;
	      // A type line later in the file replaces one read earlier.
	      error_type = type;
	      typeMissing = false;
	    }
	  }
	  else if(cnt==2) 
	  {
	    // A two-token row leaves variances[i] holding whatever that slot held before.
	    times[i] = Double.parseDouble(t.nextToken());
	    points[i] = Double.parseDouble(t.nextToken());
	    
	    // Any row without a variance marks the variances missing, whatever rows follow. A file with
	    // no data rows also counts as missing variances.
	    varMissing = true;
	    i++;
	  }
	  else if(cnt==3) 
	  {
            times[i] = Double.parseDouble(t.nextToken());
	    points[i] = Double.parseDouble(t.nextToken());
       	    variances[i] =  Double.parseDouble(t.nextToken());
	    
	    // Only the first data row clears varMissing, so a row without a variance stays counted.
	    if (i == 0) varMissing = false;
	    i++;
	  }
	}
	// i counts only the two- and three-token rows, in file order.
	npoints = i;

	in.close();

	if(knownMissing)
	{
	 // The dialog is modal, so show blocks until it closes, and the error type dialog opens only
	 // after this one. Centring a 625 by 400 dialog on a 1920 by 1080 screen places it at 648,
	 // 340.
	 error_known_dialog dlg = new error_known_dialog(w3d, "Error Information", true);
         dlg.set_parent(w3d);
         Dimension dlgSize = new Dimension(625, 400);
         dlg.setSize(dlgSize);
         Dimension scrnsize = Toolkit.getDefaultToolkit().getScreenSize();
         dlg.setLocation(scrnsize.width/2  - dlgSize.width/2, scrnsize.height/2 - dlgSize.height/2);
         dlg.show();
         dlg.requestFocus();
         dlg.transferFocus();
	}
	
	if(typeMissing)
	{
	 error_type_dialog dlg = new error_type_dialog(w3d, "Type of Error?", true);
         dlg.set_parent(w3d);
         Dimension dlgSize = new Dimension(625, 400);
         dlg.setSize(dlgSize);
         Dimension scrnsize = Toolkit.getDefaultToolkit().getScreenSize();
         dlg.setLocation(scrnsize.width/2  - dlgSize.width/2, scrnsize.height/2 - dlgSize.height/2);
         dlg.show();
         dlg.requestFocus();
         dlg.transferFocus();
	}
	
	// error_type is read here only after any dialogs have closed. Types 5 and 6 call setup_panel
	// on their screen before adding it.
	if(varMissing) //this is the flag for absence of variances
	{

		w3d.contentPane.removeAll();
		if(error_type==1) w3d.contentPane.add(w3d.enter_data5_1,"Center");
		if(error_type==2) w3d.contentPane.add(w3d.enter_data5_2,"Center");
		if(error_type==3) w3d.contentPane.add(w3d.enter_data5_3,"Center");
		if(error_type==4) w3d.contentPane.add(w3d.enter_data5_4,"Center");
		if(error_type==5) 
     		{
       			w3d.enter_data5_5.setup_panel();		
       			w3d.contentPane.add(w3d.enter_data5_5,"Center");
     		}
     		if(error_type==6) 
     		{
       			w3d.enter_data5_6.setup_panel();		
       			w3d.contentPane.add(w3d.enter_data5_6,"Center");
     		}
     		if(error_type==7) w3d.contentPane.add(w3d.enter_data5_7,"Center");
		
		// After the swap, the window is revalidated and repainted so that the new centre panel is
		// laid out and shown.
		w3d.invalidate();
		w3d.validate();
		w3d.repaint();
	}

      }
      catch (Exception exc)
      {
	// Parse and index errors end up here. Fields already changed by earlier rows stay changed.
	return false;
      }

      // true is returned even when a variance-entry screen was shown because variances were
      // missing.
      return true;
      
   }

}
