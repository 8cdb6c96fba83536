/*
 * Opens classpath resources and files as readers, writers, object streams and images. The instance
 * keeps one reader, which oeffnenDateiAusProjekt sets and leseZeilen drains. The static helpers
 * return a new stream on each call, and the caller must close it. Several helpers print an
 * IOException and return null, while a missing classpath resource yields a null stream and makes
 * construction fail with an exception.
 */
package de.fh.helper.io;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class FileIO{
	private BufferedReader bufferedReader;
	
	public void oeffnenDateiAusProjekt(String pfad){
		ClassLoader classLoader = FileIO.class.getClassLoader();
		InputStream inputStream = classLoader.getResourceAsStream(pfad);
		// Uses the platform default charset; if the resource is missing the stream is null and
		// this constructor throws a NullPointerException.
		bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
	}
	
	public ArrayList<String> leseZeilen(){
		ArrayList<String> text = new ArrayList<String>(); 
		try {
			String nextLine;
			// Must follow oeffnenDateiAusProjekt. It reads to the end without closing the reader,
			// and after an IOException it returns the lines read so far.
			while ((nextLine = bufferedReader.readLine()) != null) {
				text.add(nextLine);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		return text;
	}
	
	public static BufferedImage readImageIntern(String pfad){
		BufferedImage image = null;
		// try-with-resources closes the stream; ImageIO.read returns null when no installed reader
		// understands the data.
		try (InputStream inputStream = FileIO.class.getClassLoader().getResourceAsStream(pfad)) {
			image = ImageIO.read(inputStream);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}
	
	public static BufferedImage readImageExtern(String pfad){
		return FileIO.readImageExtern(new File(pfad));
	}
	
	public static BufferedImage readImageExtern(File pfad){
		BufferedImage image = null;
		try {
			// Returns null when the file cannot be read or its format is unknown.
			image = ImageIO.read(pfad);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}
	
	public BufferedReader getBufferedReader() {
		return bufferedReader;
	}
	
	public static BufferedReader getBufferedReaderIntern(String pfad){
		ClassLoader classLoader = FileIO.class.getClassLoader();
		InputStream inputStream = classLoader.getResourceAsStream(pfad);
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		return bufferedReader;
	}
	
	public static FileWriter getFileWriter(String pfad){
		FileWriter fw = null;
		try {
			// Creating a FileWriter truncates an existing file; null is returned when the file
			// cannot be opened.
			fw = new FileWriter(new File(pfad));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fw; 
	}
	
	public static BufferedReader getBufferedReaderExtern(File pfad) throws FileNotFoundException{
		return new BufferedReader(new FileReader(pfad));
	}
	
	public static ObjectOutputStream getObjectOutputStream(File pfad){
		try {
			// The constructor writes the serialization stream header at once.
			return new ObjectOutputStream(new FileOutputStream(pfad));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static ObjectInputStream getObjectInputStream(File pfad){
		try {
			// The constructor reads the stream header at once, so an empty or non-serialized file
			// yields null here.
			return new ObjectInputStream(new FileInputStream(pfad));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static void main(String[] args) {
		
		System.out.println();
	}
}
