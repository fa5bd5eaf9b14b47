/*
 * Draws a fixed panel, a background image with 30 lamps at set pixel positions, bundles groups of
 * those lamps into four Signal objects, and turns mouse clicks into train dispatches or test-mode
 * actions. Left-button clicks in the band just inside either edge hand a length derived from the
 * click's x to that side's Bahnhof, so initBlock must have run first, because bf is null until
 * then. In test mode, other buttons there open a popup whose items act on whichever block
 * akt_block was last set to. Test-mode clicks elsewhere toggle the track lamp under the pointer.
 */
package velsalix;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public class Anzeige extends JComponent implements MouseListener {
	/**
	 * Filled by initLampen; indices 0–7 must stay GleisLampe because mouseClicked casts them.
	 */
	public Lampe [] l;
	public Signal [] sig;
	BufferedImage anzeige;
	/**
	 * Index 0 wraps the left block and index 1 the right, matching the edge zones in mouseClicked.
	 */
	Bahnhof [] bf;
	public boolean testmodus_ein;
	JPopupMenu block_menu;
	/**
	 * Set just before the popup is shown, so each menu item reaches the block of the side that was
	 * clicked.
	 */
	Block akt_block;
	
	public Anzeige()
	{
		setSize(1000, 200);
		anzeige = Tools.loadImage("anzeige");
		initLampen();
		block_menu = new JPopupMenu();
		block_menu.add("Freie Bahn anfordern").addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { akt_block.freieBahnAngefordert(); } });
		block_menu.add("Vorblocken").addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { akt_block.vorgeblockt(); } });
		block_menu.add("Blocken").addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { akt_block.geblockt(); } });
		block_menu.add("Rückmelden").addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { akt_block.rueckgemeldet(); } });
		addMouseListener(this);
	}
	
	public void initBlock(Block l, Block r)
	{
		bf = new Bahnhof[2];
		bf[0] = new Bahnhof(l);
		bf[1] = new Bahnhof(r);
	}
	
	public final void initLampen()
	{
		// Position in this array fixes each lamp's role: sig below and FSKasten (lamps 22–29)
		// address lamps by index, so inserting or moving one shifts those references.
		l = new Lampe[30];
		/* Gleis 1 - 4 */
		l[0] = new GleisLampe(this, 290, 110);
		l[1] = new GleisLampe(this, 330, 110);
		l[2] = new GleisLampe(this, 590, 110);
		l[3] = new GleisLampe(this, 690, 110);
		l[4] = new GleisLampe(this, 250, 110);
		l[5] = new GleisLampe(this, 330, 150);
		l[6] = new GleisLampe(this, 650, 110);
		l[7] = new GleisLampe(this, 650, 150);
		/* Ausfahrsignal Bahnhof 1 */
		l[8] = new Lampe(this, 150, 70, Color.RED);
		l[9] = new Lampe(this, 170, 70, Color.GREEN);
		l[10] = new Lampe(this, 130, 70, Color.ORANGE);
		/* Einfahrsignal Bahnhof 1 */
		l[11] = new Lampe(this, 230, 150, Color.RED);
		l[12] = new Lampe(this, 210, 150, Color.GREEN);
		l[13] = new Lampe(this, 250, 150, Color.ORANGE);
		/* Ausfahrsignal Bahnhof 2 */
		l[14] = new Lampe(this, 770, 70, Color.RED);
		l[15] = new Lampe(this, 790, 70, Color.GREEN);
		l[16] = new Lampe(this, 750, 70, Color.ORANGE);
		/* Einfahrsignal Bahnhof 2 */
		l[17] = new Lampe(this, 850, 150, Color.RED);
		l[18] = new Lampe(this, 830, 150, Color.GREEN);
		l[19] = new Lampe(this, 870, 150, Color.ORANGE);
		/* Vorsignale */
		l[20] = new Lampe(this, 30, 70, Color.YELLOW);
		l[21] = new Lampe(this, 970, 150, Color.YELLOW);
		/* Tasten */
		l[22] = new Blocklampe(this, 30, 110, Color.RED, Blocklampe.RECHTS);
		l[23] = new Blocklampe(this, 50, 110, Color.YELLOW, Blocklampe.RECHTS);
		l[24] = new Blocklampe(this, 90, 110, Color.RED, Blocklampe.LINKS);
		l[25] = new Blocklampe(this, 70, 110, Color.YELLOW, Blocklampe.LINKS);
		l[26] = new Blocklampe(this, 970, 110, Color.RED, Blocklampe.LINKS);
		l[27] = new Blocklampe(this, 950, 110, Color.YELLOW, Blocklampe.LINKS);
		l[28] = new Blocklampe(this, 910, 110, Color.RED, Blocklampe.RECHTS);
		l[29] = new Blocklampe(this, 930, 110, Color.YELLOW, Blocklampe.RECHTS);
		/* Signal Objekte für Anzeige verbinden */
		sig = new Signal[4];
		// Only the two outer signals get a fourth lamp (20 and 21); the inner ones pass null for
		// it.
		sig[0] = new Signal(l[8], l[9], l[10], l[20]);
		sig[1] = new Signal(l[11], l[12], l[13], null);
		sig[2] = new Signal(l[14], l[15], l[16], null);
		sig[3] = new Signal(l[17], l[18], l[19], l[21]);
	}
	
	public void paint(Graphics g)
	{
		/* Hintergrund */
		g.drawImage(anzeige, 0, 0, this);
		/* Lampen zeichnen */
		for (int i = 0; i < 30; i++) { l[i].paint(g); }
	}
	
	/**
	 * Paints the lamps straight onto a fresh context from getGraphics instead of queueing a
	 * repaint. That context can be null when the component is not displayable, so each lamp's
	 * paint must accept null, as Blocklampe.paint does. A context from getGraphics belongs to the
	 * caller, hence the dispose.
	 */
	public void repaintLampen()
	{
		Graphics g = getGraphics();
		
		for (int i = 0; i < 30; i++) { l[i].paint(g); }
		if (g != null) g.dispose();
	}
	
	public void setTestmodus(boolean ein)
	{
		testmodus_ein = ein;
	}
	
	@Override
	public void mouseClicked(MouseEvent e) 
	{
		int x = e.getX(), y = e.getY();
		
		if (y > 100 && y < 120)
		{
			if (x < 80)
			{
				/* Linker Bahnhof */
				if (e.getButton() == MouseEvent.BUTTON1)
				{
					/* Zug rechts rein */
					x *= 5;
					// Length is five times the click's x, so x=30 sends 150, and the largest value
					// this zone can give is 395.
					bf[0].sendeZug(x);
					return;
				}
				else
				{
					if (!testmodus_ein) return;
					akt_block = bf[0].block;
					block_menu.show(this, e.getX(), e.getY());
				}
			}
			else if (x > 920)
			{
				/* Rechter Bahnhof */
				if (e.getButton() == MouseEvent.BUTTON1)
				{
					/* Zug links rein */
					x = (1000 - x)*5;
					// Measured from the right edge instead: x=950 gives (1000-950)*5 = 250.
					bf[1].sendeZug(x);
					return;
				}
				else
				{
					if (!testmodus_ein) return;
					akt_block = bf[1].block;
					block_menu.show(this, e.getX(), e.getY());
				}
			}
		}
		
		if (!testmodus_ein) return;
		
		// Snaps the click to the centre of its 20-px cell, where lamps sit: x=337, y=115 becomes
		// 330, 110, which matches l[1].
		x = x - x % 20 + 10; y = y - y % 20 + 10;
		// Only the eight track lamps are checked; both the loop bound and the cast rely on indices
		// 0–7 holding GleisLampe.
		for (int i = 0; i < 8; i++)
		{
			GleisLampe g = (GleisLampe)l[i];
			if (g.p.x == x && g.p.y == y) g.statusWechseln();
		}
	}

	@Override
	public void mousePressed(MouseEvent e) { }

	@Override
	public void mouseReleased(MouseEvent e) { }

	@Override
	public void mouseEntered(MouseEvent e) { }

	@Override
	public void mouseExited(MouseEvent e) { }
}
