/*
 * Holds the state of one line block as boolean flags and maps them onto seven lamps through
 * lampenUpdate, which many state-changing methods call. A typical pass goes from a free-track
 * request through the starting and end fields, pre-blocking and a return report. Methods refuse a
 * step by returning early or returning false when the flags forbid it. Static sound clips shared
 * by all instances mark some transitions, and blockwecker_1 loops from rueckgemeldet until
 * asigGrundstellung stops it. setzeParameter must run first, because the lamps are null until
 * then.
 */
package velsalix;

import java.applet.Applet;
import java.applet.AudioClip;

public class Block extends SpurElement {
	Lampe weiss_von, rot_von, weiss_nach, rot_nach, rueckmelden, strecke_hat_freie_bahn, fb_angefordert;
	boolean vorblock;
	boolean anfangsfeld;
	boolean strecken_vorblock;
	boolean endfeld;
	boolean freie_bahn_verlangt;
	boolean freie_bahn_vorhanden;
	boolean freie_bahn_festgehalten;
	boolean rueckmelden_moeglich;
	boolean zug_eingefahren;
	boolean block_umgehung;
	boolean asig_zeigt_fahrt;
	boolean blockwecker_ein;
	
	public void setzeParameter(Lampe wv, Lampe rv, Lampe wn, Lampe rn, Lampe rm, Lampe shfb, Lampe af)
	{
		weiss_von = wv; rot_von = rv; weiss_nach = wn;
		rot_nach = rn; rueckmelden = rm; strecke_hat_freie_bahn = shfb;
		fb_angefordert = af;
		/* Blockzustand bilden */
		anfangsfeld = false;
		endfeld = false;
		freie_bahn_vorhanden = false;
		vorblock = false;
		lampenUpdate();
	}
	
	public void freieBahnAnfordern()
	{
		// Refuses while either field is set or free track is already present; otherwise it marks
		// free track present and rings.
		if (anfangsfeld || endfeld || freie_bahn_vorhanden) return;
		freie_bahn_vorhanden = true;
		blockwecker.play();
		lampenUpdate();
	}

	public boolean freieBahnAngefordert()
	{
		// Returns false only when anfangsfeld or asig_zeigt_fahrt is set; true tells the caller it
		// may continue.
		if (anfangsfeld || asig_zeigt_fahrt) return false;
		
		/* Keine freie Bahn angefordert */
		if (freie_bahn_vorhanden == false) return true;
		/* Freie Bahn angefordert und gehalten */
		if (freie_bahn_festgehalten)
		{
			// While held, the request is only recorded and lit; freieBahnFesthalten and
			// rueckgemeldet replay it once the hold is released.
			fb_angefordert.einschalten();
			freie_bahn_verlangt = true;
			return true;
		}
		/* Freie Bahn abschalten */
		fb_angefordert.ausschalten();
		if (freie_bahn_vorhanden) blockwecker.play();
		freie_bahn_vorhanden = false;
		freie_bahn_verlangt = false;
		endfeld = false;
		lampenUpdate();
		return true;
	}
	
	public void freieBahnFesthalten()
	{
		// Toggles the hold; releasing it while a request is pending runs that request immediately.
		freie_bahn_festgehalten = !freie_bahn_festgehalten;
		if (freie_bahn_verlangt && !freie_bahn_festgehalten) freieBahnAngefordert();
	}
	
	public boolean pruefeBlock()
	{
		// block_umgehung overrides every refusal here; asigGrundstellung clears it again.
		if ((endfeld || anfangsfeld || freie_bahn_vorhanden == false) && block_umgehung == false) return false;
		return true;
	}
	
	public void blockumgehung()
	{
		block_umgehung = true;
	}
	
	public void asigFahrt()
	{
		vorblock = true;
		anfangsfeld = true;
		asig_zeigt_fahrt = true;
		freie_bahn_verlangt = false;
		fb_angefordert.ausschalten();
		lampenUpdate();
	}
	
	public void blocken()
	{
		vorblock = false;
		lampenUpdate();
		if (links == null)
			zweiklang_1.play();
		else
			einklang_2.play();
	}
	
	public void asigGrundstellung()
	{
		asig_zeigt_fahrt = false;
		vorblock = false;
		block_umgehung = false;
		if (blockwecker_ein)
		{
			blockwecker_ein = false;
			blockwecker_1.stop();
			blockwecker_2.play();
		}
		lampenUpdate();
	}

