/*
 * Draws measured data points, up to four fitted exponential-sum curves and their scaled residuals
 * on one line chart inside a Swing panel. The parent window must be set with set_parent before any
 * add_ method, since all input and fit results are read through it. add_data has to run before
 * add_models, because the curves reuse the time array t that add_data fills. Curves and residuals
 * are added only for models whose done flag equals 1, and each model gets a matching line colour
 * and ball marker.
 */
package prinera;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

import javachart.chart.Gc;
import javachart.chart.LineChart;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class w3dchart  extends JPanel  {
  
  /**
   * Holds every dataset added by the add_ methods; paint hands all drawing to it.
   */
  public LineChart chart = new LineChart();
  
  main_window w3d;

  String blackball = "black_ball.gif";
  String redball   = "red_ball.gif";
  String blueball  = "blue_ball.gif";
  String purpleball= "purple_ball.gif";
  String greenball = "green_ball.gif";
  
  /**
   * Base address that the five ball image names below are resolved against.
   */
  URL codeBase;
  URL blackballURL;
  URL redballURL;
  URL blueballURL;
  URL greenballURL;
  URL purpleballURL;
    
  /**
   * Fitted curve values for models 1 to 4, one entry per input point, rebuilt on each getY call.
   */
  double[] y1, y2, y3, y4;
  /**
   * Residuals divided by the point variances, one array per model, filled by the get_resY methods.
   */
  double[] res_y1, res_y2, res_y3, res_y4;
  /**
   * t and p copy the input times and values; res_t and res_0 are the residual x values and the
   * zero baseline.
   */
  double[] res_t, res_0, t, p;
  
   
  //Colors
  Color green =  Color.GREEN;
  Color red =    Color.RED;
  Color blue =   Color.BLUE;
  Color purple = Color.MAGENTA;
  Color black = Color.BLACK;
  
  void set_parent(main_window p){
      w3d = p;
  }
  
  public  w3dchart(){ 
      
      try{ 
          // If this fails, codeBase stays null, and new URL(null, relative name) below throws
          // MalformedURLException, so the second handler reports it and the ball URLs remain null.
          codeBase = new URL("http://images.example/"); 
      }
      catch (MalformedURLException e){
        JOptionPane.showMessageDialog(
          w3d, 
          "Error connecting to server while getting images",  
          "W3PRINERA Error", 
          JOptionPane.ERROR_MESSAGE);
      } 
      
      try{
          // Each name is resolved relative to codeBase, so the ball images are requested from that
          // base address.
          blackballURL = new URL(codeBase, blackball); 
          redballURL =   new URL(codeBase, redball);  
          blueballURL =  new URL(codeBase, blueball);
          purpleballURL =new URL(codeBase,purpleball);
          greenballURL = new URL(codeBase,greenball);    
      }
      catch (MalformedURLException e){ 
        JOptionPane.showMessageDialog(
          w3d, 
          "Error connecting to server while getting images",  
          "W3PRINERA Error", 
          JOptionPane.ERROR_MESSAGE);
      }
  }
    
  public void  add_data(){ 
      
      t = new double[w3d.input.npoints];
      p = new double[w3d.input.npoints];
       
      for(int i =0; i < w3d.input.npoints; i++){
         t[i] = w3d.input.times[i];
         p[i] = w3d.input.points[i];
      }
       
      // The image loads asynchronously, so markers may show only once it has arrived.
      Image myImage = Toolkit.getDefaultToolkit().createImage(blackballURL);
      
      chart.addDataset("DATA",t,p);
      
      
      // A transparent line leaves only the image markers, so the data appears as separate points.
      chart.getDataset("DATA").getGc().setLineColor( Gc.TRANSPARENT );
      chart.getDataset("DATA").getGc().setImage(myImage);
  
  }

   
     /**
      * Model 1 is a single exponential a·e^(b·t), taking a and b from estimate[0] and estimate[1].
      */
     void   getY1(){ 
       y1 = new double[w3d.input.npoints];
       for(int i =0; i < w3d.input.npoints; i++){
         y1[i] = w3d.model[1].estimate[0]* Math.exp(  w3d.model[1].estimate[1]* w3d.input.times[i]);
       }      
     }
     
     
    /**
     * Sum of two exponentials; for estimate {2, -0.5, 1, -0.1} at time 2 this gives 2·e^-1 +
     * 1·e^-0.2 ≈ 0.736 + 0.819 = 1.555.
     */
    void   getY2(){
       y2 = new double[w3d.input.npoints];
       for(int i =0; i < w3d.input.npoints; i++){
         y2[i] =   
           w3d.model[2].estimate[0] * Math.exp(w3d.model[2].estimate[1]* w3d.input.times[i]) 
           + w3d.model[2].estimate[2]* Math.exp(w3d.model[2].estimate[3]* w3d.input.times[i]);
       }      
     }
    
    /**
     * Three terms: estimate pairs (0,1), (2,3) and (4,5) each give an amplitude and a rate.
     */
    void getY3(){ 
      y3 = new double[w3d.input.npoints];
       for(int i =0; i < w3d.input.npoints; i++){
         y3[i] =   
           w3d.model[3].estimate[0] * Math.exp(w3d.model[3].estimate[1]* w3d.input.times[i]) 
           + w3d.model[3].estimate[2]* Math.exp(w3d.model[3].estimate[3]* w3d.input.times[i])
           + w3d.model[3].estimate[4]* Math.exp(w3d.model[3].estimate[5]* w3d.input.times[i]);
       }      
     }
    
    /**
     * Four terms using estimate indices 0 to 7 in amplitude-rate pairs.
     */
    void getY4(){ 
      y4 = new double[w3d.input.npoints];
       for(int i =0; i < w3d.input.npoints; i++){
         y4[i] =   
           w3d.model[4].estimate[0] * Math.exp(w3d.model[4].estimate[1]* w3d.input.times[i]) 
           + w3d.model[4].estimate[2]* Math.exp(w3d.model[4].estimate[3]* w3d.input.times[i])
           + w3d.model[4].estimate[4]* Math.exp(w3d.model[4].estimate[5]* w3d.input.times[i])
           + w3d.model[4].estimate[6]* Math.exp(w3d.model[4].estimate[7]* w3d.input.times[i]);
       }      
     }

  /**
   * Model slots 1 to 4 are checked in turn, and each finished fit adds one coloured curve over the
   * shared time array t.
   */
  public void  add_models(){   
   
      if (w3d.model[1].done == 1){ 
        getY1(); 
        chart.addDataset("EXP1",t,y1); 
        chart.getDataset("EXP1").getGc().setLineColor( green );    
      } 
      
      if (w3d.model[2].done == 1){ 
        getY2();
        chart.addDataset("EXP2",t,y2); 
        chart.getDataset("EXP2").getGc().setLineColor( red );    
      }
      
      if (w3d.model[3].done == 1){
        getY3(); 
        chart.addDataset("EXP3",t,y3); 
        chart.getDataset("EXP3").getGc().setLineColor( blue );    
      }
       
      if (w3d.model[4].done == 1){
        getY4();  
        chart.addDataset("EXP4",t,y4); 
        chart.getDataset("EXP4").getGc().setLineColor( purple );    
      }
  }
   
  //////////  RESIDUALS //////////////////////////
  /////////////////////////////////////////

     void   get_resY1(){ 
       // Data point i lands in slot i.
       res_y1 = new double[w3d.input.npoints];
       for(int i =0; i < w3d.input.npoints; i++){
         // Dividing by the variance scales each residual, e.g. residual 0.4 with variance 0.2
         // gives 2.0; a zero variance produces an infinite or NaN value.
         res_y1[i] =  w3d.model[1].residual[i]/    w3d.input.variances[i];
       }      
     }
     
    void   get_resY2(){
       res_y2 = new double[w3d.input.npoints];
       for(int i =0; i < w3d.input.npoints; i++){
         res_y2[i] =   w3d.model[2].residual[i]/ w3d.input.variances[i];
       }      
     }
    
    void get_resY3(){ 
      res_y3 = new double[w3d.input.npoints];
       for(int i =0; i < w3d.input.npoints; i++){
         res_y3[i] =   w3d.model[3].residual[i]/w3d.input.variances[i];
       }      
     }
    
    void get_resY4(){ 
      res_y4 = new double[w3d.input.npoints];
       for(int i =0; i < w3d.input.npoints; i++){
         res_y4[i] =    w3d.model[4].residual[i]/w3d.input.variances[i];
       }      
     }

  public void  add_residuals(){
   
      // res_t and res_0 have one slot per point like the res_y arrays, so all residual series stay
      // the same length and aligned.
      res_t = new double[w3d.input.npoints];
      for(int i =0; i < w3d.input.npoints; i++){
         res_t[i] =  w3d.input.times[i];
      }
      
      res_0 = new double[w3d.input.npoints];
      for(int i =0; i < w3d.input.npoints; i++){ 
         res_0[i] = 0.00;
      }
      
      // The black zero line is always added, even when no model is done, as the reference the
      // residual markers sit around.
      chart.addDataset("RES0",res_t,res_0); 
      chart.getDataset("RES0").getGc().setLineColor( black );    
       
      if (w3d.model[1].done == 1){
        get_resY1();  
        // Marker colours match the curve colours in add_models (green, red, blue, purple), which
        // pairs each residual series with its curve.
        Image im1 = Toolkit.getDefaultToolkit().createImage(greenballURL);    
        chart.addDataset("RESY1",res_t,res_y1); 
        chart.getDataset("RESY1").getGc().setLineColor( Gc.TRANSPARENT );    
        chart.getDataset("RESY1").getGc().setImage(im1);
      }
      
      if (w3d.model[2].done == 1){
        get_resY2();  
        Image im2 = Toolkit.getDefaultToolkit().createImage(redballURL);    
        chart.addDataset("RESY2",res_t,res_y2); 
        chart.getDataset("RESY2").getGc().setLineColor( Gc.TRANSPARENT );    
        chart.getDataset("RESY2").getGc().setImage(im2);
      }
      
      if (w3d.model[3].done == 1){
        get_resY3();  
        Image im3 = Toolkit.getDefaultToolkit().createImage(blueballURL);    
        chart.addDataset("RESY3",res_t,res_y3); 
        chart.getDataset("RESY3").getGc().setLineColor( Gc.TRANSPARENT );    
        chart.getDataset("RESY3").getGc().setImage(im3);
      }
      
      if (w3d.model[4].done == 1){
        get_resY4();  
        Image im4 = Toolkit.getDefaultToolkit().createImage(purpleballURL);    
        chart.addDataset("RESY4",res_t,res_y4); 
        chart.getDataset("RESY4").getGc().setLineColor( Gc.TRANSPARENT );    
        chart.getDataset("RESY4").getGc().setImage(im4);
      } 
      
      // Hides the x axis line so it does not draw over the zero residual baseline.
      chart.getXAxis().setLineVis( false );
  }

    /**
     * Goes straight to paint, so the chart does all the drawing of the panel.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
      chart.paint(this,g);      
    }

    /**
     * This overload takes a Graphics and paints at once with it, unlike the no-argument repaint
     * that only queues a redraw.
     */
    public void  repaint(Graphics g) {
      chart.paint(this,g);
    }

}
