/*
 * Serializable record for one fitted model: parameter bounds, starting values and options, a
 * constraint matrix, estimates and residuals, and goodness-of-fit statistics with their scores.
 * clear_data resets the identity, the convergence and iteration settings, the constraints and all
 * results. The bounds, initial values, bound-expansion flag, outliers, yvalue and residual arrays
 * keep their contents.
 */
package prinera;

class model_data implements java.io.Serializable
{
     int nparameters;
     int id;
     int done_rough = 0;
     int done_fine = 0;
     int done = 0;
     String outliers;

     double covariance[][] = new double[8][8];
     double lower[] = new double[8];
     double initial[] = new double[8];
     double upper[] = new double[8];
     // field names are part of the serialized form
     String l;
     String i;
     String u;
     double convergence = 0.01;
     int max_iterations = 100;
     int auto_bound_expand = 1;

     String constraints = " ";
     String c;
     int nconstraints = 0;
     double constraint[][] = new double[9][9];

     double estimate[] = new double[8];
     double cv[] = new double[8];
     double yvalue[] = new double[128];
     double residual[] = new double[128];

     long df = 0;
     double wrss = 0.0;
     double rms = 0.0;
     double outlrs = 0.0;
     double runs = 0.0;
     double pruns = 0.0;
     double ftest = 0.0;
     double pftest = 0.0;
     double aic = 0.0;
     double sc = 0.0;
     double mean_cv = 0.0;

     double runs_score = 0.0;
     double f_score = 0.0;
     double aic_score = 0.0;
     double sc_score = 0.0;
     double stud_score = 0.0;
     double cv_score = 0.0;
     double raw_score = 0.0;
     double total_score = 0.0;

     model_data(int np) {
	  clear_data(np);
     }

     /**
      * For np = 4, id becomes 3 and nparameters 8, filling all eight slots of the parameter
      * arrays; np = 0 would give id -1 and nparameters 0.
      */
     void clear_data(int np) {

	  id = np-1;
	  nparameters = np * 2;
	  done_rough = 0;
	  done_fine = 0;
	  done = 0;
	  nconstraints = 0;
	  constraints = " ";
	  convergence = 0.01;
	  max_iterations = 100;

	  df = 0;
	  wrss = 0.0;
	  rms = 0.0;
	  outlrs = 0.0;
	  runs = 0.0;
	  pruns = 0.0;
	  ftest = 0.0;
	  pftest = 0.0;
	  aic = 0.0;
	  sc = 0.0;
	  mean_cv = 0.0;

	  for (int i=0; i<8; i++) {
	       cv[i] = 0.0;
	       estimate[i] = 0.0;
	  }
	  for (int i=0; i<9; i++){
	       for (int j=0; j<9; j++){
		    constraint[i][j] = 0.0;
	       }
	  }
	  for (int i=0; i<8; i++){
	       for (int j=0; j<8; j++){
		    covariance[i][j] = 0.0;
	       }
	  }

	  runs_score = 0.0;
	  f_score = 0.0;
	  aic_score = 0.0;
	  sc_score = 0.0;
	  stud_score = 0.0;
	  cv_score = 0.0;
	  raw_score = 0.0;
	  total_score = 0.0;
     }
}
