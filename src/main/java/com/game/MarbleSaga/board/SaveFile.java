/*
 * Wraps an app-private file in buffered data streams so that raw bytes can be written to it or
 * read back. The call order is openInput, then readBytes, then closeInput for reading, and
 * openOutput, then writeBytes, then closeOutput for writing. I/O errors are printed and swallowed
 * rather than passed on.
 */
package com.game.MarbleSaga.board;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveFile {
	/**
	 * Static, so every SaveFile instance shares the same open input stream.
	 */
	public static DataInputStream input = null;
	File file = null;
	/**
	 * Byte count from available() at open time. closeInput resets it to 0.
	 */
	public int remaining = 0;
	
	public void closeInput()
	{
		remaining = 0;
		try {
			input.close();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void readBytes(byte[] buf)
	{
		try {
			input.read(buf);
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public boolean openInput(Context context, String pref) {
		boolean result = true;
		
		try {
			FileInputStream inStream  = context.openFileInput(pref);
			input = new DataInputStream(new BufferedInputStream(inStream));
			
			// If available() throws, the method still returns true with the stream opened. Only a
			// missing file gives false.
			remaining = input.available();
		} 
		catch (FileNotFoundException e) {
			e.printStackTrace();
			result = false;
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public DataOutputStream output = null;
	public int bytesWritten = 0;
	
	/**
	 * Closing the DataOutputStream also flushes and closes the buffered and file streams beneath
	 * it, so bytes written earlier reach the file here.
	 */
	public void closeOutput()
	{
		bytesWritten = 0;
		try {
			output.close();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void writeBytes(byte[] buf)
	{
		try {
			output.write(buf);
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public boolean openOutput(Context context, String pref)
	{
		boolean result = true;
		
		try {
			// MODE_PRIVATE replaces any existing file of that name.
			FileOutputStream outStream = context.openFileOutput(pref, Context.MODE_PRIVATE);
			BufferedOutputStream bufStream = new BufferedOutputStream(outStream);
			output = new DataOutputStream(bufStream);
		} 
		catch (FileNotFoundException e) {
			e.printStackTrace();
			result = false;
		}
		
		return result;
	}
}
