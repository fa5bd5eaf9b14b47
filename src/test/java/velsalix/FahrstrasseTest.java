package velsalix;

import static org.junit.Assert.*;

import javax.swing.JMenuItem;

import org.junit.Test;

public class FahrstrasseTest extends StellwerkTestBasis {

	/* Hebel i des FSKastens in Zone y: oben 150, Mitte 190, unten 220 */
	void fsHebel(int i, int y)
	{
		klick(fsk, 40 + 60 * i, y);
	}

	void weichen(boolean w1, boolean w2, boolean w3, boolean w4)
	{
		boolean [] minus = { w1, w2, w3, w4 };
		for (int i = 0; i < 4; i++)
		{
			if (minus[i]) hf.wh[i].positionMinus();
			else hf.wh[i].positionPlus();
			assertEquals(minus[i], hf.wh[i].position);
		}
	}

	@Test
	public void alleFahrstrassenStellenUndAufloesen()
	{
		for (int i = 0; i < 12; i++)
		{
			int hebel = i / 2, gleis = hebel % 3, bild = gleis == 0 ? 1 : 2;
			boolean oben = i % 2 == 0;
			Signal s = anz.sig[(hebel < 3 ? 0 : 2) + (oben ? 0 : 1)];
			weichen(gleis == 2, gleis == 1, gleis == 1, gleis == 2);
			Block bk = fsk.bk[hebel < 3 ? 0 : 1];
			boolean ausfahrt = (hebel < 3) != oben;
			if (ausfahrt) bk.freieBahnAnfordern();
			fsHebel(hebel, oben ? 150 : 220);
			assertEquals("Fahrstrasse " + i, bild, s.stellung);
			/* Verschlossen: die Weichenhebel des Kopfes bewegen sich nicht */
			Weichenhebel w = hf.wh[hebel < 3 ? 0 : 3];
			w.positionMinus(); w.positionPlus();
			assertEquals(gleis == 2, w.position);
			fsHebel(hebel, 190);
			assertEquals(0, s.stellung);
			if (ausfahrt) bk.rueckgemeldet();
		}
	}

	@Test
	public void fahrstrasseWirdVerweigert()
	{
		Fahrstrasse gleis2 = Fahrstrasse.fs[2];
		/* Weiche W2 steht falsch */
		assertFalse(gleis2.einstellen());
		weichen(false, true, false, false);
		/* Abschnitt belegt */
		hf.gleis[1].belegen();
		assertFalse(gleis2.einstellen());
		hf.gleis[1].freigeben();
		assertTrue(gleis2.einstellen());
		/* Am Signal ist schon eine Fahrstrasse eingestellt */
		assertFalse(gleis2.einstellen());
		assertEquals(1, hf.wh[1].verschlossen);
		gleis2.aufloesen();
		assertEquals(0, hf.wh[1].verschlossen);
		/* Ausfahrt ohne freie Bahn */
		Fahrstrasse aus = Fahrstrasse.fs[6];
		weichen(false, false, false, false);
		assertFalse(aus.einstellen());
		fsk.bk[1].freieBahnAnfordern();
		assertTrue(aus.einstellen());
	}

	@Test
	public void weichenhebelMitHebelsperre() throws InterruptedException
	{
		Weichenhebel h = hf.wh[0];
		Weiche w1 = h.weiche;
		/* Abschnitt besetzt: der Hebel bleibt */
		w1.belegen();
		klick(h, 30, 100);
		assertFalse(h.position);
		assertFalse(h.hebelsperre_frei);
		/* Isolierumgehung loest die Sperre von Hand */
		((JMenuItem) h.hsp_menu.getComponent(0)).doClick();
		assertTrue(h.hebelsperre_frei);
		klick(h, 30, 100);
		assertTrue(h.position);
		assertSame(w1.minus, w1.rechts);
		w1.freigeben();
		warte(3000, () -> !h.hebelsperre_frei);
		/* Abschnitt frei: der Hebel geht zurueck, ausser eine Fahrstrasse verschliesst ihn */
		klick(h, 30, 100);
		assertFalse(h.position);
		assertSame(w1.plus, w1.rechts);
		fsHebel(0, 150);
		klick(h, 30, 100);
		assertFalse(h.position);
		fsHebel(0, 190);
		klick(h, 30, 100);
		assertTrue(h.position);
	}

	@Test
	public void ueberwachungUndStreckenblock() throws InterruptedException
	{
		Block links = fsk.bk[0], rechts = fsk.bk[1];
		/* Zug von links angekuendigt, Einfahrt nach Gleis 1 */
		links.vorgeblockt();
		fsHebel(0, 150);
		assertEquals(1, anz.sig[0].stellung);
		Fahrstrasse.fs[0].elemente[0].belegen();
		warte(2000, () -> anz.sig[0].stellung == 0 && links.zug_eingefahren);
		fsHebel(0, 190);
		assertTrue(FSKasten.block_lampe[0].ein);
		klick(fsk, 40, 65);
		assertFalse(links.endfeld);
		Fahrstrasse.fs[0].elemente[0].freigeben();
		/* Ausfahrt nach rechts: freie Bahn, Signal faellt, vorgeblockt */
		klick(fsk, 330, 65);
		fsHebel(3, 150);
		assertEquals(1, anz.sig[2].stellung);
		assertTrue(rechts.vorblock);
		Fahrstrasse.fs[6].elemente[0].belegen();
		warte(2000, () -> anz.sig[2].stellung == 0 && !rechts.vorblock);
		/* Zug verlaesst die Strecke: rueckgemeldet, Wecker bis der Hebel zurueck ist */
		rechts.belegen();
		rechts.freigeben();
		assertFalse(rechts.anfangsfeld);
		assertTrue(rechts.blockwecker_ein);
		fsHebel(3, 190);
		assertFalse(rechts.blockwecker_ein);
	}
}
