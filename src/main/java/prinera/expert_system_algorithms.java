package prinera;

import java.io.Serializable;

/**
* Expert System Algorithm file
* Class to contain the expert system model scoring algorithms
*/

public class expert_system_algorithms implements Serializable
{
    //parent reference, not saved with the options
    transient main_window w3d;
    /**
     * Every scoring method reads the models through this parent, so it must be set first.
     */
    void set_parent(main_window parent)
    {
        this.w3d = parent;
    }

    //"Constants"
    double runs_test = 5; 	  //weight on runs test
    double runs_min  = 0.00;  // min P-value for runs test
    double runs_max  = 0.15;  // max P-value for runs test

    double schwarz   = 2.50;  //weight on schwarz criterion
    double schwarz_min  = 0.50;  //min diff for sc
    double schwarz_max  = 4.00;  //max diff for sc

    double aic       = 2.50;  //weight on aic
    double aic_min   = 0.50;  //min diff for aic
    double aic_max   = 4.00;  //max diff for aic

    double cv        = 3.00;  //weight on coef of variance
    double cv_min    = 25.0;  //min percent for cv
    double cv_max    = 75.0;  //max percent for cv

    double f_test    = 5.0;   //weight on f-test
    double f_min     = 0.01;  //min P for f-test
    double f_max     = 0.15;  //max P for f-test

    double stud      = 5.0;   //weight on studentized resids
    double stud_min  = 5.0;   //min percent outliers
    double stud_max  = 20.0;  //max percent outliers

    /**
     * Must mirror the field initialisers so that a reset restores the same weights and bounds.
     */
    void set_default_values()
    {
	//the default values for the paramters
	runs_test = 5; 	     //weight on runs test
	runs_min  = 0.00;  // min P-value for runs test
	runs_max  = 0.15;  // max P-value for runs test

	schwarz   = 2.50;  //weight on schwarz criterion
	schwarz_min  = 0.50;  //min diff for sc
	schwarz_max  = 4.00;  //max diff for sc

	aic       = 2.50;  //weight on aic
	aic_min   = 0.50;  //min diff for aic
	aic_max   = 4.00;  //max diff for aic

	cv        = 3.00;  //weight on coef of variance
	cv_min    = 25.0;  //min percent for cv
	cv_max    = 75.0;  //max percent for cv

	f_test    = 5.0;   //weight on f-test
	f_min     = 0.01;  //min P for f-test
	f_max     = 0.15;  //max P for f-test

	stud      = 5.0;   //weight on studentized resids
	stud_min  = 5.0;   //min percent outliers
	stud_max  = 20.0;  //max percent outliers
    }
    //set the scores for the model
    void compute_all_scores()
    {
	    double rawscore;
            double finalscore;

	    for(int i = 1; i <= 4; i++)
	    {
                // The models live in slots 1..4, and only those marked done are scored. Run this
                // before considered(), which compares the stored totals.
                if(w3d.model[i].done == 1)
		{
		    rawscore = total_score(w3d.model[i]);

		    finalscore = rawtofinal(rawscore);

		    w3d.model[i].total_score = finalscore;
		}
	    }
    }

    //finds the total score for a model
    double total_score(model_data m)
    {
	double curscore = 0.0;

	// Each component is stored on the model as well as summed, because the reason strings read
	// these fields.
	m.runs_score = runs_score(m);
	m.f_score = f_score(m);
	m.aic_score = aic_score(m);
	m.sc_score = sc_score(m);
	m.stud_score = stud_score(m);
	m.cv_score = cv_score(m);

	curscore += m.runs_score;
	curscore += m.f_score;
	curscore += m.aic_score;
	curscore += m.sc_score;
	curscore += m.stud_score;
	curscore += m.cv_score;

	m.raw_score = curscore;

	return curscore;
    }

    double rawtofinal(double rawscore)
    {
	// A total weight of zero makes the division yield infinity or NaN.
	double max_score = max_pos_score();
	double finalscore;

	// Each component lies within plus or minus its weight, so this lands in -100..100 and the next
	// line shifts it to 0..100. With the default total of 23, a raw score of 11.5 gives 50, then
	// 75.
	finalscore = 100.0 * rawscore / max_score;

	finalscore = 0.50 * finalscore + 50.0;

	return finalscore;
    }

    double max_pos_score()
    {
       //finds the max possible score for a model

        double max_score = 0.0;

	max_score += runs_test;
	max_score += schwarz;
	max_score += aic;
	max_score += cv;
	max_score += f_test;
	max_score += stud;

	return max_score;
    }


