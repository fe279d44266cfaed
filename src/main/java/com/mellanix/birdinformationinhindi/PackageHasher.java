/*
 * Hashes the package name followed by the birdinfo string resource with MD5 and returns the 16
 * digest bytes as 32 lowercase hex characters, or an empty string if MD5 is unavailable;
 * ZipDbCopier uses the result as its zip password.
 */
package com.mellanix.birdinformationinhindi;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PackageHasher {
	public static final String computeHash( Context context ) {    

		try {
			String toEncrypt = buildHashSource( context );
			MessageDigest digest = MessageDigest.getInstance( "MD5" );
			digest.update( toEncrypt.getBytes() );
			byte[] messageDigest = digest.digest();

			StringBuffer hexString = new StringBuffer();

			for ( int i = 0; i < messageDigest.length; i++ ) {
				// Masking with 0xFF stops sign extension, so byte -1 becomes "ff"; the padding
				// turns 0x0a into "0a", keeping every byte two characters.
				String h = Integer.toHexString( 0xFF & messageDigest[i] );
				while ( h.length() < 2 )
					h = "0" + h;
				hexString.append( h );
			}

			return hexString.toString();
		} 
		catch ( NoSuchAlgorithmException exception ) {
			exception.printStackTrace();
		}

		return "";
	}

	private static String readPackageName( Context context ) {
		return context.getPackageName();
	}

	private static String buildHashSource( Context context ) {
		return new StringBuilder()
		.append( readPackageName( context ) )
		.append( context.getString( R.string.birdinfo) )
		.toString();
	}
}
