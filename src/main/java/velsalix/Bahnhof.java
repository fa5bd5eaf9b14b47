/*
 * Runs at most one train dispatch at a time per side. sendeZug starts run on a new thread unless
 * lock is set or a field of the block is occupied. run then walks the block through a free-track
 * request, pre-blocking, a sound cue and blocking before starting a Zug on its own thread. It
 * clears lock on every exit path that the shown code returns through.
 */
package velsalix;

import java.applet.Applet;
import java.applet.AudioClip;

public class Bahnhof implements Runnable {
	boolean lock;
	Block block;
	int zl;
	
	public Bahnhof(Block bk)
	{
		block = bk;
	}
	
	public void sendeZug(int l)
	{
		// zl is stored before the lock check and read only when the Zug is built, so a call
		// refused during a running dispatch still changes that pending train's length.
		zl = l;
		if (lock) return;
		if (block.anfangsfeld || block.endfeld) return;
		lock = true;
		new Thread(this, "Bahnhof").start();
	}
	
	public void run()
	{
		if (block.freieBahnAngefordert() == false) { lock = false; return; }
		// Polls once a second while free track is present; it gives up if the track is still
		// present but no request is pending, and otherwise waits until the track is released.
		while (block.freie_bahn_vorhanden == true)
		{
			try { Thread.sleep(1000); } catch (InterruptedException e) { System.out.println("Bahnhof interrupt"); }
			if (block.freie_bahn_vorhanden == true && block.freie_bahn_verlangt == false)
			{ lock = false; return; }
		}
		try { Thread.sleep(2000); } catch (InterruptedException e) { System.out.println("Bahnhof interrupt"); }
		block.vorgeblockt();
		/* Zug starten */
		Zug z;
		// Direction follows which neighbour is missing: a block with no links neighbour gets true.
		if (block.links == null)
		{
			z = new Zug(block, true, zl, 1500, 10);
		}
		else
		{
			z = new Zug(block, false, zl, 1500, 10);
		}
		/* Einfahrsignal stellen */
		try { Thread.sleep(20000); } catch (InterruptedException e) { System.out.println("Bahnhof interrupt"); }
		// This sound plays about 20 s after pre-blocking, and the block is set about 10 s later,
		// so each dispatch takes at least 32 s.
		if (block.links == null) zweiklang_2.play();
		else einklang_1.play();
		/* Signalisierung abwarten */
		try { Thread.sleep(10000); } catch (InterruptedException e) { System.out.println("Bahnhof interrupt"); }
		/* Block stellen, als Thread starten */
		block.geblockt();
		new Thread(z, "Zug").start();
		lock = false;
	}
	
	/* Anrufsignal */
	static AudioClip einklang_1 = Applet.newAudioClip(ClassLoader.getSystemResource("sounds/EK1.wav"));
	static AudioClip zweiklang_2 = Applet.newAudioClip(ClassLoader.getSystemResource("sounds/ZK2.wav"));
}
