/*
 * Checks the wiring built by Hauptfenster and the effect of mouse clicks on the Anzeige and
 * FSKasten, each test starting from a freshly built window. The block menu and lamp toggling are
 * tried once outside and once inside test mode.
 */
package velsalix;

import static org.junit.Assert.*;

import java.awt.IllegalComponentStateException;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import org.junit.Test;

public class HauptfensterTest extends StellwerkTestBasis {

	@Test
	public void alleTeileSindVerbunden()
	{
		// Four switch levers plus the Anzeige and the FSKasten.
		assertEquals(6, hf.getComponentCount());
		assertEquals(1000, hf.getPreferredSize().width);
		for (int i = 0; i < 6; i++)
		{
			assertSame(Fahrstrasse.fs[2 * i], fsk.hebel[i].oben);
			assertSame(Fahrstrasse.fs[2 * i + 1], fsk.hebel[i].unten);
		}
		assertSame(anz.sig, Fahrstrasse.sh);
		assertSame(fsk.bk[0], anz.bf[0].block);
		assertSame(fsk.bk[1], anz.bf[1].block);
		/* Von bk[0] ueber die Plusweichen durch Gleis 1 bis bk[1] */
		SpurElement e = fsk.bk[0];
		int n = 0;
		// Walks rechts links with all switches in plus: bk[0], a_l, w[0], w[1], gleis[0], w[2],
		// w[3], a_r, bk[1] gives 8 steps.
		for (; e.rechts != null; n++) e = e.rechts;
		assertSame(fsk.bk[1], e);
		assertEquals(8, n);
		assertNull(fsk.bk[0].links);
	}

	@Test
	public void blockmenueNurImTestmodus()
	{
		klick(anz, 960, 110, MouseEvent.BUTTON3);
		assertNull(anz.akt_block);
		anz.setTestmodus(true);
		try {
			klick(anz, 960, 110, MouseEvent.BUTTON3);
		} catch (IllegalComponentStateException ohneBildschirm) {
			/* headless: das Menue kann nicht erscheinen */
		}
		// This assertion relies on akt_block being chosen before the popup is shown.
		assertSame(fsk.bk[1], anz.akt_block);
		((JMenuItem) anz.block_menu.getComponent(1)).doClick();
		assertTrue(fsk.bk[1].endfeld);
		assertTrue(anz.l[26].ein);
	}

	@Test
	public void gleislampeNurImTestmodusUmschalten()
	{
		klick(anz, 295, 113);
		assertFalse(anz.l[0].ein);
		anz.setTestmodus(true);
		// (295, 113) hits lamp anz.l[0], the section lamp of w[0].
		klick(anz, 295, 113);
		assertTrue(anz.l[0].ein);
		/* Der Weichenhebel W1 ueber dem Abschnitt ist gesperrt */
		hf.wh[0].positionMinus();
		assertFalse(hf.wh[0].position);
		klick(anz, 295, 113);
		assertFalse(anz.l[0].ein);
	}

	@Test
	public void blocktastenImFSKasten()
	{
		Block bk = fsk.bk[0];
		klick(fsk, 70, 65);
		assertTrue(bk.freie_bahn_vorhanden);
		assertFalse(FSKasten.block_lampe[1].ein);
		/* Festgehalten: die Anforderung des Nachbarn wartet auf der blauen Lampe */
		klick(fsk, 100, 65);
		assertTrue(fsk.taste[0].ein);
		assertTrue(bk.freieBahnAngefordert());
		assertTrue(bk.freie_bahn_vorhanden);
		assertTrue(FSKasten.block_lampe[2].ein);
		/* Losgelassen: sofort abgegeben */
		klick(fsk, 100, 65);
		assertFalse(fsk.taste[0].ein);
		assertFalse(bk.freie_bahn_vorhanden);
		assertFalse(FSKasten.block_lampe[2].ein);
		/* Rechts, nicht festgehalten: sofort abgegeben */
		klick(fsk, 330, 65);
		assertTrue(fsk.bk[1].freie_bahn_vorhanden);
		assertTrue(fsk.bk[1].freieBahnAngefordert());
		assertFalse(fsk.bk[1].freie_bahn_vorhanden);
		/* Rueckmelden erst, wenn die Lampe leuchtet */
		bk.vorgeblockt();
		klick(fsk, 40, 65);
		assertTrue(bk.endfeld);
		bk.zugEingefahren();
		bk.rueckmeldenMoeglich();
		assertTrue(FSKasten.block_lampe[0].ein);
		klick(fsk, 40, 65);
		assertFalse(bk.endfeld);
		assertFalse(FSKasten.block_lampe[0].ein);
	}
}
