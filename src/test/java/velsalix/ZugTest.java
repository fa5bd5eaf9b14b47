package velsalix;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalTime;

import org.junit.Assume;
import org.junit.Test;

public class ZugTest extends StellwerkTestBasis {

	static Thread starte(Zug z)
	{
		Thread t = new Thread(z, "Zug");
		t.setDaemon(true);
		t.start();
		return t;
	}

	@Test
	public void nachbarSendetZugInDenBlock() throws InterruptedException
	{
		klick(anz, 40, 110);
		Block bk = fsk.bk[0];
		warte(4000, () -> bk.endfeld && bk.belegt);
		assertTrue(anz.l[22].ein);
	}

	@Test
	public void zugHaeltVorHaltUndFaehrtBeiFahrt() throws InterruptedException
	{
		SpurElement a_l = fsk.bk[0].rechts, w1 = a_l.rechts;
		Zug z = new Zug(a_l, true, 20, 20, 4);
		starte(z);
		warte(4000, () -> z.geschw == 0);
		Thread.sleep(500);
		assertSame(a_l, z.front.akt_gl);
		assertFalse(w1.belegt);
		/* Einfahrt nach Gleis 1: der Zug faehrt an, das Signal faellt hinter ihm */
		klick(fsk, 40, 150);
		assertEquals(1, anz.sig[0].stellung);
		warte(15000, () -> w1.belegt && anz.l[0].ein);
		warte(1000, () -> anz.sig[0].stellung == 0);
	}

	@Test
	public void zugGibtFreiUndVerlaesstDieStrecke() throws InterruptedException
	{
		SpurElement a_r = fsk.bk[1].links;
		starte(new Zug(a_r, true, 50, 20, 10));
		assertTrue(a_r.belegt && anz.l[3].ein);
		warte(4000, () -> !a_r.belegt && fsk.bk[1].belegt);
		assertFalse(anz.l[3].ein);
		Zug ende = new Zug(fsk.bk[1], true, 20, 30, 10);
		Thread t = starte(ende);
		t.join(5000);
		assertTrue(ende.zug_weg);
		assertFalse(t.isAlive());
	}

	@Test
	public void signalUndDistanzUeberWeichenUndBlocks()
	{
		Block links = fsk.bk[0], rechts = fsk.bk[1];
		SpurElement a_l = links.rechts;
		Weiche w1 = (Weiche) a_l.rechts;
		/* Durch den Block bis zum Einfahrsignal am Ende von A_L */
		assertEquals(0, links.signalStellung(true));
		assertEquals(2000 + 200, links.signalDistanz(true, 1000));
		/* Ueber W1 und W2 (Plus) bis zum Ausfahrsignal am rechten Ende von Gleis 1 */
		anz.sig[2].stellen(2);
		assertEquals(2, w1.signalStellung(true));
		assertEquals(40 + 100 + 600, w1.signalDistanz(true, 60));
		/* W1 in Minus fuehrt ueber V_L nach Gleis 3; zurueck fuehrt V_L fest auf W1 */
		w1.stellen(true);
		assertSame(hf.gleis[2], w1.rechts.rechts);
		assertSame(w1, hf.gleis[2].links.links);
		/* Nach links: das Signal am linken Ende des Gleises */
		assertEquals(300, hf.gleis[2].signalDistanz(false, 300));
		/* Ende der Strecke: Fahrt, kein Signal in Bremsweite */
		assertEquals(1, rechts.signalStellung(true));
		assertTrue(rechts.signalDistanz(true, 2900) > 750);
		assertEquals(1, links.signalStellung(false));
	}

	@Test
	public void fahrplanLadenUndAbbrechen() throws IOException, InterruptedException
	{
		if (LocalTime.now().getSecond() >= 57) Thread.sleep(4000);
		LocalTime jetzt = LocalTime.now();
		Assume.assumeTrue(jetzt.getHour() < 23 || jetzt.getMinute() < 59);
		String bald = String.format("%02d%02d", jetzt.plusMinutes(1).getHour(), jetzt.plusMinutes(1).getMinute());
		String vorbei = String.format("%02d%02d", jetzt.minusMinutes(1).getHour(), jetzt.minusMinutes(1).getMinute());
		Fahrplan fpl = Stellwerk.fpl;
		fpl.laden(datei(bald + " K 100\n"));
		fpl.abbrechen();
		/* Vergangene Zeiten und zu kurze Zeilen werden uebergangen */
		fpl.laden(datei(vorbei + " K 100\n0815 K\n" + bald + " A 100\n"));
		warte(62000, () -> anz.bf[1].lock);
		Thread.sleep(2000);
		assertFalse(anz.bf[0].lock);
	}

	static File datei(String inhalt) throws IOException
	{
		File f = File.createTempFile("fahrplan", ".txt");
		f.deleteOnExit();
		try (FileWriter w = new FileWriter(f)) { w.write(inhalt); }
		return f;
	}
}
