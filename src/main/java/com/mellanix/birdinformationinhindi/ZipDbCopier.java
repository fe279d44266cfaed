package com.mellanix.birdinformationinhindi;

import android.content.Context;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the bundled zip into the app's databases directory, then hands it to ZipFile with the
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
		File databases = context.getDatabasePath("birds in hindi.zip").getParentFile();
		databases.mkdirs();

		// Path of the copied zip archive
		String outFileMainName = databases+"/birds in hindi.zip";

		//Open the zip copy as the output stream; both streams are closed when the copy ends or fails
		try (myInput; OutputStream myOutputMain = new FileOutputStream(outFileMainName)) {

			//transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			// read() returns -1 at the end of the asset, which ends the copy.
			while ((length = myInput.read(buffer)) > 0){
				myOutputMain.write(buffer, 0, length);
			}

			myOutputMain.flush();
		}
		ZipFile zArc = null;
		try {
			zArc = new ZipFile(outFileMainName);
		} catch (ZipException e) {
			copied=false;
			e.printStackTrace();
			return copied;
		}
		try {
			// copied only becomes true once extractAll() returns. A false isEncrypted() or a ZipException leaves it false.
			if (zArc.isEncrypted()) {
				zArc.setPassword(PackageHasher.computeHash(context));
				zArc.extractAll(databases.getPath());
				copied=true;
			}
		} catch (ZipException e) {

			e.printStackTrace();
		}
		return copied;

	}
}
