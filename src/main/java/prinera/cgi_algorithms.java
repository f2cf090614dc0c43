package prinera;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JOptionPane;


/**
 * Runs each fit on a remote server: posts form fields over HTTP and reads back one number per
 * response line. rough and fine return 0 on success and 1 on failure, after showing an error
 * dialog.
 */
public class cgi_algorithms {
    //global vars
    main_window w3d;
    
    //---------------------------------------------------------------------------
    void set_parent(main_window p)
    //---------------------------------------------------------------------------
    {
        // Must be set before any algorithm runs, because the input data and dialog owner come from
        // it.
        w3d = p;
    }

    
    //---------------------------------------------------------------------------
    int rough(model_data m)
    //---------------------------------------------------------------------------
    {
        String s;
        int i = 0;

        try {
            
	    // construct the URL object
	    URL url = new URL("http://fitting-server.example/prinera/cgi-bin/peel.cgi");

	    // open URL  for use
	    URLConnection connection = url.openConnection();

	    // set do output to true if you want to send anything to the server
	    connection.setDoOutput(true);

	    // create an output stream to send info to URL
	    PrintWriter out = new PrintWriter(connection.getOutputStream());

	    // write the form fields to the stream
	    out.println("model=" + m.id);
	    out.println("&points=" + w3d.input.npoints);
	    out.println("&t=" + w3d.input.t);
	    out.println("&z=" + w3d.input.z);
	    out.println("&w=" + w3d.input.w);


	    // close the output stream
	    out.close();

	    //----- read result from server as a stream

	    // open stream to ge the server's output
	    BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));

	    // reads each line of the server's output as one estimate; "A" signals failure
	    while((s = in.readLine()) != null) {
		// An "A" line aborts the fit. Values read before it stay in m.estimate and the done flags
		// stay unset.
		if (s.equals("A")) {
		    in.close();
		    JOptionPane.showMessageDialog(w3d,  "Fitting Routine for " + (m.id+1) + " Exponential Failed", "W3PRINERA Error",JOptionPane.ERROR_MESSAGE);
		    return(1);
		}
		// A non-numeric line throws, so it is reported by the catch below as a connection error.
		// More lines than m.estimate holds throws out of bounds, which is also reported as a
		// connection error.
		m.estimate[i] = Double.parseDouble(s);
		i++;
	    }

