/*
 * Builds the interlocking in one pass: track from the left block to the right block, signals, four
 * switch levers, twelve routes and the route box with both line blocks. The Anzeige comes first
 * because it owns the lamps and signals. The FSKasten comes after the routes because the station
 * track lamps and the route blocks are taken from it.
 */
package velsalix;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Inhalt des Fensters: oben die Anzeige, darunter der Fahrstrassenkasten, rechts davon die vier
 * Weichenhebel. Baut die Gleisanlage, die Fahrstrassen und die Streckenblocks auf.
 */
public class Hauptfenster extends JPanel {
	static Anzeige anz;
	FSKasten fsk;
	Weichenhebel [] wh;
	SpurElement [] gleis;
	static final long serialVersionUID = 1L;
	
	public Hauptfenster()
	{
		setLayout(null);
		anz = new Anzeige();
		
		/* Gleisanlage; die Lampen der Bahnhofsgleise kommen aus dem FSKasten */
		gleis = new SpurElement[3];
		for (int i = 0; i < 3; i++) gleis[i] = new SpurElement(600, null);
		SpurElement a_l = new SpurElement(200, anz.l[4]), v_l = new SpurElement(100, anz.l[5]);
		SpurElement a_r = new SpurElement(200, anz.l[3]), v_r = new SpurElement(100, anz.l[7]);
		Weiche [] w = new Weiche[4];
		// w[1] is built before w[0] because it is w[0]'s plus branch, and w[2] before w[3] for the
		// same reason; each Weiche constructor points its branches back at the switch.
		w[1] = new Weiche(100, anz.l[1], true, gleis[0], gleis[1]);
		w[0] = new Weiche(100, anz.l[0], true, w[1], v_l);
		w[2] = new Weiche(100, anz.l[2], false, gleis[0], gleis[1]);
		w[3] = new Weiche(100, anz.l[6], false, w[2], v_r);
		SpurElement.verbinden(a_l, w[0]);
		SpurElement.verbinden(v_l, gleis[2]);
		SpurElement.verbinden(gleis[2], v_r);
		SpurElement.verbinden(w[3], a_r);
		/* Signale */
		a_l.signal_rechts = anz.sig[0];
		for (SpurElement g : gleis) { g.signal_links = anz.sig[1]; g.signal_rechts = anz.sig[2]; }
		a_r.signal_links = anz.sig[3];
		
		/* Weichenhebel, jeder mit dem Gleisabschnitt seiner Weiche als Isolierung */
		int [] abschnitt = { 0, 1, 2, 6 };
		wh = new Weichenhebel[4];
		for (int i = 0; i < 4; i++)
		{
			boolean [] iso = new boolean[8];
			iso[abschnitt[i]] = true;
			wh[i] = new Weichenhebel(i, "W" + (i + 1), iso);
			wh[i].setWeiche(w[i]);
			wh[i].setBounds(400 + 60 * i, 200, 60, 250);
			add(wh[i]);
		}
		
		/* Fahrstrassen: Hebel 0-2 linker Kopf, 3-5 rechter Kopf, fuer Gleis 1-3 */
		for (int n = 0; n < 3; n++)
		{
			SpurElement mitte_l = n < 2 ? w[1] : v_l, mitte_r = n < 2 ? w[2] : v_r;
			Weichenhebel [] hl = n < 2 ? new Weichenhebel[] { wh[0], wh[1] } : new Weichenhebel[] { wh[0] };
			Weichenhebel [] hr = n < 2 ? new Weichenhebel[] { wh[3], wh[2] } : new Weichenhebel[] { wh[3] };
			// Required lever positions, true meaning minus: track 1 both plus, track 2 outer lever
			// plus and inner lever minus, track 3 only the outer lever, minus.
			boolean [] m = n < 2 ? new boolean[] { false, n == 1 } : new boolean[] { true };
			int bild = n == 0 ? 1 : 2;
			// Example n = 1: fs[2] is the entry at sig[0] over w[0], w[1], gleis[1], shown with
			// aspect 2.
			Fahrstrasse.fs[2 * n] = new Fahrstrasse(anz.sig[0], bild, false, new SpurElement[] { w[0], mitte_l, gleis[n] }, hl, m);
			Fahrstrasse.fs[2 * n + 1] = new Fahrstrasse(anz.sig[1], bild, true, new SpurElement[] { mitte_l, w[0], a_l }, hl, m);
			Fahrstrasse.fs[2 * n + 6] = new Fahrstrasse(anz.sig[2], bild, true, new SpurElement[] { mitte_r, w[3], a_r }, hr, m);
			Fahrstrasse.fs[2 * n + 7] = new Fahrstrasse(anz.sig[3], bild, false, new SpurElement[] { w[3], mitte_r, gleis[n] }, hr, m);
		}
		Fahrstrasse.sh = anz.sig;
		
		fsk = new FSKasten();
		for (int i = 0; i < 3; i++) gleis[i].lampe = FSKasten.gl_anz[i];
		/* Streckenblocks an beide Enden, linke Fahrstrassen an bk[0], rechte an bk[1] */
		for (int i = 0; i < 12; i++) Fahrstrasse.fs[i].block = fsk.bk[i / 6];
		fsk.bk[0].laenge = fsk.bk[1].laenge = 3000;
		SpurElement.verbinden(fsk.bk[0], a_l);
		SpurElement.verbinden(a_r, fsk.bk[1]);
		anz.initBlock(fsk.bk[0], fsk.bk[1]);
		
		anz.setLocation(0, 0);
		add(anz);
		fsk.setBounds(0, 200, 400, 250);
		add(fsk);
		setPreferredSize(new Dimension(1000, 450));
	}
}
