/*
 * Computes fit statistics for one model_data at a time, reading the observed data (times, points,
 * variances, point count, error flag) from the main window's input and writing the results back
 * into the model. calc_all runs the steps in a fixed order because each step uses earlier results:
 * predicted values, residuals, weighted residual sum, degrees of freedom, RMS, coefficients of
 * variation, runs test, information criteria and the F-test against the model with one exponential
 * fewer. Bounds and constraints are also turned into comma-terminated strings for the fitting
 * client. set_parent must be called before any method that reads w3d.
 */
package prinera;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * Class employed to calculate statistical values.
 */

public class calculations
{

   main_window w3d;

   void set_parent(main_window parent){
      w3d = parent;
   }

  //--------------------------------------------------------------
  //	create boundaries
  //--------------------------------------------------------------

   void create_boundaries(model_data m)
   {
      // Each parameter starts at its estimate and may range from zero to three times the estimate
      // on the estimate's side: 2.5 gives [0, 7.5], -1 gives [-3, 0], and 0 takes the else branch,
      // giving [0, 0].
      for (int i=0;  i<m.nparameters;  i++)
      {
          m.initial[i]=m.estimate[i];
          if (m.estimate[i] > 0.0)
          {
              m.lower[i]=0.0;
              m.upper[i]=m.estimate[i]*3;
          } 
	  else
          {
              m.lower[i]=m.estimate[i]*3;
              m.upper[i]=0.0;
          }
      }
   }


  //--------------------------------------------------------------
  //	prepare boundaries
  //--------------------------------------------------------------

   void prepare_boundaries(model_data m)
   {
	//create string representations of boundaries

	m.l="";	
	// Each value is cast to float before concatenation, and every entry, the last included, ends
	// in a comma: bounds {0, 7.5} give "0.0,7.5,".
	for (int i=0; i<m.nparameters; i++)
        {
    	    m.l = m.l + (float) m.lower[i] + ",";
    	}

	m.i="";	
    	for (int i=0; i<m.nparameters; i++)
        {
    	    m.i = m.i + (float) m.initial[i] + ",";
    	}

	m.u="";	
    	for (int i=0; i<m.nparameters; i++)
        {
    	    m.u = m.u + (float) m.upper[i] + ",";
    	}
   }

  //-----------------------------------------------------------------------
  //	lookup_param
  //-----------------------------------------------------------------------
  
    int lookup_param(String pl)
    {
	// Parameters are stored as amplitude/rate pairs, Ak at index 2(k-1) and Lk at 2(k-1)+1,
	// matching the indexing in user_model; any unrecognised name maps to index 0, the same as A1.
	if (pl.equals("A1")) return 0;
	if (pl.equals("L1")) return 1;
	if (pl.equals("A2")) return 2;
	if (pl.equals("L2")) return 3;
	if (pl.equals("A3")) return 4;
	if (pl.equals("L3")) return 5;
	if (pl.equals("A4")) return 6;
	if (pl.equals("L4")) return 7;
	return 0;
    }
  
  //-----------------------------------------------------------------------
  //	parse_constraints
  //-----------------------------------------------------------------------
  
    void parse_constraints(model_data m) {
 
    	// Constraints are linear equations in the parameter names; each '=' closes one row of
    	// m.constraint, whose first nparameters columns hold coefficients and whose last column
    	// holds the constant.
    	int nconst = 0;
	// Upper-casing lets lower-case names such as a1 match lookup_param.
	m.constraints = m.constraints.toUpperCase();
    	StringCharacterIterator sci = new StringCharacterIterator(m.constraints);
    	int coef=1;
    	int param=-1;
    	int constant=0;
	int i=0;
    	String pl;
	char c;
  
        for (c = sci.first();  c != CharacterIterator.DONE; c = sci.next())
        {
	    if (c != ' ')
            {
	    	// Each digit multiplies the running coefficient and '-' flips its sign, so "-2A1+L2=0"
	    	// gives coefficients -2 for A1 and 1 for L2, with constant 0, in row 0.
	    	if (c >= '0' && c <= '9')
  	        {
		    coef = coef * Integer.valueOf(String.valueOf(c)).intValue();
		}
	    	else if (c == 'A' || c == 'L')
  	        {
	    	    pl = String.valueOf(c);
	    	    // The character after A or L is taken as the parameter's number; the coefficient
	    	    // is then reset to 1 for the next term.
	    	    c = sci.next();
	    	    pl = pl + String.valueOf(c);
		    param = lookup_param(pl);
	    	    m.constraint[i][param]=coef;
    		    coef=1;
                }
	    	else if (c == '-') 
  	        {
	    	    coef = coef * -1;
                }
	    	else if (c == '+') 
  	        {
	    	    coef = 1;
                }
	    	else if (c == '=')
  	        {
   		    // Spaces after '=' are skipped and only the next single character is parsed as the
   		    // constant, so a non-digit there throws NumberFormatException.
   		    c = sci.next();
		    while (c == ' ') c=sci.next();
		    constant = Integer.valueOf(String.valueOf(c));
		    m.constraint[i][m.nparameters]=constant;
		    i++;
		    nconst++;
                }
	    }
        }

        // m.c flattens the rows in order, nparameters+1 float values per row, each followed by a
        // comma; with no '=' in the text it stays empty and nconstraints becomes 0.
        m.c="";
        for (i=0; i<nconst; i++) 
	{
	    for (int j=0; j<m.nparameters+1; j++)
	    {
    	    	m.c = m.c + (float) m.constraint[i][j] + ",";
  	    }
   	}
  
	m.nconstraints=nconst;
   } 

