package velsalix;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;

/**
 * Belegtmelder eines Bahnhofsgleises im Fahrstrassenkasten, als Balken ueber dem Hebel.
 */
public class Gleisanzeige extends Lampe {
	
	public Gleisanzeige(Container par, int x, int y)
	{
		super(par, x, y, Color.RED);
	}
	
	public void paint(Graphics g)
	{
		if (ein)
			g.setColor(c);
		else
			g.setColor(Color.DARK_GRAY);
		g.fillRect(p.x, p.y - 3, 40, 6);
	}
}
