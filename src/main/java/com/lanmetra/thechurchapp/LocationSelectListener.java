/*
 * Callback that receives the ChurchLocation a user picked, such as a tapped row.
 */
package com.lanmetra.thechurchapp;

public interface LocationSelectListener {
	void onLocationSelected(ChurchLocation location);
}
