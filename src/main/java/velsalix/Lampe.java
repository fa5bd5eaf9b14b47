package velsalix;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Runde Lampe an einer festen Stelle ihres Containers, leuchtet in ihrer Farbe oder ist dunkelgrau.
 */
public class Lampe {
	Container par;
	public Point p;
	public Color c;
	public boolean ein;
	
	public Lampe(Container par, int x, int y, Color farbe)
	{
		this.par = par;
		p = new Point(x, y);
		c = farbe;
	}
	
	public void einschalten()
	{
		ein = true;
		par.repaint();
	}
	
	public void ausschalten()
	{
		ein = false;
		par.repaint();
	}
	
	public void paint(Graphics g)
	{
		if (ein)
			g.setColor(c);
		else
			g.setColor(Color.DARK_GRAY);
		g.fillOval(p.x - 5, p.y - 5, 10, 10);
	}
}