  //--------------------------------------------------------------  
  //	calc_all
  //--------------------------------------------------------------

   void calc_all(model_data m)
   {	
	// Residuals need yvalue, wrss needs residuals, rms needs wrss and df, mean CV needs cv, pruns
	// needs runs, and pftest needs ftest.
	calc_yvalues(m);
	calc_residuals(m);
	calc_wrss(m);
	calc_df(m);
	calc_rms(m);
	calc_cvs(m);
	calc_mean_cv(m);
	calc_runs(m);
	calc_pruns(m);
    	calc_akaike(m);
	calc_schwartz(m);
	calc_ftest(m);
	calc_pftest(m);
	
	//ftest and pftest for model_data[id+1], held in slot id+2, are also recalculated
	if (m.id+1<4)
	{
	    calc_ftest(w3d.model[m.id+2]);
	    calc_pftest(w3d.model[m.id+2]);
    	}
   }  

  //--------------------------------------------------------------
  //	calc_yvalues
  //--------------------------------------------------------------

   void calc_yvalues(model_data m)
   {
       // Eight slots hold up to four amplitude/rate pairs; only the first nparameters are filled,
       // and m.id+1 exponentials are summed, so id is the exponential count minus one.
       double est[]=new double[8];

       for (int i=0; i<m.nparameters; i++) 
       {
 	    est[i] = m.estimate[i];
       }

       for (int i=0; i<w3d.input.npoints; i++)
           m.yvalue[i] = user_model(w3d.input.times[i],(m.id+1),est);  
   }


   double	user_model(double x, int nexps, double param[])
    {
  	double	y;
  	double	exponent;
  	int		i;
          
    
  	/* PRE: nexps contains the number of exponentials to be calculated  */	
  	/* POST: returns that sum of the exponentials				*/
    
    	y = 0.0;
    
    	// Each term is amplitude times exp(rate times x), with the exponent clamped to [-10, 10];
    	// for A=2, L=-0.5 and x=4 the exponent is -2 and the term is about 0.271.
    	for (i = 0; i < nexps; i++) 
        {
	    exponent = param[2*i+1]*x;
	    if (exponent > 10) exponent = 10;
	    if (exponent < -10) exponent = -10;
        	y += param[2*i]*Math.exp(exponent);
        }
    
    	return y;
   	}


  //--------------------------------------------------------------
  //	calc residuals   
  //--------------------------------------------------------------

   void calc_residuals(model_data m)
   {
	// Residual is observed minus predicted, so a positive value means the data point lies above
	// the curve.
	for (int i=0; i<w3d.input.npoints; i++)
 	    m.residual[i] = w3d.input.points[i] - m.yvalue[i];  
   }



  //--------------------------------------------------------------
  //	calc wrss
  //--------------------------------------------------------------

   void calc_wrss(model_data m)
   {
	m.wrss=0;

	// Each squared residual is divided by its point's variance; points with zero variance are left
	// out of the sum.
	for (int i=0; i<w3d.input.npoints; i++)
		if (w3d.input.variances[i] != 0.0) 
		m.wrss = m.wrss + (m.residual[i]*m.residual[i])/w3d.input.variances[i];  
	//avoid divide by 0  
   }


  //--------------------------------------------------------------
  //	calc degrees of freedom
  //--------------------------------------------------------------

   void calc_df(model_data m)
   {
	// With 20 points and a 2-exponential model of 4 parameters, df is 16; it can be zero or
	// negative when there are few points.
	m.df = w3d.input.npoints - m.nparameters;
   }

