package velsalix;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Fahrstrassenhebel mit drei Stellungen: oben und unten stellen je eine Fahrstrasse ein, die Mitte
 * loest sie wieder auf.
 */
public class FSHebel {
	Container par;
	int x, y;
	BufferedImage bild;
	Fahrstrasse oben, unten;
	/* -1 oben, 0 Mitte, 1 unten */
	int stellung;
	
	public FSHebel(Container par, int x, int y, String bild, Fahrstrasse oben, Fahrstrasse unten)
	{
		this.par = par; this.x = x; this.y = y;
		this.bild = Tools.loadImage(bild);
		this.oben = oben; this.unten = unten;
	}
	
	public void hebelOben()
	{
		if (stellung == 0 && oben.einstellen()) stellung = -1;
	}
	
	public void hebelUnten()
	{
		if (stellung == 0 && unten.einstellen()) stellung = 1;
	}
	
	public void hebelMitte()
	{
		if (stellung == -1) oben.aufloesen();
		else if (stellung == 1) unten.aufloesen();
		stellung = 0;
	}
	
	public void paint(Graphics g)
	{
		/* Felder im FSKasten: oben 141-174, Mitte 175-205, unten 206-239 */
		g.drawImage(bild, x, y + 2 + 33 * (stellung + 1), par);
	}
}
