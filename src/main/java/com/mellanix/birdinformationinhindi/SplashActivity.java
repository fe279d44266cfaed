/*
 * Shows the splash layout while a background thread waits about two seconds, then finishes the
 * splash and starts MainActivity.
 */
package com.mellanix.birdinformationinhindi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

	private Thread splashThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// Splash screen timer thread
		splashThread = new Thread() {
			@Override
			public void run() {
				try {
					// wait() needs the monitor of the object it is called on, hence
					// synchronized(this); an interrupt just ends the wait early.
					synchronized (this) {
						wait(2000);
					}
				} catch (InterruptedException ex) {
				}

				finish();
				Intent intent = new Intent(SplashActivity.this, MainActivity.class);
				startActivity(intent);
			}
		};
		splashThread.start();
	}
}