    // position dependent scoring
    double score_pos(double min, double max, double value)
    {
	//return 1 to -1 scale for score to min to max values
        //min and max positon in the return
	double forward;

	// Equal bounds would divide by zero below, so they score as full credit. Values outside the
	// range clamp to +1 or -1.
	if(min == max)
	    return 1.0;

	if(value < min)
	    return 1.0;
	if(value > max)
	    return -1.0;

        // Maps min to +1 and max to -1 linearly, so smaller values score higher. With min 0.5, max
        // 4.0 and value 2.25: 2*(2.25-4)/(0.5-4) = 1, giving 0.
        forward = 2.0 * (value - max)/(min - max);

	return forward - 1.0;
    }

    //calculate the runs scoring
    double runs_score(model_data m)
    {

	// Negated so that a high runs P-value earns credit. P at or below runs_min gives -5 and P at
	// or above runs_max gives +5; P = 0.075 gives 0 with the defaults.
	double score = -1 * runs_test * score_pos(runs_min, runs_max, m.pruns);

	return score;
    }

    //find the minimum of a double array
    double minarray(double[] array)
    {
	double value = array[0];

	for(int i = 0; i < 4; i++)
	{
	    // array[i] belongs to model i+1. Only completed models may replace the starting value,
	    // which is the first entry.
	    if(w3d.model[i+1].done > 0)
	        if(array[i] < value)
	        {
			value = array[i];
		}
	}
	return value;
    }

    //find the index of the minimum of a double array
    double minidxarray(double[] array)
    {
        int index = 0;
	double value = array[index];

	for(int i = 0; i < 4; i++)
	{
	    if(w3d.model[i+1].done > 0)
	        if(array[i] < value)
	        {
			value = array[i];
			index = i;
		}
	}
	// Returns a 0-based index as a double; callers add 1 to name the model order.
	return index;
    }

    //find the maximum of a double array
    double maxarray(double[] array)
    {
	double value = array[0];

	// The loop starts at index 1, with array[0] serving as the starting value.
	for(int i = 1; i < 4; i++)
	{
	    if(w3d.model[i+1].done > 0)
	        if(array[i] > value)
	        {
			value = array[i];
		}
	}
	return value;
    }

    //find the index of the maximum of a double array
    double maxidxarray(double[] array)
    {
        int index = 0;
	double value = array[index];

	for(int i = 0; i < 4; i++)
	{
	    if(w3d.model[i+1].done > 0)
	        if(array[i] > value)
	        {
			value = array[i];
			index = i;
		}
	}
	return index;
    }

    //uses f-test from previous and higher order models
    double f_score(model_data m)
    {
	double score = 0.0;
	int count;
        double value = 0.0;

	count = 0;
        int id = m.id;
	int idx = id + 1;

	if(id > 0)
	{
            // This model's own pftest compares it with the next lower order. A low P adds credit;
            // -1.0 marks a test that was not run.
            if(w3d.model[idx].pftest != -1.0)
	    {
	        value += score_pos(f_min, f_max, w3d.model[idx].pftest);
	        ++count;
	    }
	}
	if(id < 3)
	{
            // The next higher model's pftest is subtracted: a low P there favours that model over
            // this one.
            if(w3d.model[idx+1].pftest != -1.0)
	    {
	        value -= score_pos(f_min, f_max, w3d.model[idx+1].pftest);
		++count;
	    }
	}
	// Averaged over the comparisons that exist, so the score stays within plus or minus f_test.
	// Order 0 has no lower neighbour and order 3 has no higher one.
	if(count != 0)
	    value /= count;
	else
	    value = 0.0;

	score = f_test * value;

	return score;
    }

    //scores the mean coef of variance of the CV's
    double cv_score (model_data m)
    {
        double value;
        double maxval;

	double[] cvs = new double[4];
	for(int i = 0; i < 4; i++)
	{
	    cvs[i] = w3d.model[i+1].mean_cv;
	}

	maxval = maxarray(cvs);

	if(maxval != 0.0)
	    value = score_pos(cv_min, cv_max, 100.0*m.mean_cv/maxval);
	else
	    value = score_pos(cv_min, cv_max, 100.0);

	return (cv * value);
    }

    //scores the aic's
    double aic_score(model_data m)
    {
	double[] properaic = new double[4];
        int model = m.id;

	for(int i = 0; i < 4; i++)
	{
            properaic[i] = w3d.model[i+1].aic;
	}

        //score the aic entries based on minimum and their positon
	double minval = minarray(properaic);

	// properaic[i] holds model i+1, so indexing by the 0-based id picks this model. A gap of 0.5
	// or less from the smallest AIC earns +2.5, and a gap of 4 or more earns -2.5.
	double value = score_pos(aic_min, aic_max, properaic[model] - minval);

	return (aic * value);
    }

    //scores the schwarz criterion
    double sc_score(model_data m)