  //--------------------------------------------------------------
  // calc rms
  //--------------------------------------------------------------

   void calc_rms(model_data m)
   {
	m.rms=0.0;
	if (m.df > 0) m.rms = m.wrss/m.df;  //avoid divide by 0
	
   }

  //--------------------------------------------------------------
  //	calc cvs
  //--------------------------------------------------------------

   void calc_cvs(model_data m)
   {
	for (int i=0; i<m.nparameters; i++)
 	{
	    // The CV is the standard error as a percentage of the estimate's magnitude: variance 0.04
	    // and estimate -0.5 give 100 * 0.2 / 0.5 = 40.
	    m.cv[i]=9876.0;	// arbitrary flag value of 9876
	    if ((m.covariance[i][i] != 0.0) && (m.estimate[i] != 0.0))
	    m.cv[i] = 100*(Math.sqrt(m.covariance[i][i])) / 
		 Math.abs(m.estimate[i]);  //avoid divide by 0
	} 
   }

  //--------------------------------------------------------------
  //	calc mean cv
  //--------------------------------------------------------------

   void calc_mean_cv(model_data m)
   {
	int count = 0;
	double sum = 0.0;

	for (int i=0; i<m.nparameters; i++)
  	{
	   // Only parameters with a computed CV are averaged; if none have one, the mean is 0.
	   if (m.cv[i]!=9876.0) //9876.0 is an arbitrary flag value
	   {
	       	sum = sum + m.cv[i];
		count++;
	   }
	} 
    	if (count == 0) m.mean_cv=0.0;
	else
    	{
            sum = sum/count;
  	    m.mean_cv=sum;
	}
   }

  //--------------------------------------------------------------
  //	calc runs
  //--------------------------------------------------------------

   void calc_runs(model_data m)
   {
	int nrun=0;
	int currun=0;
	int npos=0;
	int nneg=0;

	m.runs=0.0;

	// A run is a maximal stretch of residuals with the same sign; exact zeros are counted under
	// neither sign and neither break nor start a run.
	for (int i=0;i<w3d.input.npoints;i++)
	{
    	    if (m.residual[i]<0) 
	    {
		nneg++;
		if (currun!=-1)
		{
		    currun=-1;
		    nrun++;
		}
	    } 
	    else if (m.residual[i]>0) 
	    {
		npos++;
		if (currun!=1) 
		{
		    currun=1;
		    nrun++; 
		}
	    }	
      	}  

   	double vrun=0.0;
	double erun=0.0;
	double zrun=0.0;

    	// erun and vrun are the expected number of runs and its variance for the observed positive
    	// and negative counts; residuals +,+,-,+ give nrun 3, erun 2.5, vrun 0.25 and runs (3 -
    	// 2.5 + 0.5) / 0.5 = 2.0.
    	if (w3d.input.npoints!=0) erun=1.0+2.0*npos*nneg/w3d.input.npoints;
    	if (w3d.input.npoints>1) vrun=(2.0*npos*nneg*(2*npos*nneg-w3d.input.npoints))/
		    ((double)w3d.input.npoints*w3d.input.npoints*(w3d.input.npoints-1));
    	// runs stays 0 when the variance is 0, for example when all residuals share one sign.
    	if (vrun!=0) m.runs=(nrun-erun+.5)/Math.sqrt(vrun);

   }

  //--------------------------------------------------------------
  //	calc Akaike Information Criterion
  //--------------------------------------------------------------

   void calc_akaike(model_data m)
   {
    	// With known error the weighted sum is used directly; otherwise npoints times ln(wrss)
    	// stands in for it, and both forms add 2 per parameter.
    	if (w3d.input.error_known==1)
        {
            m.aic=m.wrss+2*m.nparameters;
    	}
        else
        {
	    double temp=Math.log(m.wrss);
            m.aic=w3d.input.npoints*temp+2*m.nparameters;
    	}
   }

  //--------------------------------------------------------------
  //	calc Schwartz Criterion
  //--------------------------------------------------------------

   void calc_schwartz(model_data m)
   {	

   	// Same form as the Akaike value, but with ln(npoints) per parameter instead of 2.
   	if (w3d.input.error_known==1) 
	{
	    double temp=Math.log(w3d.input.npoints);
	    m.sc=m.wrss+m.nparameters*temp;
    	}
    	else
        {
	    double temp=Math.log(w3d.input.npoints);
	    double temp2=Math.log(m.wrss);
	    m.sc=w3d.input.npoints*temp2+m.nparameters*temp;
    	}
   }

  //--------------------------------------------------------------
  //	calc pruns   
  //--------------------------------------------------------------

