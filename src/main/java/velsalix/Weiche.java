package velsalix;

/**
 * Weiche: auf der verzweigenden Seite fuehrt sie nach Plus oder Minus, die andere Seite ist fest.
 */
public class Weiche extends SpurElement {
	SpurElement plus, minus;
	boolean verzweigt_rechts;
	
	public Weiche(int l, Lampe lp, boolean nach_rechts, SpurElement p, SpurElement m)
	{
		super(l, lp);
		verzweigt_rechts = nach_rechts;
		plus = p; minus = m;
		/* Die Zweige fuehren fest auf die Weiche zurueck */
		if (verzweigt_rechts) { plus.links = this; minus.links = this; }
		else { plus.rechts = this; minus.rechts = this; }
		stellen(false);
	}
	
	public void stellen(boolean m)
	{
		SpurElement s = m ? minus : plus;
		if (verzweigt_rechts) rechts = s;
		else links = s;
	}
}
