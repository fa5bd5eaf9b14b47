package velsalix;

import java.awt.Color;
import java.awt.Container;

/**
 * Rote Lampe eines Gleisabschnitts; im Testmodus per Mausklick umschaltbar.
 */
public class GleisLampe extends Lampe {
	
	public GleisLampe(Container par, int x, int y)
	{
		super(par, x, y, Color.RED);
	}
	
	public void statusWechseln()
	{
		if (ein) ausschalten();
		else einschalten();
	}
}
