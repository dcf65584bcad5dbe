/*
 * Reports the setup call's structure URL, or the error that ended it.
 */
package com.lanmetra.thechurchapp.setup;

public interface SetupCallback {
	public void onSetupError(Exception e);
	public void onSuccess(String structureUrl);
}
