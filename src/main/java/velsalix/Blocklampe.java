/*
 * Draws a lamp as an eight-row arrow, in its colour when on and in dark grey when off, pointing
 * right for RECHTS and left for any other value.
 */
package velsalix;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;

public class Blocklampe extends Lampe {
	public static final int LINKS = 1;
	public static final int RECHTS = 2;
	
	int richtung;
	
	public Blocklampe(Container par, int x, int y, Color farbe, int ausrichtung) {
		super(par, x, y, farbe);
		richtung = ausrichtung;
	}

	public void paint(Graphics g)
	{
		// Returns on a null context, which repaintLampen can pass.
		if (g == null) return;
		if (ein)
			g.setColor(c);
		else
			g.setColor(Color.DARK_GRAY);
		if (richtung == RECHTS)
		{
			// Rows run from y-4 to y+3 with the left end fixed at x-8 and the right end at x+2,
			// +4, +6, +8, +8, +6, +4, +2, giving a tip at the right.
			g.drawLine(p.x - 8, p.y - 4, p.x + 2, p.y - 4);
			g.drawLine(p.x - 8, p.y - 3, p.x + 4, p.y - 3);
			g.drawLine(p.x - 8, p.y - 2, p.x + 6, p.y - 2);
			g.drawLine(p.x - 8, p.y - 1, p.x + 8, p.y - 1);
			g.drawLine(p.x - 8, p.y    , p.x + 8, p.y    );
			g.drawLine(p.x - 8, p.y + 1, p.x + 6, p.y + 1);
			g.drawLine(p.x - 8, p.y + 2, p.x + 4, p.y + 2);
			g.drawLine(p.x - 8, p.y + 3, p.x + 2, p.y + 3);
		}
		else
		{
			// Mirror image: the right end is fixed at x+8 and the tip reaches x-8.
			g.drawLine(p.x - 2, p.y - 4, p.x + 8, p.y - 4);
			g.drawLine(p.x - 4, p.y - 3, p.x + 8, p.y - 3);
			g.drawLine(p.x - 6, p.y - 2, p.x + 8, p.y - 2);
			g.drawLine(p.x - 8, p.y - 1, p.x + 8, p.y - 1);
			g.drawLine(p.x - 8, p.y    , p.x + 8, p.y    );
			g.drawLine(p.x - 6, p.y + 1, p.x + 8, p.y + 1);
			g.drawLine(p.x - 4, p.y + 2, p.x + 8, p.y + 2);
			g.drawLine(p.x - 2, p.y + 3, p.x + 8, p.y + 3);
		}
	}
}
