package com.mellanix.birdinformationinhindi;

import android.content.Context;

import e.a.a.a.b_2;
import e.a.a.c.a_2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the bundled zip into the app's databases directory, then hands it to b_2 with the
 * PackageHasher value.
 */
class ZipDbCopier {
	Context context;
	boolean copied=false;
	public ZipDbCopier(Context context) {
		this.context=context;
	}

	public boolean copyDatabase() throws IOException{
		InputStream myInput = context.getAssets().open("birds in hindi.zip");

		// Path of the copied zip archive
		String outFileMainName = "/data/data/com.mellanix.birdinformationinhindi/databases/"+"birds in hindi.zip";

		//Open the zip copy as the output stream
		OutputStream myOutputMain = new FileOutputStream(outFileMainName);

		//transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read() returns -1 at the end of the asset, which ends the copy.
		while ((length = myInput.read(buffer)) > 0){
			myOutputMain.write(buffer, 0, length);
		}

		//Close the streams
		myOutputMain.flush();
		myOutputMain.close();

		myInput.close();
		b_2 zArc = null;
		try {
			zArc = new b_2("/data/data/com.mellanix.birdinformationinhindi/databases/"+"birds in hindi.zip");
		} catch (a_2 e) {
			copied=false;
			e.printStackTrace();
		}
		try {
			// copied only becomes true once a() returns. A false c() or an a_2 leaves it false.
			if (zArc.c()) {
				zArc.e(PackageHasher.computeHash(context));
				zArc.a("/data/data/com.mellanix.birdinformationinhindi/databases/");
				copied=true;
			}
		} catch (a_2 e) {

			e.printStackTrace();
		}
		return copied;

	}
}
