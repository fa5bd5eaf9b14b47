/*
 * Holds one image loader that reads a PNG from the class path and turns read errors into null.
 */
package velsalix;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Hilfsfunktionen.
 */
public class Tools {
	
	/**
	 * Laedt images/<name>.png aus dem Klassenpfad.
	 */
	public static BufferedImage loadImage(String name)
	{
		try {
			return ImageIO.read(ClassLoader.getSystemResource("images/" + name + ".png"));
		} catch (IOException e) {
			System.out.println("Bild " + name + " nicht ladbar");
			// Only the printed message marks the failure; callers get null.
			return null;
		}
	}
}