    {
	double value;
	double[] propersc = new double[4];
        int model = m.id;

	for(int i = 0; i < 4; i++)
	{
            propersc[i] = w3d.model[i+1].sc;
	}
	double minval = minarray(propersc);

	// Same gap rule as the AIC score, using the Schwarz weights.
	value = score_pos(schwarz_min, schwarz_max, propersc[model] - minval);

	return (schwarz * value);
    }

    //scores the studentized residuals
    double stud_score(model_data m)
    {
	double value;

	// -1.0 marks residuals that were not determined; that case neither adds nor subtracts.
	if(m.outlrs == -1.0)
	    value = 0.0;
	else
	    value = score_pos(stud_min, stud_max, 100.0*m.outlrs/w3d.input.npoints);

	return (stud * value);
    }




    //calculation reasons

        //has this model been considered in preprocess?
    String considered(model_data m)
    {
	double[] scores = new double[4];
	String s;
        // Order shown to the user is id + 1.
        int model = m.id + 1;

	for(int i = 0; i < 4; i++)
	{
            scores[i] = w3d.model[i+1].total_score;
	}

        if( m.done > 0)
        {
	    //has model been rated the one to use?
	    double max = maxarray(scores);
	    // Exact equality with the highest total; tied models each report as the best fit.
	    if(max == m.total_score)
	    {
	        s = new StringBuffer("It appears that the ").append(model).append("-EXP model fits the data best.").toString();
	    }
	    else
	    {
	        //not the best, but still considered
                s = new StringBuffer("A breakdown of the ").append(model).append("-EXP model scoring is as follows.").toString();
	    }
	}
	else
	{
	    //not even considered
            s = new StringBuffer("The ").append(model).append("-EXP model is not being considered in this set of data.").toString();
	}

	return s;
    }

        //why is the runs test as it is?
    String runs_reason1(model_data m)
    {
	String s;
	// Fixed thresholds here are independent of runs_min and runs_max.
	if(m.pruns >= 0.15) // greater than 15% chance, happy with it
	{
	    s = "* Residuals appear random and uncorrelated.";
	}
	else if(m.pruns >= 0.05) //P between .05 and .15, right on the edge
	{
	    s = "* Residuals may have some positive serial correlation.";
	}
	else //low P-value says more likely to have serial correlation
	{
	    s = "* Residuals appear to have positive serial correlation.";
	}

	return s;
    }

        //details on P-value
    String runs_reason2(model_data m)
    {
	String s = new StringBuffer("     Runs test P-value = ").append(w3d.convert_double(m.pruns)).append(".").toString();

	return s;
    }

        //details on weight assignment
    String runs_reason3(model_data m)
    {
	String s = new StringBuffer("     Score assigned for the runs-test = ").append(w3d.convert_double(m.runs_score)).append(" (max score = ").append(runs_test).append(").").toString();

	return s;
    }

        //describes the outliers fitted by the model
    String outlier_reason1(model_data m)
    {
	String s;
	if(m.outlrs == 0)
	{
	    s = "* Model did not fit any data point(s) as outlier(s).";
	}
	else if(m.outlrs == -1.0)
	{
	    s = "* Studentized residuals were not determined.";
	}
	else
	{
	    s = new StringBuffer("* This model did fit ").append(m.outlrs).append(" data point(s) as outlier(s).").toString();
	}

	return s;
    }

        //Details on weight
    String outlier_reason2(model_data m)
    {
	String s = new StringBuffer("     Score assigned for the studentized residual test = ").append(w3d.convert_double(m.stud_score)).append(" (max score = ").append(stud).append(").").toString();

	return s;
    }

        //Details on aic
    String aic_reason1(model_data m)
    {
	String s;

	double[] properaic = new double [4];

	for(int i = 0; i < 4; i++)
	{
	    properaic[i] = w3d.model[i+1].aic;
	}
	double minval = minarray(properaic);
	double minidx = minidxarray(properaic);
        minidx += 1.0;

	if(m.aic == minval)
	{
	    s = new StringBuffer("* Model has smallest Akaike Criterion = ").append(w3d.convert_double(m.aic)).append(".").toString();
	}
	else
	{
	    s = new StringBuffer("* AIC = ").append(w3d.convert_double(m.aic)).append(", compared with min AIC = ").append(w3d.convert_double(minval)).append(" for the ").append(minidx).append("-order model.").toString();
	}

	return s;
    }