   void calc_pruns(model_data m)
   {
	m.pruns=0.0;

	if (m.runs!=0) 
	{
	    // pgauss2 gives the upper-tail normal probability, so this is the lower-tail probability
	    // of the runs statistic: runs 2.0 gives about 1 - 0.023 = 0.977, and runs of exactly 0
	    // leaves pruns at 0.
	    m.pruns=1 - pgauss2(m.runs);
	}
	if (m.pruns<0) m.pruns=0.0;

   }


  //--------------------------------------------------------------
  // pgauss2
  //--------------------------------------------------------------

    double pgauss2(double z1)
    {
        double z=z1;
        double pg;
	double zmax=8.6;
        double r,e;
	double sqrt2=1.4142135623730951;
  
        // z beyond ±8.6 is clamped to ±8.6 with its sign kept by sign(), and erf(z/√2) turns it
        // into the standard normal upper tail (1 - erf) / 2; z = 0 gives 0.5.
        if (Math.abs(z1)>zmax) z=sign(zmax,z);
        r=z/sqrt2;
  	e=erf(r);
        pg=(1-e)*0.5;
        return pg;
    }


  //--------------------------------------------------------------
  // sign
  //--------------------------------------------------------------

    double sign(double a, double b)
    {
        double c;
        double s;
    
        // Returns |a| with the sign of b, treating b = 0 as positive: sign(8.6, -9) is -8.6.
        if (b>=0)s=1.0;
        else s=-1.0;
        c=Math.abs(a)*s;
        return c;
    }
 
  //--------------------------------------------------------------
  // erf
  //--------------------------------------------------------------

   double erf(double x)
   {
	double a=0.254829592;
	double b=-0.284496736;
	double c=1.421413741;
	double d=-1.453152027;
	double e=1.061405429;
	double p=0.3275911;
	double one = 1;
 	double erf;
	double t;

 	// Polynomial approximation of erf in t = 1/(1 + p|x|), computed for |x| and made odd by
 	// negating for negative x; at x = 0, t is 1 and the coefficients sum to almost exactly 1, so
 	// erf(0) comes out near 0.
 	t=one/(one+p*Math.abs(x));
 	erf=one-Math.exp(-x*x)*t*(a+t*(b+t*(c+t*(d+t*e))));
 	if (x<0) erf=-erf;
 	return erf;
   }

  //--------------------------------------------------------------
  // calculate ftest value 
  //--------------------------------------------------------------

   void calc_ftest(model_data m)
   {
	m.ftest=-1;  //ftest undefined for 1 exponential

	// Model ids 1 to 3 are compared with model[id], the model with one exponential fewer, and only
	// once that model's done flag is non-zero; otherwise ftest stays -1.
	if (m.id==0) return; 
	if (m.id==1 && w3d.model[1].done==0) return;
	if (m.id==2 && w3d.model[2].done==0) return;
	if (m.id==3 && w3d.model[3].done==0) return;
	model_data m_prev = m;
	if (m.id==1) m_prev = w3d.model[1];
	if (m.id==2) m_prev = w3d.model[2];
	if (m.id==3) m_prev = w3d.model[3];

	// The drop in weighted residuals is compared with the remaining residuals per degree of
	// freedom, over 2 added parameters: previous wrss 30, wrss 20 and df 16 give (10 * 16) / (2 *
	// 20) = 4; ftest stays -1 when wrss or df is not positive.
	if (m.wrss > 0.0 && m.df > 0) //avoid div by 0
 	m.ftest = ((m_prev.wrss - m.wrss)*m.df)/(2*m.wrss);
	
   }

  //--------------------------------------------------------------
  // calculate pftest value 
  //--------------------------------------------------------------

   void calc_pftest(model_data m)
   {
  
	m.pftest=0.0;
	// A computed ftest of zero or less shows no gain over the previous model, so its P is 1.
	if (m.ftest <= 0.0 && m.ftest != -1) m.pftest = 1.0;

	if (m.ftest > 0.0) 
 	{
	    // Numerator df is 2 to match the two parameters added per exponential.
	    int numdf = 2;
	    // The denominator degrees of freedom are the model's df truncated to int.
	    int ndendf = (int) m.df;
	    m.pftest = w3d.cgi.pfdist(m.ftest,numdf,ndendf);
	}
	if (m.pftest<0) m.pftest=0.0;
	// An ftest left at -1 (no fitted pair of models to compare) is a test that was not run; pftest
	// carries the same -1.0 marker, which the expert system leaves out.
	if (m.ftest == -1) m.pftest = -1.0;
   }

}
