/*
 * Draws a Lampe as a turnable key: grey disc, black bar lying flat when on, upright when off.
 */
package velsalix;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;

/**
 * Drehtaste "Freie Bahn festhalten": eingeschaltet waagrecht, ausgeschaltet senkrecht gedreht.
 */
public class Drehtaste extends Lampe {
	
	public Drehtaste(Container par, int x, int y)
	{
		super(par, x, y, Color.BLACK);
	}
	
	public void paint(Graphics g)
	{
		g.setColor(Color.LIGHT_GRAY);
		// Disc of radius 12 centred on p, under the bar.
		g.fillOval(p.x - 12, p.y - 12, 24, 24);
		g.setColor(c);
		if (ein)
			g.fillRect(p.x - 10, p.y - 2, 20, 4);
		else
			g.fillRect(p.x - 2, p.y - 10, 4, 20);
	}
}