        //Details on weight of aic
    String aic_reason2(model_data m)
    {
	String s = new StringBuffer("     Score assigned for Akaike Criterion = ").append(w3d.convert_double(m.aic_score)).append(" (max score = ").append(aic).append(").").toString();

	return s;
    }
        //Details on Schwarz Criterion
    String sc_reason1(model_data m)
    {
	String s;
	double[] propersc = new double [4];

	for(int i = 0; i < 4; i++)
	{
	    propersc[i] = w3d.model[i+1].sc;
	}
	double minval = minarray(propersc);
	double minidx = minidxarray(propersc);
        minidx += 1.0;

	if(m.sc == minval)
	{
	    s = new StringBuffer("* Model has smallest Schwarz Criterion = ").append(w3d.convert_double(m.sc)).append(".").toString();
	}
	else
	{
	    s = new StringBuffer("* SC = ").append(w3d.convert_double(m.sc)).append(", compared with min SC = ").append(w3d.convert_double(minval)).append(" for ").append(minidx).append("-order model.").toString();
	}

	return s;
    }

        //Details on weight of Schwarz Criterion
    String sc_reason2(model_data m)
    {
	String s = new StringBuffer("     Score assigned for the Schwarz Criterion = ").append(w3d.convert_double(m.sc_score)).append(" (max score = ").append(schwarz).append(").").toString();

	return s;
    }
        //is this model better than the previous order?
    String f_prev_reason(model_data m)
    {
	String s = "";
	// The lowest order model has no previous order, and a test that was not run is marked -1.0;
	// neither gets a line.
	if(m.id > 0 && m.pftest != -1.0)
	{
	    if(m.pftest < 0.05)
	    {
	        s = new StringBuffer("* F-test shows model is better than ").append(m.id).append("-order model (P-value = ").append(w3d.convert_double(m.pftest)).append(").").toString();
	    }
	    else if(m.pftest < 0.10)
	    {
	        s = new StringBuffer("* F-test shows model is better than ").append(m.id).append("-order model (P-value = ").append(w3d.convert_double(m.pftest)).append(").").toString();
	    }
	    else
	    {
	        s = new StringBuffer("* F-test fails to show model is better than ").append(m.id).append("-order model (P-value = ").append(w3d.convert_double(m.pftest)).append(").").toString();
	    }

	}

	return s;
    }

        //is the next higher order model better?
    String f_next_reason(model_data m)
    {
	String s = "";
	if(m.id <= 3 && m.pftest != -1.0)
	{

	    if(m.pftest < 0.05)
	    {
	        s = new StringBuffer("* F-test indicates ").append(m.id + 1).append("-order model is better (P-value = ").append(w3d.convert_double(m.pftest)).append(").").toString();
	    }
	    else if(m.pftest < 0.10)
	    {
	        s = new StringBuffer("* F-test suggests ").append(m.id + 1).append("-order model is better (P-value = ").append(w3d.convert_double(m.pftest)).append(").").toString();
	    }
	    else
	    {
	        s = new StringBuffer("* F-test fails to show ").append(m.id + 1).append("-order model is better (P-value = ").append(w3d.convert_double(m.pftest)).append(").").toString();
	    }
	}

	return s;
    }

        //reason for f-test score
    String f_reason(model_data m)
    {
	String s = new StringBuffer("     Score assigned for F-test = ").append(w3d.convert_double(m.f_score)).append(" (max score = ").append(f_test).append(").").toString();

	return s;
    }
        // the mean CV value
    String cv_reason1(model_data m)
    {
	String s = "";
	// A mean CV of zero or less is reported as not determined.
	if(m.mean_cv > 0.0)
	    s = new StringBuffer("* Model has a mean CV = ").append(w3d.convert_double(m.mean_cv)).append("%.").toString();
	else
	    s = "* Mean CV was not determined.";

	return s;
    }

        //does this model have the largest CV
    String cv_reason2(model_data m)
    {
	String s = "";

	double[] cvs = new double[4];
	for(int i = 0; i < 4; i++)
	{
	    cvs[i] = w3d.model[i+1].mean_cv;
	}

	double maxval = maxarray(cvs);
	double maxidx = maxidxarray(cvs);
        maxidx += 1.0;

        if(maxval == m.mean_cv)
	    s = "     Model had the largest mean CV";
	else
	    s = new StringBuffer("     ").append(maxidx).append("-order model has the largest mean CV = ").append(w3d.convert_double(maxval)).append("%.").toString();

	return s;
    }

        //details on weight of the CV score
    String cv_reason3(model_data m)
    {
	String s = new StringBuffer("     Score assigned for CV comparison test = ").append(w3d.convert_double(m.cv_score)).append(" (max score = ").append(cv).append(").").toString();

	return s;
    }

    //the total raw score
    String total_reason(model_data m)
    {
	String s = new StringBuffer("* Total raw score for ").append(m.id + 1).append("-order model = ").append(w3d.convert_double(m.raw_score)).append(".").toString();

	return s;
    }
}
