package com.ralmerix.mathmind;

import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	/**
	 * Metodo que comprueba si hay conexion de red
	 * 
	 * @param service
	 */
	public static boolean isOnline(Service service) {
		ConnectivityManager cm = (ConnectivityManager) service
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return isOnline(cm);
	}

	/**
	 * Metodo que comprueba si hay conexion de red
	 * 
	 * @param context
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return isOnline(cm);
	}

	/**
	 * Online means there is an active network and it reports being connected; with no active
	 * network this gives false.
	 */
	private static boolean isOnline(ConnectivityManager cm) {
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}

}