	public boolean vorgeblockt()
	{
		// Refused while free track is present; otherwise endfeld lights rot_von, and
		// strecken_vorblock keeps weiss_von lit.
		if (freie_bahn_vorhanden) return false;
		strecken_vorblock = true;
		endfeld = true;
		blockwecker.play();
		lampenUpdate();
		return true;
	}

	public boolean geblockt()
	{
		if (freie_bahn_vorhanden) return false;
		strecken_vorblock = false;
		lampenUpdate();
		return true;
	}
	
	public void rueckmeldenMoeglich()
	{
		// The return lamp lights only once both this call and zugEingefahren have happened, in
		// either order.
		if (!endfeld || freie_bahn_vorhanden == true) return;
		
		rueckmelden_moeglich = true;
		if (zug_eingefahren)
			rueckmelden.einschalten();
	}
	
	public void rueckmelden()
	{
		// Requires the return lamp to be lit, which means rueckmeldenMoeglich and zugEingefahren
		// have both run.
		if (endfeld == false || freie_bahn_vorhanden == true || rueckmelden.ein == false) return;
		rueckmelden.ausschalten();
		rueckmelden_moeglich = false;
		zug_eingefahren = false;
		endfeld = false;
		lampenUpdate();
	}
	
	public void rueckgemeldet()
	{
		anfangsfeld = false;
		// If asig_zeigt_fahrt is still set, the bell loops until asigGrundstellung stops it.
		if (asig_zeigt_fahrt)
		{
			blockwecker_ein = true;
			blockwecker_1.loop();
		}
		lampenUpdate();
		if (freie_bahn_verlangt && !freie_bahn_festgehalten) freieBahnAngefordert();
	}
	
	/**
	 * Each lamp follows the flags alone, so repeated calls give the same result. With all flags
	 * false, as after setzeParameter, strecke_hat_freie_bahn and weiss_von are on and rot_nach,
	 * rot_von and weiss_nach are off.
	 */
	public void lampenUpdate()
	{
		/* Freie Bahn */
		if (freie_bahn_vorhanden == true) strecke_hat_freie_bahn.ausschalten();
		else strecke_hat_freie_bahn.einschalten();
		/* Einfahrtsignal Rot */
		if (anfangsfeld == true) rot_nach.einschalten();
		else rot_nach.ausschalten();
		/* Ausfahrtsignal Rot */
		if (endfeld == true) rot_von.einschalten();
		else rot_von.ausschalten();
		/* Vorblocklichter */
		if ((anfangsfeld == false && freie_bahn_vorhanden == true) || vorblock)
			weiss_nach.einschalten();
		else weiss_nach.ausschalten();
		if ((endfeld == false && freie_bahn_vorhanden == false) || strecken_vorblock)
			weiss_von.einschalten();
		else weiss_von.ausschalten();
	}
	
	public void freigeben()
	{
		super.freigeben();
		// After the inherited release, a block that has both the starting field and free track is
		// treated as reported back.
		if (anfangsfeld && freie_bahn_vorhanden) rueckgemeldet();
	}
	
	public int signalStellung(boolean richtung)
	{
		// Delegates to the neighbour in the chosen direction (true for rechts, false for links)
		// and returns 1 when there is none.
		if (richtung)
		{
			if (rechts == null) return 1;
			return rechts.signalStellung(true);
		}
		
		if (links == null) return 1;
		return links.signalStellung(false);
	}
	
	public void zugEingefahren()
	{
		zug_eingefahren = true;
		if (rueckmelden_moeglich) rueckmelden.einschalten();
	}
	
	static AudioClip blockwecker = Applet.newAudioClip(ClassLoader.getSystemResource("sounds/BW.wav"));
	static AudioClip einklang_2 = Applet.newAudioClip(ClassLoader.getSystemResource("sounds/EK2.wav"));
	static AudioClip zweiklang_1 = Applet.newAudioClip(ClassLoader.getSystemResource("sounds/ZK1.wav"));
	static AudioClip blockwecker_1 = Applet.newAudioClip(ClassLoader.getSystemResource("sounds/BW1.wav"));
	static AudioClip blockwecker_2 = Applet.newAudioClip(ClassLoader.getSystemResource("sounds/BW2.wav"));
}
