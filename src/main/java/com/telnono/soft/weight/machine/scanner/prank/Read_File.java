package com.telnono.soft.weight.machine.scanner.prank;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file from the app's assets, such as the "How to Use" text of the scan screen.
 */
public class Read_File
{
	private Context context;

	public Read_File(Context context)
	{
		this.context = context;
	}

	/**
	 * Returns the whole text of the named asset file, or an empty string if it can't be read.
	 */
	public String LoadData(String inFile)
	{
		try
		{
			InputStream stream = context.getAssets().open(inFile);
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			while ((length = stream.read(buffer)) != -1)
			{
				text.write(buffer, 0, length);
			}
			stream.close();
			return text.toString("UTF-8");
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return "";
		}
	}
}
