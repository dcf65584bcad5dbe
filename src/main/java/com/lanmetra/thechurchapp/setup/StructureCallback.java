/*
 * Reports downloaded structure text, or the error once hosts run out.
 */
package com.lanmetra.thechurchapp.setup;

public interface StructureCallback {
	public void onError(Exception e);
	public void onSuccess(String structure);
}