	    // close stream 
	    in.close();
	    // The done flags are set only after the whole reply was read without an "A".
	    m.done_rough = 1;
	    m.done = 1;
	    return(0);
	}
        catch (Exception err) {
            JOptionPane.showMessageDialog(w3d,  "Error connecting to server while running ROUGH cut algorithm", "W3PRINERA Error",JOptionPane.ERROR_MESSAGE);
            return(1);
        }
    }

    //---------------------------------------------------------------------------
    int fine(model_data m)
    //---------------------------------------------------------------------------
    {
        // The model number is sent 1-based here, while rough sends m.id as it is.
        int id = m.id + 1;
        // With p parameters the reply has p + p*p + 1 values. p = 15 gives 241, which fits; p = 16
        // needs 273.
        double estimates[] = new double[256];
        int i,j,k;
        String s;
	// Convergence is entered in percent, so 0.1 is sent as 0.001.
	double conv = m.convergence/100.0;

        try {
            
	    // construct the URL object
	    URL url = new URL("http://fitting-server.example/prinera/cgi-bin/marq.cgi");

	    // open URL  for use
	    URLConnection connection = url.openConnection();

	    // set do output to true if you want to send anything to the server
	    connection.setDoOutput(true);

	    // create an output stream to send info to URL
	    PrintWriter out = new PrintWriter(connection.getOutputStream());

	    // write the form fields to the stream
	    out.println("model=" + id);
	    out.println("&points=" + w3d.input.npoints);
	    out.println("&t=" + w3d.input.t);
	    out.println("&z=" + w3d.input.z);
	    out.println("&w=" + w3d.input.w);
	    out.println("&l=" + m.l);
	    out.println("&i=" + m.i);
	    out.println("&u=" + m.u);
	    out.println("&conv=" + conv);
	    out.println("&maxiter=" + m.max_iterations);
	    out.println("&var=" + w3d.input.error_known);
	    out.println("&autoexp=" + m.auto_bound_expand);
	    out.println("&nconstr=" + m.nconstraints);
	    out.println("&constraints=" + m.c);


	    // close the output stream
	    out.close();

	    //----- read result from server as a stream

	    // open stream to ge the server's output
	    BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            i = 0;  
            // reads each line of the server's output as one value; "A" signals failure
	    while((s = in.readLine()) != null) {
		if (s.equals("A")) {
		    in.close();
		    JOptionPane.showMessageDialog(w3d,  "Fitting Routine for " + (m.id+1) + " Exponential Failed", "W3PRINERA Error",JOptionPane.ERROR_MESSAGE);
		    return(1);
		}
		estimates[i] = Double.parseDouble(s);
		i++;
	    }

	    // close stream 
	    in.close();
            // Values missing from a short reply are read below as 0.0, the array default.
            m.done_fine = 1;
            m.done = 1;
            j = 0;
            k = 0;
            // values arrive as parameter estimates, then the covariance matrix row by row, then the outlier count
            for (i = 0; i < m.nparameters; i++)
            {
                m.estimate[i] = estimates[j];
                j++;
            }

            // The covariance is row-major: entry [i][k] is at index p + i*p + k.
            for (i = 0; i < m.nparameters; i++)
                for (k = 0; k < m.nparameters; k++)
                {
                    m.covariance[i][k] = estimates[j];
                    j++;
                }

            // For p = 3, estimates sit at 0-2, covariance at 3-11 and this count at 12.
            m.outlrs = estimates[j];

	    return(0);
	}
        catch (Exception err) {
            JOptionPane.showMessageDialog(w3d,  "Error connecting to server while running FINE cut algorithm", "W3PRINERA Error",JOptionPane.ERROR_MESSAGE);
            return(1);
        }
    }  

    //---------------------------------------------------------------------------
    double pfdist(double f, int m, int n)
    //---------------------------------------------------------------------------
    {
        double val;
        String s;

        try {
            
	    // construct the URL object
	    URL url = new URL("http://fitting-server.example/prinera/cgi-bin/pfdist.cgi");

	    // open URL  for use
	    URLConnection connection = url.openConnection();

	    // set do output to true if you want to send anything to the server
	    connection.setDoOutput(true);

	    // create an output stream to send info to URL
	    PrintWriter out = new PrintWriter(connection.getOutputStream());

	    // write the form fields to the stream
	    out.println("f="+f);
	    out.println("&m="+m);
	    out.println("&n="+n);

	    // close the output stream
	    out.close();

	    //----- read result from server as a stream

	    // open stream to ge the server's output
	    BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            // Stays 0.0 if the server sends no lines. If it sends several, the last one wins.
            val = 0.0;
            while((s = in.readLine()) != null) {
		if (s.equals("A")) {
		    in.close();
		    JOptionPane.showMessageDialog(w3d,  "Error calculating Probability of F Distribution", "W3PRINERA Error",JOptionPane.ERROR_MESSAGE);
		    // An "A" line returns 1.0, so the failed test scores as one that shows no gain; a connection
		    // or parse error returns -1.0, which calc_pftest turns into 0.
		    return(1);
		}
		val = Double.parseDouble(s);
	    }

	    // close stream 
	    in.close();
	    return(val);
	}
        catch (Exception err) {
            JOptionPane.showMessageDialog(w3d,  "Error connecting to server while running PFDIST algorithm", "W3PRINERA Error",JOptionPane.ERROR_MESSAGE);
            return(-1.0);
        }
        
    }
}
